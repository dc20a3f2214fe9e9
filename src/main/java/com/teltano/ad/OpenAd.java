package com.teltano.ad;

import android.app.Activity;
import android.text.TextUtils;

import com.teltano.sugar.SugarActivity;
import com.teltano.sugar.SugarHelper;

import config.AdConfig;

import java.lang.ref.WeakReference;

/**
 * Base of the app-open ad: one instance is registered at a time, its show interval comes from the
 * remote config, and its results go to the engine.
 */
public abstract class OpenAd {
    /** Why an app-open ad may not show; the engine gets the ordinal. */
    public enum ShowStatus {
        /**
         * The engine receives the ordinal, so reordering or inserting entries changes its numbers.
         * OpenAdPass is 0.
         */
        OpenAdPass,
        OpenAdDisabled,
        OpenAdShortIntervalRestricted,
        OpenAdBackgroundRestricted,
        OpenAdFullscreenRestricted
    }

    /**
     * Static: the last register() wins.
     */
    private static OpenAd current;
    protected WeakReference<Activity> activityRef;

    /** Creates the app-open ad for the unit under "openAd", replacing an earlier one. */
    public static void initialize(SugarActivity activity, AdConfig config) {
        String adUnitId = config.getString("openAd");
        // Without a unit id, any earlier ad is kept as it is.
        if (TextUtils.isEmpty(adUnitId)) return;
        if (current != null) current.destroy();
        new AppOpenAdManager(activity, adUnitId);
    }

    protected void register() {
        current = this;
    }

    protected void destroy() {
        // Only the registered instance clears it, so an older ad's destroy does not unregister a
        // newer one.
        if (current == this) current = null;
    }

    /** Seconds the game must have been away before an ad shows; negative turns the ad off. */
    protected long getShowInterval() {
        // Whatever int the config gives is widened to long.
        return SugarHelper.getInt("open_ad_interval");
    }

    protected void reportShowStatus(int status) {
        AdProvider.report("open_ad_status", status);
    }

    protected void onOpenAdDisplayed() {
        AdProvider.report("open_ad_displayed", 0);
    }

    protected void onOpenAdClosed() {
        AdProvider.report("open_ad_closed", 0);
    }
}
