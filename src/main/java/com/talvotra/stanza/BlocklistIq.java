package com.talvotra.stanza;

import java.util.List;

import org.jivesoftware.smack.packet.IQ;

/**
 * Class to make Blocklist IQ.
 */
public class BlocklistIq extends IQ {

    /**
     * Held by reference: getBlockedJids returns the very list passed to the constructor.
     */
    private List<String> blockedJids;

    /**
     * @param blockedJidList list of blocked jids
     */
    public BlocklistIq(List<String> blockedJidList) {
        super("blocklist", "urn:xmpp:blocking");
        this.blockedJids = blockedJidList;
    }

    public List<String> getBlockedJids() {
        return blockedJids;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {

        // Ends the blocklist start tag so the item children can follow as content.
        xml.rightAngleBracket();
        for (String jid : blockedJids) {
            xml.halfOpenElement("item").attribute("jid", jid).closeEmptyElement();
        }
        return xml;
    }
}
