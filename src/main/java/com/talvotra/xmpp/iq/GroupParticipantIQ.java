package com.talvotra.xmpp.iq;

/**
 * Xmpp iq packet for add and remove group participants.
 *
 */
public class GroupParticipantIQ extends MixBaseIQ {

    private String status, participant;

    /**
     * To update group participants.
     *
     * @param groupJid      - Jid of the group.
     * @param participant   - Participant JID.
     * @param participantStatus Status.
     */
    public GroupParticipantIQ(String groupJid, String participant, String participantStatus) {
        super("query", "jabber:iq:mixgroupchat");
        this.setType(Type.set);
        // The IQ is addressed to the group JID, not to the server.
        this.setTo(groupJid);
        this.status = participantStatus;
        this.participant = participant;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // This must come before rightAngleBracket because it is an attribute of the query element.
        xml.attribute("status", status);
        xml.rightAngleBracket();
        // halfOpenElement plus rightAngleBracket gives a participant start tag with no attributes.
        xml.halfOpenElement("participant");
        xml.rightAngleBracket();
        xml.append(participant);
        xml.closeElement("participant");
        return xml;
    }
}
