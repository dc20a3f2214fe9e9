// Stand-in for Google UMP's ConsentInformation (not served): the consent server's answer is what a
// test sets in serverStatus / serverFormAvailable / serverError; the update answers on the main looper.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Ignores the activity and parameters and answers from the static server fields. It starts UNKNOWN
 * in each process, where the SDK keeps the last status across launches.
 */
public class ConsentInformation {
    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    public static int serverStatus = ConsentStatus.NOT_REQUIRED;
    public static boolean serverFormAvailable = false;
    public static FormError serverError = null;

    int consentStatus = ConsentStatus.UNKNOWN;
    boolean formAvailable = false;

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (serverError != null) {
                onFailure.onConsentInfoUpdateFailure(serverError);
                return;
            }
            consentStatus = serverStatus;
            formAvailable = serverFormAvailable;
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    public boolean isConsentFormAvailable() {
        return formAvailable;
    }
}
