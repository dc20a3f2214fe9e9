// Stand-in for Google Play Games' PlayGamesSdk (not served).
package com.google.android.gms.games;

import android.content.Context;

public final class PlayGamesSdk {
    private PlayGamesSdk() {
    }

    public static void initialize(Context context) {
        PlayGamesStandIn.initialized = true;
    }
}
