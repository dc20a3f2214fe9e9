/*
 * Drives the Google mediation adapter the way the Google Mobile Ads SDK would. The adapter is
 * looked up by name and built with its no-argument constructor, each format is loaded into a Load,
 * and shown ads are presented from a bare Activity. Load.onSuccess returns one shared proxy as the
 * ad's callback, so every event any ad reports is added to the events list in call order.
 * AdsStandIn and NativeAdStandIn hold static switches for failing loads or shows and for the
 * native ads served; setUp resets them before each test.
 */
package com.adsdk.customadapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdsStandIn;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdStandIn;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Plays the Google ads SDK: creates the adapter by class name, loads each format and shows it. */
@RunWith(RobolectricTestRunner.class)
public class AdmobAdapterTest {
    private static final String ADAPTER = "com.adsdk.customadapters.admob.admob2admob.AdmobMediationAdapter";
    private final Context context = RuntimeEnvironment.getApplication();
    /** Every event the mediated ads report to the SDK, by callback method name. */
    private final List<String> events = new ArrayList<>();
    /**
     * A single object implements all four callback interfaces, so it can serve any format. The
     * handler records only the method name, so arguments such as the reward item go unchecked.
     */
    private final Object adCallback = Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{MediationBannerAdCallback.class, MediationInterstitialAdCallback.class,
                    MediationRewardedAdCallback.class, MediationNativeAdCallback.class},
            (proxy, method, args) -> {
                events.add(method.getName());
                return null;
            });

    /** The SDK's side of one load: keeps the mediated ad or the error. */
    private class Load<A, C> implements MediationAdLoadCallback<A, C> {
        A ad;
        AdError error;

        /**
         * The unchecked cast holds because adCallback implements every callback type a test uses
         * for C.
         */
        @SuppressWarnings("unchecked")
        @Override
        public C onSuccess(A ad) {
            // The ad is kept so the test can show it or read its view once the load completes.
            this.ad = ad;
            return (C) adCallback;
        }

        @Override
        public void onFailure(AdError error) {
            this.error = error;
        }
    }

    private static Adapter adapter() throws Exception {
        // Each call makes a new adapter through its public no-argument constructor.
        return (Adapter) Class.forName(ADAPTER).getDeclaredConstructor().newInstance();
    }

    private static Bundle server(String adUnit) {
        Bundle bundle = new Bundle();
        // The ad unit goes in as a JSON string under "parameter"; for example,
        // server("inter-unit") gives {"placementId":"inter-unit"}.
        bundle.putString("parameter", "{\"placementId\":\"" + adUnit + "\"}");
        return bundle;
    }

    @Before
    public void setUp() {
        // failNextLoads is the number of coming loads that will fail, so 0 lets every load
        // succeed; failNextShow false lets shows succeed.
        AdsStandIn.failNextLoads = 0;
        AdsStandIn.failNextShow = false;
        NativeAdStandIn.reset();
    }

    /** The README example. */
    @Test
    public void initializesThenLoadsAndShowsInterstitial() throws Exception {
        Adapter adapter = adapter();
        boolean[] ready = {false};
        // The initialization callback sets ready[0], which is checked only after the main looper
        // is idled, since completion may be posted there.
        adapter.initialize(context, () -> ready[0] = true, Collections.emptyList());
        Load<MediationInterstitialAd, MediationInterstitialAdCallback> load = new Load<>();
        // The load completes on the main looper, so load.ad is read only after idling.
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(context, server("inter-unit")), load);
        ShadowLooper.idleMainLooper();
        assertTrue(ready[0]);

        // showAd needs an activity to present from, and a bare Activity is enough.
        load.ad.showAd(Robolectric.buildActivity(Activity.class).setup().get());
        ShadowLooper.idleMainLooper();
        // Closing the ad on screen ends the show; the events must arrive as opened, impression,
        // then closed.
        AdsStandIn.closeShowing();
        assertEquals(Arrays.asList("onAdOpened", "reportAdImpression", "onAdClosed"), events);
    }

    @Test
    public void reportsAdapterAndSdkVersions() throws Exception {
        Adapter adapter = adapter();
        // The adapter's SDK version must equal MobileAds.getVersion() when both are compared as
        // strings.
        assertEquals(MobileAds.getVersion().toString(), adapter.getSDKVersionInfo().toString());
        assertEquals("23.6.0", adapter.getVersionInfo().toString());
    }

    @Test
    public void loadsBannerViewAndReportsImpression() throws Exception {
        Load<MediationBannerAd, MediationBannerAdCallback> load = new Load<>();
        adapter().loadBannerAd(new MediationBannerAdConfiguration(context, server("banner-unit"), new AdSize(320, 50)), load);
        ShadowLooper.idleMainLooper();
        // The banner's view must be an AdView created for the ad unit named in the server
        // parameters.
        assertEquals("banner-unit", ((AdView) load.ad.getView()).getAdUnitId());
        // Loading a banner reports only an impression; no opened or closed events occur.
        assertEquals(Collections.singletonList("reportAdImpression"), events);
    }

    @Test
    public void loadsAndShowsRewardedAndReportsReward() throws Exception {
        Load<MediationRewardedAd, MediationRewardedAdCallback> load = new Load<>();
        adapter().loadRewardedAd(new MediationRewardedAdConfiguration(context, server("reward-unit")), load);
        ShadowLooper.idleMainLooper();
        load.ad.showAd(Robolectric.buildActivity(Activity.class).setup().get());
        ShadowLooper.idleMainLooper();
        AdsStandIn.closeShowing();
        // The reward is reported after the impression and before the close.
        assertEquals(Arrays.asList("onAdOpened", "reportAdImpression", "onUserEarnedReward", "onAdClosed"), events);
    }

    @Test
    public void loadsNativeAdMapsItsAssetsAndReportsImpressionAndClick() throws Exception {
        // 1200 by 600 pixels gives an aspect ratio of 1200 / 600 = 2, the value the mapper is
        // checked for below.
        Drawable picture = new BitmapDrawable(context.getResources(), Bitmap.createBitmap(1200, 600, Bitmap.Config.ARGB_8888));
        NativeAd.Image image = new NativeAd.Image() {
            public Drawable getDrawable() { return picture; }
            public Uri getUri() { return Uri.parse("https://ads.example/picture.png"); }
            public double getScale() { return 1; }
        };
        NativeAd served = new NativeAd() {
            public String getHeadline() { return "Spot the differences"; }
            public String getCallToAction() { return "Play"; }
            public Double getStarRating() { return 4.5; }
            public Image getIcon() { return image; }
            public List<Image> getImages() { return Collections.singletonList(image); }
        };
        // The served ad is returned for "native-unit", the ad unit the load below requests.
        NativeAdStandIn.serve("native-unit", served);

        Load<UnifiedNativeAdMapper, MediationNativeAdCallback> load = new Load<>();
        adapter().loadNativeAd(new MediationNativeAdConfiguration(context, server("native-unit")), load);
        ShadowLooper.idleMainLooper();
        UnifiedNativeAdMapper mapper = load.ad;
        assertEquals("Spot the differences", mapper.getHeadline());
        assertEquals("Play", mapper.getCallToAction());
        // The served ad does not override getBody, and the mapper is expected to pass null
        // through.
        assertNull(mapper.getBody());
        assertEquals(4.5, mapper.getStarRating(), 0);
        assertEquals(Uri.parse("https://ads.example/picture.png"), mapper.getIcon().getUri());
        assertEquals(2f, mapper.getMediaContentAspectRatio(), 0.001f);

        // The impression and click are triggered on the served ad, and the mapper must forward
        // them to the SDK callback as reportAdImpression and reportAdClicked.
        served.recordImpression(new Bundle());
        served.performClick(new Bundle());
        assertEquals(Arrays.asList("reportAdImpression", "reportAdClicked"), events);
    }

    @Test
    public void everyFormatFailsWithoutAdUnit() throws Exception {
        Adapter adapter = adapter();
        // An empty Bundle has no "parameter", so no ad unit can be read from it.
        Bundle none = new Bundle();
        Load<MediationBannerAd, MediationBannerAdCallback> banner = new Load<>();
        Load<MediationInterstitialAd, MediationInterstitialAdCallback> interstitial = new Load<>();
        Load<MediationRewardedAd, MediationRewardedAdCallback> rewarded = new Load<>();
        Load<UnifiedNativeAdMapper, MediationNativeAdCallback> nativeAd = new Load<>();
        adapter.loadBannerAd(new MediationBannerAdConfiguration(context, none, new AdSize(320, 50)), banner);
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(context, none), interstitial);
        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(context, none), rewarded);
        adapter.loadNativeAd(new MediationNativeAdConfiguration(context, none), nativeAd);
        // No looper is idled before these checks, so each format must report error 101 at once and
        // keep no ad.
        for (Load<?, ?> load : Arrays.asList(banner, interstitial, rewarded, nativeAd)) {
            assertEquals(101, load.error.getCode());
            assertNull(load.ad);
        }
    }

    @Test
    public void everyFormatReportsLoadError() throws Exception {
        Adapter adapter = adapter();
        // 4 covers exactly the four loads below; each one must fail with error code 3 after
        // idling.
        AdsStandIn.failNextLoads = 4;
        Load<MediationBannerAd, MediationBannerAdCallback> banner = new Load<>();
        Load<MediationInterstitialAd, MediationInterstitialAdCallback> interstitial = new Load<>();
        Load<MediationRewardedAd, MediationRewardedAdCallback> rewarded = new Load<>();
        Load<UnifiedNativeAdMapper, MediationNativeAdCallback> nativeAd = new Load<>();
        adapter.loadBannerAd(new MediationBannerAdConfiguration(context, server("b"), new AdSize(320, 50)), banner);
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(context, server("i")), interstitial);
        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(context, server("r")), rewarded);
        adapter.loadNativeAd(new MediationNativeAdConfiguration(context, server("n")), nativeAd);
        ShadowLooper.idleMainLooper();
        for (Load<?, ?> load : Arrays.asList(banner, interstitial, rewarded, nativeAd)) {
            assertEquals(3, load.error.getCode());
            assertNull(load.ad);
        }
        // Failed loads never call onSuccess, so no callback is handed out and no event is
        // reported.
        assertTrue(events.isEmpty());
    }
}
