/*
 * Produces a SocketRecallReceipt carrying the socket_id attribute when the current element is
 * named logout, and null for any other element; the parser is not advanced past the start tag.
 */
package com.talvotra.xmpp.provider;

import com.talvotra.stanza.SocketRecallReceipt;

import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the socket id of a logout element.
 */
public class LogoutProvider extends ExtensionElementProvider<SocketRecallReceipt> {

    @Override
    public SocketRecallReceipt parse(XmlPullParser parser, int initialDepth) {
        String name = parser.getName();
        SocketRecallReceipt socketRecallReceipt = null;
        if ("logout".equals(name)) {
            socketRecallReceipt = new SocketRecallReceipt();
            socketRecallReceipt.setSocketId(parser.getAttributeValue(null, "socket_id"));
        }
        return socketRecallReceipt;
    }
}
