/*
 * Runs Google's User Messaging Platform consent flow behind the AdController interface. showAd
 * must run first: it fetches the consent information and tells the callback whether a consent form
 * is available, which is treated as being subject to GDPR. showAdWithCallback then shows either
 * the privacy options form or the required consent form on the main scope. consentInProgress
 * blocks overlapping requests until the form is dismissed. Each step logs an analytics event
 * through one shared Bundle.
 */
package admob.adapter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import display.AdShowListener as ConsentCheckCallback
import display.ShowCallback as ConsentFormListener

class ConsentManager :AdController {
    /**
     * Null until showAd runs; isReady and showAdWithCallback treat null as no form available.
     */
    private var consentInformation: ConsentInformation? = null
    private var consentInProgress = false
    /**
     * This Bundle is reused for every event, so keys accumulate: a dismissed event still carries
     * force_to_show and will_show from an earlier show call.
     */
    private val eventParams = Bundle().apply {
        putString("platform", "google")
    }

    companion object {
        private const val TAG = "GoogleConsentManager"
    }

    override fun showAd(activity: Activity, callback: ConsentCheckCallback?) {
        logInit(activity)
        // Requests are built as not under the age of consent.
        val params = ConsentRequestParameters
            .Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        // init consent
        consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        consentInformation?.requestConsentInfoUpdate(
            activity,
            params,
            { onConsentInfoUpdated(callback, activity) },
            { error -> onConsentUpdateFailed(callback, activity, error) }
        )
    }

    override fun showAdWithCallback(
        activity:Activity,
        force: Boolean,
        listener: ConsentFormListener?
    ): Boolean {
        if(consentInProgress) {
            return false
        }
        var show = false
        // The forced path opens the privacy options form regardless of consent status. The flag is
        // set only once the coroutine runs, and the return value reports form availability, not
        // whether the form opened.
        if(force) {
            MainScope().launch {
                consentInProgress = true
                UserMessagingPlatform.showPrivacyOptionsForm(activity) { formError ->
                    onConsentFormDismissed(listener, activity, formError)
                }
            }
            show = (consentInformation?.isConsentFormAvailable?:false)
        } else {
            // Elvis binds tighter than &&, so this reads as (available, else false) and status
            // REQUIRED. For example, an available form with status OBTAINED gives false, and
            // nothing is shown.
            if(consentInformation?.isConsentFormAvailable?:false && consentInformation?.consentStatus== ConsentInformation.ConsentStatus.REQUIRED) {
                show = true
            }
            if(show) {
                // The flag is set before launching, so a second call made before the coroutine
                // runs already returns false.
                consentInProgress = true
                MainScope().launch {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                        onConsentFormDismissed(listener, activity, formError)
                    }
                }
            }
        }
        logShowDialog(activity, force, show)
        return show
    }

    override fun isReady(): Boolean {
        // If showAd has not yet fetched consent info, this logs a warning and returns false.
        val info= consentInformation ?: run{
            AdLog.logWarningTagged(TAG, "Checking gdpr subject before consent initialized")
            return false
        }
        return info.isConsentFormAvailable
    }

    override fun setMuted(muted: Boolean) {
        // Writes the in-progress flag directly; true makes showAdWithCallback return false until a
        // form dismissal resets it.
        consentInProgress= muted
    }

    override fun initialize(context: Context) {
    }

    private fun onConsentInfoUpdated(callback: ConsentCheckCallback?, activity: Activity) {
        // Form availability is used as the GDPR signal; missing info counts as false.
        val isSubjectToGdpr = consentInformation?.run {
            isConsentFormAvailable
        } ?: false

        callback?.onResult(isSubjectToGdpr)

        AdLog.logDebugTagged(TAG, "Consent check result, isSubjectToGDPR:$isSubjectToGdpr")
        logInitFinish(activity, isSubjectToGdpr)
    }

    private fun onConsentUpdateFailed(callback: ConsentCheckCallback?, activity: Activity, error: FormError) {
        // A failed update reports false, the same result as not being subject to GDPR.
        callback?.onResult(false)

        AdLog.logErrorTagged(TAG, "Request consent error:${error.message}")
        logError(activity, error.message)
    }

    private fun onConsentFormDismissed(
        listener: ConsentFormListener?,
        activity:Activity,
        @Suppress("Unused")
        error: FormError?
    ) {
        consentInformation?.run{
            AdLog.logDebugTagged(TAG, "On consent result, status:$consentStatus")
        }
        listener?.onDismiss()
        // The flag is reset after the listener runs, so a new form request made from inside
        // onDismiss still sees it set and gets false.
        consentInProgress= false
        logDismissed(activity, consentInformation?.consentStatus)
    }

    private fun logDismissed(context: Context, status: Int?) {
        eventParams.apply {
            status?.let{
                putInt("sdk_ump_consent_status", it)
            }
        }
        FirebaseEventTracker.getInstance().
            trackEvent("adsdk_consent_dialog_dismissed", eventParams)
    }

    private fun logError(context: Context, errorMsg: String?) {
        eventParams.apply {
            errorMsg?.let{
                putString("error_msg", it)
            }
        }
        FirebaseEventTracker.getInstance().
        trackEvent("adsdk_consent_error", eventParams)
    }

    private fun logInitFinish(context: Context, subjectToGdpr: Boolean) {
        eventParams.apply {
            putBoolean("subject_to_gdpr", subjectToGdpr)
        }
        FirebaseEventTracker.getInstance().
        trackEvent("adsdk_consent_init_finish", eventParams)
    }

    private fun logShowDialog(context: Context, forceToShow: Boolean, willShow: Boolean) {
        eventParams.apply {
            putBoolean("force_to_show", forceToShow)
            putBoolean("will_show", willShow)
        }
        FirebaseEventTracker.getInstance().
        trackEvent("adsdk_consent_show_dialog", eventParams)
    }

    private fun logInit(context: Context) {
        FirebaseEventTracker.getInstance().
        trackEvent("adsdk_consent_init", eventParams)
    }
}
