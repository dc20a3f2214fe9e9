/*
 * Accumulates ad revenue in a private float preference. Whenever the rounded display of the total
 * changes, it passes that display string to InstallReferrer as the segment. Reads return -1 when
 * SdkCore has no application context.
 */
package admob.adapter;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

import ads.sdk.SdkCore;

import util.InstallReferrer;

/**
 * Ad revenue tracker
 */

public abstract class LtvTracker {

    public static double getLtv() {
        Context context = SdkCore.getInstance().getAppContext();
        if (context == null) {
            return -1;
        }
        SharedPreferences preferences = context.getSharedPreferences("OxSDK_ad_ltv", Context.MODE_PRIVATE);
        return preferences.getFloat("pref_key_ad_ltv", 0);
    }

    public static void addLtv(double value) {
        // Zero or negative amounts leave the total untouched.
        if (value <= 0) {
            return;
        }
        Context context = SdkCore.getInstance().getAppContext();
        if (context == null) {
            return;
        }

        SharedPreferences preferences = context.getSharedPreferences("OxSDK_ad_ltv", Context.MODE_PRIVATE);
        double oldValue = preferences.getFloat("pref_key_ad_ltv", 0);
        double newLtv = value + oldValue;

        preferences.edit()
                .putFloat("pref_key_ad_ltv", (float) newLtv)
                .apply();

        AdLog.logInfo("LTV => " + newLtv);

        String oldString = formatLtv(oldValue);
        String newString = formatLtv(newLtv);

        // Example: 3.41 plus 0.05 still formats as "3.4", so nothing is sent; adding another 0.05
        // gives "3.5" and updates the segment.
        if (!oldString.equals(newString)) {
            InstallReferrer.getInstance().setSegment(newString);
        }
    }

    public static String formatLtv(double value) {
        if (value < 20) {
            // Below 20 the tenth is truncated, not rounded: 3.47 gives 34 % 10 = 4, so "3.4". At
            // 20 and above, 25.9 gives "25".
            int decimal = (int) (value * 10) % 10;
            return String.format(Locale.getDefault(), "%d.%d", (int) value, decimal); // [0, 20)
        } else {
            return String.valueOf((int) value); // [20, +∞)
        }
    }
}
