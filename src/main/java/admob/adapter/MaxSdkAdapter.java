/*
 * Adapts the AppLovin MAX SDK to the AdSdk interface as a lazily created singleton. initialize
 * stores the application context first, because the app key and disabled-ID lookups read through
 * it. It then queues the caller's listener, builds a segment collection from memory and
 * install-referrer data, and starts the SDK. The completion callback applies disabled ad unit IDs,
 * sets initialized, maps the consent geography to a ConsentStatus, runs and clears queued
 * listeners, then hands the context to ConsentManagerHolder. Other members pass mute, user ID,
 * consent and debugger requests straight to the SDK.
 */
package admob.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.impl.sdk.j_2;
import com.applovin.mediation.MaxSegment;
import com.applovin.mediation.MaxSegmentCollection;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ads.sdk.InitializationListener;

import o0.ConsentState;
import o0.ConsentStatus;
import settings.SdkSettings;

import t0.ActivityTracker;
import util.InstallReferrer;
import util.MemoryMonitor;

public class MaxSdkAdapter implements AdSdk {

    public static volatile MaxSdkAdapter instance;

    /**
     * Set in the SDK completion callback and read through isInitialized.
     */
    public volatile boolean initialized;

    public Context appContext;

    public boolean initializing = false;

    public final ConsentState consentState = new ConsentState();

    /**
     * Holds listeners waiting for completion; onSdkInitialized empties it after they run.
     */
    public final ArrayList<InitializationListener> pendingCallbacks = new ArrayList<>();

    public static MaxSdkAdapter getInstance() {
        if (instance == null) {
            synchronized (MaxSdkAdapter.class) {
                if (instance == null) {
                    instance = new MaxSdkAdapter();
                }
            }
        }
        return instance;
    }

    @Override
    public void setMuted(Context context, boolean muted) {
        AppLovinSdk.getInstance(context).getSettings().setMuted(muted);
    }

    @Override
    public void configure(Context context, String userIdentifierToSet) {
        AppLovinSdk.getInstance(context).setUserIdentifier(userIdentifierToSet);
    }

    @Override
    public void applyPrivacyStatus(Context context, int status) {
        // Only enables install-referrer tracking when status is at or above SdkSettings' minimum;
        // lower values change nothing and do not disable it.
        if (status >= SdkSettings.getMinimumVersion()) {
            InstallReferrer.getInstance().setEnabled(true);
        }
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void openAdInspector(Activity activity) {
        AppLovinSdk.getInstance(activity).showMediationDebugger();
    }

    @Override
    public void initialize(Context context, final InitializationListener callback) {
        appContext = context.getApplicationContext();
        // An already initialized SDK answers a non-null listener at once.
        if (isInitialized() && callback != null) {
            callback.onInitializationComplete();
          return;
        }

        Log.i("OxAdSdk", getSdkVersion() + " (MAX) is initializing...");
        // Cleared so isInitialized reports false until the completion callback runs.
        initialized = false;
        if (callback != null) {
            pendingCallbacks.add(callback);
        }

        String sdkKey = getAppKey();
        // The listener is already queued when this throws, and the SDK is not started.
        if (TextUtils.isEmpty(getAppKey())) {
            throw new IllegalStateException("Max's Appkey is empty, please configure it in the AndroidManifest.xml");
        }

        AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration
                .builder(sdkKey, context)
                .setMediationProvider("max")
                .setSegmentCollection(buildSegments(context).build())
                .build();

        // The lambda receives the SDK configuration from which onSdkInitialized reads the consent
        // geography.
        AppLovinSdk.getInstance(context).initialize(initConfig, sdkConfiguration -> {onSdkInitialized("MAX", context, sdkConfiguration);});

        if (context instanceof Activity) {
            trackActivity((Activity) context);
        }
    }

    @Override
    public void setHasUserConsent(boolean hasUserConsent, Context context) {
        AppLovinPrivacySettings.setHasUserConsent(hasUserConsent, context);
    }

    @Override
    public String getSdkVersion() {
        return SdkHelper.getVersionName(this);
    }

    private void onSdkInitialized(final String tag, final Context context, AppLovinSdkConfiguration sdkConfig) {
        // Runs before initialized is set, using the appContext stored by initialize.
        applyDisabledIds();

        initialized = true;
        Log.i("OxAdSdk", getSdkVersion() + " (" + tag + ") initialization completed.");

        AppLovinSdkConfiguration.ConsentFlowUserGeography userGeography = sdkConfig.getConsentFlowUserGeography();
        Log.i("OxAdSdk", "state: (" + tag + ")" + userGeography);
        if (userGeography == AppLovinSdkConfiguration.ConsentFlowUserGeography.GDPR) {
            consentState.setStatus(ConsentStatus.APPLIES);
        } else if (userGeography == AppLovinSdkConfiguration.ConsentFlowUserGeography.OTHER) {
            consentState.setStatus(ConsentStatus.DOES_NOT_APPLY);
        } else {
            consentState.setStatus(ConsentStatus.UNKNOWN);
        }

        for (InitializationListener listener : pendingCallbacks) {
            if (listener != null) {
                listener.onInitializationComplete();
            }
        }
        // Clearing keeps a later completion from running the same listeners twice.
        pendingCallbacks.clear();

        ConsentManagerHolder.INSTANCE.updateContext(context);

    }

    // Reaches the SDK's internal core instance through reflection.
    public static void disableCoreSdkMode(Context context) {
        try {
            AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(context);
            Class mainSdkImplClass = appLovinSdk.getClass();
            Field coreSdkField = mainSdkImplClass.getDeclaredField("coreSdk");

            coreSdkField.setAccessible(true);
            Object coreSdkValue = coreSdkField.get(appLovinSdk);
            // If the field holds any other type, nothing changes; a missing field or an access
            // failure is rethrown unchecked.
            if (coreSdkValue instanceof j_2) {
                j_2 coreSdk = (j_2) coreSdkValue;
                coreSdk.B().a(false);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public final MaxSegmentCollection.Builder buildSegments(Context context) {
        List<String> segments = InstallReferrer.getInstance().getSegments();

        MaxSegmentCollection.Builder builder = com.applovin.mediation.a_2.a();
        try {
            // Key 100 receives the primary segment. When that is -1, it gets the fallback segment
            // if that is not -1 and at most 32000, otherwise 1. Example: primary -1 and fallback
            // 40000 give MaxSegment(100, [1]).
            int primarySegment = MemoryMonitor.getPrimarySegment(context);
            if (primarySegment == -1) {
                int fallbackSegment = MemoryMonitor.getFallbackSegment(context);
                if (fallbackSegment != -1 && fallbackSegment <= 32000) {
                    builder.addSegment(new MaxSegment(100, Collections.singletonList(fallbackSegment)));
                } else {
                    builder.addSegment(new MaxSegment(100, Collections.singletonList(1)));
                }
            } else {
                builder.addSegment(new MaxSegment(100, Collections.singletonList(primarySegment)));
            }

            // Without referrer segments, only the key-100 segment is sent.
            if (segments == null || segments.isEmpty()) {
                return builder;
            }
            for (String segment : segments) {
                // Entries look like "key:value", so "5:12" adds MaxSegment(5, [12]). The first
                // entry whose parts are not valid numbers ends the loop and keeps the segments
                // already added.
                String[] parts = segment.split(":");
                if (MemoryMonitor.isValidNumber(parts[0]) && MemoryMonitor.isValidNumber(parts[1])) {
                    if (parts.length == 2) {
                        builder.addSegment(new MaxSegment(Integer.parseInt(parts[0]), Collections.singletonList(Integer.parseInt(parts[1]))));
                    }
                } else {
                    break;
                }
            }
        } catch (Throwable e) {
            // Any failure, such as a parse error, is only logged, and the builder is returned with
            // the segments added so far.
            AdLog.logDebug(e.getMessage());
        }

        return builder;
    }

    public final void applyDisabledIds() {
        // An empty or absent value leaves SDK settings untouched; otherwise the raw string is
        // passed on unchanged as the extra parameter.
        String disabledIds = MemoryMonitor.getStringValue(appContext, "ox.cache.disabled.ids");
        if (TextUtils.isEmpty(disabledIds)) {
            return;
        }
        AppLovinSdkSettings settings = AppLovinSdk.getInstance(appContext).getSettings();
        if (settings != null) {
            settings.setExtraParameter("disable_b2b_ad_unit_ids", disabledIds);
        }
    }

    public final void trackActivity(Activity activity) {
        // Called from initialize only when it received an Activity context.
        ActivityTracker.getInstance().startTracking(activity);
    }

    public final String getAppKey() {
        // Needs appContext to be set, which initialize does before calling this.
        return MemoryMonitor.getStringValue(appContext, "max.sdk.key");
    }

}
