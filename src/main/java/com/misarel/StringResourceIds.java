/*
 * Names string resource ids as int fields, for any Android API that takes a string resource id.
 * Two kinds of field interleave freely: ones given a literal here, and blank finals that only the
 * static block at the end fills in, each exactly once. All values share the upper half 0x7f12. In
 * the declarations the low 16-bit entries rise as the names advance in character order, with
 * upper-case letters and '_' sorting before lower-case ones.
 */
package com.misarel;

/**
 * String resource ids.
 */
public final class StringResourceIds {
    /**
     * This field is a blank final, so it is not a compile-time constant even though it is static
     * and final. Code that reads it loads the value from this class at run time, and that first
     * read runs the static block. It also cannot be used as a case label in a switch. Its value is
     * assigned near the end of the static block, not here.
     */
    public static final int warning;
    /**
     * Fields given a literal here are compile-time constants. The Java compiler copies the value
     * into every class that reads it, so changing a value here has no effect on those classes
     * until they are recompiled. Reading such a field also does not start class initialization.
     * The value follows the Android resource id layout: the top byte 0x7f is the package, the next
     * byte 0x12 is the resource type, and the low 16 bits are the entry. Here the entry is 0x0000.
     */
    public static final int Audio_call = 0x7f120000;
    /**
     * Blank final like the one on line 8. Its value, 0x7f120006, is set in the static block. It
     * falls between Audio_call (0x7f120000) and You_missed_call (0x7f120009), so ids follow the
     * name order. Upper-case names sort first and so get the lowest entries.
     */
    public static final int NotAcknowledge_content_description;
    /**
     * Assigned 0x7f120009 in the static block. To find every value in use, check both the
     * initializers in this list and the assignments in the static block. Two names sharing a value
     * would resolve to the same string.
     */
    public static final int You_missed_call;
    /**
     * The ids are not contiguous. Audio_call is entry 0x0000 and this one is entry 0x0010, which
     * is 16 places later, with only two names in between. Never compute one id by adding an offset
     * to another; always use the named field.
     */
    public static final int abc_action_bar_home_description = 0x7f120010;
    /**
     * From abc_action_bar_home_description (0x7f120010) to abc_toolbar_collapse_description
     * (0x7f12002a) the entries have no gaps: 0x2a - 0x10 + 1 = 27 values for the 27 abc_ fields.
     * Every one of them is a literal, so none depends on the static block.
     */
    public static final int abc_action_bar_up_description = 0x7f120011;
    public static final int abc_action_menu_overflow_description = 0x7f120012;
    public static final int abc_action_mode_done = 0x7f120013;
    public static final int abc_activity_chooser_view_see_all = 0x7f120014;
    public static final int abc_activitychooserview_choose_application = 0x7f120015;
    public static final int abc_capital_off = 0x7f120016;
    public static final int abc_capital_on = 0x7f120017;
    public static final int abc_menu_alt_shortcut_label = 0x7f120018;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f120019;
    public static final int abc_menu_delete_shortcut_label = 0x7f12001a;
    public static final int abc_menu_enter_shortcut_label = 0x7f12001b;
    public static final int abc_menu_function_shortcut_label = 0x7f12001c;
    public static final int abc_menu_meta_shortcut_label = 0x7f12001d;
    public static final int abc_menu_shift_shortcut_label = 0x7f12001e;
    public static final int abc_menu_space_shortcut_label = 0x7f12001f;
    public static final int abc_menu_sym_shortcut_label = 0x7f120020;
    public static final int abc_prepend_shortcut_label = 0x7f120021;
    public static final int abc_search_hint = 0x7f120022;
    public static final int abc_searchview_description_clear = 0x7f120023;
    public static final int abc_searchview_description_query = 0x7f120024;
    public static final int abc_searchview_description_search = 0x7f120025;
    public static final int abc_searchview_description_submit = 0x7f120026;
    public static final int abc_searchview_description_voice = 0x7f120027;
    public static final int abc_shareactionprovider_share_with = 0x7f120028;
    public static final int abc_shareactionprovider_share_with_application = 0x7f120029;
    public static final int abc_toolbar_collapse_description = 0x7f12002a;
    /**
     * Blank final set to 0x7f12002b in the static block. In value order it comes right after
     * abc_toolbar_collapse_description (0x7f12002a), which matches the alphabetical order of the
     * names.
     */
    public static final int about_help;
    /**
     * Blank final, given 0x7f12002e in the static block. That is three entries past about_help
     * (0x7f12002b). No field here holds 0x7f12002c or 0x7f12002d, so about_help plus one lands on
     * no name defined in this class.
     */
    public static final int about_us;
    /**
     * Entry 0x36 lies eight past about_us (0x2e) and six before acknowledge_content_description
     * (0x3c). That matches the name order about < accessibility < acknowledge, where the words
     * first differ at 'b' against 'c' and then at 'c' against 'k'.
     */
    public static final int accessibility_fingerprint_dialog_help_area = 0x7f120036;
    /**
     * Blank final set to 0x7f12003c. Its upper-case counterpart NotAcknowledge_content_description
     * is 0x7f120006, far lower, because 'N' sorts before every lower-case letter. The two are
     * separate strings, and one id cannot be derived from the other.
     */
    public static final int acknowledge_content_description;
    /**
     * Upper-case letters sort before lower-case ones. That is why action_Ok (0x7f12003d) gets a
     * lower id than action_add_user (0x7f120040), even though it looks out of place
     * alphabetically.
     */
    public static final int action_Ok;
    public static final int action_add_user = 0x7f120040;
    /**
     * Blank final set to 0x7f120041 in the static block, one past action_add_user (0x7f120040).
     * Reading only the literals here, one sees 0x40 followed by 0x42 and could wrongly take 0x41
     * for an unused value.
     */
    public static final int action_audio_send;
    public static final int action_block = 0x7f120042;
    public static final int action_call_again = 0x7f120043;
    /**
     * action_cancel and action_choose_gallery are blank finals set to 0x7f120044 and 0x7f120046.
     * Between action_block (0x42) and action_conference (0x49), no field here holds 0x45, 0x47 or
     * 0x48.
     */
    public static final int action_cancel;
    public static final int action_choose_gallery;
    public static final int action_conference = 0x7f120049;
    /**
     * Set to 0x7f12004b in the static block. That places it between action_conference (0x49) and
     * action_continue (0x4c), because contact and continue first differ at the fifth letter, where
     * 'a' sorts before 'i'.
     */
    public static final int action_contact;
    public static final int action_continue = 0x7f12004c;
    public static final int action_copy = 0x7f12004d;
    public static final int action_copylink = 0x7f12004e;
    public static final int action_create = 0x7f12004f;
    /**
     * 0x7f120051 comes two entries after action_create (0x7f12004f). No field holds 0x7f120050, so
     * these two neighbours in the list are not neighbours in value.
     */
    public static final int action_crop_image = 0x7f120051;
    public static final int action_custom_tone = 0x7f120052;
    /**
     * The five action_delete fields are all assigned in the static block, with entries 0x53 to
     * 0x57 in name order. The static block assigns them in a different order, which does not
     * matter.
     */
    public static final int action_delete;
    public static final int action_delete_broadcast;
    public static final int action_delete_for_all;
    public static final int action_delete_for_me;
    public static final int action_delete_group;
    /**
     * action_done (a blank final, 0x7f120058) and action_enable (a literal, 0x7f120059) have
     * adjacent ids but are different kinds of field. A switch over string ids can use
     * action_enable as a case label but not action_done.
     */
    public static final int action_done;
    public static final int action_enable = 0x7f120059;
    /**
     * Blank final set to 0x7f12005b. action_enable is 0x59 and action_forward is 0x5c, so 0x5a has
     * no field here.
     */
    public static final int action_exit;
    public static final int action_forward = 0x7f12005c;
    public static final int action_information = 0x7f12005f;
    public static final int action_invite = 0x7f120060;
    /**
     * Blank final set to 0x7f120061, directly after action_invite (0x60). A name sorts before any
     * longer name that starts with it, so action_invite comes first.
     */
    public static final int action_invite_contact;
    public static final int action_location;
    public static final int action_logout_all_computers = 0x7f120067;
    public static final int action_mute = 0x7f120069;
    public static final int action_new_broadcast = 0x7f12006a;
    /**
     * Blank final set to 0x7f12006b, one past action_new_broadcast (0x6a), since broadcast sorts
     * before group. action_no (0x6d) comes two entries later, since new sorts before no.
     */
    public static final int action_new_group;
    public static final int action_no;
    public static final int action_options = 0x7f120070;
    public static final int action_participants;
    public static final int action_refresh = 0x7f120072;
    /**
     * action_remote_audio_mute (0x73), action_remove (0x74) and action_remove_photo (0x75) are
     * blank finals, followed by the literal action_request (0x76). remote comes before remove
     * because 't' < 'v', and remove_photo comes before request because 'm' < 'q'.
     */
    public static final int action_remote_audio_mute;
    public static final int action_remove;
    public static final int action_remove_photo;
    public static final int action_request = 0x7f120076;
    public static final int action_search = 0x7f120078;
    /**
     * action_select_chat (0x79) and action_select_contact (0x7a) are blank finals, and
     * action_select_country (0x7b) is a literal. contact comes before country because the fifth
     * letters compare as 't' < 'u'.
     */
    public static final int action_select_chat;
    public static final int action_select_contact;
    public static final int action_select_country = 0x7f12007b;
    /**
     * Blank final set to 0x7f12007c. Being a prefix of action_send_email (0x7d) and
     * action_send_sms (0x7f), it gets the lowest of the three. No field here holds 0x7e.
     */
    public static final int action_send;
    public static final int action_send_email = 0x7f12007d;
    public static final int action_send_sms = 0x7f12007f;
    public static final int action_settings = 0x7f120080;
    public static final int action_share = 0x7f120081;
    public static final int action_start = 0x7f120087;
    public static final int action_start_chat = 0x7f120089;
    /**
     * Blank final set to 0x7f12008a, between action_start_chat (0x89) and action_store_contact
     * (0x8b). stop sorts after start ('o' > 'a') and before store ('p' < 'r').
     */
    public static final int action_stop;
    public static final int action_store_contact = 0x7f12008b;
    public static final int action_take_photo;
    public static final int action_unblock;
    public static final int action_update_continue = 0x7f12008f;
    public static final int action_view_info = 0x7f120091;
    public static final int action_web_settings = 0x7f120092;
    /**
     * Blank final set to 0x7f120095, three entries past action_web_settings (0x92). No field here
     * holds 0x93 or 0x94.
     */
    public static final int action_yes;
    /**
     * add_contact (0xac) and add_existing_contact (0xb5) are blank finals, and add_new_group is
     * the literal 0xc2. These ids are 9 and then 13 entries apart, and no field here covers the
     * values in between.
     */
    public static final int add_contact;
    public static final int add_existing_contact;
    public static final int add_new_group = 0x7f1200c2;
    public static final int add_new_group_help = 0x7f1200c3;
    /**
     * Blank final set to 0x7f1200cb, eight past add_new_group_help (0xc3). The next field, admin,
     * is 0xf0, 37 entries further on.
     */
    public static final int add_participants;
    public static final int admin = 0x7f1200f0;
    public static final int admin_revoked_group_message_for_others = 0x7f1200f1;
    public static final int admin_revoked_group_message_for_own = 0x7f1200f2;
    public static final int admin_revoked_group_message_for_revoked_admin_user = 0x7f1200f3;
    public static final int alert_description = 0x7f1200f9;
    public static final int alert_dilaouge_logout = 0x7f1200fb;
    public static final int alert_message = 0x7f1200fc;
    /**
     * Blank final set to 0x7f1200ff, the last entry whose low byte is 0xff. The next field,
     * api_domain (0x7f12010d), lies past the 0x0100 boundary; only the 16-bit entry changes, and
     * the 0x7f12 half stays the same.
     */
    public static final int allow;
    /**
     * This holds the id of a string resource, not the string itself. Get the text with
     * Resources.getString(api_domain) or Context.getString(api_domain). Using the int directly as
     * text produces its decimal digits.
     */
    public static final int api_domain = 0x7f12010d;
    /**
     * Blank final set to 0x7f12010e. api_domain (0x10d), app_email, app_lock (0x10f) and app_name
     * (0x110) take four consecutive entries. api sorts before app because 'i' < 'p', and the
     * constants and blank finals alternate through the run.
     */
    public static final int app_email;
    public static final int app_lock = 0x7f12010f;
    public static final int app_name;
    public static final int app_provider = 0x7f120113;
    public static final int appbar_scrolling_view_behavior = 0x7f120116;
    /**
     * asus_message is set to 0x14b. audio_call_not_participant (0x150) and audio_too_short (0x151)
     * come next, followed by the literal audio_upload (0x152). call comes before too because 'c' <
     * 't'.
     */
    public static final int asus_message;
    public static final int audio_call_not_participant;
    public static final int audio_too_short;
    public static final int audio_upload = 0x7f120152;
    /**
     * Blank final set to 0x7f120153, one past audio_upload (0x152), which is a prefix of this
     * name.
     */
    public static final int audio_upload_mb;
    public static final int auto_download = 0x7f120156;
    public static final int auto_download_label = 0x7f120157;
    /**
     * Blank final set to 0x7f120158, right after auto_download_label (0x157), since download sorts
     * before start.
     */
    public static final int auto_start_message;
    public static final int blocked_contacts = 0x7f12017e;
    /**
     * blocked_contacts_title (0x17f) and blocked_me (0x180) are blank finals that follow the
     * literal blocked_contacts (0x17e). The prefix rule puts contacts before contacts_title, and
     * 'c' < 'm' puts both before me.
     */
    public static final int blocked_contacts_title;
    public static final int blocked_me;
    public static final int bottom_sheet_behavior = 0x7f1201a9;
    /**
     * Blank final set to 0x7f1201ac in the static block, one below broadcast_created (0x7f1201ad).
     * Entry order again follows the names.
     */
    public static final int broadcast;
    public static final int broadcast_created = 0x7f1201ad;
    /**
     * Blank final set to 0x7f1201ae. broadcast (0x1ac, blank), broadcast_created (0x1ad, literal)
     * and this field form a run of three, each one a prefix of the next or sharing one.
     */
    public static final int broadcast_created_success_info;
    /**
     * The three call fields below call are blank finals. In the static block,
     * call_notification_decline is assigned before call_notification_accept. The order of those
     * assignments has no effect, because no assignment reads another field.
     */
    public static final int call;
    public static final int call_notification_accept;
    public static final int call_notification_decline;
    public static final int call_on_fittr = 0x7f1201c6;
    public static final int call_on_mobile = 0x7f1201c7;
    /**
     * Blank final set to 0x7f1201cc. Every call_ name sorts before calling_10s, because '_' (0x5F)
     * sorts before 'i' (0x69). So call_on_mobile at 0x1c7 is still below this id.
     */
    public static final int calling_10s;
    public static final int camera = 0x7f1201db;
    public static final int cancel = 0x7f1201dd;
    public static final int cancel_otp = 0x7f1201e0;
    public static final int catalyst_change_bundle_location = 0x7f1201f0;
    public static final int catalyst_copy_button = 0x7f1201f1;
    public static final int catalyst_debug = 0x7f1201f2;
    public static final int catalyst_debug_chrome = 0x7f1201f3;
    public static final int catalyst_debug_chrome_stop = 0x7f1201f4;
    public static final int catalyst_debug_connecting = 0x7f1201f5;
    public static final int catalyst_debug_error = 0x7f1201f6;
    public static final int catalyst_debug_nuclide = 0x7f1201f7;
    public static final int catalyst_debug_nuclide_error = 0x7f1201f8;
    public static final int catalyst_debug_stop = 0x7f1201f9;
    public static final int catalyst_dismiss_button = 0x7f1201fa;
    public static final int catalyst_heap_capture = 0x7f1201fb;
    public static final int catalyst_hot_reloading = 0x7f1201fc;
    public static final int catalyst_hot_reloading_auto_disable = 0x7f1201fd;
    public static final int catalyst_hot_reloading_auto_enable = 0x7f1201fe;
    public static final int catalyst_hot_reloading_stop = 0x7f1201ff;
    public static final int catalyst_inspector = 0x7f120200;
    public static final int catalyst_loading_from_url = 0x7f120201;
    public static final int catalyst_perf_monitor = 0x7f120202;
    public static final int catalyst_perf_monitor_stop = 0x7f120203;
    public static final int catalyst_reload = 0x7f120204;
    public static final int catalyst_reload_button = 0x7f120205;
    public static final int catalyst_reload_error = 0x7f120206;
    public static final int catalyst_report_button = 0x7f120207;
    public static final int catalyst_sample_profiler_disable = 0x7f120208;
    public static final int catalyst_sample_profiler_enable = 0x7f120209;
    public static final int catalyst_settings = 0x7f12020a;
    public static final int catalyst_settings_title = 0x7f12020b;
    public static final int change_pin = 0x7f120235;
    public static final int change_pin_content = 0x7f120236;
    public static final int channel_description = 0x7f120238;
    public static final int channel_name = 0x7f12023a;
    public static final int character_counter_content_description = 0x7f12023b;
    public static final int character_counter_overflowed_content_description = 0x7f12023c;
    public static final int character_counter_pattern = 0x7f12023d;
    /**
     * chat_text (0x25d) and chats (0x25f) are both blank finals. chat_text comes first because '_'
     * sorts before 's'. No field here holds 0x25e.
     */
    public static final int chat_text;
    public static final int chats;
    public static final int chip_text = 0x7f12026c;
    public static final int clear_call_log = 0x7f120272;
    /**
     * From clear_call_log (0x272) to clear_text_end_icon_content_description (0x278), the seven
     * values belong to seven fields with no gap. Four of them are blank finals and three are
     * literals.
     */
    public static final int clear_call_log_message;
    public static final int clear_conversation = 0x7f120274;
    public static final int clear_conversation_alert;
    public static final int clear_conversation_message;
    public static final int clear_single_call_log_message;
    public static final int clear_text_end_icon_content_description = 0x7f120278;
    public static final int combobox_description = 0x7f1202ac;
    public static final int common_google_play_services_enable_button = 0x7f1202b8;
    public static final int common_google_play_services_enable_text = 0x7f1202b9;
    public static final int common_google_play_services_enable_title = 0x7f1202ba;
    public static final int common_google_play_services_install_button = 0x7f1202bb;
    public static final int common_google_play_services_install_text = 0x7f1202bc;
    public static final int common_google_play_services_install_title = 0x7f1202bd;
    public static final int common_google_play_services_notification_channel_name = 0x7f1202be;
    public static final int common_google_play_services_notification_ticker = 0x7f1202bf;
    public static final int common_google_play_services_unknown_issue = 0x7f1202c0;
    public static final int common_google_play_services_unsupported_text = 0x7f1202c1;
    public static final int common_google_play_services_update_button = 0x7f1202c2;
    public static final int common_google_play_services_update_text = 0x7f1202c3;
    public static final int common_google_play_services_update_title = 0x7f1202c4;
    public static final int common_google_play_services_updating_text = 0x7f1202c5;
    public static final int common_google_play_services_wear_update_text = 0x7f1202c6;
    public static final int common_open_on_phone = 0x7f1202c7;
    public static final int common_signin_button_text = 0x7f1202c8;
    public static final int common_signin_button_text_long = 0x7f1202c9;
    /**
     * Blank final set to 0x7f1202ce, directly before the literal conference_call (0x2cf), whose
     * name it prefixes.
     */
    public static final int conference;
    public static final int conference_call = 0x7f1202cf;
    public static final int confirm_device_credential_password = 0x7f1202d5;
    public static final int confirm_newpin = 0x7f1202d6;
    /**
     * connection_lost (0x2dc), contact_permission (0x2e3) and contacts (0x2e5) are blank finals.
     * contact_permission comes before contacts because '_' sorts before 's', and contacts comes
     * before content_download_failed (0x2e6) because 'a' sorts before 'e'.
     */
    public static final int connection_lost;
    public static final int contact_permission;
    public static final int contacts;
    public static final int content_download_failed = 0x7f1202e6;
    public static final int content_downloaded = 0x7f1202e7;
    public static final int content_downloading = 0x7f1202e8;
    public static final int content_forget_pin = 0x7f1202e9;
    public static final int content_not_downloaded = 0x7f1202ea;
    public static final int content_not_supported = 0x7f1202eb;
    public static final int content_not_uploaded = 0x7f1202ec;
    public static final int content_received_audio = 0x7f1202ed;
    public static final int content_received_image = 0x7f1202ee;
    public static final int content_received_item = 0x7f1202ef;
    public static final int content_received_location = 0x7f1202f0;
    public static final int content_received_video = 0x7f1202f1;
    public static final int content_sent_audio = 0x7f1202f2;
    public static final int content_sent_image = 0x7f1202f3;
    public static final int content_sent_location = 0x7f1202f4;
    public static final int content_sent_video = 0x7f1202f5;
    public static final int content_upload_failed = 0x7f1202f6;
    public static final int content_uploaded = 0x7f1202f7;
    public static final int content_uploading = 0x7f1202f8;
    /**
     * Blank final set to 0x7f120330. data_usage_settings_label (0x331) is a literal, so within
     * this pair the shorter name depends on the static block and the longer one does not.
     */
    public static final int data_usage_settings;
    public static final int data_usage_settings_label = 0x7f120331;
    /**
     * default_busy_status (0x33f) and default_status (0x345) are blank finals. The literal
     * default_error_msg (0x342) sits between them because 'b' < 'e' < 's'.
     */
    public static final int default_busy_status;
    public static final int default_error_msg = 0x7f120342;
    public static final int default_status;
    public static final int delete_account = 0x7f120349;
    public static final int delete_conversation = 0x7f120357;
    /**
     * The blank finals delete_conversation_alert (0x358), delete_media_from_gallery (0x35c),
     * delete_status (0x367), delivered_content_description (0x36b) and deny (0x36d) rise in name
     * order. delete comes before delivered because 'e' < 'i', and both come before deny because
     * 'l' < 'n'.
     */
    public static final int delete_conversation_alert;
    public static final int delete_media_from_gallery;
    public static final int delete_status;
    public static final int delivered_content_description;
    public static final int deny;
    public static final int dropbox_app_key = 0x7f12038f;
    public static final int edit_busy_status_label = 0x7f12039c;
    public static final int edit_busy_status_message = 0x7f12039d;
    public static final int ef_camera = 0x7f1203b4;
    public static final int ef_done = 0x7f1203b5;
    public static final int ef_error_create_image_file = 0x7f1203b6;
    public static final int ef_error_no_camera = 0x7f1203b7;
    public static final int ef_image_directory = 0x7f1203b8;
    public static final int ef_msg_empty_images = 0x7f1203b9;
    public static final int ef_msg_limit_images = 0x7f1203ba;
    public static final int ef_msg_no_camera_permission = 0x7f1203bb;
    public static final int ef_msg_no_write_external_permission = 0x7f1203bc;
    public static final int ef_ok = 0x7f1203bd;
    public static final int ef_selected = 0x7f1203be;
    public static final int ef_selected_with_limit = 0x7f1203bf;
    public static final int ef_title_folder = 0x7f1203c0;
    public static final int ef_title_select_image = 0x7f1203c1;
    public static final int email = 0x7f1203c3;
    public static final int email_chat = 0x7f1203c6;
    /**
     * Blank final set to 0x7f1203cc. It lands between email_chat (0x3c6) and enable_label_text
     * (0x3d2), because ema, emp and ena compare in that order.
     */
    public static final int empty_conversation;
    public static final int enable_label_text = 0x7f1203d2;
    public static final int enter_email = 0x7f1203f5;
    public static final int enter_mobile_number = 0x7f12040b;
    public static final int enter_name = 0x7f12040c;
    public static final int enter_new_pin = 0x7f120410;
    public static final int enter_pin = 0x7f120414;
    public static final int enter_pin_old = 0x7f120415;
    public static final int error_cannot_connect_to_play_services = 0x7f120436;
    public static final int error_cannot_find_location = 0x7f120437;
    public static final int error_chat_connection = 0x7f120438;
    /**
     * Blank final set to 0x7f120439, directly after error_chat_connection (0x438), because 'c' <
     * 'd'.
     */
    public static final int error_download_failed;
    public static final int error_empty_feedback = 0x7f12043d;
    public static final int error_google_map_not_installed;
    public static final int error_icon_content_description = 0x7f120441;
    public static final int error_location_selection;
    public static final int error_no_countries_found = 0x7f120448;
    /**
     * error_no_mobile_nos (0x44a), error_no_sim (0x44c) and error_occured (0x44e) are blank finals
     * that share this stretch with the literal error_opeining_file (0x44f). occured comes before
     * opeining because 'c' < 'p'.
     */
    public static final int error_no_mobile_nos;
    public static final int error_no_sim;
    public static final int error_occured;
    public static final int error_opeining_file = 0x7f12044f;
    public static final int error_opening_video = 0x7f120450;
    /**
     * Blank final set to 0x7f120451, one past error_opening_video (0x450), because ope sorts
     * before otp.
     */
    public static final int error_otp_verification;
    public static final int error_permission_denied = 0x7f120455;
    public static final int error_retry = 0x7f120458;
    /**
     * error_select_atleast_one (0x459) and error_status_not_empty (0x45a) are blank finals that
     * directly follow error_retry (0x458).
     */
    public static final int error_select_atleast_one;
    public static final int error_status_not_empty;
    public static final int exposed_dropdown_menu_content_description = 0x7f1204af;
    public static final int fab_transformation_scrim_behavior = 0x7f1204b2;
    public static final int fab_transformation_sheet_behavior = 0x7f1204b3;
    public static final int fcm_fallback_notification_channel_label = 0x7f1204c3;
    public static final int feedback = 0x7f1204c7;
    public static final int feedback_attachment_title = 0x7f1204c8;
    public static final int feedback_hint = 0x7f1204c9;
    public static final int feedback_warning = 0x7f1204d0;
    public static final int file_emoji = 0x7f1204d9;
    public static final int file_not_available = 0x7f1204db;
    /**
     * These four ids, ending in b, gb, kb and mb, run from 0x7f1204dc to 0x7f1204df in
     * alphabetical order of the suffix, not in order of unit size. Do not index into them by unit.
     */
    public static final int file_size_convention_b = 0x7f1204dc;
    public static final int file_size_convention_gb = 0x7f1204dd;
    public static final int file_size_convention_kb = 0x7f1204de;
    public static final int file_size_convention_mb = 0x7f1204df;
    public static final int file_viewing_message = 0x7f1204e0;
    public static final int finger_id = 0x7f1204ee;
    public static final int finger_id_content = 0x7f1204ef;
    public static final int fingerprint_dialog_touch_sensor = 0x7f1204f0;
    public static final int fingerprint_error_hw_not_available = 0x7f1204f1;
    public static final int fingerprint_error_hw_not_present = 0x7f1204f2;
    public static final int fingerprint_error_lockout = 0x7f1204f3;
    public static final int fingerprint_error_no_fingerprints = 0x7f1204f4;
    public static final int fingerprint_error_user_canceled = 0x7f1204f5;
    public static final int fingerprint_not_recognized = 0x7f1204f6;
    /**
     * Despite the name, the value is a string resource id. Any duration has to be read through
     * Resources and parsed by the caller. It is not 0x7f1204f9 time units.
     */
    public static final int firebase_auth_timeout_duration = 0x7f1204f9;
    public static final int fittr_api_domain = 0x7f120514;
    public static final int font_roboto_bold = 0x7f120528;
    public static final int font_roboto_light = 0x7f120529;
    public static final int font_roboto_medium = 0x7f12052a;
    public static final int font_roboto_regular = 0x7f12052b;
    /**
     * Blank final set to 0x7f120539. It comes before forgot_pin (0x53b), because force and forgot
     * first differ at 'c' against 'g'.
     */
    public static final int force_update_action;
    public static final int forgot_pin = 0x7f12053b;
    public static final int gallery = 0x7f120555;
    public static final int gcm_fallback_notification_channel_label = 0x7f120558;
    public static final int generate_otp = 0x7f12055f;
    public static final int generic_error_user_canceled = 0x7f120560;
    public static final int google_translation_label = 0x7f12058c;
    public static final int google_translation_language_label = 0x7f12058d;
    public static final int google_translation_message = 0x7f12058e;
    /**
     * group_created (0x5da, blank), group_created_success_info (0x5db, blank) and
     * group_created_with_you (0x5dc, literal) are consecutive. The prefix comes first, and success
     * comes before with.
     */
    public static final int group_created;
    public static final int group_created_success_info;
    public static final int group_created_with_you = 0x7f1205dc;
    public static final int groups;
    public static final int header_description = 0x7f120601;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f120615;
    /**
     * Blank final set to 0x7f12062a, directly before html_no_call_logs (0x62b), because htc sorts
     * before htm.
     */
    public static final int htc_message;
    public static final int html_no_call_logs = 0x7f12062b;
    public static final int html_no_chat_found = 0x7f12062c;
    public static final int icon_content_description = 0x7f120632;
    public static final int image_description = 0x7f120635;
    public static final int image_emoji = 0x7f120636;
    public static final int imagebutton_description = 0x7f120639;
    /**
     * incoming (0x63d) and the three incoming_ calls are consecutive blank finals: audio 0x63e,
     * conference 0x63f, video 0x640.
     */
    public static final int incoming;
    public static final int incoming_audio_call;
    public static final int incoming_conference_call;
    public static final int incoming_video_call;
    /**
     * Blank final set to 0x7f12065e, just below the literal invite_link (0x65f).
     */
    public static final int invite;
    public static final int invite_link = 0x7f12065f;
    public static final int invite_message = 0x7f120660;
    public static final int item_view_role_description = 0x7f12066c;
    public static final int jitsi_api_domain = 0x7f12066d;
    public static final int last_seen = 0x7f1206a7;
    public static final int last_seen_label = 0x7f1206a8;
    public static final int leave_group;
    public static final int link_description = 0x7f1206cc;
    public static final int livestreaming = 0x7f1206d6;
    public static final int location = 0x7f1206db;
    public static final int logout_account = 0x7f1206e3;
    /**
     * Blank final set to 0x7f1206e4, one past logout_account (0x6e3), because 'a' < 'd'.
     */
    public static final int logout_dialog_msg;
    public static final int make_group_admin = 0x7f1206ef;
    public static final int material_slider_range_end = 0x7f120708;
    public static final int material_slider_range_start = 0x7f120709;
    /**
     * Blank final set to 0x7f12070c. It comes after material_slider_range_start (0x709), because
     * mat sorts before max.
     */
    public static final int maximum_user_forward_validation;
    public static final int me = 0x7f120735;
    public static final int media_Auto_download = 0x7f12073a;
    /**
     * meetings (0x743), member (0x744) and members (0x746) are blank finals. meetings comes first
     * because 'e' < 'm'. No field here holds 0x745, so member + 1 is not members.
     */
    public static final int meetings;
    public static final int member;
    public static final int members;
    public static final int menu_description = 0x7f12074c;
    public static final int menubar_description = 0x7f120754;
    public static final int menuitem_description = 0x7f120755;
    /**
     * message (0x756) and message_call_cofirm (0x757) are blank finals, followed by the literal
     * message_cannot_launch_location_settings (0x758), because cal sorts before can.
     */
    public static final int message;
    public static final int message_call_cofirm;
    public static final int message_cannot_launch_location_settings = 0x7f120758;
    public static final int message_toomany_attempts = 0x7f12075c;
    public static final int message_type_notify = 0x7f12075d;
    public static final int minutes_seconds;
    public static final int mobile_number = 0x7f12076a;
    public static final int msg_access_fine_location_permission_rationale = 0x7f12077f;
    public static final int msg_account_blocked = 0x7f120780;
    /**
     * msg_add_busy_status, msg_add_new_status and msg_add_two_scontacts are blank finals at 0x781
     * to 0x783. Together with the literals msg_agree_continue (0x784) and msg_already_logged_in
     * (0x785) and the blank msg_are_you_sure_delete (0x786), they fill 0x781 to 0x786 without a
     * gap.
     */
    public static final int msg_add_busy_status;
    public static final int msg_add_new_status;
    public static final int msg_add_two_scontacts;
    public static final int msg_agree_continue = 0x7f120784;
    public static final int msg_already_logged_in = 0x7f120785;
    public static final int msg_are_you_sure_delete;
    public static final int msg_are_you_sure_delete_broadcast;
    public static final int msg_are_you_sure_delete_message;
    public static final int msg_are_you_sure_delete_messages;
    public static final int msg_are_you_sure_exit;
    public static final int msg_are_you_sure_make_admin;
    public static final int msg_are_you_sure_remove;
    public static final int msg_are_you_sure_remove_admin;
    public static final int msg_are_you_sure_remove_group_photo;
    /**
     * msg_are_you_sure_you_want_to_clear (0x78f), the literal ..._delete_ac (0x790), ..._forward
     * (0x791) and ..._remove_photo (0x792) are consecutive. Only the literal can be read without
     * starting the static block.
     */
    public static final int msg_are_you_sure_you_want_to_clear;
    public static final int msg_are_you_sure_you_want_to_delete_ac = 0x7f120790;
    public static final int msg_are_you_sure_you_want_to_forward;
    public static final int msg_are_you_sure_you_want_to_remove_photo;
    public static final int msg_busy_status_notification = 0x7f120793;
    public static final int msg_camera_permission_rationale = 0x7f120794;
    /**
     * msg_chat_msg_deleted, msg_clear, msg_clear_all and msg_contact_blocked are blank finals at
     * 0x795 to 0x798. The literal msg_contacts_permission_rationale (0x799) follows, because '_'
     * sorts before 's'.
     */
    public static final int msg_chat_msg_deleted;
    public static final int msg_clear;
    public static final int msg_clear_all;
    public static final int msg_contact_blocked;
    public static final int msg_contacts_permission_rationale = 0x7f120799;
    public static final int msg_conversation_with = 0x7f12079a;
    public static final int msg_delete_chat_multiple_conversation;
    public static final int msg_delete_chat_single_conversation;
    public static final int msg_disable_busy_status;
    public static final int msg_empty_password;
    /**
     * From msg_disable_busy_status (0x79d) to msg_except_starred (0x7a5), each of the nine values
     * has a field, and there are nine names. The literals msg_enter_mobile,
     * msg_enter_mobile_or_email and msg_enter_name (0x7a0 to 0x7a2) sit inside a run of blank
     * finals. enter_mail comes before enter_mobile because 'a' < 'o'.
     */
    public static final int msg_enter_mail;
    public static final int msg_enter_mobile = 0x7f1207a0;
    public static final int msg_enter_mobile_or_email = 0x7f1207a1;
    public static final int msg_enter_name = 0x7f1207a2;
    public static final int msg_enter_valid_mail;
    public static final int msg_enter_valid_mobile;
    public static final int msg_except_starred;
    public static final int msg_external_storage_permission_rationale = 0x7f1207a6;
    public static final int msg_getting_data = 0x7f1207a7;
    /**
     * msg_group_msg (0x7a8) and msg_info (0x7aa) are blank finals. The literal msg_invalid_otp
     * (0x7ab) follows msg_info because inf sorts before inv.
     */
    public static final int msg_group_msg;
    public static final int msg_info;
    public static final int msg_invalid_otp = 0x7f1207ab;
    public static final int msg_link_copied = 0x7f1207ac;
    public static final int msg_loading;
    public static final int msg_location_disabled = 0x7f1207ae;
    public static final int msg_map_disabled = 0x7f1207af;
    /**
     * msg_max_file_share (0x7b0) comes before msg_maximum_audio_record (0x7b1), because '_' sorts
     * before 'i'. Both are blank finals.
     */
    public static final int msg_max_file_share;
    public static final int msg_maximum_audio_record;
    public static final int msg_mobile_no_empty = 0x7f1207b2;
    public static final int msg_mobile_no_short = 0x7f1207b3;
    public static final int msg_mobile_too_long = 0x7f1207b4;
    /**
     * The seven msg_no_ fields, from block_contact (0x7b5) to update (0x7bb), fill seven
     * consecutive entries, and all are blank finals. The literal msg_not_participant (0x7bc) comes
     * next, because '_' sorts before 't'.
     */
    public static final int msg_no_block_contact;
    public static final int msg_no_broadcast_participant;
    public static final int msg_no_chats;
    public static final int msg_no_for_admin_user;
    public static final int msg_no_internet;
    public static final int msg_no_results;
    public static final int msg_no_update;
    public static final int msg_not_participant = 0x7f1207bc;
    /**
     * msg_ongoing_call_alert (0x7bd), msg_profile_image_removed (0x7be) and msg_profile_updated
     * (0x7bf) are blank finals, directly followed by the literal
     * msg_record_audio_permission_rationale (0x7c0).
     */
    public static final int msg_ongoing_call_alert;
    public static final int msg_profile_image_removed;
    public static final int msg_profile_updated;
    public static final int msg_record_audio_permission_rationale = 0x7f1207c0;
    public static final int msg_remove_from_broadcast = 0x7f1207c1;
    public static final int msg_remove_from_group = 0x7f1207c2;
    public static final int msg_revoke_group_admin = 0x7f1207c3;
    public static final int msg_search_not_found;
    public static final int msg_select_status = 0x7f1207c5;
    public static final int msg_set_pin_alert = 0x7f1207c6;
    public static final int msg_status_delete;
    public static final int msg_synchronizing_messages = 0x7f1207c8;
    /**
     * From msg_tap_select (0x7c9) to msg_you_can_share_up_to_five_people (0x7d6) the entries run
     * without a gap. That is 0x7d6 - 0x7c9 + 1 = 14 values for 14 blank finals. The literal
     * mtrl_badge_numberless_content_description continues at 0x7d7.
     */
    public static final int msg_tap_select;
    public static final int msg_telephony_call_alert;
    public static final int msg_typing;
    public static final int msg_unblock;
    public static final int msg_unblockAttachment;
    public static final int msg_unblockAudioCall;
    public static final int msg_unblockAudioMessage;
    /**
     * Blank final set to 0x7f1207d0. msg_unblockVideoCall sorts before msg_unblock_add_group
     * (0x7d1), because 'V' (0x56) sorts before '_' (0x5F), just as 'A' does for the unblockA
     * names.
     */
    public static final int msg_unblockVideoCall;
    public static final int msg_unblock_add_group;
    public static final int msg_user_blocked;
    public static final int msg_user_name_short;
    public static final int msg_user_unblocked;
    public static final int msg_web_password_changed;
    public static final int msg_you_can_share_up_to_five_people;
    public static final int mtrl_badge_numberless_content_description = 0x7f1207d7;
    public static final int mtrl_chip_close_icon_content_description = 0x7f1207d8;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1207d9;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1207da;
    public static final int mtrl_picker_a11y_next_month = 0x7f1207db;
    public static final int mtrl_picker_a11y_prev_month = 0x7f1207dc;
    public static final int mtrl_picker_announce_current_selection = 0x7f1207dd;
    public static final int mtrl_picker_cancel = 0x7f1207de;
    public static final int mtrl_picker_confirm = 0x7f1207df;
    public static final int mtrl_picker_date_header_selected = 0x7f1207e0;
    public static final int mtrl_picker_date_header_title = 0x7f1207e1;
    public static final int mtrl_picker_date_header_unselected = 0x7f1207e2;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f1207e3;
    public static final int mtrl_picker_invalid_format = 0x7f1207e4;
    public static final int mtrl_picker_invalid_format_example = 0x7f1207e5;
    public static final int mtrl_picker_invalid_format_use = 0x7f1207e6;
    public static final int mtrl_picker_invalid_range = 0x7f1207e7;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f1207e8;
    public static final int mtrl_picker_out_of_range = 0x7f1207e9;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f1207ea;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f1207eb;
    public static final int mtrl_picker_range_header_selected = 0x7f1207ec;
    public static final int mtrl_picker_range_header_title = 0x7f1207ed;
    public static final int mtrl_picker_range_header_unselected = 0x7f1207ee;
    public static final int mtrl_picker_save = 0x7f1207ef;
    public static final int mtrl_picker_text_input_date_hint = 0x7f1207f0;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1207f1;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1207f2;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f1207f3;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f1207f4;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f1207f5;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1207f6;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f1207f7;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1207f8;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f1207f9;
    /**
     * mute (0x7fd) and mute_notification (0x7fe) are blank finals, and mute_notification_label
     * (0x7ff) is a literal. Each name is a prefix of the next.
     */
    public static final int mute;
    public static final int mute_notification;
    public static final int mute_notification_label = 0x7f1207ff;
    public static final int my_profile = 0x7f120804;
    public static final int no_call_logs;
    public static final int no_media = 0x7f12083b;
    /**
     * no_message (0x83c), no_message_found (0x83d) and no_message_read (0x83e) are blank finals
     * that follow the literal no_media (0x83b), because med sorts before mes.
     */
    public static final int no_message;
    public static final int no_message_found;
    public static final int no_message_read;
    public static final int no_storage_card = 0x7f120857;
    public static final int no_user_selected = 0x7f12085e;
    public static final int not_enough_space = 0x7f120863;
    public static final int notes = 0x7f12086d;
    public static final int notification_alert;
    public static final int notification_alert_label = 0x7f120871;
    /**
     * notification_not_working (0x873) and notification_not_working_URL (0x874) are blank finals.
     * The literal notification_not_working_label (0x875) comes after URL, because 'U' sorts before
     * 'l'.
     */
    public static final int notification_not_working;
    public static final int notification_not_working_URL;
    public static final int notification_not_working_label = 0x7f120875;
    public static final int notification_popup = 0x7f120876;
    public static final int notification_popup_label = 0x7f120877;
    public static final int notification_sound = 0x7f120879;
    public static final int notification_sound_label = 0x7f12087a;
    public static final int notification_tone = 0x7f12087c;
    public static final int notification_tone_label = 0x7f12087d;
    /**
     * Blank final set to 0x7f12087e, after every notification_ name, because '_' sorts before 's'.
     * For example, notification_tone_label is 0x87d.
     */
    public static final int notifications;
    /**
     * The three notify_broadcast_ blank finals take 0x881 to 0x883. The notify_group_ literals
     * continue at 0x884 to 0x88b, because broadcast sorts before group.
     */
    public static final int notify_broadcast_name_change;
    public static final int notify_broadcast_user_added;
    public static final int notify_broadcast_user_removed;
    public static final int notify_group_icon_change = 0x7f120884;
    public static final int notify_group_icon_remove = 0x7f120885;
    public static final int notify_group_name_change = 0x7f120886;
    public static final int notify_group_now_admin = 0x7f120887;
    public static final int notify_group_user_added = 0x7f120888;
    public static final int notify_group_user_exit = 0x7f120889;
    public static final int notify_group_user_is = 0x7f12088a;
    public static final int notify_group_user_removed = 0x7f12088b;
    /**
     * The number_ ids are ordered by name, not by digit. number_eight is 0x7f120891, number_seven
     * is 0x7f120898, number_six is 0x7f120899 and number_zero is 0x7f12089c. The values 0x7f120894
     * and 0x7f120897 are not among them. A digit d therefore cannot be mapped to number_zero + d
     * or any other sum; pick the field by name.
     */
    public static final int number_eight = 0x7f120891;
    public static final int number_five = 0x7f120892;
    public static final int number_four = 0x7f120893;
    public static final int number_nine = 0x7f120895;
    public static final int number_one = 0x7f120896;
    public static final int number_seven = 0x7f120898;
    public static final int number_six = 0x7f120899;
    public static final int number_three = 0x7f12089a;
    public static final int number_two = 0x7f12089b;
    public static final int number_zero = 0x7f12089c;
    /**
     * Blank final, set to 0x7f1208aa in the static block.
     */
    public static final int ok;
    /**
     * oneplus_message (0x8be) and ongoing (0x8c0) are blank finals. ongoing is a prefix of the
     * literal ongoing_notification_text (0x8c1). onep comes before ongo because 'e' < 'g'.
     */
    public static final int oneplus_message;
    public static final int ongoing;
    public static final int ongoing_notification_text = 0x7f1208c1;
    public static final int ongoing_notification_title = 0x7f1208c2;
    public static final int otp_authorization_failure_message = 0x7f1208d6;
    public static final int otp_generate = 0x7f1208dd;
    public static final int otp_instant_verification_success_message = 0x7f1208de;
    public static final int otp_register = 0x7f1208e0;
    public static final int participants;
    public static final int password_toggle_content_description = 0x7f120901;
    public static final int path_password_eye = 0x7f120902;
    public static final int path_password_eye_mask_strike_through = 0x7f120903;
    public static final int path_password_eye_mask_visible = 0x7f120904;
    public static final int path_password_strike_through = 0x7f120905;
    /**
     * The permission_ fields span 0x91f to 0x92a. Two of them are literals, camera at 0x920 and
     * location at 0x925, and the rest are blank finals. 0x923 and 0x927 have no field here.
     */
    public static final int permission_audio_call_rationale;
    public static final int permission_camera_rationale = 0x7f120920;
    public static final int permission_camera_storage_rationale;
    public static final int permission_contact_rationale;
    public static final int permission_deny;
    public static final int permission_location_rationale = 0x7f120925;
    public static final int permission_record_audio_rationale;
    public static final int permission_storage_rationale;
    public static final int permission_telephony_call_rationale;
    public static final int permission_video_call_rationale;
    public static final int pick_contact;
    public static final int pin_lock = 0x7f12093a;
    public static final int pin_lock_content = 0x7f12093b;
    public static final int pin_message_1 = 0x7f12093c;
    /**
     * please_enable (0x952) and poor_network_connection (0x9b4) are blank finals 0x62 = 98 entries
     * apart, so 97 values between them have no field in this class.
     */
    public static final int please_enable;
    public static final int poor_network_connection;
    public static final int preparing_card = 0x7f1209e8;
    /**
     * processing_video (0x9f6) and profile (0x9fb) are blank finals. The literal profile_photo
     * (0xa07) extends profile, and the prefix still comes first.
     */
    public static final int processing_video;
    public static final int profile;
    public static final int profile_photo = 0x7f120a07;
    public static final int progressbar_description = 0x7f120a17;
    public static final int radiogroup_description = 0x7f120a7d;
    /**
     * recalled_message_not_available (0xa8a) and recent_chat (0xa8d) are blank finals. reca comes
     * before rece because 'a' < 'e'.
     */
    public static final int recalled_message_not_available;
    public static final int recent_chat;
    public static final int register_choose_country = 0x7f120ab4;
    public static final int register_your_number = 0x7f120ab5;
    public static final int report_log;
    public static final int resend_otp = 0x7f120aee;
    public static final int rn_tab_description = 0x7f120b09;
    public static final int sample_domain = 0x7f120b0f;
    public static final int save = 0x7f120b13;
    public static final int save_contact = 0x7f120b18;
    public static final int save_media_to_gallery = 0x7f120b19;
    public static final int saving_image = 0x7f120b1c;
    public static final int scan_code = 0x7f120b20;
    public static final int scrollbar_description = 0x7f120b27;
    public static final int search_description = 0x7f120b2c;
    public static final int search_menu_title = 0x7f120b30;
    /**
     * seen_content_description (0xb47), selected_image (0xb90) and selected_media (0xb91) are
     * blank finals. The last two share a prefix and differ at 'i' against 'm'.
     */
    public static final int seen_content_description;
    public static final int selected_image;
    public static final int selected_media;
    public static final int sending_otp = 0x7f120b9b;
    public static final int set_pin = 0x7f120bb7;
    public static final int set_pin_content = 0x7f120bb8;
    public static final int set_up_media_to_gallery = 0x7f120bbf;
    /**
     * Blank final set to 0x7f120bc3. It follows the set_ literals, such as set_up_media_to_gallery
     * (0xbbf), because '_' sorts before 't'.
     */
    public static final int settings;
    public static final int share_title;
    /**
     * single_chat_receiver_recall (0xbd4) and single_chat_sender_recall (0xbd5) are adjacent blank
     * finals, ordered by 'r' < 's'.
     */
    public static final int single_chat_receiver_recall;
    public static final int single_chat_sender_recall;
    public static final int socket_error_message = 0x7f120bec;
    public static final int spinbutton_description = 0x7f120c0b;
    public static final int starred_messages;
    public static final int state_busy_description = 0x7f120c30;
    public static final int state_collapsed_description = 0x7f120c31;
    public static final int state_expanded_description = 0x7f120c32;
    public static final int state_mixed_description = 0x7f120c33;
    public static final int state_off_description = 0x7f120c34;
    public static final int state_on_description = 0x7f120c35;
    public static final int status = 0x7f120c36;
    public static final int status_bar_notification_info_overflow = 0x7f120c37;
    public static final int status_last_seen = 0x7f120c38;
    public static final int status_msg_null = 0x7f120c39;
    public static final int string_cancel = 0x7f120c53;
    public static final int string_okay = 0x7f120c54;
    public static final int summary_description = 0x7f120c64;
    public static final int tablist_description = 0x7f120c73;
    public static final int terms_and_conditions = 0x7f120c9f;
    /**
     * Blank final set to 0x7f120ca0, between the literals terms_and_conditions (0xc9f) and
     * terms_changes (0xca1). conditions sorts before privacy, and and sorts before changes.
     */
    public static final int terms_and_privacy_policy;
    public static final int terms_changes = 0x7f120ca1;
    public static final int terms_changes_content = 0x7f120ca2;
    public static final int terms_disclaimer_warranties = 0x7f120ca4;
    public static final int terms_disclaimer_warranties_content = 0x7f120ca5;
    public static final int terms_general_representation_warranty = 0x7f120ca6;
    public static final int terms_general_representation_warranty_content = 0x7f120ca7;
    public static final int terms_illegal_distribution = 0x7f120ca8;
    public static final int terms_illegal_distribution_content = 0x7f120ca9;
    public static final int terms_indemnification = 0x7f120caa;
    public static final int terms_indemnification_content = 0x7f120cab;
    public static final int terms_liabilities = 0x7f120cac;
    public static final int terms_liabilities_content = 0x7f120cad;
    public static final int terms_license_agreement = 0x7f120cae;
    public static final int terms_license_agreement_content = 0x7f120caf;
    public static final int terms_limitation_liability = 0x7f120cb0;
    public static final int terms_limitation_liability_content = 0x7f120cb1;
    public static final int terms_of_service = 0x7f120cb2;
    public static final int terms_of_service_content = 0x7f120cb3;
    public static final int terms_post_sales_support = 0x7f120cb4;
    public static final int terms_post_sales_support_content = 0x7f120cb5;
    public static final int terms_prohibited_use = 0x7f120cb6;
    public static final int terms_prohibited_use_content = 0x7f120cb7;
    public static final int terms_service_business_relation = 0x7f120cb8;
    public static final int terms_service_business_relation_content = 0x7f120cb9;
    public static final int terms_termination = 0x7f120cba;
    public static final int terms_termination_content = 0x7f120cbb;
    public static final int terms_website_visitors = 0x7f120cbc;
    public static final int terms_website_visitors_content = 0x7f120cbd;
    /**
     * Blank final set to 0x7f120cbf. The similar text_wrong_extension is 0xce5, far higher,
     * because only the first word after text_ decides the order.
     */
    public static final int text_audio_wrong_extension;
    public static final int text_bcast_msg = 0x7f120cc1;
    public static final int text_bcast_msg_hint = 0x7f120cc2;
    public static final int text_broadcast_name_empty;
    public static final int text_change_number = 0x7f120cc6;
    public static final int text_content_discription = 0x7f120cc9;
    public static final int text_create_broadcast;
    public static final int text_enter_mobile_no = 0x7f120ccd;
    public static final int text_logged_in_computers = 0x7f120cd1;
    /**
     * text_media_duration (0xcd2), text_media_duration_with_hour (0xcd3) and
     * text_media_not_available (0xcd4) are consecutive blank finals. The prefix comes first, and d
     * comes before n.
     */
    public static final int text_media_duration;
    public static final int text_media_duration_with_hour;
    public static final int text_media_not_available;
    public static final int text_msg_info;
    public static final int text_new_group_name;
    public static final int text_next;
    public static final int text_otp = 0x7f120cd9;
    public static final int text_resend_code = 0x7f120cdd;
    public static final int text_upload;
    public static final int text_user_location;
    public static final int text_visit_chat_web = 0x7f120ce4;
    /**
     * Blank final set to 0x7f120ce5, one past the literal text_visit_chat_web (0xce4), because 'v'
     * < 'w'.
     */
    public static final int text_wrong_extension;
    public static final int timer_description = 0x7f120d04;
    public static final int title_activity_chat = 0x7f120d0a;
    public static final int title_add = 0x7f120d0f;
    /**
     * title_app_name (0xd10) and title_audio (0xd11) are blank finals. They follow the literal
     * title_add (0xd0f), because add sorts before app, which sorts before aud.
     */
    public static final int title_app_name;
    public static final int title_audio;
    public static final int title_audio_call = 0x7f120d12;
    public static final int title_block = 0x7f120d13;
    public static final int title_busy_status_msg = 0x7f120d14;
    public static final int title_call = 0x7f120d15;
    public static final int title_call_no_one;
    public static final int title_call_no_two;
    public static final int title_calls;
    public static final int title_change_web_password = 0x7f120d19;
    public static final int title_chats;
    public static final int title_clear_conversation = 0x7f120d1b;
    public static final int title_contact_msg = 0x7f120d1c;
    public static final int title_contact_msg_time = 0x7f120d1d;
    public static final int title_contact_sync = 0x7f120d1e;
    public static final int title_contact_us = 0x7f120d1f;
    /**
     * Blank final set to 0x7f120d20. It sits between the literals title_contact_us (0xd1f) and
     * title_content_description (0xd21), because '_' < 's' and then 'a' < 'e'.
     */
    public static final int title_contacts;
    public static final int title_content_description = 0x7f120d21;
    public static final int title_contus_fly = 0x7f120d22;
    public static final int title_current_status = 0x7f120d23;
    public static final int title_delivered = 0x7f120d24;
    public static final int title_drop_mail_to = 0x7f120d25;
    public static final int title_edit = 0x7f120d26;
    public static final int title_email_conversation = 0x7f120d27;
    public static final int title_faq = 0x7f120d29;
    public static final int title_faq_msg = 0x7f120d2a;
    public static final int title_favourite = 0x7f120d2b;
    public static final int title_file;
    public static final int title_hint_caption = 0x7f120d2d;
    public static final int title_hint_msg = 0x7f120d2e;
    /**
     * title_image (0xd2f), title_invite_friend (0xd30), title_kb (0xd31) and title_mb (0xd33) are
     * blank finals. The literal title_mail_id (0xd32) falls between kb and mb, because 'a' < 'b'.
     */
    public static final int title_image;
    public static final int title_invite_friend;
    public static final int title_kb;
    public static final int title_mail_id = 0x7f120d32;
    public static final int title_mb;
    public static final int title_new_chat = 0x7f120d35;
    public static final int title_notification;
    public static final int title_permission_req = 0x7f120d37;
    /**
     * title_profile_photos (0xd39) opens a stretch that runs to title_support (0xd42) and is
     * broken only at 0xd3a. Within it the literals title_read and title_register alternate with
     * blank finals, and select, sent, set and status follow the usual character order.
     */
    public static final int title_profile_photos;
    public static final int title_read = 0x7f120d3b;
    public static final int title_received_media;
    public static final int title_register = 0x7f120d3d;
    public static final int title_select_folder;
    public static final int title_sent_media;
    public static final int title_set_busy_status;
    public static final int title_status;
    public static final int title_support = 0x7f120d42;
    public static final int title_support_msg = 0x7f120d43;
    public static final int title_terms_and_conditions = 0x7f120d45;
    public static final int title_unfavourite = 0x7f120d46;
    public static final int title_unknown;
    public static final int title_user_name = 0x7f120d48;
    public static final int title_video;
    public static final int title_video_call = 0x7f120d4a;
    public static final int title_web_settings;
    public static final int title_welcome_to_contus = 0x7f120d4c;
    public static final int toolbar_description = 0x7f120d51;
    public static final int toolbar_verify_otp = 0x7f120d52;
    /**
     * The field holds a resource id, 0x7f120d90, not the number 25. Arithmetic on it does not give
     * a count or a limit.
     */
    public static final int twenty_five = 0x7f120d90;
    /**
     * txt_enter_valid_busy_status (0xd95) and txt_enter_valid_name (0xd96) are blank finals,
     * directly followed by the literal txt_get_otp (0xd97).
     */
    public static final int txt_enter_valid_busy_status;
    public static final int txt_enter_valid_name;
    public static final int txt_get_otp = 0x7f120d97;
    public static final int txt_update = 0x7f120d99;
    public static final int txt_verify = 0x7f120d9a;
    /**
     * Blank final set to 0x7f120db4, just below the literal unread_message (0xdb5), because 'm' <
     * 'r'.
     */
    public static final int unmute;
    public static final int unread_message = 0x7f120db5;
    public static final int unread_messages = 0x7f120db6;
    public static final int unseen_message = 0x7f120db7;
    public static final int update_app_to_see_this = 0x7f120dba;
    public static final int update_now = 0x7f120dbc;
    public static final int user_busy_status = 0x7f120dcd;
    public static final int user_busy_status_label = 0x7f120dce;
    public static final int user_logged_out = 0x7f120dd5;
    public static final int user_name = 0x7f120dd6;
    public static final int user_status = 0x7f120dd8;
    public static final int username_null = 0x7f120ddd;
    public static final int verification_code = 0x7f120de4;
    public static final int verify = 0x7f120de7;
    /**
     * Blank final set to 0x7f120ded, between the literals verify (0xde7) and verify_otp_title
     * (0xdee). verify_otp is a prefix of the title name.
     */
    public static final int verify_otp;
    public static final int verify_otp_title = 0x7f120dee;
    public static final int version_name;
    public static final int vibration = 0x7f120df2;
    public static final int vibration_label = 0x7f120df3;
    public static final int video = 0x7f120df4;
    public static final int video_call = 0x7f120df5;
    /**
     * Blank final set to 0x7f120df7, two past the literal video_call (0xdf5). No field here holds
     * 0xdf6.
     */
    public static final int video_call_not_participant;
    public static final int video_emoji = 0x7f120df8;
    public static final int video_file_provider = 0x7f120df9;
    public static final int video_upload = 0x7f120dfc;
    /**
     * Blank final set to 0x7f120dfd, one past video_upload (0xdfc), which is its prefix.
     */
    public static final int video_upload_mb;
    public static final int view_all_media = 0x7f120e00;
    /**
     * warning (0xe13) and the four warning_ blank finals that follow it fill 0xe13 to 0xe17, five
     * consecutive entries, and all of them depend on the static block.
     */
    public static final int warning_audio_restriction_message;
    public static final int warning_camera_restriction_message;
    public static final int warning_message;
    public static final int warning_video_restriction_message;
    /**
     * Blank final set to 0x7f120e22, the highest value that the static block assigns.
     */
    public static final int website_mirrorfly;
    /**
     * The four zxing_ literals take 0xe68 to 0xe6b without a gap and are the last fields of the
     * class.
     */
    public static final int zxing_app_name = 0x7f120e68;
    public static final int zxing_button_ok = 0x7f120e69;
    public static final int zxing_msg_camera_framework_bug = 0x7f120e6a;
    public static final int zxing_msg_default_status = 0x7f120e6b;

    static {
        // Every field declared without a literal above must be assigned exactly once in this
        // block. If one is left out, or assigned twice, the class does not compile. Adding a new
        // blank final therefore also means adding a line here. The assignments are independent
        // constants, so their order inside the block is free. Here You_missed_call (0x7f120009)
        // comes before NotAcknowledge_content_description (0x7f120006).
        You_missed_call = 0x7f120009;
        NotAcknowledge_content_description = 0x7f120006;
        // acknowledge_content_description (0x3c) is assigned before about_help (0x2b) and about_us
        // (0x2e), although its value is higher.
        acknowledge_content_description = 0x7f12003c;
        about_help = 0x7f12002b;
        about_us = 0x7f12002e;
        action_Ok = 0x7f12003d;
        action_audio_send = 0x7f120041;
        action_cancel = 0x7f120044;
        action_choose_gallery = 0x7f120046;
        action_contact = 0x7f12004b;
        action_delete = 0x7f120053;
        action_delete_for_all = 0x7f120055;
        action_delete_for_me = 0x7f120056;
        // Assigned after action_delete_for_all and action_delete_for_me, although its value
        // 0x7f120054 is lower than theirs (0x55 and 0x56). The block does not have to follow value
        // order.
        action_delete_broadcast = 0x7f120054;
        action_delete_group = 0x7f120057;
        action_done = 0x7f120058;
        action_exit = 0x7f12005b;
        action_invite_contact = 0x7f120061;
        action_location = 0x7f120065;
        action_new_group = 0x7f12006b;
        action_no = 0x7f12006d;
        action_participants = 0x7f120071;
        action_remote_audio_mute = 0x7f120073;
        action_remove = 0x7f120074;
        action_remove_photo = 0x7f120075;
        action_select_chat = 0x7f120079;
        action_select_contact = 0x7f12007a;
        action_send = 0x7f12007c;
        action_stop = 0x7f12008a;
        action_take_photo = 0x7f12008d;
        action_unblock = 0x7f12008e;
        action_yes = 0x7f120095;
        add_contact = 0x7f1200ac;
        add_existing_contact = 0x7f1200b5;
        add_participants = 0x7f1200cb;
        allow = 0x7f1200ff;
        app_email = 0x7f12010e;
        app_name = 0x7f120110;
        asus_message = 0x7f12014b;
        audio_call_not_participant = 0x7f120150;
        audio_too_short = 0x7f120151;
        audio_upload_mb = 0x7f120153;
        auto_start_message = 0x7f120158;
        blocked_contacts_title = 0x7f12017f;
        blocked_me = 0x7f120180;
        broadcast = 0x7f1201ac;
        broadcast_created_success_info = 0x7f1201ae;
        call = 0x7f1201c1;
        // Assigned before call_notification_accept even though its id is one higher: 0x7f1201c5
        // against 0x7f1201c4.
        call_notification_decline = 0x7f1201c5;
        call_notification_accept = 0x7f1201c4;
        calling_10s = 0x7f1201cc;
        chat_text = 0x7f12025d;
        chats = 0x7f12025f;
        clear_call_log_message = 0x7f120273;
        clear_conversation_alert = 0x7f120275;
        clear_conversation_message = 0x7f120276;
        clear_single_call_log_message = 0x7f120277;
        conference = 0x7f1202ce;
        connection_lost = 0x7f1202dc;
        contact_permission = 0x7f1202e3;
        contacts = 0x7f1202e5;
        data_usage_settings = 0x7f120330;
        default_busy_status = 0x7f12033f;
        default_status = 0x7f120345;
        delete_conversation_alert = 0x7f120358;
        delete_media_from_gallery = 0x7f12035c;
        delete_status = 0x7f120367;
        delivered_content_description = 0x7f12036b;
        deny = 0x7f12036d;
        empty_conversation = 0x7f1203cc;
        error_download_failed = 0x7f120439;
        // Assigned ahead of error_google_map_not_installed, whose id is lower (0x7f120440 against
        // 0x7f12044e). As elsewhere in this block, the order does not matter.
        error_occured = 0x7f12044e;
        error_google_map_not_installed = 0x7f120440;
        error_location_selection = 0x7f120447;
        error_no_mobile_nos = 0x7f12044a;
        error_no_sim = 0x7f12044c;
        error_otp_verification = 0x7f120451;
        error_select_atleast_one = 0x7f120459;
        error_status_not_empty = 0x7f12045a;
        force_update_action = 0x7f120539;
        group_created = 0x7f1205da;
        group_created_success_info = 0x7f1205db;
        groups = 0x7f1205ef;
        htc_message = 0x7f12062a;
        incoming = 0x7f12063d;
        incoming_audio_call = 0x7f12063e;
        // incoming_video_call (0x640) is assigned before incoming_conference_call (0x63f). Because
        // the assignments are independent, this order has no effect.
        incoming_video_call = 0x7f120640;
        incoming_conference_call = 0x7f12063f;
        invite = 0x7f12065e;
        leave_group = 0x7f1206b6;
        logout_dialog_msg = 0x7f1206e4;
        maximum_user_forward_validation = 0x7f12070c;
        meetings = 0x7f120743;
        member = 0x7f120744;
        members = 0x7f120746;
        message = 0x7f120756;
        message_call_cofirm = 0x7f120757;
        minutes_seconds = 0x7f120766;
        msg_add_busy_status = 0x7f120781;
        msg_add_new_status = 0x7f120782;
        msg_add_two_scontacts = 0x7f120783;
        msg_chat_msg_deleted = 0x7f120795;
        msg_clear = 0x7f120796;
        msg_clear_all = 0x7f120797;
        msg_contact_blocked = 0x7f120798;
        msg_delete_chat_single_conversation = 0x7f12079c;
        // The multiple-conversation id 0x7f12079b is one lower than the single-conversation id
        // 0x7f12079c, because "multiple" sorts before "single". The assignment order here is the
        // reverse.
        msg_delete_chat_multiple_conversation = 0x7f12079b;
        msg_disable_busy_status = 0x7f12079d;
        msg_empty_password = 0x7f12079e;
        msg_enter_mail = 0x7f12079f;
        // msg_enter_valid_mobile (0x7a4) is assigned before msg_enter_valid_mail (0x7a3), the
        // reverse of their value order; mail sorts first because 'a' < 'o'.
        msg_enter_valid_mobile = 0x7f1207a4;
        msg_enter_valid_mail = 0x7f1207a3;
        msg_except_starred = 0x7f1207a5;
        msg_group_msg = 0x7f1207a8;
        msg_info = 0x7f1207aa;
        msg_loading = 0x7f1207ad;
        msg_max_file_share = 0x7f1207b0;
        msg_maximum_audio_record = 0x7f1207b1;
        msg_no_block_contact = 0x7f1207b5;
        msg_no_broadcast_participant = 0x7f1207b6;
        msg_no_chats = 0x7f1207b7;
        msg_no_internet = 0x7f1207b9;
        // This group of msg_are_you_sure_ assignments (0x7f120786 to 0x7f120792) comes after
        // msg_no_internet (0x7f1207b9) in the block, although its ids are lower.
        msg_are_you_sure_delete = 0x7f120786;
        msg_are_you_sure_delete_broadcast = 0x7f120787;
        msg_are_you_sure_exit = 0x7f12078a;
        msg_are_you_sure_make_admin = 0x7f12078b;
        msg_are_you_sure_remove = 0x7f12078c;
        msg_are_you_sure_remove_admin = 0x7f12078d;
        msg_are_you_sure_remove_group_photo = 0x7f12078e;
        msg_are_you_sure_you_want_to_clear = 0x7f12078f;
        msg_are_you_sure_you_want_to_forward = 0x7f120791;
        msg_are_you_sure_you_want_to_remove_photo = 0x7f120792;
        msg_are_you_sure_delete_message = 0x7f120788;
        msg_are_you_sure_delete_messages = 0x7f120789;
        msg_no_for_admin_user = 0x7f1207b8;
        // msg_no_update (0x7bb) is assigned before msg_no_results (0x7ba), the reverse of 'r' <
        // 'u'.
        msg_no_update = 0x7f1207bb;
        msg_no_results = 0x7f1207ba;
        msg_ongoing_call_alert = 0x7f1207bd;
        msg_profile_image_removed = 0x7f1207be;
        msg_profile_updated = 0x7f1207bf;
        msg_search_not_found = 0x7f1207c4;
        msg_status_delete = 0x7f1207c7;
        msg_tap_select = 0x7f1207c9;
        msg_telephony_call_alert = 0x7f1207ca;
        msg_typing = 0x7f1207cb;
        msg_unblock = 0x7f1207cc;
        msg_unblockAttachment = 0x7f1207cd;
        // Assigned before msg_unblockAudioCall, though its id is one higher (0x7f1207cf against
        // 0x7f1207ce). "AudioCall" sorts before "AudioMessage", which fixes the ids.
        msg_unblockAudioMessage = 0x7f1207cf;
        msg_unblockAudioCall = 0x7f1207ce;
        msg_unblockVideoCall = 0x7f1207d0;
        msg_unblock_add_group = 0x7f1207d1;
        msg_user_blocked = 0x7f1207d2;
        msg_user_name_short = 0x7f1207d3;
        msg_user_unblocked = 0x7f1207d4;
        msg_web_password_changed = 0x7f1207d5;
        msg_you_can_share_up_to_five_people = 0x7f1207d6;
        mute = 0x7f1207fd;
        mute_notification = 0x7f1207fe;
        no_call_logs = 0x7f120825;
        no_message = 0x7f12083c;
        no_message_found = 0x7f12083d;
        no_message_read = 0x7f12083e;
        notification_alert = 0x7f120870;
        notification_not_working = 0x7f120873;
        notification_not_working_URL = 0x7f120874;
        notifications = 0x7f12087e;
        notify_broadcast_name_change = 0x7f120881;
        notify_broadcast_user_added = 0x7f120882;
        notify_broadcast_user_removed = 0x7f120883;
        ok = 0x7f1208aa;
        oneplus_message = 0x7f1208be;
        ongoing = 0x7f1208c0;
        participants = 0x7f1208f7;
        permission_audio_call_rationale = 0x7f12091f;
        permission_camera_storage_rationale = 0x7f120921;
        permission_contact_rationale = 0x7f120922;
        permission_deny = 0x7f120924;
        permission_record_audio_rationale = 0x7f120926;
        permission_storage_rationale = 0x7f120928;
        permission_telephony_call_rationale = 0x7f120929;
        permission_video_call_rationale = 0x7f12092a;
        pick_contact = 0x7f120937;
        please_enable = 0x7f120952;
        poor_network_connection = 0x7f1209b4;
        processing_video = 0x7f1209f6;
        profile = 0x7f1209fb;
        recalled_message_not_available = 0x7f120a8a;
        recent_chat = 0x7f120a8d;
        report_log = 0x7f120adb;
        seen_content_description = 0x7f120b47;
        selected_image = 0x7f120b90;
        selected_media = 0x7f120b91;
        settings = 0x7f120bc3;
        share_title = 0x7f120bc8;
        single_chat_receiver_recall = 0x7f120bd4;
        single_chat_sender_recall = 0x7f120bd5;
        starred_messages = 0x7f120c23;
        terms_and_privacy_policy = 0x7f120ca0;
        text_audio_wrong_extension = 0x7f120cbf;
        // text_wrong_extension (0xce5) is assigned here, between two ids that are far lower, 0xcbf
        // and 0xcc4. Its place in the block does not match its place among the values.
        text_wrong_extension = 0x7f120ce5;
        text_broadcast_name_empty = 0x7f120cc4;
        text_create_broadcast = 0x7f120cca;
        text_media_duration = 0x7f120cd2;
        text_media_duration_with_hour = 0x7f120cd3;
        text_media_not_available = 0x7f120cd4;
        text_msg_info = 0x7f120cd5;
        text_new_group_name = 0x7f120cd7;
        text_next = 0x7f120cd8;
        text_upload = 0x7f120ce2;
        text_user_location = 0x7f120ce3;
        title_app_name = 0x7f120d10;
        title_audio = 0x7f120d11;
        // title_calls (0x7f120d18) is assigned before title_call_no_one (0x7f120d16) and
        // title_call_no_two (0x7f120d17). In name order, "_" sorts before "s", so the two call_no_
        // names get the lower ids.
        title_calls = 0x7f120d18;
        title_call_no_one = 0x7f120d16;
        title_call_no_two = 0x7f120d17;
        title_chats = 0x7f120d1a;
        title_contacts = 0x7f120d20;
        title_file = 0x7f120d2c;
        title_image = 0x7f120d2f;
        title_invite_friend = 0x7f120d30;
        title_kb = 0x7f120d31;
        title_mb = 0x7f120d33;
        title_notification = 0x7f120d36;
        title_profile_photos = 0x7f120d39;
        title_received_media = 0x7f120d3c;
        title_select_folder = 0x7f120d3e;
        title_sent_media = 0x7f120d3f;
        title_set_busy_status = 0x7f120d40;
        title_status = 0x7f120d41;
        title_unknown = 0x7f120d47;
        title_video = 0x7f120d49;
        title_web_settings = 0x7f120d4b;
        txt_enter_valid_busy_status = 0x7f120d95;
        txt_enter_valid_name = 0x7f120d96;
        unmute = 0x7f120db4;
        verify_otp = 0x7f120ded;
        version_name = 0x7f120df0;
        video_call_not_participant = 0x7f120df7;
        video_upload_mb = 0x7f120dfd;
        // This is the assignment for the field declared first in the class on line 8. Its id,
        // 0x7f120e13, is near the top of the range, which fits its name rather than its place in
        // the declarations.
        warning = 0x7f120e13;
        // The three restriction-message ids are assigned in reverse value order: video 0x7f120e17,
        // camera 0x7f120e15, audio 0x7f120e14. warning_message (0x7f120e16) sits between camera
        // and video by name, and it is assigned last.
        warning_video_restriction_message = 0x7f120e17;
        warning_camera_restriction_message = 0x7f120e15;
        warning_audio_restriction_message = 0x7f120e14;
        warning_message = 0x7f120e16;
        // This is the last assignment in the block. When it has run, class initialization is
        // complete and every blank final holds its id.
        website_mirrorfly = 0x7f120e22;
    }
}
