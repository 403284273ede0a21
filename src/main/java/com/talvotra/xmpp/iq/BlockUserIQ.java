package com.talvotra.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

/**
 * A Block User IQ class.
 */
public class BlockUserIQ extends IQ {

    /**
     * jid string.
     */
    private String jid;

    /**
     * Instantiates a new Block user iq packet.
     * @param jid user jid
     */
    public BlockUserIQ(String jid) {
        super("block", "urn:xmpp:blocking");
        this.jid = jid;
        setType(Type.set);
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(
            IQChildElementXmlStringBuilder xml) {
        // Closes the block opening tag so the item element is nested inside it rather than written
        // as attributes.
        xml.rightAngleBracket();
        // Produces an item element with only a jid attribute.
        xml.halfOpenElement("item");
        xml.attribute("jid", jid);
        xml.rightAngleBracket();
        xml.closeElement("item");
        return xml;
    }
}
