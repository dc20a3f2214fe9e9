package com.teltano.sugar;

import android.os.Bundle;
import android.util.Log;

import util.AppUtils;

/**
 * The event logger: each event with its params is written to the log under "EventLogger".
 */
public final class EventLogger {
    private static final String TAG = "EventLogger";

    private EventLogger() {}

    public static void logEvent(String eventName) {
        Log.i(TAG, eventName);
    }

    public static void logEventWithParams(String eventName, Bundle params) {
        // The params are formatted by AppUtils.toParams and appended after the name with a space.
        Log.i(TAG, eventName + " " + AppUtils.toParams(params));
    }
}
