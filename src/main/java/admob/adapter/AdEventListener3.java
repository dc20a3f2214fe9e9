/*
 * Ad callback base class. Subclasses must handle errors and named events that carry JSON strings,
 * and every other callback does nothing by default.
 */
package admob.adapter;

/**
 * Listener for ad callbacks
 */
public abstract class AdEventListener3 {

    public void onAdDisplayed() { }

    public void onAdClicked() { }

    /**
     * Trigger on ad hidden
     */
    public void onAdHidden() { }

    public abstract void onAdError(String message, String extra);

    public abstract void onAdEvent(String name, String json);

    public void onRewarded() { }

    public void onAdCompleted() { }
}
