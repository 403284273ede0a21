/*
 * Republishes string resource ids from the generated R.string class as static int fields of one
 * holder class, so callers read an id through this class instead of R directly. Each field is
 * assigned once, when the class is initialised, from the R.string field of the same name, so both
 * hold the same id. The class keeps no other state and has only a private constructor.
 */
package com.misarel;

/**
 * String resource ids the chat screens read by name.
 */
public final class StringResources {
    /**
     * The value is only the int id that R.string assigns; it becomes text only through a Context
     * or Resources lookup, which resolves it for the current locale.
     */
    public static final int action_Ok = R.string.action_Ok;
    public static final int action_cancel = R.string.action_cancel;
    public static final int action_choose_gallery = R.string.action_choose_gallery;
    public static final int action_new_group = R.string.action_new_group;
    public static final int action_participants = R.string.action_participants;
    public static final int action_remove_photo = R.string.action_remove_photo;
    public static final int action_select_chat = R.string.action_select_chat;
    public static final int action_select_contact = R.string.action_select_contact;
    public static final int action_take_photo = R.string.action_take_photo;
    public static final int broadcast_created_success_info = R.string.broadcast_created_success_info;
    /**
     * Field names match the resource names exactly because each initialiser refers to R.string by
     * that same name; renaming a resource without updating this field breaks compilation here.
     */
    public static final int error_occured = R.string.error_occured;
    public static final int error_status_not_empty = R.string.error_status_not_empty;
    public static final int group_created_success_info = R.string.group_created_success_info;
    public static final int msg_add_two_scontacts = R.string.msg_add_two_scontacts;
    public static final int msg_group_msg = R.string.msg_group_msg;
    public static final int msg_no_internet = R.string.msg_no_internet;
    public static final int msg_user_name_short = R.string.msg_user_name_short;
    public static final int text_next = R.string.text_next;
    public static final int title_app_name = R.string.title_app_name;
    public static final int txt_enter_valid_busy_status = R.string.txt_enter_valid_busy_status;
    public static final int txt_enter_valid_name = R.string.txt_enter_valid_name;
    /**
     * This field and the acknowledge, delivered and seen ones below are content descriptions, the
     * text accessibility services announce for a view, not labels shown on screen.
     */
    public static final int NotAcknowledge_content_description = R.string.NotAcknowledge_content_description;
    public static final int acknowledge_content_description = R.string.acknowledge_content_description;
    public static final int action_contact = R.string.action_contact;
    public static final int action_delete = R.string.action_delete;
    public static final int action_location = R.string.action_location;
    public static final int chat_text = R.string.chat_text;
    public static final int delivered_content_description = R.string.delivered_content_description;
    public static final int error_google_map_not_installed = R.string.error_google_map_not_installed;
    public static final int invite = R.string.invite;
    public static final int message = R.string.message;
    /**
     * Singular and plural delete confirmations are separate ids here, so choosing between them by
     * selection count is left to the caller.
     */
    public static final int msg_are_you_sure_delete_message = R.string.msg_are_you_sure_delete_message;
    public static final int msg_are_you_sure_delete_messages = R.string.msg_are_you_sure_delete_messages;
    public static final int msg_contact_blocked = R.string.msg_contact_blocked;
    public static final int msg_empty_password = R.string.msg_empty_password;
    public static final int msg_ongoing_call_alert = R.string.msg_ongoing_call_alert;
    public static final int msg_search_not_found = R.string.msg_search_not_found;
    public static final int msg_telephony_call_alert = R.string.msg_telephony_call_alert;
    public static final int msg_web_password_changed = R.string.msg_web_password_changed;
    public static final int mute_notification = R.string.mute_notification;
    public static final int seen_content_description = R.string.seen_content_description;
    public static final int title_audio = R.string.title_audio;
    public static final int title_file = R.string.title_file;
    public static final int title_kb = R.string.title_kb;
    public static final int title_mb = R.string.title_mb;
    public static final int title_web_settings = R.string.title_web_settings;

    /**
     * Private and empty, so the class serves only as a namespace for the ids above and no code
     * outside it can create an instance.
     */
    private StringResources() {
    }
}
