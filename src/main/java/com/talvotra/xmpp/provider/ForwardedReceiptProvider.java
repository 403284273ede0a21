/*
 * Smack extension provider that parses a wrapped forward element and stores the result in a
 * SentCarbon.
 */
package com.talvotra.xmpp.provider;

import com.talvotra.stanza.SentCarbon;
import com.talvotra.chat.util.AppLog;

import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.jivesoftware.smackx.forward.packet.Forwarded;
import org.xmlpull.v1.XmlPullParser;

/**
 * The type Forwarded receipt provider.
 */
public class ForwardedReceiptProvider extends ExtensionElementProvider<SentCarbon> {

    @Override
    public SentCarbon parse(XmlPullParser parser, int initialDepth) {
        SentCarbon receipt = null;
        Forwarded forwarded;
        try {
        	// Smack's PacketParserUtils parses the forwarded element in urn:xmpp:forward:0. An
        	// exception at this point leaves receipt null, and null is returned after logging.
        	forwarded = (Forwarded) PacketParserUtils.parseExtensionElement("forwarded",
                    "urn:xmpp:forward:0", parser);
        	receipt = new SentCarbon();
            receipt.setForwarded(forwarded);
        } catch (Exception e) {
            AppLog.logException(e);
        }
        return receipt;
    }

}
