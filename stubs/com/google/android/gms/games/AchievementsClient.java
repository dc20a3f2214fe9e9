// Stand-in for Google Play Games' AchievementsClient (not served): unlocks kept in PlayGamesStandIn.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Its intent action is invented; the SDK's intent opens the achievements screen.
 */
public class AchievementsClient {
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.stand_in.ACHIEVEMENTS";

    AchievementsClient() {
    }

    public Task<Intent> getAchievementsIntent() {
        if (!PlayGamesStandIn.signedIn) {
            return Tasks.forException(new IllegalStateException("not signed in"));
        }
        return Tasks.forResult(new Intent(ACTION_SHOW_ACHIEVEMENTS));
    }

    public void unlock(String id) {
        if (PlayGamesStandIn.signedIn) {
            PlayGamesStandIn.unlocked.add(id);
        }
    }
}
