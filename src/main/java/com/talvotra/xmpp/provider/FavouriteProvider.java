/*
 * Smack extension provider that copies the message_id and type attributes of a favourite element
 * into a FavouriteReceipt. It returns null for other element names. Unlike the other receipt
 * providers, it catches nothing.
 */
package com.talvotra.xmpp.provider;

import com.talvotra.stanza.FavouriteReceipt;

import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * The type Favourite provider.
 */
public class FavouriteProvider extends ExtensionElementProvider<FavouriteReceipt> {

    @Override
    public FavouriteReceipt parse(XmlPullParser parser, int initialDepth) {
        FavouriteReceipt favouriteReceipt = null;
        String tag, message_id, type;
        tag = parser.getName();
        if ("favourite".equals(tag)) {
            favouriteReceipt = new FavouriteReceipt();
            message_id = parser.getAttributeValue(null, "message_id");
            type = parser.getAttributeValue(null, "type");
            favouriteReceipt.setMessageId(message_id);
            favouriteReceipt.setType(type);
        }
        return favouriteReceipt;
    }

}
