/*
 * Static helpers the adapter delegates to; getVersionName returns one fixed version label whatever
 * adapter is passed.
 */
package admob.adapter;

import android.content.Context;

public abstract class SdkHelper {
    public static void applyConfig(AdSdk adapter, Context context, String userId) {
    }

    public static void applyConsent(AdSdk adapter, Context context, int status) {
    }

    public static String getVersionName(AdSdk adapter) {
        return "OXSDK-Game-Android 2.0-PR-Stability-202506111400-SNAPSHOT";
    }
}
