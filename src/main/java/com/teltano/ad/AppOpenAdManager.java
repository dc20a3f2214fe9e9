/*
 * Shows a full-screen app-open ad when the whole process comes back to the foreground. The
 * constructor registers for process lifecycle events and starts the first load. ON_STOP records
 * when the app left. ON_RESUME checks the show rules and, if the ad is ready, lays a loading view
 * over the activity, shows the ad one second later and removes the view half a second after that.
 * Load failures retry on the main-thread handler with growing delays, and closing or failing to
 * display the ad starts the next load; isLoading keeps at most one load in flight.
 */
package com.teltano.ad;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.teltano.sugar.SugarActivity;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import fullscreen.FullscreenAd;
import fullscreen.FullscreenListener;

public class AppOpenAdManager extends OpenAd implements LifecycleEventObserver {
    private final FullscreenAd appOpenAd;
    private final Handler handler;
    private int retryCount;
    private boolean isLoading;
    /**
     * Wall-clock time of the last process ON_STOP. It stays 0 until the first stop, so the first
     * resume always passes the interval check.
     */
    private long backgroundTimeMs=0;

    public AppOpenAdManager(SugarActivity activity, String adUnitId) {
        super();
        activityRef= new WeakReference<>(activity);
        register();

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.handler= new Handler(Looper.getMainLooper());
        this.appOpenAd = FullscreenAd.create(activity, adUnitId);
        // adListener is a field initializer, which Java runs before this constructor body, so it
        // is already set here.
        this.appOpenAd.setListener(this.adListener);
        this.loadAd();
    }

    private static void log(String s){
    }

    private int getAdShowStatus(){
        // The interval is in seconds, since it is multiplied by 1000 below, and a negative value
        // blocks every open ad. Example: with interval 3, a resume 2000 ms after the last stop
        // gives 2000 < 3000, so the ad is restricted.
        long interval= getShowInterval();
        if (interval<0) return OpenAd.ShowStatus.OpenAdShortIntervalRestricted.ordinal();

        if (System.currentTimeMillis()-this.backgroundTimeMs<interval*1000) {
            log("background time is less than 3 seconds, don't show");
            return OpenAd.ShowStatus.OpenAdShortIntervalRestricted.ordinal();
        }

        SugarActivity activity= (SugarActivity) activityRef.get();
        if (activity==null || !activity.isInForeground() || !activity.isActivityVisible()) {
            log("activity is not in foreground");
            return OpenAd.ShowStatus.OpenAdBackgroundRestricted.ordinal();
        }

        // The shared SugarAds rule decides only after the time and foreground checks pass; the
        // caller compares the result against OpenAdPass.
        return SugarAds.canShowOpenAd();
    }

    private void retryLoad(){
        this.loadAd();
    }

    private static void removeFromParent(View view){
        ViewGroup parent=(ViewGroup)view.getParent();
        parent.removeView(view);
    }

    private View inflateLoadingView(){
        SugarActivity activity= (SugarActivity) activityRef.get();
        if (activity==null) return null;
        try{
            // The layout resource id is an int read from the application's manifest meta-data.
            ApplicationInfo ai = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            int layoutId = ai.metaData == null ? 0 : ai.metaData.getInt("com.snebula.open_ad_loading");
            // An id of 0 means the meta-data or its key is absent, so there is no loading screen.
            if (layoutId==0) return null;

            View view=LayoutInflater.from(activity).inflate(layoutId,null);
            FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            lp.gravity= Gravity.CENTER;
            // Added full-size on the activity's frame layout so it covers the screen until the
            // delayed removal scheduled in onStateChanged.
            activity.getFrameLayout().addView(view,lp);
            return view;
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        return null;
    }

    void loadAd() {
        log("loadAd");
        if (this.isLoading) {
            log("still loading, ignore");
            return;
        }

        // Set before load(); only onAdLoaded or onAdFailedToLoad clears it.
        this.isLoading = true;
        // Drops a pending backoff retry so it cannot start a second load behind this one.
        this.handler.removeCallbacks(this.loadAdRunnable);
        this.appOpenAd.load();
    }

    private final Runnable loadAdRunnable = this::retryLoad;

    private final Runnable showAdRunnable = new Runnable() {
        @Override
        public void run() {
            if (AppOpenAdManager.this.appOpenAd == null) return;
            AppOpenAdManager.this.appOpenAd.show("OpenAd");
        }
    };

    @Override
    protected void destroy() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        // Clears every pending retry, delayed show and loading-view removal so none of them runs
        // after destroy.
        this.handler.removeCallbacksAndMessages(null);
        super.destroy();
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        log("onStateChanged:"+event);
        if (event== Lifecycle.Event.ON_STOP) {
            backgroundTimeMs= System.currentTimeMillis();
        }
        else if (event== Lifecycle.Event.ON_PAUSE){
            // Cancels a show still waiting out its one-second delay if the app pauses first.
            this.handler.removeCallbacks(showAdRunnable);
        }
        else if (event== Lifecycle.Event.ON_RESUME) {
            if (this.appOpenAd==null) return;

            // Any status other than OpenAdPass is reported, and nothing is shown.
            int status= getAdShowStatus();
            if (status!=OpenAd.ShowStatus.OpenAdPass.ordinal()){
                reportShowStatus(status);
                return;
            }

            if (this.appOpenAd.isReady()){
                View view= inflateLoadingView();
                // The show is tied to the loading view. It is scheduled only when a view was
                // inflated, runs at 1000 ms, and the view is removed at 1500 ms.
                if (view!=null) {
                    this.handler.postDelayed(showAdRunnable, 1000);
                    this.handler.postDelayed(()-> removeFromParent(view), 1500);
                }
            }
            else{
                this.appOpenAd.reportShowFailure("OpenAd", "Ad Not Ready");
            }
        }
    }

    private FullscreenListener adListener=new FullscreenListener() {
        @Override
        public void onAdLoaded() {
            log("onAdLoaded");
            AppOpenAdManager.this.isLoading = false;
            // A success resets the backoff, so the next failure waits 2 s again.
            AppOpenAdManager.this.retryCount = 0;
        }

        @Override
        public void onAdFailedToLoad(String adUnit, String message) {
            log("onAdFailedToLoad:"+message);
            AppOpenAdManager.this.isLoading= false;
            // Example: retryCount 1 waits 2 s, 3 waits 8 s, and 6 or more wait 64 s.
            int retry=++AppOpenAdManager.this.retryCount;

            // exponential backoff, capped at 2^6 seconds
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retry)));
            log("schedule retry after: " + delayMillis +" ms");
            AppOpenAdManager.this.handler.postDelayed(AppOpenAdManager.this.loadAdRunnable, delayMillis);
        }

        @Override
        public void onAdClosed() {
            log("onAdClosed");
            AppOpenAdManager.this.onOpenAdClosed();
            // Loads the next ad so one can be ready for the following resume.
            AppOpenAdManager.this.loadAd();
        }

        @Override
        public void onAdDisplayFailed(String adUnit, String message) {
            log("onAdDisplayFailed:"+message);
            // isLoading is already false after a successful load, so this starts a fresh load.
            AppOpenAdManager.this.loadAd();
        }

        @Override
        public void onAdDisplayed() {
            log("onAdDisplayed");
            AppOpenAdManager.this.onOpenAdDisplayed();
        }
    };
}
