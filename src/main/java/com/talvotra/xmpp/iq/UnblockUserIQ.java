package com.talvotra.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

/**
 * An Unblock User IQ class.
 */
public class UnblockUserIQ extends IQ {

    /**
     * jid string.
     */
    private String jid;

    /**
     * Instantiates a new Unblock user iq packet.
     *
     * @param jid user jid
     */
    public UnblockUserIQ(String jid) {
        super("unblock", "urn:xmpp:blocking");
        this.jid = jid;
        setType(Type.set);
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(
            IQChildElementXmlStringBuilder xml) {
        // Closes the unblock opening tag before the nested item is written.
        xml.rightAngleBracket();
        // Mirrors BlockUserIQ; only the element name differs.
        xml.halfOpenElement("item");
        xml.attribute("jid", jid);
        xml.rightAngleBracket();
        xml.closeElement("item");
        return xml;
    }
}
