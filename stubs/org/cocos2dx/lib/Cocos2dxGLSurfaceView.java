// Stand-in for the Cocos2d-x GL view: no rendering; it keeps the frame rate it is given and runs
// queued events on its own engine thread, as the GL thread does.
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;

public class Cocos2dxGLSurfaceView extends View {
    private final HandlerThread glThread = new HandlerThread("GLThread");
    private final Handler glHandler;
    private int fps;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        glThread.start();
        glHandler = new Handler(glThread.getLooper());
    }

    public void setFPS(int fps) {
        this.fps = fps;
    }

    public int getFPS() {
        return fps;
    }

    public void queueEvent(Runnable r) {
        glHandler.post(r);
    }

    /** The engine thread's looper, so a caller can wait for queued events. */
    public Looper getGLLooper() {
        return glThread.getLooper();
    }

    void onDestroy() {
        glThread.quitSafely();
    }
}
