/*
 * Robolectric tests of the ad layer as MainActivity starts it: the choice of mediation, consent,
 * and banner, interstitial, rewarded and app-open ads. Results are read from SugarAdProvider, from
 * Cocos2dxEngine's recorded calls and from logged Firebase events. Before each test, resetSdk uses
 * reflection to clear the static singletons, flags and counters left by earlier tests, so every
 * test begins with no SDK started and no consent form pending. Tests then start the activity
 * fully, or stop before onResume to hold ads behind consent. They use idle and idleFor to advance
 * the main and GL loopers, which runs posted work and retry timers.
 */
package com.teltano.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.oxsdk.firebase.plugin.OxFirebasePlugin;

import org.cocos2dx.lib.Cocos2dxEngine;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import admob.adapter.AdMobAdapter;
import admob.adapter.MaxSdkAdapter;
import ads.sdk.SdkCore;
import cc.nornevia.diffs.drama.MainActivity;
import mediation.StandInNetwork;

/**
 * Ads start, banner, interstitial, rewarded and app-open ads, run from the started MainActivity
 * and the provider it registered.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    public ActivityController<MainActivity> controller;
    public MainActivity activity;
    public SugarAdProvider provider;

    /** Singletons of the SDK and the stand-ins outlive a test; each test starts from none. */
    @Before
    public void resetSdk() throws Exception {
        setStatic(SdkCore.class, "instance", null);
        setStatic(MaxSdkAdapter.class, "instance", null);
        setStatic(AdMobAdapter.class, "instance", null);
        setStatic(AppLovinSdk.class, "instance", null);
        setStatic(MobileAds.class, "status", null);
        setStatic(MobileAds.class, "appMuted", false);
        setStatic(MobileAds.class, "inspectorOpened", 0);
        setStatic(SugarAdProvider.class, "initReady", false);
        setStatic(AdProvider.class, "fullscreenShowing", false);
        Class<?> ump = Class.forName("com.google.android.ump.UserMessagingPlatform");
        setStatic(ump, "information", null);
        setStatic(ump, "formsShown", 0);
        // With status NOT_REQUIRED and no form, ads can start without waiting;
        // createAwaitingConsent overrides this for the tests that need a form.
        consentServer(ConsentInformation.ConsentStatus.NOT_REQUIRED, false); // no form
        // impressionTimes is a static list, so it is emptied in place rather than replaced.
        Field times = Class.forName("admob.adapter.AdEvents").getDeclaredField("impressionTimes");
        times.setAccessible(true);
        ((java.util.List<?>) times.get(null)).clear();
        setStatic(Class.forName("com.adsdk.oxdiscoveryplugin.PrefManager"), "sp", null);
        StandInNetwork.failNextLoads = 0;
        StandInNetwork.failNextShow = false;
        StandInNetwork.revenue = 0;
        // These two lists hold each logged event name and its params at matching indexes, which
        // lastEvent relies on.
        OxFirebasePlugin.INSTANCE.eventNames.clear();
        OxFirebasePlugin.INSTANCE.eventParams.clear();
        Cocos2dxEngine.clear();
    }

    /**
     * Sets a static field by name, private fields included. A wrong name throws
     * NoSuchFieldException and fails the test, and boxed values such as false or 0 are unwrapped
     * by Field.set for primitive fields.
     */
    public static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /**
     * Sets what the consent server answers on its next request: the consent status and whether a
     * form is offered.
     */
    private static void consentServer(int status, boolean formAvailable) throws Exception {
        Class<?> info = Class.forName("com.google.android.ump.ConsentInformation");
        setStatic(info, "serverStatus", status);
        setStatic(info, "serverFormAvailable", formAvailable);
    }

    /** Starts MainActivity short of onResume with a consent form required: the SDK is up, ads wait. */
    private void createAwaitingConsent() throws Exception {
        consentServer(ConsentInformation.ConsentStatus.REQUIRED, true);
        // Only create() and start() run; onResume is left for the test, so the form and the ads
        // keep waiting on it.
        controller = Robolectric.buildActivity(MainActivity.class).create().start();
        activity = controller.get();
        provider = (SugarAdProvider) activity.getAdProvider();
        // idle() reads the activity's GL view, so activity must be assigned first.
        idle();
    }

    public static void remoteConfig(String key, String value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("remote_config", Context.MODE_PRIVATE)
                .edit().putString(key, value).commit();
    }

    /** Starts MainActivity as the launcher does. */
    public void start() {
        // setup() runs through onResume, so when consent is not required ads start at once.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        provider = (SugarAdProvider) activity.getAdProvider();
        idle();
    }

    public void idle() {
        // The main looper is idled first, then the GL thread, so engine calls that main-thread
        // callbacks post are run within the same idle.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity.getGLSurfaceView().getGLLooper()).idle();
    }

    public void idleFor(long ms) {
        // Moves the main looper's clock forward by ms, firing timers due in that span, then drains
        // both loopers for the work those timers posted.
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
        idle();
    }

    /**
     * Idles first so calls posted to the GL thread are recorded; the match is on the exact call
     * text, for example "onAdEvent(reward_earned, 1)".
     */
    public boolean engineGot(String call) {
        idle();
        return Cocos2dxEngine.calls().contains(call);
    }

    public static Bundle lastEvent(String name) {
        // lastIndexOf picks the newest event of that name, and null means the event was never
        // logged.
        int i = OxFirebasePlugin.INSTANCE.eventNames.lastIndexOf(name);
        return i < 0 ? null : OxFirebasePlugin.INSTANCE.eventParams.get(i);
    }

    @Test
    public void startWithMaxAppliesUserIdAndMuteThenLoadsAds() {
        // User id 42 is written before start so setup can read it; AppLovin should then report it
        // as the string "42".
        RuntimeEnvironment.getApplication().getSharedPreferences("sugar", Context.MODE_PRIVATE)
                .edit().putInt("user_id", 42).commit();
        start();
        assertTrue(provider.isInitialized());
        // With no "ad_md_style" set, the mediation type is 0; startWithAdMobWhenStyleIsOne expects
        // 1 for "1". Index 0 of isAdReady is the interstitial and index 1 the rewarded ad, as the
        // events in the show tests bear out.
        assertEquals(0, SdkCore.getInstance().getMediationType(activity));
        AppLovinSdk max = AppLovinSdk.getInstance(activity);
        assertEquals("42", max.getUserIdentifier());
        assertTrue(max.getSettings().isMuted());
        assertTrue(provider.isAdReady(0));
        assertTrue(provider.isAdReady(1));
    }

    @Test
    public void startWithAdMobWhenStyleIsOne() {
        remoteConfig("ad_md_style", "1");
        start();
        assertTrue(provider.isInitialized());
        assertEquals(1, SdkCore.getInstance().getMediationType(activity));
        assertNotNull(MobileAds.getInitializationStatus());
        assertTrue(MobileAds.isAppMuted());
        assertTrue(provider.isAdReady(0));
        provider.showDebugger();
        // Under AdMob mediation, showDebugger is expected to open the ad inspector exactly once.
        assertEquals(1, MobileAds.getAdInspectorOpenedCount());
    }

    @Test
    public void adsWaitForTheConsentFormAfterResume() throws Exception {
        createAwaitingConsent();
        assertTrue(provider.isInitialized());
        // The SDK is up, but no ad loads while the consent form waits for resume.
        assertFalse(provider.isAdReady(0));
        controller.resume().visible();
        idle();
        // formsShown is read by reflection; exactly one form should appear after resume, and
        // loading follows it.
        assertEquals(1, Class.forName("com.google.android.ump.UserMessagingPlatform").getField("formsShown").getInt(null));
        assertTrue(provider.isAdReady(0));
    }

    @Test
    public void bannerPlaceholderThenReplayedShowHideAndCounts() throws Exception {
        createAwaitingConsent();
        provider.showBanner(); // before the banner exists: remembered, placeholder shown
        ViewGroup root = activity.getFrameLayout();
        // The placeholder is expected to be the last child added to the frame layout.
        View placeholder = root.getChildAt(root.getChildCount() - 1);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        controller.resume().visible();
        idle();
        // Once the banner is shown, the placeholder becomes INVISIBLE rather than being removed,
        // and the counters report one load and one display.
        assertEquals(View.INVISIBLE, placeholder.getVisibility());
        assertEquals("Banner Loaded:1\nBanner Display:1\n", provider.getBannerInfo(activity));
        float density = activity.getResources().getDisplayMetrics().density;
        // The height in pixels is the adaptive banner height in dp times the screen density,
        // truncated; for example, 50 dp at density 2.0 gives 100.
        assertEquals((int) (MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight() * density),
                provider.getBannerHeight(activity));
        // After the banner is shown, its container is the frame layout's last child.
        ViewGroup container = (ViewGroup) root.getChildAt(root.getChildCount() - 1);
        // hideBanner takes effect without an idle, while showing again needs one.
        provider.hideBanner();
        assertEquals(View.GONE, container.getChildAt(0).getVisibility());
        provider.showBanner();
        idle();
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
        // The display count stays at 1, so showing the same banner again does not count as a new
        // display.
        assertEquals("Banner Loaded:1\nBanner Display:1\n", provider.getBannerInfo(activity));
    }

    @Test
    public void interstitialShowCloseReloadAndNotReadyReports() throws Exception {
        createAwaitingConsent();
        provider.showAd(0, "early");
        // A show before consent completes is logged with the "AdSDK Not Initialized" limitation
        // and is not shown.
        assertEquals("AdSDK Not Initialized", lastEvent("Ad_Show").getString("Limitation"));
        controller.resume().visible();
        idle();
        provider.showAd(0, "level_end");
        assertTrue(engineGot("onAdEvent(interstitial_displayed, 0)"));
        // Makes the reload that follows this close fail once.
        StandInNetwork.failNextLoads = 1;
        StandInNetwork.closeShowing();
        assertTrue(engineGot("onAdEvent(interstitial_closed, 0)"));
        assertFalse(provider.isAdReady(0)); // the reload failed
        provider.showAd(0, "level_end");
        // With nothing loaded, the show is logged as "Ad not ready".
        assertEquals("Ad not ready", lastEvent("Ad_Show").getString("Limitation"));
        idleFor(2000); // first retry after 2 s
        assertTrue(provider.isAdReady(0));
    }

    @Test
    public void loadRetriesBackOff() {
        start();
        idleFor(3000); // open ad set up too
        provider.showAd(0, "p");
        idle();
        // Three failures: the reload right after the close and the retries at 2 s and 6 s. The
        // retry at 2 + 4 + 8 = 14 s succeeds, so the checks sit 100 ms on either side of it.
        StandInNetwork.failNextLoads = 3;
        StandInNetwork.closeShowing();
        idleFor(2000 + 4000 + 8000 - 100); // retries after 2, 4, then 8 s
        assertFalse(provider.isAdReady(0));
        idleFor(200);
        assertTrue(provider.isAdReady(0));

        provider.showAd(1, "p");
        idle();
        // Seven failures: the reload after the close and six retries. The first load to succeed is
        // the one at 128 s.
        StandInNetwork.failNextLoads = 7;
        StandInNetwork.closeShowing();
        // rewarded: 2, 4, 8, 16, 32, 64 s, then back to 2 s
        idleFor((2 + 4 + 8 + 16 + 32 + 64 + 2) * 1000 - 100);
        assertFalse(provider.isAdReady(1));
        idleFor(200);
        assertTrue(provider.isAdReady(1));
    }

    @Test
    public void rewardedShowRewardHiddenAndDisplayFailure() {
        start();
        provider.showAd(1, "bonus");
        // Showing a rewarded ad is expected to give shown and displayed; on close it gives earned
        // with value 1, then hidden.
        assertTrue(engineGot("onAdEvent(reward_shown, 0)"));
        assertTrue(engineGot("onAdEvent(reward_displayed, 0)"));
        StandInNetwork.closeShowing();
        assertTrue(engineGot("onAdEvent(reward_earned, 1)"));
        assertTrue(engineGot("onAdEvent(reward_hidden, 0)"));
        assertTrue(provider.isAdReady(1)); // reloaded
        // The next display fails and is reported to the engine as reward_failed.
        StandInNetwork.failNextShow = true;
        provider.showAd(1, "bonus");
        assertTrue(engineGot("onAdEvent(reward_failed, 0)"));
    }

    /** Starts, then shows and closes a rewarded ad whose reload fails, so the next show must wait. */
    private void startWithRewardedReloadFailed() {
        start();
        provider.showAd(1, "p");
        idle();
        StandInNetwork.failNextLoads = 1;
        StandInNetwork.closeShowing();
        idle();
    }

    @Test
    public void pendingRewardedShowWaitsForLoadThenTimesOutAfter8s() {
        startWithRewardedReloadFailed();
        Cocos2dxEngine.clear();
        provider.showAd(1, "p"); // not ready: waits for the load it starts
        assertTrue(engineGot("onAdEvent(reward_displayed, 0)"));
        // From here every load fails, so the next show's wait can only end by timeout.
        StandInNetwork.failNextLoads = 100;
        StandInNetwork.closeShowing();
        idle();
        Cocos2dxEngine.clear();
        provider.showAd(1, "p");
        // 7900 ms is short of the 8 s timeout; 200 ms more passes it.
        idleFor(7900);
        assertFalse(Cocos2dxEngine.calls().contains("onAdEvent(reward_failed, 0)"));
        idleFor(200);
        assertTrue(engineGot("onAdEvent(reward_failed, 0)"));
        // A show that times out is logged with the "AdSDK Not Initialized" limitation.
        assertEquals("AdSDK Not Initialized", lastEvent("Ad_Show").getString("Limitation"));
    }

    @Test
    public void servedPendingShowCancelsItsTimeout() {
        startWithRewardedReloadFailed();
        StandInNetwork.failNextShow = true;
        provider.showAd(1, "first"); // waits for the load, then its display fails
        assertTrue(engineGot("onAdEvent(reward_failed, 0)"));
        StandInNetwork.failNextLoads = 100;
        idleFor(4000);
        Cocos2dxEngine.clear();
        provider.showAd(1, "second"); // waits; the first show's timer must not end it
        // 4100 ms takes the clock past 8 s after the first show, when that show's timer would have
        // fired. 4000 ms more passes the second show's own timeout at 12 s.
        idleFor(4100);
        assertFalse(Cocos2dxEngine.calls().contains("onAdEvent(reward_failed, 0)"));
        idleFor(4000);
        assertTrue(engineGot("onAdEvent(reward_failed, 0)"));
    }

    private AppOpenAdManager openAd() throws Exception {
        // The app-open manager lives in OpenAd's private static field "current", which is read by
        // reflection.
        Field f = OpenAd.class.getDeclaredField("current");
        f.setAccessible(true);
        return (AppOpenAdManager) f.get(null);
    }

    @Test
    public void appOpenAdShowsLoadingViewThenAdAfterInterval() throws Exception {
        remoteConfig("open_ad_interval", "30");
        start();
        idleFor(2000); // the open ad is set up 2 s after ads start
        AppOpenAdManager openAd = openAd();
        assertNotNull(openAd);
        Lifecycle.Event stop = Lifecycle.Event.ON_STOP, resume = Lifecycle.Event.ON_RESUME;
        openAd.onStateChanged(ProcessLifecycleOwner.get(), stop);
        openAd.onStateChanged(ProcessLifecycleOwner.get(), resume); // back within 30 s
        // The status value is the ShowStatus entry's ordinal, so reordering that enum changes the
        // expected call text.
        assertTrue(engineGot("onAdEvent(open_ad_status, " + OpenAd.ShowStatus.OpenAdShortIntervalRestricted.ordinal() + ")"));

        // Interval 0 lifts the time limit; the new value takes effect on the next return to the
        // app, without a restart.
        remoteConfig("open_ad_interval", "0");
        openAd.onStateChanged(ProcessLifecycleOwner.get(), stop);
        int children = activity.getFrameLayout().getChildCount();
        openAd.onStateChanged(ProcessLifecycleOwner.get(), resume);
        // At resume the loading view is added as one child. The ad is displayed within 1 s, and
        // the view is gone 500 ms after that.
        assertEquals(children + 1, activity.getFrameLayout().getChildCount()); // loading view
        idleFor(1000);
        assertTrue(engineGot("onAdEvent(open_ad_displayed, 0)"));
        idleFor(500);
        assertEquals(children, activity.getFrameLayout().getChildCount());

        // An app whose manifest has no meta-data shows no loading view and so no ad.
        StandInNetwork.closeShowing();
        idle();
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = null;
        Cocos2dxEngine.clear();
        openAd.onStateChanged(ProcessLifecycleOwner.get(), stop);
        openAd.onStateChanged(ProcessLifecycleOwner.get(), resume);
        idleFor(1500);
        assertEquals(children, activity.getFrameLayout().getChildCount());
        assertFalse(engineGot("onAdEvent(open_ad_displayed, 0)"));

        // With the activity paused, returning to the foreground reports OpenAdBackgroundRestricted
        // and shows no ad.
        controller.pause();
        openAd.onStateChanged(ProcessLifecycleOwner.get(), stop);
        openAd.onStateChanged(ProcessLifecycleOwner.get(), resume); // activity not in front
        assertTrue(engineGot("onAdEvent(open_ad_status, " + OpenAd.ShowStatus.OpenAdBackgroundRestricted.ordinal() + ")"));
    }
}
