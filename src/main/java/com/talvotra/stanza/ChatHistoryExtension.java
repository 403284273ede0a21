package com.talvotra.stanza;

import com.talvotra.chat.models.ChatMessageHistory;

import java.util.List;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * Class to perform the stanza for the ChatHistoryExtension.
 */
public class ChatHistoryExtension implements ExtensionElement {
    /**
     * Package-private and held by reference; getHistory returns this same list.
     */
    List<ChatMessageHistory> history;

    /**
     * Create extension element to hold user activity to history
     *
     * @param historyList the list of history.
     */
    public ChatHistoryExtension(List<ChatMessageHistory> historyList) {
        this.history = historyList;
    }

    public List<ChatMessageHistory> getHistory() {
        return history;
    }

    @Override
    public CharSequence toXML() {
        XmlStringBuilder xml = new XmlStringBuilder(this);
        xml.closeEmptyElement();
        return xml;
    }

    @Override
    public String getElementName() {
        return "history";
    }

    @Override
    public String getNamespace() {
        return "jabber:iq:user_activities";
    }
}
