/*
 * Startup hooks: attachBaseContext installs MultiDex once the base context is attached. onCreate
 * logs, runs the DexBridge hook, then calls onCreateImpl. onCreateImpl runs the superclass
 * onCreate and, if AppUtils.shouldInitialize allows, initializes the ad SDK, keeps and enables its
 * instance in adSdk, and calls initSdk.
 */
package cc.nornevia.diffs.drama;

import sdk.AdSdk;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import core.AppUtils;
import core.ServiceLocator;

public class GameApp extends ServiceLocator {

    public static void onCreateImpl(GameApp app) {
        app.superOnCreate();
        if (AppUtils.shouldInitialize(app)) {
            AdSdk.initialize(app, "YOUR_SDK_KEY", false);
            app.adSdk = AdSdk.getInstance();
            app.adSdk.setEnabled(true);
            app.initSdk("YOUR_APP_TOKEN", "production");

        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcc/nornevia/diffs/drama/GameApp;->onCreate()V");
        // The hook runs before onCreateImpl, so it also runs before the superclass onCreate.
        DexBridge.appClassOnCreateBefore(this);
        onCreateImpl(this);
    }

    /**
     * Lets the static onCreateImpl reach the superclass onCreate, which a static method cannot
     * call through super.
     */
    private void superOnCreate() {
        super.onCreate();
    }
}
