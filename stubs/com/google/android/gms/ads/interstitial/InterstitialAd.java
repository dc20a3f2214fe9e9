// Stand-in for the Google Mobile Ads SDK's InterstitialAd (not served): load fills on the main looper unless AdsStandIn says it fails; show reports showed and an impression, and the ad is dismissed by AdsStandIn.closeShowing.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdsStandIn;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        AdsStandIn.load(callback::onAdFailedToLoad, () -> callback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void show(Activity activity) {
        boolean fail = AdsStandIn.takeShowFailure();
        AdsStandIn.main().post(() -> {
            FullScreenContentCallback cb = fullScreenContentCallback;
            if (cb == null) return;
            if (fail) {
                cb.onAdFailedToShowFullScreenContent(new AdError(1, "The ad can not be shown.", "com.google.android.gms.ads"));
                return;
            }
            cb.onAdShowedFullScreenContent();
            cb.onAdImpression();
            AdsStandIn.setShowing(cb::onAdDismissedFullScreenContent);
        });
    }
}
