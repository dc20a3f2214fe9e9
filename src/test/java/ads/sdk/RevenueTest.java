/*
 * Robolectric tests of ad revenue reporting in the app that AdsTest starts. Each test resets the
 * SDK, then either shows interstitials end to end or reports revenue straight through AdEvents.
 * The tests check the events that reach the event logger, the Firebase plugin and the engine.
 * Remote config values set partway through a test change which user acquisition events fire, while
 * earlier payments still count toward lifetime sums.
 */
package ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;
import com.oxsdk.firebase.plugin.OxFirebasePlugin;
import com.teltano.ad.AdsTest;

import org.cocos2dx.lib.Cocos2dxEngine;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import admob.adapter.AdEvents;
import mediation.StandInNetwork;

/** Ad revenue tracking: from shown ads through SdkCore to SugarAdProvider's rules. */
@RunWith(RobolectricTestRunner.class)
public class RevenueTest {
    private final AdsTest app = new AdsTest();

    @Before
    public void start() throws Exception {
        app.resetSdk();
        app.start();
    }

    /** Values of the events with this name that reached the event logger, in order. */
    private static List<Double> logged(String name) throws Exception {
        // A message equal to the name alone counts as 0. A message made of the name, a space and a
        // JSON object gives that object's "value", or NaN when the key is absent, since optDouble
        // returns NaN.
        List<Double> values = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventLogger")) {
            if (item.msg.equals(name)) values.add(0d);
            else if (item.msg.startsWith(name + " ")) values.add(new JSONObject(item.msg.substring(name.length() + 1)).optDouble("value"));
        }
        return values;
    }

    private void showInterstitial() {
        // Idling after the show and again after the close lets the show, close and revenue
        // callbacks run before the next ad.
        app.provider.showAd(0, "level_end");
        app.idle();
        StandInNetwork.closeShowing();
        app.idle();
    }

    private static void pay(String format, double revenue) {
        // Reports revenue directly with fixed placement and network arguments, bypassing the show
        // path.
        AdEvents.reportAdRevenue(format, "p", revenue, "net");
    }

    @Test
    public void shownAdsReportImpressionRevenueLtvAndTotalRevenue() throws Exception {
        StandInNetwork.revenue = 0.004;
        showInterstitial();
        showInterstitial();
        // Two shows at 0.004 make 0.008, and that total fires no Total_Ads_Revenue_001 event; the
        // third brings it to 0.012, and the event then fires once carrying 0.012.
        assertEquals(0, Collections.frequency(OxFirebasePlugin.INSTANCE.eventNames, "Total_Ads_Revenue_001"));
        showInterstitial();
        assertEquals(0.012, SdkCore.getInstance().getLtv(), 1e-6);
        assertEquals(0.012, app.provider.getTotalRevenue(), 1e-6);
        assertEquals(1, Collections.frequency(OxFirebasePlugin.INSTANCE.eventNames, "Total_Ads_Revenue_001"));
        assertEquals(0.012, AdsTest.lastEvent("Total_Ads_Revenue_001").getDouble("value"), 1e-6);
        // The engine's last impression report describes the third show as JSON: interstitial
        // format, placement, its own 0.004 revenue, platform and network.
        JSONObject imp = new JSONObject((String) Cocos2dxEngine.lastArgs("reportSNEventWithParams")[1]);
        assertEquals("INTER", imp.getString("adformat"));
        assertEquals("level_end", imp.getString("placement"));
        assertEquals(0.004, imp.getDouble("revenue"), 1e-9);
        assertEquals("MAX", imp.getString("ad_platform"));
        assertEquals("StandInNetwork", imp.getString("networkName"));
    }

    @Test
    public void debuggerAudioMixAndAdStatReachTheSdk() {
        showInterstitial();
        assertEquals(1, app.provider.getAdStat()); // impressions in the last 3 minutes
        app.provider.showDebugger();
        AppLovinSdk max = AppLovinSdk.getInstance(app.activity);
        assertEquals(1, max.getMediationDebuggerShownCount());
        app.provider.setAudioMix(1);
        // Audio mix 1 unmutes the mediation SDK and 0 mutes it.
        assertTrue(!max.getSettings().isMuted());
        app.provider.setAudioMix(0);
        assertTrue(max.getSettings().isMuted());
    }

    @Test
    public void uaRepeatAndLtvEvents() throws Exception {
        // The payment made before any config fires nothing but still counts toward the lifetime
        // total.
        pay("INTER", 0.006); // no config: nothing
        AdsTest.remoteConfig("ad_events_for_ua", "{\"repeat\":[{\"name\":\"rep\",\"token\":\"tk1\",\"value\":0.01},"
                + "{\"name\":\"zero\",\"value\":0}],\"ltv\":[{\"name\":\"ltv1\",\"value\":0.015}]}");
        pay("INTER", 0.006);
        // The first payment after the config gives a repeat sum of 0.006, below the 0.01 value, so
        // "rep" does not fire yet.
        assertEquals(0, logged("rep").size());
        pay("INTER", 0.006); // repeat sum 0.012, lifetime 0.018
        pay("INTER", 0.006);
        // "rep" fires once, at the third payment, with its 0.012 sum; the fourth payment starts a
        // new sum of 0.006, below 0.01. "ltv1" fires once, when the lifetime total of 0.018 passes
        // 0.015, and the later total of 0.024 does not fire it again.
        assertEquals(1, logged("rep").size());
        assertEquals(0.012, logged("rep").get(0), 1e-6);
        assertEquals(1, logged("ltv1").size());
        assertEquals(0.018, logged("ltv1").get(0), 1e-6);
        // An entry whose value is 0 never fires.
        assertEquals(0, logged("zero").size());
    }

    @Test
    public void shownCountValueEvent() throws Exception {
        AdsTest.remoteConfig("ads_showed_cnt", "0"); // only accumulates
        pay("INTER", 0.01);
        pay("INTER", 0.01);
        // With the setting at "0", the two payments are added up but no event fires.
        assertEquals(0, logged("ads_showed_cnt").size());
        AdsTest.remoteConfig("ads_showed_cnt", "2");
        pay("BANNER", 0.5); // not counted
        pay("REWARDED", 0.01);
        assertEquals(1, logged("ads_showed_cnt").size());
        // The event carries 0.03, the sum of the three non-banner payments; the banner's 0.5 is
        // left out.
        assertEquals(0.03, logged("ads_showed_cnt").get(0), 1e-6);
    }

    @Test
    public void cpeEventsFireOnceByThresholdInterCountAndLoginDays() throws Exception {
        // An interstitial shown before the config is still counted, and it later helps reach both
        // thresholds.
        app.provider.onAdShown("inter"); // no config: counted only
        AdsTest.remoteConfig("cpe_events_for_ua", "[{\"type\":\"inter\",\"threshold\":2,\"name\":\"cpe_inter2\"},"
                + "{\"type\":\"reward\",\"threshold\":0,\"inter\":2,\"days\":2,\"name\":\"cpe_reward\"}]");
        app.provider.onAdShown("reward"); // 1 interstitial < 2
        app.provider.onAdShown("inter");
        // The second interstitial meets the threshold of 2, so "cpe_inter2" fires once.
        assertEquals(1, logged("cpe_inter2").size());
        app.provider.onAdShown("reward"); // login days 1 < 2
        // The reward entry needs at least 2 interstitials and 2 login days; the first reward fell
        // short on interstitials and this one on days.
        assertEquals(0, logged("cpe_reward").size());
        RuntimeEnvironment.getApplication().getSharedPreferences("sugar", Context.MODE_PRIVATE)
                .edit().putInt("login_days", 2).commit();
        app.provider.onAdShown("reward");
        app.provider.onAdShown("reward");
        app.provider.onAdShown("inter");
        assertEquals(1, logged("cpe_reward").size());
        // With login_days raised to 2, the next reward fires "cpe_reward"; later shows fire
        // neither event again.
        assertEquals(1, logged("cpe_inter2").size());
    }
}
