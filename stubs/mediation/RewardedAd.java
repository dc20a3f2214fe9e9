// Stand-in for the ad SDK's RewardedAd (not served): load fills on the main looper unless StandInNetwork says it fails; show posts displayed (one paid impression); StandInNetwork.closeShowing ends the video: rewarded, then hidden.
package mediation;

import android.app.Activity;

public class RewardedAd {
    private final String adUnit;
    private RewardedAdListener listener;
    private boolean ready;

    private RewardedAd(Activity activity, String adUnit) {
        this.adUnit = adUnit;
    }

    public static RewardedAd create(Activity activity, String adUnit) {
        return new RewardedAd(activity, adUnit);
    }

    public void setListener(RewardedAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        boolean fail = StandInNetwork.takeLoadFailure();
        StandInNetwork.post(() -> {
            if (fail) {
                listener.onAdLoadFailed(StandInNetwork.networkName, "No fill");
            } else {
                ready = true;
                listener.onAdLoaded();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(String placement) {
        ready = false;
        boolean fail = StandInNetwork.takeShowFailure();
        StandInNetwork.post(() -> {
            if (fail) {
                listener.onAdDisplayFailed(StandInNetwork.networkName, "Display failed");
                return;
            }
            listener.onAdDisplayed();
            StandInNetwork.paidImpression("REWARDED", placement);
            StandInNetwork.setShowing(() -> {
                listener.onUserRewarded(new Reward("reward", 1));
                listener.onAdHidden();
            });
        });
    }
}
