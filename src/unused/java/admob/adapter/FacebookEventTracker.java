/*
 * Lazily created singleton that forwards events to the plugin's singleton with the context from
 * SdkCore; any throwable is logged instead of being thrown.
 */
package admob.adapter;

import android.content.Context;
import android.os.Bundle;

import com.adsdk.oxfbplugin.OxFBPlugin;

import core.SdkCore;

/**
 * Facebook 事件追踪器（单例模式）
 */
public class FacebookEventTracker {
    public volatile static FacebookEventTracker instance = null;

    public FacebookEventTracker() {
    }

    public void trackEvent(String eventName, Bundle bundle) {
        try {
            Context context = SdkCore.getInstance().getContext();
            OxFBPlugin.INSTANCE.trackEvent(context, eventName, bundle);
        } catch (Throwable th) {
            AdLog.logError("Internal error in OxFBPlugin, Error: " + th);
        }
    }

    /**
     * 获取单例实例（双重检查锁定模式）
     */
    public static FacebookEventTracker getInstance() {
        // Double-checked locking on a volatile field, so concurrent first calls share one
        // instance.
        if (instance == null) {
            synchronized (FacebookEventTracker.class) {
                if (instance == null) {
                    instance = new FacebookEventTracker();
                }
            }
        }
        return instance;
    }
}
