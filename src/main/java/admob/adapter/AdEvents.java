package admob.adapter;

import android.content.Context;
import android.os.Bundle;

import com.adsdk.oxdiscoveryplugin.PrefManager;

import java.util.ArrayList;
import java.util.List;

import ads.sdk.AnalyticsProvider;
import ads.sdk.SdkCore;

/**
 * Routes the SDK's events: every event goes to the SDK's analytics sink, logged events also to the
 * app's AnalyticsProvider. Impression revenue is added to the LTV and summed into
 * "Total_Ads_Revenue_001", logged each time the sum reaches 0.01 USD.
 */
public abstract class AdEvents {
    /**
     * Wall-clock times of logged impressions, read by getEventFrequency. Every access holds this
     * list's lock. The shown code only adds entries.
     */
    private static final List<Long> impressionTimes = new ArrayList<>();

    /** Builds the "Ad_Impression_Revenue" event for an impression an ad reports and logs it. */
    public static void reportAdRevenue(String adFormat, String placement, double revenue, String networkName) {
        Bundle bundle = new Bundle();
        bundle.putString("adformat", adFormat);
        bundle.putString("placement", placement);
        bundle.putDouble("revenue", revenue);
        Context context = SdkCore.getInstance().getAppContext();
        // "AdMob" only when a context exists and the mediation type is 1. Otherwise, including
        // before the context is set, the platform is "MAX".
        bundle.putString("ad_platform", context != null && SdkCore.getInstance().getMediationType(context) == 1 ? "AdMob" : "MAX");
        bundle.putString("networkName", networkName);
        bundle.putString("currency", "USD");
        bundle.putDouble("value", revenue);
        SdkCore.getInstance().logEvent("Ad_Impression_Revenue", bundle);
    }

    public static void logEvent(String name, Bundle bundle) {
        // Only an "Ad_Impression_Revenue" event with a bundle counts as an impression. A null
        // bundle is still dispatched and handed to the provider.
        boolean impression = "Ad_Impression_Revenue".equals(name) && bundle != null;
        if (impression) {
            LtvTracker.addLtv(bundle.getDouble("revenue"));
            synchronized (impressionTimes) {
                impressionTimes.add(System.currentTimeMillis());
            }
        }
        dispatchEvent(name, bundle);
        AnalyticsProvider provider = SdkCore.getInstance().getConfig();
        if (provider != null) {
            provider.onEvent(name, bundle);
        }
        // The running total is updated after the provider has seen the impression, so a
        // "Total_Ads_Revenue_001" event it triggers follows it.
        if (impression) {
            addTotalRevenue(bundle.getDouble("revenue"));
        }
    }

    private static void addTotalRevenue(double revenue) {
        Context context = SdkCore.getInstance().getAppContext();
        // Zero or negative revenue, or no context yet, leaves the stored sum unchanged.
        if (context == null || revenue <= 0) return;
        PrefManager.INSTANCE.migratePrefIfShould(context);
        // With 0.004 stored: revenue 0.007 gives 0.011, which is logged and resets the store.
        // Revenue 0.003 gives 0.007, which is stored.
        double total = PrefManager.INSTANCE.getTroasCache001() + revenue;
        if (total >= 0.01d) {
            // Reset before logging. The total event goes through logEvent but is not an
            // impression, so it does not come back here.
            PrefManager.INSTANCE.setTroasCache001(0f);
            Bundle bundle = new Bundle();
            bundle.putString("currency", "USD");
            bundle.putDouble("value", total);
            logEvent("Total_Ads_Revenue_001", bundle);
        } else {
            // The carried sum is kept as a float.
            PrefManager.INSTANCE.setTroasCache001((float) total);
        }
    }

    /** Sends an SDK event to the SDK's own analytics sink only. */
    public static void dispatchEvent(String name, Bundle bundle) {
        FirebaseEventTracker.getInstance().trackEvent(name, bundle);
    }

    /** The number of ad impressions in the last {@code minutes} minutes. */
    public static int getEventFrequency(int minutes) {
        // For 5 minutes, since = now - 300,000 ms. An impression exactly at the boundary still
        // counts.
        long since = System.currentTimeMillis() - minutes * 60_000L;
        int count = 0;
        synchronized (impressionTimes) {
            for (long time : impressionTimes) {
                if (time >= since) count++;
            }
        }
        return count;
    }

    /** Reports the banner restriction level chosen from the free memory and the device model. */
    public static void reportBannerRestriction(String level, String deviceModel, long ram, long initMillis, long nowMillis) {
        Bundle bundle = new Bundle();
        bundle.putString("level", level);
        bundle.putString("device_model", deviceModel);
        bundle.putLong("ram", ram);
        // Duration in milliseconds between init and the report.
        bundle.putLong("duration", nowMillis - initMillis);
        dispatchEvent("ox_banner_restrict", bundle);
    }
}
