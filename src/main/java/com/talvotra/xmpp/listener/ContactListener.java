/*
 * Callback interface for contact results: fetched contact lists and profiles, sync outcome,
 * block-state changes, contact updates and favourite status.
 */
package com.talvotra.xmpp.listener;

import com.talvotra.chat.models.Contact;
import com.talvotra.chat.models.Profile;

import java.util.List;

import org.jivesoftware.smack.packet.Presence;

/**
 * To provide call back after contact details fetched.
 *
 */
public interface ContactListener {

    void onContactsFetched(List<Contact> contactList);
    void onProfileFetched(Profile profile, boolean status);
    void onSyncComplete(boolean status);
    /**
     * The Smack Presence stanza is handed over as received, without being turned into a model.
     */
    void onPresenceReceived(Presence presence);
    void onContactBlockChanged(boolean isBlock, String jid);
    void onBlockedContactsFetched(List<String> blockedContactList);
    void onContactUpdated(String contactName, Contact contact);
    void onContactStatusChanged(boolean isFavorite, String jid);
}
