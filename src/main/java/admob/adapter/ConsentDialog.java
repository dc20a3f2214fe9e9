/*
 * Non-cancellable consent dialog that shows the app's name inside a consent message and offers two
 * paths. Accepting stores option 1 and closes both this dialog and the one held by
 * ConsentManager2. The more button opens ConsentDialog2 and closes this dialog without storing
 * anything. The stored choice is an int in the preferences supplied by ConsentManager2.
 */
package admob.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;

import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.StyleIds;
import app.resources.ViewIds;

import util.MemoryMonitor;

/**
 * 隐私协议与GDPR授权弹窗
 * <p>
 * 点击更多显示隐私条款弹窗，{@code ConsentDialog2}
 *
 */
public class ConsentDialog extends Dialog {

    /**
     * -1 means no choice yet; accepting sets 1.
     */
    public int selectedOption = -1;

    /**
     * 创建隐私弹窗实例
     *
     * @param context 上下文
     */
    public ConsentDialog(Context context) {
        super(context, StyleIds.consentDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The show event is dispatched when the dialog is constructed, not when show() is called.
        AdEvents.dispatchEvent("show_sdk_consent_privacy", null);
        setContentView(LayoutIds.consentDialog);
        setCanceledOnTouchOutside(false); //点击外部不可dismiss
        setCancelable(false); // 不可取消弹窗
        // The resource name is used only when the app label lookup returns null or empty.
        String appName = context.getString(StringIds.defaultAppName);
        String appLabel = MemoryMonitor.getAppName(context);
        if (!TextUtils.isEmpty(appLabel)) {
            appName = appLabel;
        }
        AppCompatTextView textView = findViewById(ViewIds.consentText);
        textView.setText(String.format(context.getString(StringIds.consentMessage), appName));
        findViewById(ViewIds.acceptButton)
            .setOnClickListener(view -> {
                onAcceptClicked(context, view);
            });
        findViewById(ViewIds.moreButton)
            .setOnClickListener(view -> {
                onMoreClicked(context, view);
            });
    }

    /**
     * 一键接受并关闭弹窗
     */
    private void onAcceptClicked(Context context, View view) {
        AdEvents.dispatchEvent("click_sdk_consent_save_accept", null);
        selectedOption = 1;
        saveConsent(selectedOption);

        ConsentManager2.getInstance(context).dismiss();
        dismiss();
    }

    /**
     * 打开隐私协议查看窗口
     */
    private void onMoreClicked(Context context, View view) {
        AdEvents.dispatchEvent("click_sdk_consent_more", null);
        ConsentDialog2 dialog = new ConsentDialog2(context);
        dialog.show();
        dismiss();
    }

    /**
     * 保存用户的选项
     */
    public final void saveConsent(int selectedOption) {
        // Only 1 reports a yes event; any other value, -1 included, reports no.
        if(selectedOption == 1) {
            AdEvents.dispatchEvent("consent_gdpr_yes", null);
        } else {
            AdEvents.dispatchEvent("consent_gdpr_no", null);
        }
        // 使用本地存储
        final SharedPreferences localPrefs = ConsentManager2.getInstance(getContext()).getPreferences();
        // Nothing is stored when ConsentManager2 returns no preferences. Otherwise the value lands
        // as an int under the key pref_custom_consent_string, written asynchronously with apply.
        if(localPrefs != null) {
            final SharedPreferences.Editor editor = localPrefs.edit();
            int localConsent = localPrefs.getInt("pref_custom_consent_string", -1);
            if(localConsent == -1 && selectedOption == -1) {
                editor.remove("pref_custom_consent_string").apply();
            }
            editor.putInt("pref_custom_consent_string", selectedOption).apply();
        }
    }
}
