// Stand-in for the ad SDK's FullscreenListener (not served): full-screen ad events, all optional.
package fullscreen;

public abstract class FullscreenListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(String adUnit, String message) {}

    public void onAdDisplayed() {}

    public void onAdDisplayFailed(String adUnit, String message) {}

    public void onAdClicked() {}

    public void onAdClosed() {}
}
