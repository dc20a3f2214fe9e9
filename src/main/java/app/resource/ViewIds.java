/*
 * Maps names to view identifiers as compile-time int constants, so layout code can refer to a view
 * by field rather than by raw number. The decimal fields form one contiguous run of 182 values
 * under the 0x7f0a prefix. The three hexadecimal fields share that prefix but sit outside the run.
 * Nothing here is computed or changed at runtime: the class holds only literals, which the Java
 * compiler copies into every class that reads them.
 */
package app.resource;

/**
 * The class is abstract with no methods, so it works purely as a namespace, read as
 * ViewIds.mbridge_iv_close. Every value here lies below 2131558400 (0x7f0d0000), where the layout
 * identifiers start, so no view identifier equals a layout identifier.
 */
public abstract class ViewIds {
    /**
     * This is the first entry of the run. 2131362404 minus 0x7f0a0000 (2131361792) leaves 612, so
     * the value is 0x7f0a0264. Each following field is exactly one higher, so a value can be
     * checked by counting lines from here.
     */
    public final static int mbridge_alertview_close_button = 2131362404;
    public final static int mbridge_alertview_contentview = 2131362405;
    public final static int mbridge_alertview_continue_button = 2131362406;
    public final static int mbridge_alertview_titleview = 2131362407;
    public final static int mbridge_animation_click_view = 2131362408;
    public final static int mbridge_bottom_finger_bg = 2131362409;
    public final static int mbridge_bottom_icon_iv = 2131362410;
    public final static int mbridge_bottom_item_rl = 2131362411;
    public final static int mbridge_bottom_iv = 2131362412;
    public final static int mbridge_bottom_play_bg = 2131362413;
    public final static int mbridge_bottom_ration = 2131362414;
    public final static int mbridge_bottom_title_tv = 2131362415;
    /**
     * This field has the same name as LayoutIds.mbridge_bt_container but a different number:
     * 2131362416 here versus 2131558561 there. Once compiled, only the number reaches the caller,
     * so the two must not be swapped.
     */
    public final static int mbridge_bt_container = 2131362416;
    public final static int mbridge_bt_container_root = 2131362417;
    public final static int mbridge_center_view = 2131362418;
    public final static int mbridge_choice_frl = 2131362419;
    public final static int mbridge_choice_one_countdown_tv = 2131362420;
    public final static int mbridge_cta_layout = 2131362421;
    public final static int mbridge_ec_layout_center = 2131362422;
    public final static int mbridge_ec_layout_top = 2131362423;
    /**
     * The mbridge_full_ entries, 2131362424 to 2131362436, are consecutive only because of where
     * they sit in the list. Nothing in Java ties them together, so code must not derive one from
     * another by adding an offset.
     */
    public final static int mbridge_full_animation_content = 2131362424;
    public final static int mbridge_full_animation_player = 2131362425;
    public final static int mbridge_full_iv_close = 2131362426;
    public final static int mbridge_full_pb_loading = 2131362427;
    public final static int mbridge_full_player_parent = 2131362428;
    public final static int mbridge_full_rl_close = 2131362429;
    public final static int mbridge_full_rl_playcontainer = 2131362430;
    public final static int mbridge_full_tv_display_content = 2131362431;
    public final static int mbridge_full_tv_display_description = 2131362432;
    public final static int mbridge_full_tv_display_icon = 2131362433;
    public final static int mbridge_full_tv_display_title = 2131362434;
    public final static int mbridge_full_tv_feeds_star = 2131362435;
    public final static int mbridge_full_tv_install = 2131362436;
    public final static int mbridge_interstitial_pb = 2131362437;
    public final static int mbridge_iv_adbanner = 2131362438;
    public final static int mbridge_iv_adbanner_bg = 2131362439;
    public final static int mbridge_iv_appicon = 2131362440;
    /**
     * Several close-related names exist: mbridge_full_iv_close (2131362426),
     * mbridge_order_view_iv_close (2131362482) and mbridge_vec_iv_close (2131362564). Each is a
     * separate number, so none can stand in for another.
     */
    public final static int mbridge_iv_close = 2131362441;
    public final static int mbridge_iv_flag = 2131362442;
    public final static int mbridge_iv_icon = 2131362443;
    public final static int mbridge_iv_iconbg = 2131362444;
    public final static int mbridge_iv_link = 2131362445;
    public final static int mbridge_iv_logo = 2131362446;
    public final static int mbridge_iv_pause = 2131362447;
    public final static int mbridge_iv_play = 2131362448;
    public final static int mbridge_iv_playend_pic = 2131362449;
    public final static int mbridge_iv_sound = 2131362450;
    public final static int mbridge_iv_sound_animation = 2131362451;
    public final static int mbridge_iv_vastclose = 2131362452;
    public final static int mbridge_iv_vastok = 2131362453;
    /**
     * mbridge_layout_bottomLayout (2131362454) is exactly 50 above the first entry and 50 lines
     * below it, which quickly confirms that no value in between was skipped.
     */
    public final static int mbridge_layout_bottomLayout = 2131362454;
    public final static int mbridge_ll_loading = 2131362455;
    public final static int mbridge_ll_playerview_container = 2131362456;
    public final static int mbridge_lv_desc_tv = 2131362457;
    public final static int mbridge_lv_icon_iv = 2131362458;
    public final static int mbridge_lv_item_rl = 2131362459;
    public final static int mbridge_lv_iv = 2131362460;
    public final static int mbridge_lv_iv_bg = 2131362461;
    public final static int mbridge_lv_iv_burl = 2131362462;
    public final static int mbridge_lv_iv_cover = 2131362463;
    public final static int mbridge_lv_sv_starlevel = 2131362464;
    public final static int mbridge_lv_title_tv = 2131362465;
    public final static int mbridge_lv_tv_install = 2131362466;
    public final static int mbridge_more_offer_ll_item = 2131362467;
    public final static int mbridge_moreoffer_hls = 2131362468;
    public final static int mbridge_my_big_img = 2131362469;
    public final static int mbridge_native_ec_controller = 2131362470;
    public final static int mbridge_native_ec_layer_layout = 2131362471;
    public final static int mbridge_native_ec_layout = 2131362472;
    public final static int mbridge_native_ec_rl = 2131362473;
    public final static int mbridge_native_endcard_feed_btn = 2131362474;
    public final static int mbridge_native_order_camp_controller = 2131362475;
    public final static int mbridge_native_order_camp_feed_btn = 2131362476;
    public final static int mbridge_native_pb = 2131362477;
    public final static int mbridge_native_rl_root = 2131362478;
    public final static int mbridge_nativex_webview_layout = 2131362479;
    public final static int mbridge_nativex_webview_layout_webview = 2131362480;
    public final static int mbridge_order_view_h_lv = 2131362481;
    public final static int mbridge_order_view_iv_close = 2131362482;
    public final static int mbridge_order_view_lv = 2131362483;
    public final static int mbridge_order_viewed_tv = 2131362484;
    public final static int mbridge_playercommon_ll_loading = 2131362485;
    public final static int mbridge_playercommon_ll_sur_container = 2131362486;
    public final static int mbridge_playercommon_rl_root = 2131362487;
    /**
     * mbridge_progress, mbridge_progressBar and mbridge_progressBar1 are three distinct
     * identifiers, 2131362488 to 2131362490. The capital B and the trailing 1 are part of the
     * names, so choosing the wrong field still compiles but yields a different number.
     */
    public final static int mbridge_progress = 2131362488;
    public final static int mbridge_progressBar = 2131362489;
    public final static int mbridge_progressBar1 = 2131362490;
    public final static int mbridge_reward_bottom_layout = 2131362491;
    public final static int mbridge_reward_bottom_widget = 2131362492;
    public final static int mbridge_reward_choice_one_like_iv = 2131362493;
    public final static int mbridge_reward_click_tv = 2131362494;
    public final static int mbridge_reward_cta_layout = 2131362495;
    public final static int mbridge_reward_desc_tv = 2131362496;
    public final static int mbridge_reward_end_card_item_iv = 2131362497;
    public final static int mbridge_reward_end_card_item_title_tv = 2131362498;
    public final static int mbridge_reward_end_card_like_tv = 2131362499;
    public final static int mbridge_reward_end_card_more_offer_rl = 2131362500;
    public final static int mbridge_reward_end_card_offer_title_rl = 2131362501;
    public final static int mbridge_reward_header_layout = 2131362502;
    public final static int mbridge_reward_icon_riv = 2131362503;
    public final static int mbridge_reward_logo_iv = 2131362504;
    public final static int mbridge_reward_popview = 2131362505;
    public final static int mbridge_reward_root_container = 2131362506;
    public final static int mbridge_reward_scale_webview_layout = 2131362507;
    public final static int mbridge_reward_segment_progressbar = 2131362508;
    public final static int mbridge_reward_stars_mllv = 2131362509;
    public final static int mbridge_reward_title_tv = 2131362510;
    public final static int mbridge_rl_content = 2131362511;
    public final static int mbridge_rl_mediaview_root = 2131362512;
    public final static int mbridge_rl_playing_close = 2131362513;
    public final static int mbridge_sound_switch = 2131362514;
    public final static int mbridge_splash_feedback = 2131362515;
    public final static int mbridge_splash_iv_foregroundimage = 2131362516;
    public final static int mbridge_splash_iv_icon = 2131362517;
    public final static int mbridge_splash_iv_image = 2131362518;
    public final static int mbridge_splash_iv_image_bg = 2131362519;
    public final static int mbridge_splash_iv_link = 2131362520;
    public final static int mbridge_splash_landscape_foreground = 2131362521;
    public final static int mbridge_splash_layout_appinfo = 2131362522;
    public final static int mbridge_splash_layout_foreground = 2131362523;
    public final static int mbridge_splash_topcontroller = 2131362524;
    public final static int mbridge_splash_tv_adcircle = 2131362525;
    public final static int mbridge_splash_tv_adrect = 2131362526;
    public final static int mbridge_splash_tv_app_desc = 2131362527;
    public final static int mbridge_splash_tv_appinfo = 2131362528;
    public final static int mbridge_splash_tv_click = 2131362529;
    public final static int mbridge_splash_tv_permission = 2131362530;
    public final static int mbridge_splash_tv_privacy = 2131362531;
    public final static int mbridge_splash_tv_skip = 2131362532;
    public final static int mbridge_splash_tv_title = 2131362533;
    /**
     * mbridge_sv_starlevel (2131362534) and mbridge_lv_sv_starlevel (2131362464) are 70 apart.
     * Similar names here never imply related values.
     */
    public final static int mbridge_sv_starlevel = 2131362534;
    public final static int mbridge_tag_icon = 2131362535;
    public final static int mbridge_tag_title = 2131362536;
    public final static int mbridge_temp_container = 2131362537;
    /**
     * mbridge_textView sorts before mbridge_text_layout because an uppercase V comes before an
     * underscore in character order. Java names are case-sensitive, so each must be written
     * exactly as declared.
     */
    public final static int mbridge_textView = 2131362538;
    public final static int mbridge_text_layout = 2131362539;
    public final static int mbridge_textureview = 2131362540;
    public final static int mbridge_title_layout = 2131362541;
    public final static int mbridge_top_control = 2131362542;
    public final static int mbridge_top_finger_bg = 2131362543;
    public final static int mbridge_top_icon_iv = 2131362544;
    public final static int mbridge_top_item_rl = 2131362545;
    public final static int mbridge_top_iv = 2131362546;
    public final static int mbridge_top_play_bg = 2131362547;
    public final static int mbridge_top_ration = 2131362548;
    public final static int mbridge_top_title_tv = 2131362549;
    public final static int mbridge_tv_appdesc = 2131362550;
    public final static int mbridge_tv_apptitle = 2131362551;
    public final static int mbridge_tv_count = 2131362552;
    public final static int mbridge_tv_cta = 2131362553;
    public final static int mbridge_tv_desc = 2131362554;
    public final static int mbridge_tv_flag = 2131362555;
    public final static int mbridge_tv_install = 2131362556;
    public final static int mbridge_tv_number = 2131362557;
    public final static int mbridge_tv_number_layout = 2131362558;
    public final static int mbridge_tv_reward_status = 2131362559;
    public final static int mbridge_tv_title = 2131362560;
    public final static int mbridge_tv_vasttag = 2131362561;
    public final static int mbridge_tv_vasttitle = 2131362562;
    public final static int mbridge_vec_btn = 2131362563;
    public final static int mbridge_vec_iv_close = 2131362564;
    public final static int mbridge_vec_iv_icon = 2131362565;
    public final static int mbridge_vec_tv_desc = 2131362566;
    public final static int mbridge_vec_tv_title = 2131362567;
    /**
     * mbridge_vfpv and mbridge_vfpv_fl are adjacent at 2131362568 and 2131362569. The _fl suffix
     * makes a separate entry, not a variant of the same identifier.
     */
    public final static int mbridge_vfpv = 2131362568;
    public final static int mbridge_vfpv_fl = 2131362569;
    /**
     * The six mbridge_video_common_alertview_ fields (2131362570 to 2131362575) are separate from
     * the mbridge_alertview_ fields at the top of the run (2131362404 to 2131362407). Values from
     * one family cannot be used for the other's views.
     */
    public final static int mbridge_video_common_alertview_cancel_button = 2131362570;
    public final static int mbridge_video_common_alertview_confirm_button = 2131362571;
    public final static int mbridge_video_common_alertview_contentview = 2131362572;
    public final static int mbridge_video_common_alertview_contentview_scrollview = 2131362573;
    public final static int mbridge_video_common_alertview_private_action_button = 2131362574;
    public final static int mbridge_video_common_alertview_titleview = 2131362575;
    public final static int mbridge_video_progress_bar = 2131362576;
    public final static int mbridge_video_templete_container = 2131362577;
    public final static int mbridge_video_templete_progressbar = 2131362578;
    public final static int mbridge_video_templete_videoview = 2131362579;
    public final static int mbridge_video_templete_webview_parent = 2131362580;
    public final static int mbridge_videoview_bg = 2131362581;
    public final static int mbridge_view_cover = 2131362582;
    public final static int mbridge_viewgroup_ctaroot = 2131362583;
    public final static int mbridge_windwv_close = 2131362584;
    /**
     * This is the last entry of the run. 2131362585 is 0x7f0a0319, since 612 + 181 = 793 = 0x319,
     * which confirms 182 entries. primaryId (0x0108 = 264) and secondaryId (0x01bd = 445) fall
     * below the start of the run at 612, and tertiaryId (0x0445 = 1093) lies above its end. An
     * entry appended here at 2131362586 would therefore not clash with any of them.
     */
    public final static int mbridge_windwv_content_rl = 2131362585;

    // aapt resource value: 0x7f0a0108
    public final static int primaryId = 0x7f0a0108;

    // aapt resource value: 0x7f0a01bd
    public final static int secondaryId = 0x7f0a01bd;

    // aapt resource value: 0x7f0a0445
    public final static int tertiaryId = 0x7f0a0445;

}
