package com.talvotra.xmpp.listener;

import java.util.ArrayList;

/**
 * To provide call back after profile updated.
 *
 */
public interface ProfileUpdateListener {

    /**
     * Called when a profile is updated.
     *
     * @param groupId Group jid
     * @param groupName group name
     * @param imageUrl profile image
     * @param status status
     * @param category category
     * @param type type
     * @param details additional details
     * @param isSuccessful status
     * @param userJid user jid
     * @param username username
     * @param message message.
     */
    void onProfileUpdated(String groupId, String groupName, String imageUrl, String status, String category, String type, String details, boolean isSuccessful, ArrayList<String> userJid, ArrayList<String> username, String message);
}
