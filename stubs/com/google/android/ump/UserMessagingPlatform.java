// Stand-in for Google UMP's UserMessagingPlatform (not served): one ConsentInformation per process;
// a shown form is counted in formsShown, the user's answer obtains consent, and it calls back on the
// main looper.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * No form is displayed, and a shown form always ends in OBTAINED, where in the SDK the user's
 * choices decide the status.
 */
public class UserMessagingPlatform {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    private static ConsentInformation information;
    public static int formsShown = 0;

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (information == null) {
            information = new ConsentInformation();
        }
        return information;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, OnConsentFormDismissedListener listener) {
        ConsentInformation info = getConsentInformation(activity);
        boolean show = info.formAvailable && info.consentStatus == ConsentInformation.ConsentStatus.REQUIRED;
        showForm(info, show, null, listener);
    }

    public static void showPrivacyOptionsForm(Activity activity, OnConsentFormDismissedListener listener) {
        ConsentInformation info = getConsentInformation(activity);
        showForm(info, info.formAvailable, new FormError("No privacy options form available"), listener);
    }

    private static void showForm(ConsentInformation info, boolean show, FormError missing,
                                 OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (show) {
                formsShown++;
                info.consentStatus = ConsentInformation.ConsentStatus.OBTAINED;
            }
            listener.onConsentFormDismissed(show ? null : missing);
        });
    }
}
