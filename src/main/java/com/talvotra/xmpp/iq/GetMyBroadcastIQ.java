package com.talvotra.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

/**
 * Class to request for broadcasts from the server.
 */
public class GetMyBroadcastIQ extends IQ {

    /**
     * Constructor for GetMyBroadcastIQ class.
     */
    public GetMyBroadcastIQ() {
        // No type is set, so Smack's IQ default of get applies. No recipient is set either.
        super("query", "jabber:iq:mod_broadcast");
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(
            IQChildElementXmlStringBuilder xml) {
        xml.attribute("status", "get_my_broadcast");
        xml.rightAngleBracket();
        return xml;
    }
}
