package com.talvotra.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

/**
 * Class for creating iq packet for web password.
 */
public class WebPasswordIQ extends IQ {

    /**
     * Password string to be set.
     */
    private String password;

    /**
     * Instantiates a new Web password iq.
     *
     * @param password the password
     */
    public WebPasswordIQ(String password) {
        super("query", "jabber:iq:user_activities");
        setType(Type.set);
        this.password = password;
    }

    @Override
    protected IQChildElementXmlStringBuilder
    getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // The password goes as an attribute of the query element, next to the fixed
        // set_web_password status.
        xml.attribute("password", password);
        xml.attribute("status", "set_web_password");
        xml.rightAngleBracket();
        return xml;
    }

}
