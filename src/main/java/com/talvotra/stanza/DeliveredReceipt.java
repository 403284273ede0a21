/*
 * Extension element that writes an empty delivered element in the urn:xmpp:receipts namespace,
 * with the id from setId as its only attribute.
 */
package com.talvotra.stanza;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/*
* Class to implement delivered receipt extension packet.
 */

public class DeliveredReceipt implements ExtensionElement {

    private String id;

    public String getId() {
        return id;
    }

    /**
     * @param id the id of the delivered receipt.
     */
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public CharSequence toXML() {
        // Building from this opens the tag with the name and namespace from getElementName and
        // getNamespace.
        XmlStringBuilder xml = new XmlStringBuilder(this);
        xml.attribute("id", id);
        xml.closeEmptyElement();
        return xml;
    }

    @Override
    public String getElementName() {
        return "delivered";
    }

    @Override
    public String getNamespace() {
        return "urn:xmpp:receipts";
    }
}
