package com.talvotra.chat;

import com.talvotra.MisaRelApplication;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.utils.Utils;

/**
 * The jids the chat settings name: the signed-in user and the chat admin.
 */
public final class Prefs {

    private Prefs() {
    }

    public static String getUserJID() {
        return SharedPreferenceManager.instance.getUserJidFromPreference();
    }

    /** The admin user from the chat config, as a jid. */
    public static String getAdminJid() {
        String adminUser = SharedPreferenceManager.instance.getStringFromPreference("adminUser");
        return adminUser.contains("@") ? adminUser : Utils.getJidFromUser(adminUser, MisaRelApplication.getAppContext());
    }
}
