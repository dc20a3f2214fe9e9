/*
 * Loads and shows a single rewarded video ad on the main-thread handler, turning the ad SDK's
 * listener callbacks into calls on the SugarAdProvider callback. initAd creates the ad once and
 * starts the first load, and showAd either displays a ready ad or marks a pending show that the
 * next successful load completes. Load failures reschedule loadAd with a growing delay that wraps
 * around. The loading flag, the retry counter and the pending show state are shared by the request
 * methods and the callbacks, and a watchdog clears the loading flag if no load callback arrives.
 */
package com.teltano.ad;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import mediation.Reward;
import mediation.RewardedAd;
import mediation.RewardedAdListener;

// Handles all rewarded video operations, including ad loading, showing and retry
public class RewardedAdHelper extends RewardedAdListener {
    /**
     * Receives every result of this helper and supplies the activity and the ad unit id.
     */
    private SugarAdProvider callback;
    private Handler handler;

    // Data
    private int retryCount;
    /**
     * Stops a second load request while one is running; it is reset by load callbacks, display
     * failure or the watchdog.
     */
    private boolean loading;
    /**
     * Set while a showAd call waits for a load; showAd ignores new calls while it is set.
     */
    private boolean pendingShow = false;
    private String pendingPlacement = "";

    // Ad Object
    private RewardedAd rewardedAd;

    private Runnable loadRunnable = this::loadAd;
    /**
     * Reads pendingPlacement when it runs, so it reports the placement stored by the latest
     * waiting showAd.
     */
    private Runnable pendingTimeoutRunnable = () -> failPendingAd(pendingPlacement);
    private Runnable clearLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            loading = false;
        }
    };

    RewardedAdHelper(SugarAdProvider callback) {
        this.callback = callback;
        handler = new Handler(Looper.getMainLooper());
    }

    private static void log(String msg) {
    }

    private void reportFailure(String placement) {
        callback.reportAdLimited("rewarded", placement);
        callback.onRewardFailed();
    }

    /**
     * Runs after a successful load and shows the ad only if a show is still waiting and the ad
     * reports ready.
     */
    private void showPendingAd() {
        if (pendingShow && isReady()) {
            pendingShow = false;
            // Cancels the 8 second timeout so the waiting call is not also reported as failed.
            handler.removeCallbacks(pendingTimeoutRunnable);
            displayAd(pendingPlacement);
        }
    }

    /**
     * A no-op if the waiting show was already served, so a late timeout reports nothing.
     */
    private void failPendingAd(String placement) {
        if (pendingShow) {
            pendingShow = false;
            reportFailure(placement);
        }
    }

    private void setLoading(boolean value) {
        loading = value;
        // Dropping the earlier watchdog first keeps at most one clear pending, restarted on each
        // new load.
        handler.removeCallbacks(clearLoadingRunnable);
        if (loading) {
            // Clear the loading flag after 60 seconds in case no load callback arrives.
            handler.postDelayed(clearLoadingRunnable, 60000);
        }
    }

    void displayAd(String placement) {
        rewardedAd.show(placement);
        callback.onRewardShown();
    }

    boolean isReady() {
        return rewardedAd != null && rewardedAd.isReady();
    }

    void loadAd() {
        if (rewardedAd == null) {
            log("rewarded not init yet");
            return;
        }
        // Duplicate load requests are dropped instead of queued.
        if (loading) {
            log("still loading, ignore");
            return;
        }

        // Cancels any scheduled retry so a direct call and a retry do not both start a load.
        handler.removeCallbacks(loadRunnable);
        setLoading(true);
        rewardedAd.load();
    }

    void showAd(String placement) {
        if (rewardedAd == null) {
            log("Ad not initialized yet");
            reportFailure(placement);
            return;
        }
        if (pendingShow) {
            return;
        }
        if (rewardedAd.isReady()) {
            displayAd(placement);
        } else {
            pendingShow = true;
            pendingPlacement = placement;
            // If no load completes within 8 seconds the waiting show is reported failed; showing
            // the ad first cancels this.
            handler.postDelayed(pendingTimeoutRunnable, 8000);
            // If the ad is already loading, this call returns early and the waiting show is served
            // by that load's callback.
            loadAd();
        }
    }

    void initAd() {
        if (rewardedAd != null) {
            log("already started");
            return;
        }

        String id = callback.getRewardUnitId();
        if (TextUtils.isEmpty(id)) {
            log("missing rewarded id");
            return;
        }

        // Created only when there is no ad yet and the unit id is non-empty, so later calls do
        // nothing.
        rewardedAd = RewardedAd.create(this.callback.getActivity(), id);
        rewardedAd.setListener(this);
        loadAd();
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdHidden() {
        super.onAdHidden();
        log("onAdHidden");
        callback.onRewardHidden();

        // Starts loading the next ad as soon as the current one is closed.
        loadAd();
    }

    @Override
    public void onAdDisplayFailed(String mediation, String error) {
        log("onAdDisplayFailed:" + error);
        // 广告展示失败，直接认为奖励失败
        callback.onRewardFailed();

        setLoading(false);

        log("schedule loadAd after 1s");
        // Reloads through loadRunnable, so a direct loadAd in the meantime cancels this scheduled
        // call.
        handler.postDelayed(loadRunnable, 1000);
    }

    @Override
    public void onAdDisplayed() {
        log("onAdDisplayed");
        callback.onRewardDisplayed();
    }

    @Override
    public void onAdLoadFailed(String mediation, String error) {
        log("onAdFailedToLoad:" + error);
        setLoading(false);

        // Retry without limit, with a delay cycling from 2 to 64 seconds.
        long retryAfter = TimeUnit.SECONDS.toMillis(2 << retryCount % 6);
        log("schedule retry after: " + retryAfter + " ms");
        handler.postDelayed(loadRunnable, retryAfter);

        retryCount++;
    }

    @Override
    public void onAdLoaded() {
        // Resetting the counter makes the next failure wait 2 seconds again.
        retryCount = 0;
        setLoading(false);
        // Posted rather than called directly, so the waiting show runs as a separate main-thread
        // task after the load state is updated.
        handler.post(this::showPendingAd);
    }

    @Override
    public void onUserRewarded(Reward rewardItem) {
        log("onUserRewarded");
        callback.onUserRewarded();
    }
}
