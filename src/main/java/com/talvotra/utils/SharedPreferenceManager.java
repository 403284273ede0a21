package com.talvotra.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvotra.MisaRelApplication;

/**
 * This class provides shared preference manager methods to store and retrieve values from preference.
 */

public class SharedPreferenceManager {

    /**
     * This is computed when the class loads, so the application context must already exist before
     * this class is first used.
     */
    private static final String PACKAGE_NAME = MisaRelApplication.getAppContext().getPackageName() + ".";

    /**
     * Shared preference object
     */
    private SharedPreferences mPreferences;

    /**
     * Shared preference editor
     */
    private SharedPreferences.Editor mEditor;

    /**
     * Shared preference key for store login user password
     */
    public static final String SECRET_KEY = "password";
    /**
     * Shared preference key for store login user name
     */
    public static final String USERNAME = "username";
    /**
     * Shared preference key for alert date
     */
    public static final String ALERT_DATE = "alertDate";
    /**
     * Shared preference key constant for expiry date
     */
    public static final String EXPIRY_DATE = "expiryDate";
    /**
     * Shared preference key constant for last launch date
     */
    public static final String LAST_LAUNCH_DATE = "last_launch_date";
    /**
     * Shared preference key constant for reset pin
     */
    public static final String RESET_PIN = "reset_pin";
    /**
     * Shared preference key for calculate the time difference
     */
    public static final String TIME_OFFEST = "time_offset";

    /**
     * Shared preference key for calculate the time offset value
     */

    public static final String TIME_OFFSET_VALUE = "time_offset_value";

    /**
     * Shared preference key for checking whether the time offset is set
     */
    public static final String IS_TIME_OFFEST_SET = "time_offset_set";

    /**
     * Shared preference key for check whether it is first time screen or not
     */
    public static final String IS_FIRST = "is_first";
    /**
     * Shared preference key for check whether it is first time login or not
     */
    public static final String IS_FIRST_LOGIN = "is_first_login";
    /**
     * Shared preference key for biometric
     */
    public static final String BIOMETRIC = "Biometric";

    /**
     * This flag lives in the separate "fittr_tutorial_prefs" file, so clearAllPreference does not
     * reset it.
     */
    public static final String IS_NOTIFICATION_POPUP_SHOWN = "is_notification_popup_shown";
    /**
     * Shared preference key for change pin next
     */
    public static final String CHANGE_PIN_NEXT = "ChangePinNext";
    /**
     * Shared preference key constant for the app_session
     */
    public static final String APP_SESSION = "app_session";
    /**
     * Shared preference key constant for set the current timing
     */
    public static final String TIME_OFFSET_REQUEST_START = "time_offset_request_start";
    /**
     * Shared preference key constant for unread alert dialog is displaying
     */
    public static final String IS_DIALOG_SHOWING = "is_dialog_showing";
    /**
     * Shared preference key constant for chat supported function
     */
    public static final String CHAT_SUPPORTED_FUNCTION = "chat_supported_function";
    /**
     * Shared preference key for back press
     */
    public static final String BACKPRESS = "backpress";
    /**
     * Shared preference key for check the user pin
     */
    public static final String MY_PIN = "my_pin";
    /**
     * Shared preference key for check is the set pin
     */
    public static final String IS_SET_PIN = "isSetPin";
    /**
     * Shared preference key for check the set the pin timeout
     */
    public static final String PIN_TIMEOUT = "pinTimeOut";
    /**
     * Shared preference key for get the set pin expire days
     */
    public static final String PIN_EXPIRE_DAYS = "pinExpireDays";
    /**
     * Shared preference key for get the set the back press
     */
    public static final String BACK_PRESS = "back_press";
    /**
     * Shared preference key for get to manage the activity for result
     */
    public static final String START_ACTIVITY_FOR_RESULT = "start_activity_for_result";
    /**
     * Shared preference key for manage the biometric
     */
    public static final String SET_PIN_BEFORE_BIOMETRIC = "setPinBeforeBiometric";
    /**
     * Shared preference key constant for missed call count
     */
    public static final String MISSED_CALL_COUNT = "missed_call_count";

    public static final String IS_PROFILE_LOGGED = "is_profile_logged";
    /**
     * "firebase_token" is a different key from FIREBASE_TOKEN ("firebase_token_key"). Only this
     * one is kept across clearAllPreference.
     */
    public static final String FIRE_BASE_TOKEN = "firebase_token";

    public static final String NO_NEED_TO_MANUALLY_FETCH_GROUP =
            "need_to_fetch_groups_from_server";
    public static final String USER_PROFILE_IMAGE = "profile_image";
    public static final String USER_PROFILE_NAME = "profile_name";
    public static final String USER_EMAIL = "email";
    public static final String USER_STATUS = "user_status";
    public static final String USER_MOBILE_NUMBER = "mobile_number";

    public static final String USER_JID = "sender_user_jid";
    public static final String USER_IMAGE_PRIVACY_FLAG =
            "image_privacy_flag";
    public static final String USER_STATUS_PRIVACY_FLAG =
            "status_privacy_flag";
    public static final String USER_LAST_SEEN_PRIVACY_FLAG =
            "last_seen_privacy_flag";
    public static final String USER_MOBILE_NUMBER_PRIVACY_FLAG =
            "mobile_number_privacy_flag";

    public static final String IS_MESSAGE_MIGRATION_DONE =
            "is_message_detail_migration_done";

    public static final String IS_RECENT_CHAT_FETCH_COMPLETED =
            "is_chat_message_fetch_completed";
    public static final String CHAT_ONGOING_NAME = "on_going_chat";
    /**
     * Flag key to determine whether history is loaded
     */
    public static final String IS_LOAD_HISTORY = "is_load_history";

    public static final String CALL_LOGS_PAGE_NUMBER =
            "CALL_LOGS_PAGE_NUMBER";

    /**
     * The key is prefixed with the app package name, giving "<package>.channel.id".
     */
    public static final String KEY_CHANNEL_SINGLE_ID = PACKAGE_NAME + "channel.id";

    public static final String OFFLINE_MESSAGE_ID = PACKAGE_NAME + "offline_message_id";

    public static final String FIREBASE_TOKEN = "firebase_token_key";

    public static final String IS_CONFIG_COMPLETED = "is_configured_chat";
    public static final String IS_WEBCHAT_LOGGED_IN = "web_chat_login";
    public static final String IS_NOTIFY = "is_notify";

    public static final String IS_LOGGED_IN = "is_logged_in";

    public static final String SHOW_LABEL = "label";
    ///Shared Pref flag for Enable Disable Quick Share
    public static final String QUICK_SHARE = "quick_share";

    public static final String NOTIFICATION_URI = "notification_uri";
    public static final String CONVERSATION_SOUND = "conv_sound";

    public static final String CLOSE_DIALOG = "close_dialog";

    public static final String VIBRATION_TYPE = "vibration_type";
    private static final String APP_VERSION = "app_version";

    public static final String IMAGE_TAKEN_FROM_CAMERA = "imagefromcamera";
    public static final String SHOW_PIN = "show_pin";

    public static final String CALL_DISCONNECTION_RECEIVER = "call_disconnection_receiver";

    public static final String NEED_TO_UPDATE_ROSTER =
            "need_to_update_roster";

    /**
     * Singleton instance of SharedPreferenceManager
     */
    public static final SharedPreferenceManager instance = new SharedPreferenceManager();

    /**
     * Runs once for the eager singleton, in private mode (0), on the "fittr_chat" file. The one
     * editor created here is reused by every store method for the life of the process.
     */
    private SharedPreferenceManager() {
        //get instance for shared preference
        mPreferences = MisaRelApplication.getAppContext().getSharedPreferences(
                "fittr_chat", 0);

        //get instance for shared preference editor
        mEditor = mPreferences.edit();

        mEditor.apply();
    }

    /**
     * clear preference
     */
    public void clearAllPreference() {

        /* store the app version to compare */
        String appVersion = getStringFromPreference(APP_VERSION);
        // These values must be read before clear(), or they would be lost. If a value was never
        // stored, it is written back as "", so the key then exists with an empty value.
        String firebaseToken = getStringFromPreference(FIRE_BASE_TOKEN);
        mEditor.clear();
        // commit() writes the clear synchronously before the preserved values are stored again
        // through apply().
        mEditor.commit();

        /* set app version */
        storeStringInPreference(APP_VERSION, appVersion);
        storeStringInPreference(FIRE_BASE_TOKEN, firebaseToken);

    }

    /**
     * store string in preference
     *
     * @param key   : key of string to be stored
     * @param value : value of string to be stored
     */
    public void storeStringInPreference(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after this call sees the new value.
        mEditor.putString(key, value);
        mEditor.apply();
    }

    /**
     * store boolean in preference
     *
     * @param key   : key of boolean to be stored
     * @param value : value of boolean to be stored
     */
    public void storeBooleanInPreference(String key, boolean value) {
        mEditor.putBoolean(key, value);
        mEditor.apply();
    }

    /**
     * Store int in preference
     *
     * @param key   key of int to be stored
     * @param value value of int to be stored
     */
    public void storeIntInPreference(String key, int value) {
        mEditor.putInt(key, value);
        mEditor.apply();
    }

    /**
     * Gets string from preference
     *
     * @param key key of string to be get
     * @return :returns string that gotten
     */
    public String getStringFromPreference(String key) {
        // A missing key returns "", never null, so callers test for empty rather than null.
        return mPreferences.getString(key, "");
    }

    /**
     * Gets boolean from preference
     *
     * @param key key of boolean to be get
     * @return : returns boolean that gotten
     */
    public boolean getBooleanFromPreference(String key) {
        // A missing key returns false.
        return mPreferences.getBoolean(key, false);
    }

    /**
     * Gets boolean from preference
     *
     * @param key key of boolean to be get
     * @return : returns boolean that gotten
     */

    public boolean getBooleanFromPreferenceDefaultTrueValue(String key) {
        // A missing key returns true. This suits settings that should be on until the user turns
        // them off.
        return mPreferences.getBoolean(key, true);
    }

    /**
     * Gets int from preference
     *
     * @param key key of integer to be get
     * @return : integer from preference
     */
    public int getIntFromPreference(String key) {
        // A missing key returns 0.
        return mPreferences.getInt(key, 0);
    }

    /**
     * Get the login user jid
     *
     * @return user jid with out resourceID
     */
    public String getUserJidFromPreference() {
        // Builds "<username>@<domain>". If no username is stored, the result starts with "@".
        return getStringFromPreference(USERNAME)+"@"+ Constants.getDomain(MisaRelApplication.getAppContext());
    }

    /**
     * Get the login user jid
     *
     * @return user jid with resourceID
     */
    public String getUserJidWithResourceID() {
        // Appends "/<resource>". If no resource is stored, the result ends with "/".
        return getUserJidFromPreference()+"/"+getStringFromPreference("resource");
    }

    /**
     * Gets the notification settings hint flag from the tutorial preferences
     *
     * @return : returns boolean that gotten
     */
    public Boolean isNotificationSettingsHintShown() {
        // This reads from the separate tutorial preference file, so its value survives
        // clearAllPreference. It defaults to false.
        SharedPreferences mPreference = MisaRelApplication.getAppContext()
                .getSharedPreferences("fittr_tutorial_prefs", Context.MODE_PRIVATE);
        return mPreference.getBoolean(IS_NOTIFICATION_POPUP_SHOWN, false);
    }

    /**
     * Updates the notification settings hint flag in the tutorial preferences
     */
    public void setNotificationSettingsHintShown(Boolean value) {
        SharedPreferences mPreferences = MisaRelApplication.getAppContext()
                .getSharedPreferences("fittr_tutorial_prefs", Context.MODE_PRIVATE);
        // This uses its own editor on the tutorial file and leaves the shared main editor alone.
        SharedPreferences.Editor mEditor = mPreferences.edit();
        mEditor.putBoolean(IS_NOTIFICATION_POPUP_SHOWN, value);
        mEditor.apply();
    }

}
