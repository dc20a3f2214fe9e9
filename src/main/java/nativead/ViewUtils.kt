/*
 * Casts a view to the given class, or returns null when it is not an instance.
 */
package nativead

import android.view.View

object ViewUtils {
    fun asViewOfType(view: View?, expectedViewClass: Class<*>): View? {
        return if (expectedViewClass.isInstance(view)) {
            expectedViewClass.cast(view) as View
        } else null
    }
}
