/*
 * Wraps one interstitial ad object, which initInterstitial creates once from the provider's unit
 * id and loads straight away. isLoading allows one load at a time. A close reloads at once, a
 * display failure reloads after 1 s, and a load failure retries after a doubling delay. Display
 * and close are passed on to the provider, and a show requested before initialization is reported
 * as limited.
 */
package com.teltano.ad;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.teltano.sugar.SugarActivity;

import java.util.concurrent.TimeUnit;

import fullscreen.FullscreenAd;
import fullscreen.FullscreenListener;

class InterstitialAdController extends FullscreenListener {
    private FullscreenAd interstitialAd;
    private SugarAdProvider provider;
    private boolean isLoading;
    private int retryCount;
    private Handler handler;

    InterstitialAdController(SugarAdProvider provider) {
        super();
        this.provider = provider;
        this.handler = new Handler(Looper.getMainLooper());
    }

    private static void log(String msg) {
    }

    @Override
    public void onAdClicked() {}

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        this.provider.onInterstitialClosed();
        this.loadInterstitial();
    }

    @Override
    public void onAdDisplayFailed(String adUnit, String message) {
        log("onAdDisplayFailed:" + message);
        this.isLoading = false;
        log("schedule loadAd after 1s");
        // isLoading is cleared first so the delayed reload is not ignored.
        this.handler.postDelayed(this::loadInterstitial, 1000);
    }

    @Override
    public void onAdDisplayed() {
        super.onAdDisplayed();
        this.provider.onInterstitialDisplayed();
    }

    @Override
    public void onAdFailedToLoad(String adUnit, String message) {
        log("onAdFailedToLoad:" + message);
        this.isLoading = false;
        int retry = ++this.retryCount;

        // exponential backoff, capped at 2^6 seconds
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retry)));
        log("schedule retry after: " + delayMillis + " ms");

        // Example: the first failure waits 2 s, the third 8 s, and the seventh and later 64 s.
        this.handler.postDelayed(this::loadInterstitial, delayMillis);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.isLoading = false;
        // Any successful load resets the backoff.
        this.retryCount = 0;
    }

    boolean isReady() {
        return interstitialAd != null && interstitialAd.isReady();
    }

    void loadInterstitial() {
        if (interstitialAd == null) {
            log("interstitial not init yet");
            return;
        }
        if (isLoading) {
            log("still loading, ignore");
            return;
        }

        isLoading = true;
        // The handler only holds delayed reloads, so clearing it keeps a scheduled retry from
        // issuing a second load.
        handler.removeCallbacksAndMessages(null);
        interstitialAd.load();
    }

    void showInterstitial(String placement) {
        if (interstitialAd == null) {
            log("Ad not initialized yet");
            this.provider.reportAdLimited("interstitial",placement);
            return;
        }

        if (interstitialAd.isReady()) interstitialAd.show(placement);
        else interstitialAd.reportShowFailure(placement, "Ad not ready");
    }

    void initInterstitial() {
        if (interstitialAd != null) {
            log("already started");
            return;
        }

        String adUnit = provider.getInterstitialUnitId();

        if (TextUtils.isEmpty(adUnit)) {
            log("unit id is missing");
            return;
        }

        SugarActivity activity = this.provider.getActivity();
        interstitialAd = FullscreenAd.create(activity, adUnit);
        interstitialAd.setListener(this);
        loadInterstitial();
    }
}
