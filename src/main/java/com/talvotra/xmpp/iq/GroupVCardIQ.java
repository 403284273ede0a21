package com.talvotra.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

/**
 * Class for requesting the vCard of particular group.
 */
public class GroupVCardIQ extends IQ {

    /**
     * Group ID.
     */
    String mGroupId;

    /**
     * Constructor for GroupVCardIQ class.
     *
     * @param domain  Domain.
     * @param groupId Group JID.
     */
    public GroupVCardIQ(String domain, String groupId) {
        super("query", "jabber:iq:mixgroupchat");
        setTo(domain);
        // Keeps only the part before the first '@'. Example: "abc@xyz" gives "abc". A string
        // without '@' is kept whole.
        mGroupId = groupId.split("@")[0];
        setType(Type.get);
    }

    @Override
    protected IQChildElementXmlStringBuilder
    getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.attribute("status", "get_group_vcard");
        xml.attribute("group_id", mGroupId);
        xml.rightAngleBracket();
        return xml;
    }

}
