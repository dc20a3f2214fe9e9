// Part of the Google Play Games stand-in (not served): the player's account, saved games and
// achievements in memory; a test sets the sign-in answer and the failures.
package com.google.android.gms.games;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class PlayGamesStandIn {
    static boolean initialized;
    /** Whether the player is signed in (the silent check's answer). */
    public static boolean signedIn;
    /** The player's answer to the sign-in prompt. */
    public static boolean acceptSignIn;
    /** How many times the sign-in prompt was shown. */
    public static int signInPrompts;
    /** When set, the sign-in prompt fails with it. */
    public static Exception signInFailure;
    /** When set, opening a saved game fails with it. */
    public static Exception openFailure;
    /** When set, committing a saved game fails with it. */
    public static Exception commitFailure;
    /** When set, deleting a saved game fails with it. */
    public static Exception deleteFailure;
    /** When set, opening a saved game reports an unresolved conflict. */
    public static boolean conflict;
    /** Achievement ids unlocked. */
    public static final Set<String> unlocked = new LinkedHashSet<>();

    static final class Saved {
        final byte[] data;
        final long progress;

        Saved(byte[] data, long progress) {
            this.data = data;
            this.progress = progress;
        }
    }

    static final Map<String, Saved> snapshots = new HashMap<>();
    /** Names of the saved games opened and not yet closed; such a game can't be opened again. */
    static final Set<String> opened = new HashSet<>();

    private PlayGamesStandIn() {
    }

    public static void reset() {
        initialized = false;
        signedIn = false;
        acceptSignIn = false;
        signInFailure = null;
        signInPrompts = 0;
        openFailure = null;
        commitFailure = null;
        deleteFailure = null;
        conflict = false;
        unlocked.clear();
        snapshots.clear();
        opened.clear();
    }

    public static void put(String name, byte[] data, long progress) {
        snapshots.put(name, new Saved(data.clone(), progress));
    }

    /** The committed bytes of a saved game, or null. */
    public static byte[] data(String name) {
        Saved s = snapshots.get(name);
        return s == null ? null : s.data.clone();
    }

    /** The committed progress of a saved game, or -1. */
    public static long progress(String name) {
        Saved s = snapshots.get(name);
        return s == null ? -1 : s.progress;
    }
}
