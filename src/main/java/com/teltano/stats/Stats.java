/*
 * Sends one analytics event to three sinks: Sugar's SN reporting on the Cocos2d-x GL thread,
 * EventLogger, and Sugar's thinking-event hook. Bundle parameters are converted by
 * AppUtils.toParams for the Sugar calls.
 */
package com.teltano.stats;

import android.os.Bundle;

import com.teltano.sugar.Sugar;
import com.teltano.sugar.EventLogger;
import com.teltano.sugar.SugarActivity;

import util.AppUtils;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Stats {
    private static void reportEvent(String eventName) {
        Sugar.reportSNEvent(eventName);
    }

    private static void reportEventWithParams(String eventName, Bundle params) {
        Sugar.reportSNEventWithParams(eventName, AppUtils.toParams(params));
    }
    /**
     * When SugarActivity.instance is null, the SN report is dropped without notice while the other
     * two sinks still receive the event.
     */
    private static void runOnGameThread(Runnable task) {

        Cocos2dxActivity activity = SugarActivity.instance;
        if (activity != null) {
            activity.runOnGLThread(task);
        }
    }

    public static void onEvent(final String eventName) {
        runOnGameThread(() -> reportEvent(eventName));

        EventLogger.logEvent(eventName);

        Sugar.onThinkingEvent(eventName);
    }

    public static void onEvent(final String eventName, final Bundle params) {
        runOnGameThread(() -> reportEventWithParams(eventName,params));
        EventLogger.logEventWithParams(eventName, params);

        Sugar.onThinkingEvent(eventName, AppUtils.toParams(params));
    }

}
