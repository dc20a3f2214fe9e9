/*
 * Static entry points, one for each lifecycle event from create through destroy, plus save-state,
 * restart and low memory. Each takes the LifecycleListener for that event, and the class is
 * abstract, so it is not instantiated.
 */
package app.lifecycle;

public abstract class LifecycleDispatcher {

    public static void dispatchCreate(LifecycleListener listener) {

    }

    public static void dispatchStart(LifecycleListener listener) {

    }

    public static void dispatchResume(LifecycleListener listener) {

    }

    public static void dispatchPause(LifecycleListener listener) {

    }

    public static void dispatchStop(LifecycleListener listener) {

    }

    public static void dispatchDestroy(LifecycleListener listener) {

    }

    public static void dispatchSaveState(LifecycleListener listener) {

    }

    public static void dispatchRestart(LifecycleListener listener) {

    }

    public static void dispatchLowMemory(LifecycleListener listener) {

    }
}
