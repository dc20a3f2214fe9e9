/*
 * Wraps an AdMob banner AdView as a mediation banner ad. loadAd checks the placement ID and starts
 * the AdView load, and the class is its own AdListener, so the view's events come back to the
 * overrides below. A successful load hands this object to the load callback, and the callback
 * object it returns is kept to report clicks and impressions. A failed load goes to the same load
 * callback's onFailure.
 */
package admob.adapter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration

private const val TAG = "AdmobMediationAdapter"

class AdmobBannerAd(
    private val adConfiguration: MediationBannerAdConfiguration,
    private val adLoadCallback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
) : AdListener(), MediationBannerAd {
    /**
     * Stays null until onAdLoaded, so clicks or impressions before a successful load are not
     * reported.
     */
    private var callback: MediationBannerAdCallback? = null
    /**
     * Built during construction from context and placementId. This works even though they are
     * declared below, because they are getters without backing fields that read adConfiguration.
     */
    private val adView = AdView(context).apply {
        adUnitId = placementId
        setAdSize(adConfiguration.adSize)

        // listen to enclosed ad events
        adListener = this@AdmobBannerAd
    }

    private val context: Context
        get() = adConfiguration.context

    private val placementId: String
        get() = getPlacementId(adConfiguration)

    fun loadAd() {
        // An empty ID fails at once with code 101, and no load request is made.
        if (TextUtils.isEmpty(placementId)) {
            val error = createAdError(
                101,
                "Failed to load banner ad from Admob. Missing or invalid Placement ID."
            )
            Log.e(TAG, error.toString())
            adLoadCallback.onFailure(error)
            return
        }
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }

    override fun getView(): View {
        return adView
    }

    override fun onAdClicked() {
        Log.d(TAG, "Ad was clicked.")
        callback?.reportAdClicked()
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d(TAG, adError.toString())
        adLoadCallback.onFailure(adError)
    }

    override fun onAdImpression() {
        Log.d(TAG, "Ad recorded an impression.")
        callback?.reportAdImpression()
    }

    override fun onAdLoaded() {
        Log.d(TAG, "Ad was loaded.")
        callback = adLoadCallback.onSuccess(this)
    }
}
