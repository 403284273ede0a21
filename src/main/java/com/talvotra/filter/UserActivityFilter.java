/*
 * Stanza filter that accepts only UserActivityIq stanzas and returns false for every other stanza.
 */
package com.talvotra.filter;

import com.talvotra.stanza.UserActivityIq;

import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Stanza;

/**
 * Class to perform the stanza filter for UserActivityFilter
 */
public class UserActivityFilter implements StanzaFilter {

    @Override
    public boolean accept(Stanza packet) {
        boolean isUserActivityIq = false;

        // A null packet fails the instanceof check, so the flag stays false.
        if (packet instanceof UserActivityIq) {
            isUserActivityIq = true;
        }

        return isUserActivityIq;
    }
}
