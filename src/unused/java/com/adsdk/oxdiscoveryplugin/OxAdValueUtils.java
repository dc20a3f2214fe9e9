/*
 * Turns ad impression revenue into tracking events and forwards named events to several reporters
 * with per-platform discounts. logAdmobImpressionRevenue and logMaxImpressionRevenue normalize the
 * caller's bundle, track "Ad_Impression_Revenue" and pass the revenue in micros to
 * recorderIaaValue. recorderIaaValue keeps a daily running total in PrefManager; the total
 * restarts on a new calendar day, which also clears the stored tier state. logLtvValue fires each
 * tier event at most once per day when the total passes its remote-config threshold.
 * LogTaichiTroasValue adds each impression to four persisted accumulators, and each one emits an
 * event and resets when it reaches its threshold. handlerEventValue gives each matching event list
 * its own bundle copy with revenue scaled by OxRevenueDiscountManager.
 */
package com.adsdk.oxdiscoveryplugin;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;

import q0.a_2;
import q0.c_2;
import q0.e_2;
import q0.f_2;

public class OxAdValueUtils {
  /**
   * Written as the currency parameter on every revenue bundle built here.
   */
  public static final String  AD_COUNTRY_USA = "USD";
  public static final String  AD_MEDIATION = "mediation";
  public static final String  AD_MEDIATION_ADMOB = "Admob";
  public static final String  AD_MEDIATION_MAX = "Max";
  /**
   * Put under event_type in both impression bundles.
   */
  public static final int     ADJUST_EVENT_VALUE = 2;
  public static final String  ADJUST_EVENT_TYPE = "event_type";
  public static final String  PARAM_KEY_VALUE = "value";
  public static final String  PARAM_KEY_CURRENCY = "currency";
  public static final String  PARAM_KEY_REVENUE = "revenue";
  public static final String  PARAM_KEY_AD_PLATFORM = "ad_platform";
  /**
   * Filled only in the first per-platform copy built by handlerEventValue.
   */
  public static final String  PARAM_KEY_ARO_REVENUE = "aro_revenue";
  public static final String  S_USER_REVENUE = "Ad_User_Revenue";
  public static final String  AD_PLATFORM_ADMOB = "AdMob";
  public static final String  AD_PLATFORM_MAX = "MAX";
  /**
   * Micros per currency unit: 1,500,000 micros / 1e6 = 1.5.
   */
  public static final double AD_UNIT_VALUE = 1e6;
  /**
   * Receives a single impression's micros, not the daily total; each handler below works on its
   * own cache, so they do not affect one another.
   */
  private static void LogTaichiTroasValue(Context context, long microsImpressionRevenue) {
    double value = microsImpressionRevenue/AD_UNIT_VALUE;
    // This accumulator has a fixed 0.01 threshold and no remote-config switch, so it always runs.
    handleTroas001(context, value);//记录 0.01 阈值事件
    handleTroasFB(context, value);
    handleTotalAdsRevenueM(context, value);
    handleTotalAdsRevenueN(context, value);
  }

    /**
     * Adds through decimal strings, so 0.1f + 0.2 becomes "0.1" + "0.2" = 0.3 before narrowing,
     * instead of carrying the widening error of 0.1f (0.10000000149...). A NaN or infinite input
     * throws NumberFormatException, because BigDecimal cannot parse those strings.
     */
    public static float floatAndDouble(float value1, double value2) {
        BigDecimal bigDecimal1 = new BigDecimal(value1+"");
        BigDecimal bigDecimal2 = new BigDecimal(value2+"");
        BigDecimal bigDecimal3 = bigDecimal1.add(bigDecimal2);
        return bigDecimal3.floatValue();
    }
    public static double getFBThreshold(){
        // The default 0 makes handleTroasFB return without tracking.
        return OxDiscoveryPlugin.INSTANCE.getRcDouble("adsdk_fb_threshold",0);
    }

    private static IaaValueLtv getIaaValueLtv() {
        try {
            // Any exception while reading or parsing the stored JSON falls back to a new default
            // IaaValueLtv.
            return ConstantsKt.toIaaValueItv(PrefManager.INSTANCE.getIaaLtvValue());
        } catch (Exception e) {
            return new IaaValueLtv();
        }
    }

    public static double[] getTopValuesConfig() {
        double top10PercentValue = OxDiscoveryPlugin.INSTANCE.getRcDouble("s_ad_top10percent", 0.40);
        double top20PercentValue = OxDiscoveryPlugin.INSTANCE.getRcDouble("s_ad_top20percent", 0.30);
        double top30PercentValue = OxDiscoveryPlugin.INSTANCE.getRcDouble("s_ad_top30percent", 0.20);
        double top40PercentValue = OxDiscoveryPlugin.INSTANCE.getRcDouble("s_ad_top40percent", 0.10);
        double top50PercentValue = OxDiscoveryPlugin.INSTANCE.getRcDouble("s_ad_top50percent", 0.08);
        double top60PercentValue = OxDiscoveryPlugin.INSTANCE.getRcDouble("s_ad_top60percent", 0.05);
        // Indexes 0 to 5 map to top10 through top60; values are in currency units and fall from
        // 0.40 to 0.05 by default.
        return new double[]{top10PercentValue, top20PercentValue, top30PercentValue, top40PercentValue, top50PercentValue, top60PercentValue};
    }

    public static double getTotalAdsRevenueM() {
        // The default 0 disables handleTotalAdsRevenueM.
        return OxDiscoveryPlugin.INSTANCE.getRcDouble("ads_revenue_threshold_m",0);
    }

    public static double getTotalAdsRevenueN() {
        // The default 0 disables handleTotalAdsRevenueN.
        return OxDiscoveryPlugin.INSTANCE.getRcDouble("ads_revenue_threshold_n",0);
    }

    /**
     * Example with a threshold of 0.5: cache 0.45 plus value 0.1 gives 0.55, so the event reports
     * 0.55 and the cache drops to 0; the amount above the threshold is not carried over.
     */
    private static void handleTotalAdsRevenueM(Context context, double value) {
        double totalAdsRevenueM = getTotalAdsRevenueM();
        if (totalAdsRevenueM<=0){
            return;
        }
        // Sums through floatAndDouble, unlike handleTroas001 and handleTroasFB, which cast a plain
        // double sum to float.
        float totalAdsRevenueMCacheValue = floatAndDouble(PrefManager.INSTANCE.getTroasCacheM(), value);
        if (totalAdsRevenueMCacheValue >= totalAdsRevenueM) {
          trackTaichiTroasAdRevenueEvent(context,"Total_Ads_Revenue_m",totalAdsRevenueMCacheValue);
          PrefManager.INSTANCE.setTroasCacheM(0f);
        } else {
          PrefManager.INSTANCE.setTroasCacheM(totalAdsRevenueMCacheValue);
        }
    }
    /**
     * Same logic as the M accumulator, with its own threshold key and cache.
     */
    private static void handleTotalAdsRevenueN(Context context, double value) {
        double totalAdsRevenueN = getTotalAdsRevenueN();
        if (totalAdsRevenueN<=0){
            return;
        }
        float totalAdsRevenueNCacheValue = floatAndDouble(PrefManager.INSTANCE.getTroasCacheN(), value);
        if (totalAdsRevenueNCacheValue >= totalAdsRevenueN) {
          trackTaichiTroasAdRevenueEvent(context,"Total_Ads_Revenue_n",totalAdsRevenueNCacheValue);
          PrefManager.INSTANCE.setTroasCacheN(0f);
        } else {
          PrefManager.INSTANCE.setTroasCacheN(totalAdsRevenueNCacheValue);
        }
    }

    private static void handleTroas001(Context context, double value) {
        // Example: a cache of 0.004 plus 0.007 gives 0.011, which reaches 0.01, so the event fires
        // with 0.011 and the cache resets.
        float cacheValue = (float) (PrefManager.INSTANCE.getTroasCache001() + value);
        if (cacheValue >= 0.01) {
          trackTaichiTroasAdRevenueEvent(context, "Total_Ads_Revenue_001", cacheValue);
          PrefManager.INSTANCE.setTroasCache001(0f);
        } else {
          PrefManager.INSTANCE.setTroasCache001(cacheValue);
        }
    }

    private static void handleTroasFB(Context context, double value) {
        double threshold = getFBThreshold();
        if (threshold<=0){
            return;
        }
        // The sum is narrowed to float before it is compared with the double threshold and stored.
        float cacheValue = (float) (PrefManager.INSTANCE.getTroasCacheFB() + value);
        if (cacheValue >= threshold) {
          trackTaichiTroasAdRevenueEvent(context, "total_ads_revenue_fb", cacheValue);
          PrefManager.INSTANCE.setTroasCacheFB(0f);
        } else {
          PrefManager.INSTANCE.setTroasCacheFB(cacheValue);
        }
    }
    /**
     * One event name can be in several lists; each list gets its own copy, so one platform's
     * discount never reaches another and the caller's bundle keeps its values. Example: revenue
     * 2.0 with a multiplier of 0.8 sends 1.6. A multiplier of 1.0 leaves the revenue unchanged.
     */
    public static void handlerEventValue(String eventName, Bundle bundle) {
      if (ConstantsKt.getFirebaseEvents().contains(eventName)) {
        Bundle firebaseBundle = new Bundle();
        firebaseBundle.putAll(bundle);
        if (firebaseBundle.containsKey(PARAM_KEY_REVENUE)) {
          double revenue = firebaseBundle.getDouble(PARAM_KEY_REVENUE);
          float percentage = OxRevenueDiscountManager.getInstance().getPercentage(DataPlatform.Firebase);
          float arocentage = OxRevenueDiscountManager.getInstance().getPercentage(DataPlatform.ARO);
          Log.d("OxAdSdk", "discount Firebase: " + percentage+", aroPercentage : "+arocentage+", revenue : "+revenue);
          firebaseBundle.putDouble(PARAM_KEY_REVENUE, revenue * percentage);
          // aro_revenue is built from the undiscounted revenue times the ARO multiplier.
          firebaseBundle.putDouble(PARAM_KEY_ARO_REVENUE, revenue * arocentage);
          Log.d("OxAdSdk", "revenue : "+firebaseBundle.getDouble(PARAM_KEY_REVENUE));
        }
        // The copy is sent whether or not it had a revenue key.
        e_2.b().e(eventName, firebaseBundle);
      }
      if (ConstantsKt.getFacebookEvents().contains(eventName)) {
        Bundle facebookBundle = new Bundle();
        facebookBundle.putAll(bundle);
        if (facebookBundle.containsKey(PARAM_KEY_REVENUE)) {
          double revenue = facebookBundle.getDouble(PARAM_KEY_REVENUE);
          float percentage = OxRevenueDiscountManager.getInstance().getPercentage(DataPlatform.Facebook);
          Log.d("OxAdSdk", "discount Facebook: " + percentage);
          facebookBundle.putDouble(PARAM_KEY_REVENUE, revenue * percentage);
        }
        c_2.a().b(eventName, facebookBundle);
      }

      if (ConstantsKt.getTAEvents().contains(eventName)) {
        Bundle taBundle = new Bundle();
        taBundle.putAll(bundle);
        if (taBundle.containsKey(PARAM_KEY_REVENUE)) {
          double revenue = taBundle.getDouble(PARAM_KEY_REVENUE);
          float percentage = OxRevenueDiscountManager.getInstance().getPercentage(DataPlatform.TA);
          Log.d("OxAdSdk", "discount TA: " + percentage);
          taBundle.putDouble(PARAM_KEY_REVENUE, revenue * percentage);
        }
        f_2.a().b(eventName, taBundle);
      }

      if (ConstantsKt.getAdjustEvents().contains(eventName)) {
        Bundle adjustBundle = new Bundle();
        adjustBundle.putAll(bundle);
        if (adjustBundle.containsKey(PARAM_KEY_REVENUE)) {
          double revenue = adjustBundle.getDouble(PARAM_KEY_REVENUE);
          float percentage = OxRevenueDiscountManager.getInstance().getPercentage(DataPlatform.Adjust);
          Log.d("OxAdSdk", "discount Adjust: " + percentage);
          adjustBundle.putDouble(PARAM_KEY_REVENUE, revenue * percentage);
        }
        a_2.c().e(eventName, adjustBundle);
      }

    }

    /**
     * Compares calendar dates of the stored time and now in the default time zone; the
     * format-then-parse round trip drops the time of day. A stored -1 (no prior time) records now
     * and counts as the same day. On a new day it stores now, so later calls that day return true.
     * Example: stored 23:50, now 00:10 the next day returns false. A parse failure returns false,
     * which the caller treats as a new day.
     */
    private static boolean isSameDay() {
        long todayTime = System.currentTimeMillis();
        long yesterdayTime  = PrefManager.INSTANCE.getIaaLastTime();
        if(yesterdayTime == -1) {
            PrefManager.INSTANCE.setIaaLastTime(todayTime);
            return true;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

            Date yesterdayDate = format.parse(format.format(new Date(yesterdayTime)));
            Calendar yesterday = Calendar.getInstance();
            yesterday.setTime(yesterdayDate);

            Date todayDate = format.parse(format.format(new Date()));
            Calendar today = Calendar.getInstance();
            today.setTime(todayDate);

            boolean isTheSameDay = today.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                    && today.get(Calendar.MONTH) == yesterday.get(Calendar.MONTH)
                    && today.get(Calendar.DAY_OF_MONTH) == yesterday.get(Calendar.DAY_OF_MONTH);
            if(!isTheSameDay) PrefManager.INSTANCE.setIaaLastTime(todayTime);
            return isTheSameDay;
        } catch(Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }

  public static void logAdmobImpressionRevenue(Context context, Bundle bundle) throws JSONException {
      // Revenue is read as a long in micros and then overwritten with a double in currency units;
      // the caller's bundle is changed in place. Example: 25,000 micros becomes 0.025.
      long microsImpressionRevenue = bundle.getLong(PARAM_KEY_REVENUE);
      double value = microsImpressionRevenue / AD_UNIT_VALUE;
      bundle.putDouble(PARAM_KEY_VALUE, value);
      bundle.putDouble(PARAM_KEY_REVENUE, value);
      bundle.putString(PARAM_KEY_CURRENCY, AD_COUNTRY_USA);
      bundle.putString(AD_MEDIATION, AD_MEDIATION_ADMOB);
      bundle.putInt(ADJUST_EVENT_TYPE, ADJUST_EVENT_VALUE);
      bundle.putString(PARAM_KEY_AD_PLATFORM, AD_PLATFORM_ADMOB);
      OxDiscoveryPlugin.INSTANCE.trackEvent(context,"Ad_Impression_Revenue", bundle);

      // Passes the raw micros, not the converted value.
      recorderIaaValue(context,microsImpressionRevenue);
  }



    /**
     * revenue is the daily running total in micros. Tiers are checked from top60 up to top10, and
     * one call can fire several of them; each fires only while its flag is still set, then the
     * flag is cleared and saved, so it fires once per day. Example with default thresholds: a
     * total of 350,000 micros passes 50,000 through 300,000 and fires top60 through top20, but not
     * top10 (400,000). A threshold of 0 disables that tier.
     */
    private static void logLtvValue(Context context, long revenue) throws JSONException {

        double[] topValuesConfig = getTopValuesConfig();
        double topValueOneTenPercent = topValuesConfig[0];
        double topValueTwoTenPercent = topValuesConfig[1];
        double topValueThreeTenPercent = topValuesConfig[2];
        double topValueFourTenPercent = topValuesConfig[3];
        double topValueFiveTenPercent = topValuesConfig[4];
        double topValueSixTenPercent = topValuesConfig[5];

        // A total of zero or less sends no tier event.
        if (revenue > 0) {
            IaaValueLtv iaaValueLtv = getIaaValueLtv();
            Bundle bundle = new Bundle();
            double value = revenue / AD_UNIT_VALUE;
            // One bundle is shared by every tier event fired in this call.
            bundle.putDouble(S_USER_REVENUE, value);

            bundle.putDouble(PARAM_KEY_VALUE, value);
            bundle.putDouble(PARAM_KEY_REVENUE, value);
            bundle.putString(PARAM_KEY_CURRENCY, AD_COUNTRY_USA);

            if (topValueSixTenPercent != 0 && revenue > topValueSixTenPercent * AD_UNIT_VALUE) {
                if(iaaValueLtv.isTop60()) {
                    OxDiscoveryPlugin.INSTANCE.trackEvent(context,"AdLTV_OneDay_Top60Percent", bundle);
                    iaaValueLtv.setTop60(false);
                    // Saved right after each tier, so the cleared flag persists even if a later
                    // step throws.
                    saveIaaValueLtv(iaaValueLtv);
                    // Tiers top60 to top40 report level 1; tiers top30 to top10 report level 2.
                    OxDiscoveryPlugin.INSTANCE.onDailyLevelChanged(1);
                }
            }
            if (topValueFiveTenPercent != 0 && revenue > topValueFiveTenPercent * AD_UNIT_VALUE) {
                if(iaaValueLtv.isTop50()) {
                    OxDiscoveryPlugin.INSTANCE.trackEvent(context,"AdLTV_OneDay_Top50Percent", bundle);
                    iaaValueLtv.setTop50(false);
                    saveIaaValueLtv(iaaValueLtv);
                    OxDiscoveryPlugin.INSTANCE.onDailyLevelChanged(1);
                }
            }
            if (topValueFourTenPercent != 0 && revenue > topValueFourTenPercent * AD_UNIT_VALUE) {
                if(iaaValueLtv.isTop40()) {
                    OxDiscoveryPlugin.INSTANCE.trackEvent(context,"AdLTV_OneDay_Top40Percent", bundle);
                    iaaValueLtv.setTop40(false);
                    saveIaaValueLtv(iaaValueLtv);
                    OxDiscoveryPlugin.INSTANCE.onDailyLevelChanged(1);
                }
            }
            if (topValueThreeTenPercent != 0 && revenue > topValueThreeTenPercent * AD_UNIT_VALUE) {
                if(iaaValueLtv.isTop30()) {
                    OxDiscoveryPlugin.INSTANCE.trackEvent(context,"AdLTV_OneDay_Top30Percent", bundle);
                    iaaValueLtv.setTop30(false);
                    saveIaaValueLtv(iaaValueLtv);
                    OxDiscoveryPlugin.INSTANCE.onDailyLevelChanged(2);
                }
            }
            if (topValueTwoTenPercent != 0 && revenue > topValueTwoTenPercent * AD_UNIT_VALUE) {
                if(iaaValueLtv.isTop20()) {
                    OxDiscoveryPlugin.INSTANCE.trackEvent(context,"AdLTV_OneDay_Top20Percent", bundle);
                    iaaValueLtv.setTop20(false);
                    saveIaaValueLtv(iaaValueLtv);
                    OxDiscoveryPlugin.INSTANCE.onDailyLevelChanged(2);
                }
            }
            if (topValueOneTenPercent != 0 && revenue > topValueOneTenPercent * AD_UNIT_VALUE) {
                if(iaaValueLtv.isTop10()) {
                    OxDiscoveryPlugin.INSTANCE.trackEvent(context,"AdLTV_OneDay_Top10Percent", bundle);
                    iaaValueLtv.setTop10(false);
                    saveIaaValueLtv(iaaValueLtv);
                    OxDiscoveryPlugin.INSTANCE.onDailyLevelChanged(2);
                }
            }
        }
    }
  public static void logMaxImpressionRevenue(Context cx, Bundle bundle) throws JSONException {
      // The incoming revenue is a double in currency units. It is scaled to micros for the daily
      // total, and the bundle gets it back in units.
      double microsImpressionRevenue = bundle.getDouble(PARAM_KEY_REVENUE) * AD_UNIT_VALUE;
      bundle.putInt(ADJUST_EVENT_TYPE, ADJUST_EVENT_VALUE);
      double value = microsImpressionRevenue/AD_UNIT_VALUE;
      bundle.putDouble(PARAM_KEY_VALUE, value);
      bundle.putDouble(PARAM_KEY_REVENUE, value);
      bundle.putString(PARAM_KEY_CURRENCY, AD_COUNTRY_USA);
      bundle.putString(AD_MEDIATION, AD_MEDIATION_MAX);
      bundle.putString(PARAM_KEY_AD_PLATFORM, AD_PLATFORM_MAX);
      // 广告Value上报
      OxDiscoveryPlugin.INSTANCE.trackEvent(cx,"Ad_Impression_Revenue", bundle);

      // Converting to long truncates fractional micros: 0.0123456789 becomes 12,345.6789 micros,
      // which is stored as 12,345.
      recorderIaaValue(cx,Double.valueOf(microsImpressionRevenue).longValue());

  }

    private static void recorderIaaValue(Context context,long microsImpressionRevenue) throws JSONException {
        long localMicros = PrefManager.INSTANCE.getIaaValue();
        // isSameDay runs before the total is stored and may reset the stored day as a side effect.
        if(isSameDay()) {
            // saturate at Long.MAX_VALUE instead of overflowing
            localMicros = Long.MAX_VALUE - localMicros < microsImpressionRevenue ?
                    Long.MAX_VALUE : localMicros + microsImpressionRevenue;
        } else {
            // A new day restarts the total at this impression and clears the tier state before
            // logLtvValue reads it, so every tier can fire again.
            localMicros = microsImpressionRevenue;
            saveIaaValueLtv(null);
        }
        PrefManager.INSTANCE.setIaaValue(localMicros);
        // logLtvValue gets the running total, while LogTaichiTroasValue below gets only this
        // impression.
        logLtvValue(context,localMicros);
        LogTaichiTroasValue(context,microsImpressionRevenue);
    }

    private static void saveIaaValueLtv(IaaValueLtv iaaValueLtv) throws JSONException {
        if(iaaValueLtv != null) {
            PrefManager.INSTANCE.setIaaLtvValue(ConstantsKt.toJson(iaaValueLtv));
        }else {
            // Storing null clears the tier state; getIaaValueLtv then falls back to a default
            // object if parsing fails.
            PrefManager.INSTANCE.setIaaLtvValue(null);
        }
    }

    private static void trackTaichiTroasAdRevenueEvent(
            Context context,
            String eventName,
            double revenue
    ) {
        Bundle params = new Bundle();
        params.putDouble(PARAM_KEY_VALUE, revenue);
        params.putDouble(PARAM_KEY_REVENUE, revenue);
        params.putString(PARAM_KEY_CURRENCY, AD_COUNTRY_USA);
        OxDiscoveryPlugin.INSTANCE.trackEvent(context, eventName, params);
    }





}
