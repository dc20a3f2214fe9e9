package sdk;

import android.content.Context;

/**
 * The ad SDK as the app sets it up at start: one instance for the process, and the switch that
 * turns the ads on. The mediation SDK itself reads its key from the manifest.
 */
public class AdSdk {
    private static AdSdk instance;
    private final Context appContext;
    /**
     * Ads are off until setEnabled(true) is called.
     */
    private boolean enabled;

    private AdSdk(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized void initialize(Context context, String sdkKey, boolean debug) {
        // Only the first call creates the instance. The application context keeps no activity
        // alive.
        if (instance == null) instance = new AdSdk(context.getApplicationContext());
    }

    public static AdSdk getInstance() {
        // Null until initialize has run.
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
