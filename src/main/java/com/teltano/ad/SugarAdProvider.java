/*
 * Connects the activity to the ad SDK. It picks unit ids by mediation type, runs SDK start-up and
 * the consent flow, and forwards show, readiness and banner calls to the banner, interstitial,
 * open and rewarded controllers. initializeAds starts SDK initialization and the consent manager
 * side by side. Ads begin in maybeStartAds only after the SDK callback has set sdkInitialized and
 * the consent path has set initReady, and adsStarted limits this to one start. When the consent
 * result arrives before a resume, the form waits for onResume. Revenue events from the SDK feed
 * per-impression thresholds, a show-count batch and total-revenue reports, and each shown ad feeds
 * the CPE event checks.
 */
package com.teltano.ad;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.teltano.sugar.Sugar;
import com.teltano.sugar.SugarActivity;
import com.teltano.sugar.SugarHelper;

import common.ActionListener;
import common.EventTracker;

import config.AdConfig;

import admob.adapter.ConsentManagerHolder;
import consent.GdprTool;

import ads.sdk.AdLtvEventParams;
import ads.sdk.AnalyticsProvider;
import ads.sdk.SdkCore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SugarAdProvider extends AdProvider implements ActionListener {
    private BannerAdController bannerController;
    private InterstitialAdController interstitialController;
    private RewardedAdHelper rewardedController;
    private final AdConfig config;
    private boolean gdprChecked = false;
    /**
     * Static, so once set it stays true for the rest of the process and for any later instance.
     */
    private static boolean initReady=false;
    private boolean initialized = false;
    /**
     * Set when the consent check finished before a resume; onResume then runs the check.
     */
    private boolean waitingForConsent = false;
    private boolean resumed = false;
    /**
     * Ensures only the first consent result is acted on.
     */
    private boolean consentNotified = false;
    private boolean sdkInitialized = false;
    private boolean adsStarted = false;

    /**
     * Parsed form of cpeConfigJson, re-parsed only when the remote string changes.
     */
    private JSONArray cpeConfigCache = null;
    private String cpeConfigJson = "";

    public SugarAdProvider(SugarActivity activity, AdConfig config){
        super(activity);
        this.config =config;

        this.bannerController= new BannerAdController(this);
        this.interstitialController= new InterstitialAdController(this);
        this.rewardedController =new RewardedAdHelper(this);

        activity.setActionListener(this);
    }

    private static void log(String msg){
    }

    String getBannerUnitId() {
        boolean isMax = this.isApplovinMax();
        // Mediation type 0 selects the max_ keys and any other type the admob_ keys; the
        // interstitial and reward getters follow the same rule.
        return isMax ? this.config.getString("max_banner") : this.config.getString("admob_banner");
    }

    AdConfig getConfig(){
        return this.config;
    }

    String getInterstitialUnitId() {
        boolean isMax = this.isApplovinMax();
        return isMax ? this.config.getString("max_interstitial") : this.config.getString("admob_interstitial");
    }

    int getMediationStyle() {
        int adMediation= SugarHelper.getInt("ad_md_style");
        log("MediationConfig:"+ adMediation);
        // Any remote value other than 1 gives style 0.
        return adMediation==1? 1 : 0;
    }

    String getRewardUnitId() {
        boolean isMax = this.isApplovinMax();
        return isMax ? this.config.getString("max_reward") : this.config.getString("admob_reward");
    }

    @Override
    public void onCreate() {
        this.initializeAds();
    }

    // Shows the consent form once both the consent check and the resume have happened.
    private void handleConsentCheck() {
        if (this.resumed) {
            // The form needs a resumed activity. A false return starts ads at once; otherwise
            // onConsentReady is passed as the callback that starts them. Both flags are then reset
            // so a later resume does not repeat this.
            if (!ConsentManagerHolder.INSTANCE.showPrivacyOptions(getActivity(), false, this::onConsentReady)) {
                initReady=true;
                this.maybeStartAds();
            }
            this.waitingForConsent = false;
            this.resumed = false;
        } else {
            this.waitingForConsent = true;
        }
    }

    @Override
    public void onResume() {
        // resumed stays true until handleConsentCheck consumes it.
        this.resumed = true;
        if (this.waitingForConsent) {
            this.handleConsentCheck();
        }
    }

    public static boolean isAdMobMediation(Context context){
        return (SdkCore.getInstance().getMediationType(context) == 1);
    }

    void applyMuteSetting(){
        // Type 1 mutes through the Google Mobile Ads API; every other type mutes through SdkCore.
        if (isAdMobMediation(getActivity())) MobileAds.setAppMuted(true);
        else SdkCore.getInstance().setMuted(getActivity(),true);
    }

    private boolean isApplovinMax(){
        return SdkCore.getInstance().getMediationType(getActivity())==0;
    }

    private void onConsentReady(){
        initReady=true;
        this.maybeStartAds();
    }

    private void onSdkInitialized(SugarActivity sugarActivity) {
        int uid = Sugar.getUserId();
        // The user id is passed to the SDK only when it is positive.
        if(uid>0) {
            SdkCore.getInstance().configure(sugarActivity, String.valueOf(uid));
        }

        this.sdkInitialized =true;
        applyMuteSetting();

        this.maybeStartAds();
    }

    private void onConsentResult(boolean isUserReady) {
        if (this.consentNotified) {
            log("GDPR check result already notified");
            return;
        }

        this.consentNotified = true;
        log("Consent dialog state: " + isUserReady);
        // A true result goes through the consent form; false starts ads without it.
        if (isUserReady) {
            this.handleConsentCheck();
        } else {
            initReady=true;
            this.maybeStartAds();
        }
    }

    private static void onConsentDenied(){

    }

    private void initOpenAd(){
        OpenAd.initialize(getActivity(),config);
    }

    private void reportImpressionRevenue(Bundle bundle){
        if (bundle==null) return;
        try{
            JSONObject root= new JSONObject();
            // A key absent from the bundle reads as null, which JSONObject.put leaves out of the
            // object; a missing revenue reads as 0.
            root.put("adformat",bundle.getString("adformat"));
            root.put("placement",bundle.getString("placement"));
            root.put("revenue",bundle.getDouble("revenue"));
            root.put("ad_platform",bundle.getString("ad_platform"));
            root.put("networkName",bundle.getString("networkName"));
            String rootValue= root.toString();
            Sugar.reportSNEventWithParams("Ad_Impression_Revenue", rootValue);
            Sugar.onThinkingEvent("Ad_Impression_Revenue",rootValue);
        }catch (JSONException ex){
            Log.w("OxAd", ex);
        }
    }

    private void trackShowValue(Bundle bundle) {
        if (bundle==null) return;
        if (!bundle.containsKey("adformat") || !bundle.containsKey("value")) return;
        String format = bundle.getString("adformat");
        // Only interstitial and rewarded impressions are counted.
        if (!"INTER".equals(format) && !"REWARDED".equals(format)) return;

        Context ctx = getActivity();
        if (ctx == null) return;

        SharedPreferences sp = ctx.getSharedPreferences("ads_showed_cnt", Context.MODE_PRIVATE);
        // The running sum and count persist in preferences, with the sum stored as a float.
        double accumulatedValue = sp.getFloat("value", 0f);
        accumulatedValue += bundle.getDouble("value", 0d);
        int showedCount = sp.getInt("count", 0) + 1;

        int showedMax = SugarHelper.getInt("ads_showed_cnt");
        // Example: with a remote limit of 3 and a value of 0.01 per show, the third show logs
        // ads_showed_cnt with 0.03 and resets both to 0. A limit of 0 or less never logs, so the
        // sum keeps growing.
        if (showedMax > 0 && showedCount >= showedMax) {
            Bundle finalBundle = new Bundle();
            finalBundle.putString("currency", "USD");
            finalBundle.putDouble("value", accumulatedValue);
            SugarHelper.logEventWithParams("ads_showed_cnt", finalBundle);
            accumulatedValue = 0d;
            showedCount = 0;
        }

        sp.edit().putFloat("value", (float) accumulatedValue).putInt("count", showedCount).apply();
    }

    private void reportTotalRevenue(Bundle bundle) {
        try{
            JSONObject root= new JSONObject();
            // The same value goes to both Sugar.onFirebaseEvent and EventTracker under
            // total_revenue.
            double value= bundle.getDouble("value");
            root.put("currency", "USD");
            root.put("value", value);
            String json = root.toString();
            Sugar.onFirebaseEvent("total_revenue", json);

            Bundle eventBundle = new Bundle(2);
            eventBundle.putString("currency", "USD");
            eventBundle.putDouble("value", value);
            EventTracker.logEvent("total_revenue", eventBundle);
        }catch (JSONException ex){
            Log.w("OxAd", ex);
        }
    }

    private void trackUaEvents(Bundle bundle){
        // The remote config holds a repeat array and an ltv array; each entry has a name, an
        // optional token and a value threshold.
        String jsonStr= SugarHelper.getString("ad_events_for_ua");
        if (TextUtils.isEmpty(jsonStr)){
            log("No ad events config for ua");
            return ;
        }

        Context ctx = getActivity();
        if (ctx == null) return;

        SharedPreferences sp = ctx.getSharedPreferences("ad_events_for_ua", Context.MODE_PRIVATE);
        try{
            JSONObject root= new JSONObject(jsonStr);
            JSONArray value= root.optJSONArray("repeat");
            if (value!=null && value.length()>0){
                // Impression revenue is narrowed to float precision before it is added.
                double adValue= (float) bundle.getDouble("revenue");
                for (int i=0;i<value.length();i++) {
                    JSONObject item = value.optJSONObject(i);
                    if (item==null) continue;
                    String name= item.optString("name");
                    String token= item.optString("token");
                    double count= item.optDouble("value");
                    if (count<=0.0d || TextUtils.isEmpty(name)) continue;
                    // Each entry keeps its own running sum under its name. Example: with threshold
                    // 0.05 and 0.02 per impression, the sum goes 0.02, 0.04, then 0.06, which logs
                    // the event with 0.06 and resets the sum to 0.
                    double accValue= sp.getFloat(name,0.0f);
                    accValue=accValue+adValue;
                    if (accValue>=count){
                        Bundle eventBundle= new Bundle();
                        eventBundle.putString("currency","USD");
                        eventBundle.putDouble("value",accValue);
                        SugarHelper.logEventWithParams(name,eventBundle);
                        if (!TextUtils.isEmpty(token)) EventTracker.trackEvent(token,null);
                        accValue=0.0d;
                    }
                    log("accumulated value for "+name + " => "+ accValue);
                    sp.edit().putFloat(name,(float)accValue).apply();
                }
            }

            value= root.optJSONArray("ltv");
            if (value!=null && value.length()>0){
                // ltv entries test the SDK's lifetime revenue instead of a running sum.
                double adValue= getTotalRevenue();
                for (int i=0;i<value.length();i++) {
                    JSONObject item = value.optJSONObject(i);
                    if (item==null) continue;
                    String name = item.optString("name");
                    String token = item.optString("token");
                    double count = item.optDouble("value");
                    if (count <= 0.0d || TextUtils.isEmpty(name)) continue;

                    if (adValue>=count){
                        // A boolean flag under the name makes each ltv event fire at most once
                        // while the preferences are kept.
                        if (!sp.getBoolean(name,false)) {
                            Bundle eventBundle = new Bundle();
                            eventBundle.putString("currency","USD");
                            eventBundle.putDouble("value",adValue);
                            SugarHelper.logEventWithParams(name, eventBundle);
                            if (!TextUtils.isEmpty(token)) EventTracker.trackEvent(token,null);
                            sp.edit().putBoolean(name,true).apply();
                        }
                    }
                }
            }
        }catch (JSONException ex){
            Log.w("OxAd", ex);
        }
    }

    // Starts loading ads once the SDK is initialized and the consent flow is done.
    private void maybeStartAds(){
        // Called from both the SDK and consent paths; the first call that finds both flags set
        // starts the ads, and adsStarted turns later calls into no-ops.
        if (this.adsStarted) return;
        if (this.sdkInitialized && initReady){
            this.adsStarted = true;

            log("startLoadAd");
            // When ads are disabled only the rewarded helper starts; the banner, interstitial and
            // open ad are skipped.
            if (SugarAds.isAdEnabled()) {
                this.bannerController.startLoading();
                this.interstitialController.initInterstitial();
                log("schedule initOpenAd after 2s");
                // The open ad is set up 2 s after the others, through the inherited mainHandler.
                mainHandler.postDelayed(this::initOpenAd, 2000);
            }
            this.rewardedController.initAd();
        }
    }

    @Override
    public void initializeAds() {
        // The initialized flag makes repeated calls, such as onCreate after a direct call, do
        // nothing.
        if (this.initialized) {
            log("initializeAds: already initialized, ignore");
            return;
        }

        this.initialized = true;
        log("initializeAds");
        SugarActivity activity= getActivity();

        // SDK start-up and consent run in parallel, and each path ends in maybeStartAds.
        SdkCore.getInstance().initSdk(activity,this.getMediationStyle(), ()->{
            this.onSdkInitialized(activity);
        });

        ConsentManagerHolder.INSTANCE.initialize(activity, GdprTool.GOOGLE_UMP,Sugar.getPrivacyUrl(), isReady ->{
            this.onConsentResult(isReady);
        });

        // Answers SDK queries for revenue tokens and install days, and receives the SDK's
        // analytics events.
        SdkCore.getInstance().setConfig(new AnalyticsProvider() {
            @Override
            public AdLtvEventParams getAdjustTokens() {
                String fb_tk= Sugar.getAdjustEventToken("total_ads_revenue_fb");
                String m_tk= Sugar.getAdjustEventToken("Total_Ads_Revenue_m");
                String n_tk= Sugar.getAdjustEventToken("Total_Ads_Revenue_n");
                return new AdLtvEventParams.Builder().setFbRevenueToken(fb_tk).setTotalRevenueMToken(m_tk).setTotalRevenueNToken(n_tk).build();
            }

            @Override
            public int getInstalledDays() {
                return SugarAds.getInstalledDays();
            }

            @Override
            public void onEvent(String eventName, Bundle bundle) {
                if (bundle==null) return;
                // Each impression revenue event feeds the UA thresholds and the show-count batch;
                // it is reported on its own only when the reportAdImp flag is set.
                if ("Ad_Impression_Revenue".equals(eventName)){
                    trackUaEvents(bundle);
                    trackShowValue(bundle);
                    if (SugarAdProvider.this.config.getBoolean("reportAdImp"))
                        SugarAdProvider.this.reportImpressionRevenue(bundle);
                }
                if ("Total_Ads_Revenue_001".equals(eventName)){
                    // The lifetime total is stored as a user property on every total-revenue
                    // event; reportTotalRv gates the extra report.
                    Sugar.setThinkingUserProperty("lt_ad_value", SugarAdProvider.this.getTotalRevenue());
                    if (SugarAdProvider.this.config.getBoolean("reportTotalRv"))
                        SugarAdProvider.this.reportTotalRevenue(bundle);
                }
            }
        });
    }

    @Override
    public boolean isInitialized() {
        return this.sdkInitialized;
    }

    @Override
    public boolean isPrivacyOptionsRequired() {
        return ConsentManagerHolder.INSTANCE.isReady();
    }

    @Override
    public boolean isAdReady(int rewardType) {
        boolean ready;
        // Reward types ask the rewarded helper, and every other type asks the interstitial
        // controller.
        if (AdProvider.isRewardAd(rewardType)) ready = this.rewardedController.isReady();
        else ready = this.interstitialController.isReady();
        return ready;
    }

    @Override
    public void showConsentForm(boolean isUserReady) {
        ConsentManagerHolder.INSTANCE.showPrivacyOptions(getActivity(), isUserReady,SugarAdProvider::onConsentDenied);
    }

    void reportAdLimited(String adFormat,String placement){
        Bundle bundle=new Bundle();
        bundle.putString("AdFormat",adFormat);
        bundle.putString("Placement",placement);
        // Logged when a show is requested before the ad object exists, as InterstitialAdController
        // does.
        bundle.putString("Limitation","AdSDK Not Initialized");
        SdkCore.getInstance().logEvent("Ad_Show",bundle);
    }

    @Override
    public void showAd(int rewardType, String placement) {
        if (AdProvider.isRewardAd(rewardType)) this.rewardedController.showAd(placement);
        else this.interstitialController.showInterstitial(placement);
    }

    @Override
    public void onAdShown(String format) {
        Context ctx = getActivity();
        if (ctx == null) return;

        // Only the exact string inter counts as an interstitial; any other format is counted as
        // rewarded.
        boolean isInter= format.equals("inter");
        SharedPreferences sp = ctx.getSharedPreferences("cpe_events_for_ua", Context.MODE_PRIVATE);
        String spKey=isInter? "interstitialCount" : "rewardedCount";
        int showedCount = sp.getInt(spKey, 0) + 1;
        // The count is stored before the check, so the interstitial count read in checkCpeEvents
        // already includes this show.
        sp.edit().putInt(spKey, showedCount).apply();

        this.checkCpeEvents(format,showedCount);
    }

    @Override
    public void checkCpeEvents(String format, int count) {
        String jsonStr= SugarHelper.getString("cpe_events_for_ua");
        if (TextUtils.isEmpty(jsonStr)){
            log("No ad events config for cpe events");
            return ;
        }

        Context ctx = getActivity();
        if (ctx == null) return;

        SharedPreferences sp = ctx.getSharedPreferences("cpe_events_for_ua", Context.MODE_PRIVATE);
        try{
            // Parsing happens only when the remote string differs from the last one seen.
            if (!jsonStr.equals(this.cpeConfigJson)){
                this.cpeConfigJson=jsonStr;
                this.cpeConfigCache=new JSONArray(this.cpeConfigJson);
            }
            if (this.cpeConfigCache==null) return;

            // only the first entry matching the format is evaluated
            for (int i=0;i<this.cpeConfigCache.length();i++) {
                JSONObject root= this.cpeConfigCache.optJSONObject(i);
                if (root==null) continue;
                String adType= root.optString("type");
                if (!format.equals(adType)) continue;
                int threshold= root.optInt("threshold");
                // Example: an entry with type inter, threshold 10 and days 2 fires on the tenth
                // interstitial show once getUserLoginDays is at least 2. After that its flag stops
                // it for good.
                if (count<threshold) break;

                // The optional inter key also requires a minimum stored interstitial count, so an
                // entry for another format can depend on interstitials shown.
                if (root.has("inter")){
                    int interCount=sp.getInt("interstitialCount",0);
                    if (interCount<root.optInt("inter")) break;
                }

                String name= root.optString("name");
                if (TextUtils.isEmpty(name)) break;
                // A true flag under the name means the event already fired, so each name fires
                // once.
                if (sp.getBoolean(name,false)) break;
                int userDays= root.optInt("days");
                if (SugarAds.getUserLoginDays()<userDays) break;

                String token= root.optString("token");
                if (!TextUtils.isEmpty(token)) EventTracker.trackEvent(token,null);
                SugarHelper.logEvent(name);
                sp.edit().putBoolean(name,true).apply();
                break;
            }
        }catch (JSONException ex){
            Log.w("OxAd", ex);
        }
    }

    @Override
    public void showDebugger() {
        SdkCore.getInstance().openAdInspector(getActivity());
    }

    @Override
    public int getAdStat() {
        return SdkCore.getInstance().getEventFrequency(3);
    }

    @Override
    public double getTotalRevenue() {
        return SdkCore.getInstance().getLtv();
    }

    @Override
    public int getBannerHeight(Activity activity) {
        // Returns the banner controller's container height plus bottom margin, in pixels.
        return this.bannerController.getTotalHeightPx();
    }

    @Override
    public String getBannerInfo(Activity activity) {
        return this.bannerController.getStatsText();
    }

    @Override
    public void hideBanner() {
        this.bannerController.hideBanner();
        this.gdprChecked = false;
    }

    @Override
    public void showBanner() {
        this.bannerController.showBanner();
    }

    @Override
    public void setAudioMix(int audioMix) {
        SdkCore.getInstance().setAudioMix(getActivity(),audioMix);
    }
}
