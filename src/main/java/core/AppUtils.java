package core;

import android.app.Application;
import android.content.Context;
import android.os.Build;

public final class AppUtils {
    private AppUtils() {}

    /** SDKs are set up only in the main process, whose name is the package name. */
    public static boolean shouldInitialize(Context context) {
        String process = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : null;
        return process == null || process.equals(context.getPackageName());
    }
}
