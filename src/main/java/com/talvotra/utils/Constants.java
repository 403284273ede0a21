/*
 * Holds the application's shared constant values: relative REST endpoint paths, JSON response
 * field names, intent extra and preference keys, message-status and media-state codes, and Android
 * request and permission codes. Most are literals, but the preference keys built from PACKAGE_NAME
 * and NOTIFICATION_CHANNEL_ID call MisaRelApplication.requireApplication() while the class
 * initializes. The class must therefore first be used only when that call can succeed. The static
 * methods read the API base URLs from string resources, and the XMPP domain, host and port from
 * SharedPreferenceManager.instance. Group addresses are built under a "mix." subdomain of the
 * stored domain.
 */
package com.talvotra.utils;

import android.content.Context;
import android.net.Uri;

import com.talvotra.MisaRelApplication;
import com.talvotra.StringResourceIds;

public class Constants {

    public static final String TITLE_MESSAGE = "Messages";

    /**
     * Empty string
     */
    public static final String EMPTY_STRING = "";

    /**
     * logout ENDPOINT
     */
    public static final String LOGOUT_ENDPOINT = "logout";

    /**
     * Named small counts used in place of bare 0, 1 and 2 literals in comparisons and indexes
     * elsewhere.
     */
    public static final int COUNT_ZERO = 0;
    public static final int COUNT_ONE = 1;
    public static final int COUNT_TWO = 2;
    /**
     * Bytes per kilobyte, so a size of 2048 bytes divided by ONE_KB gives 2, and dividing twice
     * gives megabytes.
     */
    public static final int ONE_KB = 1024;
    /**
     * Milliseconds in a second, typed long so that products such as 60 * ONE_SECOND stay in long
     * arithmetic and give 60000 ms.
     */
    public static final long ONE_SECOND = 1000L;
    /**
     * Vibration lengths in milliseconds: 250 for a short pulse, 500 for the default.
     * DEFAULT_VIBRATE has package access, so only code in com.talvotra.utils can read it.
     */
    public static final long SHORT_VIBRATE = 250L;
    static final long DEFAULT_VIBRATE = 500L;
    /**
     * Tag for the log to identify the log from this application.
     */
    public static final String TAG = "Chat Messenger";

    /**
     * Max count of the Group Name
     */
    public static final int MAX_GROUP_NAME_COUNT = 25;

    public static final String MAX_UPLOAD_SIZE = "";

    /**
     * End Point for Obtaining the OTP
     */
    public static final String GET_OTP_END_POINT = "requestotp";

    /**
     * Plain English message text rather than a string resource, so Android's locale-based resource
     * lookup does not translate it.
     */
    public static final String ERROR_DOMAIN = "You are logged in with wrong domain, kindly login with vendor.example";

    public static final String ERROR_SERVER = "Server error, kindly try again later";

    /**
     * Response for OTP
     */
    public static final String OTP = "otp";

    /**
     * Response for Firebase Token
     */
    public static final String GCM_REG_ID = "deviceToken";

    /**
     * Response field for status
     */
    public static final String RESPONSE_PARAMETER_STATUS = "status";

    /**
     * Http status code for success
     */
    public static final String STATUS_CODE_SUCCESS = "200";

    /**
     * Http status code for internal server error
     */
    public static final String STATUS_INTERNAL_SERVER_ERROR = "500";

    /**
     * Response field for data
     */
    public static final String RESPONSE_PARAMETER_DATA = "data";

    /**
     * Http status code for token error
     */
    public static final String STATUS_CODE_SECURITY_TOKEN_ERROR = "401";

    /**
     * Authorization header key
     */
    public static final String AUTHORIZATION_HEADER_KEY = "Authorization";

    /**
     * Format pattern for the value sent under AUTHORIZATION_HEADER_KEY:
     * String.format(AUTHORIZATION_HEADER_PREFIX, token) with token "abc" yields "Bearer abc".
     */
    public static final String AUTHORIZATION_HEADER_PREFIX = "Bearer %s";
    public static final String IS_LOGOUT = "is_logout";
    public static final Integer COLOUR_CODE = 0;

    /**
     * Defines the content Uri
     */
    public static final Uri CONTENT_URI = Uri.parse("content://eu.janmuller.android.simplecropimage.contus-fly/");

    public static final String IS_BLOCKED = "is_blocked";


    /**
     * Mobile Number Key Parameter
     */
    public static final String MOBILE_NO = "mobileNumber";
    public static final String BLOCKED_ME = "BlockedMe";
    public static final String IF_BLOCKED_ME = "ifBlockedMe";
    public static final String O = "o";

    public static final String EXCEPTION_LIST = "exception_list";

    /**
     * Mobile Name parameter
     */
    public static final String MOBILE_NAME = "mobile_name";

    /**
     * Show the progress while API
     */
    public static final String PROGRESS_PERCENTAGE = "progress_percentage";

    /**
     * File holder for the updated file
     */
    public static final String FILETOKEN = "fileToken";

    /**
     * Response for URL parameter
     */
    static final String RESPONSE_PARAMETER_URL = "fileToken";

    /**
     * The trailing slash lets a further path segment be appended directly, so "media/" + "123"
     * forms "media/123" without adding a separator.
     */
    public static final String FILE_UPLOAD_ENDPOINT = "media/";

    /**
     * End Point for sending chat messages between the devices
     */
    public static final String MESSAGE_DELIVERY_ENDPOINT = "users/delivered";

    /**
     * End Point for obtaining the call logs
     */
    public static final String CALLS_ENDPOINT = "users/callLogs";

    /**
     * End Point for making a chat buddy
     */
    public static final String MAKE_CHAT_BUDDY = "client/makechatbuddy";


    /**
     * End Point for obtaining the configuration
     */
    public static final String SETTINGS_END_POINT = "users/config";

    /**
     * End Point for Refreshing the token
     */
    public static final String REFRESH_TOKEN_ENDPOINT = "login";


    /**
     * End Point for send complete info
     */
    public static final String INFO_END_POINT = "register/info";

    /**
     * End Point for Updating the FCM Token in the Server
     */
    public static final String FIREBASE_TOKEN_ENDPOINT = "users/device";

    /**
     * End Point for Verifying the FCM Token
     */
    public static final String VERIFY_TOKEN_END_POINT = "verifyfcm";

    /**
     * Get vCards of group participants
     */
    public static final String GET_VCARDS = "users/vcard";

    /**
     * Call-related endpoints are relative paths with no leading slash, like the other endpoint
     * constants here, and are meant to be joined to a base address.
     */
    public static final String CARBON_CALLS_ENDPOINT = "users/calls/carbon";

    public static final String MEDIA_CALLS_ENDPOINT = "users/calls/mediacall";

    public static final String VALIDATE_CALL = "users/calls/validatecall";

    public static final String NOTIFICATION_ACTIVITY = "";

    /**
     * Preference keys under which the XMPP domain, host and port are stored. getDomain,
     * getChatDomain, getChatPort, getGroupHost and getGroupJid read them, so renaming a key breaks
     * values already saved under the old name.
     */
    public static final String XMPP_DOMAIN = "xmppDomain";

    public static final String XMPP_HOST = "xmppHost";

    /**
     * The port is stored and returned as a String, so callers parse it themselves before using it
     * as a number.
     */
    public static final String XMPP_PORT = "xmppPort";

    /**
     * Web User Token
     */
    public static final String WEB_USER_TOKEN = "web_user_token";

    /**
     * Access key for Amazon
     */
    static final String ACCESS_KEY = "access_key";

    /**
     * Secret Key for Amazon
     */
    static final String AMAZON_SECRET_KEY = "secret_key";
    public static final String INFO = "info";
    /**
     * Bucket name
     */
    static final String BUCKET_NAME = "bucket_name";
    /**
     * Bucket Region
     */
    public static final String BUCKET_REGION = "bucket_region";
    /**
     * Android package id of the Google Maps app, usable with Intent.setPackage to send a location
     * intent to that app.
     */
    public static final String GOOGLE_MAP_PACKAGE_NAME = "com.google.android.apps.maps";
    /**
     * Two-letter ISO 3166 country code used as a fallback region.
     */
    static final String DEFAULT_COUNTRY_CODE = "IN";

    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String QUICK_SHARE = "QUICK_SHARE";
    public static final boolean CHAT_FROM_SENDER = true;
    public static final String DATA = "data";
    public static final String IS_IMAGE = "is_image";
    public static final String CHAT_MESSAGE = "chatmessage";
    public static final String TEXT_COUNT = "text_count";
    public static final String INVITE_LIST = "invite_list";
    static final String MAIL_SUBJECT = "Invite to Connect ChatMessenger";
    public static final String CONTUS_FLY_SITE = "http://www.company.example/messaging-solutions.php";
    public static final String ERR_SELECT_CONTACT = "You are not able to select any contact";
    public static final String SENT_FROM = "sent_from";
    public static final String MESSAGE_CONTENT = "message_content";
    public static final String MESSAGE_FAVOURITE = "message_favourite";
    public static final String MESSAGE_TIME = "message_time";
    public static final String REPLY_MESSAGE_ID = "reply_message_id";
    public static final String MESSAGES_TO_DELETE = "messages_to_delete";
    public static final String DELETE_TYPE = "delete_type";
    public static final String USER_BUSY = "user_busy";
    public static final String CREATE_BROADCAST = "create_broadcast";
    public static final String CREATE_GROUP = "create_group";
    public static final String USER_LIST = "user_list";

    public static final String TODAY = "Today";
    public static final String YESTERDAY = "Yesterday";
    public static final String YESTERDAY_UPPER = "YESTERDAY";
    public static final String DESCRIPTION = "description";
    public static final String CONNECTING = "Connecting";
    public static final String GONE = "Gone";
    public static final String ONLINE = "Online";
    public static final String RESOURCE = "resource";
    public static final String IS_BROADCAST = "is_broadcast";
    public static final int TYPE_ABOUT_US = 2;
    public static final String TYPE = "type";
    public static final String CHAT_NAME = "text_chat_name";
    public static final String IS_LIVE_USER = "is_live_user";
    public static final String MESSAGE = "message";

    public static final int GALLERY_PERMISSION_CODE = 222;
    public static final int TYPE_NOTIFICATION = 3;
    public static final String UPLOAD_HYPERLOG = "fileupload/logfile";
    public static final String CALL_TYPE = "call_type";
    public static final boolean IS_MOBILE_LOGIN = true;
    public static final String GOOGLE_TOKEN = "google_token";
    public static final String GOOGLE_TRANSLATE_KEY = "google_translate";
    public static final String ROSTER_JID = "roster_jid";
    public static final String  GOOGLE_TRANSLATION_CHECKED = "TranslateLanguageChecked";
    public static final String  GOOGLE_TRANSLATION_LANGUAGE_CODE = "LanguageCode";
    public static final String GOOGLE_LANGUAGE_NAME = "LanguageName";
    public static final String GOOGLE_TRANSLATION_CHECKED_IN_FIRST_TIME = "TranslatedLanguageCheckedInFirstTime";
    public static final String API_MOBILE_NAME = "mobileName";

    /**
     * Request codes come back in onActivityResult and onRequestPermissionsResult and are matched
     * there. Codes handled by the same screen must therefore differ from one another.
     */
    public static final int ACTIVITY_REQ_CODE = 111;
    public static final String REPLY_MESSAGE_USER = "reply_message_user";
    public static final String MESSAGE_ID = "messageId";
    public static final String MESSAGE_TO = "messageTo";
    public static final String MESSAGE_FROM = "messageFrom";
    static final String RESOURCE_NME = "Mobile";
    public static final String XMPP_RESOURCE = "com.misarel.xmpp.resource";
    /**
     * Message type specifies location
     */
    public static final String MSG_TYPE_LOCATION = "location";
    /**
     * Message type specified video
     */
    public static final String MSG_TYPE_VIDEO = "video";
    /**
     * Message type specifies audio
     */
    public static final String MSG_TYPE_AUDIO = "audio";
    /**
     * Message type specifies Notification
     */
    public static final String MSG_TYPE_NOTIFICATION = "notification";
    /**
     * XMPP Domain or Host Name
     */
    public static final String DOMAIN_NAME = "@vendor.example";
    /**
     * XMPP Domain or Host Name
     */
    public static final String SIGNAL_SERVER_DOMAIN = "signalServerDomain";
    /**
     * Turn and stun servers
     */
    public static final String TURNS = "turns";
    public static final String STUNS = "stuns";
    public static final String DEVICE_WIDTH = "DEVICE_WIDTH";
    public static final String CHAT_TYPE = "chat_type";
    static final String INFO_COPY_TEXT_SUCCESS = "Text copied successfully to the clipboard";
    public static final String CREATE_CONFERENCE = "create_conference";
    public static final String FROM_SPLASH = "from_splash";
    public static final String USER_JID = "user_jid";
    public static final String ROOM_ID = "room_id";
    public static final String STAR = "star";
    public static final String SHARE = "share";
    public static final String UNSTAR = "unstar";
    public static final String COPY = "copy";
    public static final String MEDIA_CALL = "mediacall";
    public static final String FORWARD = "forward";
    public static final String DELETE = "delete";
    public static final String TYPE_CALL = "call";
    public static final String RECALL = "recall";
    public static final String FILE_PATH = "file_path";
    public static final String ADD_FROM_INFO = "add_info_info";
    public static final String PROFILE = "profile";
    public static final String WEB_SECRET_KEY = "web_password";
    public static final String CHAT_TYPE_CHAT = "chat";
    public static final String FROM_FORWARD = "from_forward";
    /**
     * The query string fixes page=1, so this path always requests the first page of the call log.
     */
    public static final String GET_CALL_LOG = "callLog/getCallLog?page=1";
    public static final String MISSED_CALL_COUNT = "missed_call_count";
    public static final String HAS_MORE = "has_more";
    public static final String DELETE_CALL_LOG_ENDPOINT = "callLog/deleteCallLog";
    public static final String ADD_CALL_LOGS = "callLog/addCallLog";
    public static final String UPDATE_CALL_LOG = "callLog/updateCallLog";
    public static final int PICK_CONTACT_REQ_CODE = 123;
    public static final String RECALL_TIME = "recallTime";
    public static final String PRIVATE_TIME = "privateTime";
    /**
     * Contacts Sync End Point
     */
    public static final String NEW_CONTACT_SYNC_ENDPOINT = "contacts/syncContactsNew";
    public static final String DIAL_CODE = "dialCode";
    public static final String HINT = "hint";
    public static final String COUNTRY_NAME = "countryName";
    public static final String POSITION = "Position";
    public static final String COUNTRY = "country";
    public static final String COUNTRY_CODE = "countryCode";
    public static final int MAX_NAME_COUNT = 30;
    /**
     * Evaluated once, during class initialization: package "com.example.app" gives
     * "com.example.app.", and NOTIFICATION_SOUND becomes "com.example.app.notification_sound".
     * Java rejects a simple-name forward reference in a static initializer, so this field must
     * stay declared above every key that prepends it.
     */
    private static final String PACKAGE_NAME = MisaRelApplication.requireApplication().getPackageName() + ".";
    /**
     * Prefixing with the package name keeps these setting keys distinct from the shorter
     * unprefixed keys in this class. MUTE_NOTIFICATION and MUTE_NOTIFY, for example, both end in
     * "mute_notification" but are different strings.
     */
    public static final String NOTIFICATION_SOUND = PACKAGE_NAME + "notification_sound";
    public static final String HIDE_LAST_SEEN = PACKAGE_NAME + "hide_last_seen";
    public static final String BUSY_STATUS = PACKAGE_NAME + "busy_status";
    public static final String MEDIA_AUTO_DOWNLOAD = PACKAGE_NAME + "media_auto_download";
    public static final String CONNECTION_TYPE_MOBILE = PACKAGE_NAME + "connection_type_mobile";
    public static final String CONNECTION_TYPE_WIFI = PACKAGE_NAME + "connection_type_wifi";
    public static final String NOTIFICATION_POPUP = PACKAGE_NAME + "notification_popup";
    public static final String VIBRATION = PACKAGE_NAME + "vibration";
    public static final String MUTE_NOTIFICATION = PACKAGE_NAME + "mute_notification";
    /**
     * Only the key is built here; the regional endpoint value itself is stored and read under this
     * key elsewhere.
     */
    static final String AMAZON_WEB_SERVICE_REGIONAL_ENDPOINT = PACKAGE_NAME
            + "amazon_web_service_regional_endpoint";
    public static final String KEY_CHANGE_FLAG = PACKAGE_NAME + "change.flag";
    public static final String VIDEO_LIMIT = "videoLimit";
    public static final String AUDIO_LIMIT = "audioLimit";
    public static final String SEEN_UPDATED = "Seenupdated";
    public static final String SELECTED_VIDEO = "selected_video";
    public static final String SELECTED_VIDEO_CAPTION = "selected_video_caption";
    public static final String PROFILE_IMAGE = "profile_image";
    public static final String TITLE = "title";
    public static final String MSG_TYPE_IMAGE = "image";
    public static final String MSG_TYPE_VIDEO_CALL_INFO = "videocall";
    public static final String MSG_TYPE_AUDIO_CALL_INFO = "audiocall";
    public static final String PROFILE_NAME = "profile_name";
    public static final String IMAGE = "image";
    public static final String DEVICE_TYPE = "deviceType";
    public static final String DEVICE_OS = "deviceOs";
    public static final String DEVICE_MODEL = "deviceModel";
    public static final String APP_VERSION = "appVersion";
    /**
     * Media transfer states share one int range with MEDIA_NOT_UPLOADED, MEDIA_UPLOADING,
     * MEDIA_UPLOADED and MEDIA_NOT_DOWNLOADED. The values are 0 not uploaded, 1 uploading, 2
     * uploaded, 3 downloading, 4 downloaded and 5 not downloaded. Because all six differ, a single
     * field can hold either an upload or a download state.
     */
    public static final int MEDIA_DOWNLOADING = 3;
    public static final int MEDIA_DOWNLOADED = 4;
    public static final String MSG_TYPE_CONTACT = "contact";
    public static final String MSG_TYPE_AUTO_TEXT = "auto_text";
    public static final String MSG_TYPE_FILE = "file";
    public static final String MEDIA_URL = "url";
    /**
     * One-letter message status codes, compared with String.equals. The four values are distinct,
     * so a status holds exactly one of acknowledged, sent, delivered or seen.
     */
    public static final String MSG_ACK = "A";
    public static final String MSG_SENT = "N";
    public static final String MSG_DELIVERED = "D";
    public static final String MSG_SEEN = "S";
    public static final String MSG_TYPE_TEXT = "text";
    public static final String SECRET_KEY = "password";
    public static final String USERNAME = "username";
    public static final String EMAIL = "email";
    public static final int TYPE_USER_BUSY_STATUS = 4;
    public static final String USER_BUSY_STATUS = "user_busy_status";
    public static final String PRESENCE_CHANGED = "presence_changed";
    public static final String GROUP_PROFILE = "group_profile";
    public static final String GROUP_VCARD = "group_vcard";
    public static final String AUTH_TOKEN = "authToken";
    public static final int NOTIFICATION_ID = 123;
    /**
     * Built from its own requireApplication() call rather than from PACKAGE_NAME, but the result
     * is the same package-plus-dot prefix: "com.example.app.notification". Android uses it as a
     * notification channel id, so changing it creates a different channel on devices that already
     * have the old one.
     */
    static final String NOTIFICATION_CHANNEL_ID = MisaRelApplication.requireApplication().getPackageName() + ".notification";
    /**
     * Defines the application name
     */
    static final String APPLICATION_NAME = "Chat_Messenger";
    //MimeType for all Files
    public static final String MIME_TYPE_FILE = "application/*";
    /**
     * Defines the resource path for the sent messages
     */
    public static final String MSG_SENT_PATH = "Sent";
    /**
     * Defines the resource path for the received messages
     */
    static final String MSG_RECEIVED_PATH = "Received";
    public static final String IS_UPLOAD_SUCCESS = "is_upload_success";
    /**
     * Charset name in the form taken by String.getBytes and URLEncoder.encode.
     */
    static final String UTF = "UTF-8";
    static final String VIDEO = "video";
    //Group Name
    public static final int GROUP_NAME_UPDATE = 2;
    public static final String GROUP_NAME = "group_name";
    public static final String GROUP_ID = "group_id";
    public static final String GROUP_CREATING_ID = "group_creating";
    public static final String GROUP_CALL = "group_call";
    //Camera
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo";
    public static final String IS_MUTE = "is_mute";
    static final String YOU_ARE = "You are";
    public static final String ARG_STATUS = "Status";
    public static final String IS_FIRST_LOGIN = "is_first";
    public static final String PRESENCE_AVAILABLE = "presence_available";
    static final String NOTIFICATION_SETTING = "notification_setting";
    //Media upload & Download current status
    public static final int MEDIA_UPLOADING = 1;
    public static final int MEDIA_UPLOADED = 2;
    public static final int MEDIA_NOT_DOWNLOADED = 5;
    public static final String MUTE_NOTIFY = "mute_notification";
    public static final String UN_MUTE_NOTIFY = "unmute_notification";
    public static final String MUTE_UPDATE_CALLBACK = "mute_update_callback";
    static final String IS_FROM_NOTIFICATION = "is_from_notification";
    static final String MUTE_ALL_CONVERSATION = "mute_all";
    public static final int MAX_TEXT_COUNT = 139;
    /**
     * Zero is the "not uploaded" state, so an int field left at its default of 0 reads as not
     * uploaded.
     */
    public static final int MEDIA_NOT_UPLOADED = 0;
    public static final String AUDIO_LOCAL_PATH = "Audio";
    public static final String VIDEO_LOCAL_PATH = "Video";
    public static final String IMAGE_LOCAL_PATH = "Image";
    public static final String FILE_LOCAL_PATH = "File";
    public static final String ACTION_REMOVE = "admin_remove_action";
    public static final String ACTION_EXIT = "admin_exit_group";
    public static final int EDIT_REQ_CODE = 112;
    public static final String FRAGMENT_TYPE = "fragment_type";
    public static final String RESPONSE = "response";
    public static final String ERROR = "error";
    public static final String TYPE_NORMAL = "normal";
    /**
     * Search result section labels, compared as plain strings; TYPE_SEARCH_CONTACT and
     * TYPE_SEARCH_MESSAGE are capitalised, unlike most keys here.
     */
    public static final String TYPE_SEARCH_CONTACT = "Contact";
    public static final String TYPE_SEARCH_MESSAGE = "Message";
    public static final String TYPE_SEARCH_RECENT = "Chats";
    public static final String ACCOUNT_TYPE = "Account_type";
    public static final String ADMIN_USER = "adminUser";
    public static final String ANDROID = "android";
    public static final String COMPOSING = "Composing";
    public static final String CONTACT_SEARCH = "users/search";
    public static final String CONTACT_SYNC_ENDPOINT = "contacts/";
    public static final String DELETE_MEDIA_FROM_PHONE = "delete_media_from_phone";
    public static final String DOMAIN = "domain";
    public static final String FILE_PATHS = "filePath";
    public static final String GET_USERS_LITS = "client/userlist";
    public static final String IS_CARBON_DELIVERY_RECEIPT = "carbon";
    public static final String LAST_SEEN = "lastseen";
    public static final String LOGIN_MODE = "mailLogin";
    public static final String LOGOUT_PIN = "logOutPin";
    public static final String MESSAGE_TITLE = "title";
    static final String MIME_TYPE_AUDIO = "audio/*";
    public static final String MIME_TYPE_IMAGE = "image/*";
    public static final String MIME_TYPE_VIDEO = "video/*";
    public static final String NETWORK_CONNECTION_ERROR = "Please check your network connection and try again later";
    public static final String NOTIFICATION_NOT_WORKING_URL = "notificationHelpUrl";
    public static final String PARTICIPANT_JID = "participant_jid";
    public static final String PARTICIPANT_LIST = "participant_list";
    public static final String PARTICIPANT_NICK_NAME = "participant_nick_name";
    public static final String PIN_EXPIRE_BIOMETRIC = "pin_expired_biometric";
    public static final String REGISTER_END_POINT = "register";
    public static final String SELECTED_IMAGE = "selected_image";
    public static final String SELECTED_IMAGES = "selected_images";
    public static final String TO_JID = "to_jid";
    public static final String USER = "user/getpassword";
    public static final String USER_STATUS = "user_status";
    public static final String YOU = "You";
    public static String AVCALLS = "avcalls";
    //Request and permission codes
    public static final int ALL_PERMISSIONS_CODE = 239;
    public static final int CALL_PHONE_PERMISSION_CODE = 2;
    public static final int CAMERA_PERMISSION_CODE = 236;
    static final int CONTACT_REQ_CODE = 114;
    public static final int COUNTRY_REQUEST_CODE = 118;
    public static final int LOCATION_PERMISSION_CODE = 234;
    public static final int PICK_FILE = 4;
    public static final int READ_CONTACTS_PERMISSION_CODE = 238;
    public static final int RECORD_AUDIO_CODE = 237;
    public static final int ROSTER = 1;
    public static final int SELECT_CONTACT_REQ_CODE = 124;
    public static final int SELECT_IMAGE_REQ_CODE = 125;
    public static final int SELECT_MAP_REQ_CODE = 118;
    public static final int STORAGE_PERMISSION_CODE = 233;
    public static final int STORAGE_PERMISSION_CODE_FOR_LOG = 3197;
    public static final int TAKE_VIDEO = 3;
    public static final int VIDEO_CALL_PERMISSION_CODE = 235;

    /**
     * Throws even when the constructor is reached by reflection, so no Constants instance ever
     * exists and all members are used statically.
     */
    private Constants() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Method used to get the base url of the application.
     */
    public static String getBaseUrl(Context context) {
        // Reads the string resource api_domain through the given context, so the result follows
        // the resource configuration; the context must not be null.
        return context.getString(StringResourceIds.api_domain);
    }

    /**
     * Method used to get the fittr base url of the application.
     */
    public static String getFittrBaseUrl(Context context) {
        // Same lookup as getBaseUrl, but from the separate fittr_api_domain resource, giving a
        // second independent base address.
        return context.getString(StringResourceIds.fittr_api_domain);
    }

    /**
     * Method used to get the domain of the application.
     */
    public static String getDomain(Context context) {
        // The context argument is not used; the domain comes from the XMPP_DOMAIN preference, read
        // fresh on each call. Its value before anything is stored depends on
        // SharedPreferenceManager's default for a missing key.
        return (SharedPreferenceManager.instance.getStringFromPreference(Constants.XMPP_DOMAIN));
    }

    /**
     * Method used to get the chat host of the application.
     */
    public static String getChatDomain(Context context) {
        // Returns the stored XMPP_HOST preference as is, with no validation or fallback here.
        return (SharedPreferenceManager.instance.getStringFromPreference(Constants.XMPP_HOST));
    }

    /**
     * Method used to get the chat port of the application.
     */
    public static String getChatPort(Context context) {
        // Returns the stored XMPP_PORT preference as a string, read fresh on each call.
        return (SharedPreferenceManager.instance.getStringFromPreference(Constants.XMPP_PORT));
    }

    /**
     * Method used to get the group host
     */
    public static String getGroupHost() {
        // Builds the group suffix from the stored domain on each call: domain "chat.example.com"
        // gives "@mix.chat.example.com". A domain changed in preferences is reflected on the very
        // next call.
        return "@" + "mix." + SharedPreferenceManager.instance.getStringFromPreference(XMPP_DOMAIN);
    }

    /**
     * Method used to get the group jid
     */
    public static String getGroupJid(final String groupJid) {
        return groupJid + "@" + "mix." + SharedPreferenceManager.instance.getStringFromPreference(XMPP_DOMAIN);
    }

    /**
     * Declared after the methods, but as a static final String literal it is a compile-time
     * constant and can be used from anywhere in the class.
     */
    public static final String REPLY = "reply";
}
