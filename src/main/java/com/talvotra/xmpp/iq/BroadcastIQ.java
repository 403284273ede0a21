package com.talvotra.xmpp.iq;

import android.text.TextUtils;

import org.jivesoftware.smack.packet.IQ;

/**
 * The Class BroadcastIQ which will create broadcast IQ.
 */
public class BroadcastIQ extends IQ {

    /**
     * The status which should need for broadcast messages.
     */
    private String status;

    /**
     * The name for Broadcast Message.
     */
    private String name;

    /**
     * Instantiates a new Broadcast IQ.
     *
     * @param domain the domain
     * @param status the status
     */
    public BroadcastIQ(String domain, String status) {
        // Passes a null name, so the broadcast element carries only the status attribute.
        this(domain, status, null);
    }

    /**
     * Instantiates a new Broadcast iq.
     *
     * @param domain the domain
     * @param status the status
     * @param name   the name
     */
    public BroadcastIQ(String domain, String status, String name) {
        super("query", "jabber:iq:mod_broadcast");
        this.status = status;
        this.name = name;
        setTo(domain);
        setType(Type.set);
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(
            IQChildElementXmlStringBuilder xml) {
        // The query element has no attributes of its own. The status is placed on a nested
        // broadcast element.
        xml.rightAngleBracket();
        xml.halfOpenElement("broadcast");
        xml.attribute("status", status);
        // The name attribute is left out when it is null or empty. Status is always written.
        if (!TextUtils.isEmpty(name)) {
            xml.attribute("name", name);
        }
        xml.rightAngleBracket();
        xml.closeElement("broadcast");
        return xml;
    }
}
