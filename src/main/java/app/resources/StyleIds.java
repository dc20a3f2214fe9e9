/*
 * Holds style ids as int constants: four mbridge_ literals from 2132018409 to 2132018412, one
 * lower literal, and consentDialog read from the imported R.style table.
 */
package app.resources;

import com.find.spot.photo.hunt.differences.free.hidden.R;

public abstract class StyleIds {
    public static final int mbridge_common_activity_style = 2132018409;
    public static final int mbridge_reward_theme = 2132018410;
    public static final int mbridge_transparent_common_activity_style = 2132018411;
    public static final int mbridge_transparent_theme = 2132018412;
    public static final int style_7f14018e = 2132017550;

    public static final int consentDialog = R.style.ConsentDialog;
}
