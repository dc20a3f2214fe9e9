/*
 * Checks that Stats.onEvent sends each event to three places: a Cocos2dxEngine call, an
 * EventLogger log line and a SugarAnalytics log line, with a Bundle's values written as JSON. The
 * second test clears SugarActivity.instance to show that the engine call is dropped when no
 * activity is set, while the log line still appears.
 */
package com.teltano.stats;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import cc.nornevia.diffs.drama.MainActivity;

import com.teltano.sugar.SugarActivity;

import org.cocos2dx.lib.Cocos2dxEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {

    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void eventsReachEngineLoggerAndAnalytics() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Cleared after launch, so only the calls made by the two events below are inspected.
        Cocos2dxEngine.clear();
        Bundle params = new Bundle();
        params.putInt("level", 5);
        Stats.onEvent("level_start");
        Stats.onEvent("level_end", params);
        // Engine calls are checked only after the GL view's looper has been idled.
        shadowOf(activity.getGLSurfaceView().getGLLooper()).idle();

        assertTrue(Cocos2dxEngine.calls().contains("reportSNEvent(level_start)"));
        assertTrue(Cocos2dxEngine.calls().contains("reportSNEventWithParams(level_end, {\"level\":5})"));
        assertTrue(logged("EventLogger", "level_start"));
        assertTrue(logged("EventLogger", "level_end {\"level\":5}"));
        assertTrue(logged("SugarAnalytics", "event level_start"));
        assertTrue(logged("SugarAnalytics", "event level_end {\"level\":5}"));
    }

    @Test
    public void engineEventsAreDroppedWithoutActivity() {
        SugarActivity.instance = null;
        Cocos2dxEngine.clear();
        Stats.onEvent("early");
        assertTrue(Cocos2dxEngine.calls().isEmpty());
        assertTrue(logged("EventLogger", "early"));
    }
}
