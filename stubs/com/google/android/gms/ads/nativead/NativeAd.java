// Stand-in for the Google Mobile Ads SDK's nativead.NativeAd (not served): a loaded native ad's assets. An asset
// the served ad does not override is absent; the AdLoader that served the ad hears its clicks and impressions.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;

import java.util.Collections;
import java.util.List;

public abstract class NativeAd {
    AdListener listener;

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();

        public abstract double getScale();
    }

    public abstract static class AdChoicesInfo {
        public abstract CharSequence getText();

        public abstract List<Image> getImages();
    }

    public Bundle getExtras() { return new Bundle(); }
    public String getHeadline() { return null; }
    public String getBody() { return null; }
    public String getCallToAction() { return null; }
    public Image getIcon() { return null; }
    public Double getStarRating() { return null; }
    public String getAdvertiser() { return null; }
    public String getPrice() { return null; }
    public String getStore() { return null; }
    public List<Image> getImages() { return Collections.emptyList(); }
    public AdChoicesInfo getAdChoicesInfo() { return null; }

    /** The user tapped the rendered ad. */
    public void performClick(Bundle clickData) {
        if (listener != null) listener.onAdClicked();
    }

    /** The rendered ad was seen. */
    public void recordImpression(Bundle impressionData) {
        // Returns nothing here, while the SDK's recordImpression returns a boolean.
        if (listener != null) listener.onAdImpression();
    }
}
