/*
 * Reads and writes the user's notification, media-download and save-to-gallery settings in the
 * shared SharedPreferenceManager instance. Media settings are stored as Gson JSON under a mobile
 * or wifi key chosen by the model's network type, and read back by passing that same key.
 */
package com.talvotra.utils;

import android.text.TextUtils;

import com.talvotra.models.MediaDownloadSettingsModel;
import com.google.gson.Gson;

/**
 * Provides the notification and media settings
 */

public class SettingsUtil {
    private Gson mGson;
    private static final String SAVE_MEDIA_TO_GALLERY = "save_media";

    public SettingsUtil() {
        mGson = new Gson();
    }


    public boolean areNotificationsEnabled() {
        // A key that was never stored reads as false.
        return SharedPreferenceManager.instance.getBooleanFromPreference("notification_setting");
    }

    public void setNotificationSetting(boolean isEnabled) {
        SharedPreferenceManager.instance.storeBooleanInPreference("notification_setting", isEnabled);
    }

    public MediaDownloadSettingsModel getMediaSetting(String connectionType) {
        String mediaSetting = SharedPreferenceManager.instance.getStringFromPreference(connectionType);
        // A missing key comes back from the manager as an empty string, so an unsaved connection
        // type yields null instead of a parse.
        return !TextUtils.isEmpty(mediaSetting) ? mGson.fromJson(mediaSetting, MediaDownloadSettingsModel.class) : null;
    }

    public void saveMediaSettings(MediaDownloadSettingsModel mediaSettings) {
        String mediaSettingsModel = mGson.toJson(mediaSettings);
        // Network type 0 is stored under the mobile key; any other value, such as 1, is stored
        // under the wifi key.
        if (mediaSettings.getDataConnectionNetworkType() == 0)
            SharedPreferenceManager.instance.storeStringInPreference(Constants.CONNECTION_TYPE_MOBILE, mediaSettingsModel);
        else
            SharedPreferenceManager.instance.storeStringInPreference(Constants.CONNECTION_TYPE_WIFI, mediaSettingsModel);

    }

    public boolean shouldSaveToGallery() {
        // Unlike the notification flag, this one reads as true until it is set.
        return SharedPreferenceManager.instance.getBooleanFromPreferenceDefaultTrueValue(SAVE_MEDIA_TO_GALLERY);
    }

    public void setSaveToGallery(boolean enabled) {
        SharedPreferenceManager.instance.storeBooleanInPreference(SAVE_MEDIA_TO_GALLERY, enabled);
    }
}
