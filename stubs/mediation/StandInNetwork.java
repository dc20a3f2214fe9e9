// Stand-in for the ad networks behind the ad SDK's ad objects (not served): a test sets how many of the next loads fail, whether the next show fails, and the revenue each impression pays; closeShowing is the user closing the full-screen ad on screen.
package mediation;

import android.os.Handler;
import android.os.Looper;

import admob.adapter.AdEvents;

public final class StandInNetwork {
    public static int failNextLoads;
    public static boolean failNextShow;
    /** USD paid per impression. */
    public static double revenue;
    public static String networkName = "StandInNetwork";
    private static Runnable closeShowing;

    private StandInNetwork() {
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static boolean takeLoadFailure() {
        if (failNextLoads > 0) {
            failNextLoads--;
            return true;
        }
        return false;
    }

    public static boolean takeShowFailure() {
        boolean fail = failNextShow;
        failNextShow = false;
        return fail;
    }

    /** The network pays for an impression; the ad SDK reports the revenue. */
    public static void paidImpression(String adFormat, String placement) {
        AdEvents.reportAdRevenue(adFormat, placement, revenue, networkName);
    }

    public static void setShowing(Runnable close) {
        closeShowing = close;
    }

    public static void closeShowing() {
        Runnable close = closeShowing;
        closeShowing = null;
        if (close != null) close.run();
    }
}
