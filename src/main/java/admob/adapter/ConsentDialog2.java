/*
 * Shows a consent options dialog that cannot be cancelled. It has a checkbox preset from the
 * stored choice, a statement whose privacy link opens the configured URL, and a list of term links
 * opened in a viewer app. Back and Save both turn the checkbox into 1 or 0 and persist it through
 * saveConsent. That method sends an analytics event and writes pref_custom_consent_string into
 * ConsentManager2's preferences, which reaches the manager's change handler while it is
 * registered. Save then ends the flow through ConsentManager2.dismiss. Back does so only when
 * consent is already granted, and otherwise opens the legacy ConsentDialog.
 */
package admob.adapter;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.safedk.android.utils.Logger;

import app.resources.ArrayIds;
import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.StyleIds;
import app.resources.ViewIds;

public class ConsentDialog2 extends Dialog {

    /**
     * Holds 1 for accept, 0 for reject, or -1 as read from preferences; either button overwrites
     * it with 0 or 1.
     */
    public int consentChoice;
    public final CheckBox consentCheckBox;

    public ConsentDialog2(final Context context) {
        super(context, StyleIds.consentDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.consentOptionsDialog);
        setCanceledOnTouchOutside(false);
        // Neither outside touches nor the back key close the dialog, so the Back and Save views
        // are the only exits.
        setCancelable(false);

        ConsentManager2 consentManager = ConsentManager2.getInstance(context);
        SharedPreferences preferences = consentManager.getPreferences();

        // Defaults to 1 when nothing is stored, so a first-time user sees the box checked.
        consentChoice = preferences.getInt("pref_custom_consent_string", 1);

        // Example: a stored 0 gives an unchecked box, while a stored -1 or no value gives a
        // checked one.
        boolean consentGiven = consentChoice == 1 || consentChoice == -1;
        consentCheckBox = findViewById(ViewIds.consentCheckBox);
        consentCheckBox.setChecked(consentGiven);

        TextView statementView = findViewById(ViewIds.statementText);
        statementView.setText(buildPrivacyText(context));
        statementView.setMovementMethod(LinkMovementMethod.getInstance());

        String[] privacyTerms = context.getResources().getStringArray(ArrayIds.privacyTerms);
        ListView listView = findViewById(ViewIds.termsList);
        // Each array entry is both the visible row text and the URL opened when that row is
        // tapped.
        final ConsentOptionAdapter adapter = new ConsentOptionAdapter(context, LayoutIds.termItem, privacyTerms);
        listView.setAdapter(adapter);

        AdEvents.dispatchEvent("show_sdk_consent_option", null);

        listView.setOnItemClickListener((parent, view, position, id) -> {
            String url = (String) adapter.getItem(position);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            openLink(context, intent);
        });

        View back = findViewById(ViewIds.backButton);
        back.setOnClickListener(view -> onBackClicked(context, view));

        View save = findViewById(ViewIds.saveButton);
        save.setOnClickListener(view -> onSaveClicked(context, view));
    }

    private void onBackClicked(Context context, View view) {
        AdEvents.dispatchEvent("click_sdk_consent_back_key", null);

        consentChoice = consentCheckBox.isChecked() ? 1 : 0;
        saveConsent(consentChoice);

        ConsentManager2 consentManager = ConsentManager2.getInstance(context);
        // consentGranted is the manager's own flag, not the box just saved; when it is false the
        // legacy dialog opens before this one closes.
        if (consentManager.isConsentGranted()) {
            consentManager.dismiss();
        } else {
            ConsentDialog dialog = new ConsentDialog(context);
            dialog.show();
        }
        dismiss();
    }

    private void onSaveClicked(Context context, View view) {
        AdEvents.dispatchEvent(consentCheckBox.isChecked() ? "click_sdk_consent_save_accept" : "click_sdk_consent_save_reject", null);

        consentChoice = consentCheckBox.isChecked() ? 1 : 0;
        saveConsent(consentChoice);

        ConsentManager2 consentManager = ConsentManager2.getInstance(context);
        // Runs the listener given to showConsentDialog and clears the manager's showing flag.
        consentManager.dismiss();

        dismiss();
    }

    public static class ConsentOptionAdapter extends ArrayAdapter {
        public ConsentOptionAdapter(Context context, int resourceId, Object[] items) {
            super(context, resourceId, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            // The row layout must inflate to an AppCompatTextView, or this cast throws
            // ClassCastException.
            TextView textView = (AppCompatTextView) view;
            CharSequence text = (CharSequence)getItem(position);
            SpannableString content = new SpannableString(text);
            // Underlines the whole row so each term reads as a link.
            content.setSpan(new UnderlineSpan(), 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(content);
            return view;
        }
    }

    public final SpannableString buildPrivacyText(Context context) {
        String text = context.getString(StringIds.consentStatement);
        final String privacyUrl = ConsentManager2.getPrivacyUrl();
        // Without a URL the statement stays plain, with nothing clickable.
        if (TextUtils.isEmpty(privacyUrl)) {
            return new SpannableString(text);
        }
        final SpannableString content = new SpannableString(text);
        String term = context.getString(StringIds.consentLink);
        // Only the first occurrence is linked. Example: in "Read our Privacy Policy" with the term
        // "Privacy Policy", begin is 9 and end is 23. If the term is absent, begin is -1 and no
        // span is added.
        int begin = text.indexOf(term);
        int end = begin + term.length();
        if (begin != -1) {
            content.setSpan(new UnderlineSpan(), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Uri uri = Uri.parse(privacyUrl);
                    // The new-task flag lets startActivity work from a context that is not an
                    // Activity.
                    Intent intent = new Intent(Intent.ACTION_VIEW)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .setData(uri);
                    openLink(context, intent);
                }
            };
            // The underline, click handler and link color all cover the same begin-to-end range.
            content.setSpan(clickableSpan, begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new ForegroundColorSpan(context.getResources().getColor(ColorIds.linkColor)), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return content;
    }

    public final void saveConsent(int consent) {
        if (consent == 1) {
            // Any value other than 1, including -1, is reported as a refusal.
            AdEvents.dispatchEvent("consent_gdpr_yes", null);
        } else {
            AdEvents.dispatchEvent("consent_gdpr_no", null);
        }
        ConsentManager2 consentManager = ConsentManager2.getInstance(getContext());
        SharedPreferences preferences = consentManager.getPreferences();
        if (preferences != null) {
            SharedPreferences.Editor edit = preferences.edit();
            // When both the stored and new values are -1, the key is first removed and then
            // rewritten just below; the dialog's own buttons only pass 0 or 1.
            if (preferences.getInt("pref_custom_consent_string", -1) == -1 && consent == -1) {
                edit.remove("pref_custom_consent_string").apply();
            }
            // apply updates the in-memory value at once and writes to disk in the background.
            edit.putInt("pref_custom_consent_string", consent).apply();
        }
    }

    /** Opens a privacy link; with no app to open it, says so instead. */
    private static void openLink(Context context, Intent intent) {
        try {
            startActivitySafely(context, intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getString(StringIds.openLinkFailed), Toast.LENGTH_LONG).show();
        }
    }

    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored; an ActivityNotFoundException from startActivity propagates to
        // the caller, where openLink shows a toast.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
