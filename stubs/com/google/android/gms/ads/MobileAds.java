// Stand-in for the Google Mobile Ads SDK's MobileAds (not served): initialize completes on the main looper with the SDK reported READY; it keeps the app mute flag and counts ad inspector openings.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

public class MobileAds {
    private static InitializationStatus status;
    private static boolean appMuted;
    private static int inspectorOpened;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        AdsStandIn.main().post(() -> {
            AdapterStatus ready = new AdapterStatus() {
                @Override
                public String getDescription() {
                    return "";
                }

                @Override
                public int getLatency() {
                    return 0;
                }

                @Override
                public State getInitializationState() {
                    return State.READY;
                }
            };
            Map<String, AdapterStatus> map = Collections.singletonMap("com.google.android.gms.ads.MobileAds", ready);
            status = () -> map;
            if (listener != null) listener.onInitializationComplete(status);
        });
    }

    /** Null until an initialize has completed. */
    public static InitializationStatus getInitializationStatus() {
        return status;
    }

    public static void setAppMuted(boolean muted) {
        appMuted = muted;
    }

    public static boolean isAppMuted() {
        return appMuted;
    }

    /**
     * Only counts; the listener is never called, unlike the SDK's inspector.
     */
    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        inspectorOpened++;
    }

    /** How many times the ad inspector was opened. */
    public static int getAdInspectorOpenedCount() {
        return inspectorOpened;
    }

    public static VersionInfo getVersion() {
        return new VersionInfo(23, 6, 0);
    }
}
