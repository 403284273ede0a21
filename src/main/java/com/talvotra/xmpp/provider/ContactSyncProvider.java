/*
 * Returns the text of the last TEXT event inside the reply, whitespace included, as the first
 * argument of a BroadcastListIq tagged with the contact-sync namespace, the slot BroadcastProvider
 * fills with the IQ type; parser errors propagate to the caller.
 */
package com.talvotra.xmpp.provider;

import com.talvotra.stanza.BroadcastListIq;

import java.io.IOException;

import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the text result of a contact sync query.
 */
public class ContactSyncProvider extends IQProvider<BroadcastListIq> {

    @Override
    public BroadcastListIq parse(XmlPullParser parser, int initialDepth) throws IOException, XmlPullParserException {
        int eventType;
        String keyword = "";
        do {
            eventType = parser.next();
            switch (eventType) {
                case XmlPullParser.TEXT:
                    keyword = parser.getText();
                    break;
            }
        } while (!(eventType == XmlPullParser.END_TAG && parser.getDepth() == initialDepth));
        return new BroadcastListIq(keyword, "jabber:iq:contactsync");
    }

}
