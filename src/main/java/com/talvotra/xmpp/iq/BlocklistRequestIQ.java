/*
 * Builds a get request whose blocklist child, in the urn:xmpp:blocking namespace, carries no
 * attributes and no content.
 */
package com.talvotra.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

public class BlocklistRequestIQ extends IQ {

    public BlocklistRequestIQ() {
        super("blocklist", "urn:xmpp:blocking");
        this.setType(Type.get);
    }

    @Override protected IQChildElementXmlStringBuilder getIQChildElementBuilder(
            IQChildElementXmlStringBuilder xml) {
        xml.rightAngleBracket();
        return xml;
    }
}
