/*
 * Smack extension provider that copies the blocked_user and type attributes of a userblocked
 * element into a UserBlockedReceipt. It returns null for other element names and does not catch
 * exceptions.
 */
package com.talvotra.xmpp.provider;

import com.talvotra.stanza.UserBlockedReceipt;

import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * The type User blocked provider.
 */
public class UserBlockedProvider extends ExtensionElementProvider<UserBlockedReceipt> {

    @Override
    public UserBlockedReceipt parse(XmlPullParser parser, int initialDepth) {
        UserBlockedReceipt blockedReceipt = null;
        String elementName;
        elementName = parser.getName();
        if ("userblocked".equals(elementName)) {
            blockedReceipt = new UserBlockedReceipt();
            blockedReceipt.setBlockedUser(parser.getAttributeValue(null, "blocked_user"));
            blockedReceipt.setType(parser.getAttributeValue(null, "type"));
        }

        return blockedReceipt;
    }

}
