/*
 * Holds a flat table of named int ids that callers read as public static final fields instead of
 * writing the numbers themselves. Most fields get their value in the declaration, which makes them
 * compile-time constants that the compiler copies into every class that reads them. The rest are
 * declared without a value and assigned once in the static initializer at the end, so callers read
 * those from this class at run time, after it has been initialized. Read in declaration order, the
 * values strictly increase, so no two fields share a number, and nothing changes after
 * initialization.
 */
package com.talvotra;

/**
 * Provide string resource id's.
 */
public final class StringResourceIds
{
    /**
     * The values in this run go up by one per line, from 2131886096 to 2131886122. Later stretches
     * skip numbers, and the very next field jumps to 2131886141, so no code should work out one id
     * from another by adding an offset.
     */
    public static final int abc_action_bar_home_description = 2131886096;
    public static final int abc_action_bar_up_description = 2131886097;
    public static final int abc_action_menu_overflow_description = 2131886098;
    public static final int abc_action_mode_done = 2131886099;
    public static final int abc_activity_chooser_view_see_all = 2131886100;
    public static final int abc_activitychooserview_choose_application = 2131886101;
    public static final int abc_capital_off = 2131886102;
    public static final int abc_capital_on = 2131886103;
    public static final int abc_menu_alt_shortcut_label = 2131886104;
    public static final int abc_menu_ctrl_shortcut_label = 2131886105;
    public static final int abc_menu_delete_shortcut_label = 2131886106;
    public static final int abc_menu_enter_shortcut_label = 2131886107;
    public static final int abc_menu_function_shortcut_label = 2131886108;
    public static final int abc_menu_meta_shortcut_label = 2131886109;
    public static final int abc_menu_shift_shortcut_label = 2131886110;
    public static final int abc_menu_space_shortcut_label = 2131886111;
    public static final int abc_menu_sym_shortcut_label = 2131886112;
    public static final int abc_prepend_shortcut_label = 2131886113;
    public static final int abc_search_hint = 2131886114;
    public static final int abc_searchview_description_clear = 2131886115;
    public static final int abc_searchview_description_query = 2131886116;
    public static final int abc_searchview_description_search = 2131886117;
    public static final int abc_searchview_description_submit = 2131886118;
    public static final int abc_searchview_description_voice = 2131886119;
    public static final int abc_shareactionprovider_share_with = 2131886120;
    public static final int abc_shareactionprovider_share_with_application = 2131886121;
    public static final int abc_toolbar_collapse_description = 2131886122;
    /**
     * action_Ok (2131886141), ef_ok (2131887037) and string_okay (2131889236) are three separate
     * fields with three different values. A caller comparing an int against one of them will never
     * match the others.
     */
    public static final int action_Ok = 2131886141;
    /**
     * From here the action_ values still rise in declaration order but with holes, such as
     * 2131886144 to 2131886148 between action_add_user and action_cancel. Being next to each other
     * in the listing does not mean the values are next to each other.
     */
    public static final int action_add_user = 2131886144;
    /**
     * action_cancel (2131886148), cancel (2131886557) and string_cancel (2131889235) are distinct
     * ints, so they cannot be swapped for one another wherever a value is stored or compared.
     */
    public static final int action_cancel = 2131886148;
    public static final int action_choose_gallery = 2131886150;
    public static final int action_contact = 2131886155;
    public static final int action_continue = 2131886156;
    public static final int action_copy = 2131886157;
    public static final int action_copylink = 2131886158;
    public static final int action_create = 2131886159;
    public static final int action_crop_image = 2131886161;
    public static final int action_custom_tone = 2131886162;
    public static final int action_delete = 2131886163;
    public static final int action_delete_broadcast = 2131886164;
    public static final int action_delete_group = 2131886167;
    public static final int action_done = 2131886168;
    public static final int action_enable = 2131886169;
    public static final int action_exit = 2131886171;
    public static final int action_forward = 2131886172;
    public static final int action_information = 2131886175;
    public static final int action_invite = 2131886176;
    public static final int action_invite_contact = 2131886177;
    public static final int action_location = 2131886181;
    public static final int action_new_broadcast = 2131886186;
    public static final int action_new_group = 2131886187;
    public static final int action_no = 2131886189;
    public static final int action_refresh = 2131886194;
    public static final int action_remove = 2131886196;
    public static final int action_remove_photo = 2131886197;
    public static final int action_search = 2131886200;
    public static final int action_select_chat = 2131886201;
    public static final int action_select_contact = 2131886202;
    public static final int action_select_country = 2131886203;
    public static final int action_send = 2131886204;
    public static final int action_send_email = 2131886205;
    public static final int action_send_sms = 2131886207;
    public static final int action_settings = 2131886208;
    public static final int action_share = 2131886209;
    public static final int action_start = 2131886215;
    public static final int action_start_chat = 2131886217;
    public static final int action_take_photo = 2131886221;
    public static final int action_update_continue = 2131886223;
    public static final int action_view_info = 2131886225;
    public static final int action_yes = 2131886229;
    public static final int add_new_group = 2131886274;
    public static final int add_new_group_help = 2131886275;
    /**
     * This field has no initializer, like the other blank finals further down, and the static
     * block at the end assigns it exactly once. Because it is not a constant expression, it cannot
     * be used as a switch case label or as an annotation element value, and callers read it
     * through a field access rather than having the number inlined.
     */
    public static final int admin_revoked_group_message_for_others;
    public static final int admin_revoked_group_message_for_own;
    public static final int admin_revoked_group_message_for_revoked_admin_user;
    /**
     * Assigned 2131886349 in the static block. That is just below app_email's 2131886350, so
     * listing both kinds of field in one alphabetical sequence keeps the overall ascending order,
     * even though their values are set in different places.
     */
    public static final int api_domain;
    /**
     * A field initialized inline like this one is copied into the bytecode of each class that
     * reads it. If 2131886350 is ever changed, every caller must be recompiled, or it will keep
     * using the old number.
     */
    public static final int app_email = 2131886350;
    public static final int app_name = 2131886352;
    public static final int app_provider;
    public static final int appbar_scrolling_view_behavior = 2131886358;
    public static final int bottom_sheet_behavior = 2131886505;
    /**
     * broadcast_created receives 2131886509 in the static block, which fits between
     * bottom_sheet_behavior (2131886505) and broadcast_created_success_info (2131886510) here.
     */
    public static final int broadcast_created;
    public static final int broadcast_created_success_info = 2131886510;
    public static final int cancel = 2131886557;
    /**
     * channel_description and channel_name are set to 2131886648 and 2131886650 in the static
     * block, so they sort just ahead of the character_counter_ fields that start at 2131886651.
     */
    public static final int channel_description;
    public static final int channel_name;

    /**
     * Character counter content description.
     */
    public static final int character_counter_content_description = 2131886651;

    /**
     * Character counter overflowed content description.
     */
    public static final int character_counter_overflowed_content_description = 2131886652;

    /**
     * Character counter pattern.
     */
    public static final int character_counter_pattern = 2131886653;
    public static final int chat_text = 2131886685;
    public static final int chip_text = 2131886700;

    /**
     * Clear text content description.
     */
    public static final int clear_text_end_icon_content_description = 2131886712;
    /**
     * These eighteen fields take the consecutive values 2131886776 through 2131886793, in the
     * order they are listed, all as inline constants.
     */
    public static final int common_google_play_services_enable_button = 2131886776;
    public static final int common_google_play_services_enable_text = 2131886777;
    public static final int common_google_play_services_enable_title = 2131886778;
    public static final int common_google_play_services_install_button = 2131886779;
    public static final int common_google_play_services_install_text = 2131886780;
    public static final int common_google_play_services_install_title = 2131886781;
    public static final int common_google_play_services_notification_channel_name = 2131886782;
    public static final int common_google_play_services_notification_ticker = 2131886783;
    public static final int common_google_play_services_unknown_issue = 2131886784;
    public static final int common_google_play_services_unsupported_text = 2131886785;
    public static final int common_google_play_services_update_button = 2131886786;
    public static final int common_google_play_services_update_text = 2131886787;
    public static final int common_google_play_services_update_title = 2131886788;
    public static final int common_google_play_services_updating_text = 2131886789;
    public static final int common_google_play_services_wear_update_text = 2131886790;
    public static final int common_open_on_phone = 2131886791;
    public static final int common_signin_button_text = 2131886792;
    public static final int common_signin_button_text_long = 2131886793;
    /**
     * Both default_ status fields are blank finals, assigned 2131886911 and 2131886917 below. They
     * can be read like any other field but cannot appear in a switch case.
     */
    public static final int default_busy_status;
    public static final int default_status;
    public static final int delete_status = 2131886951;
    /**
     * The fourteen ef_ fields run without a gap from 2131887028 to 2131887041, one per line.
     */
    public static final int ef_camera = 2131887028;
    public static final int ef_done = 2131887029;
    public static final int ef_error_create_image_file = 2131887030;
    public static final int ef_error_no_camera = 2131887031;
    public static final int ef_image_directory = 2131887032;
    public static final int ef_msg_empty_images = 2131887033;
    public static final int ef_msg_limit_images = 2131887034;
    public static final int ef_msg_no_camera_permission = 2131887035;
    public static final int ef_msg_no_write_external_permission = 2131887036;
    public static final int ef_ok = 2131887037;
    public static final int ef_selected = 2131887038;
    public static final int ef_selected_with_limit = 2131887039;
    public static final int ef_title_folder = 2131887040;
    public static final int ef_title_select_image = 2131887041;
    /**
     * email_chat gets 2131887046 in the static block, which places it between
     * ef_title_select_image (2131887041) and empty_conversation (2131887052).
     */
    public static final int email_chat;
    public static final int empty_conversation = 2131887052;
    /**
     * The error_ entries switch back and forth between static-block assignment and inline
     * constants. For example, error_cannot_find_location (2131887159, set below) is followed by
     * error_download_failed (2131887161, set here). The style a field uses decides whether it can
     * appear as a switch case label.
     */
    public static final int error_cannot_connect_to_play_services;
    public static final int error_cannot_find_location;
    public static final int error_download_failed = 2131887161;

    /**
     * Error icon content description.
     */
    public static final int error_icon_content_description = 2131887169;
    public static final int error_location_selection = 2131887175;
    public static final int error_no_countries_found = 2131887176;
    public static final int error_no_mobile_nos;
    public static final int error_no_sim = 2131887180;
    public static final int error_occured = 2131887182;
    public static final int error_opeining_file;
    public static final int error_opening_video;
    public static final int error_permission_denied;
    public static final int error_retry = 2131887192;
    public static final int error_select_atleast_one = 2131887193;
    public static final int error_status_not_empty = 2131887194;
    public static final int exposed_dropdown_menu_content_description = 2131887279;
    public static final int fab_transformation_scrim_behavior = 2131887282;
    public static final int fab_transformation_sheet_behavior = 2131887283;
    /**
     * All six file_ fields here are blank finals with consecutive values. The four
     * file_size_convention_ ids follow the order b, gb, kb, mb (2131887324 to 2131887327), not
     * size order. Adding 1 to the b id to reach kilobytes would land on gb, so callers must name
     * each field directly.
     */
    public static final int file_not_available;
    public static final int file_size_convention_b;
    public static final int file_size_convention_gb;
    public static final int file_size_convention_kb;
    public static final int file_size_convention_mb;
    public static final int file_viewing_message;
    public static final int fittr_api_domain;
    /**
     * Four consecutive inline constants, 2131887400 to 2131887403.
     */
    public static final int font_roboto_bold = 2131887400;
    public static final int font_roboto_light = 2131887401;
    public static final int font_roboto_medium = 2131887402;
    public static final int font_roboto_regular = 2131887403;
    public static final int gcm_fallback_notification_channel_label = 2131887448;
    public static final int group_created;
    /**
     * Its inline value 2131887579 sits between group_created (2131887578) and
     * group_created_with_you (2131887580), and both of those are set in the static block. A run of
     * adjacent values can therefore mix both initialization styles.
     */
    public static final int group_created_success_info = 2131887579;

    /**
     * You created and confirmation message for the group - for user
     */
    public static final int group_created_with_you;
    public static final int hide_bottom_view_on_scroll_behavior = 2131887637;
    public static final int icon_content_description = 2131887666;
    /**
     * invite_link and invite_message are assigned 2131887711 and 2131887712 in the static block.
     */
    public static final int invite_link;
    public static final int invite_message;
    public static final int item_view_role_description = 2131887724;
    public static final int jitsi_api_domain;
    public static final int make_group_admin = 2131887855;

    /**
     * Material slider range end description.
     */
    public static final int material_slider_range_end = 2131887880;

    /**
     * Material slider range start description.
     */
    public static final int material_slider_range_start = 2131887881;
    public static final int message_call_cofirm = 2131887959;
    /**
     * These three are blank finals assigned 2131887960, 2131887965 and 2131887999, so none of them
     * is usable where a constant expression is required.
     */
    public static final int message_cannot_launch_location_settings;
    public static final int message_type_notify;
    public static final int msg_access_fine_location_permission_rationale;
    /**
     * From msg_add_busy_status to msg_chat_msg_deleted the values climb by one per line, from
     * 2131888001 to 2131888021. The next field jumps to 2131888025.
     */
    public static final int msg_add_busy_status = 2131888001;
    public static final int msg_add_new_status = 2131888002;
    public static final int msg_add_two_scontacts = 2131888003;
    public static final int msg_agree_continue = 2131888004;
    public static final int msg_already_logged_in = 2131888005;
    public static final int msg_are_you_sure_delete = 2131888006;
    public static final int msg_are_you_sure_delete_broadcast = 2131888007;
    /**
     * The singular and plural delete-message fields are separate ids, 2131888008 and 2131888009.
     * Callers choose between them explicitly, because nothing here selects one by count.
     */
    public static final int msg_are_you_sure_delete_message = 2131888008;
    public static final int msg_are_you_sure_delete_messages = 2131888009;
    public static final int msg_are_you_sure_exit = 2131888010;
    public static final int msg_are_you_sure_make_admin = 2131888011;
    public static final int msg_are_you_sure_remove = 2131888012;
    public static final int msg_are_you_sure_remove_admin = 2131888013;
    public static final int msg_are_you_sure_remove_group_photo = 2131888014;
    public static final int msg_are_you_sure_you_want_to_clear = 2131888015;
    public static final int msg_are_you_sure_you_want_to_delete_ac = 2131888016;
    public static final int msg_are_you_sure_you_want_to_forward = 2131888017;
    public static final int msg_are_you_sure_you_want_to_remove_photo = 2131888018;
    public static final int msg_busy_status_notification = 2131888019;
    public static final int msg_camera_permission_rationale = 2131888020;
    public static final int msg_chat_msg_deleted = 2131888021;
    public static final int msg_contacts_permission_rationale = 2131888025;
    /**
     * msg_conversation_with is filled in later with 2131888026, the value between
     * msg_contacts_permission_rationale and msg_delete_chat_multiple_conversation.
     */
    public static final int msg_conversation_with;
    public static final int msg_delete_chat_multiple_conversation = 2131888027;
    public static final int msg_delete_chat_single_conversation = 2131888028;
    public static final int msg_disable_busy_status = 2131888029;
    public static final int msg_enter_mail = 2131888031;
    public static final int msg_enter_mobile = 2131888032;
    public static final int msg_enter_mobile_or_email = 2131888033;
    public static final int msg_enter_name = 2131888034;
    public static final int msg_enter_valid_mail = 2131888035;
    public static final int msg_enter_valid_mobile = 2131888036;
    public static final int msg_external_storage_permission_rationale = 2131888038;
    public static final int msg_getting_data = 2131888039;
    public static final int msg_group_msg = 2131888040;
    public static final int msg_info = 2131888042;
    public static final int msg_invalid_otp = 2131888043;
    /**
     * msg_link_copied is set to 2131888044 in the static block, which closes the gap between
     * msg_invalid_otp (2131888043) and msg_loading (2131888045).
     */
    public static final int msg_link_copied;
    public static final int msg_loading = 2131888045;
    public static final int msg_location_disabled = 2131888046;
    public static final int msg_map_disabled = 2131888047;
    public static final int msg_mobile_no_short = 2131888051;
    public static final int msg_no_broadcast_participant = 2131888054;
    public static final int msg_no_chats = 2131888055;
    public static final int msg_no_internet = 2131888057;
    public static final int msg_no_results = 2131888058;
    public static final int msg_no_update = 2131888059;
    public static final int msg_not_participant = 2131888060;
    public static final int msg_profile_image_removed = 2131888062;
    public static final int msg_profile_updated = 2131888063;
    public static final int msg_record_audio_permission_rationale = 2131888064;
    public static final int msg_remove_from_broadcast = 2131888065;
    public static final int msg_remove_from_group = 2131888066;
    public static final int msg_revoke_group_admin = 2131888067;
    public static final int msg_select_status = 2131888069;
    public static final int msg_status_delete = 2131888071;
    public static final int msg_tap_select = 2131888073;
    public static final int msg_typing = 2131888075;
    public static final int msg_user_name_short = 2131888083;
    /**
     * The thirty-five mtrl_ fields take consecutive values from 2131888087 to 2131888121 in the
     * listed order.
     */
    public static final int mtrl_badge_numberless_content_description = 2131888087;
    public static final int mtrl_chip_close_icon_content_description = 2131888088;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131888089;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131888090;
    public static final int mtrl_picker_a11y_next_month = 2131888091;
    public static final int mtrl_picker_a11y_prev_month = 2131888092;
    public static final int mtrl_picker_announce_current_selection = 2131888093;
    public static final int mtrl_picker_cancel = 2131888094;
    public static final int mtrl_picker_confirm = 2131888095;
    public static final int mtrl_picker_date_header_selected = 2131888096;
    public static final int mtrl_picker_date_header_title = 2131888097;
    public static final int mtrl_picker_date_header_unselected = 2131888098;
    public static final int mtrl_picker_day_of_week_column_header = 2131888099;
    public static final int mtrl_picker_invalid_format = 2131888100;
    public static final int mtrl_picker_invalid_format_example = 2131888101;
    public static final int mtrl_picker_invalid_format_use = 2131888102;
    public static final int mtrl_picker_invalid_range = 2131888103;
    public static final int mtrl_picker_navigate_to_year_description = 2131888104;
    public static final int mtrl_picker_out_of_range = 2131888105;
    public static final int mtrl_picker_range_header_only_end_selected = 2131888106;
    public static final int mtrl_picker_range_header_only_start_selected = 2131888107;
    public static final int mtrl_picker_range_header_selected = 2131888108;
    public static final int mtrl_picker_range_header_title = 2131888109;
    public static final int mtrl_picker_range_header_unselected = 2131888110;
    public static final int mtrl_picker_save = 2131888111;
    public static final int mtrl_picker_text_input_date_hint = 2131888112;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131888113;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131888114;
    public static final int mtrl_picker_text_input_day_abbr = 2131888115;
    public static final int mtrl_picker_text_input_month_abbr = 2131888116;
    public static final int mtrl_picker_text_input_year_abbr = 2131888117;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131888118;
    public static final int mtrl_picker_toggle_to_day_selection = 2131888119;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131888120;
    public static final int mtrl_picker_toggle_to_year_selection = 2131888121;
    public static final int no_storage_card = 2131888215;
    public static final int not_enough_space = 2131888227;
    /**
     * notify_broadcast_name_change starts an unbroken run that continues through the eight
     * notify_group_ fields below, from 2131888257 up to 2131888267.
     */
    public static final int notify_broadcast_name_change = 2131888257;
    /** Notification broadcast alert messages */
    public static final int notify_broadcast_user_added = 2131888258;
    public static final int notify_broadcast_user_removed = 2131888259;
    /**
     * The notify_group_ fields are blank finals whose values (2131888260 to 2131888267) come from
     * the static block, so the run from the broadcast entries continues there rather than on these
     * lines.
     */
    public static final int notify_group_icon_change;
    public static final int notify_group_icon_remove;
    public static final int notify_group_name_change;
    public static final int notify_group_now_admin;
    public static final int notify_group_user_added;
    public static final int notify_group_user_exit;
    public static final int notify_group_user_is;
    public static final int notify_group_user_removed;

    /**
     * Password visibility toggle content description.
     */
    public static final int password_toggle_content_description = 2131888385;

    /**
     * Password eye path.
     */
    public static final int path_password_eye = 2131888386;

    /**
     * Password eye mask strike through path.
     */
    public static final int path_password_eye_mask_strike_through = 2131888387;

    /**
     * Password eye mask visible path.
     */
    public static final int path_password_eye_mask_visible = 2131888388;

    /**
     * Password strike through path.
     */
    public static final int path_password_strike_through = 2131888389;
    public static final int preparing_card = 2131888616;
    /**
     * sample_domain is assigned 2131888911 below, between preparing_card (2131888616) and save
     * (2131888915).
     */
    public static final int sample_domain;
    public static final int save = 2131888915;
    public static final int saving_image = 2131888924;

    /**
     * Search menu title.
     */
    public static final int search_menu_title = 2131888944;
    public static final int selected_image = 2131889040;
    /**
     * The two single_chat_ fields are blank finals with the adjacent values 2131889108 and
     * 2131889109.
     */
    public static final int single_chat_receiver_recall;
    public static final int single_chat_sender_recall;
    public static final int status_bar_notification_info_overflow = 2131889207;
    /**
     * status_last_seen gets 2131889208 in the static block. That falls between the inline
     * status_bar_notification_info_overflow (2131889207) and status_msg_null (2131889209) fields.
     */
    public static final int status_last_seen;
    public static final int status_msg_null = 2131889209;
    /**
     * string_cancel and string_okay are the two blank finals with values 2131889235 and
     * 2131889236.
     */
    public static final int string_cancel;
    public static final int string_okay;
    /**
     * Each terms_ title is paired with a _content field exactly one above it, as in 2131889320 and
     * 2131889321. The pairs are not evenly spaced: the first pair ends at 2131889321 and the next
     * begins at 2131889330.
     */
    public static final int terms_illegal_distribution = 2131889320;
    public static final int terms_illegal_distribution_content = 2131889321;
    public static final int terms_of_service = 2131889330;
    public static final int terms_of_service_content = 2131889331;
    public static final int terms_post_sales_support = 2131889332;
    public static final int terms_post_sales_support_content = 2131889333;
    public static final int terms_prohibited_use = 2131889334;
    public static final int terms_prohibited_use_content = 2131889335;
    public static final int text_bcast_msg = 2131889345;
    public static final int text_bcast_msg_hint = 2131889346;
    public static final int text_broadcast_name_empty = 2131889348;
    public static final int text_change_number = 2131889350;
    public static final int text_content_discription = 2131889353;
    public static final int text_enter_mobile_no = 2131889357;

    /**
     * Duration format of the media message in the non hour format
     */
    public static final int text_media_duration = 2131889362;

    /**
     * Duration format of the media message in the hour format
     */
    public static final int text_media_duration_with_hour = 2131889363;
    public static final int text_media_not_available = 2131889364;
    public static final int text_msg_info = 2131889365;
    public static final int text_new_group_name = 2131889367;
    public static final int text_next = 2131889368;
    public static final int text_otp = 2131889369;
    public static final int text_resend_code = 2131889373;
    public static final int text_upload = 2131889378;
    public static final int text_user_location = 2131889379;
    public static final int text_wrong_extension = 2131889381;
    /**
     * title_app_name (2131889424, set below) and app_name (2131886352) are different fields with
     * different values.
     */
    public static final int title_app_name;
    public static final int title_audio = 2131889425;
    public static final int title_busy_status_msg = 2131889428;
    /**
     * The three title_call fields are consecutive, 2131889429 to 2131889431.
     */
    public static final int title_call = 2131889429;
    public static final int title_call_no_one = 2131889430;
    public static final int title_call_no_two = 2131889431;
    public static final int title_chats = 2131889434;
    public static final int title_clear_conversation = 2131889435;
    public static final int title_contact_msg = 2131889436;
    public static final int title_contact_msg_time = 2131889437;
    public static final int title_contact_us = 2131889439;
    public static final int title_contacts = 2131889440;
    public static final int title_contus_fly = 2131889442;
    public static final int title_current_status = 2131889443;
    public static final int title_delivered = 2131889444;
    public static final int title_drop_mail_to = 2131889445;
    public static final int title_edit = 2131889446;
    public static final int title_email_conversation = 2131889447;
    public static final int title_faq = 2131889449;
    public static final int title_faq_msg = 2131889450;
    public static final int title_file = 2131889452;
    public static final int title_hint_caption = 2131889453;
    public static final int title_hint_msg = 2131889454;
    /**
     * title_image is assigned 2131889455 in the static block, the value between title_hint_msg
     * (2131889454) and title_invite_friend (2131889456).
     */
    public static final int title_image;
    public static final int title_invite_friend = 2131889456;
    /**
     * title_kb (2131889457) and title_mb (2131889459) are separate from file_size_convention_kb
     * and file_size_convention_mb, which have values of their own.
     */
    public static final int title_kb = 2131889457;
    public static final int title_mail_id = 2131889458;
    public static final int title_mb = 2131889459;
    public static final int title_new_chat = 2131889461;
    public static final int title_notification = 2131889462;
    public static final int title_permission_req;
    public static final int title_profile_photos = 2131889465;
    public static final int title_read = 2131889467;
    public static final int title_register = 2131889469;
    public static final int title_select_folder = 2131889470;
    public static final int title_status = 2131889473;
    public static final int title_support = 2131889474;
    public static final int title_support_msg = 2131889475;
    public static final int title_terms_and_conditions = 2131889477;
    public static final int title_unknown = 2131889479;
    public static final int title_user_name = 2131889480;
    /**
     * title_video receives 2131889481 in the static block, between title_user_name (2131889480)
     * and title_welcome_to_contus (2131889484).
     */
    public static final int title_video;
    public static final int title_welcome_to_contus = 2131889484;
    public static final int twenty_five = 2131889552;
    public static final int txt_enter_valid_busy_status = 2131889557;
    public static final int txt_enter_valid_name = 2131889558;
    public static final int txt_get_otp = 2131889559;
    public static final int txt_update = 2131889561;
    public static final int txt_verify = 2131889562;
    /**
     * These five fields are blank finals. The first three take the consecutive values 2131889589
     * to 2131889591, and the last two take 2131889621 and 2131889622.
     */
    public static final int unread_message;
    public static final int unread_messages;
    public static final int unseen_message;
    public static final int user_logged_out;
    public static final int user_name;
    public static final int user_status = 2131889624;
    public static final int username_null = 2131889629;
    /**
     * video_file_provider is the last field declared. Its value, 2131889657, comes from the final
     * line of the static block.
     */
    public static final int video_file_provider;

    static {
        // This block runs once, when the class is initialized. The first read of any blank final
        // from another class starts that initialization, while reads of inline constants do not,
        // because their numbers are already in the caller. Each blank final must be assigned here
        // exactly once: leaving one out, or assigning it a second time, is a compile error.
        admin_revoked_group_message_for_others = 2131886321;
        // The assignments run in textual order, but none of them reads another field, so
        // reordering these lines would not change any value.
        admin_revoked_group_message_for_own = 2131886322;
        admin_revoked_group_message_for_revoked_admin_user = 2131886323;
        // This value sits one below app_email's inline 2131886350, which is what keeps the
        // combined listing in ascending order.
        api_domain = 2131886349;
        app_provider = 2131886355;
        broadcast_created = 2131886509;
        channel_description = 2131886648;
        channel_name = 2131886650;
        default_busy_status = 2131886911;
        default_status = 2131886917;
        email_chat = 2131887046;
        error_cannot_connect_to_play_services = 2131887158;
        error_cannot_find_location = 2131887159;
        error_no_mobile_nos = 2131887178;
        error_opeining_file = 2131887183;
        error_opening_video = 2131887184;
        error_permission_denied = 2131887189;
        file_not_available = 2131887323;
        // These four assignments give the consecutive values 2131887324 to 2131887327 in b, gb,
        // kb, mb order, matching the field declarations above.
        file_size_convention_b = 2131887324;
        file_size_convention_gb = 2131887325;
        file_size_convention_kb = 2131887326;
        file_size_convention_mb = 2131887327;
        file_viewing_message = 2131887328;
        fittr_api_domain = 2131887380;
        group_created = 2131887578;
        // group_created_with_you gets 2131887580, directly after the inline
        // group_created_success_info (2131887579).
        group_created_with_you = 2131887580;
        invite_link = 2131887711;
        invite_message = 2131887712;
        jitsi_api_domain = 2131887725;
        message_cannot_launch_location_settings = 2131887960;
        message_type_notify = 2131887965;
        msg_access_fine_location_permission_rationale = 2131887999;
        msg_conversation_with = 2131888026;
        msg_link_copied = 2131888044;
        // These eight notify_group_ assignments continue the notify_broadcast_ run that ends at
        // 2131888259.
        notify_group_icon_change = 2131888260;
        notify_group_icon_remove = 2131888261;
        notify_group_name_change = 2131888262;
        notify_group_now_admin = 2131888263;
        notify_group_user_added = 2131888264;
        notify_group_user_exit = 2131888265;
        notify_group_user_is = 2131888266;
        notify_group_user_removed = 2131888267;
        sample_domain = 2131888911;
        single_chat_receiver_recall = 2131889108;
        single_chat_sender_recall = 2131889109;
        status_last_seen = 2131889208;
        string_cancel = 2131889235;
        string_okay = 2131889236;
        title_app_name = 2131889424;
        title_image = 2131889455;
        title_permission_req = 2131889463;
        title_video = 2131889481;
        unread_message = 2131889589;
        unread_messages = 2131889590;
        unseen_message = 2131889591;
        user_logged_out = 2131889621;
        user_name = 2131889622;
        // 2131889657 is the largest value in the class. It is 15593990 below Integer.MAX_VALUE
        // (2147483647), and the smallest value, 2131886096, is positive, so every id fits in a
        // positive int.
        video_file_provider = 2131889657;
    }
}
