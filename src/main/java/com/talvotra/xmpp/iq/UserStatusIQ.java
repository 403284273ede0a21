package com.talvotra.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

/**
 * IQ for Updating the status.
 */
public class UserStatusIQ extends IQ {

    /**
     * Status string.
     */
    private String status;

    /**
     * Instantiates a new User status iq packet.
     *
     * @param status the status
     */
    public UserStatusIQ(String status) {
        super("query", "jabber:iq:user_activities");
        this.status = status;
        setType(Type.set);
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(
            IQChildElementXmlStringBuilder xml) {
        // The caller's status value is the only attribute. It alone selects the action within this
        // shared namespace.
        xml.attribute("status", status);
        xml.rightAngleBracket();
        return xml;
    }

}
