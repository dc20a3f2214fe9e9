package o0;

/** Holds the consent geography the mediation SDK reported. */
public class ConsentState {
    /**
     * UNKNOWN until the mediation SDK reports a geography.
     */
    private ConsentStatus status = ConsentStatus.UNKNOWN;

    public void setStatus(ConsentStatus status) {
        this.status = status;
    }
}
