/*
 * Mediation loader that requests one AdMob native ad and reports the outcome to the mediation load
 * callback. The loaded ad is wrapped in an AdmobNativeAdMapper, and that mapper, not this object,
 * is handed to onSuccess. The event callback that onSuccess returns is stored, so the ad listener
 * can forward clicks and impressions to it.
 */
package admob.adapter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.ads.nativead.NativeAdOptions

class NativeAdLoader constructor(
	private val adConfiguration: MediationNativeAdConfiguration,
	private val adLoadCallback: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>
) : UnifiedNativeAdMapper() {

	/**
	 * Set only once a native ad arrives; the safe calls drop any click or impression reported
	 * before then.
	 */
	private var nativeAdCallback: MediationNativeAdCallback? = null


	/**
	 * Loads a native ad from AdMob and reports the result to the mediation load callback.
	 */
	fun loadAd() {
		// First check to make sure your third party SDK was given the proper ad placement ID.
		if (TextUtils.isEmpty(getPlacementId())) {
			// Fails with error code 101 without building a loader.
			val error = createAdError(
				101,
				"Failed to load interstitial ad from Admob. Missing or invalid Placement ID."
			)

			Log.e("AdmobMediationAdapter", error.toString())

			adLoadCallback.onFailure(error)
			return
		}

		val adLoader = AdLoader.Builder(getContext(), getPlacementId())
			.forNativeAd { nativeAd ->
				Log.d("AdmobMediationAdapter", "Ad was loaded.")

				val mapper = AdmobNativeAdMapper(nativeAd, getContext())
				nativeAdCallback = adLoadCallback.onSuccess(mapper)
			}
			.withAdListener(object : AdListener() {
				override fun onAdClicked() {
					Log.d("AdmobMediationAdapter", "Ad was clicked")
					// Qualified with this@NativeAdLoader to reach the outer field from inside the
					// anonymous listener.
					this@NativeAdLoader.nativeAdCallback?.reportAdClicked()
				}

				override fun onAdFailedToLoad(loadAdError: LoadAdError) {
					Log.d("AdmobMediationAdapter", loadAdError.toString())
					// A failed load never sets nativeAdCallback, so later listener events go
					// nowhere.
					adLoadCallback.onFailure(loadAdError)
				}

				override fun onAdImpression() {
					Log.d("AdmobMediationAdapter", "Ad recorded an impression.")
					this@NativeAdLoader.nativeAdCallback?.reportAdImpression()
				}
			})
			.withNativeAdOptions(NativeAdOptions.Builder().build())
			.build()

		// Starts the request; the result arrives asynchronously through forNativeAd or
		// onAdFailedToLoad.
		adLoader.loadAd(AdRequest.Builder().build())
	}

	fun getPlacementId(): String {
		return getPlacementId(adConfiguration)
	}

	fun getContext(): Context {
		return adConfiguration.context
	}
}
