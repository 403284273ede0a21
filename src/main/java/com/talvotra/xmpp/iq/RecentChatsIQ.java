package com.talvotra.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

/**
 * Class for recent chats based on the limit value.
 */
public class RecentChatsIQ extends IQ {

    /**
     * Status string.
     */
    private String status;

    /**
     * Instantiates a new Recent chats iq.
     */
    public RecentChatsIQ() {
        super("query", "jabber:iq:user_activities");
        setType(Type.get);
        status = "recent_chat";
    }

    @Override
    protected IQChildElementXmlStringBuilder
    getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // limit is always sent as "0"; callers cannot change it.
        xml.attribute("limit", "0");
        xml.attribute("status", status);
        xml.rightAngleBracket();
        return xml;
    }

}
