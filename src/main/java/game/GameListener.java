package game;

import com.teltano.sugar.SugarActivity;

import java.lang.ref.WeakReference;

/**
 * The game's listener that the activity registers with the framework.
 */
public class GameListener {
    /**
     * Held weakly so the listener never keeps a finished activity alive.
     */
    private final WeakReference<SugarActivity> activityRef;

    public GameListener(SugarActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }
}
