/*
 * Robolectric tests that launch MainActivity with a deep-link intent and check what that launch
 * and later calls produce. They cover the application's ad SDK, the registered ad provider, the GL
 * view frame rate, and the calls Cocos2dxEngine records once the game thread's looper is drained.
 * Other tests drive local notifications through the alarm shadow and GameService, and check that
 * an instance which is not task root skips setup. Each test starts with the engine's call record
 * cleared and a new activity, so assertions on Cocos2dxEngine.calls() see only what that test
 * caused.
 */
package cc.nornevia.diffs.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;

import org.robolectric.RuntimeEnvironment;

import com.teltano.ad.SugarAdProvider;
import com.teltano.sugar.SugarActivity;

import org.cocos2dx.lib.Cocos2dxEngine;
import org.cocos2dx.lib.Cocos2dxRenderer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

import sdk.AdSdk;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        // Cleared before the activity is built, so the onIntent call recorded during setup comes
        // from this launch and not from an earlier test.
        Cocos2dxEngine.clear();
        // setup() runs create, start and resume, and the data URI is what the engine is expected
        // to receive in its onIntent call.
        activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).setData(Uri.parse("diffs.drama://launch"))).setup().get();
    }

    /**
     * Work posted to the GL thread stays queued until its looper is idled, so engine calls made
     * from it appear in Cocos2dxEngine.calls() only after this.
     */
    private void flushGameThread() {
        shadowOf(activity.getGLSurfaceView().getGLLooper()).idle();
    }

    @Test
    public void appStartSetsUpSdksAndMainScreen() {
        GameApp app = (GameApp) RuntimeEnvironment.getApplication();
        // By the time the activity is set up, the application must hold the very AdSdk singleton,
        // already enabled.
        assertSame(AdSdk.getInstance(), app.adSdk);
        assertTrue(app.adSdk.isEnabled());

        assertSame(activity, SugarActivity.instance);
        assertTrue(activity.getAdProvider() instanceof SugarAdProvider);
        // 60 fps is also the rate expected at thermal status 0 in thermalStatusSetsFrameRate.
        assertEquals(60, activity.getGLSurfaceView().getFPS());
        assertTrue(Cocos2dxRenderer.isPerformanceHintReportEnabled());
        flushGameThread();
        // The recorded call list is the failure message, so a miss shows what the engine did
        // receive.
        assertTrue(Cocos2dxEngine.calls().toString(), Cocos2dxEngine.calls().stream()
                .anyMatch(c -> c.startsWith("onIntent(") && c.contains("diffs.drama://launch")));
    }

    @Test
    public void sdksAreSetUpOnlyInTheMainProcess() {
        GameApp app = (GameApp) RuntimeEnvironment.getApplication();
        // Expected true under the default process name, the package name itself, and false once
        // the ":remote" suffix marks a secondary process.
        assertTrue(core.AppUtils.shouldInitialize(app));
        ShadowApplication.setProcessName(app.getPackageName() + ":remote");
        assertFalse(core.AppUtils.shouldInitialize(app));
    }

    @Test
    public void laterIntentsReachTheEngine() {
        // Called directly on the running activity, this URI should reach the engine the same way
        // the launch URI did.
        activity.onNewIntent(new Intent().setData(Uri.parse("diffs.drama://notification/7")));
        flushGameThread();
        assertTrue(Cocos2dxEngine.calls().stream().anyMatch(c -> c.contains("diffs.drama://notification/7")));
    }

    @Test
    public void thermalStatusSetsFrameRate() {
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        // Each row is {thermal status, expected fps}: 4 and 3 give 15, 2 gives 30, 1 gives 45 and
        // 0 gives 60. The rows run from hot to cool, so the last one checks that the rate climbs
        // back to 60.
        int[][] cases = {{4, 15}, {3, 15}, {2, 30}, {1, 45}, {0, 60}};
        for (int[] c : cases) {
            shadowOf(pm).setCurrentThermalStatus(c[0]);
            // The frame rate is read straight after the status is set, with no looper idle, so the
            // change must take effect at once. The status in the message names the failing row.
            assertEquals("status " + c[0], c[1], activity.getGLSurfaceView().getFPS());
        }
    }

    /**
     * Gives the Robolectric view of the activity's AlarmManager, so tests can read the alarms that
     * were set.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void engineSchedulesAndCancelsNotifications() {
        // Taken before scheduling, so the one-shot alarm's trigger can be checked to be at least
        // 60 seconds later.
        long before = System.currentTimeMillis();
        // The call ending in false is expected to set a one-shot alarm and the call ending in true
        // a daily repeating one; the intervals below tell the two apart.
        SugarActivity.addLocalNotification(3, 60, "Title", "Text", false);
        activity.scheduleNotification(4, 10, "Daily", "Again", true);
        // Scheduling is expected to pass through the main looper, so it is idled before the alarms
        // are read.
        shadowOf(activity.getMainLooper()).idle();
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        assertEquals(2, scheduled.size());

        // Interval 0 marks the one-shot alarm for notification 3. Its delay argument 60 is taken
        // as seconds, so the trigger must be at least before + 60000 ms.
        ShadowAlarmManager.ScheduledAlarm once = scheduled.stream().filter(a -> a.getIntervalMs() == 0).findFirst().get();
        assertTrue(once.getTriggerAtMs() >= before + 60_000);
        // The alarm's PendingIntent holds the intent the service will get: the action, a URI
        // ending in the notification id, and the title extra.
        Intent fired = shadowOf(once.operation).getSavedIntent();
        assertEquals("ACTION_NOTIFICATION", fired.getAction());
        assertEquals("diffs.drama://notification/3", fired.getDataString());
        assertEquals("Title", fired.getStringExtra("extra_title"));
        assertTrue(scheduled.stream().anyMatch(a -> a.getIntervalMs() == AlarmManager.INTERVAL_DAY));

        // Cancelling id 3 should leave only the alarm for notification 4, which is matched by its
        // URI.
        SugarActivity.cancelLocalNotification(3);
        shadowOf(activity.getMainLooper()).idle();
        scheduled = alarms().getScheduledAlarms();
        assertEquals(1, scheduled.size());
        assertEquals("diffs.drama://notification/4", shadowOf(scheduled.get(0).operation).getSavedIntent().getDataString());
    }

    @Test
    public void serviceDoesNotPostOtherActionsAndStops() {
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // One start uses an unknown action and one a null intent. Neither should post a
        // notification, and both should stop themselves.
        GameService other = Robolectric.buildService(GameService.class, new Intent("OTHER")).create().startCommand(0, 1).get();
        GameService none = Robolectric.buildService(GameService.class, null).create().startCommand(0, 2).get();
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        assertTrue(shadowOf(other).isStoppedBySelf());
        assertTrue(shadowOf(none).isStoppedBySelf());
    }

    @Test
    public void servicePostsNotificationThatOpensMainActivity() {
        // Built with the action and extras the scheduled alarm intent was checked to carry above;
        // the notification's title and text come from these extras.
        Intent intent = new Intent(activity, GameService.class).setAction("ACTION_NOTIFICATION")
                .putExtra("extra_title", "Come back").putExtra("extra_content", "New levels");
        GameService service = Robolectric.buildService(GameService.class, intent).create().startCommand(0, 1).get();

        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 0 is the one expected here.
        Notification n = shadowOf(nm).getNotification(0);
        assertNotNull(n);
        assertEquals("Come back", shadowOf(n).getContentTitle().toString());
        assertEquals("New levels", shadowOf(n).getContentText().toString());
        // The channel must exist, because from Android 8 on a notification posted to a missing
        // channel is not shown.
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));
        // The content intent should open MainActivity, so tapping the notification returns to the
        // game.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void notTaskRootSkipsSetup() {
        // Built without setup, so the task-root flag can be set before onCreate runs.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        shadowOf(controller.get()).setIsTaskRoot(false);
        MainActivity second = controller.setup().get();
        // A null ad provider and an FPS of 0 show that setup was skipped entirely when the
        // task-root check failed.
        assertNull(second.getAdProvider());
        assertEquals(0, second.getGLSurfaceView().getFPS());
    }
}
