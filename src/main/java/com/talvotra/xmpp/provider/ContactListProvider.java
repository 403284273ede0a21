/*
 * IQ provider that collects the jid attribute of each item element into a list and wraps that list
 * in a BlockIq. It reads events until the end tag at initialDepth is reached.
 */
package com.talvotra.xmpp.provider;

import com.talvotra.stanza.BlockIq;
import com.talvotra.chat.util.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * To parse the jid list of the items into a BlockIq.
 *
 */
@SuppressWarnings({"CollectionWithoutInitialCapacity", "WHILE_LOOP_REPLACEABLE_BY_FOR_EACH"})
public class ContactListProvider extends IQProvider<BlockIq> {

    @Override
    public BlockIq parse(XmlPullParser parser, int initialDepth) {
        final List<String> contactList = new ArrayList<>();
        boolean done = false;
        String jid;
        try {
            while (!done) {
                int eventType = parser.next();
                // The name test ignores case and does not check depth, so item elements nested
                // deeper are also collected, and an item without a jid adds null.
                if (eventType == XmlPullParser.START_TAG && "item".equalsIgnoreCase(parser.getName())) {
                    jid = parser.getAttributeValue(null, "jid");
                    contactList.add(jid);
                } else if (eventType == XmlPullParser.END_TAG && parser.getDepth() == initialDepth) {
                    done = true;
                }
            }
        } catch (Exception e) {
            // After an exception, the items read so far are still returned in a BlockIq, so the
            // result is never null but may be partial.
            AppLog.logException(e);
        }
        return new BlockIq(contactList);
    }
}
