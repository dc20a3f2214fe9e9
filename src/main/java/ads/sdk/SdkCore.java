/*
 * Exposes one shared ad SDK front that forwards the AdSdk calls to a mediation adapter chosen at
 * runtime. initSdk picks MaxSdkAdapter or AdMobAdapter and saves that choice through
 * MediationPrefs. Unless the adapter already reports being initialized, initSdk then sets up the
 * WebView data directory, initializes the adapter and starts several helper singletons. Until
 * initSdk has run, the delegate is null and the forwarding methods do nothing, apart from the side
 * calls some of them make to GameLevelStore and UnityGdprBridge. Other getters pass straight
 * through to static helpers such as AdEvents and LtvTracker.
 */
package ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import admob.adapter.AdEvents;
import admob.adapter.AdMobAdapter;
import admob.adapter.AdRestrictor;
import admob.adapter.AdSdk;
import admob.adapter.GameLevelStore;
import admob.adapter.LtvTracker;
import admob.adapter.MaxSdkAdapter;
import admob.adapter.MediationPrefs;
import admob.adapter.PubMaticBridge;
import admob.adapter.SdkHelper;
import admob.adapter.UnityGdprBridge;
import settings.SdkSettings;
import util.InstallReferrer;
import util.MemoryMonitor;

public class SdkCore implements AdSdk {
    /**
     * Written under the class lock and read without it in getInstance; volatile makes a fully
     * constructed instance visible to threads that skip the lock.
     */
    private static volatile SdkCore instance;
    private Context appContext;

    /**
     * The context passed to the last initSdk call, which may be an Activity; appContext holds its
     * application context.
     */
    private Context context;

    private AnalyticsProvider config;
    private boolean muted;

    private boolean enabled;
    /**
     * Null until the first initSdk call; each later initSdk call replaces it with the singleton of
     * the chosen adapter.
     */
    private AdSdk delegate;

    private boolean initialized;

    private int platform;
    private boolean restricted;

    private SdkCore() {
        this.initialized = false;
        this.restricted = false;
        this.enabled = true;
        this.muted = false;
        this.platform = 0;
    }

    public static SdkCore getInstance() {
        if (instance == null) {
            synchronized (SdkCore.class) {
                if (instance == null) {
                    instance = new SdkCore();
                }
            }
        }
        return instance;
    }

    /**
     * On Android P and later, a process other than the main one must not share the WebView data
     * directory, so a process whose name differs from the package name uses its name as the
     * suffix. WebView only accepts this before its first use in the process, which is why initSdk
     * calls this before the adapter is initialized.
     */
    private void applyWebViewDataDirectorySuffix(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = MemoryMonitor.getProcessName();
            if (!context.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    @Override // admob.adapter.AdSdk
    public void setMuted(Context context, boolean muted) {
        // The flag is stored even when no adapter is set yet; the adapter is only told when one
        // exists.
        this.muted = muted;
        if (this.delegate != null) {
            this.delegate.setMuted(context, muted);
        }
    }

    /** Ad sound mixes with the game's only when audioMix is non-zero; otherwise ads are muted. */
    public void setAudioMix(Context context, int audioMix) {
        // For example, audioMix 0 passes true to setMuted, while 1 or -1 passes false.
        setMuted(context, audioMix == 0);
    }

    @Override
    public void configure(Context context, String userId) {
        if (this.delegate != null) {
            this.delegate.configure(context, userId);
        }
    }

    @Override
    public void applyPrivacyStatus(Context context, int i) {
        if (this.delegate != null) {
            this.delegate.applyPrivacyStatus(context, i);
        }
        // Runs even without an adapter and stores the same int i as the game level.
        GameLevelStore.getInstance().setGameLevel(i);
    }

    @Override
    public boolean isInitialized() {
        // False until initSdk has chosen an adapter, then whatever that adapter reports.
        return this.delegate != null && this.delegate.isInitialized();
    }

    @Override
    public void openAdInspector(Activity activity) {
        if (this.delegate != null) {
            this.delegate.openAdInspector(activity);
        }
    }

    @Override
    public void initialize(Context context, InitializationListener listener) {
        // This reuses the mediation type saved by the last initSdk call, read back through
        // getMediationType.
        initSdk(context, getMediationType(context), listener);
    }

    @Override // admob.adapter.AdSdk
    public void setHasUserConsent(boolean hasUserConsent, Context context) {
        if (this.delegate != null) {
            this.delegate.setHasUserConsent(hasUserConsent, context);
        }
        // The Unity consent is set whether or not an adapter exists.
        UnityGdprBridge.getInstance().setUnityGdprConsent(context, hasUserConsent);
    }

    @Override
    public String getSdkVersion() {
        return SdkHelper.getVersionName(this);
    }

    public AnalyticsProvider getConfig() {
        return this.config;
    }

    public Context getContext() {
        return this.context;
    }

    public Context getAppContext() {
        return this.appContext;
    }

    public int getPlatform() {
        return this.platform;
    }

    public int getEventFrequency(int minutes) {
        return AdEvents.getEventFrequency(minutes);
    }

    public double getLtv() {
        return LtvTracker.getLtv();
    }

    public int getMediationType(Context context) {
        return MediationPrefs.getMediationType(context);
    }

    /**
     * mediationType selects the adapter: 0 for MaxSdkAdapter, 1 for AdMobAdapter. Any other value
     * throws before anything is saved. The choice is saved even when the adapter is already
     * initialized, so a later initialize call picks the same one.
     */
    public void initSdk(Context context, int mediationType, InitializationListener listener) {
        // Both contexts are stored before the type is checked, so they change even when this call
        // throws.
        this.context = context;
        this.appContext = context.getApplicationContext();
        if (mediationType == 0) {
            this.delegate = MaxSdkAdapter.getInstance();
        } else if (mediationType != 1) {
            throw new IllegalArgumentException("Unknown Platform");
        } else {
            this.delegate = AdMobAdapter.getInstance();
        }
        MediationPrefs.saveMediationType(context, mediationType);
        // Checked on the newly chosen adapter. When it is already ready, the listener is called
        // here and none of the steps below run again, so a repeat call doesn't restart the
        // helpers.
        if (isInitialized()) {
            if (listener != null) {
                listener.onInitializationComplete();
            }
            return;
        }
        applyWebViewDataDirectorySuffix(this.appContext);
        this.delegate.initialize(context, listener);
        // The helper singletons start once the adapter's initialize call has returned, each given
        // the same context.
        PubMaticBridge.getInstance().initPubMatic(context);
        GameLevelStore.getInstance().init(context);
        InstallReferrer.getInstance().init(context);
        AdRestrictor.getInstance().init(context);
    }

    /**
     * Reports the initialized field, which is separate from the adapter state that isInitialized
     * reads.
     */
    public boolean isInitialized2() {
        return this.initialized;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isRestricted() {
        return this.restricted;
    }

    public void releaseResources() {
        SdkSettings.release();
    }

    public void setConfig(AnalyticsProvider provider) {
        this.config = provider;
    }

    public void logEvent(String eventName, Bundle bundle) {
        AdEvents.logEvent(eventName, bundle);
    }
}
