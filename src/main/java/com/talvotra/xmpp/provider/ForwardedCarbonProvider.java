/*
 * Smack extension provider that parses a wrapped forward element and stores the result in a
 * ReceivedCarbon.
 */
package com.talvotra.xmpp.provider;

import com.talvotra.stanza.ReceivedCarbon;
import com.talvotra.chat.util.AppLog;

import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.jivesoftware.smackx.forward.packet.Forwarded;
import org.xmlpull.v1.XmlPullParser;

/**
 * The type Forwarded carbon provider.
 */
public class ForwardedCarbonProvider extends ExtensionElementProvider<ReceivedCarbon> {

    @Override
    public ReceivedCarbon parse(XmlPullParser parser, int initialDepth) {
        ReceivedCarbon carbon = null;
        Forwarded forwarded;
        try {
        	// The parsing of the forwarded element in urn:xmpp:forward:0 is delegated to Smack's
        	// PacketParserUtils. If that call or the cast fails, carbon stays null and null is
        	// returned after logging.
        	forwarded = (Forwarded) PacketParserUtils.parseExtensionElement("forwarded",
                    "urn:xmpp:forward:0", parser);
        	carbon = new ReceivedCarbon();
            carbon.setForwarded(forwarded);
        } catch (Exception e) {
            AppLog.logException(e);
        }
        return carbon;
    }

}
