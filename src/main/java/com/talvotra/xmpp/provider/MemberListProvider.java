/*
 * IQ provider that gathers the jid attribute of each item element into a list and returns it as a
 * BlocklistIq once the end tag at initialDepth is reached.
 */
package com.talvotra.xmpp.provider;

import com.talvotra.stanza.BlocklistIq;
import com.talvotra.chat.util.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * Provider to parse BlocklistIq.
 *
 */
@SuppressWarnings({"CollectionWithoutInitialCapacity", "WHILE_LOOP_REPLACEABLE_BY_FOR_EACH"})
public class MemberListProvider extends IQProvider<BlocklistIq> {

    @Override
    public BlocklistIq parse(XmlPullParser parser, int initialDepth) {
        final List<String> blockListJID = new ArrayList<>();
        boolean done = false;
        String jid;
        try {
            while (!done) {
                int eventType = parser.next();
                // Items are matched case-insensitively at any nesting depth, and an item without a
                // jid contributes a null entry.
                if (eventType == XmlPullParser.START_TAG && "item".equalsIgnoreCase(parser.getName())) {
                    jid = parser.getAttributeValue(null, "jid");
                    blockListJID.add(jid);
                } else if (eventType == XmlPullParser.END_TAG && parser.getDepth() == initialDepth) {
                    done = true;
                }
            }
        } catch (Exception e) {
            // On error, the entries read so far are kept and still wrapped, so the result is never
            // null.
            AppLog.logException(e);
        }
        return new BlocklistIq(blockListJID);
    }
}
