package com.talvotra.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

/**
 * Class representing IQ packet for requesting the roster.
 */
public class RosterRequestIQ extends IQ {

    /**
     * Constructor for RosterRequestIQ class.
     */
    public RosterRequestIQ() {
        // An empty query of type get asks for the account's own roster. No recipient is set.
        super("query", "jabber:iq:roster");
        setType(Type.get);
    }

    @Override protected IQChildElementXmlStringBuilder getIQChildElementBuilder(
            IQChildElementXmlStringBuilder xml) {
        xml.rightAngleBracket();
        return xml;
    }

}
