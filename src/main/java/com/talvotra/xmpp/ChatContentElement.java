/*
 * Describes a message's type and broadcast ids as an empty chatcontent element in the
 * urn:xmpp:content namespace. The values come from the three-argument constructor or from the
 * setters. toXML writes them as the attributes message_type, broadcast_id and broadcast_msgid. The
 * fields stay mutable, so a setter affects only later toXML calls.
 */
package com.talvotra.xmpp;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * {@link ChatContentElement} is used as an extension for sending the particular message type to the recipient
 */

public class ChatContentElement implements ExtensionElement {
    private String messageType;
    private String broadCastId;
    private String broadCastMsgId;

    /**
     * Every field starts as null, so the setters must fill in whatever should be serialized.
     */
    public ChatContentElement() {
    }

    public String getBroadcastId() {
        return broadCastId;
    }

    public String getBroadcastMsgId() {
        return broadCastMsgId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setBroadcastId(String broadCastId) {
        this.broadCastId = broadCastId;
    }

    public void setBroadcastMsgId(String broadCastMsgId) {
        this.broadCastMsgId = broadCastMsgId;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    @Override
    public CharSequence toXML() {
        XmlStringBuilder xml = new XmlStringBuilder(this);
        xml.attribute("message_type", messageType);
        xml.attribute("broadcast_id", broadCastId);
        xml.attribute("broadcast_msgid", broadCastMsgId);
        xml.closeEmptyElement();
        return xml;

    }

    /**
     * The arguments follow the same order as the attributes written by toXML.
     */
    public ChatContentElement(String msgType, String broadcastId, String broadcastMessageId) {

        this.messageType = msgType;
        this.broadCastId = broadcastId;
        this.broadCastMsgId = broadcastMessageId;
    }

    @Override
    public String getElementName() {
        return "chatcontent";
    }

    @Override
    public String getNamespace() {
        return "urn:xmpp:content";
    }
}
