// Stand-in for the ad SDK's RewardedAdListener (not served): rewarded ad events, all optional.
package mediation;

public abstract class RewardedAdListener {
    public void onAdLoaded() {}

    public void onAdLoadFailed(String mediation, String error) {}

    public void onAdDisplayed() {}

    public void onAdDisplayFailed(String mediation, String error) {}

    public void onAdClicked() {}

    public void onAdHidden() {}

    public void onUserRewarded(Reward reward) {}
}
