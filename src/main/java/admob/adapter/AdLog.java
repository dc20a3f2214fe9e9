/*
 * Debug logging helpers that write to the Android log under one fixed tag, and only while
 * debugEnabled is set. Each message gets the active mediation label as a prefix. The tagged
 * variants also put the tag in brackets before the message. The prefix is recomputed from SdkCore
 * on every call, so it follows any change of mediation type there.
 */
package admob.adapter;

import android.content.Context;
import android.util.Log;

import ads.sdk.SdkCore;

/**
 * 日志工具类
 *
 */
public abstract class AdLog {
	
	/**
     * 是否输出日志
     */
	public static boolean debugEnabled;
	
    /**
     * 获取当前生效的 Mediation 名称前缀
     */
    public static String getMediationPrefix() {
        // No prefix is added before SdkCore is initialized, or when it has no context.
        if (!SdkCore.getInstance().isInitialized()) {
            return "";
        }

        Context ctx = SdkCore.getInstance().getContext();
        if (ctx == null) {
            return "";
        }

        // Example: type 1 turns "loaded" into "[Mediation: AdMob], loaded"; type 0 uses the MAX
        // label; any other type leaves the message unchanged.
        int mediationType = SdkCore.getInstance().getMediationType(ctx);
        if (mediationType == 0) {
            return "[Mediation: MAX], ";
        } else if (mediationType == 1) {
            return "[Mediation: AdMob], ";
        }
        return "";
    }

	public static void logDebug(String message) {
		if (!debugEnabled) {
			return;
		}
        message = getMediationPrefix() + message;
		Log.d("OxAdSdk", message);
	}
    
    public static void logDebugTagged(String tag, String message) {
		if (!debugEnabled) {
			return;
		}
        message = getMediationPrefix() + message;
		Log.d("OxAdSdk", "["+tag+"] "+message);
	}
	
	public static void logError(String message) {
		if (!debugEnabled) {
			return;
		}
       message = getMediationPrefix() + message;
		Log.e("OxAdSdk", message);
	}
    
    public static void logErrorTagged(String tag, String message) {
		if (!debugEnabled) {
			return;
		}
        message = getMediationPrefix() + message;
		Log.e("OxAdSdk", "["+tag+"] "+message);
	}
	
	public static void logInfo(String message) {
		if (!debugEnabled) {
			return;
		}
        message = getMediationPrefix() + message;
		Log.i("OxAdSdk", message);
	}
    
    public static void logWarningTagged(String tag, String message) {
		if (!debugEnabled) {
			return;
		}
        message = getMediationPrefix() + message;
		Log.w("OxAdSdk", "["+tag+"] "+message);
	}
	
	public static void logWarning(String message) {
		if (!debugEnabled) {
			return;
		}
        message = getMediationPrefix() + message;
		Log.w("OxAdSdk", message);
	}
}
