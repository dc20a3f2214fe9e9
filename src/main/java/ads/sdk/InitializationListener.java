package ads.sdk;

/**
 * Told once when the mediation SDK has finished initializing.
 */
public interface InitializationListener {
    /**
     * Carries no status or error, only that init has finished.
     */
    void onInitializationComplete();
}
