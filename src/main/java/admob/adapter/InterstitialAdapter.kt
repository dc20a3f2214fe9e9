/*
 * Mediation adapter that fetches an AdMob interstitial and shows it later. loadAd checks the
 * placement ID, requests the ad and reports to the mediation load callback; on success it keeps
 * both the loaded ad and the event callback that onSuccess returns. showAd then attaches a
 * full-screen listener that relays clicks, impressions, opening, closing and show failures to that
 * event callback. loadAd must therefore succeed before showAd can display anything.
 */
package admob.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration

class InterstitialAdapter constructor(
	private val adConfiguration: MediationInterstitialAdConfiguration,
	private val adLoadCallback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>
) : MediationInterstitialAd {

	private var interstitialAd: InterstitialAd? = null
	/**
	 * Null until onSuccess returns it, so events are forwarded only after a successful load.
	 */
	private var adCallback: MediationInterstitialAdCallback? = null

	/**
	 * In this method, you'll fetch your ad from your SDK,
	 * and show that ad when [MediationInterstitialAd.showAd] is called.
	 */
	fun loadAd() {
		// An empty placement ID fails at once with error code 101 and sends no network request.
		if (TextUtils.isEmpty(getPlacementId())) {
			val error = createAdError(
				101,
				"Failed to load interstitial ad from Admob. Missing or invalid Placement ID."
			)

			Log.e("AdmobMediationAdapter", error.toString())
			adLoadCallback.onFailure(error)

			return
		}

		val adRequest = AdRequest.Builder().build()

		InterstitialAd.load(getContext(), getPlacementId(), adRequest, object : InterstitialAdLoadCallback() {
			override fun onAdLoaded(ad: InterstitialAd) {
				Log.d("AdmobMediationAdapter", "Ad was loaded.")
				interstitialAd = ad
				adCallback = adLoadCallback.onSuccess(this@InterstitialAdapter)
			}

			override fun onAdFailedToLoad(adError: LoadAdError) {
				Log.d("AdmobMediationAdapter", adError.toString())
				// Once cleared, a later showAd finds no ad and only logs.
				interstitialAd = null
				adLoadCallback.onFailure(adError)
			}
		})
	}

	override fun showAd(context: Context) {
		// This is a safe call, so with no loaded ad no listener is attached.
		interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
			override fun onAdClicked() {
				Log.d("AdmobMediationAdapter", "Ad was clicked.")
				adCallback?.reportAdClicked()
			}

			override fun onAdDismissedFullScreenContent() {
				Log.d("AdmobMediationAdapter", "Ad dismissed fullscreen content.")
				// Each ad shows once: after dismissal or a show failure the reference is dropped,
				// and a new loadAd is needed.
				interstitialAd = null
				adCallback?.onAdClosed()
			}

			override fun onAdFailedToShowFullScreenContent(adError: AdError) {
				Log.e("AdmobMediationAdapter", "Ad failed to show fullscreen content.")
				interstitialAd = null
				adCallback?.onAdFailedToShow(adError)
			}

			override fun onAdImpression() {
				Log.d("AdmobMediationAdapter", "Ad recorded an impression.")
				adCallback?.reportAdImpression()
			}

			override fun onAdShowedFullScreenContent() {
				Log.d("AdmobMediationAdapter", "Ad showed fullscreen content.")
				adCallback?.onAdOpened()
			}
		}

		// Showing needs an Activity. Any other Context, or a missing ad, only logs.
		if (interstitialAd != null && context is Activity) {
			interstitialAd?.show(context)
		} else {
			Log.d("TAG", "The interstitial ad wasn't ready yet.")
		}
	}

	fun getPlacementId(): String {
		return getPlacementId(adConfiguration)
	}

	fun getContext(): Context {
		return adConfiguration.context
	}
}
