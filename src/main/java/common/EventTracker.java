package common;

import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.teltano.sugar.EventLogger;

import java.util.Map;

/**
 * Events for user acquisition: analytics events go to the event logger, tokens to Adjust.
 */
public class EventTracker {

    /**
     * Goes only to the event logger; no Adjust event is sent.
     */
    public static void logEvent(String eventName, Bundle params) {
        EventLogger.logEventWithParams(eventName, params);
    }

    /** Tracks the Adjust event of that token, with its callback params if any. */
    public static void trackEvent(String token, Map<String, String> callbackParams) {
        AdjustEvent event = new AdjustEvent(token);
        // A null map sends the event with no callback parameters.
        if (callbackParams != null) {
            for (Map.Entry<String, String> e : callbackParams.entrySet()) event.addCallbackParameter(e.getKey(), e.getValue());
        }
        Adjust.trackEvent(event);
    }
}
