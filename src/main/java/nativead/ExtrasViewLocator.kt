package nativead

import android.os.Bundle
import android.view.View

class ExtrasViewLocator(private val extras: Bundle) {
    /**
     * @param nativeAdView NativeAdView that contains the view.
     * @param extraKey     Key in Mediation Extras which maps view names to their resource
     * ids.
     * @return The view corresponding to the Mediation Extras key if one exists; otherwise, null.
     */
    fun findViewByExtra(nativeAdView: View, extraKey: String): View? {
        // Bundle.getInt returns 0 for an absent key, so this check keeps a missing mapping from
        // being looked up as id 0.
        if (!extras.containsKey(extraKey)) {
            return null
        }

        val resourceId = extras.getInt(extraKey)
        // Null when no view with this id is in the hierarchy.
        return nativeAdView.findViewById(resourceId)
    }
}
