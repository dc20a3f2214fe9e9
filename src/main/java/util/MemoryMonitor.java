package util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;

import ads.sdk.SdkCore;

/**
 * Device and app facts the SDK reads: process name, free memory and storage, model, app name and
 * manifest meta-data.
 */
public abstract class MemoryMonitor {

    public static String getProcessName() {
        // Application.getProcessName exists only from API 28. Older devices get null, which
        // core.AppUtils treats as the main process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return null;
    }

    private static Bundle getMetaData(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none.
            return ai.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** A manifest meta-data value as a string, or "" when absent. */
    public static String getStringValue(Context context, String key) {
        if (context == null) return "";
        Bundle metaData = getMetaData(context);
        Object value = metaData == null ? null : metaData.get(key);
        // Non-string values become text; for example, an int 5 gives "5".
        return value == null ? "" : String.valueOf(value);
    }

    /** The segment set in the manifest meta-data "ox.segment", or -1 when there is none. */
    public static int getPrimarySegment(Context context) {
        Bundle metaData = getMetaData(context);
        // Also -1 when ox.segment holds a value that is not an int.
        return metaData == null ? -1 : metaData.getInt("ox.segment", -1);
    }

    /** The app's version code, or -1 when it cannot be read. */
    public static int getFallbackSegment(Context context) {
        try {
            // The cast keeps the low 32 bits, which is the whole code when no major version is
            // set.
            return (int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /**
     * True only for one or more digits; signs, spaces and points fail. isDigit also accepts
     * non-ASCII digits, and passing does not mean the value fits in an int.
     */
    public static boolean isValidNumber(String s) {
        if (s == null || s.isEmpty()) return false;
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) return false;
        }
        return true;
    }

    /** A value the SDK received from its remote config, kept in "OxSDK_remote_config". */
    public static String getRemoteString(Context context, String key) {
        // A missing key gives "", never null.
        return context.getSharedPreferences("OxSDK_remote_config", Context.MODE_PRIVATE).getString(key, "");
    }

    /** Free internal storage in MB. */
    public static long getAvailableRom() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // Integer division rounds down; for example, 1,572,864 bytes gives 1 MB.
        return statFs.getAvailableBytes() / (1024 * 1024);
    }

    /** Free memory in MB, or 0 before the SDK has a context. */
    public static long getAvailableRam() {
        Context context = SdkCore.getInstance().getAppContext();
        if (context == null) return 0;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // availMem is the memory available to the whole system, not to this app alone.
        return info.availMem / (1024 * 1024);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getAppName(Context context) {
        // Falls back to the package name when no label is set.
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
