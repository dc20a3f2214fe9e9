package l0;

/** Told once when the native interstitial screen closes. */
public interface NativeInterstitialCallback {
    /**
     * No result is passed; the outcome must be tracked elsewhere.
     */
    void onClosed();
}
