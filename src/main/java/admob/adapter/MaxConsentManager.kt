/*
 * Reports whether GDPR consent applies and shows consent dialogs through ConsentManager2, logging
 * each step as an analytics event. showAd stores the application context and the caller's
 * callback, then calls initialize right away only when either ad SDK adapter is already
 * initialized; otherwise the callback waits for a later initialize call. isReady depends on that
 * stored context, so it returns false until showAd has run. showAdWithCallback decides whether a
 * dialog is started and routes its dismissal back to the caller. All events share one Bundle, so
 * flags set for earlier events stay in later ones.
 */
package admob.adapter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import admob.adapter.MediationPrefs.getMediationType
import display.AdShowListener as ConsentCallback
import display.ShowCallback as ConsentResultCallback

class MaxConsentManager : AdController {
    var context: Context? = null
    /**
     * Mutable and shared by every log call; keys put for one event remain, so the dismissed event
     * also carries force_to_show and will_show from the preceding show_dialog event.
     */
    val eventParams = Bundle().apply { putString("platform", "max") }
    /**
     * Pending result receiver, non-null only between showAd and the initialize call that answers
     * it.
     */
    var consentCallback: ConsentCallback? = null
    override fun showAd(activity: Activity, callback: ConsentCallback?) {
        context = activity.applicationContext
        logConsentInit(activity)
        consentCallback = callback
        if (MaxSdkAdapter.getInstance().isInitialized || AdMobAdapter.getInstance().isInitialized) {
            initialize(activity)
        }
    }

    override fun initialize(context: Context) {
        // Acts only while a callback is pending and clears it after answering, so a repeated
        // initialize delivers nothing and logs nothing.
        if (consentCallback != null) {
            val gdprApplies = isReady()
            consentCallback?.onResult(gdprApplies)
            consentCallback = null

            if (gdprApplies) {
                UnityGdprBridge.getInstance().initUnityGdpr(context)
            }
            logConsentInitFinish(context, gdprApplies)
        }
    }

    /**
     * Returns whether a dialog was started. Example: GDPR applies, forceAd is false and
     * hasNoCustomConsent is false, so willShow stays false, no dialog opens, a show_dialog event
     * is logged with will_show false, and false is returned. When GDPR does not apply or a dialog
     * is already showing, nothing is shown or logged and false is returned.
     */
    override fun showAdWithCallback(activity: Activity, forceAd: Boolean, consentResultCallback: ConsentResultCallback?): Boolean {
        var willShow = false
        val gdprApplies = isReady()
        AdLog.logDebug("OxAdSdk isShowDialog = " + ConsentManager2.getInstance(activity).isDialogShowing())
        if (gdprApplies && !ConsentManager2.getInstance(activity).isDialogShowing()) {
            AdLog.logDebug("OxAdSdk isShowDialog == ")
            ConsentManager2.getInstance(activity).setConsentGranted(forceAd)
            AdLog.logDebug("OxAdSdk isShowDialog == ")
            ConsentManager2.getInstance(activity).setConsentGranted(forceAd)

            // Forced: always show the consent dialog; otherwise show the legacy dialog only when there is no custom consent
            if (forceAd) {
                willShow = true
                ConsentManager2.getInstance(activity).showConsentDialog(
                    activity
                ) {
                    onShowDialogDone(
                        consentResultCallback,
                        this@MaxConsentManager,
                        activity
                    )
                }
            } else {
                willShow = ConsentManager2.getInstance(activity).hasNoCustomConsent()
                if (willShow) {
                    ConsentManager2.getInstance(activity)
                        .showLegacyConsentDialog(activity) {
                            onDismissDialogDone(
                                consentResultCallback, this@MaxConsentManager,
                                activity
                            )
                        }
                }
            }
            logConsentShowDialog(activity, forceAd, willShow)
        }
        return willShow
    }

    /**
     * Reads the consent dialog state from the AppLovin SDK configuration; a null configuration
     * compares unequal to APPLIES and yields false. For any other mediation type the answer is
     * false.
     */
    override fun isReady(): Boolean {
            if (context == null) {
                return false
            }
            var gdprApplies = false
            // Mediation type 0 is the one backed by the AppLovin SDK
            if (getMediationType(context!!) == 0) {
                // The state is still read when the SDK is not initialized; the warning is the only
                // effect.
                if (!AppLovinSdk.getInstance(context).isInitialized) {
                    AdLog.logWarningTagged(
                        "MaxConsentManager",
                        "Checking gdpr subject before consent initialized"
                    )
                }
                gdprApplies = (AppLovinSdk.getInstance(context).configuration?.consentDialogState ==
                        AppLovinSdkConfiguration.ConsentDialogState.APPLIES)
            }
            return gdprApplies
        }

    /**
     * Only resets ConsentManager2's dialog-showing flag, and only once showAd has stored a
     * context.
     */
    override fun setMuted(willMuted: Boolean) {
        if (context != null) {
            ConsentManager2.getInstance(context!!).setDialogShowing(false)
        }
    }

    fun logConsentInitFinish(context: Context, gdprApplies: Boolean) {
        eventParams.putBoolean("subject_to_gdpr", gdprApplies)
        FirebaseEventTracker.getInstance().trackEvent("adsdk_consent_init_finish", eventParams)
    }

    fun logConsentShowDialog(context: Context, forceToShow: Boolean, willShow: Boolean) {
        eventParams.putBoolean("force_to_show", forceToShow)
        eventParams.putBoolean("will_show", willShow)
        FirebaseEventTracker.getInstance().trackEvent("adsdk_consent_show_dialog", eventParams)
    }

    fun logConsentDialogDismissed(context: Context) {
        FirebaseEventTracker.getInstance().trackEvent("adsdk_consent_dialog_dismissed", eventParams)
    }

    fun logConsentInit(context: Context) {
        FirebaseEventTracker.getInstance().trackEvent("adsdk_consent_init", eventParams)
    }

    /**
     * Both dialog completions forward onDismiss to the caller when one was given, then log the
     * dismissal event with the shared parameters.
     */
    companion object {
        private fun onShowDialogDone(
            consentResultCallback: ConsentResultCallback?,
            maxConsentManager: MaxConsentManager,
            activity: Activity,
        ) {
            if (consentResultCallback != null) {
                consentResultCallback.onDismiss()
            }
            maxConsentManager.logConsentDialogDismissed(activity)
        }

        private fun onDismissDialogDone(
            consentResultCallback: ConsentResultCallback?,
            maxConsentManager: MaxConsentManager,
            activity: Activity,
        ) {
            if (consentResultCallback != null) {
                consentResultCallback.onDismiss()
            }
            maxConsentManager.logConsentDialogDismissed(activity)
        }
    }
}
