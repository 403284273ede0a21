package com.talvotra.stanza;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;
import org.jivesoftware.smackx.forward.packet.Forwarded;

/**
 * Class to make sent carbon extension.
 */
public class SentCarbon implements ExtensionElement {

    private Forwarded forwarded;

    public Forwarded getForwarded() {
        return forwarded;
    }

    public void setForwarded(Forwarded forwarded) {
        this.forwarded = forwarded;
    }

    @Override
    public CharSequence toXML() {
        XmlStringBuilder xml = new XmlStringBuilder(this);
        // The forwarded message is written as a nested child element, and the element is left
        // empty when setForwarded was never called.
        xml.rightAngleBracket();
        xml.optAppend(forwarded);
        xml.closeElement(this);
        return xml;
    }

    @Override
    public String getElementName() {
        return "sent";
    }

    @Override
    public String getNamespace() {
        return "urn:xmpp:carbons:2";
    }
}
