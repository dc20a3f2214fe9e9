package core;

import android.app.Application;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;

import sdk.AdSdk;

/**
 * The game's Application in the framework: holds the ad SDK and starts the attribution SDK.
 */
public class ServiceLocator extends Application {
    /**
     * Null until something outside this class assigns it.
     */
    public AdSdk adSdk;

    /** Starts Adjust attribution with the app token in the given environment. */
    public void initSdk(String appToken, String environment) {
        // The Application itself is passed to Adjust as its context.
        Adjust.initSdk(new AdjustConfig(this, appToken, environment));
    }
}
