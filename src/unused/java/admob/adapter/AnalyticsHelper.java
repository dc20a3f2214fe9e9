/*
 * Static helpers that forward to the analytics provider returned by SdkCore's getConfig, fetched
 * again on each call. With no provider, logEvent drops the event and getVersion returns -1.
 */
package admob.adapter;

import android.os.Bundle;

import ads.sdk.AnalyticsProvider;
import ads.sdk.SdkCore;

/**
 * Event data collection helper class
 */
public abstract class AnalyticsHelper {

    public static AnalyticsProvider getProvider() {
        return SdkCore.getInstance().getConfig();
    }

    public static void logEvent(String event, Bundle bundle) {
        AnalyticsProvider provider = getProvider();
        if (provider != null) {
            provider.logEvent(event, bundle);
        }
    }

    public static int getVersion() {
        AnalyticsProvider provider = getProvider();
        if (provider == null) {
            return -1;
        }
        return provider.getVersion();
    }
}
