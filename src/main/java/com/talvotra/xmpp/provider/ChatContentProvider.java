/*
 * Smack extension provider that builds a ChatContentElement from a chatcontent start tag by
 * copying its message_type, broadcast_id and broadcast_msgid attributes. It reads only attributes
 * and does not move the parser.
 */
package com.talvotra.xmpp.provider;

import com.talvotra.xmpp.ChatContentElement;
import com.talvotra.chat.util.AppLog;

import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * The type Chat content provider.
 */
public class ChatContentProvider extends ExtensionElementProvider<ChatContentElement> {

    @Override
    public ChatContentElement parse(XmlPullParser pullParser, int initialDepth) {
        ChatContentElement chatContentElement = null;
        String tag;
        try {
            tag = pullParser.getName();
            // For any other element name, or when an exception is logged, the method returns null
            // instead of an element, so callers must handle a missing extension.
            if ("chatcontent".equals(tag)) {
                chatContentElement = new ChatContentElement();
                chatContentElement.setMessageType(pullParser.getAttributeValue(null, "message_type"));
                chatContentElement.setBroadcastId(pullParser.getAttributeValue(null, "broadcast_id"));
                chatContentElement.setBroadcastMsgId(pullParser.getAttributeValue(null, "broadcast_msgid"));
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
        return chatContentElement;
    }

}
