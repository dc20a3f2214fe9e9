// Stand-in for the ad network behind the Google Mobile Ads SDK (not served): a test sets how many of the next loads fail and whether the next show fails; every other load fills.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class AdsStandIn {
    public static int failNextLoads;
    public static boolean failNextShow;
    private static Runnable dismissShowing;

    private AdsStandIn() {
    }

    public static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    /** True when this load fails; uses up one of the failures a test asked for. */
    public static boolean takeLoadFailure() {
        if (failNextLoads > 0) {
            failNextLoads--;
            return true;
        }
        return false;
    }

    /** Runs onFill, or onFailure with a no-fill error, on the main looper. */
    public static void load(Consumer<LoadAdError> onFailure, Runnable onFill) {
        boolean fail = takeLoadFailure();
        main().post(() -> {
            if (fail) onFailure.accept(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
            else onFill.run();
        });
    }

    public static boolean takeShowFailure() {
        boolean fail = failNextShow;
        failNextShow = false;
        return fail;
    }

    public static void setShowing(Runnable dismiss) {
        dismissShowing = dismiss;
    }

    /** The user closes the full-screen ad on screen, if any. */
    public static void closeShowing() {
        Runnable dismiss = dismissShowing;
        dismissShowing = null;
        if (dismiss != null) dismiss.run();
    }
}
