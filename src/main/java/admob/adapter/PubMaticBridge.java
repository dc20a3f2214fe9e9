/*
 * Optional bridge to a manager class looked up by name when the singleton is built; if the class
 * is absent, each method returns without doing anything. When the class is present, each method
 * reads its static INSTANCE field and invokes a named method on it by reflection. The call passes
 * either a context or a MAX ad object with a flag. Reflection failures are logged rather than
 * thrown.
 */
package admob.adapter;

import android.content.Context;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * PubMatic SDK 桥接类 - 采用反射机制
 * 
 * 通过反射调用 PubMaticManager 的相关方法；
 * 如果该类不存在，Class.forName() 会抛出异常，直接静默失败，不影响 SDK 运行。
 */
public class PubMaticBridge {
    public static volatile PubMaticBridge instance;

    /**
     * Null when the class was not found; each method checks this first.
     */
    public Class<?> pubMaticClass = null;

    public PubMaticBridge() {
        // 使用 Class.forName() 进行初始化检查
        // 如果不存在，捕获异常后静默继续，SDK 依然可以正常使用
        try {
            // Only ClassNotFoundException is caught here, so the bridge is still created when the
            // class is missing.
            this.pubMaticClass = Class.forName("com.oxsdk.pubmatic.adapter.PubMaticManager");
        } catch (ClassNotFoundException e) {
            // PubMaticManager 类不存在，静默失败
            AdLog.logDebug("PubMaticManager not found");
        }
    }

    public void initPubMatic(Context context) {
        if (this.pubMaticClass == null) {
            return;
        }

        try {
            // get(null) reads a static field; the INSTANCE object becomes the receiver for the
            // invoke call below.
            final Object manager = this.pubMaticClass.getField("INSTANCE").get(null);

            // getDeclaredMethod needs the exact parameter types declared on that class itself, so
            // a changed signature shows up as a logged NoSuchMethodException.
            final Method method = this.pubMaticClass.getDeclaredMethod("init", Context.class);
            method.invoke(manager, context);
        } catch (NoSuchFieldException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // InvocationTargetException wraps whatever the invoked method threw, so the log shows
            // the wrapper rather than the inner cause.
            AdLog.logError("Internal error in PubMaticManager:" + e);
        }
    }

    public void setBannerTestMode(MaxAdView maxAdView, boolean enable) {
        if (this.pubMaticClass == null) {
            return;
        }
        try {
            final Object manager = this.pubMaticClass.getField("INSTANCE").get(null);

            final Method method = this.pubMaticClass.getDeclaredMethod("enableBannerTest", MaxAdView.class, boolean.class);
            method.invoke(manager, maxAdView, enable);
        } catch (NoSuchFieldException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            AdLog.logError("Internal error in PubMaticManager:" + e);
        }
    }

    public void setInterstitialTestMode(MaxInterstitialAd interstitialAd, boolean enable) {
        if (this.pubMaticClass == null) {
            return;
        }
        try {
            final Object manager = this.pubMaticClass.getField("INSTANCE").get(null);

            final Method method = this.pubMaticClass.getDeclaredMethod("enableInterstitialTest", com.applovin.mediation.ads.MaxInterstitialAd.class, boolean.class);
            method.invoke(manager, interstitialAd, enable);
        } catch (NoSuchFieldException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            AdLog.logError("Internal error in PubMaticManager:" + e);
        }
    }

    public void setRewardedTestMode(MaxRewardedAd rewardedAd, boolean enable) {
        if (this.pubMaticClass == null) {
            return;
        }
        try {
            final Object manager = this.pubMaticClass.getField("INSTANCE").get(null);

            final Method method = this.pubMaticClass.getDeclaredMethod("enableInterstitialTest", com.applovin.mediation.ads.MaxRewardedAd.class, boolean.class);
            method.invoke(manager, rewardedAd, enable);
        } catch (NoSuchFieldException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            AdLog.logError("Internal error in PubMaticManager:" + e);
        }
    }

    /**
     * Double-checked locking on a volatile field, so the class lookup in the constructor runs
     * once.
     */
    public static PubMaticBridge getInstance() {
        if (instance == null) {
            synchronized (PubMaticBridge.class) {
                if (instance == null) {
                    instance = new PubMaticBridge();
                }
            }
        }
        return instance;
    }
}
