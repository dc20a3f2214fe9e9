// Stand-in for the AppLovin SDK's MaxAdFormat (not served): the banner format and its adaptive size in dp.
package com.applovin.mediation;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat(50, 90);

    private final int minHeightDp;
    private final int maxHeightDp;

    private MaxAdFormat(int minHeightDp, int maxHeightDp) {
        this.minHeightDp = minHeightDp;
        this.maxHeightDp = maxHeightDp;
    }

    /** Full screen width; height 15% of the width, kept between the format's minimum and maximum. */
    public AppLovinSdkUtils.Size getAdaptiveSize(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int widthDp = Math.round(dm.widthPixels / dm.density);
        int heightDp = Math.max(minHeightDp, Math.min(maxHeightDp, Math.round(widthDp * 0.15f)));
        return new AppLovinSdkUtils.Size(widthDp, heightDp);
    }
}
