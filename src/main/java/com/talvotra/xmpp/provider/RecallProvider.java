/*
 * Produces a RecallReceipt holding the id attribute when the current element is named recall,
 * otherwise null; the id is null if the attribute is absent, and the parser is not advanced.
 */
package com.talvotra.xmpp.provider;

import com.talvotra.stanza.RecallReceipt;

import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the message id of a recall element.
 */
public class RecallProvider extends ExtensionElementProvider<RecallReceipt> {

    @Override
    public RecallReceipt parse(XmlPullParser parser, int initialDepth) {
        if ("recall".equals(parser.getName())) {
            RecallReceipt recallReceipt = new RecallReceipt();
            recallReceipt.setId(parser.getAttributeValue(null, "id"));
            return recallReceipt;
        }
        return null;
    }


}
