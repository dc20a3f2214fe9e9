/*
 * Keeps one process-wide consent manager and forwards calls to it. initialize must run first: it
 * picks the GDPR tool, builds the matching manager and starts it with the activity and callback.
 * Until then updateContext does nothing, and showPrivacyOptions and isReady return false. Calling
 * initialize again replaces both the manager and the privacy URL.
 */
package admob.adapter

import android.app.Activity
import android.content.Context
import consent.ConsentHelper
import consent.GdprTool
import display.AdShowListener as ConsentCallback
import display.ShowCallback as ConsentResultCallback

object ConsentManagerHolder {
    private var manager: AdController? = null
    fun initialize(
        activity: Activity,
        defaultGDPRTool: GdprTool,
        privacyUrl: String?,
        consentCallback: ConsentCallback?
    ) {
        ConsentHelper.initialize(activity)
        this.privacyUrl = privacyUrl
        var tool = defaultGDPRTool
        // A tool already stored in ConsentHelper overrides the default passed in, so the default
        // applies only when none is stored.
        val selectedTool: GdprTool? = ConsentHelper.getSelectedTool()
        if (selectedTool != null) {
            tool = selectedTool
        }

        AdLog.logDebug("Init consent manger with:" + tool.name)

        manager = when (tool) {
            GdprTool.GOOGLE_UMP -> ConsentManager()
            GdprTool.MAX -> MaxConsentManager()
        }
        manager?.showAd(activity, consentCallback)
        manager?.setMuted(false )
    }


    fun updateContext(context: Context) {
        manager?.initialize(context)
    }

    fun showPrivacyOptions(
        activity: Activity,
        force: Boolean,
        consentCallback: ConsentResultCallback?
    ): Boolean {
        return manager?.showAdWithCallback(
            activity,
            force,
            consentCallback
        ) ?: false
    }

    fun isReady(): Boolean {
        return manager?.isReady() ?: false
    }

    fun getPrivacyUrl(): String? {
        return privacyUrl
    }

    private var privacyUrl: String? = null
}
