package com.talvotra.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

/**
 * Class for creating the delete group IQ packet.
 */
public class DeleteGroupIQ extends IQ {

    /**
     * Constructor for DeleteGroupIQ class.
     *
     * @param domain Group JID string.
     */
    public DeleteGroupIQ(String domain) {
        super("query", "jabber:iq:mixgroupchat");
        setType(Type.set);
        // The parameter is named domain, but the stanza is addressed to the group JID given by the
        // caller.
        setTo(domain);
    }

    @Override protected IQChildElementXmlStringBuilder getIQChildElementBuilder(
            IQChildElementXmlStringBuilder xml) {
        xml.attribute("status", "user_delete_group");
        xml.rightAngleBracket();
        return xml;
    }

}
