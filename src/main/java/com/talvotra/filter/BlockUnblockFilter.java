/*
 * Smack stanza filter that accepts a stanza only when it is a BlockIq or an UnblockIq.
 */
package com.talvotra.filter;

import com.talvotra.stanza.BlockIq;
import com.talvotra.stanza.UnblockIq;

import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Stanza;

/**
 * Class to perform the stanza filter for BlockUnblockFilter.
 */
public class BlockUnblockFilter implements StanzaFilter {

    @Override
    public boolean accept(Stanza stanza) {
        // A null stanza fails both instanceof checks, so it is rejected rather than throwing.
        boolean isBlock = stanza instanceof BlockIq || stanza instanceof UnblockIq;

        return isBlock;
    }
}
