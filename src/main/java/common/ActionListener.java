package common;

/**
 * Told of each ad that was shown, per format ("inter" or "reward").
 */
public interface ActionListener {
    void onAdShown(String format);

    /**
     * Takes the same format names as onAdShown.
     */
    void checkCpeEvents(String format, int count);
}
