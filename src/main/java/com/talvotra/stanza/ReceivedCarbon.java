package com.talvotra.stanza;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;
import org.jivesoftware.smackx.forward.packet.Forwarded;

/**
 * Class to make received carbon extension.
 */
public class ReceivedCarbon implements ExtensionElement {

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
        // String.valueOf writes the forwarded object's toString text, or the literal "null" when
        // setForwarded was never called.
        xml.attribute("forwarded", String.valueOf(forwarded));
        xml.closeEmptyElement();
        return xml;
    }

    @Override
    public String getElementName() {
        return "received";
    }

    @Override
    public String getNamespace() {
        return "urn:xmpp:carbons:2";
    }

}
