// Stand-in for the AppLovin SDK's AppLovinSdk (not served; the real one never completes initialize without its servers): one instance per process, initialize completes on the main looper with the consent geography a test set.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.sdk.j_2;

public class AppLovinSdk {
    /** The consent geography the next initialize reports (the servers' answer). */
    public static AppLovinSdkConfiguration.ConsentFlowUserGeography standInGeography = AppLovinSdkConfiguration.ConsentFlowUserGeography.UNKNOWN;
    private static AppLovinSdk instance;

    private final j_2 coreSdk = new j_2();
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private AppLovinSdkConfiguration configuration;
    private String userIdentifier;
    private int debuggerShown;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }

    /**
     * Only counts; AppLovin opens the mediation debugger screen.
     */
    public void showMediationDebugger() {
        debuggerShown++;
    }

    /** How many times the mediation debugger was opened. */
    public int getMediationDebuggerShownCount() {
        return debuggerShown;
    }

    public void initialize(AppLovinSdkInitializationConfiguration initConfig, SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            configuration = new AppLovinSdkConfiguration(standInGeography);
            if (listener != null) listener.onSdkInitialized(configuration);
        });
    }

    public boolean isInitialized() {
        return configuration != null;
    }

    public AppLovinSdkConfiguration getConfiguration() {
        return configuration;
    }
}
