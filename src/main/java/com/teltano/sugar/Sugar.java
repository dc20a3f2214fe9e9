package com.teltano.sugar;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The framework's entry to the engine and the analytics services: the engine report goes through
 * the native methods, the analytics events to the analytics sink.
 */
public final class Sugar {
    /**
     * Prefs file holding install_time, login days and user_id, shared with SugarAds and
     * SugarActivity.
     */
    public static final String PREFS = "sugar";
    private static final String ANALYTICS_TAG = "SugarAnalytics";

    private Sugar() {}

    /** Reports an event to the engine. */
    public static native void reportSNEvent(String eventName);

    /** Reports an event with its JSON params to the engine. */
    public static native void reportSNEventWithParams(String eventName, String params);

    /** Hands an ad result to the engine. */
    public static native void onAdEvent(String event, int value);

    /** Hands an intent that opened the game to the engine. */
    static native void onIntent(String uri);

    public static void onThinkingEvent(String eventName) {
        // No params are sent as an empty JSON object.
        onThinkingEvent(eventName, "{}");
    }

    /** Sends an event with its JSON params to the analytics sink. */
    public static void onThinkingEvent(String eventName, String params) {
        Log.i(ANALYTICS_TAG, "event " + eventName + " " + params);
    }

    public static void setThinkingUserProperty(String key, double value) {
        Log.i(ANALYTICS_TAG, "user property " + key + "=" + value);
    }

    /** Logs an event whose params come as JSON to the event logger. */
    public static void onFirebaseEvent(String eventName, String json) throws JSONException {
        // Malformed JSON throws JSONException to the caller, and nothing is logged.
        JSONObject root = new JSONObject(json);
        Bundle params = new Bundle();
        for (Iterator<String> keys = root.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = root.get(key);
            // Every number, integers included, becomes a double, so 3 becomes 3.0. Anything else,
            // JSON null included, is stored as its string form.
            if (value instanceof Number) params.putDouble(key, ((Number) value).doubleValue());
            else params.putString(key, String.valueOf(value));
        }
        EventLogger.logEventWithParams(eventName, params);
    }

    /** The player's id on the game server, 0 before the engine has set one. */
    public static int getUserId() {
        SugarActivity a = SugarActivity.instance;
        // Also 0 while no activity exists.
        return a == null ? 0 : a.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("user_id", 0);
    }

    /** Called by the engine once the game server has given the player an id. */
    public static void setUserId(int userId) {
        SugarActivity a = SugarActivity.instance;
        // Dropped while no activity exists; apply() writes asynchronously.
        if (a != null) a.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("user_id", userId).apply();
    }

    public static String getPrivacyUrl() {
        return SugarHelper.getString("privacy_url");
    }

    /** The Adjust token of an event, from the remote config's adjust_tokens object. */
    public static String getAdjustEventToken(String eventName) {
        try {
            // An event without an entry gives an empty string, as does config that fails to parse.
            return new JSONObject(SugarHelper.getString("adjust_tokens")).optString(eventName);
        } catch (JSONException e) {
            return "";
        }
    }

    public static String getAppKey() {
        SugarActivity a = SugarActivity.instance;
        // Empty string with no activity; subclasses supply the value.
        return a == null ? "" : a.getAppKey();
    }

    public static String getChannelId() {
        SugarActivity a = SugarActivity.instance;
        return a == null ? "" : a.getChannelId();
    }

    public static String getPlatformId() {
        SugarActivity a = SugarActivity.instance;
        return a == null ? "" : a.getPlatformId();
    }
}
