/*
 * Re-exposes layout ids in this package: each of the 37 fields takes the value of the R.layout
 * field with the same name, and the class holds nothing else. The fields are assigned once, when
 * the class initializes, and no code here reads or changes them afterwards.
 */
package com.misarel;

/**
 * Layout resource ids the chat screens inflate by name.
 */
public final class LayoutIds {
    /**
     * To add a layout, declare a field whose name matches on both sides; a name that R.layout
     * lacks stops the class from compiling.
     */
    public static final int activity_audio_call = R.layout.activity_audio_call;
    public static final int activity_common_editor = R.layout.activity_common_editor;
    public static final int activity_contacts = R.layout.activity_contacts;
    public static final int activity_create_group = R.layout.activity_create_group;
    public static final int activity_dashboard = R.layout.activity_dashboard;
    public static final int activity_meeting = R.layout.activity_meeting;
    public static final int activity_new_group = R.layout.activity_new_group;
    public static final int activity_settings = R.layout.activity_settings;
    public static final int activity_singlechat_info = R.layout.activity_singlechat_info;
    public static final int activity_text_link_preview = R.layout.activity_text_link_preview;
    public static final int activity_translation_image = R.layout.activity_translation_image;
    public static final int activity_user_profile_image = R.layout.activity_user_profile_image;
    public static final int activity_user_status = R.layout.activity_user_status;
    public static final int activity_web_settings = R.layout.activity_web_settings;
    public static final int fragment_contacts = R.layout.fragment_contacts;
    public static final int fragment_files_dialog = R.layout.fragment_files_dialog;
    public static final int fragment_notifications = R.layout.fragment_notifications;
    /**
     * The list_starred_ layouts come in pairs by name suffix, received and sent, for audio,
     * contact and file. The row_starred_ group does the same with receiver and sender for image,
     * location, text and video. Each member of a pair is a separate id.
     */
    public static final int list_starred_audio_received_item = R.layout.list_starred_audio_received_item;
    public static final int list_starred_audio_sent_item = R.layout.list_starred_audio_sent_item;
    public static final int list_starred_contact_received_item = R.layout.list_starred_contact_received_item;
    public static final int list_starred_contact_sent_item = R.layout.list_starred_contact_sent_item;
    public static final int list_starred_file_received_item = R.layout.list_starred_file_received_item;
    public static final int list_starred_file_sent_item = R.layout.list_starred_file_sent_item;
    public static final int progress_dialog_video = R.layout.progress_dialog_video;
    public static final int row_chat_notification_item = R.layout.row_chat_notification_item;
    public static final int row_contact_item = R.layout.row_contact_item;
    public static final int row_files_item = R.layout.row_files_item;
    public static final int row_starred_img_receiver_item = R.layout.row_starred_img_receiver_item;
    public static final int row_starred_img_sender_item = R.layout.row_starred_img_sender_item;
    public static final int row_starred_location_receiver_item = R.layout.row_starred_location_receiver_item;
    public static final int row_starred_location_sender_item = R.layout.row_starred_location_sender_item;
    public static final int row_starred_txt_receiver_item = R.layout.row_starred_txt_receiver_item;
    public static final int row_starred_txt_sender_item = R.layout.row_starred_txt_sender_item;
    public static final int row_starred_video_receiver_item = R.layout.row_starred_video_receiver_item;
    public static final int row_starred_video_sender_item = R.layout.row_starred_video_sender_item;
    /**
     * share_contacts_row_item and user_profile_popup follow the same pattern as the rest: one
     * field, one same-named R.layout value, and no other logic.
     */
    public static final int share_contacts_row_item = R.layout.share_contacts_row_item;
    public static final int user_profile_popup = R.layout.user_profile_popup;

    /**
     * The private constructor is the only one, so no instance can be made and every use goes
     * through the static fields.
     */
    private LayoutIds() {
    }
}
