package com.talvotra.data

import com.talvotra.utils.SharedPreferenceManager

/**
 * Keeps the chat the user has open ("on_going_chat").
 */
class BlockManager {

    companion object {

        /** Forgets the open chat when it is the given one, so no presence is sent for it later. */
        fun clearOngoingChat(jid: String) {
            val preferences = SharedPreferenceManager.instance
            if (jid == preferences.getStringFromPreference(SharedPreferenceManager.CHAT_ONGOING_NAME)) {
                preferences.storeStringInPreference(SharedPreferenceManager.CHAT_ONGOING_NAME, "")
            }
        }
    }
}
