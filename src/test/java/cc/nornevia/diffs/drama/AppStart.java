/*
 * Starts the app the way a launcher would and prints the application, the activity, its view tree,
 * the frame rate, the ad provider state and every call the engine received, without asserting
 * anything.
 */
package cc.nornevia.diffs.drama;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import org.cocos2dx.lib.Cocos2dxEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android does (GameApp, then MainActivity from the launcher) and prints what
 * came up. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        GameApp app = (GameApp) RuntimeEnvironment.getApplication();
        // Printed before any activity exists, so the ad SDK flag reflects application start alone.
        System.out.println("Application: " + app.getClass().getName() + ", ad SDK enabled: " + app.adSdk.isEnabled());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Runs main-looper work due within 3 seconds, then the GL thread's looper, so delayed
        // startup tasks and renderer calls have happened before anything is printed.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        shadowOf(activity.getGLSurfaceView().getGLLooper()).idle();
        System.out.println("Activity: " + activity.getClass().getName() + ", task root: " + activity.isTaskRoot()
                + ", native library loaded: " + (Cocos2dxEngine.lastArgs("onIntent") != null));
        System.out.println("Views:");
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
        System.out.println("Frame rate: " + activity.getGLSurfaceView().getFPS() + " fps");
        System.out.println("Ad provider: " + activity.getAdProvider().getClass().getName()
                + ", ads initialized: " + activity.getAdProvider().isInitialized());
        System.out.println("Engine received:");
        for (String call : Cocos2dxEngine.calls()) System.out.println("  " + call);
    }

    /**
     * Prints a view with its size, marks it hidden unless it is VISIBLE, then prints its children
     * depth-first, indented two more spaces per level.
     */
    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getName() + " " + view.getWidth() + "x" + view.getHeight()
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
