/*
 * Relays Ogury rewarded-ad listener events into Google mediation callbacks. A successful load
 * passes the MediationRewardedAd to the load callback and stores the show callback it returns.
 * Later events go through that stored callback and are dropped while it is still null.
 */
package com.ogury.mobileads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.ogury.ad.OguryAdError
import com.ogury.ad.OguryReward
import com.ogury.ad.OguryRewardedAd
import com.ogury.ad.OguryRewardedAdListener
import com.ogury.mobileads.internal.OguryErrorHandler

internal class OguryRewardedAdCustomEventForwarder(
        private val mediationLoadCallback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>,
        private val mediationRewardedAd: MediationRewardedAd)
    : OguryRewardedAdListener {

    /**
     * Stays null until onAdLoaded runs, which decides whether onAdError reports a load failure or
     * a show failure.
     */
    private var mediationRewardedAdCallback: MediationRewardedAdCallback? = null

    override fun onAdLoaded(ad: OguryRewardedAd) {
        // The returned callback is kept so that close, click, impression and reward events can
        // reach Google.
        mediationRewardedAdCallback = mediationLoadCallback.onSuccess(mediationRewardedAd)
    }

    override fun onAdClosed(ad: OguryRewardedAd) {
        mediationRewardedAdCallback?.onAdClosed()
    }

    override fun onAdError(ad: OguryRewardedAd, error: OguryAdError) {
        // The Ogury code is mapped to a Google code, and a null message is replaced with an empty
        // string.
        val adError = AdError(OguryErrorHandler.getGoogleErrorCode(error.code),
                error.message ?: "", "com.google.ads.mediation.ogury")
        // Before the ad has loaded there is no show callback, so the failure goes to the load callback
        mediationRewardedAdCallback?.onAdFailedToShow(adError) ?: mediationLoadCallback.onFailure(adError)
    }

    override fun onAdClicked(ad: OguryRewardedAd) {
        mediationRewardedAdCallback?.reportAdClicked()
    }

    override fun onAdImpression(ad: OguryRewardedAd) {
        // A single Ogury impression is reported as opened, video started and impression, in that
        // order.
        mediationRewardedAdCallback?.onAdOpened()
        mediationRewardedAdCallback?.onVideoStart()
        mediationRewardedAdCallback?.reportAdImpression()
    }

    override fun onAdRewarded(ad: OguryRewardedAd, reward: OguryReward) {
        mediationRewardedAdCallback?.onUserEarnedReward(OguryRewardAdapter(reward))
    }

}
