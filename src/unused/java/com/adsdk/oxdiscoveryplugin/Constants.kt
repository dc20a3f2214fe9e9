/*
 * Defines remote-config keys, event names and the fixed lists of event names reported to each
 * analytics destination, plus the JSON form used to store an IaaValueLtv. The get*Events functions
 * hand out the shared private lists, typed as read-only List. toIaaValueItv and toJson are
 * inverses over the six top-percent flags, so flags written with toJson read back unchanged.
 */
package com.adsdk.oxdiscoveryplugin

import org.json.JSONObject

internal const val CONFIG_TOP10 = "s_ad_top10percent"
internal const val CONFIG_TOP20 = "s_ad_top20percent"
internal const val CONFIG_TOP30 = "s_ad_top30percent"
internal const val CONFIG_TOP40 = "s_ad_top40percent"
internal const val CONFIG_TOP50 = "s_ad_top50percent"
internal const val CONFIG_TOP60 = "s_ad_top60percent"
internal const val EVENT_TOP10 = "AdLTV_OneDay_Top10Percent"
internal const val EVENT_TOP20 = "AdLTV_OneDay_Top20Percent"
internal const val EVENT_TOP30 = "AdLTV_OneDay_Top30Percent"
internal const val EVENT_TOP40 = "AdLTV_OneDay_Top40Percent"
internal const val EVENT_TOP50 = "AdLTV_OneDay_Top50Percent"
internal const val EVENT_TOP60 = "AdLTV_OneDay_Top60Percent"
internal const val EVENT_AD_IMPRESSION_REVENUE = "Ad_Impression_Revenue"

internal const val EVENT_TOTAL_ADS_REVENUE_FB = "total_ads_revenue_fb"
internal const val EVENT_TOTAL_ADS_REVENUE_M = "Total_Ads_Revenue_m"
internal const val EVENT_TOTAL_ADS_REVENUE_N = "Total_Ads_Revenue_n"
internal const val EVENT_TOTAL_ADS_REVENUE_001 = "Total_Ads_Revenue_001"

/**
 * Firebase gets every event name except total_ads_revenue_fb; Facebook gets only the impression,
 * 001 total and top-percent events.
 */
private val FIREBASE_EVENTS: List<String> = listOf(
        EVENT_TOP10,
        EVENT_TOP20,
        EVENT_TOP30,
        EVENT_TOP40,
        EVENT_TOP50,
        EVENT_TOP60,
        EVENT_AD_IMPRESSION_REVENUE,
        EVENT_TOTAL_ADS_REVENUE_001,
        EVENT_TOTAL_ADS_REVENUE_M,
        EVENT_TOTAL_ADS_REVENUE_N
)

private val FACEBOOK_EVENTS: List<String> = listOf(
        EVENT_AD_IMPRESSION_REVENUE,
        EVENT_TOTAL_ADS_REVENUE_001,
        EVENT_TOP10,
        EVENT_TOP20,
        EVENT_TOP30,
        EVENT_TOP40,
        EVENT_TOP50,
        EVENT_TOP60
)

private val TA_EVENTS: List<String> = listOf(
        EVENT_AD_IMPRESSION_REVENUE
)

private val ADJUST_EVENTS: List<String> = listOf(
        EVENT_AD_IMPRESSION_REVENUE
)

internal const val DAILY_LEVEL_MEDIUM = 1
internal const val DAILY_LEVEL_HIGH = 2

internal const val CONFIG_ADSDK_FB_THRESHOLD = "adsdk_fb_threshold"

internal const val CONFIG_ADS_REVENUE_THRESHOLD_M = "ads_revenue_threshold_m"
internal const val CONFIG_ADS_REVENUE_THRESHOLD_N = "ads_revenue_threshold_n"

fun getFirebaseEvents(): List<String> {
    return FIREBASE_EVENTS
}

fun getFacebookEvents(): List<String> {
    return FACEBOOK_EVENTS
}

fun getTAEvents(): List<String> {
    return TA_EVENTS
}

fun getAdjustEvents(): List<String> {
    return ADJUST_EVENTS
}

/**
 * Null or empty input yields the object as built by its no-argument constructor. Other text must
 * be a JSON object or JSONObject throws JSONException, and optBoolean makes missing keys false;
 * for example {"top10":true} gives isTop10 true and the other five false.
 */
fun String?.toIaaValueItv(): IaaValueLtv = IaaValueLtv().also {
    if (this == null || this.isEmpty()) return@also

    val json = JSONObject(this)
    it.isTop10 = json.optBoolean("top10")
    it.isTop20 = json.optBoolean("top20")
    it.isTop30 = json.optBoolean("top30")
    it.isTop40 = json.optBoolean("top40")
    it.isTop50 = json.optBoolean("top50")
    it.isTop60 = json.optBoolean("top60")
}

/**
 * Writes all six flags every time, including false ones, so the stored string always carries the
 * same six keys.
 */
fun IaaValueLtv.toJson(): String {
    val json = JSONObject()
    json.put("top10", isTop10)
    json.put("top20", isTop20)
    json.put("top30", isTop30)
    json.put("top40", isTop40)
    json.put("top50", isTop50)
    json.put("top60", isTop60)
    return json.toString()
}
