/*
 * Extension element that writes an empty seen element in the urn:xmpp:receipts namespace, with the
 * id from setId as its only attribute.
 */
package com.talvotra.stanza;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/*
 Create XML stanza for seen receipt.
 */
public class SeenReceipt implements ExtensionElement {

    private String id;

    public String getId() {
        return id;
    }

    /**
     * @param id id of the seen message.
     */
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public CharSequence toXML() {
        // The builder opens the element from getElementName and getNamespace, so those two methods
        // decide the tag and xmlns.
        XmlStringBuilder xml = new XmlStringBuilder(this);
        xml.attribute("id", id);
        xml.closeEmptyElement();
        return xml;
    }

    @Override
    public String getElementName() {
        return "seen";
    }

    @Override
    public String getNamespace() {
        return "urn:xmpp:receipts";
    }
}
