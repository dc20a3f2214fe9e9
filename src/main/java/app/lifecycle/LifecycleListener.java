/*
 * Callbacks for each lifecycle event, including state saving, low memory and configuration change.
 */
package app.lifecycle;

public interface LifecycleListener {

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onSaveState();

    void onRestart();

    void onLowMemory();

    void onConfigChanged();
}
