package com.talvotra.stanza;

import java.util.List;

import org.jivesoftware.smack.packet.IQ;

/**
 * Class to make unblock IQ.
 */
public class UnblockIq extends IQ {

    /**
     * Jids to lift the block from, held as the caller's own list.
     */
    private List<String> blockedJids;

    /**
     * @param blockedJids list of blocked jids.
     */
    public UnblockIq(List<String> blockedJids) {
        super("unblock", "urn:xmpp:blocking");
        this.blockedJids = blockedJids;
    }

    public List<String> getBlockedJids() {
        return blockedJids;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {

        // Ends the unblock start tag so the item children can follow as content.
        xml.rightAngleBracket();
        for (String jid : blockedJids) {
            xml.halfOpenElement("item").attribute("jid", jid).closeEmptyElement();
        }
        return xml;
    }
}
