package consent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the consent tool selected for this install. A stored selection overrides the default tool
 * that the app asks for.
 */
public final class ConsentHelper {
    private static final String PREF_GDPR_TOOL = "pref_gdpr_tool";
    private static GdprTool selectedTool;

    public static void initialize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("oxsdk_preferences", Context.MODE_PRIVATE);
        String name = prefs.getString(PREF_GDPR_TOOL, null);
        // valueOf throws IllegalArgumentException for a stored name that matches no constant
        // exactly.
        selectedTool = name == null ? null : GdprTool.valueOf(name);
    }

    public static GdprTool getSelectedTool() {
        // Null until initialize runs, or when nothing is stored.
        return selectedTool;
    }
}
