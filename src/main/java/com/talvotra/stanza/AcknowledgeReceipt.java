package com.talvotra.stanza;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * creates the Acknowledge Receipt.
 */
public class AcknowledgeReceipt implements ExtensionElement {

    /**
     * Each value becomes an attribute of the same name, except sentTo, which is written as
     * sent_to.
     */
    private String id, sentTo, type;


    public String getId() {
        return id;
    }

    public String getSentTo() {
        return sentTo;
    }

    public String getType() {
        return type;
    }

    /**
     * @param id sets the message id.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @param sentTo sets the sent to.
     */
    public void setSentTo(String sentTo) {
        this.sentTo = sentTo;
    }

    /**
     * @param type sets the type of the ack.
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public CharSequence toXML() {

        // Example: id m1, sentTo u2 and type t give <acknowledge xmlns='urn:xmpp:receipts' id='m1'
        // sent_to='u2' type='t'/>.
        XmlStringBuilder xml = new XmlStringBuilder(this);
        xml.attribute("id", id);
        xml.attribute("sent_to", sentTo);
        xml.attribute("type", type);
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
