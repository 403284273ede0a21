/*
 * Unlike the other elements here, the element name is chosen by the caller at construction. toXML
 * writes an empty element in the urn:xmpp:receipts namespace whose only attribute is id.
 */
package com.talvotra.xmpp;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

public class ReceiptElement implements ExtensionElement {
    private String elementName;
    private String id;
    public ReceiptElement(String element, String id){
        this.elementName = element;
        this.id = id;
    }
    @Override
    public String getElementName() {
        return elementName;
    }

    @Override
    public CharSequence toXML() {
        XmlStringBuilder xml = new org.jivesoftware.smack.util.XmlStringBuilder(this);
        xml.attribute("id", id);
        xml.closeEmptyElement();
        return xml;
    }

    @Override
    public String getNamespace() {
        return "urn:xmpp:receipts";
    }
}
