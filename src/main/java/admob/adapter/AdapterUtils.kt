/*
 * Helpers for the adapter: one builds AdError values under a fixed domain, the other reads a
 * placement id from server parameters.
 */
package admob.adapter

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdConfiguration
import org.json.JSONObject

fun createAdError(errorCode: Int, errorMessage: String): AdError =
    AdError(errorCode, errorMessage, "com.adsdk.customadapters.admob.admob2admob")

fun getPlacementId(mediationAdConfiguration: MediationAdConfiguration): String {
    val serverParameter = mediationAdConfiguration.serverParameters.getString("parameter") ?: return ""
    // A missing placementId key or unparseable JSON yields an empty string, the same as a missing
    // parameter.
    return try {
        JSONObject(serverParameter).getString("placementId")
    } catch (e: Exception) {
        ""
    }
}
