/*
 * IQ whose child is a block element in the urn:xmpp:blocking namespace, with one empty item
 * element carrying a jid attribute for each entry of the list given to the constructor.
 */
package com.talvotra.stanza;

import java.util.List;

import org.jivesoftware.smack.packet.IQ;

/**
 * Class to make Block IQ.
 */
public class BlockIq extends IQ {

    private List<String> blockedJids;

    /**
     * Constructor for blockIQ
     * @param blockedJidList list of blocked Jids.
     */
    public BlockIq(List<String> blockedJidList) {
        super("block", "urn:xmpp:blocking");
        this.blockedJids = blockedJidList;
    }

    public List<String> getBlockedJids() {
        return blockedJids;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // Closes the block start tag so the items become its content; an empty list writes no
        // items.
        xml.rightAngleBracket();
        for (String jid : blockedJids) {
            xml.halfOpenElement("item").attribute("jid", jid).closeEmptyElement();
        }
        return xml;
    }
}
