// Stand-in for the ad SDK's BannerAd (not served): load fills on the main looper unless StandInNetwork says it fails; once started and shown in a container, a loaded banner view is added there and displayed (one paid impression per loaded ad).
package banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import mediation.StandInNetwork;

public class BannerAd {
    private final Activity activity;
    private final String adUnit;
    private BannerListener listener;
    private boolean loaded;
    private boolean started;
    private boolean displayed;
    private ViewGroup container;
    private String placement;
    private View view;

    private BannerAd(Activity activity, String adUnit) {
        this.activity = activity;
        this.adUnit = adUnit;
    }

    public static BannerAd create(Activity activity, String adUnit) {
        return new BannerAd(activity, adUnit);
    }

    public void setListener(BannerListener listener) {
        this.listener = listener;
    }

    public void setEmbedded(boolean embedded) {
    }

    public void load() {
        boolean fail = StandInNetwork.takeLoadFailure();
        StandInNetwork.post(() -> {
            if (fail) {
                if (listener != null) listener.onAdFailedToLoad(adUnit, "No fill");
                return;
            }
            loaded = true;
            displayed = false;
            if (listener != null) listener.onAdLoaded();
            display();
        });
    }

    public void start() {
        started = true;
        display();
    }

    public boolean isReady() {
        return loaded;
    }

    public void show(ViewGroup container, String placement) {
        this.container = container;
        this.placement = placement;
        if (view != null) view.setVisibility(View.VISIBLE);
        display();
    }

    public void hide() {
        container = null;
        if (view != null) view.setVisibility(View.GONE);
    }

    private void display() {
        if (!loaded || !started || container == null || displayed) return;
        if (StandInNetwork.takeShowFailure()) {
            if (listener != null) listener.onAdDisplayFailed(adUnit, "Display failed");
            return;
        }
        if (view == null) {
            view = new View(activity);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        view.setVisibility(View.VISIBLE);
        displayed = true;
        if (listener != null) listener.onAdDisplayed();
        StandInNetwork.paidImpression("BANNER", placement);
    }
}
