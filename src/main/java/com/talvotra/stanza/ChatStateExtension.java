package com.talvotra.stanza;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/*
* Class to implement ChatState extension packet.
 */
public class ChatStateExtension implements ExtensionElement {

    private String type;
    private String groupId;

    /**
     * @param type the name of the chatState.
     * @param groupId the group id while sending the chat state in group.
     */
    public ChatStateExtension(String type, String groupId) {
        this.type = type;
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getType() {
        return type;
    }

    /**
     * The chat state name itself is the element name, e.g. type "composing" gives a composing
     * element in the chatstates namespace.
     */
    @Override
    public String getElementName() {
        return type;
    }

    @Override
    public CharSequence toXML() {
        XmlStringBuilder xml = new XmlStringBuilder(this);
        // group_id carries the group when the state is sent in a group, as passed to the
        // constructor.
        xml.attribute("group_id", groupId);
        xml.attribute("type", type);
        xml.closeEmptyElement();
        return xml;
    }

    @Override
    public String getNamespace() {
        return "http://jabber.org/protocol/chatstates";
    }
}
