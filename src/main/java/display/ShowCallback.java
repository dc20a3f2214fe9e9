package display;

/**
 * Called when the consent form or dialog is closed.
 */
public interface ShowCallback {
    /**
     * Tests count these calls to check that each close is reported once.
     */
    void onDismiss();
}
