/*
 * Keeps a weak reference to the most recently resumed activity. startTracking seeds it and
 * registers the single instance for the application's lifecycle callbacks on its first call only.
 * Later resumes replace the reference, and destroying that activity clears it.
 */
package t0;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Follows the app's resumed activity once tracking starts.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static ActivityTracker instance;
    /**
     * Weak, so a finished activity can still be collected; it starts empty, so get() returns null
     * before tracking.
     */
    private WeakReference<Activity> current = new WeakReference<>(null);
    private boolean tracking;

    public static synchronized ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    public void startTracking(Activity activity) {
        current = new WeakReference<>(activity);
        // The flag stops repeated calls from registering this listener more than once.
        if (!tracking) {
            tracking = true;
            activity.getApplication().registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed activity is the tracked one, so destroying an older
        // activity keeps the current reference.
        if (current.get() == activity) current.clear();
    }
}
