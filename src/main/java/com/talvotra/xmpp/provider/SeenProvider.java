/*
 * Produces a SeenReceipt with the element's id attribute when the current element is named seen,
 * and null otherwise; a missing attribute leaves the id null, and the parser stays on the start
 * tag.
 */
package com.talvotra.xmpp.provider;

import com.talvotra.stanza.SeenReceipt;
import com.talvotra.chat.util.AppLog;

import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the message id of a seen element.
 */
public class SeenProvider extends ExtensionElementProvider<SeenReceipt> {

    @Override
    public SeenReceipt parse(XmlPullParser parser, int initialDepth) {
        try {
            if ("seen".equals(parser.getName())) {
                SeenReceipt seenReceipt = new SeenReceipt();
                seenReceipt.setId(parser.getAttributeValue(null, "id"));
                return seenReceipt;
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
        return null;
    }
}
