// Stand-in for the ad SDK's Unity Ads GDPR plug-in (not served): counts the consent hand-overs it received and keeps the last consent.
package com.oxsdk.unity.adapter;

import android.content.Context;

public final class OxUnitAdsGdprUtil {
    public static final OxUnitAdsGdprUtil INSTANCE = new OxUnitAdsGdprUtil();
    public int consentInits;
    public int consentSets;
    public boolean consent;

    private OxUnitAdsGdprUtil() {
    }

    public void initUnityAdsGdprConsentIfShould(Context context) {
        consentInits++;
    }

    public void setUnityAdsGdprConsent(Context context, boolean consent) {
        consentSets++;
        this.consent = consent;
    }
}
