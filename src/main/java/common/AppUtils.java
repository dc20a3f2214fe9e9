/*
 * Converts density-independent pixels to pixels with the display's metrics; for example, 8 dp at
 * density 2.0 gives 16.0.
 */
package common;

import android.content.Context;
import android.util.TypedValue;

public final class AppUtils {
    private AppUtils() {}

    public static float dpToPx(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
