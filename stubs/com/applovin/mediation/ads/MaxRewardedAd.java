// Stand-in for the AppLovin SDK's MaxRewardedAd (not served): only named as a parameter type here.
package com.applovin.mediation.ads;

public class MaxRewardedAd {
}
