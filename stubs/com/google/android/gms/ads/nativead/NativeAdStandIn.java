// Part of the Google Mobile Ads stand-in (not served): the native ads the "ad server" has for each ad unit.
// A test queues them; a load with nothing queued gets no fill.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.AdListener;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public final class NativeAdStandIn {
    private static final Map<String, ArrayDeque<NativeAd>> served = new HashMap<>();

    private NativeAdStandIn() {
    }

    public static void reset() {
        served.clear();
    }

    public static void serve(String adUnitId, NativeAd ad) {
        served.computeIfAbsent(adUnitId, k -> new ArrayDeque<>()).add(ad);
    }

    /** The next ad for the unit, bound to the loader's listener, or null (no fill). */
    public static NativeAd take(String adUnitId, AdListener listener) {
        ArrayDeque<NativeAd> ads = served.get(adUnitId);
        NativeAd ad = ads == null ? null : ads.poll();
        if (ad != null) ad.listener = listener;
        return ad;
    }
}
