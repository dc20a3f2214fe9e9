/*
 * Holds string resource ids as int constants: integer literals whose numbers are fixed here, and a
 * few fields copied from the imported R.string table that follow the generated ids. The class is
 * abstract, holds only static fields and keeps no state.
 */
package app.resources;

import com.find.spot.photo.hunt.differences.free.hidden.R;

public abstract class StringIds {

    /**
     * The mbridge_ literals run without gaps from 2131951965 to 2131951990, twenty-six fields each
     * with its own value. As compile-time constants they can serve as switch case labels, and
     * readers get the number copied in when they are compiled.
     */
    public static final int mbridge_cm_feedback_btn_text = 2131951965;
    public static final int mbridge_cm_feedback_dialog_close_close = 2131951966;
    public static final int mbridge_cm_feedback_dialog_close_submit = 2131951967;
    public static final int mbridge_cm_feedback_dialog_content_fraud = 2131951968;
    public static final int mbridge_cm_feedback_dialog_content_misleading = 2131951969;
    public static final int mbridge_cm_feedback_dialog_content_not_play = 2131951970;
    public static final int mbridge_cm_feedback_dialog_content_other = 2131951971;
    public static final int mbridge_cm_feedback_dialog_content_por_violence = 2131951972;
    public static final int mbridge_cm_feedback_dialog_content_sound_problems = 2131951973;
    public static final int mbridge_cm_feedback_dialog_privacy_des = 2131951974;
    public static final int mbridge_cm_feedback_dialog_submit_notice = 2131951975;
    public static final int mbridge_cm_feedback_dialog_title = 2131951976;
    public static final int mbridge_reward_appdesc = 2131951977;
    public static final int mbridge_reward_apptitle = 2131951978;
    public static final int mbridge_reward_clickable_cta_btntext = 2131951979;
    public static final int mbridge_reward_endcard_ad = 2131951980;
    public static final int mbridge_reward_endcard_vast_notice = 2131951981;
    public static final int mbridge_reward_heat_count_unit = 2131951982;
    public static final int mbridge_reward_install = 2131951983;
    public static final int mbridge_reward_video_view_reward_time_complete = 2131951984;
    public static final int mbridge_reward_video_view_reward_time_left = 2131951985;
    public static final int mbridge_reward_video_view_reward_time_left_skip_time = 2131951986;
    public static final int mbridge_reward_viewed_text_str = 2131951987;
    public static final int mbridge_splash_count_time_can_skip = 2131951988;
    public static final int mbridge_splash_count_time_can_skip_not = 2131951989;
    public static final int mbridge_splash_count_time_can_skip_s = 2131951990;
    /**
     * These string_ literals sit above that run, at 2131952125 to 2131952127 and at 2131952134 and
     * 2131952135; no field here covers the values in between.
     */
    public static final int string_7f1301fd = 2131952125;
    public static final int string_7f1301fe = 2131952126;
    public static final int string_7f1301ff = 2131952127;
    public static final int string_7f130206 = 2131952134;
    public static final int string_7f130207 = 2131952135;

    /** Consent dialogs. */
    public static final int defaultAppName = R.string.app_name;
    public static final int consentMessage = R.string.consent_message;
    public static final int consentStatement = R.string.consent_statement;
    public static final int consentLink = R.string.consent_link;
    public static final int openLinkFailed = R.string.consent_open_link_failed;
}
