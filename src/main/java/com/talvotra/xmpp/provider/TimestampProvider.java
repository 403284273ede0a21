/*
 * Produces a TimestampExtension holding the time attribute as text when the current element is
 * named timestamp, and null otherwise; no time format is checked, and the parser stays on the
 * start tag.
 */
package com.talvotra.xmpp.provider;

import com.talvotra.stanza.TimestampExtension;
import com.talvotra.chat.util.AppLog;

import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the time attribute of a timestamp element.
 */
public class TimestampProvider extends ExtensionElementProvider<TimestampExtension> {

    @Override
    public TimestampExtension parse(XmlPullParser parser, int initialDepth) {
        try {
            if ("timestamp".equals(parser.getName())) {
                TimestampExtension timestamp = new TimestampExtension();
                timestamp.setTime(parser.getAttributeValue(null, "time"));
                return timestamp;
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
        return null;
    }
}
