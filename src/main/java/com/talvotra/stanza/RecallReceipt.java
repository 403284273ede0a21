/*
 * Extension element that writes an empty recall element in the urn:xmpp:receipts namespace,
 * carrying the id set through setId.
 */
package com.talvotra.stanza;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/*
 Create XML stanza for recall receipt.
 */
public class RecallReceipt implements ExtensionElement {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public CharSequence toXML() {
        // Writes the tag and xmlns by hand, so these strings must stay in step with getElementName
        // and getNamespace.
        XmlStringBuilder xml = new XmlStringBuilder();
        xml.halfOpenElement("recall");
        xml.attribute("xmlns", "urn:xmpp:receipts");
        xml.attribute("id", id);
        xml.closeEmptyElement();
        return xml;
    }

    @Override
    public String getElementName() {
        return "recall";
    }

    @Override
    public String getNamespace() {
        return "urn:xmpp:receipts";
    }
}
