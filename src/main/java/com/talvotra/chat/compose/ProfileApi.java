package com.talvotra.chat.compose;

import androidx.annotation.NonNull;

/**
 * Profile api with a default helper for logging a contact's profile.
 */
public interface ProfileApi {

    /**
     * Nested static helper, so it can be called without any ProfileApi implementation.
     */
    public static final class ProfileLogger{
        public static void logProfile(ProfileApi profileApi,@NonNull String jid) {
            String message = "Profile with jid = " + jid;
        }
    }
}
