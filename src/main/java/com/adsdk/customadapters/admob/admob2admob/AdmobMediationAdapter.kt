/*
 * Acts as a Google Mobile Ads mediation adapter. Each load call for banner, interstitial, native
 * or rewarded builds the matching loader from the given configuration and callback, starts it, and
 * stores it in a per-format field. Initialization reports success at once. The version queries
 * convert the Mobile Ads SDK version into the mediation VersionInfo type. The adapter version is
 * derived from that SDK version by appending a fourth part and folding the parts after minor into
 * micro.
 */
package com.adsdk.customadapters.admob.admob2admob

import admob.adapter.AdmobBannerAd
import admob.adapter.AdmobRewardedAd
import admob.adapter.InterstitialAdapter
import admob.adapter.NativeAdLoader
import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.ads.mediation.VersionInfo

@Keep
open class AdmobMediationAdapter : Adapter() {
    /**
     * Each field holds the loader from the latest load of its format. A later load of the same
     * format replaces the reference, and nothing here clears it.
     */
    private var bannerAdLoader: AdmobBannerAd? = null
    private var nativeAdLoader: NativeAdLoader? = null
    private var interstitialAdLoader: InterstitialAdapter? = null
    private var rewardedAdLoader: AdmobRewardedAd? = null
    /**
     * Copies the three version parts from the core SDK's VersionInfo into the mediation package's
     * VersionInfo, which the Adapter overrides must return.
     */
    private fun toAdapterVersion(versionInfo: com.google.android.gms.ads.VersionInfo): com.google.android.gms.ads.mediation.VersionInfo {
        return com.google.android.gms.ads.mediation.VersionInfo(
            versionInfo.majorVersion,
            versionInfo.minorVersion,
            versionInfo.microVersion
        )
    }

    /**
     * Initialize the Adapter.
     *
     * @param context The context of the application.
     * @param initCompleteCallback @link{InitializationCompleteCallback} called with initialization
     * status when Adapter
     * initialization is finished.
     * @param configurations List of MediationConfigurations.
     */
    override fun initialize(
        context: Context,
        initCompleteCallback: InitializationCompleteCallback,
        configurations: List<MediationConfiguration?>
    ) {
        // Context and configurations are not read, and success is reported without waiting on
        // anything.
        Log.d(TAG, "initialize")
        initCompleteCallback.onInitializationSucceeded()
    }

    override fun loadBannerAd(
        adConfiguration: MediationBannerAdConfiguration,
        callback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
    ) {
        // apply runs loadAd before the assignment, and the loader reports its outcome through the
        // callback it was built with.
        bannerAdLoader = AdmobBannerAd(adConfiguration, callback).apply { loadAd() }
    }

    override fun loadInterstitialAd(
        adConfiguration: MediationInterstitialAdConfiguration,
        callback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>
    ) {
        interstitialAdLoader = InterstitialAdapter(adConfiguration, callback).apply { loadAd() }
    }

    override fun loadNativeAd(
        adConfiguration: MediationNativeAdConfiguration,
        callback: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>
    ) {
        nativeAdLoader = NativeAdLoader(adConfiguration, callback).apply { loadAd() }
    }

    override fun loadRewardedAd(
        adConfiguration: MediationRewardedAdConfiguration,
        callback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
    ) {
        rewardedAdLoader = AdmobRewardedAd(adConfiguration, callback).apply { loadAd() }
    }

    /**
     * Returns the Google Mobile Ads SDK Version.
     */
    override fun getSDKVersionInfo(): VersionInfo {
        // MobileAds.getVersion() returns the core SDK's VersionInfo type, hence the conversion.
        return toAdapterVersion(MobileAds.getVersion())
    }

    override fun getVersionInfo(): VersionInfo {
        // Get the String version of the SDK
        val adapterVersion = getSDKVersionInfo().toString() + ".0"

        // The version should be three parts, separated by ".".
        val splits =
            adapterVersion.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
        if (splits.size >= 4) {
            val major = splits[0].toInt()
            val minor = splits[1].toInt()
            var micro = splits[2].toInt() * 100 + splits[3].toInt()
            if (splits.size >= 5) {
                micro = micro * 100 + splits[4].toInt()
            }
            return toAdapterVersion(com.google.android.gms.ads.VersionInfo(major, minor, micro))
        }
        // Reached when the string splits into fewer than four parts once trailing empty parts are
        // dropped; the adapter then logs a warning and reports 0.0.0.
        val message: String = String.format(
            "Unexpected adapter version format: %s. Returning 0.0.0 for adapter version.",
            adapterVersion
        )
        Log.w(TAG, message)
        // Return an empty VersionInfo object if there is a formatting error.
        return toAdapterVersion(com.google.android.gms.ads.VersionInfo(0, 0, 0))
    }

    companion object {
        const val TAG = "AdmobMediationAdapter"
    }
}
