/*
 * Connects the game to Google Play Games: it signs the player in, loads and saves one snapshot
 * named "gamedata", deletes that snapshot, and unlocks or shows achievements. initialize builds
 * one shared instance from the activity. Its constructor checks authentication and opens the
 * sign-in dialog only when the player is not signed in, at most three times in total, counted in
 * private SharedPreferences. Once signed in, the snapshot is read and its bytes and progress value
 * go to native callbacks on the main thread. A save needs signedIn to be true first and reports an
 * outcome code to onGameDataSaved.
 */
package com.teltano.pgs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import base.SugarBaseActivity;

import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.safedk.android.utils.Logger;
import com.teltano.stats.Stats;
import com.teltano.sugar.SugarActivity;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class GoogleGameService {
    /**
     * The single shared instance, null until initialize runs; every static entry point returns
     * early or reports failure while it is null.
     */
    private static GoogleGameService instance;

    /**
     * Held weakly so this long-lived object does not keep a destroyed activity alive, which means
     * each get() may return null.
     */
    private final WeakReference activityRef;
    /**
     * The application context outlives the activity, so SharedPreferences stay reachable after the
     * activity is gone.
     */
    private final Context appContext;
    private final AchievementsClient achievementsClient;
    private final GamesSignInClient signInClient;
    private final  SnapshotsClient snapshotsClient;
    /**
     * Set to true only in onSignedIn and never reset; writeGameData refuses to save while it is
     * false.
     */
    private boolean signedIn;

    private GoogleGameService(SugarActivity activity) {
        activityRef = new WeakReference(activity);
        appContext=activity.getApplicationContext();



        snapshotsClient=PlayGames.getSnapshotsClient(activity);
        achievementsClient =PlayGames.getAchievementsClient(activity);
        signInClient = PlayGames.getGamesSignInClient(activity);
        // The check is asynchronous, so signedIn stays false until the callback runs, and a save
        // requested before then is refused with code 3.
        signInClient.isAuthenticated().addOnCompleteListener(task -> onAuthCheckComplete(task));

    }
    /**
     * Only an authenticated result continues to the load; a declined or failed sign-in leaves
     * signedIn false and saves are then refused with code 3.
     */
    private void onSignInComplete(Task task) {
        if (!task.isSuccessful()) {
            return;
        }
        AuthenticationResult result = (AuthenticationResult) task.getResult();
        if (result.isAuthenticated()) {
            onSignedIn();
        }
    }
    private void onAuthCheckComplete(Task task) {
        if (!task.isSuccessful()) {
            log( "check isAuthenticated failed");
            return;
        }
        AuthenticationResult result = (AuthenticationResult) task.getResult();
        log("isAuthenticated => " + result.isAuthenticated());
        if (result.isAuthenticated()) {
            onSignedIn();
        } else {
            // The count is raised before the dialog opens, so a dismissed dialog still counts;
            // with a limit of 3, prompts stop after the third one.
            if (shouldPromptSignIn()) {
                incrementSignInPrompt();
                Stats.onEvent("PGS_sign_pop");
                signInClient.signIn().addOnCompleteListener(signInTask -> onSignInComplete(signInTask));
            }
        }
    }

    public static void deleteGameData(){
        
        if(instance!=null){
            instance.deleteSavedGame();
        }
    }
    /**
     * PlayGamesSdk must be initialized before the constructor fetches the clients; later calls are
     * ignored, so the first activity passed stays the one referenced.
     */
    public static void initialize(SugarActivity activity) {
        if (instance == null) {
            log("initialize Play GameServices");
            PlayGamesSdk.initialize(activity);
            instance = new GoogleGameService(activity);
        }
    }
    public static boolean isSignedIn() {
        if (instance == null) {
            return false;
        }
        return instance.signedIn;
    }
    private static void log(String msg) {
    }
    private static void reportLoadFailure(int error) {
        GoogleGameService.onGameDataLoadFail(error);
    }
    private static void reportLoadSuccess(int progress, byte[] data) {
        GoogleGameService.onGameDataLoadSucc(progress, data);
    }
    private static void onDeleteComplete(Task task) {
        log("delete saved game => " + (task.isSuccessful() ? task.getResult() : task.getException()));
    }
    /**
     * With no instance, -2 goes straight to the native load-failure callback on the calling
     * thread; otherwise the result of the write only reaches onGameDataSaved.
     */
    public static void saveGameData(int progress, byte[] data) {
        if (instance == null) {
            onGameDataLoadFail(-2);
            return;
        }
        instance.writeGameData(progress, data);
    }
    public static void showAchievementUI() {
        if (instance == null) {
            log("not initialized");
            return;
        }
        Activity activity = (Activity) instance.activityRef.get();
        if (activity == null) {
            return;
        }
        log("showAchievementUI");
        // The intent arrives asynchronously and is started on the activity captured here; any
        // throwable from starting it is caught in startAchievementsIntent.
        instance.achievementsClient.getAchievementsIntent().addOnSuccessListener( intent -> GoogleGameService.startAchievementsIntent(activity, intent));
    }
    public static void unlockAchievement(String key) {
        if (instance == null) {
            log( "not initialized");
            return;
        }
        log("unlockAchievement " + key);
        instance.achievementsClient.unlock(key);
    }

    private static void startAchievementsIntent(Activity activity, Intent intent) {
        log("getAchievementsIntent => " + intent);

        try {

            safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(activity, intent, 0);
        } catch (Throwable th) {
            log(("can't start AchievementsIntent: " + th));
        }
    }
    private void deleteSavedGame() {
        // Passing false means a missing snapshot is not created, so deleting a save that does not
        // exist does nothing.
        snapshotsClient.open("gamedata", false, 4).addOnSuccessListener( dataOrConflict -> onSnapshotOpenedForDelete(dataOrConflict));
    }
    private SharedPreferences getPrefs() {
        return this.appContext.getSharedPreferences("gameservice", Context.MODE_PRIVATE);
    }
    private int getSignInPromptCount() {
        return getPrefs().getInt("prompt_sign_in", 0);
    }
    private void incrementSignInPrompt() {
        // Reads the count and then writes count plus one; apply stores it asynchronously.
        getPrefs().edit().putInt("prompt_sign_in", getSignInPromptCount() + 1).apply();
    }
    private boolean isFirstSignIn() {
        // Defaults to true, so the PGS_sign_in event is sent only on the first sign-in ever
        // recorded on this device.
        return getPrefs().getBoolean("first_sign_in", true);
    }
    /**
     * Implemented in native code; loads reach them on the main thread through runOnActivity,
     * except for the -2 path in saveGameData.
     */
    private static native void onGameDataLoadFail(int error);
    private static native void onGameDataLoadSucc(int progress, byte[] data);
    /**
     * Save codes: 0 committed, 1 open or commit failed, 2 no snapshot data, 3 not signed in.
     */
    private void onGameDataSaved(int error) {
        log("GameDataSaved =>" + error);
    }
    private void onSignedIn() {
        log("Signed in");
        this.signedIn = true;
        if (isFirstSignIn()) {
            Stats.onEvent("PGS_sign_in");
            setFirstSignIn(false);
        }

        // Every sign-in starts a load, so the native side receives the saved data without asking
        // for it.
        openGameDataForRead();
    }
    private void openGameDataForRead() {
        // Passing true creates the snapshot if it is missing, so a fresh account gets empty data
        // rather than a failure.
        snapshotsClient.open("gamedata", true, 4).addOnCompleteListener( task -> onSnapshotOpenedForRead(task));
    }

    private void runOnActivity(Runnable runnable) {
        // The cast requires the referenced activity to be a SugarActivity; when the activity has
        // been collected, the runnable is dropped and never runs.
        SugarBaseActivity activity = (SugarActivity) this.activityRef.get();
        if (activity == null) {
            log("Activity has been destroyed");
        } else {
            activity.runOnMainThread(runnable);
        }
    }
    private void writeGameData(int progress, byte[] data) {
        if (!this.signedIn) {
            onGameDataSaved(3);
        } else {
            // Each save opens the snapshot again; data and progress are captured by the listener
            // until the open finishes.
            snapshotsClient.open("gamedata", true, 4).addOnSuccessListener( dataOrConflict -> onSnapshotOpenedForWrite(data, progress, dataOrConflict))
            .addOnFailureListener( e -> onSnapshotOpenFailed(e));
        }
    }
    private void postLoadFailure(int error) {
        runOnActivity(() -> reportLoadFailure(error));
    }
    private void postLoadSuccess(int progress, byte[] data) {
        runOnActivity(() -> reportLoadSuccess(progress, data));
    }
    private boolean shouldPromptSignIn() {
        return getSignInPromptCount() < 3;
    }
    private void onCommitComplete(Task task) {
        onGameDataSaved(task.isSuccessful() ? 0 : 1);
    }
    private void onSnapshotOpenedForDelete(SnapshotsClient.DataOrConflict dataOrConflict) {
        Snapshot snapshot = (Snapshot) dataOrConflict.getData();
        if (snapshot == null) {
            return;
        }
        SnapshotMetadata metaData = snapshot.getMetadata();
        snapshotsClient.delete(metaData).addOnCompleteListener( task -> onDeleteComplete(task));
    }
    private void onSnapshotOpenedForWrite(byte[] data, int progress, SnapshotsClient.DataOrConflict dataOrConflict) {
        Snapshot snapshot = (Snapshot) dataOrConflict.getData();
        if (snapshot == null) {
            onGameDataSaved(2);
            return;
        }
        snapshot.getSnapshotContents().writeBytes(data);
        // Progress is stored as the snapshot's progress value; the read path returns it as a long
        // cast to int.
        SnapshotMetadataChange metadataChange = (new SnapshotMetadataChange.Builder()).setProgressValue(progress).build();
        snapshotsClient.commitAndClose(snapshot, metadataChange).addOnCompleteListener( task -> onCommitComplete(task));
    }
    private void onSnapshotOpenFailed(Exception e) {
        log("Failed to open snapshot: " + e.getMessage());
        onGameDataSaved(1);
    }
    /**
     * Load codes: 1 open or read failed, 2 null result or unresolved conflict, -1 no snapshot; on
     * success the progress and bytes are passed on.
     */
    private void onSnapshotOpenedForRead(Task task) {
        if (!task.isSuccessful()) {
            postLoadFailure(1);
            return;
        }
        SnapshotsClient.DataOrConflict dataOrConflict = (SnapshotsClient.DataOrConflict) task.getResult();
        if (dataOrConflict == null || dataOrConflict.isConflict()) {
            log("data conflict");
            postLoadFailure(2);
            return;
        }

        Snapshot snapshot = (Snapshot) dataOrConflict.getData();
        if (snapshot == null) {
            postLoadFailure(-1);
            return;
        }
        try {
            byte[] data = snapshot.getSnapshotContents().readFully();
            postLoadSuccess((int) snapshot.getMetadata().getProgressValue(), data);
        } catch (IOException e) {
            log("read data error:" + e.getMessage());
            postLoadFailure(1);
        }
        // The snapshot is only read, so it is discarded instead of committed; this runs after a
        // success or an IOException but not after the early returns.
        snapshotsClient.discardAndClose(snapshot);
    }
    void setFirstSignIn(boolean firstSignIn) {
        getPrefs().edit().putBoolean("first_sign_in", firstSignIn).apply();
    }

    /**
     * Logs the call, then starts the intent with the given request code; a null intent is skipped.
     */
    public static void safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
