/*
 * Returns an empty ProfileUpdateReceipt when the current element is named profile_update, and null
 * for any other element; nothing is read from the element, and the parser stays on its start tag.
 */
package com.talvotra.xmpp.provider;

import com.talvotra.stanza.ProfileUpdateReceipt;
import com.talvotra.chat.util.AppLog;

import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * Recognises a profile update element.
 */
public class ProfileUpdateProvider extends ExtensionElementProvider<ProfileUpdateReceipt> {

    @Override
    public ProfileUpdateReceipt parse(XmlPullParser parser, int initialDepth) {
        try {
            if ("profile_update".equals(parser.getName())) {
                return new ProfileUpdateReceipt();
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
        return null;
    }

}
