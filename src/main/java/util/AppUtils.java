package util;

import android.os.Bundle;

import org.json.JSONObject;

public final class AppUtils {
    private AppUtils() {}

    /** The bundle's values as a JSON object string; "{}" for none. */
    public static String toParams(Bundle bundle) {
        JSONObject root = new JSONObject();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                try {
                    // wrap gives null for values it cannot convert, and put with null drops the
                    // key.
                    root.put(key, JSONObject.wrap(bundle.get(key)));
                } catch (org.json.JSONException ignored) {
                    // a NaN or infinite number has no JSON form
                }
            }
        }
        // For example, a bundle holding level=3 gives {"level":3}.
        return root.toString();
    }
}
