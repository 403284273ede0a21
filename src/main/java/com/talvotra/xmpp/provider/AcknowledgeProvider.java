/*
 * Smack extension provider that turns an acknowledge element into an AcknowledgeReceipt by copying
 * its id, sent_to and type attributes from the current start tag. It returns null if the element
 * has a different name, or logs and returns null if reading fails.
 */
package com.talvotra.xmpp.provider;

import com.talvotra.stanza.AcknowledgeReceipt;
import com.talvotra.chat.util.AppLog;

import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * The type Acknowledge provider.
 */
public class AcknowledgeProvider extends ExtensionElementProvider<AcknowledgeReceipt> {

    @Override
    public AcknowledgeReceipt parse(XmlPullParser parser, int initialDepth) {
        AcknowledgeReceipt receipt = null;
        try {
            if ("acknowledge".equals(parser.getName())) {
                receipt = new AcknowledgeReceipt();
                // An attribute that is absent reaches the setter as null.
                receipt.setId(parser.getAttributeValue(null, "id"));
                receipt.setSentTo(parser.getAttributeValue(null, "sent_to"));
                receipt.setType(parser.getAttributeValue(null, "type"));
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
        return receipt;
    }

}
