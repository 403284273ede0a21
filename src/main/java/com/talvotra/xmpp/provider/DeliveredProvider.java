/*
 * Smack extension provider that copies the id attribute of a delivered element into a
 * DeliveredReceipt. It returns null when the element name differs, or logs and returns null when
 * reading fails.
 */
package com.talvotra.xmpp.provider;

import com.talvotra.stanza.DeliveredReceipt;
import com.talvotra.chat.util.AppLog;

import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * The type Delivered provider.
 */
public class DeliveredProvider extends ExtensionElementProvider<DeliveredReceipt> {

    /**
     * The parser stays on the start tag, because only attributes are read.
     */
    @Override
    public DeliveredReceipt parse(XmlPullParser parser, int initialDepth) {
        DeliveredReceipt deliveredReceipt = null;
        String tag, id;
        try {
            tag = parser.getName();
            if ("delivered".equals(tag)) {
                deliveredReceipt = new DeliveredReceipt();
                id = parser.getAttributeValue(null, "id");
                deliveredReceipt.setId(id);
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
        return deliveredReceipt;
    }

}
