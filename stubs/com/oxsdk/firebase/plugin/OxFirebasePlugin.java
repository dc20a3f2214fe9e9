// Stand-in for the ad SDK's Firebase plug-in (not served): keeps the events, ad impressions and user properties it was given in memory, and an app-instance id saved per install.
package com.oxsdk.firebase.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class OxFirebasePlugin {
    public static final OxFirebasePlugin INSTANCE = new OxFirebasePlugin();

    /** Logged events in order, as "name" with their params. */
    public final List<String> eventNames = new ArrayList<>();
    public final List<Bundle> eventParams = new ArrayList<>();
    public final Map<String, String> userProperties = new HashMap<>();

    private OxFirebasePlugin() {
    }

    public String getFirebaseId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("OxFirebasePlugin", Context.MODE_PRIVATE);
        String id = sp.getString("app_instance_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("app_instance_id", id).apply();
        }
        return id;
    }

    public void logFirebaseAdImp(Context context, Bundle bundle) {
        trackEvent(context, "ad_impression", bundle);
    }

    public synchronized void trackEvent(Context context, String eventName, Bundle bundle) {
        eventNames.add(eventName);
        eventParams.add(bundle);
    }

    public void setUserProperty(Context context, String key, String value) {
        userProperties.put(key, value);
    }
}
