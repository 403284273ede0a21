/*
 * Smack extension provider that copies five attributes of a messageclear element into a
 * ClearMessageReceipt: remove_message_user, message_ids, type, delete_type and favourite. Each
 * value is stored as the raw string, with no splitting or conversion.
 */
package com.talvotra.xmpp.provider;

import com.talvotra.stanza.ClearMessageReceipt;
import com.talvotra.chat.util.AppLog;

import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * The type Message clear provider.
 */
public class MessageClearProvider extends ExtensionElementProvider<ClearMessageReceipt> {

    @Override
    public ClearMessageReceipt parse(XmlPullParser parser, int initialDepth) {
        ClearMessageReceipt clearMessageReceipt = null;
        String tag, remove_message_user, message_ids, type, delete_type, favourite;
        try {
            tag = parser.getName();
            // Any other element name, or a logged exception, yields null instead of a receipt.
            if ("messageclear".equals(tag)) {
                clearMessageReceipt = new ClearMessageReceipt();
                remove_message_user = parser.getAttributeValue(null, "remove_message_user");
                // message_ids is kept as one unsplit string, so any list it holds must be parsed
                // by whoever reads the receipt.
                message_ids = parser.getAttributeValue(null, "message_ids");
                type = parser.getAttributeValue(null, "type");
                delete_type = parser.getAttributeValue(null, "delete_type");
                favourite = parser.getAttributeValue(null, "favourite");
                clearMessageReceipt.setRemoveMessageUser(remove_message_user);
                clearMessageReceipt.setMessageIds(message_ids);
                clearMessageReceipt.setType(type);
                clearMessageReceipt.setDeleteType(delete_type);
                clearMessageReceipt.setFavourite(favourite);
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
        return clearMessageReceipt;
    }

}
