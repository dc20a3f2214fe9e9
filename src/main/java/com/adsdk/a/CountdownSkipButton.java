/*
 * Draws a round button that counts down from totalSeconds, ticking on the main looper every 50 ms
 * from startCountdown until the elapsed time reaches the total. While counting it shows a
 * clockwise progress arc starting at the top and the remaining whole seconds; once done it draws
 * an X with the icon paint and calls the finished listener. Size and color setters only change
 * paints, so they should run before the countdown starts; clicks reach the skip listener whether
 * or not the countdown has finished.
 */
package com.adsdk.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

/**
 * Round skip button of the native interstitial: counts down the given seconds with the remaining
 * seconds and a progress ring, then shows a close icon; taps reach the skip listener.
 */
public class CountdownSkipButton extends View {
    public interface OnCountdownFinishedListener {
        void onCountdownFinished();
    }

    public interface OnSkipClickListener {
        void onSkipClick();
    }

    /**
     * Redraw period of 20 frames a second; the count itself follows the uptime clock, so a late
     * tick does not make it drift.
     */
    private static final long TICK_MS = 50;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int totalSeconds;
    private int iconSize;
    private long startTime;
    private long elapsed;
    private boolean finished;
    private OnCountdownFinishedListener countdownFinishedListener;
    private OnSkipClickListener skipClickListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Elapsed time comes from the uptime clock rather than from counted ticks, and is
            // capped at the total so the arc never passes a full circle: with totalSeconds 5 it
            // stops at 5000.
            elapsed = Math.min(SystemClock.uptimeMillis() - startTime, totalSeconds * 1000L);
            invalidate();
            // Keeps rescheduling until the cap is reached; finished is set in the same tick,
            // before the redraw asked for by invalidate runs, so that redraw already shows the X.
            if (elapsed < totalSeconds * 1000L) {
                handler.postDelayed(this, TICK_MS);
                return;
            }
            finished = true;
            if (countdownFinishedListener != null) {
                countdownFinishedListener.onCountdownFinished();
            }
        }
    };

    public CountdownSkipButton(Context context) {
        super(context);
        // A 3 dp stroke converted to pixels by the screen density, shared by the ring and the
        // icon.
        float stroke = 3 * context.getResources().getDisplayMetrics().density;
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        iconPaint.setStyle(Paint.Style.STROKE);
        iconPaint.setStrokeWidth(stroke);
        iconPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setOnClickListener(v -> {
            if (skipClickListener != null) {
                skipClickListener.onSkipClick();
            }
        });
    }

    public void setTotalSeconds(int totalSeconds) {
        this.totalSeconds = totalSeconds;
    }

    public void setTextSize(int px) {
        textPaint.setTextSize(px);
    }

    public void setIconSize(int px) {
        iconSize = px;
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
    }

    /** Fills the round button rather than the whole square view. */
    @Override
    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setIconColor(int color) {
        iconPaint.setColor(color);
    }

    public void setOnCountdownFinishedListener(OnCountdownFinishedListener listener) {
        countdownFinishedListener = listener;
    }

    public void setOnSkipClickListener(OnSkipClickListener listener) {
        skipClickListener = listener;
    }

    /** Starts the countdown. */
    public void startCountdown() {
        // Resets the state and drops any pending tick, so calling this again restarts the count
        // instead of running two tick chains at once.
        startTime = SystemClock.uptimeMillis();
        elapsed = 0;
        finished = false;
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the tick chain so a detached view no longer posts to the main handler; reattaching
        // does not resume the count.
        handler.removeCallbacks(tick);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, backgroundPaint);
        if (finished) {
            float half = iconSize / 2f;
            canvas.drawLine(cx - half, cy - half, cx + half, cy + half, iconPaint);
            canvas.drawLine(cx - half, cy + half, cx + half, cy - half, iconPaint);
            return;
        }
        // Insets the ring by half the stroke width so the arc's outer edge stays inside the
        // circle.
        float inset = progressPaint.getStrokeWidth() / 2;
        ring.set(cx - radius + inset, cy - radius + inset, cx + radius - inset, cy + radius - inset);
        // The sweep starts at -90 degrees, the top: 2500 ms into a 5 s count gives 180 degrees.
        canvas.drawArc(ring, -90, 360f * elapsed / (totalSeconds * 1000f), false, progressPaint);
        // Rounds the remaining milliseconds up to whole seconds: 4001 ms left shows 5, 4000 shows
        // 4, so the last second shows 1.
        long remaining = (totalSeconds * 1000L - elapsed + 999) / 1000;
        // Centers the text vertically: ascent is negative, so subtracting half of descent plus
        // ascent moves the baseline down by half the text height.
        float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(String.valueOf(remaining), cx, baseline, textPaint);
    }
}
