/*
 * Holds 317 named int constants and nothing else: no methods, no state, nothing that needs an
 * instance. Their values rise in declaration order from 2131099648 to 2131100820, and no two are
 * equal. They are static final ints with literal values, so the language treats them as
 * compile-time constants. A class that reads them takes in the value when it is compiled, so a
 * changed number here only reaches callers that are recompiled. The same property lets them serve
 * as switch case labels without clashes, and the whole range lies below every value in FontIds,
 * MenuIds, MipmapIds, StringIds and MiscIds.
 */
package com.misarel;

public final class ColorIds {
    /**
     * Notxt holds the smallest value in the class, 2131099648; each field below has its own
     * literal rather than being computed from this one.
     */
    public static final int Notxt = 2131099648;

    /**
     * Java names are case-sensitive, so this field and unseenTime further down are two separate
     * constants: 2131099649 here against 2131100770 there, 1121 apart. A reference that swaps the
     * capital letter still compiles and silently picks the other id.
     */
    public static final int UnseenTime = 2131099649;

    /**
     * Each field in this class ending in _material_dark is followed by the same name ending in
     * _material_light, one value higher, as with 2131099650 and 2131099651 here. The pairing can
     * be read off the numbers, but naming the twin keeps working even if either value moves.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099650;

    public static final int abc_background_cache_hint_selector_material_light = 2131099651;

    public static final int abc_btn_colored_borderless_text_material = 2131099652;

    public static final int abc_btn_colored_text_material = 2131099653;

    public static final int abc_color_highlight_material = 2131099654;

    /**
     * Values skip from 2131099654 to 2131099657 here, so the ids are not contiguous. Adding one to
     * abc_color_highlight_material gives 2131099655, which no field holds, so an offset between
     * fields can't stand in for a name.
     */
    public static final int abc_hint_foreground_material_dark = 2131099657;

    public static final int abc_hint_foreground_material_light = 2131099658;

    public static final int abc_primary_text_disable_only_material_dark = 2131099659;

    public static final int abc_primary_text_disable_only_material_light = 2131099660;

    public static final int abc_primary_text_material_dark = 2131099661;

    public static final int abc_primary_text_material_light = 2131099662;

    public static final int abc_search_url_text = 2131099663;

    public static final int abc_search_url_text_normal = 2131099664;

    public static final int abc_search_url_text_pressed = 2131099665;

    public static final int abc_search_url_text_selected = 2131099666;

    public static final int abc_secondary_text_material_dark = 2131099667;

    public static final int abc_secondary_text_material_light = 2131099668;

    public static final int abc_tint_btn_checkable = 2131099669;

    public static final int abc_tint_default = 2131099670;

    public static final int abc_tint_edittext = 2131099671;

    public static final int abc_tint_seek_thumb = 2131099672;

    public static final int abc_tint_spinner = 2131099673;

    public static final int abc_tint_switch_track = 2131099674;

    public static final int accent_material_dark = 2131099675;

    public static final int accent_material_light = 2131099676;

    /**
     * This _material_light field has no _material_dark partner in the class, so the
     * dark-then-light pairing holds only in the dark-to-light direction, not for every light name.
     */
    public static final int androidx_core_ripple_material_light = 2131099681;

    public static final int androidx_core_secondary_text_default_material_light = 2131099682;

    public static final int background_floating_material_dark = 2131099694;

    public static final int background_floating_material_light = 2131099695;

    public static final int background_material_dark = 2131099696;

    public static final int background_material_light = 2131099697;

    public static final int biometric_error_color = 2131099702;

    /**
     * black, color_black at 2131099813 and text_color_black at 2131100744 are three distinct ids
     * despite their similar names. Swapping one name for another in a caller changes which id it
     * passes.
     */
    public static final int black = 2131099703;

    public static final int black_transparent = 2131099710;

    public static final int blue = 2131099711;

    public static final int blue_grey_300 = 2131099714;

    public static final int bright_foreground_disabled_material_dark = 2131099725;

    public static final int bright_foreground_disabled_material_light = 2131099726;

    public static final int bright_foreground_inverse_material_dark = 2131099727;

    public static final int bright_foreground_inverse_material_light = 2131099728;

    public static final int bright_foreground_material_dark = 2131099729;

    public static final int bright_foreground_material_light = 2131099730;

    public static final int bs_divider_color = 2131099737;

    public static final int button_material_dark = 2131099738;

    public static final int button_material_light = 2131099739;

    public static final int cardview_dark_background = 2131099759;

    public static final int cardview_light_background = 2131099760;

    public static final int cardview_shadow_end_color = 2131099761;

    public static final int cardview_shadow_start_color = 2131099762;

    public static final int catalyst_redbox_background = 2131099763;

    public static final int chat_footer_divider_color = 2131099769;

    public static final int chat_tab_color = 2131099780;

    public static final int checkbox_themeable_attribute_color = 2131099781;

    public static final int colorAccent = 2131099794;

    public static final int colorD = 2131099795;

    /**
     * colorDivider at 2131099796, color_divider at 2131099826, divider_color at 2131099969,
     * bs_divider_color, chat_footer_divider_color and color_list_divider_color all hold different
     * values. The spelling of the name alone decides which one a caller gets.
     */
    public static final int colorDivider = 2131099796;

    public static final int colorE = 2131099797;

    public static final int colorG = 2131099799;

    public static final int colorPrimary = 2131099802;

    public static final int colorPrimaryDark = 2131099803;

    /**
     * The color_ run spans 2131099813 to 2131100861's neighbour 2131099861 but skips 2131099816,
     * 2131099827 to 2131099829, and 2131099838 to 2131099839. It therefore holds 43 fields rather
     * than the 49 the span would allow.
     */
    public static final int color_black = 2131099813;

    public static final int color_black_transparent = 2131099814;

    public static final int color_black_transparent_2 = 2131099815;

    public static final int color_chat_contact_separator = 2131099817;

    public static final int color_chat_msg_received_time = 2131099818;

    public static final int color_chat_msg_sent_time = 2131099819;

    public static final int color_chat_sender = 2131099820;

    public static final int color_contact_name = 2131099821;

    public static final int color_dark_gray = 2131099822;

    public static final int color_dark_gray_transperent = 2131099823;

    public static final int color_dark_red = 2131099824;

    public static final int color_dialog_accent = 2131099825;

    public static final int color_divider = 2131099826;

    public static final int color_highlight = 2131099830;

    public static final int color_indicator = 2131099831;

    public static final int color_light_gray = 2131099832;

    public static final int color_list_bg = 2131099833;

    public static final int color_list_divider_color = 2131099834;

    public static final int color_medium_grey = 2131099835;

    public static final int color_message_acknowledged = 2131099836;

    public static final int color_message_time = 2131099837;

    public static final int color_register_grey = 2131099840;

    public static final int color_screen_background = 2131099841;

    public static final int color_seek_progress = 2131099842;

    public static final int color_seek_secondary_progress = 2131099843;

    public static final int color_seek_thumb = 2131099844;

    public static final int color_selected_item = 2131099845;

    public static final int color_smiley = 2131099846;

    public static final int color_sub_title = 2131099847;

    public static final int color_text = 2131099848;

    public static final int color_text_alert = 2131099849;

    public static final int color_text_grey = 2131099850;

    public static final int color_text_indicator = 2131099851;

    public static final int color_text_label = 2131099852;

    public static final int color_text_red = 2131099853;

    public static final int color_text_time = 2131099854;

    public static final int color_toolbar_background = 2131099855;

    public static final int color_transparent = 2131099856;

    public static final int color_transparent_bg = 2131099857;

    public static final int color_white = 2131099858;

    public static final int color_white_85 = 2131099859;

    public static final int color_white_hint = 2131099860;

    public static final int color_white_transparent = 2131099861;

    /**
     * The dark group takes 2131099876 to 2131099880 and the light group 2131099881 to 2131099885,
     * so each light field sits five above its dark namesake: 2131099877 for _dark_default against
     * 2131099882 for _light_default. common_google_signin_btn_tint follows at 2131099886.
     */
    public static final int common_google_signin_btn_text_dark = 2131099876;

    public static final int common_google_signin_btn_text_dark_default = 2131099877;

    public static final int common_google_signin_btn_text_dark_disabled = 2131099878;

    public static final int common_google_signin_btn_text_dark_focused = 2131099879;

    public static final int common_google_signin_btn_text_dark_pressed = 2131099880;

    public static final int common_google_signin_btn_text_light = 2131099881;

    public static final int common_google_signin_btn_text_light_default = 2131099882;

    public static final int common_google_signin_btn_text_light_disabled = 2131099883;

    public static final int common_google_signin_btn_text_light_focused = 2131099884;

    public static final int common_google_signin_btn_text_light_pressed = 2131099885;

    public static final int common_google_signin_btn_tint = 2131099886;

    public static final int connection_status = 2131099888;

    public static final int control_background = 2131099891;

    public static final int design_bottom_navigation_shadow_color = 2131099916;

    public static final int design_box_stroke_color = 2131099917;

    /**
     * These 13 fields run from 2131099918 to 2131099930. The 13 design_default_color_ fields after
     * them carry the same suffixes in the same order, from 2131099931 to 2131099943. Each default
     * id is therefore its dark counterpart plus 13, for example 2131099918 against 2131099931 for
     * _background.
     */
    public static final int design_dark_default_color_background = 2131099918;

    public static final int design_dark_default_color_error = 2131099919;

    public static final int design_dark_default_color_on_background = 2131099920;

    public static final int design_dark_default_color_on_error = 2131099921;

    public static final int design_dark_default_color_on_primary = 2131099922;

    public static final int design_dark_default_color_on_secondary = 2131099923;

    public static final int design_dark_default_color_on_surface = 2131099924;

    public static final int design_dark_default_color_primary = 2131099925;

    public static final int design_dark_default_color_primary_dark = 2131099926;

    public static final int design_dark_default_color_primary_variant = 2131099927;

    public static final int design_dark_default_color_secondary = 2131099928;

    public static final int design_dark_default_color_secondary_variant = 2131099929;

    public static final int design_dark_default_color_surface = 2131099930;

    public static final int design_default_color_background = 2131099931;

    public static final int design_default_color_error = 2131099932;

    public static final int design_default_color_on_background = 2131099933;

    public static final int design_default_color_on_error = 2131099934;

    public static final int design_default_color_on_primary = 2131099935;

    public static final int design_default_color_on_secondary = 2131099936;

    public static final int design_default_color_on_surface = 2131099937;

    public static final int design_default_color_primary = 2131099938;

    public static final int design_default_color_primary_dark = 2131099939;

    public static final int design_default_color_primary_variant = 2131099940;

    public static final int design_default_color_secondary = 2131099941;

    public static final int design_default_color_secondary_variant = 2131099942;

    public static final int design_default_color_surface = 2131099943;

    public static final int design_error = 2131099944;

    public static final int design_fab_shadow_end_color = 2131099945;

    public static final int design_fab_shadow_mid_color = 2131099946;

    public static final int design_fab_shadow_start_color = 2131099947;

    public static final int design_fab_stroke_end_inner_color = 2131099948;

    public static final int design_fab_stroke_end_outer_color = 2131099949;

    public static final int design_fab_stroke_top_inner_color = 2131099950;

    public static final int design_fab_stroke_top_outer_color = 2131099951;

    public static final int design_icon_tint = 2131099952;

    public static final int design_snackbar_background_color = 2131099953;

    public static final int dim_foreground_disabled_material_dark = 2131099962;

    public static final int dim_foreground_disabled_material_light = 2131099963;

    public static final int dim_foreground_material_dark = 2131099964;

    public static final int dim_foreground_material_light = 2131099965;

    public static final int divider_color = 2131099969;

    public static final int ef_black_alpha_50 = 2131099984;

    public static final int ef_grey = 2131099985;

    public static final int ef_teal = 2131099986;

    public static final int ef_white = 2131099987;

    public static final int error_color_material_dark = 2131099992;

    public static final int error_color_material_light = 2131099993;

    public static final int file_download_progress_border_color = 2131100006;

    public static final int file_download_progress_tint_color = 2131100007;

    public static final int file_send_message_background = 2131100008;

    public static final int file_send_progress_border_color = 2131100009;

    public static final int foreground_material_dark = 2131100024;

    public static final int foreground_material_light = 2131100025;

    public static final int grey = 2131100063;

    /**
     * grey_900 at 2131100064 and material_grey_900 at 2131100124 are unrelated constants, as are
     * grey, grey_color and ef_grey. A shared suffix does not mean a shared value.
     */
    public static final int grey_900 = 2131100064;

    public static final int grey_color = 2131100066;

    public static final int group_name_hint = 2131100070;

    public static final int highlighted_text_material_dark = 2131100073;

    public static final int highlighted_text_material_light = 2131100074;

    public static final int ic_launcher_background = 2131100081;

    public static final int invalid_red = 2131100087;

    public static final int last_seen_text = 2131100093;

    public static final int light_blue = 2131100095;

    /**
     * From here through md_white_1000, 32 fields fill every value from 2131100113 to 2131100144
     * without a gap, the first such unbroken stretch after the scattered ids above.
     */
    public static final int material_blue_grey_800 = 2131100113;

    public static final int material_blue_grey_900 = 2131100114;

    public static final int material_blue_grey_950 = 2131100115;

    public static final int material_deep_teal_200 = 2131100116;

    public static final int material_deep_teal_500 = 2131100117;

    public static final int material_grey_100 = 2131100118;

    public static final int material_grey_300 = 2131100119;

    public static final int material_grey_50 = 2131100120;

    public static final int material_grey_600 = 2131100121;

    public static final int material_grey_800 = 2131100122;

    public static final int material_grey_850 = 2131100123;

    public static final int material_grey_900 = 2131100124;

    public static final int material_on_background_disabled = 2131100125;

    public static final int material_on_background_emphasis_high_type = 2131100126;

    public static final int material_on_background_emphasis_medium = 2131100127;

    public static final int material_on_primary_disabled = 2131100128;

    public static final int material_on_primary_emphasis_high_type = 2131100129;

    public static final int material_on_primary_emphasis_medium = 2131100130;

    public static final int material_on_surface_disabled = 2131100131;

    public static final int material_on_surface_emphasis_high_type = 2131100132;

    public static final int material_on_surface_emphasis_medium = 2131100133;

    public static final int material_on_surface_stroke = 2131100134;

    public static final int material_slider_active_tick_marks_color = 2131100135;

    public static final int material_slider_active_track_color = 2131100136;

    public static final int material_slider_halo_color = 2131100137;

    public static final int material_slider_inactive_tick_marks_color = 2131100138;

    public static final int material_slider_inactive_track_color = 2131100139;

    public static final int material_slider_thumb_color = 2131100140;

    public static final int md_blue_900 = 2131100141;

    public static final int md_light_blue_400 = 2131100142;

    public static final int md_light_blue_500 = 2131100143;

    public static final int md_white_1000 = 2131100144;

    /**
     * The mtrl_ run is also gap-free, with 51 fields covering 2131100188 to 2131100238. It starts
     * 44 above md_white_1000, leaving 43 unused values, so the two runs can't be joined by
     * arithmetic.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 2131100188;

    public static final int mtrl_bottom_nav_colored_ripple_color = 2131100189;

    public static final int mtrl_bottom_nav_item_tint = 2131100190;

    public static final int mtrl_bottom_nav_ripple_color = 2131100191;

    public static final int mtrl_btn_bg_color_selector = 2131100192;

    public static final int mtrl_btn_ripple_color = 2131100193;

    public static final int mtrl_btn_stroke_color_selector = 2131100194;

    public static final int mtrl_btn_text_btn_bg_color_selector = 2131100195;

    public static final int mtrl_btn_text_btn_ripple_color = 2131100196;

    public static final int mtrl_btn_text_color_disabled = 2131100197;

    public static final int mtrl_btn_text_color_selector = 2131100198;

    public static final int mtrl_btn_transparent_bg_color = 2131100199;

    public static final int mtrl_calendar_item_stroke_color = 2131100200;

    public static final int mtrl_calendar_selected_range = 2131100201;

    public static final int mtrl_card_view_foreground = 2131100202;

    public static final int mtrl_card_view_ripple = 2131100203;

    public static final int mtrl_chip_background_color = 2131100204;

    public static final int mtrl_chip_close_icon_tint = 2131100205;

    public static final int mtrl_chip_ripple_color = 2131100206;

    public static final int mtrl_chip_surface_color = 2131100207;

    public static final int mtrl_chip_text_color = 2131100208;

    public static final int mtrl_choice_chip_background_color = 2131100209;

    public static final int mtrl_choice_chip_ripple_color = 2131100210;

    public static final int mtrl_choice_chip_text_color = 2131100211;

    public static final int mtrl_error = 2131100212;

    public static final int mtrl_fab_bg_color_selector = 2131100213;

    public static final int mtrl_fab_icon_text_color_selector = 2131100214;

    public static final int mtrl_fab_ripple_color = 2131100215;

    public static final int mtrl_filled_background_color = 2131100216;

    public static final int mtrl_filled_icon_tint = 2131100217;

    public static final int mtrl_filled_stroke_color = 2131100218;

    public static final int mtrl_indicator_text_color = 2131100219;

    public static final int mtrl_navigation_item_background_color = 2131100220;

    public static final int mtrl_navigation_item_icon_tint = 2131100221;

    public static final int mtrl_navigation_item_text_color = 2131100222;

    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131100223;

    public static final int mtrl_outlined_icon_tint = 2131100224;

    public static final int mtrl_outlined_stroke_color = 2131100225;

    public static final int mtrl_popupmenu_overlay_color = 2131100226;

    public static final int mtrl_scrim_color = 2131100227;

    public static final int mtrl_tabs_colored_ripple_color = 2131100228;

    public static final int mtrl_tabs_icon_color_selector = 2131100229;

    public static final int mtrl_tabs_icon_color_selector_colored = 2131100230;

    public static final int mtrl_tabs_legacy_text_color_selector = 2131100231;

    public static final int mtrl_tabs_ripple_color = 2131100232;

    public static final int mtrl_text_btn_text_color_selector = 2131100233;

    public static final int mtrl_textinput_default_box_stroke_color = 2131100234;

    public static final int mtrl_textinput_disabled_color = 2131100235;

    public static final int mtrl_textinput_filled_box_default_background_color = 2131100236;

    public static final int mtrl_textinput_focused_box_stroke_color = 2131100237;

    public static final int mtrl_textinput_hovered_box_stroke_color = 2131100238;

    public static final int notification_action_color_filter = 2131100261;

    public static final int notification_icon_bg_color = 2131100262;

    public static final int notification_material_background_media_default_color = 2131100263;

    public static final int primary_dark_material_dark = 2131100309;

    public static final int primary_dark_material_light = 2131100310;

    public static final int primary_material_dark = 2131100311;

    public static final int primary_material_light = 2131100312;

    public static final int primary_text_default_material_dark = 2131100313;

    public static final int primary_text_default_material_light = 2131100314;

    public static final int primary_text_disabled_material_dark = 2131100315;

    public static final int primary_text_disabled_material_light = 2131100316;

    public static final int profile_update_color = 2131100325;

    /**
     * The step from profile_update_color at 2131100325 to 2131100681 here is the widest in the
     * class: 356, with no field holding any value between.
     */
    public static final int radiobutton_themeable_attribute_color = 2131100681;

    public static final int red = 2131100685;

    public static final int ripple_material_dark = 2131100691;

    public static final int ripple_material_light = 2131100692;

    public static final int secondary_text_default_material_dark = 2131100698;

    public static final int secondary_text_default_material_light = 2131100699;

    public static final int secondary_text_disabled_material_dark = 2131100700;

    public static final int secondary_text_disabled_material_light = 2131100701;

    public static final int selected_color = 2131100704;

    public static final int switch_thumb_disabled_material_dark = 2131100722;

    public static final int switch_thumb_disabled_material_light = 2131100723;

    public static final int switch_thumb_material_dark = 2131100724;

    public static final int switch_thumb_material_light = 2131100725;

    public static final int switch_thumb_normal_material_dark = 2131100726;

    public static final int switch_thumb_normal_material_light = 2131100727;

    public static final int test_mtrl_calendar_day = 2131100738;

    public static final int test_mtrl_calendar_day_selected = 2131100739;

    public static final int text_active = 2131100741;

    public static final int text_color_black = 2131100744;

    public static final int text_heading = 2131100747;

    public static final int text_inactive = 2131100749;

    public static final int text_reply_msg_color = 2131100754;

    public static final int toolbar_background = 2131100758;

    public static final int tooltip_background_dark = 2131100763;

    public static final int tooltip_background_light = 2131100764;

    public static final int unseenTime = 2131100770;

    public static final int white = 2131100777;

    /**
     * white at 2131100777 and white1 at 2131100778 are adjacent but separate ids, as are
     * color_white, ef_white and md_white_1000 elsewhere. The digit in white1 is part of the name,
     * not an index into any list here.
     */
    public static final int white1 = 2131100778;

    public static final int worm_gray = 2131100784;

    /**
     * The four zxing_custom_ fields share suffixes with plain zxing_ fields below, but the offsets
     * differ: 4 for possible_result_points (2131100811 to 2131100815) and result_view, and 6 for
     * viewfinder_laser and viewfinder_mask. The difference comes from status_text and transparent
     * sitting between them, so only the names link these pairs.
     */
    public static final int zxing_custom_possible_result_points = 2131100811;

    public static final int zxing_custom_result_view = 2131100812;

    public static final int zxing_custom_viewfinder_laser = 2131100813;

    public static final int zxing_custom_viewfinder_mask = 2131100814;

    public static final int zxing_possible_result_points = 2131100815;

    public static final int zxing_result_view = 2131100816;

    public static final int zxing_status_text = 2131100817;

    public static final int zxing_transparent = 2131100818;

    public static final int zxing_viewfinder_laser = 2131100819;

    /**
     * 2131100820 is the largest value here, 195439 below font_bold in FontIds, which keeps the two
     * classes' ranges apart.
     */
    public static final int zxing_viewfinder_mask = 2131100820;
}
