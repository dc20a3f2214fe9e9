package admob.adapter;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the level the SDK was last given, saved in "OxSDK_game_level". A level set before init is
 * saved when init runs.
 */
public class GameLevelStore {
    private static GameLevelStore instance;
    private SharedPreferences prefs;
    /**
     * -1 means no level has been set or loaded.
     */
    private int gameLevel = -1;

    public static synchronized GameLevelStore getInstance() {
        if (instance == null) {
            instance = new GameLevelStore();
        }
        return instance;
    }

    public void init(Context context) {
        // Only the first init opens the prefs; later calls change nothing.
        if (prefs != null) return;
        prefs = context.getApplicationContext().getSharedPreferences("OxSDK_game_level", Context.MODE_PRIVATE);
        // A level set before init (0 or more) replaces the saved one and is written now. Otherwise
        // the saved level is loaded.
        if (gameLevel >= 0) setGameLevel(gameLevel);
        else gameLevel = prefs.getInt("game_level", -1);
    }

    public void setGameLevel(int level) {
        gameLevel = level;
        if (prefs != null) {
            prefs.edit().putInt("game_level", level).apply();
        }
    }
}
