package com.talvotra.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

/**
 * Class for requesting IQ for roster groups.
 */
public class RosterGroupsRequestIQ extends IQ {

    /**
     * Constructor for RosterGroupsRequestIQ class.
     */
    public RosterGroupsRequestIQ() {
        // Unlike the other mixgroupchat requests, this one sets no recipient.
        super("query", "jabber:iq:mixgroupchat");
        setType(Type.get);
    }

    @Override
    protected IQChildElementXmlStringBuilder
    getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.attribute("status", "get_roster_groups");
        xml.rightAngleBracket();
        return xml;
    }
}
