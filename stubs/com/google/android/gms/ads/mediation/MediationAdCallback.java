// Stand-in for the Google Mobile Ads SDK's MediationAdCallback (not served): events an adapter reports for a loaded ad.
package com.google.android.gms.ads.mediation;

public interface MediationAdCallback {
    void reportAdClicked();

    void reportAdImpression();
}
