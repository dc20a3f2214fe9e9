/*
 * Holds layout resource ids as int constants. Most are integer literals, fixed at the numbers
 * written here, and the rest are copied from the imported R.layout table, so they follow whatever
 * ids the build generates. The class is abstract and has only static fields, so it works as a
 * namespace and holds no state. Reading a field needs no order of calls.
 */
package app.resources;

import com.find.spot.photo.hunt.differences.free.hidden.R;

public abstract class LayoutIds {

    /** Layout */
    public static final int mbridge_activity = 2131558559;
    public static final int mbridge_alertview_layout = 2131558560;
    public static final int mbridge_bt_container = 2131558561;
    public static final int mbridge_cm_alertview = 2131558562;
    public static final int mbridge_cm_feedback_notice_layout = 2131558563;
    public static final int mbridge_cm_feedbackview = 2131558564;
    public static final int mbridge_cm_loading_layout = 2131558565;
    public static final int mbridge_more_offer_activity = 2131558566;
    public static final int mbridge_nativex_fullbasescreen = 2131558567;
    public static final int mbridge_nativex_fullscreen_top = 2131558568;
    public static final int mbridge_nativex_mbmediaview = 2131558569;
    public static final int mbridge_nativex_playerview = 2131558570;
    public static final int mbridge_order_layout_item = 2131558571;
    public static final int mbridge_order_layout_list_landscape = 2131558572;
    public static final int mbridge_order_layout_list_portrait = 2131558573;
    public static final int mbridge_playercommon_player_view = 2131558574;
    public static final int mbridge_reward_activity_video_templete = 2131558575;
    public static final int mbridge_reward_activity_video_templete_transparent = 2131558576;
    public static final int mbridge_reward_clickable_cta = 2131558577;
    public static final int mbridge_reward_end_card_layout_landscape = 2131558578;
    public static final int mbridge_reward_end_card_layout_landscape_1302 = 2131558579;
    public static final int mbridge_reward_end_card_layout_portrait = 2131558580;
    public static final int mbridge_reward_end_card_layout_portrait_1302 = 2131558581;
    public static final int mbridge_reward_end_card_more_offer_item = 2131558582;
    public static final int mbridge_reward_endcard_h5 = 2131558583;
    public static final int mbridge_reward_endcard_native_half_landscape = 2131558584;
    public static final int mbridge_reward_endcard_native_half_portrait = 2131558585;
    public static final int mbridge_reward_endcard_native_hor = 2131558586;
    public static final int mbridge_reward_endcard_native_land = 2131558587;
    public static final int mbridge_reward_endcard_vast = 2131558588;
    public static final int mbridge_reward_layer_floor = 2131558589;
    public static final int mbridge_reward_layer_floor_302 = 2131558590;
    public static final int mbridge_reward_layer_floor_5002010 = 2131558591;
    public static final int mbridge_reward_layer_floor_802 = 2131558592;
    public static final int mbridge_reward_layer_floor_902 = 2131558593;
    public static final int mbridge_reward_layer_floor_904 = 2131558594;
    public static final int mbridge_reward_layer_floor_bottom = 2131558595;
    public static final int mbridge_reward_layer_floor_half_portrait = 2131558596;
    public static final int mbridge_reward_more_offer_view = 2131558597;
    public static final int mbridge_reward_videoend_cover = 2131558598;
    public static final int mbridge_reward_videoview_item = 2131558599;
    public static final int mbridge_reward_view_tag_item = 2131558600;
    public static final int mbridge_same_choice_one_layout_landscape = 2131558601;
    public static final int mbridge_same_choice_one_layout_portrait = 2131558602;
    /**
     * Declaration order does not follow value order: mbridge_splash_portrait is 2131558604, while
     * 2131558603 belongs to mbridge_splash_landscape further down.
     */
    public static final int mbridge_splash_portrait = 2131558604;
    /**
     * These layout_ literals lie outside the mbridge_ run: 2131558521 to 2131558524 below it, and
     * 2131558689, 2131558690 and 2131558693 above it, with no field here for 2131558691 or
     * 2131558692.
     */
    public static final int layout_7f0d0079 = 2131558521;
    public static final int layout_7f0d007a = 2131558522;
    public static final int layout_7f0d007b = 2131558523;
    public static final int layout_7f0d007c = 2131558524;
    public static final int layout_7f0d0121 = 2131558689;
    public static final int layout_7f0d0122 = 2131558690;
    public static final int layout_7f0d0125 = 2131558693;
    public static final int mbridge_splash_landscape = 2131558603;

    /** Consent dialogs (ConsentDialog, ConsentDialog2 and its terms rows). */
    public static final int consentDialog = R.layout.consent_dialog;
    public static final int consentOptionsDialog = R.layout.consent_options_dialog;
    public static final int termItem = R.layout.consent_term_item;

    /** Native interstitial screen. */
    public static final int nativeInterstitial = R.layout.ox_native_interstitial;
}
