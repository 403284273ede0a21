/*
 * IQ provider that scans events until the end tag at initialDepth and stores, from any join
 * element, the part of its jid attribute after the first '#'.
 */
package com.talvotra.xmpp.provider;

import com.talvotra.stanza.ClientJoinIq;

import java.io.IOException;

import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * class of XML element provider for client join
 *
 */
public class JoinProvider extends IQProvider<ClientJoinIq> {

    /**
     * @return ClientJoinIq the iq
     * @throws IOException on read errors
     * @throws XmlPullParserException on parse errors
     */
    @Override
    public ClientJoinIq parse(XmlPullParser parser, int initialDepth) throws IOException, XmlPullParserException {
        ClientJoinIq clientJoinIq = new ClientJoinIq();
        boolean done = false;

        while (!done) {
            int eventType = parser.next();
            if (eventType == XmlPullParser.START_TAG) {
                final String elemName = parser.getName();
                // If several join elements occur, the last one sets the jid.
                if (elemName.equals("join")) {
                    String jid = parser.getAttributeValue(null, "jid");
                    // "room#user@host" becomes "user@host". Without a '#', indexOf returns -1 and
                    // substring(0) keeps the whole value. A join without a jid attribute throws
                    // NullPointerException, which propagates because nothing is caught here.
                    jid = jid.substring(jid.indexOf('#') + 1);
                    clientJoinIq.setJid(jid);
                }
            } else if (eventType == XmlPullParser.END_TAG && parser.getDepth() == initialDepth) {
                done = true;
            }
        }
        return clientJoinIq;
    }
}
