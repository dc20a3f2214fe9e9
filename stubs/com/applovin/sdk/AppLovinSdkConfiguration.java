// Stand-in for the AppLovin SDK's AppLovinSdkConfiguration (not served): the consent geography an initialize reported.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    public enum ConsentFlowUserGeography { UNKNOWN, GDPR, OTHER }

    public enum ConsentDialogState { UNKNOWN, APPLIES, DOES_NOT_APPLY }

    private final ConsentFlowUserGeography geography;

    AppLovinSdkConfiguration(ConsentFlowUserGeography geography) {
        this.geography = geography;
    }

    public ConsentFlowUserGeography getConsentFlowUserGeography() {
        return geography;
    }

    /** The consent dialog applies exactly when the user is in a GDPR region. */
    public ConsentDialogState getConsentDialogState() {
        switch (geography) {
            case GDPR: return ConsentDialogState.APPLIES;
            case OTHER: return ConsentDialogState.DOES_NOT_APPLY;
            default: return ConsentDialogState.UNKNOWN;
        }
    }
}
