/*
 * Forwards analytics events and ad revenue to the Adjust SDK and reads attribution values.
 * trackEvent picks a path from an integer event type in the params bundle. Events are mapped to
 * Adjust tokens through the SdkCore config. Revenue reports carry value, currency, unit, network
 * and placement, and send the remaining keys as callback parameters. The attribution getters
 * return values cached in AttributionPreferences; when a value is empty they ask Adjust
 * asynchronously, so that a later call can find it.
 */
package com.adsdk.oxadjustplugin

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import ads.preferences.AttributionPreferences
import ads.sdk.SdkCore
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.OnAdidReadListener
import com.adjust.sdk.OnAttributionReadListener

object OxAdjustPlugin {

    var callback: Callback? = null

    /**
     * Keys read from the params bundle; ADJUST_EVENT_TYPE selects the tracking path in trackEvent.
     */
    private val ADJUST_EVENT_TYPE = "event_type"
    private val PARAM_KEY_CURRENCY = "currency"
    private val PARAM_KEY_VALUE = "value"
    private val PARAM_KEY_UNIT = "adUnitIdentifier"

    /**
     * adformat is the key read from the bundle, and ad_format is the name it is sent under as a
     * partner parameter.
     */
    private val PARAM_KEY_ADFORMAT = "adformat"

    private val PARAM_KEY_AD_FORMAT = "ad_format"
    private val PARAM_KEY_AD_UNIT_ID = "ad_unit_id"

    /**
     * Holds the same string as PARAM_KEY_UNIT, so one bundle entry feeds both the revenue unit
     * and, for Max, the ad_unit_id partner parameter.
     */
    private val PARAM_KEY_AD_UNIT_IDENTIFIER = "adUnitIdentifier"

    private val AD_MEDIATION = "mediation"

    private val PARAM_KEY_NETWORK = "networkName"
    private val PARAM_KEY_PLACEMENT = "placement"

    fun trackEvent(event: String, params: Bundle?) {
        // Without a bundle, eventType stays 0 and nothing is tracked. getInt also returns 0 when
        // the key is absent. For example, {event_type: 3, mediation: "AdMob"} sends the event and
        // then revenue under the AdMob source.
        var eventType = 0
        var mediation = "Max"
        if (params != null) {
            eventType = params.getInt(ADJUST_EVENT_TYPE)
            // The default "Max" is used when the key is missing or holds null.
            mediation = params.getString(AD_MEDIATION, "Max")
        }
        when (eventType) {
            1 -> _trackEvent(event, params)
            2 -> _trackAdRevenue(mediation, params)
            3 -> {
                _trackEvent(event, params)
                _trackAdRevenue(mediation, params)
            }

            else -> {}
        }
    }

    fun trackAdRevenue(mediation: String, payload: Bundle?) {

    }

    private fun _trackEvent(event: String, params: Bundle?) {
        // A missing token config, an empty token map, or a null or empty token for this event name
        // each skip tracking.
        val eventParams = SdkCore.getInstance().config.adjustTokens

        if (eventParams == null) {
            return
        }

        val tokenMap = eventParams.adjustTokenMap

        if (tokenMap.isEmpty()) {
            return
        }

        val token = tokenMap[event]

        if (TextUtils.isEmpty(token)) {
            Log.w(
                "OxAdSdk", "The token of event " + event + " isn't provided." +
                        "So it will not be tracked to Adjust"
            )
            return
        }

        val adjustEvent = AdjustEvent(token)
        if (params != null) {
            for (key in params.keySet()) {
                // value and currency are left out of event callback parameters. Every other key is
                // sent, including event_type and mediation.
                if (key == PARAM_KEY_VALUE || key == PARAM_KEY_CURRENCY) {
                    continue
                }
                // Kotlin's Any?.toString turns a null value into "null", so only values whose
                // string form is empty are skipped.
                val valueStr = params.get(key).toString() + ""
                if (!TextUtils.isEmpty(valueStr)) {
                    adjustEvent.addCallbackParameter(key, valueStr)
                }
            }
        }
        Adjust.trackEvent(adjustEvent)
    }

    private fun _trackAdRevenue(source: String, params: Bundle?) {
        // "Max" maps to the AppLovin MAX source name, and any other mediation string is reported
        // as the AdMob source.
        val adjustAdRevenue = AdjustAdRevenue(
            if (source == "Max") "applovin_max_sdk" else "admob_sdk"
        )
        if (params != null) {
            // Revenue is set only when both value and currency are present. getDouble yields 0.0
            // if value is stored under another type.
            if (params.containsKey(PARAM_KEY_VALUE) && params.containsKey(PARAM_KEY_CURRENCY)) {
                val revenue = params.getDouble(PARAM_KEY_VALUE)
                val currency = params.getString(PARAM_KEY_CURRENCY)
                adjustAdRevenue.setRevenue(revenue, currency)
            }
            if (params.containsKey(PARAM_KEY_UNIT)) {
                adjustAdRevenue.setAdRevenueUnit(params.getString(PARAM_KEY_UNIT))
            }
            if (params.containsKey(PARAM_KEY_NETWORK)) {
                adjustAdRevenue.setAdRevenueNetwork(params.getString(PARAM_KEY_NETWORK))
            }
            if (params.containsKey(PARAM_KEY_PLACEMENT)) {
                adjustAdRevenue.setAdRevenuePlacement(params.getString(PARAM_KEY_PLACEMENT))
            }
            if (params.containsKey(PARAM_KEY_ADFORMAT)) {
                // The ad format and ad unit partner parameters are added only for the Max source.
                if (source == "Max") {
                    adjustAdRevenue.addPartnerParameter(
                        PARAM_KEY_AD_FORMAT,
                        params.getString(PARAM_KEY_ADFORMAT)
                    )
                }
            }
            if (params.containsKey(PARAM_KEY_AD_UNIT_IDENTIFIER)) {
                if (source == "Max") {
                    adjustAdRevenue.addPartnerParameter(
                        PARAM_KEY_AD_UNIT_ID,
                        params.getString(PARAM_KEY_AD_UNIT_IDENTIFIER)
                    )
                }
            }
            for (key in params.keySet()) {
                // adformat, event_type and mediation are not in this skip list, so they are also
                // sent as callback parameters. The fields already set above are not repeated.
                if (key == PARAM_KEY_VALUE || key == PARAM_KEY_CURRENCY || key == PARAM_KEY_UNIT ||
                    key == PARAM_KEY_NETWORK || key == PARAM_KEY_PLACEMENT
                ) {
                    continue
                }
                val valueStr = params.get(key).toString() + ""
                if (!TextUtils.isEmpty(valueStr)) {
                    adjustAdRevenue.addCallbackParameter(key, valueStr)
                }
            }
        }
        Adjust.trackAdRevenue(adjustAdRevenue)
    }

    /**
     * Returns the cached adid, or an empty string when none is cached. In that case it asks Adjust
     * for the adid, and the listener stores a non-empty reply, so only a later call returns it.
     */
    fun getAdidByAttribution(): String {
        var resultAdID = ""
        try {
            val context = SdkCore.getInstance().appContext
            val preferences = AttributionPreferences.getInstance(context)
            val attrAdid = preferences.getAdid()
            if (!TextUtils.isEmpty(attrAdid)) {
                resultAdID = attrAdid
            } else {
                Adjust.getAdid(object : OnAdidReadListener {
                    override fun onAdidRead(adid: String?) {
                        if (adid != null && !TextUtils.isEmpty(adid)) {
                            AttributionPreferences.getInstance(context).setAdid(adid)
                        }
                    }
                })
            }
        } catch (ignored: Exception) {
            // A failure, for example from SdkCore or the preferences, is printed and the empty
            // default is returned.
            ignored.printStackTrace()
        }
        return resultAdID
    }

    /**
     * Uses the same cache-then-fetch pattern as getAdidByAttribution, here for the attribution
     * campaign.
     */
    fun getCampaignByAttribution(): String {
        var resultCampaign = ""
        try {
            val context = SdkCore.getInstance().appContext
            val preferences = AttributionPreferences.getInstance(context)
            val attrCampaign = preferences.getCampaign()
            if (!TextUtils.isEmpty(attrCampaign)) {
                resultCampaign = attrCampaign
            } else {
                Adjust.getAttribution(object : OnAttributionReadListener {
                    override fun onAttributionRead(attribution: AdjustAttribution) {
                        val campaign: String? = attribution.campaign
                        if (campaign != null && !TextUtils.isEmpty(campaign)) {
                            AttributionPreferences.getInstance(context).setCampaign(campaign)
                        }
                    }
                })
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        return resultCampaign
    }

    /**
     * Uses the same cache-then-fetch pattern as getAdidByAttribution, here for the attribution
     * network.
     */
    fun getNetworkByAttribution(): String {
        var resultNetwork = ""
        try {
            val context = SdkCore.getInstance().appContext
            val preferences = AttributionPreferences.getInstance(context)
            val attrNetwork = preferences.getNetwork()
            if (!TextUtils.isEmpty(attrNetwork)) {
                resultNetwork = attrNetwork
            } else {
                Adjust.getAttribution(object : OnAttributionReadListener {
                    override fun onAttributionRead(attribution: AdjustAttribution) {
                        val network: String? = attribution.network
                        if (network != null && !TextUtils.isEmpty(network)) {
                            AttributionPreferences.getInstance(context).setNetwork(network)
                        }
                    }
                })
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        return resultNetwork
    }

}
