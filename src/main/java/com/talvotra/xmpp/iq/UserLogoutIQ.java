package com.talvotra.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

/**
 * IQ elements for user logout.
 */
public class UserLogoutIQ extends IQ {

    /**
     * XMPP server connected socket Identifier string.
     */
    private String socketId;

    /**
     * Instantiates a new User logout iq packet.
     *
     * @param socketId the socket id
     */
    public UserLogoutIQ(String socketId) {
        super("query", "jabber:iq:user_activities");
        this.socketId = socketId;
        setType(Type.set);
    }

    @Override
    protected IQChildElementXmlStringBuilder
    getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // Several classes share the jabber:iq:user_activities namespace. The status attribute
        // tells them apart, so each must keep its own value.
        xml.attribute("status", "user_logout");
        xml.attribute("socket_id", socketId);
        xml.rightAngleBracket();
        String debugText = "IQChildElementXmlStringBuilder -> xml = " + xml;
        return xml;
    }

}
