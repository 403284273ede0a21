package com.talvotra.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * The Class MixBaseIQ which is the base class for all other Mix related IQs.
 */
public abstract class MixBaseIQ extends IQ {

    /**
     * Instantiates a new base IQ.
     *
     * @param element the element
     * @param namespace   the namespace
     */
    protected MixBaseIQ(String element, String namespace) {
        super(element, namespace);
    }

    /**
     * Add subscription.
     *
     * @param xml  the xml
     * @param node the node
     */
    protected void
    addSubscription(IQChildElementXmlStringBuilder xml, String node) {
        // Writes an empty subscribe element with a node attribute at the current position. The
        // caller must already have closed the enclosing opening tag.
        XmlStringBuilder subs = xml.halfOpenElement("subscribe");
        subs.attribute("node", node);
        subs.rightAngleBracket();
        subs.closeElement("subscribe");
    }

}
