/*
 * Exposes the consent privacy-terms array resource id as a constant.
 */
package app.resources;

import com.find.spot.photo.hunt.differences.free.hidden.R;

/**
 * Array resource ids.
 */
public abstract class ArrayIds {
    public static final int privacyTerms = R.array.consent_privacy_terms;
}
