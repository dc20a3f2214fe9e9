// Stand-in for the ad SDK's BannerListener (not served): banner events, all optional.
package banner;

public abstract class BannerListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(String adUnit, String message) {}

    public void onAdClicked() {}

    public void onAdClosed() {}

    public void onAdDisplayFailed(String adUnit, String message) {}

    public void onAdDisplayed() {}

    public void onAdCollapsed() {}

    public void onAdExpanded() {}
}
