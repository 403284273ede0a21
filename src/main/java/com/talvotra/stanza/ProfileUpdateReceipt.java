/*
 * Extension element with no state that always writes the same empty profile_update element in the
 * urn:xmpp:receipts namespace.
 */
package com.talvotra.stanza;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/*
Class to profile update receipts.
 */
public class ProfileUpdateReceipt implements ExtensionElement {

    @Override
    public CharSequence toXML() {
        // The tag and xmlns come from the two getters below.
        XmlStringBuilder xml = new XmlStringBuilder(this);
        xml.closeEmptyElement();
        return xml;
    }

    @Override
    public String getElementName() {
        return "profile_update";
    }

    @Override
    public String getNamespace() {
        return "urn:xmpp:receipts";
    }
}
