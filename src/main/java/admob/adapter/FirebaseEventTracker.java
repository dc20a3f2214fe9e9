/*
 * Lazily created singleton that forwards Firebase calls to the plugin's singleton, passing the
 * context held by SdkCore each time. Each method catches its own failure and logs it through AdLog
 * instead of throwing it to the caller. When the lookup fails, getFirebaseId returns an empty
 * string.
 */
package admob.adapter;

import android.content.Context;
import android.os.Bundle;

import com.oxsdk.firebase.plugin.OxFirebasePlugin;

import ads.sdk.SdkCore;

/**
 * Firebase 事件追踪器（单例模式）
 *
 */
public class FirebaseEventTracker {
    /**
     * Volatile, so the double-checked lock in getInstance publishes a fully built instance.
     */
    public volatile static FirebaseEventTracker instance = null;

    /**
     * 获取 Firebase ID
     * @return Firebase ID，失败返回空字符串
     */
    public String getFirebaseId() {
        try {
            Context context = SdkCore.getInstance().getContext();
            return OxFirebasePlugin.INSTANCE.getFirebaseId(context);
        } catch (Exception ex) {
            AdLog.logError("Internal error in OxFirebaseEventTracker, error : " + ex);
            return "";
        }
    }

    /**
     * 记录广告展示
     * @param bundle 参数 Bundle
     */
    public void logAdImpression(Bundle bundle) {
        try {
            Context context = SdkCore.getInstance().getContext();
            OxFirebasePlugin.INSTANCE.logFirebaseAdImp(context, bundle);
        } catch (Exception ex) {
            AdLog.logError("Internal error in OxFirebaseEventTracker, error : " + ex);
        }
    }

    /**
     * 上报事件
     * @param eventName 事件名称
     * @param bundle 参数 Bundle
     */
    public void trackEvent(String eventName, Bundle bundle) {
        // Unlike the other methods here, this catches Throwable. Errors such as a plugin class
        // missing at runtime are therefore logged as well, not only exceptions.
        try {
            Context context = SdkCore.getInstance().getContext();
            OxFirebasePlugin.INSTANCE.trackEvent(context, eventName, bundle);
        } catch (Throwable th) {
            AdLog.logError("Internal error in OxFirebaseEventTracker, error : " + th);
        }
    }

    /**
     * 设置用户属性
     * @param key 属性键
     * @param value 属性值
     */
    public void setUserProperty(String key, String value) {
        try {
            Context context = SdkCore.getInstance().getContext();
            OxFirebasePlugin.INSTANCE.setUserProperty(context, key, value);
        } catch (Exception ex) {
            AdLog.logError("Internal error in OxFirebaseEventTracker, error : " + ex);
        }
    }

    public FirebaseEventTracker() {
    }

    /**
     * 获取单例实例（双重检查锁定模式）
     */
    public static FirebaseEventTracker getInstance() {
        // Checked once without the lock and again inside it, so two racing threads create only one
        // instance.
        if (instance == null) {
            synchronized (FirebaseEventTracker.class) {
                if (instance == null) {
                    instance = new FirebaseEventTracker();
                }
            }
        }
        return instance;
    }
}
