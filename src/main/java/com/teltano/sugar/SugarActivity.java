/*
 * Game activity that publishes itself in the static instance read by SugarAds, Sugar and the
 * notification hooks, and clears it on destroy only if it is still the current one. On create it
 * records the launch, creates a high-importance notification channel and initializes GooglePayV2
 * when the native libraries loaded. Resume is forwarded to the registered ad provider, and two
 * flags follow onResume/onPause and onStart/onStop. Engine notification calls move to the UI
 * thread and reach overridable hooks, which here do nothing, as the app key, channel and platform
 * ids here are empty.
 */
package com.teltano.sugar;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.FrameLayout;

import base.SugarBaseActivity;

import com.find.spot.photo.hunt.differences.free.hidden.R;
import com.teltano.ad.AdProvider;
import com.teltano.ad.SugarAds;
import com.teltano.iap.GooglePayV2;

import common.ActionListener;

import game.GameListener;

/**
 * The game's activity in the framework: holds the ad provider and passes the activity's lifecycle
 * to it, keeps the remote-config defaults, the game listeners and the local-notification hooks
 * that the engine asks for.
 */
public class SugarActivity extends SugarBaseActivity {
    /**
     * Set in onCreate, so it is null before the first create and after destroy; every reader
     * checks it for null.
     */
    public static SugarActivity instance;

    private AdProvider adProvider;
    private ActionListener actionListener;
    /**
     * Keyed by listener type; registering the same type again replaces the earlier listener.
     */
    private final SparseArray<GameListener> listeners = new SparseArray<>();
    private boolean inForeground;
    private boolean activityVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before recordLaunch and billing start, so code they reach can already find the
        // activity through instance.
        instance = this;
        recordLaunch();
        createNotificationChannel();
        if (nativeLibrariesLoaded) {
            GooglePayV2.initialize(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        activityVisible = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        inForeground = true;
        // Only resume reaches the provider here; its onCreate runs from registerAdProvider
        // instead.
        if (adProvider != null) adProvider.onResume();
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so anything run during the parent's pause already sees the
        // game as in the background.
        inForeground = false;
        super.onPause();
    }

    @Override
    protected void onStop() {
        activityVisible = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The check keeps a newer activity's reference when it set instance before this one is
        // destroyed.
        if (instance == this) instance = null;
        super.onDestroy();
    }

    /** Remembers the install time and counts the distinct days the game was opened. */
    private void recordLaunch() {
        SharedPreferences sp = getSharedPreferences(Sugar.PREFS, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        // Day numbers count whole UTC days since the epoch, so a new day starts at midnight UTC,
        // not local midnight: now = 2 * DAY_MS + 5 gives day 2.
        long today = now / SugarAds.DAY_MS;
        SharedPreferences.Editor editor = sp.edit();
        // Written only on a launch that finds no install_time in the prefs, so later launches keep
        // the first time.
        if (!sp.contains("install_time")) editor.putLong("install_time", now);
        // Counts a day only when today's number differs from the stored one, so several launches
        // on one day add 1; both keys go in the same apply.
        if (sp.getLong("last_login_day", -1) != today) {
            editor.putLong("last_login_day", today).putInt("login_days", sp.getInt("login_days", 0) + 1);
        }
        editor.apply();
    }

    private void createNotificationChannel() {
        // Notification channels exist only from API 26; older versions skip this step.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel's string resource serves as both its id and its visible name.
        String channelId = getString(R.string.notification_channel_urgent);
        if (nm != null) {
            nm.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH));
        }
    }

    protected void initRemoteConfig(int xmlDefaults) {
        SugarHelper.loadDefaults(this, xmlDefaults);
    }

    public void registerAdProvider(AdProvider provider) {
        this.adProvider = provider;
        // The provider's onCreate runs at registration, not with the activity's onCreate;
        // registering again replaces the earlier provider without telling it.
        provider.onCreate();
    }

    public AdProvider getAdProvider() {
        return adProvider;
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    public ActionListener getActionListener() {
        return actionListener;
    }

    public void registerListener(int type, GameListener listener) {
        listeners.put(type, listener);
    }

    public FrameLayout getFrameLayout() {
        return mFrameLayout;
    }

    public boolean isInForeground() {
        return inForeground;
    }

    public boolean isActivityVisible() {
        return activityVisible;
    }

    /** Hands an intent that opened the game to the engine. */
    protected void handleIntent(Intent intent) {
        if (intent == null) return;
        // Turns the intent into a URI string on the calling thread, so only the string is passed
        // to the game thread.
        String uri = intent.toUri(0);
        runOnGameThread(() -> Sugar.onIntent(uri));
    }

    /** The game's local notification: the app schedules it. */
    public void scheduleNotification(int notificationId, int delaySeconds, String title, String text, boolean daily) {
    }

    /** Cancels the local notification of that id. */
    public void cancelNotification(int notificationId) {
    }

    public String getAppKey() {
        return "";
    }

    public String getChannelId() {
        return "";
    }

    public String getPlatformId() {
        return "";
    }

    /** Called by the engine to schedule a local notification. */
    public static void addLocalNotification(int id, int delaySeconds, String title, String text, boolean daily) {
        SugarActivity a = instance;
        if (a != null) a.runOnMainThread(() -> a.scheduleNotification(id, delaySeconds, title, text, daily));
    }

    /** Called by the engine to cancel a local notification. */
    public static void cancelLocalNotification(int id) {
        SugarActivity a = instance;
        if (a != null) a.runOnMainThread(() -> a.cancelNotification(id));
    }
}
