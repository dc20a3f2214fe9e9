// Stand-in for the Google Mobile Ads SDK's MediationConfiguration (not served): one adapter setting from the mediation settings.
package com.google.android.gms.ads.mediation;

/**
 * Empty here, while the SDK's holds the ad format and server parameters.
 */
public class MediationConfiguration {
}
