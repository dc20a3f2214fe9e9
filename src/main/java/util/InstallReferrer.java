package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the install's audience segments ("key:value" entries) and the current LTV segment, saved
 * in "OxSDK_install_referrer". Segments are only given out once it has been enabled.
 */
public class InstallReferrer {
    private static InstallReferrer instance;
    private SharedPreferences prefs;
    private boolean enabled;

    public static synchronized InstallReferrer getInstance() {
        if (instance == null) {
            instance = new InstallReferrer();
        }
        return instance;
    }

    public void init(Context context) {
        // Only the first init opens the file; contexts passed to later calls are ignored.
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences("OxSDK_install_referrer", Context.MODE_PRIVATE);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<String> getSegments() {
        // Returns a fresh list each time, so callers may modify the result.
        if (!enabled || prefs == null) return new ArrayList<>();
        String saved = prefs.getString("segments", "");
        if (TextUtils.isEmpty(saved)) return new ArrayList<>();
        // "a:1,b:2" gives [a:1, b:2]. split drops trailing empty entries but keeps inner ones, so
        // "a:1,,b:2" yields an empty segment.
        return new ArrayList<>(Arrays.asList(saved.split(",")));
    }

    /** Saves the LTV bucket (e.g. "3.5") as the install's LTV segment. */
    public void setSegment(String ltv) {
        // Before init the value is dropped without notice.
        if (prefs != null) {
            prefs.edit().putString("ltv_segment", ltv).apply();
        }
    }
}
