package com.talvotra.xmpp.iq;

/**
 * Class to get participants of the group.
 */
public class GetParticipantsIQ extends MixBaseIQ {

    /**
     * Constructor for GetParticipantsIQ class.
     *
     * @param groupId Group JID.
     */
    public GetParticipantsIQ(String groupId) {
        // Addressed to the group JID itself, with no group_id attribute, unlike GroupVCardIQ.
        super("query", "jabber:iq:mixgroupchat");
        setType(Type.get);
        setTo(groupId);
    }

    @Override
    protected IQChildElementXmlStringBuilder
    getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.attribute("status", "get_participants");
        xml.rightAngleBracket();
        return xml;
    }

}
