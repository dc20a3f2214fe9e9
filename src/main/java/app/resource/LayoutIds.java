/*
 * Holds integer identifiers for layout resources as compile-time constants, so code can name a
 * layout by field instead of by raw number. The decimal fields form one contiguous block, and the
 * two hexadecimal fields sit outside that block under the same 0x7f0d prefix. All of them are
 * literals, so they stay correct only while the packaged resource table assigns these same
 * numbers.
 */
package app.resource;

/**
 * The class is abstract and has no methods or state, so it cannot be created with new. Every
 * member is read statically, as in LayoutIds.mbridge_activity.
 */
public abstract class LayoutIds {
    /**
     * Values rise by exactly one per field, from 2131558559 to 2131558604, giving 46 entries.
     * Since 0x7f0d0000 is 2131558400 and 159 is 0x9f, this first value is 0x7f0d009f. As static
     * final literals they are inlined into callers at compile time, so changing a value means
     * recompiling every class that reads it.
     */
    public final static int mbridge_activity = 2131558559;
    public final static int mbridge_alertview_layout = 2131558560;
    public final static int mbridge_bt_container = 2131558561;
    public final static int mbridge_cm_alertview = 2131558562;
    public final static int mbridge_cm_feedback_notice_layout = 2131558563;
    public final static int mbridge_cm_feedbackview = 2131558564;
    public final static int mbridge_cm_loading_layout = 2131558565;
    public final static int mbridge_more_offer_activity = 2131558566;
    public final static int mbridge_nativex_fullbasescreen = 2131558567;
    public final static int mbridge_nativex_fullscreen_top = 2131558568;
    public final static int mbridge_nativex_mbmediaview = 2131558569;
    public final static int mbridge_nativex_playerview = 2131558570;
    public final static int mbridge_order_layout_item = 2131558571;
    public final static int mbridge_order_layout_list_landscape = 2131558572;
    public final static int mbridge_order_layout_list_portrait = 2131558573;
    public final static int mbridge_playercommon_player_view = 2131558574;
    public final static int mbridge_reward_activity_video_templete = 2131558575;
    public final static int mbridge_reward_activity_video_templete_transparent = 2131558576;
    public final static int mbridge_reward_clickable_cta = 2131558577;
    public final static int mbridge_reward_end_card_layout_landscape = 2131558578;
    /**
     * Suffixed names such as _1302 are separate entries with their own value, here one above the
     * unsuffixed sibling, and are not aliases of it.
     */
    public final static int mbridge_reward_end_card_layout_landscape_1302 = 2131558579;
    public final static int mbridge_reward_end_card_layout_portrait = 2131558580;
    public final static int mbridge_reward_end_card_layout_portrait_1302 = 2131558581;
    public final static int mbridge_reward_end_card_more_offer_item = 2131558582;
    public final static int mbridge_reward_endcard_h5 = 2131558583;
    public final static int mbridge_reward_endcard_native_half_landscape = 2131558584;
    public final static int mbridge_reward_endcard_native_half_portrait = 2131558585;
    public final static int mbridge_reward_endcard_native_hor = 2131558586;
    public final static int mbridge_reward_endcard_native_land = 2131558587;
    public final static int mbridge_reward_endcard_vast = 2131558588;
    public final static int mbridge_reward_layer_floor = 2131558589;
    public final static int mbridge_reward_layer_floor_302 = 2131558590;
    public final static int mbridge_reward_layer_floor_5002010 = 2131558591;
    public final static int mbridge_reward_layer_floor_802 = 2131558592;
    public final static int mbridge_reward_layer_floor_902 = 2131558593;
    public final static int mbridge_reward_layer_floor_904 = 2131558594;
    public final static int mbridge_reward_layer_floor_bottom = 2131558595;
    public final static int mbridge_reward_layer_floor_half_portrait = 2131558596;
    public final static int mbridge_reward_more_offer_view = 2131558597;
    public final static int mbridge_reward_videoend_cover = 2131558598;
    public final static int mbridge_reward_videoview_item = 2131558599;
    public final static int mbridge_reward_view_tag_item = 2131558600;
    public final static int mbridge_same_choice_one_layout_landscape = 2131558601;
    public final static int mbridge_same_choice_one_layout_portrait = 2131558602;
    public final static int mbridge_splash_landscape = 2131558603;
    /**
     * This is the last entry of the block, at 0xcc. baseLayoutId (0x6b) lies below the block and
     * auxLayoutId (0xf0) above it, so a new entry must not take any of those numbers.
     */
    public final static int mbridge_splash_portrait = 2131558604;

    // aapt resource value: 0x7f0d006b
    public final static int baseLayoutId = 0x7f0d006b;

    // aapt resource value: 0x7f0d00f0
    public final static int auxLayoutId = 0x7f0d00f0;

}
