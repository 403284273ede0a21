/*
 * IQ provider that collects the jid attribute of each item element, until the end tag at
 * initialDepth, and wraps the list in an UnblockIq.
 */
package com.talvotra.xmpp.provider;

import com.talvotra.stanza.UnblockIq;
import com.talvotra.chat.util.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * To parse the jid list of the items in the iq.
 */
public class JidListProvider extends IQProvider<UnblockIq> {

    @Override
    public UnblockIq parse(XmlPullParser parser, int initialDepth) {
        @SuppressWarnings("CollectionWithoutInitialCapacity") final List<String> members = new ArrayList<>();
        boolean done = false;
        String jid;
        try {
            while (!done) {
                int eventType = parser.next();
                // item is matched without regard to case or depth, so nested item elements are
                // included, and a missing jid is added as null.
                if (eventType == XmlPullParser.START_TAG && "item".equalsIgnoreCase(parser.getName())) {
                    jid = parser.getAttributeValue(null, "jid");
                    members.add(jid);
                } else if (eventType == XmlPullParser.END_TAG && parser.getDepth() == initialDepth) {
                    done = true;
                }
            }
        } catch (Exception e) {
            // A parse error is logged, and the partial list gathered so far is still returned
            // inside an UnblockIq.
            AppLog.logException(e);
        }
        return new UnblockIq(members);
    }

}
