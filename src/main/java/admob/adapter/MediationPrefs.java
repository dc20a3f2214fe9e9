/*
 * Stores the mediation type as an int under one key in the private preferences file
 * OxSDK_switchMediation. When nothing has been saved, reads fall back to the platform value from
 * SdkCore.
 */
package admob.adapter;

import android.content.Context;
import android.content.SharedPreferences;

import ads.sdk.SdkCore;

/**
 * 存储中介类型
 */
public abstract class MediationPrefs {

    private final static String MEDIATION_TYPE_KEY = "mediationTypeKey";

    /**
     * 获取本地存储 MediationType
     * @param context 上下文实例
     */
    public static int getMediationType(Context context) {
        // The fallback is read from SdkCore on every call.
        int defaultValue = SdkCore.getInstance().getPlatform();
        return getPrefInt(context, MEDIATION_TYPE_KEY, defaultValue);
    }

    /**
     * 处理 SharedPreferences 读取
     */
    public static int getPrefInt(Context context, String key, int defValue) {
        SharedPreferences prefs = context.getSharedPreferences("OxSDK_switchMediation", Context.MODE_PRIVATE);
        return prefs.getInt(key, defValue);
    }

    /**
     * 保存中介类型到本地存储
     */
    public static void saveMediationType(Context context, int mediationType) {
        putPrefInt(context, MEDIATION_TYPE_KEY, mediationType);
    }

    /**
     * 处理 SharedPreferences 保存
     */
    public static void putPrefInt(Context context, String key, int value) {
        SharedPreferences prefs = context.getSharedPreferences("OxSDK_switchMediation", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // apply writes to disk asynchronously, but a read right after it already sees the new
        // value because the in-memory preferences update at once.
        editor.putInt(key, value);
        editor.apply();
    }

}
