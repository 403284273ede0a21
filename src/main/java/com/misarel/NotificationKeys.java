/*
 * Gathers the string keys used for notification data. All ten keys are private and can be read
 * through getters on the single Companion instance. Four of them (message update, is-selected,
 * typing and profile icon) also have static shortcuts on the outer class that delegate to
 * Companion.
 */
package com.misarel;

public final class NotificationKeys {
    /**
     * Each value is a fixed string, and renaming one changes the key that every reader and writer
     * sees.
     */
    private static final String USER_NAME_KEY = "notify_user_name";
    private static final String PROFILE_ICON_KEY = "notify_profile_icon";
    private static final String TYPING_KEY = "notify_msg_typing";
    private static final String SELECTION_KEY = "notify_selection";
    private static final String IS_SELECTED_KEY = "notify_is_selected";
    private static final String MESSAGE_UPDATE_KEY = "notify_message_update";
    private static final String PINNED_ICON_KEY = "notify_pinned_icon";
    private static final String MUTE_UNMUTE_KEY = "notify_mute_unmute";
    private static final String MESSAGE_KEY = "notify_message";
    private static final String UNREAD_ICON_KEY = "notify_unread_icon";

    /**
     * The only Companion instance, since its constructor is private.
     */
    public static final Companion Companion = new Companion();

    /**
     * Holds one getter for each of the ten keys, and each getter returns the matching private
     * constant.
     */
    public static final class Companion {
        private Companion() {
        }

        public final String getIsSelectedKey() {
            return IS_SELECTED_KEY;
        }

        public final String getMessageKey() {
            return MESSAGE_KEY;
        }

        public final String getMessageUpdateKey() {
            return MESSAGE_UPDATE_KEY;
        }

        public final String getTypingKey() {
            return TYPING_KEY;
        }

        public final String getMuteUnmuteKey() {
            return MUTE_UNMUTE_KEY;
        }

        public final String getPinnedIconKey() {
            return PINNED_ICON_KEY;
        }

        public final String getProfileIconKey() {
            return PROFILE_ICON_KEY;
        }

        public final String getSelectionKey() {
            return SELECTION_KEY;
        }

        public final String getUnreadIconKey() {
            return UNREAD_ICON_KEY;
        }

        public final String getUserNameKey() {
            return USER_NAME_KEY;
        }
    }

    /**
     * Only four keys have static forms. The other six, such as MESSAGE_KEY, must be read through
     * Companion.
     */
    public static String getMessageUpdateKey() {
        return Companion.getMessageUpdateKey();
    }

    public static String getIsSelectedKey() {
        return Companion.getIsSelectedKey();
    }

    public static String getTypingKey() {
        return Companion.getTypingKey();
    }

    public static String getProfileIconKey() {
        return Companion.getProfileIconKey();
    }
}
