/*
 * Registers itself with EventListenerHelper whenever an ad opens; subclasses implement the
 * remaining callbacks.
 */
package admob.adapter;

/**
 * Ad opened event adapter
 */
public abstract class AdOpenedAdapter implements AdEventListener2 {
    @Override
    public void onAdOpened() {
        EventListenerHelper.setListener(this);
    }
}
