package com.talvotra.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

/**
 * IQ for hide/unhide last seen.
 */
public class HideLastSeenIQ extends IQ {

    /**
     * Status string.
     */
    private String status = "hide_lastseen";

    /**
     * Mode string for hide.
     */
    private String mode;

    /**
     * Instantiates a new Hide last seen iq.
     *
     * @param mode the mode
     */
    public HideLastSeenIQ(String mode) {
        super("query", "jabber:iq:user_activities");
        this.mode = mode;
        setType(Type.set);
    }

    @Override
    protected IQChildElementXmlStringBuilder
    getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // status is always hide_lastseen. Only mode varies between hide and unhide requests.
        xml.attribute("status", status);
        xml.attribute("mode", mode);
        xml.rightAngleBracket();
        return xml;
    }

}
