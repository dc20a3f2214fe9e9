package base;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Base of the game's activity: gives the shell the two threads it posts to, the engine's thread
 * and the main thread.
 */
public class SugarBaseActivity extends Cocos2dxActivity {

    public void runOnGameThread(Runnable runnable) {
        // Cocos2d-x runs engine code on its GL thread, so calls into the engine are posted here.
        runOnGLThread(runnable);
    }

    public void runOnMainThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
