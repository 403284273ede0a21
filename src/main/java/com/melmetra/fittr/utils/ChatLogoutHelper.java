package com.melmetra.fittr.utils;

import com.talvotra.MisaRelApplication;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.utils.UserUtils;

/**
 * Signs the chat account out the way the chat screens do: the stored flags read logged out, then
 * the chat account data is deleted.
 */
public class ChatLogoutHelper {

    public void logout() {
        SharedPreferenceManager preferences = SharedPreferenceManager.instance;
        preferences.storeBooleanInPreference("is_logged_in", false);
        preferences.storeBooleanInPreference("is_logout", true);
        preferences.storeBooleanInPreference("is_profile_logged", false);
        preferences.storeBooleanInPreference("is_configured_chat", false);
        new UserUtils().deleteAccount(MisaRelApplication.getAppContext());
    }

    public void logoutFromChat() {
        logout();
    }
}
