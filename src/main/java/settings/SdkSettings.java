package settings;

import android.content.Context;
import android.content.SharedPreferences;

import ads.sdk.SdkCore;

/**
 * The SDK's saved settings (preferences file "OxSDK_settings"), opened on first use through the
 * SDK's application context.
 */
public abstract class SdkSettings {
    private static SharedPreferences prefs;

    private static SharedPreferences prefs() {
        // Opened lazily and cached. While SdkCore has no context nothing is cached, so the next
        // call tries again.
        if (prefs == null) {
            Context context = SdkCore.getInstance().getAppContext();
            if (context == null) return null;
            prefs = context.getSharedPreferences("OxSDK_settings", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /** Returns the saved value, or defValue when nothing is saved or the SDK has no context yet. */
    public static String getString(String key, String defValue) {
        SharedPreferences sp = prefs();
        return sp == null ? defValue : sp.getString(key, defValue);
    }

    /** The lowest privacy status at which the install referrer may be used. */
    public static int getMinimumVersion() {
        SharedPreferences sp = prefs();
        // Reads 0 when nothing is saved or when there is no context yet.
        return sp == null ? 0 : sp.getInt("minimum_version", 0);
    }

    public static void release() {
        // Drops the cache so the next read reopens the file through the current context.
        prefs = null;
    }
}
