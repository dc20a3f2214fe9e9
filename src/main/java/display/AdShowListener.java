package display;

/**
 * Answers whether the user is subject to consent (the consent check callback).
 */
public interface AdShowListener {
    /**
     * Receives false when consent rules do not apply to the user.
     */
    void onResult(boolean subjectToConsent);
}
