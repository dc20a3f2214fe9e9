/*
 * Resolves config values by looking first in the "remote_config" preferences and then in defaults
 * parsed from an XML resource, returning "" when neither has the key. loadDefaults must run before
 * values are read, since it also opens those preferences; before then getString gives "" and
 * getInt 0. The event shortcuts forward to EventLogger.
 */
package com.teltano.sugar;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Remote config and event shortcuts. A value fetched from the server is kept in the "remote_config"
 * preferences and wins over the defaults from the app's XML.
 */
public final class SugarHelper {
    private static final Map<String, String> defaults = new HashMap<>();
    private static SharedPreferences remote;

    private SugarHelper() {}

    /** Reads the defaults map: {@code <entry><key>k</key><value>v</value></entry>}. */
    static void loadDefaults(Context context, int xmlRes) {
        remote = context.getApplicationContext().getSharedPreferences("remote_config", Context.MODE_PRIVATE);
        try (XmlResourceParser parser = context.getResources().getXml(xmlRes)) {
            String key = null;
            String tag = null;
            // Tracks the enclosing tag: key text is remembered and the next value text is stored
            // under it. A value before any key is skipped, and a repeated key keeps its last
            // value.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) tag = parser.getName();
                else if (event == XmlPullParser.END_TAG) tag = null;
                else if (event == XmlPullParser.TEXT && "key".equals(tag)) key = parser.getText().trim();
                else if (event == XmlPullParser.TEXT && "value".equals(tag) && key != null) defaults.put(key, parser.getText().trim());
            }
        } catch (XmlPullParserException | IOException e) {
            // A broken resource keeps the entries read before the error.
            Log.w("SugarHelper", "bad remote config defaults", e);
        }
    }

    public static String getString(String key) {
        String value = remote == null ? null : remote.getString(key, null);
        if (value == null) value = defaults.get(key);
        return value == null ? "" : value;
    }

    public static int getInt(String key) {
        try {
            // A missing or non-numeric value gives 0, so an unset "open_ad_interval" reads as 0.
            return Integer.parseInt(getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void logEvent(String eventName) {
        EventLogger.logEvent(eventName);
    }

    public static void logEventWithParams(String eventName, Bundle params) {
        EventLogger.logEventWithParams(eventName, params);
    }
}
