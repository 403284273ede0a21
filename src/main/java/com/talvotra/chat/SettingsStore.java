/*
 * Static shortcuts to the one SharedPreferenceManager.instance. Each method either returns that
 * object or passes a single key to its string, boolean or user-jid reader, so it reads the same
 * store that the other chat classes use.
 */
package com.talvotra.chat;

import com.talvotra.utils.SharedPreferenceManager;

/**
 * Short access to the chat preferences kept by SharedPreferenceManager.
 */
public final class SettingsStore {

    private SettingsStore() {
    }

    /**
     * Returns the same object as getPreferences, so the two names are interchangeable.
     */
    public static SharedPreferenceManager getDefaultInstance() {
        return SharedPreferenceManager.instance;
    }

    public static SharedPreferenceManager getPreferences() {
        return SharedPreferenceManager.instance;
    }

    public static String getString(String key) {
        return SharedPreferenceManager.instance.getStringFromPreference(key);
    }

    public static boolean getBoolean(String key) {
        return SharedPreferenceManager.instance.getBooleanFromPreference(key);
    }

    /**
     * Makes the same call as getBoolean under the manager's own method name.
     */
    public static boolean getBooleanFromPreference(String key) {
        return SharedPreferenceManager.instance.getBooleanFromPreference(key);
    }

    public static String getCurrentUserJid() {
        return SharedPreferenceManager.instance.getUserJidFromPreference();
    }
}
