package com.talvotra.utils;

import com.talvotra.chat.models.Participant;
import com.talvotra.chat.util.ChatUtils;
import com.talvotra.data.DataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the members of a group the user learns of from a push notice, before the XMPP
 * connection brings the full participant list.
 */
public class GroupOperations {

    /**
     * The members a group-created notice tells of: its sender, as the group's admin, and the
     * signed-in user as a member.
     */
    public List<Participant> getParticipants(String senderJid) {
        List<Participant> participants = new ArrayList<>();
        if (senderJid != null && !senderJid.isEmpty()) {
            participants.add(participant(ChatUtils.getBareJid(senderJid), "admin"));
        }
        String userJid = SharedPreferenceManager.instance.getUserJidFromPreference();
        if (userJid != null && !userJid.isEmpty() && (participants.isEmpty()
                || !userJid.equals(participants.get(0).getJid()))) {
            participants.add(participant(userJid, "member"));
        }
        return participants;
    }

    /** Saves each participant as a member of the group, skipping ones already stored. */
    public void addGroupParticipants(List<Participant> participants, String groupJid) {
        for (Participant participant : participants) {
            if (!DataManager.groupUserManager.hasGroupUser(groupJid, participant.getJid())) {
                DataManager.groupUserManager.saveGroupUser(groupJid, participant.getJid(),
                        participant.getAffiliation(), participant.getId());
            }
        }
    }

    private static Participant participant(String jid, String affiliation) {
        Participant participant = new Participant();
        participant.setJid(jid);
        participant.setAffiliation(affiliation);
        participant.setId("");
        return participant;
    }
}
