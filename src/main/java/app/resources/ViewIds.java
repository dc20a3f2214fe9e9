/*
 * Holds view ids as int constants, most of them integer literals and the consent and native
 * interstitial ones read from the imported R.id table. The 182 mbridge_ literals are declared in
 * no numeric order, yet together they cover every value from 2131362404 to 2131362585 exactly
 * once. Any new literal in that span would therefore repeat an existing id. The class is abstract
 * with only static fields and keeps no state, so no order of calls applies.
 */
package app.resources;

import com.find.spot.photo.hunt.differences.free.hidden.R;

public abstract class ViewIds {

    /** View */
    public static final int mbridge_full_animation_content = 2131362424;
    public static final int mbridge_full_animation_player = 2131362425;
    public static final int mbridge_full_iv_close = 2131362426;
    public static final int mbridge_full_pb_loading = 2131362427;
    public static final int mbridge_full_player_parent = 2131362428;
    public static final int mbridge_full_rl_close = 2131362429;
    public static final int mbridge_full_rl_playcontainer = 2131362430;
    public static final int mbridge_full_tv_display_content = 2131362431;
    public static final int mbridge_full_tv_display_description = 2131362432;
    public static final int mbridge_full_tv_display_icon = 2131362433;
    public static final int mbridge_full_tv_display_title = 2131362434;
    public static final int mbridge_full_tv_feeds_star = 2131362435;
    public static final int mbridge_full_tv_install = 2131362436;
    /**
     * This run goes from 2131362438 to 2131362466 with one value per field, then stops. The values
     * 2131362467 to 2131362478 are declared later, starting at mbridge_more_offer_ll_item.
     */
    public static final int mbridge_iv_adbanner = 2131362438;
    public static final int mbridge_iv_adbanner_bg = 2131362439;
    public static final int mbridge_iv_appicon = 2131362440;
    public static final int mbridge_iv_close = 2131362441;
    public static final int mbridge_iv_flag = 2131362442;
    public static final int mbridge_iv_icon = 2131362443;
    public static final int mbridge_iv_iconbg = 2131362444;
    public static final int mbridge_iv_link = 2131362445;
    public static final int mbridge_iv_logo = 2131362446;
    public static final int mbridge_iv_pause = 2131362447;
    public static final int mbridge_iv_play = 2131362448;
    public static final int mbridge_iv_playend_pic = 2131362449;
    public static final int mbridge_iv_sound = 2131362450;
    public static final int mbridge_iv_sound_animation = 2131362451;
    public static final int mbridge_iv_vastclose = 2131362452;
    public static final int mbridge_iv_vastok = 2131362453;
    public static final int mbridge_layout_bottomLayout = 2131362454;
    public static final int mbridge_ll_loading = 2131362455;
    public static final int mbridge_ll_playerview_container = 2131362456;
    public static final int mbridge_lv_desc_tv = 2131362457;
    public static final int mbridge_lv_icon_iv = 2131362458;
    public static final int mbridge_lv_item_rl = 2131362459;
    public static final int mbridge_lv_iv = 2131362460;
    public static final int mbridge_lv_iv_bg = 2131362461;
    public static final int mbridge_lv_iv_burl = 2131362462;
    public static final int mbridge_lv_iv_cover = 2131362463;
    public static final int mbridge_lv_sv_starlevel = 2131362464;
    public static final int mbridge_lv_title_tv = 2131362465;
    public static final int mbridge_lv_tv_install = 2131362466;
    /**
     * The two nativex webview ids are 2131362479 and 2131362480. They fill the gap between
     * mbridge_native_rl_root at 2131362478 and mbridge_order_view_h_lv at 2131362481, both
     * declared below.
     */
    public static final int mbridge_nativex_webview_layout = 2131362479;
    public static final int mbridge_nativex_webview_layout_webview = 2131362480;
    /**
     * From here to mbridge_progressBar1 the values are 2131362485 to 2131362490. The skipped
     * 2131362481 to 2131362484 belong to the mbridge_order_ fields later in the class.
     */
    public static final int mbridge_playercommon_ll_loading = 2131362485;
    public static final int mbridge_playercommon_ll_sur_container = 2131362486;
    public static final int mbridge_playercommon_rl_root = 2131362487;
    public static final int mbridge_progress = 2131362488;
    public static final int mbridge_progressBar = 2131362489;
    public static final int mbridge_progressBar1 = 2131362490;
    /**
     * The gaps in this reward group are filled elsewhere: 2131362496 is mbridge_reward_desc_tv,
     * 2131362502 is mbridge_reward_header_layout and 2131362505 is mbridge_reward_popview.
     */
    public static final int mbridge_reward_cta_layout = 2131362495;
    public static final int mbridge_reward_end_card_item_iv = 2131362497;
    public static final int mbridge_reward_end_card_item_title_tv = 2131362498;
    public static final int mbridge_reward_end_card_like_tv = 2131362499;
    public static final int mbridge_reward_end_card_more_offer_rl = 2131362500;
    public static final int mbridge_reward_end_card_offer_title_rl = 2131362501;
    public static final int mbridge_reward_icon_riv = 2131362503;
    public static final int mbridge_reward_logo_iv = 2131362504;
    public static final int mbridge_reward_root_container = 2131362506;
    public static final int mbridge_reward_scale_webview_layout = 2131362507;
    public static final int mbridge_reward_segment_progressbar = 2131362508;
    /**
     * The mbridge_tv_ values jump from 2131362556 to 2131362559 because 2131362557 and 2131362558
     * are taken by mbridge_tv_number and mbridge_tv_number_layout further down.
     */
    public static final int mbridge_tv_appdesc = 2131362550;
    public static final int mbridge_tv_apptitle = 2131362551;
    public static final int mbridge_tv_count = 2131362552;
    public static final int mbridge_tv_cta = 2131362553;
    public static final int mbridge_tv_desc = 2131362554;
    public static final int mbridge_tv_flag = 2131362555;
    public static final int mbridge_tv_install = 2131362556;
    public static final int mbridge_tv_reward_status = 2131362559;
    public static final int mbridge_tv_title = 2131362560;
    public static final int mbridge_tv_vasttag = 2131362561;
    public static final int mbridge_tv_vasttitle = 2131362562;
    /**
     * The video alertview ids run from 2131362570 to 2131362576. The values 2131362577, 2131362578
     * and 2131362580, missing between the last entries of this block, belong to the
     * mbridge_video_templete_ container, progress bar and webview parent below.
     */
    public static final int mbridge_video_common_alertview_cancel_button = 2131362570;
    public static final int mbridge_video_common_alertview_confirm_button = 2131362571;
    public static final int mbridge_video_common_alertview_contentview = 2131362572;
    public static final int mbridge_video_common_alertview_contentview_scrollview = 2131362573;
    public static final int mbridge_video_common_alertview_private_action_button = 2131362574;
    public static final int mbridge_video_common_alertview_titleview = 2131362575;
    public static final int mbridge_video_progress_bar = 2131362576;
    public static final int mbridge_video_templete_videoview = 2131362579;
    public static final int mbridge_videoview_bg = 2131362581;
    /**
     * The view_ fields are the only literals outside the 2131362404 to 2131362585 span. Four lie
     * below it, from 2131362015 to 2131362352, and eleven lie above it, from 2131362693 to
     * 2131362955.
     */
    public static final int view_7f0a00df = 2131362015;
    public static final int view_7f0a01b6 = 2131362230;
    public static final int view_7f0a022f = 2131362351;
    public static final int view_7f0a0230 = 2131362352;
    public static final int view_7f0a0385 = 2131362693;
    public static final int view_7f0a0386 = 2131362694;
    public static final int view_7f0a0388 = 2131362696;
    public static final int view_7f0a038b = 2131362699;
    public static final int view_7f0a038c = 2131362700;
    public static final int view_7f0a038d = 2131362701;
    public static final int view_7f0a038f = 2131362703;
    public static final int view_7f0a0391 = 2131362705;
    public static final int view_7f0a03df = 2131362783;
    public static final int view_7f0a0489 = 2131362953;
    public static final int view_7f0a048b = 2131362955;
    /**
     * This block opens the mbridge_ span at its lowest value, 2131362404, and counts up by one to
     * mbridge_ec_layout_top at 2131362423, directly before mbridge_full_animation_content at
     * 2131362424.
     */
    public static final int mbridge_alertview_close_button = 2131362404;
    public static final int mbridge_alertview_contentview = 2131362405;
    public static final int mbridge_alertview_continue_button = 2131362406;
    public static final int mbridge_alertview_titleview = 2131362407;
    public static final int mbridge_animation_click_view = 2131362408;
    public static final int mbridge_bottom_finger_bg = 2131362409;
    public static final int mbridge_bottom_icon_iv = 2131362410;
    public static final int mbridge_bottom_item_rl = 2131362411;
    public static final int mbridge_bottom_iv = 2131362412;
    public static final int mbridge_bottom_play_bg = 2131362413;
    public static final int mbridge_bottom_ration = 2131362414;
    public static final int mbridge_bottom_title_tv = 2131362415;
    /**
     * mbridge_bt_container is also a field of LayoutIds, with the value 2131558561. The two share
     * only a name, so this view id used where a layout id is expected refers to a different
     * resource.
     */
    public static final int mbridge_bt_container = 2131362416;
    public static final int mbridge_bt_container_root = 2131362417;
    public static final int mbridge_center_view = 2131362418;
    public static final int mbridge_choice_frl = 2131362419;
    public static final int mbridge_choice_one_countdown_tv = 2131362420;
    public static final int mbridge_cta_layout = 2131362421;
    public static final int mbridge_ec_layout_center = 2131362422;
    public static final int mbridge_ec_layout_top = 2131362423;
    public static final int mbridge_tv_number = 2131362557;
    public static final int mbridge_tv_number_layout = 2131362558;
    /**
     * 2131362437 is the single value missing between mbridge_full_tv_install and
     * mbridge_iv_adbanner earlier in the class.
     */
    public static final int mbridge_interstitial_pb = 2131362437;
    /**
     * These twelve fields take 2131362467 to 2131362478. After the two nativex webview ids, the
     * mbridge_order_ block below resumes at 2131362481.
     */
    public static final int mbridge_more_offer_ll_item = 2131362467;
    public static final int mbridge_moreoffer_hls = 2131362468;
    public static final int mbridge_my_big_img = 2131362469;
    public static final int mbridge_native_ec_controller = 2131362470;
    public static final int mbridge_native_ec_layer_layout = 2131362471;
    public static final int mbridge_native_ec_layout = 2131362472;
    public static final int mbridge_native_ec_rl = 2131362473;
    public static final int mbridge_native_endcard_feed_btn = 2131362474;
    public static final int mbridge_native_order_camp_controller = 2131362475;
    public static final int mbridge_native_order_camp_feed_btn = 2131362476;
    public static final int mbridge_native_pb = 2131362477;
    public static final int mbridge_native_rl_root = 2131362478;
    public static final int mbridge_order_view_h_lv = 2131362481;
    public static final int mbridge_order_view_iv_close = 2131362482;
    public static final int mbridge_order_view_lv = 2131362483;
    public static final int mbridge_order_viewed_tv = 2131362484;
    /**
     * The values 2131362491 to 2131362494 fill the gap before mbridge_reward_cta_layout at
     * 2131362495. mbridge_reward_desc_tv takes 2131362496, the value just before
     * mbridge_reward_end_card_item_iv.
     */
    public static final int mbridge_reward_bottom_layout = 2131362491;
    public static final int mbridge_reward_bottom_widget = 2131362492;
    public static final int mbridge_reward_choice_one_like_iv = 2131362493;
    public static final int mbridge_reward_click_tv = 2131362494;
    public static final int mbridge_reward_desc_tv = 2131362496;
    public static final int mbridge_reward_header_layout = 2131362502;
    public static final int mbridge_reward_popview = 2131362505;
    /**
     * Values here go from 2131362509 to 2131362515, then jump to 2131362537 at
     * mbridge_temp_container. The skipped 2131362516 to 2131362536 are the mbridge_splash_ and
     * mbridge_tag_ fields at the end of the class.
     */
    public static final int mbridge_reward_stars_mllv = 2131362509;
    public static final int mbridge_reward_title_tv = 2131362510;
    public static final int mbridge_rl_content = 2131362511;
    public static final int mbridge_rl_mediaview_root = 2131362512;
    public static final int mbridge_rl_playing_close = 2131362513;
    public static final int mbridge_sound_switch = 2131362514;
    public static final int mbridge_splash_feedback = 2131362515;
    public static final int mbridge_temp_container = 2131362537;
    public static final int mbridge_textView = 2131362538;
    public static final int mbridge_text_layout = 2131362539;
    public static final int mbridge_textureview = 2131362540;
    public static final int mbridge_title_layout = 2131362541;
    public static final int mbridge_top_control = 2131362542;
    public static final int mbridge_top_finger_bg = 2131362543;
    public static final int mbridge_top_icon_iv = 2131362544;
    public static final int mbridge_top_item_rl = 2131362545;
    public static final int mbridge_top_iv = 2131362546;
    public static final int mbridge_top_play_bg = 2131362547;
    public static final int mbridge_top_ration = 2131362548;
    public static final int mbridge_top_title_tv = 2131362549;
    /**
     * mbridge_view_cover and mbridge_viewgroup_ctaroot take 2131362582 and 2131362583, just after
     * mbridge_videoview_bg at 2131362581.
     */
    public static final int mbridge_view_cover = 2131362582;
    public static final int mbridge_viewgroup_ctaroot = 2131362583;
    /**
     * The mbridge_vec_ and mbridge_vfpv fields cover 2131362563 to 2131362569. This falls between
     * mbridge_tv_vasttitle at 2131362562 and the alertview cancel button at 2131362570.
     */
    public static final int mbridge_vec_btn = 2131362563;
    public static final int mbridge_vec_iv_close = 2131362564;
    public static final int mbridge_vec_iv_icon = 2131362565;
    public static final int mbridge_vec_tv_desc = 2131362566;
    public static final int mbridge_vec_tv_title = 2131362567;
    public static final int mbridge_vfpv = 2131362568;
    public static final int mbridge_vfpv_fl = 2131362569;
    public static final int mbridge_video_templete_container = 2131362577;
    public static final int mbridge_video_templete_progressbar = 2131362578;
    public static final int mbridge_video_templete_webview_parent = 2131362580;
    /**
     * These two hold the highest mbridge_ values, 2131362584 and 2131362585.
     */
    public static final int mbridge_windwv_close = 2131362584;
    public static final int mbridge_windwv_content_rl = 2131362585;
    /**
     * The splash block runs from 2131362516 to 2131362536 with no gaps, ending at
     * mbridge_tag_title.
     */
    public static final int mbridge_splash_iv_foregroundimage = 2131362516;
    public static final int mbridge_splash_iv_icon = 2131362517;
    public static final int mbridge_splash_iv_image = 2131362518;
    public static final int mbridge_splash_iv_image_bg = 2131362519;
    public static final int mbridge_splash_iv_link = 2131362520;
    public static final int mbridge_splash_landscape_foreground = 2131362521;
    public static final int mbridge_splash_layout_appinfo = 2131362522;
    public static final int mbridge_splash_layout_foreground = 2131362523;
    public static final int mbridge_splash_topcontroller = 2131362524;
    public static final int mbridge_splash_tv_adcircle = 2131362525;
    public static final int mbridge_splash_tv_adrect = 2131362526;
    public static final int mbridge_splash_tv_app_desc = 2131362527;
    public static final int mbridge_splash_tv_appinfo = 2131362528;
    public static final int mbridge_splash_tv_click = 2131362529;
    public static final int mbridge_splash_tv_permission = 2131362530;
    public static final int mbridge_splash_tv_privacy = 2131362531;
    public static final int mbridge_splash_tv_skip = 2131362532;
    public static final int mbridge_splash_tv_title = 2131362533;
    public static final int mbridge_sv_starlevel = 2131362534;
    public static final int mbridge_tag_icon = 2131362535;
    public static final int mbridge_tag_title = 2131362536;

    /** Consent dialogs. */
    public static final int consentText = R.id.consent_text;
    public static final int acceptButton = R.id.consent_accept;
    public static final int moreButton = R.id.consent_more;
    public static final int consentCheckBox = R.id.consent_checkbox;
    public static final int statementText = R.id.consent_statement;
    public static final int termsList = R.id.consent_terms;
    public static final int backButton = R.id.consent_back;
    public static final int saveButton = R.id.consent_save;

    /** Native interstitial screen. */
    public static final int nativeAdContainer = R.id.ox_native_container;
}
