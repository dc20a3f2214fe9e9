package com.teltano.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.teltano.sugar.Sugar;
import com.teltano.sugar.SugarActivity;

import common.ActionListener;

import java.lang.ref.WeakReference;

/**
 * An ad provider that the game's activity registers: it gets the activity's lifecycle, answers the
 * engine's ad calls (through SugarAds), and hands ad results back to the engine on its thread.
 */
public abstract class AdProvider {
    /**
     * SugarAds posts the engine's actions to this provider through this handler.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A weak reference, so a provider that outlives the activity does not keep it alive.
     * getActivity() may then return null.
     */
    private final WeakReference<SugarActivity> activityRef;
    /**
     * Static: one flag for all providers, read by SugarAds.canShowOpenAd.
     */
    private static boolean fullscreenShowing;

    protected AdProvider(SugarActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public SugarActivity getActivity() {
        return activityRef.get();
    }

    /** Ad types above 0 are rewarded; 0 is the interstitial. */
    public static boolean isRewardAd(int rewardType) {
        return rewardType > 0;
    }

    /** True while an interstitial or rewarded ad covers the game. */
    static boolean isFullscreenShowing() {
        return fullscreenShowing;
    }

    public abstract void onCreate();

    public abstract void onResume();

    public abstract void initializeAds();

    public abstract boolean isInitialized();

    public abstract boolean isPrivacyOptionsRequired();

    public abstract boolean isAdReady(int rewardType);

    public abstract void showConsentForm(boolean isUserReady);

    public abstract void showAd(int rewardType, String placement);

    public abstract void showDebugger();

    public abstract int getAdStat();

    public abstract double getTotalRevenue();

    public abstract int getBannerHeight(Activity activity);

    public abstract String getBannerInfo(Activity activity);

    public abstract void hideBanner();

    public abstract void showBanner();

    public abstract void setAudioMix(int audioMix);

    void onInterstitialDisplayed() {
        // Set before reporting, so a canShowOpenAd during the report already sees the ad.
        fullscreenShowing = true;
        notifyAdShown("inter");
        report("interstitial_displayed", 0);
    }

    void onInterstitialClosed() {
        fullscreenShowing = false;
        report("interstitial_closed", 0);
    }

    /**
     * Unlike onRewardDisplayed, this leaves the fullscreen flag untouched.
     */
    void onRewardShown() {
        report("reward_shown", 0);
    }

    void onRewardDisplayed() {
        fullscreenShowing = true;
        notifyAdShown("reward");
        report("reward_displayed", 0);
    }

    void onRewardHidden() {
        fullscreenShowing = false;
        report("reward_hidden", 0);
    }

    void onRewardFailed() {
        report("reward_failed", 0);
    }

    void onUserRewarded() {
        // The only result reported with value 1; all others report 0.
        report("reward_earned", 1);
    }

    private void notifyAdShown(String format) {
        SugarActivity activity = getActivity();
        ActionListener listener = activity == null ? null : activity.getActionListener();
        if (listener != null) listener.onAdShown(format);
    }

    /** Hands an ad result to the engine on its thread; dropped once the activity is gone. */
    static void report(String event, int value) {
        // Uses the current SugarActivity.instance, not this provider's activity, so static callers
        // like OpenAd can report.
        SugarActivity activity = SugarActivity.instance;
        if (activity != null) activity.runOnGameThread(() -> Sugar.onAdEvent(event, value));
    }
}
