/*
 * Checks the GoogleGameService Play Games bridge under Robolectric. Each test sets
 * PlayGamesStandIn's flags for sign-in, saved-game, delete and achievement outcomes, then launches
 * MainActivity one or more times. It compares the sorted onGameData and PGS_ event calls that
 * reached Cocos2dxEngine. The service is held in a static field, so start() clears it to make each
 * launch begin afresh, while what the app remembers between launches carries over: the prompt
 * count and whether the first sign-in was already reported. Every action is followed by settle(),
 * because results arrive on both the main looper and the GL view's looper.
 */
package com.teltano.pgs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cc.nornevia.diffs.drama.MainActivity;

import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.PlayGamesStandIn;

import org.cocos2dx.lib.Cocos2dxEngine;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoogleGameServiceTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // Resets flags and saved data, so each test starts not signed in, with no saved game and
        // no prompt shown yet.
        PlayGamesStandIn.reset();
    }

    /** A launch of the app; the service is per process, so each launch here starts it afresh. */
    private void start() {
        // Clearing the static field by reflection is what turns each call into a new launch; this
        // relies on the field being named instance.
        ReflectionHelpers.setStaticField(GoogleGameService.class, "instance", null);
        Cocos2dxEngine.clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    private void settle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(activity.getGLSurfaceView().getGLLooper()).idle();
        }
    }

    /** What the engine received from Play Games and its events, sorted (they come on two threads). */
    private List<String> engine() {
        List<String> calls = new ArrayList<>();
        for (String call : Cocos2dxEngine.calls()) {
            if (call.startsWith("onGameData") || call.startsWith("reportSNEvent(PGS_")) {
                calls.add(call);
            }
        }
        // Because of the sort, the expected lists below follow alphabetical order, not arrival
        // order: onGameData comes before reportSNEvent, and PGS_sign_in comes before PGS_sign_pop.
        Collections.sort(calls);
        return calls;
    }

    @Test
    public void signedInPlayerGetsSavedGameAndFirstSignInEventOnce() {
        PlayGamesStandIn.signedIn = true;
        PlayGamesStandIn.put("gamedata", "level-7".getBytes(), 7);
        start();
        // The first launch passes the save's progress 7 and its bytes to the engine and reports
        // PGS_sign_in.
        assertEquals(List.of("onGameDataLoadSucc(7, level-7)", "reportSNEvent(PGS_sign_in)"), engine());
        start();
        // The second launch loads again but does not repeat the first-sign-in event.
        assertEquals(List.of("onGameDataLoadSucc(7, level-7)"), engine());
        // A player who is already signed in is never prompted.
        assertEquals(0, PlayGamesStandIn.signInPrompts);
    }

    @Test
    public void signInPromptIsShownAtMostThreeTimesEvenWhenDismissed() {
        for (int i = 0; i < 4; i++) {
            start();
            // Launches 0 to 2 each show the prompt and report PGS_sign_pop; the fourth shows
            // nothing. The cap of three holds across launches even though every prompt was
            // dismissed.
            assertEquals(i < 3 ? List.of("reportSNEvent(PGS_sign_pop)") : List.of(), engine());
        }
        assertEquals(3, PlayGamesStandIn.signInPrompts);
    }

    @Test
    public void failedSignInPromptLeavesThePlayerSignedOut() {
        PlayGamesStandIn.signInFailure = new IllegalStateException("network");
        start();
        // The prompt still counts as shown, but the failure leaves no sign-in event behind.
        assertEquals(List.of("reportSNEvent(PGS_sign_pop)"), engine());
        assertFalse(GoogleGameService.isSignedIn());
    }

    @Test
    public void acceptedPromptSignsInAndLoads() {
        PlayGamesStandIn.acceptSignIn = true;
        start();
        // Accepting the prompt signs in and loads a save that does not exist yet, which arrives as
        // progress 0 with empty data.
        assertEquals(List.of("onGameDataLoadSucc(0, )", "reportSNEvent(PGS_sign_in)", "reportSNEvent(PGS_sign_pop)"), engine());
    }

    @Test
    public void saveWritesOnlyWhenSignedInAndWithoutConflict() {
        start(); // prompt dismissed: not signed in, save refused (3)
        GoogleGameService.saveGameData(3, "a".getBytes());
        settle();
        // Nothing is written to the gamedata slot.
        assertNull(PlayGamesStandIn.data("gamedata"));

        PlayGamesStandIn.signedIn = true;
        start();
        GoogleGameService.saveGameData(9, "level-9".getBytes());
        settle();
        assertArrayEquals("level-9".getBytes(), PlayGamesStandIn.data("gamedata"));
        // Once signed in, a save writes both the bytes and the progress value 9.
        assertEquals(9, PlayGamesStandIn.progress("gamedata"));

        PlayGamesStandIn.conflict = true; // open gives no snapshot (2)
        GoogleGameService.saveGameData(10, "level-10".getBytes());
        settle();
        // The save made during the conflict is dropped: progress stays at 9, not 10.
        assertEquals(9, PlayGamesStandIn.progress("gamedata"));
    }

    @Test
    public void loadFailuresReportTheirCodes() {
        PlayGamesStandIn.signedIn = true;
        PlayGamesStandIn.openFailure = new IllegalStateException("offline");
        start();
        // A failed open on load is reported as onGameDataLoadFail(1), while sign-in itself still
        // succeeds.
        assertEquals(List.of("onGameDataLoadFail(1)", "reportSNEvent(PGS_sign_in)"), engine());
        PlayGamesStandIn.openFailure = null;
        PlayGamesStandIn.conflict = true;
        start();
        ReflectionHelpers.setStaticField(GoogleGameService.class, "instance", null);
        GoogleGameService.saveGameData(1, new byte[0]); // never initialized
        // The conflict makes the load fail with 2. The save made after the instance is cleared
        // reports -2 without any settle(), so it must arrive synchronously.
        assertEquals(List.of("onGameDataLoadFail(-2)", "onGameDataLoadFail(2)"), engine());
    }

    @Test
    public void deleteRemovesSavedGameAndAFailedDeleteKeepsIt() {
        PlayGamesStandIn.signedIn = true;
        PlayGamesStandIn.put("gamedata", "x".getBytes(), 1);
        start();
        PlayGamesStandIn.deleteFailure = new IllegalStateException("network");
        GoogleGameService.deleteGameData();
        settle();
        // A failing delete leaves the bytes in place; once the failure flag is cleared, the second
        // delete removes the slot.
        assertArrayEquals("x".getBytes(), PlayGamesStandIn.data("gamedata"));
        PlayGamesStandIn.deleteFailure = null;
        GoogleGameService.deleteGameData();
        settle();
        assertNull(PlayGamesStandIn.data("gamedata"));
    }

    @Test
    public void achievementsScreenAndUnlock() {
        PlayGamesStandIn.signedIn = true;
        start();
        GoogleGameService.showAchievementUI();
        settle();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The achievements screen is started for a result on the activity, with the
        // show-achievements action.
        assertEquals(AchievementsClient.ACTION_SHOW_ACHIEVEMENTS, started.getAction());
        GoogleGameService.unlockAchievement("ach_first_find");
        // No settle() runs before this check, so the unlock must reach Play Games synchronously.
        assertEquals(List.of("ach_first_find"), new ArrayList<>(PlayGamesStandIn.unlocked));
    }
}
