// Stand-in for the ad SDK's FullscreenAd (not served): load fills on the main looper unless StandInNetwork says it fails; show posts displayed (one paid impression) and the ad closes with StandInNetwork.closeShowing.
package fullscreen;

import android.app.Activity;
import android.os.Bundle;

import ads.sdk.SdkCore;
import mediation.StandInNetwork;

public class FullscreenAd {
    private final String adUnit;
    private FullscreenListener listener;
    private boolean ready;

    private FullscreenAd(Activity activity, String adUnit) {
        this.adUnit = adUnit;
    }

    public static FullscreenAd create(Activity activity, String adUnit) {
        return new FullscreenAd(activity, adUnit);
    }

    public void setListener(FullscreenListener listener) {
        this.listener = listener;
    }

    public void load() {
        boolean fail = StandInNetwork.takeLoadFailure();
        StandInNetwork.post(() -> {
            if (fail) {
                listener.onAdFailedToLoad(adUnit, "No fill");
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
                listener.onAdDisplayFailed(adUnit, "Display failed");
                return;
            }
            listener.onAdDisplayed();
            StandInNetwork.paidImpression("INTER", placement);
            StandInNetwork.setShowing(listener::onAdClosed);
        });
    }

    /** Logs a show that could not happen ("Ad_Show" with the reason as the limitation). */
    public void reportShowFailure(String placement, String reason) {
        Bundle bundle = new Bundle();
        bundle.putString("AdFormat", "interstitial");
        bundle.putString("Placement", placement);
        bundle.putString("Limitation", reason);
        SdkCore.getInstance().logEvent("Ad_Show", bundle);
    }
}
