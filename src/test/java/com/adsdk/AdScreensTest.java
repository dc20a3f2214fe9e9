/*
 * Robolectric tests for two full-screen ad activities. FullScreenAdHelperActivity must read its
 * "tag" extra and finish on an ACTION_FINISH broadcast or on an "is_finish" extra, whether that
 * extra comes at launch or in a redelivered intent. It must also drop its receiver when destroyed.
 * OxNativeInterstitialActivity receives a native ad view and a close callback through static
 * setters before it is built. It is then checked for layout, for exactly one callback call on
 * destroy, and for a skip button that closes the screen only once five seconds have passed.
 */
package com.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.adsdk.android.ads.FullScreenAdHelperActivity;
import com.adsdk.android.ads.interstitial.OxNativeInterstitialActivity;
import com.find.spot.photo.hunt.differences.free.hidden.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {
    /**
     * Broadcast action sent below to tell the helper screen to finish.
     */
    private static final String ACTION_FINISH = "com.oxsdk.intent.ACTION_FINISH";
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent helperIntent() {
        return new Intent(app, FullScreenAdHelperActivity.class).putExtra("tag", "max");
    }

    @Test
    public void helperScreenFinishesOnBroadcastAndUnregisters() {
        ActivityController<FullScreenAdHelperActivity> controller =
                Robolectric.buildActivity(FullScreenAdHelperActivity.class, helperIntent()).setup();
        FullScreenAdHelperActivity activity = controller.get();
        assertEquals("max", activity.tag);
        assertFalse(activity.isFinishing());

        app.sendBroadcast(new Intent(ACTION_FINISH));
        // The broadcast is delivered on the main looper, so that looper is idled before checking.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());

        controller.pause().stop().destroy();
        // After destroy, no registered receiver should match the action, so later broadcasts no
        // longer reach the destroyed screen.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(ACTION_FINISH)).isEmpty());
    }

    @Test
    public void helperScreenFinishesOnFlagAtStartOrRedelivered() {
        FullScreenAdHelperActivity started = Robolectric.buildActivity(FullScreenAdHelperActivity.class,
                helperIntent().putExtra("is_finish", true)).create().get();
        assertTrue(started.isFinishing());

        ActivityController<FullScreenAdHelperActivity> controller =
                Robolectric.buildActivity(FullScreenAdHelperActivity.class, helperIntent()).setup();
        assertFalse(controller.get().isFinishing());
        // newIntent delivers the intent to the running screen, and the same flag must finish it
        // there too.
        controller.newIntent(helperIntent().putExtra("is_finish", true));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void nativeInterstitialShowsAdUnderSkipButtonAndCallsBackOnceOnDestroy() {
        TextView ad = new TextView(app);
        // An array lets the lambda count calls; exactly one is expected.
        int[] closed = {0};
        // Both statics are set before the activity is built, so they are in place when it sets up
        // its views.
        OxNativeInterstitialActivity.setNativeAdView(ad);
        OxNativeInterstitialActivity.setCallback(() -> closed[0]++);
        ActivityController<OxNativeInterstitialActivity> controller = Robolectric.buildActivity(
                OxNativeInterstitialActivity.class, new Intent(app, OxNativeInterstitialActivity.class)).setup();
        OxNativeInterstitialActivity activity = controller.get();

        FrameLayout container = activity.findViewById(R.id.ox_native_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        // The ad sits at index 0 and the skip button at index 1, so the button is drawn over the
        // ad in the top-end corner.
        assertSame(ad, container.getChildAt(0));
        assertSame(activity.skipButton, container.getChildAt(1));
        assertEquals(Gravity.END | Gravity.TOP,
                ((FrameLayout.LayoutParams) activity.skipButton.getLayoutParams()).gravity);

        controller.pause().stop().destroy();
        assertEquals(1, closed[0]);
        // The static callback is cleared on destroy, so a later screen cannot call a callback left
        // from this one.
        assertNull(OxNativeInterstitialActivity.callback);
    }

    @Test
    public void skipClosesScreenOnlyAfterFiveSecondCountdown() {
        // With no native ad, only the skip countdown is tested.
        OxNativeInterstitialActivity.setNativeAdView(null);
        OxNativeInterstitialActivity activity = Robolectric.buildActivity(OxNativeInterstitialActivity.class,
                new Intent(app, OxNativeInterstitialActivity.class)).setup().get();

        // 4900 ms is just short of the five-second countdown, so this click must not close the
        // screen; 200 ms more brings the total to 5100 ms, past it.
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        activity.skipButton.performClick();
        assertFalse(activity.isFinishing());

        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        activity.skipButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
