/*
 * IQ provider that walks events until the end tag at initialDepth, gathering vcard-temp fields
 * into a JSONObject that is wrapped in a VcardIq.
 */
package com.talvotra.xmpp.provider;

import com.talvotra.stanza.VcardIq;
import com.talvotra.chat.util.AppLog;
import com.talvotra.chat.util.ChatUtils;

import org.jivesoftware.smack.provider.IQProvider;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * VCard provider used for other user profile.
 * <p>
 * Extends IQProvider
 */
public class VCardProvider extends IQProvider<VcardIq> {

    @Override
    public VcardIq parse(XmlPullParser parser, int initialDepth) {
        boolean done = false;
        JSONObject jsonObject = new JSONObject();
        try {
            while (!done) {
                int eventType = parser.next();
                if (eventType == XmlPullParser.START_TAG) {
                    // This branch fires only if an iq start tag appears inside the parsed element;
                    // its type attribute is then stored under the key is_error.
                    if (parser.getName().equalsIgnoreCase("iq")) {
                        jsonObject.put("is_error", parser.getAttributeValue(null, "type"));
                    }
                    // Every start tag in the vcard-temp namespace, whatever its name, is handed to
                    // ChatUtils.putProfileField along with the parser and the element name.
                    if ("vcard-temp".equalsIgnoreCase(parser.getNamespace())) {
                        com.talvotra.chat.util.ChatUtils.putProfileField(jsonObject, parser, parser.getName());
                    }
                } else if (eventType == XmlPullParser.END_TAG && parser.getDepth() == initialDepth) {
                    done = true;
                }
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
        // A VcardIq is returned even after a logged error, holding whatever fields were stored
        // before it.
        return new VcardIq(jsonObject);
    }
}
