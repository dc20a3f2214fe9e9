package o0;

/** Whether consent rules apply to the user, as the mediation SDK reports it. */
public enum ConsentStatus {
    /**
     * The default before any report from the mediation SDK.
     */
    UNKNOWN,
    APPLIES,
    DOES_NOT_APPLY
}
