// Stand-in for the Google Mobile Ads SDK's RewardedAd (not served): load fills on the main looper unless AdsStandIn says it fails; show reports showed and an impression; AdsStandIn.closeShowing ends the video, which earns the reward, then dismisses.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdsStandIn;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Ignores the activity, unit id and request, and displays nothing. It always grants 1 of type
 * "reward", where the SDK shows the ad and takes the reward from the ad unit's settings.
 */
public class RewardedAd {
    private FullScreenContentCallback fullScreenContentCallback;

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        AdsStandIn.load(callback::onAdFailedToLoad, () -> callback.onAdLoaded(new RewardedAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        boolean fail = AdsStandIn.takeShowFailure();
        AdsStandIn.main().post(() -> {
            FullScreenContentCallback cb = fullScreenContentCallback;
            if (fail) {
                if (cb != null) cb.onAdFailedToShowFullScreenContent(new AdError(1, "The ad can not be shown.", "com.google.android.gms.ads"));
                return;
            }
            if (cb != null) {
                cb.onAdShowedFullScreenContent();
                cb.onAdImpression();
            }
            AdsStandIn.setShowing(() -> {
                rewardListener.onUserEarnedReward(new RewardItem() {
                    @Override
                    public int getAmount() {
                        return 1;
                    }

                    @Override
                    public String getType() {
                        return "reward";
                    }
                });
                if (cb != null) cb.onAdDismissedFullScreenContent();
            });
        });
    }
}
