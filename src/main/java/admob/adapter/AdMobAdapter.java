/*
 * Lazily created singleton that starts the Google Mobile Ads SDK and tells callers when it is
 * ready. initialize either finishes at once, when the SDK already reports its main entry READY, or
 * queues the listener in pendingListeners and calls MobileAds.initialize. That SDK's callback then
 * marks the adapter initialized, drains the queue and broadcasts the start through
 * SdkStartupNotifier. Configuration, consent and version lookups are passed to SdkHelper.
 */
package admob.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;

import java.util.ArrayList;
import java.util.Map;

import ads.sdk.InitializationListener;

import common.EventTracker;

public class AdMobAdapter implements AdSdk {
    /**
     * When true, the completion callback also logs each mediation adapter's description, latency
     * and state.
     */
    public boolean debugLogging = false;
    public volatile static AdMobAdapter instance = null;
    public Context context;
    /**
     * Volatile, so other threads see the flag set by the SDK callback.
     */
    public volatile boolean initialized;
    /**
     * Listeners waiting for completion; they are called in insertion order, then the list is
     * cleared.
     */
    public final ArrayList<InitializationListener> pendingListeners = new ArrayList<>();

    public static AdMobAdapter getInstance() {
        if (instance == null) {
            synchronized (AdMobAdapter.class) {
                if (instance == null) {
                    instance = new AdMobAdapter();
                }
            }
        }
        return instance;
    }

    public final EventTracker eventTracker = new EventTracker();

    private void onInitialized(String tag, Context context, InitializationStatus status) {
        initialized = true;
        Log.i("OxAdSdk", getSdkVersion() + " (" + tag + ") initialization completed.");
        if (debugLogging) {
            Map<String, AdapterStatus> statusMap = status.getAdapterStatusMap();
            for (String key : statusMap.keySet()) {
                AdapterStatus adapterStatus = statusMap.get(key);
                if (adapterStatus == null) continue;
                Log.d("OxAdSdk", String.format(
                        "Adapter name: %s, Description: %s, Latency: %d, Sate: %s"
                        , key
                        , adapterStatus.getDescription()
                        , adapterStatus.getLatency()
                        , adapterStatus.getInitializationState()));
            }
        }

        // 通知等待的监听器
        for (InitializationListener listener : pendingListeners) {
            if (listener != null) {
                listener.onInitializationComplete();
            }
        }
        // Clearing keeps listeners that were already notified from being called again by a later
        // completion.
        pendingListeners.clear();

        // 广播SDK start通知
        SdkStartupNotifier.INSTANCE.notifySdkStarted(context);
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void setHasUserConsent(boolean hasUserConsent, Context context) {
    }

    /**
     * Throwable is caught, so any failure inside the SDK call becomes a warning log instead of
     * reaching the caller.
     */
    @Override
    public void setMuted(Context context, boolean muted) {
        try {
            MobileAds.setAppMuted(muted);
        } catch (Throwable th) {
            AdLog.logWarning("Admob setMute error : " + th.getMessage());
        }
    }

    @Override
    public void configure(Context context, String userId) {
        SdkHelper.applyConfig(this, context, userId);
    }

    @Override
    public void applyPrivacyStatus(Context context, int statusCode) {
        SdkHelper.applyConsent(this, context, statusCode);
    }

    @Override
    public void initialize(final Context context, InitializationListener initListener) {
        // Only the application context is kept in the field; the original argument is still used
        // for the SDK calls below.
        this.context = context.getApplicationContext();
        // The fast path needs a listener. With a null listener, an already initialized adapter
        // falls through, sets initialized to false and repeats the readiness check.
        if (isInitialized() && initListener != null) {
            initListener.onInitializationComplete();
            return;
        }
        Log.i("OxAdSdk", getSdkVersion() + " (AdMob) is initializing...");
        initialized = false;
        // 添加监听器到等待列表
        if (initListener != null) {
            pendingListeners.add(initListener);
        }
        try {
            // If the SDK already reports the MobileAds entry READY, completion happens
            // synchronously here without a new MobileAds.initialize call. Any exception in this
            // probe is ignored and falls through to a normal initialize.
            InitializationStatus status = MobileAds.getInitializationStatus();
            if (status != null) {
                Map<String, AdapterStatus> statusMap = status.getAdapterStatusMap();
                AdapterStatus adapterStatus = statusMap.get("com.google.android.gms.ads.MobileAds");
                AdapterStatus.State state = null;
                if (adapterStatus != null) {
                    state = adapterStatus.getInitializationState();
                }
                if (AdapterStatus.State.READY == state) {
                    initialized = true;
                    Log.i("OxAdSdk", getSdkVersion() + " (AdMob) initialization completed.");
                    for (InitializationListener listener : pendingListeners) {
                        if (listener != null) {
                            listener.onInitializationComplete();
                        }
                    }
                    pendingListeners.clear();
                    SdkStartupNotifier.INSTANCE.notifySdkStarted(context);
                    return;
                }
            }
        } catch (Exception ex) {
        }

        MobileAds.initialize(context,
                initializationStatus -> onInitialized("AdMob", context, initializationStatus));
    }

    @Override
    public String getSdkVersion() {
        return SdkHelper.getVersionName(this);
    }

    /**
     * The error callback is empty, so a failure to open the inspector is ignored.
     */
    @Override
    public void openAdInspector(Activity activity) {
        MobileAds.openAdInspector(activity, error -> {
        });
    }
}
