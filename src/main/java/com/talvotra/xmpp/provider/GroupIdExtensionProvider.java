/*
 * Maps an element to a ChatStateExtension using its tag name as the state and its group_id
 * attribute, null when absent, as the group id; the parser is left on the start tag.
 */
package com.talvotra.xmpp.provider;

import com.talvotra.stanza.ChatStateExtension;

import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the element name as state together with its group id attribute.
 */
public class GroupIdExtensionProvider extends ExtensionElementProvider<ChatStateExtension> {

    @Override
    public ChatStateExtension parse(XmlPullParser parser, int initialDepth) {
        String state = parser.getName();
        String groupId = parser.getAttributeValue(null, "group_id");
        ChatStateExtension group = new ChatStateExtension(state, groupId);
        return group;
    }

}
