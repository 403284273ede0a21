package com.talvotra.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

/**
 * An XMPP Vcard IQ packet for requesting the vcard which contains the profile details of the
 * particular user.
 */
public class VCardRequestIQ extends IQ {

    /**
     * Constructor for VCardRequestIQ class.
     *
     * @param to JID of the user.
     */
    public VCardRequestIQ(String to) {
        // An empty vCard element sent as get to the given JID. Its absence of content is what
        // makes it a request.
        super("vCard", "vcard-temp");
        setType(Type.get);
        setTo(to);
    }

    @Override protected IQChildElementXmlStringBuilder getIQChildElementBuilder(
            IQChildElementXmlStringBuilder xml) {
        xml.rightAngleBracket();
        return xml;
    }

}
