// Stand-in for the Google Mobile Ads SDK's NativeAdOptions (not served): the adapter asks for the defaults.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
