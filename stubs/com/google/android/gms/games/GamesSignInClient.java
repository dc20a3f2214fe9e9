// Stand-in for Google Play Games' GamesSignInClient (not served): answers from PlayGamesStandIn.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GamesSignInClient {
    GamesSignInClient() {
    }

    public Task<AuthenticationResult> isAuthenticated() {
        return Tasks.forResult(new AuthenticationResult(PlayGamesStandIn.signedIn));
    }

    /** The sign-in prompt; the player's answer is PlayGamesStandIn.acceptSignIn. */
    public Task<AuthenticationResult> signIn() {
        PlayGamesStandIn.signInPrompts++;
        if (PlayGamesStandIn.signInFailure != null) {
            return Tasks.forException(PlayGamesStandIn.signInFailure);
        }
        if (PlayGamesStandIn.acceptSignIn) {
            PlayGamesStandIn.signedIn = true;
        }
        return Tasks.forResult(new AuthenticationResult(PlayGamesStandIn.signedIn));
    }
}
