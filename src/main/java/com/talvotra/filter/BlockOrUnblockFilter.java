package com.talvotra.filter;

import com.talvotra.stanza.BlockIq;
import com.talvotra.stanza.UnblockIq;

import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Stanza;

/**
 * Class to perform the stanza filter for block and unblock IQs.
 */
public class BlockOrUnblockFilter implements StanzaFilter {

    /**
     * Matches block and unblock IQs alike, so one listener receives both directions.
     */
    @Override
    public boolean accept(Stanza stanza) {
        boolean isUnderGroupIQ = stanza instanceof BlockIq || stanza instanceof UnblockIq;

        return isUnderGroupIQ;
    }
}
