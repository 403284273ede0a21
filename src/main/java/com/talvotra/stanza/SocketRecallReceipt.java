package com.talvotra.stanza;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 Create XML stanza for socket recall receipt.
 */
public class SocketRecallReceipt implements ExtensionElement {

    /**
     * Sent as the socket_id attribute; stays null until setSocketId is called.
     */
    private String socketId;

    /**
     * Returns socket id
     *
     * @return socket id.
     */
    public String getSocketId() {
        return socketId;
    }

    /**
     * Sets socket id.
     *
     * @param socketId socket id.
     */
    public void setSocketId(String socketId) {
        this.socketId = socketId;
    }

    /**
     * socketId is read only when this runs, so set it before the receipt is attached to a stanza.
     */
    @Override
    public CharSequence toXML() {

        XmlStringBuilder xml = new XmlStringBuilder();

        xml.halfOpenElement("logout");
        xml.attribute("xmlns","urn:xmpp:receipts");

        xml.attribute("socket_id", socketId);

        xml.closeEmptyElement();
        return xml;

    }
    @Override
    public String getElementName() {
        return "logout";
    }

    @Override
    public String getNamespace() {
        return "urn:xmpp:receipts";
    }
}
