/*
 * Holds a jid and a submission id, both set only through the setters. toXML writes them, jid
 * first, as attributes of an empty mix element in the urn:xmpp:mix:core:0 namespace.
 */
package com.talvotra.xmpp;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 *Model class for mix.
 */
public class MixElement implements ExtensionElement {
    private String submissionId;
    private String jid;


    public String getSubmissionId() {
        return submissionId;
    }

    public String getJid() {
        return jid;
    }

    public void setSubmissionId(String submissionId) {
        this.submissionId = submissionId;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }



    @Override
    public CharSequence toXML() {
        XmlStringBuilder xml = new XmlStringBuilder(this);
        xml.attribute("jid", jid);
        // This attribute name uses a hyphen, unlike the underscore names used by the other
        // elements.
        xml.attribute("submission-id", submissionId);
        xml.closeEmptyElement();
        return xml;
    }

    @Override
    public String getElementName() {
        return "mix";
    }

    @Override
    public String getNamespace() {
        return "urn:xmpp:mix:core:0";
    }
}
