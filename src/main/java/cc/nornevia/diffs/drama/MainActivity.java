/*
 * Main game activity. Only when it is the task root, it loads remote config defaults before the
 * base onCreate. After that, if native libraries loaded, it registers ads, Google game services, a
 * game listener and thermal frame-rate control, then handles the launch intent. Local
 * notifications are scheduled and cancelled as AlarmManager alarms whose PendingIntents start
 * GameService with ACTION_NOTIFICATION and a per-id data URI. The rest supplies fixed keys to
 * SugarActivity and reports touches before normal dispatch.
 */
package cc.nornevia.diffs.drama;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import config.AdConfig;

import com.find.spot.photo.hunt.differences.free.hidden.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.teltano.ad.SugarAdProvider;
import com.teltano.pgs.GoogleGameService;
import com.teltano.sugar.SugarActivity;

import game.GameListener;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxADPFManager;
import org.cocos2dx.lib.Cocos2dxRenderer;

public class MainActivity extends SugarActivity {

    /**
     * Called only from onCreate for a task-root activity with native libraries loaded. The context
     * is set before the power manager is initialized, and both happen before the thermal listener
     * is added and reporting is enabled.
     */
    private void initPerformanceHints() {
        // 设置 context
        Cocos2dxADPFManager.getInstance().setContext(this);
        // 初始化 native performance hint 资源.
        Cocos2dxADPFManager.getInstance().initPowerManager();
        // 添加热状态信号监听器
        Cocos2dxADPFManager.getInstance().addThermalStatuesListener(this::onThermalStatusChanged);

        // 开始性能提示监控
        Cocos2dxRenderer.setPerformanceHintReportEnabled(true);
    }


    /**
     * 当热状态更改时被调用，按热状态调整帧率。
     * @param status 热状态
     */
    private void onThermalStatusChanged(int status) {
        // Higher thermal status means a lower frame rate. For example, status 2 fails the first
        // test and passes the second, giving 30 fps; 3 or more gives 15, 1 gives 45, and 0 or a
        // negative value gives 60.
        if (status >= 3) {
            getGLSurfaceView().setFPS(15);
        } else if (status >= 2) {
            getGLSurfaceView().setFPS(30);
        } else if (status >= 1) {
            getGLSurfaceView().setFPS(45);
        } else {
            getGLSurfaceView().setFPS(60);
        }

        Log.w("enableAutoPowerManagement", "statues is" + status);
    }

    /**
     * Maps each placement name (open ad, MAX and AdMob banner, interstitial and reward) to an ad
     * unit id for the AdConfig handed to SugarAdProvider.
     */
    private void initAds() {
        AdConfig config = new AdConfig(new HashMap<String, String>() {
            {
                put("openAd", "YOUR_ADMOB_OPEN_AD_UNIT_ID"); // 开屏广告
                //MAX
                put("max_banner", "YOUR_MAX_BANNER_AD_UNIT_ID");
                put("max_interstitial", "YOUR_MAX_INTERSTITIAL_AD_UNIT_ID");
                put("max_reward", "YOUR_MAX_REWARD_AD_UNIT_ID");
                //ADMOB
                put("admob_banner", "YOUR_ADMOB_BANNER_AD_UNIT_ID");
                put("admob_interstitial", "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
                put("admob_reward", "YOUR_ADMOB_REWARD_AD_UNIT_ID");
            }
        });
        // The flag is set before the provider is built, so SugarAdProvider receives the config
        // with it already set.
        config.setFlag("reportAdImp", true);
        registerAdProvider(new SugarAdProvider(this, config));
    }

    @Override
    public String getAppKey() {
        return "13";
    }

    @Override
    public void scheduleNotification(int notificationId, int delaySeconds, String title, String text, boolean daily) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) return;

        // The product is computed in int before widening, so delaySeconds must stay at or below
        // 2147483 to avoid overflow. For example, a delay of 3600 gives a trigger 3,600,000 ms
        // from now.
        long triggerAt = System.currentTimeMillis() + delaySeconds * 1000;
        Intent intent = new Intent(this, GameService.class);
        intent.setAction("ACTION_NOTIFICATION");
        // PendingIntent matching ignores extras and request code 0 is shared, so this per-id URI
        // keeps alarms for different ids apart; the same id reuses and replaces its pending
        // intent.
        intent.setData(Uri.parse("diffs.drama://notification/" + notificationId));
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_content", text);
        intent.putExtra("extra_type", notificationId);

        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE :
                PendingIntent.FLAG_UPDATE_CURRENT;

        // Setting an alarm for a PendingIntent that already has one replaces the earlier alarm, so
        // rescheduling an id never doubles it.
        PendingIntent pending = PendingIntent.getService(this, 0, intent, flags);

        // Daily alarms first fire near triggerAt and then about every day, and the system may
        // batch them; otherwise one alarm fires once. RTC_WAKEUP uses wall-clock time and wakes
        // the device.
        if (daily) {
            alarmManager.setInexactRepeating(
                    AlarmManager.RTC_WAKEUP,
                    triggerAt,
                    AlarmManager.INTERVAL_DAY,
                    pending
            );
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, pending);
        }
    }

    @Override
    public String getChannelId() {
        return getString(R.string.default_web_client_id);
    }

    @Override
    public String getPlatformId() {
        return "1.1.1";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // An extra copy of this activity launched on top of an existing task is not the task root,
        // so it skips remote config and all the setup below.
        if (isTaskRoot()) {
            initRemoteConfig(R.xml.remote_config_defaults);
        }
        super.onCreate(savedInstanceState);

        // Read after super.onCreate returns, so it reflects whatever the base class set during its
        // own onCreate.
        if (isTaskRoot() && nativeLibrariesLoaded) {
            initAds();
            GoogleGameService.initialize(this);
            registerListener(1, new GameListener(this));
            initPerformanceHints();
            // Starts at the 60 fps cap; the thermal listener lowers it when the device heats.
            getGLSurfaceView().setFPS(60);
            handleIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike the setup in onCreate, intents delivered to an existing instance are handled
        // without the task-root check.
        handleIntent(intent);
    }

    /**
     * This builds the same action, class and data as scheduleNotification for the same id, so it
     * matches that PendingIntent and cancels its alarm. Extras do not affect matching.
     */
    @Override
    public void cancelNotification(int notificationId) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // With no AlarmManager, nothing is cancelled.
        if (alarmManager == null) return;

        Intent intent = new Intent(this, GameService.class);
        intent.setAction("ACTION_NOTIFICATION");
        intent.setData(Uri.parse("diffs.drama://notification/" + notificationId));
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE :
                PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pending = PendingIntent.getService(this, 0, intent, flags);
        alarmManager.cancel(pending);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The touch is reported first, and super's result is returned unchanged, so normal touch
        // handling is kept.
        DetectTouchUtils.activityOnTouch("org.coco2dx", ev);
        return super.dispatchTouchEvent(ev);
    }
}
