// Stand-in for the Google Mobile Ads SDK's AdView (not served): a banner view whose load fills on the main looper (loaded, then an impression) unless AdsStandIn says it fails.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /**
     * Loads without size or unit id; the real AdView throws.
     */
    public void loadAd(AdRequest adRequest) {
        AdsStandIn.load(error -> adListener.onAdFailedToLoad(error), () -> {
            adListener.onAdLoaded();
            adListener.onAdImpression();
        });
    }
}
