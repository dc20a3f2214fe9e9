/*
 * Process-wide GDPR consent coordinator shared by the consent dialogs. Showing a dialog records
 * the caller's dismiss listener, marks a dialog as showing and subscribes to the private
 * preference file. When the dialog writes pref_custom_consent_string, the change handler pushes 0
 * or 1 to SdkCore as no-consent or consent and then unsubscribes, so one write is handled per
 * show. dismiss clears the showing flag and runs the stored listener.
 */
package admob.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import ads.sdk.SdkCore;

/**
 * GDPR Consent Manager 2
 */

public class ConsentManager2 implements SharedPreferences.OnSharedPreferenceChangeListener {

   public final Set pendingCallbacks = new HashSet<>();
   public final SharedPreferences preferences;
   public final Context appContext;

   public interface ConsentDismissListener {
      void onDismiss();
   }

   /**
    * Set from outside through setConsentGranted; ConsentDialog2's back button reads it to choose
    * between dismissing and opening the legacy dialog.
    */
   public boolean consentGranted = false;
   public boolean dialogShowing = false;
   /**
    * Only one listener is kept, and each show call replaces the previous one.
    */
   public ConsentDismissListener dismissListener;

   public ConsentManager2(Context context) {
      appContext = context.getApplicationContext();
      preferences = appContext.getSharedPreferences("oxsdk_preferences", Context.MODE_PRIVATE);
   }

   /**
    * A rejection maps to setHasUserConsent(false) and an acceptance to setHasUserConsent(true).
    */
   public final void applyNoConsent() {
      SdkCore.getInstance().setHasUserConsent(false, appContext);
   }

   public final void applyConsent() {
      SdkCore.getInstance().setHasUserConsent(true, appContext);
   }

   public static volatile ConsentManager2 instance;

   /**
    * Uses double-checked locking on the volatile field; the first caller's context is reduced to
    * its application context, and later contexts are ignored.
    */
   public static ConsentManager2 getInstance(Context context) {
      if (instance == null) {
         synchronized (ConsentManager2.class) {
            if (instance == null) {
               instance = new ConsentManager2(context);
            }
         }
      }
      return instance;
   }

   public static String getPrivacyUrl() {
      return ConsentManagerHolder.INSTANCE.getPrivacyUrl();
   }

   public void showConsentDialog(Activity activity, ConsentDismissListener listener) {
      dismissListener = listener;
      ConsentDialog2 dialog = new ConsentDialog2(activity);
      dialog.show();
      dialogShowing = true;
      registerPrefListener();
   }

   public void setDialogShowing(boolean showing){
      dialogShowing = showing;
   }

   public void showLegacyConsentDialog(Activity activity, ConsentDismissListener listener) {
      dismissListener = listener;
      ConsentDialog dialog = new ConsentDialog(activity);
      dialog.show();
      dialogShowing = true;
      registerPrefListener();
   }

   public void setConsentGranted(boolean consentGranted) {
      this.consentGranted = consentGranted;
   }

   public SharedPreferences getPreferences(){
      return preferences;
   }

   public boolean isConsentGranted() {
      return consentGranted;
   }

   /**
    * True when the key is absent or holds -1; false when preferences is null or a 0 or 1 choice is
    * stored.
    */
   public boolean hasNoCustomConsent(){
      return preferences != null && preferences.getInt("pref_custom_consent_string", -1) == -1;
   }

   public boolean isDialogShowing() {
      return dialogShowing;
   }

   public void dismiss() {
      dialogShowing = false;
      if (dismissListener != null) {
         dismissListener.onDismiss();
      }
   }

   public final void registerPrefListener() {
      if (preferences != null) {
         preferences.registerOnSharedPreferenceChangeListener(this);
      }
   }

   public final void unregisterPrefListener() {
      if (preferences != null) {
         preferences.unregisterOnSharedPreferenceChangeListener(this);
      }
   }

   @Override
   public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
      if (!"pref_custom_consent_string".equals(key)) {
         return;
      }

      // Values other than 0 and 1, such as the -1 default for a removed key, change no SDK
      // consent.
      int value = preferences.getInt("pref_custom_consent_string", -1);
      if(value == 0){
         applyNoConsent();
      }
      else if(value == 1){
         applyConsent();
      }


      synchronized (this) {
         for (Object callback : pendingCallbacks) {
            // The set holds no usable callbacks; any element fails this check.
            CastChecker.checkIsNull(callback);
            if (value == -1) {
               throw null;
            } else if (value == 0) {
               throw null;
            } else if (value == 1) {
               throw null;
            }
         }
      }
      // Because the listener is removed here, a later write is not handled until a dialog is shown
      // again.
      unregisterPrefListener();
   }
}
