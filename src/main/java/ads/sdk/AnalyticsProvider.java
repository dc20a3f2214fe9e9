package ads.sdk;

import android.os.Bundle;

/**
 * The app's side of the SDK's analytics: SdkCore hands it the revenue events and asks it for the
 * Adjust tokens and the install age.
 */
public interface AnalyticsProvider {
    AdLtvEventParams getAdjustTokens();

    /**
     * Whole days since install, as the app counts them.
     */
    int getInstalledDays();

    /**
     * AdEvents.logEvent hands every event here, and the bundle may be null.
     */
    void onEvent(String eventName, Bundle bundle);
}
