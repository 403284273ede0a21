/*
 * Stanza filter that accepts only VcardIq stanzas and logs the sender of each one it accepts.
 */
package com.talvotra.filter;

import com.talvotra.stanza.VcardIq;
import com.talvotra.utils.LogMessage;

import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Stanza;

/*
 * Class to perform filter for the response of vcard
 */
public class VcardResponseFilter implements StanzaFilter {
    @Override
    public boolean accept(Stanza stanza) {
        boolean valid = false;
        if (stanza instanceof VcardIq) {
            // Only accepted stanzas reach this warning log, which records the sender address.
            LogMessage.logWarning("VcardIQFilter", "called::ResponseIQGetProfile::" + stanza.getFrom());
            valid = true;
        }
        return valid;
    }
}
