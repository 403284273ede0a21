package com.talvotra.xmpp;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * <p>It is used for setting and getting the attribute values of acknowledgement to update the message
 * status.</p>
 *
 */

public class AcknowledgeElement implements ExtensionElement {
    private String id;
    private String sentTo;
    private String type;
    private String time;

    /**
     * Instantiates a new Acknowledgement.
     *
     * @param type the type
     * @param id   the id
     * @param time the time
     */
    public AcknowledgeElement(String type, String id, String time, String sentTo) {
        this.type = type;
        // Only id is defaulted when null. type, time and sentTo are written exactly as given.
        this.id = id == null ? "" : id;
        this.time = time;
        this.sentTo = sentTo;
    }

    /**
     * Serialised as a self-closing acknowledge element in urn:xmpp:receipts with the attributes
     * id, sent_to, type and time, in that order.
     */
    @Override
    public CharSequence toXML() {
        XmlStringBuilder xml = new XmlStringBuilder(this);
        xml.attribute("id", id);
        xml.attribute("sent_to", sentTo);
        xml.attribute("type",type);
        xml.attribute("time", time);
        xml.closeEmptyElement();
        return xml;
    }

    @Override

    public String getElementName() {
        return "acknowledge";
    }

    @Override
    public String getNamespace() {
        return "urn:xmpp:receipts";
    }
}
