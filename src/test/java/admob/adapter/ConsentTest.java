/*
 * Robolectric tests of the consent flow that MainActivity starts. With the Google UMP tool, the
 * form shows at startup when the server reports consent as required, and again from the privacy
 * options. With the MAX tool, a first dialog and an options dialog store the choice under
 * "pref_custom_consent_string" (1 accepted, 0 rejected) and apply it to AppLovin and to
 * OxUnitAdsGdprUtil's flag. Each test first resets the process-wide singletons, then drives the
 * dialogs by clicking their views and idling the main looper.
 */
package admob.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import app.resources.StringIds;
import app.resources.ViewIds;

import cc.nornevia.diffs.drama.MainActivity;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.oxsdk.unity.adapter.OxUnitAdsGdprUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    /**
     * The privacy policy address the configuration supplies; the statement's link must open
     * exactly this value.
     */
    private static final String PRIVACY_URL = "https://example.com/privacy";
    private MainActivity activity;
    /**
     * Counts calls of the dismiss callbacks passed to showPrivacyOptions.
     */
    private int dismissed;

    @Before
    public void setUp() {
        // A fresh install: the process-wide consent, AppLovin and adapter singletons start anew.
        ConsentManager2.instance = null;
        MaxSdkAdapter.instance = null;
        AdMobAdapter.instance = null;
        ReflectionHelpers.setStaticField(AppLovinSdk.class, "instance", null);
        UserMessagingPlatform.formsShown = 0;
        OxUnitAdsGdprUtil.INSTANCE.consent = false;
        // Stored in the "remote_config" preferences before any activity starts, so the options
        // dialog's link can pick it up.
        RuntimeEnvironment.getApplication().getSharedPreferences("remote_config", Context.MODE_PRIVATE)
                .edit().putString("privacy_url", PRIVACY_URL).commit();
    }

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("oxsdk_preferences", Context.MODE_PRIVATE);
    }

    private void start() {
        // setup() creates, starts and resumes the activity; the idle then runs work posted to the
        // main looper, so the dialogs are up before the test looks.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app with the MAX consent tool selected for a user in a GDPR region. */
    private void startMax() {
        // The stored name must match a GdprTool constant, because ConsentHelper reads this key
        // from the same preferences file with valueOf.
        prefs().edit().putString("pref_gdpr_tool", "MAX").commit();
        AppLovinSdk.standInGeography = AppLovinSdkConfiguration.ConsentFlowUserGeography.GDPR;
        start();
    }

    private Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Idles after the click so that whatever the click posts, such as closing one dialog and
     * opening another, has run before the next check.
     */
    private void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    @Test
    public void umpFormIsShownWhenRequiredAndPrivacyOptionsOnRequest() {
        // A REQUIRED status with a form available makes startup show the UMP form once; afterwards
        // the status reads OBTAINED and privacy options count as required.
        ConsentInformation.serverStatus = ConsentInformation.ConsentStatus.REQUIRED;
        ConsentInformation.serverFormAvailable = true;
        start();
        assertEquals(1, UserMessagingPlatform.formsShown);
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED,
                UserMessagingPlatform.getConsentInformation(activity).getConsentStatus());
        assertTrue(activity.getAdProvider().isPrivacyOptionsRequired());

        // Passing true asks for the privacy options form, which becomes the second form shown.
        activity.getAdProvider().showConsentForm(true);
        idle();
        assertEquals(2, UserMessagingPlatform.formsShown);
    }

    @Test
    public void umpAnswersFalseWhenNoFormIsNeeded() {
        ConsentInformation.serverStatus = ConsentInformation.ConsentStatus.NOT_REQUIRED;
        ConsentInformation.serverFormAvailable = false;
        start();
        assertFalse(activity.getAdProvider().isPrivacyOptionsRequired());
        // When no form is needed, showPrivacyOptions answers false and shows nothing, so the form
        // count stays at 0.
        assertFalse(ConsentManagerHolder.INSTANCE.showPrivacyOptions(activity, false, () -> dismissed++));
        idle();
        assertEquals(0, UserMessagingPlatform.formsShown);
    }

    @Test
    public void maxFirstScreenAcceptStoresAndAppliesConsent() {
        startMax();
        Dialog dialog = latest();
        // With MAX selected for a user in a GDPR geography, startup shows the first consent
        // screen.
        assertTrue(dialog instanceof ConsentDialog && dialog.isShowing());
        String text = ((TextView) dialog.findViewById(ViewIds.consentText)).getText().toString();
        assertTrue(text.startsWith("Find the Differences and our partners"));

        click(dialog, ViewIds.acceptButton);
        assertFalse(dialog.isShowing());
        // Accept stores 1 and passes consent to AppLovin and to the adapter flag; the manager then
        // no longer reports a dialog as showing.
        assertEquals(1, prefs().getInt("pref_custom_consent_string", -1));
        assertTrue(AppLovinPrivacySettings.hasUserConsent(activity));
        assertTrue(OxUnitAdsGdprUtil.INSTANCE.consent);
        assertFalse(ConsentManager2.getInstance(activity).isDialogShowing());

        // With a stored choice the first screen is not shown again; the privacy options open the second.
        assertFalse(ConsentManagerHolder.INSTANCE.showPrivacyOptions(activity, false, () -> dismissed++));
        // Passing true opens the second screen directly, and its box starts checked because the
        // stored value is 1.
        assertTrue(ConsentManagerHolder.INSTANCE.showPrivacyOptions(activity, true, () -> dismissed++));
        assertTrue(latest() instanceof ConsentDialog2);
        assertTrue(((CheckBox) latest().findViewById(ViewIds.consentCheckBox)).isChecked());
    }

    @Test
    public void moreOpensOptionsWithLinksAndSaveStoresRejection() {
        startMax();
        Dialog first = latest();
        // More hides the first screen and opens the options dialog; with no choice stored yet, its
        // box starts checked.
        click(first, ViewIds.moreButton);
        Dialog options = latest();
        assertFalse(first.isShowing());
        assertTrue(options instanceof ConsentDialog2 && options.isShowing());
        CheckBox box = options.findViewById(ViewIds.consentCheckBox);
        assertTrue(box.isChecked());

        TextView statement = options.findViewById(ViewIds.statementText);
        Spanned text = (Spanned) statement.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The first clickable span covers exactly "Privacy Policy", and clicking it starts an
        // activity whose data is the configured privacy address.
        assertEquals("Privacy Policy", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(statement);
        assertEquals(PRIVACY_URL, shadowOf(activity).getNextStartedActivity().getDataString());

        ListView terms = options.findViewById(ViewIds.termsList);
        // Clicking a terms row opens the address that the row's item holds, here row 1.
        String term = (String) terms.getAdapter().getItem(1);
        terms.performItemClick(null, 1, 1);
        assertEquals(term, shadowOf(activity).getNextStartedActivity().getDataString());

        // With no app to open the link, the statement's link says so instead of crashing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // checkActivities(true) makes starting an activity that nothing resolves throw, and the
        // link turns that into the openLinkFailed toast.
        links[0].onClick(statement);
        assertEquals(activity.getString(StringIds.openLinkFailed), ShadowToast.getTextOfLatestToast());

        // Unchecking the box and saving stores 0 and withdraws the AppLovin consent.
        box.setChecked(false);
        click(options, ViewIds.saveButton);
        assertFalse(options.isShowing());
        assertEquals(0, prefs().getInt("pref_custom_consent_string", -1));
        assertFalse(AppLovinPrivacySettings.hasUserConsent(activity));
    }

    @Test
    public void backStoresTheBoxAndReturnsToFirstScreenUnlessFromPrivacyOptions() {
        startMax();
        click(latest(), ViewIds.moreButton);
        // Back from options reached through More stores the box as it stands (still checked, so 1)
        // and reopens the first screen.
        click(latest(), ViewIds.backButton);
        assertEquals(1, prefs().getInt("pref_custom_consent_string", -1));
        assertTrue(latest() instanceof ConsentDialog && latest().isShowing());
        click(latest(), ViewIds.acceptButton);

        // A stored rejection starts the box unchecked; back from the privacy options just closes them.
        prefs().edit().putInt("pref_custom_consent_string", 0).commit();
        // Recorded so the check below can show that back called this dismiss callback exactly
        // once.
        int before = dismissed;
        assertTrue(ConsentManagerHolder.INSTANCE.showPrivacyOptions(activity, true, () -> dismissed++));
        Dialog options = latest();
        assertFalse(((CheckBox) options.findViewById(ViewIds.consentCheckBox)).isChecked());
        click(options, ViewIds.backButton);
        assertFalse(options.isShowing());
        // Back opened no new dialog, so the latest dialog is still the closed options one.
        assertTrue(latest() == options);
        // Back stores the box state, unchanged here, so 0 remains.
        assertEquals(0, prefs().getInt("pref_custom_consent_string", -1));
        assertEquals(before + 1, dismissed);
    }
}
