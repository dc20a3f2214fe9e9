/*
 * Static bridge for the engine's ad calls: each looks up the provider registered on the current
 * SugarActivity and, with no activity or provider, returns false, 0 or "" or drops the action.
 * Queries run on the caller's thread, while actions that show or hide something are posted to the
 * provider's main handler. The open-ad gate combines the SDK's enabled flag with the fullscreen
 * flag AdProvider keeps, and the install and login days read the values SugarActivity writes at
 * each launch.
 */
package com.teltano.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.teltano.sugar.Sugar;
import com.teltano.sugar.SugarActivity;

import sdk.AdSdk;

/**
 * The engine's ad calls: each goes to the provider that the game's activity registered, actions on
 * the main thread. Also the ad gates and the player's install and login days.
 */
public final class SugarAds {
    /**
     * Day length in milliseconds, also used by SugarActivity to turn timestamps into day numbers.
     */
    public static final long DAY_MS = 24L * 60 * 60 * 1000;

    private SugarAds() {}

    private static AdProvider provider() {
        SugarActivity activity = SugarActivity.instance;
        return activity == null ? null : activity.getAdProvider();
    }

    /**
     * Resolves the provider now but runs the action later on the main thread; the lambda keeps
     * that provider even if another one is registered in between.
     */
    private static void onMain(java.util.function.Consumer<AdProvider> action) {
        AdProvider p = provider();
        if (p != null) p.mainHandler.post(() -> action.accept(p));
    }

    public static boolean isAdEnabled() {
        AdSdk sdk = AdSdk.getInstance();
        return sdk != null && sdk.isEnabled();
    }

    public static int canShowOpenAd() {
        // Order matters: with ads off the engine gets the Disabled ordinal, 1, even while a
        // fullscreen ad is showing.
        if (!isAdEnabled()) return OpenAd.ShowStatus.OpenAdDisabled.ordinal();
        if (AdProvider.isFullscreenShowing()) return OpenAd.ShowStatus.OpenAdFullscreenRestricted.ordinal();
        return OpenAd.ShowStatus.OpenAdPass.ordinal();
    }

    private static SharedPreferences prefs() {
        SugarActivity activity = SugarActivity.instance;
        return activity == null ? null : activity.getSharedPreferences(Sugar.PREFS, Context.MODE_PRIVATE);
    }

    /** Whole days since the first launch. */
    public static int getInstalledDays() {
        SharedPreferences sp = prefs();
        if (sp == null) return 0;
        // A missing install_time defaults to now and gives 0; the division truncates, so 47 hours
        // counts as 1 day.
        return (int) ((System.currentTimeMillis() - sp.getLong("install_time", System.currentTimeMillis())) / DAY_MS);
    }

    /** The number of distinct days the game was opened. */
    public static int getUserLoginDays() {
        SharedPreferences sp = prefs();
        return sp == null ? 0 : sp.getInt("login_days", 0);
    }

    public static boolean isAdReady(int rewardType) {
        AdProvider p = provider();
        return p != null && p.isAdReady(rewardType);
    }

    public static void showAd(int rewardType, String placement) {
        onMain(p -> p.showAd(rewardType, placement));
    }

    public static void showBanner() {
        onMain(AdProvider::showBanner);
    }

    public static void hideBanner() {
        onMain(AdProvider::hideBanner);
    }

    public static int getBannerHeight() {
        AdProvider p = provider();
        // Passes the provider's own activity, which is null once its weak reference has been
        // cleared.
        return p == null ? 0 : p.getBannerHeight(p.getActivity());
    }

    public static String getBannerInfo() {
        AdProvider p = provider();
        return p == null ? "" : p.getBannerInfo(p.getActivity());
    }

    public static boolean isAdInitialized() {
        AdProvider p = provider();
        return p != null && p.isInitialized();
    }

    public static boolean isPrivacyOptionsRequired() {
        AdProvider p = provider();
        return p != null && p.isPrivacyOptionsRequired();
    }

    public static void showConsentForm(boolean isUserReady) {
        onMain(p -> p.showConsentForm(isUserReady));
    }

    public static void showDebugger() {
        onMain(AdProvider::showDebugger);
    }

    public static int getAdStat() {
        AdProvider p = provider();
        return p == null ? 0 : p.getAdStat();
    }

    public static double getTotalRevenue() {
        AdProvider p = provider();
        return p == null ? 0 : p.getTotalRevenue();
    }

    public static void setAudioMix(int audioMix) {
        onMain(p -> p.setAudioMix(audioMix));
    }
}
