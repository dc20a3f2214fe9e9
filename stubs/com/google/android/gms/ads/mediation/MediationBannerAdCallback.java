// Stand-in for the Google Mobile Ads SDK's MediationBannerAdCallback (not served).
package com.google.android.gms.ads.mediation;

public interface MediationBannerAdCallback extends MediationAdCallback {
}
