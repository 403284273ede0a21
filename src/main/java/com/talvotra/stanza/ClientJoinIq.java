package com.talvotra.stanza;

import org.jivesoftware.smack.packet.IQ;

/**
 * Class to make IQ for joining a channel.
 */
public class ClientJoinIq extends IQ {
    private String jid;

    /**
     * Client join IQ.
     */
    public ClientJoinIq() {
        super("client-join", "urn:xmpp:mix:pam:0");
    }

    public String getJid() {
        return jid;
    }

    /**
     * Sets the jid for joining the channel.
     *
     * @param jid jid.
     */
    public void setJid(String jid) {
        this.jid = jid;
    }

    /**
     * jid must be set before sending; it becomes an attribute of an empty child, e.g. <client-join
     * xmlns='urn:xmpp:mix:pam:0' jid='x'/>.
     */
    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.attribute("jid", jid);
        xml.setEmptyElement();
        return xml;
    }
}
