/*
 * Shows a full-screen interstitial made of a native ad view, with a countdown skip button laid
 * over its top-right corner. Callers pass the ad view and a close callback through static setters
 * before the activity starts. onCreate inflates the layout, clears the container, adds the ad view
 * and then the button. The skip click listener is attached only when the countdown reports it has
 * finished. Closing in any way reaches onDestroy, which calls onClosed and drops the callback.
 */
package com.adsdk.android.ads.interstitial;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.adsdk.a.CountdownSkipButton;

import l0.NativeInterstitialCallback;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class OxNativeInterstitialActivity extends Activity {
    /**
     * Static, so it is shared by every instance; onDestroy sets it to null, so each launch needs a
     * fresh setCallback.
     */
    public static NativeInterstitialCallback callback;
    /**
     * Static and not reset in onDestroy, so the same view stays set until setNativeAdView replaces
     * it.
     */
    public static View nativeAdView;
    public FrameLayout container;
    public CountdownSkipButton skipButton;

    public static void setCallback(NativeInterstitialCallback callback) {
        OxNativeInterstitialActivity.callback = callback;
    }

    /**
     * 设置 skip 按钮监听，倒计时之后，可以跳过
     */
    private void setSkipListener() {
        // Runs from the countdown-finished listener, so a tap can only reach onSkip after the
        // countdown has ended.
        skipButton.setOnSkipClickListener(this::onSkip);
    }

    public static void setNativeAdView(View nativeAdView) {
        OxNativeInterstitialActivity.nativeAdView = nativeAdView;
    }

    /**
     * Rounds to the nearest pixel; with density 2.75, dp(45) = round(123.75) = 124.
     */
    public final int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * add native ad view
     */
    public final void addNativeAdView() {
        // With no ad view set, the container holds only the skip button.
        if (nativeAdView != null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            container.addView(nativeAdView, layoutParams);
        }
    }

    public final int sp(int sp) {
        // Uses scaledDensity, so the result follows the user's font-size setting as well as screen
        // density.
        return Math.round(sp * getResources().getDisplayMetrics().scaledDensity);
    }

    public final void setupSkipButton() {
        FrameLayout.LayoutParams skipParams =
                new FrameLayout.LayoutParams(dp(45), dp(45));
        // Pins the 45dp square button to the top-right corner; the margins keep it 25dp from the
        // top and 14dp from the right edge.
        skipParams.gravity = Gravity.END | Gravity.TOP;

        int marginTop = dp(25);
        int marginRight = dp(14);
        skipParams.setMargins(0, marginTop, marginRight, 0);

        skipButton = new CountdownSkipButton(this);
        skipButton.setLayoutParams(skipParams);
        skipButton.setTotalSeconds(5);
        skipButton.setTextSize(sp(16));
        skipButton.setIconSize(dp(18));
        skipButton.setProgressColor(Color.parseColor("#e67e22"));
        skipButton.setBackgroundColor(Color.parseColor("#33000000"));
        skipButton.setTextColor(Color.WHITE);
        skipButton.setIconColor(Color.WHITE);
        // Must be set before startCountdown() so that the finish event is not missed.
        skipButton.setOnCountdownFinishedListener(this::setSkipListener);
        skipButton.startCountdown();
    }

    public final void onSkip() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置全屏
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        // Must run before setContentView; Android throws if a window feature is requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.nativeInterstitial);
        container = findViewById(ViewIds.nativeAdContainer);
        // Clears any children the layout brings, so the container holds only the ad view and the
        // button.
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);

        addNativeAdView();
        setupSkipButton();

        // Added after the ad view, so it is drawn on top of it.
        container.addView(skipButton);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Fires on every destroy, whether it comes from skip or from back navigation.
        if (callback != null) {
            callback.onClosed();
        }
        callback = null;
    }
}
