/*
 * Reads and writes a contact's unsent draft message through the roster store, keyed by jid.
 */
package com.misarel.dashboard2;

import com.talvotra.data.RosterRepository;
import com.talvotra.model.Roster;
import com.talvotra.model.Vcard;

public final class ChatParentModule {

    private final RosterRepository rosterDatabaseManager;

    public ChatParentModule(RosterRepository rosterDatabaseManager) {
        this.rosterDatabaseManager = rosterDatabaseManager;
    }

    public final Roster getRoster(String jid) {
        return rosterDatabaseManager.getRosterByJid(jid);
    }

    public final String getUnsentMessage(String jid) {
        Roster roster = rosterDatabaseManager.getRosterByJid(jid);
        if (roster != null) {
            Vcard vcard = roster.getVcard();
            if (vcard != null) {
                String unSentMessage = vcard.getUnSentMessage();
                if (unSentMessage != null) {
                    return unSentMessage;
                }
            }
        }
        // Falls back to an empty string when the roster entry, its vcard or the draft is missing,
        // so callers never receive null.
        return "";
    }

    public final void saveUnsentMessage(String jid, String unsentMessage) {
        // Looks the roster entry up again by jid and passes it, together with the new text, to the
        // store.
        rosterDatabaseManager.updateUnsentMessage(getRoster(jid), unsentMessage);
    }
}
