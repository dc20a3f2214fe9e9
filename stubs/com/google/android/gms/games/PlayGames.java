// Stand-in for Google Play Games' PlayGames client factory (not served).
package com.google.android.gms.games;

import android.app.Activity;

/**
 * Each getter ignores its activity and throws until PlayGamesSdk.initialize has run.
 */
public final class PlayGames {
    private PlayGames() {
    }

    private static void checkInitialized() {
        if (!PlayGamesStandIn.initialized) {
            throw new IllegalStateException("PlayGamesSdk.initialize was not called");
        }
    }

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        checkInitialized();
        return new GamesSignInClient();
    }

    public static SnapshotsClient getSnapshotsClient(Activity activity) {
        checkInitialized();
        return new SnapshotsClient();
    }

    public static AchievementsClient getAchievementsClient(Activity activity) {
        checkInitialized();
        return new AchievementsClient();
    }
}
