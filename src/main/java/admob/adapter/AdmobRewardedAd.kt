/*
 * Loads and shows an AdMob rewarded ad for a mediation request. loadAd validates the placement ID,
 * then RewardedAd.load reports back through an anonymous callback that stores the loaded ad and
 * the mediation callback returned by onSuccess. showAd attaches a full-screen content callback
 * that forwards open, close, click, impression and show-failure events to that mediation callback,
 * then shows the ad with a reward listener. The stored ad is cleared on load failure, dismissal
 * and show failure, so each loaded ad can be shown once.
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
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

private const val TAG = "AdmobMediationAdapter"

class AdmobRewardedAd(
    private val adConfiguration: MediationRewardedAdConfiguration,
    private val adLoadCallback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
) : MediationRewardedAd {
    /**
     * Set from onSuccess's return value, and remains null until a load succeeds.
     */
    private var callback: MediationRewardedAdCallback? = null
    private var rewardedAd: RewardedAd? = null

    private val context: Context
        get() = adConfiguration.context

    private val placementId: String
        get() = getPlacementId(adConfiguration)

    fun loadAd() {
        // An empty ID fails immediately with code 101, and no load request is made.
        if (TextUtils.isEmpty(placementId)) {
            val error = createAdError(
                101,
                "Failed to load interstitial ad from Admob. Missing or invalid Placement ID."
            )
            Log.e(TAG, error.toString())
            adLoadCallback.onFailure(error)
            return
        }
        val adRequest = AdRequest.Builder().build()
        val rewardedAdLoadCallback: RewardedAdLoadCallback = object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                Log.d(TAG, "Ad was loaded.")
                rewardedAd = ad
                callback = adLoadCallback.onSuccess(this@AdmobRewardedAd)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d(TAG, adError.toString())
                rewardedAd = null
                adLoadCallback.onFailure(adError)
            }
        }
        RewardedAd.load(context, placementId, adRequest, rewardedAdLoadCallback)
    }

    /**
     * The context parameter shadows the property, so the ad is shown with the caller's context,
     * not the configuration's.
     */
    override fun showAd(context: Context) {
        rewardedAd?.run {
            setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    // Called when a click is recorded for an ad.
                    Log.d(TAG, "Ad was clicked.")
                    callback?.reportAdClicked()
                }

                override fun onAdDismissedFullScreenContent() {
                    Log.d(TAG, "Ad dismissed fullscreen content.")
                    // Clearing the ad here means a later showAd only logs that it is not ready
                    // until loadAd runs again.
                    rewardedAd = null
                    callback?.onAdClosed()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Called when ad fails to show.
                    Log.e(TAG, "Ad failed to show fullscreen content.")
                    rewardedAd = null
                    callback?.onAdFailedToShow(adError)
                }

                override fun onAdImpression() {
                    // Called when an impression is recorded for an ad.
                    Log.d(TAG, "Ad recorded an impression.")
                    callback?.reportAdImpression()
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d(TAG, "Ad showed fullscreen content.")
                    callback?.onAdOpened()
                }
            })
        }
        // Showing needs an Activity. With any other context, or with no loaded ad, nothing is
        // shown and no mediation callback is invoked.
        if (rewardedAd != null && context is Activity) {
            rewardedAd?.show(context) { rewardItem ->
                // Handle the reward.
                Log.d(TAG, "User earned reward.")
                // The reward item from AdMob is passed unchanged to the mediation callback.
                callback?.onUserEarnedReward(rewardItem)
            }
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.")
        }
    }
}
