// Stand-in for the Cocos2d-x engine's activity: a frame layout holding the GL view, the engine's
// thread for runOnGLThread, and the native library load.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    private static Context sContext;
    private static boolean sLibraryLoaded;

    protected boolean nativeLibrariesLoaded;
    protected FrameLayout mFrameLayout;
    protected Cocos2dxGLSurfaceView mGLSurfaceView;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (Cocos2dxActivity.class) {
            if (!sLibraryLoaded) sLibraryLoaded = Cocos2dxEngine.loadLibrary();
        }
        nativeLibrariesLoaded = sLibraryLoaded;
        sContext = this;
        mFrameLayout = new FrameLayout(this);
        mGLSurfaceView = new Cocos2dxGLSurfaceView(this);
        mFrameLayout.addView(mGLSurfaceView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(mFrameLayout);
    }

    @Override
    protected void onDestroy() {
        mGLSurfaceView.onDestroy();
        super.onDestroy();
    }

    public Cocos2dxGLSurfaceView getGLSurfaceView() {
        return mGLSurfaceView;
    }

    public void runOnGLThread(Runnable runnable) {
        mGLSurfaceView.queueEvent(runnable);
    }
}
