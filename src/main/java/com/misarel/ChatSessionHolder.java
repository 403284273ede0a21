package com.misarel;

import android.content.Context;

import com.talvotra.utils.SharedPreferenceManager;

/**
 * The signed-in chat session of this device. The server can force an update of the app, which
 * ends the session: its stored chat login is cleared.
 */
public final class ChatSessionHolder {

    private static ChatSessionHolder instance;

    private final Session session = new Session();

    private ChatSessionHolder() {
    }

    public static synchronized ChatSessionHolder getInstance(Context context) {
        if (instance == null) {
            instance = new ChatSessionHolder();
        }
        return instance;
    }

    public Session getSession() {
        return session;
    }

    public static final class Session {
        /** Forgets the stored chat login and settings. */
        public void clear() {
            SharedPreferenceManager.instance.clearAllPreference();
        }
    }
}
