package core;

import android.content.Context;

import util.MemoryMonitor;

public final class AppUtils {
    private AppUtils() {}

    /** SDKs are set up only in the main process, whose name is the package name. */
    public static boolean shouldInitialize(Context context) {
        String process = MemoryMonitor.getProcessName();
        // Before Android P the name is unknown, so every process initializes.
        return process == null || process.equals(context.getPackageName());
    }
}
