/*
 * Extension element that writes an empty favourite element in the urn:xmpp:receipts namespace,
 * with message_id and type attributes taken from the two setters.
 */
package com.talvotra.stanza;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * Class to create favourite message extension.
 */
public class FavouriteReceipt implements ExtensionElement {

    private String messageId, type;

    public String getType() {
        return type;
    }

    public String getMessageId() {
        return messageId;
    }

    /**
     * @param type type of favourite.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @param messageId messageId;
     */
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    @Override
    public CharSequence toXML() {
        // The tag and xmlns are written by hand rather than taken from getElementName and
        // getNamespace, so the literal strings here and in those methods must stay equal.
        XmlStringBuilder xml = new XmlStringBuilder();
        xml.halfOpenElement("favourite");
        xml.attribute("xmlns", "urn:xmpp:receipts");
        xml.attribute("message_id", messageId);
        // Attributes go out in order: message_id, then type.
        xml.attribute("type", type);
        xml.closeEmptyElement();
        return xml;
    }

    @Override
    public String getElementName() {
        return "favourite";
    }

    @Override
    public String getNamespace() {
        return "urn:xmpp:receipts";
    }
}
