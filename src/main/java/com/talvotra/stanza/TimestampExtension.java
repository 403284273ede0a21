/*
 * Extension element that writes an empty timestamp element in the urn:xmpp:messagetime namespace,
 * with the string from setTime as its time attribute.
 */
package com.talvotra.stanza;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/*
 Create XML timestamp stanza.
 */
public class TimestampExtension implements ExtensionElement {

    /**
     * Held as a string and written as given, with no parsing or formatting.
     */
    private String time;

    public String getTime() {
        return time;
    }

    /**
     * @param time the time of the timestamp.
     */
    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public CharSequence toXML() {
        // Writes the tag and xmlns by hand, so these strings must match getElementName and
        // getNamespace.
        XmlStringBuilder xml = new XmlStringBuilder();
        xml.halfOpenElement("timestamp");
        xml.attribute("xmlns", "urn:xmpp:messagetime");
        xml.attribute("time", time);
        xml.closeEmptyElement();
        return xml;
    }

    @Override
    public String getElementName() {
        return "timestamp";
    }

    @Override
    public String getNamespace() {
        return "urn:xmpp:messagetime";
    }
}
