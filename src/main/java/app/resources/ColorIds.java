/*
 * Exposes the consent link color resource id as a constant.
 */
package app.resources;

import com.find.spot.photo.hunt.differences.free.hidden.R;

/**
 * Color resource ids.
 */
public abstract class ColorIds {
    public static final int linkColor = R.color.consent_link;
}
