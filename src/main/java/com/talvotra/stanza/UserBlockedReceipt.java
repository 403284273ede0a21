/*
 * Extension element that writes an empty userblocked element in the urn:xmpp:receipts namespace.
 * It names the blocked user and a type for block or unblock, and both are set through setters
 * before toXML is called.
 */
package com.talvotra.stanza;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/*
Class to make UserBlockedReceipts extension.
 */
public class UserBlockedReceipt implements ExtensionElement {

    private String type;

    private String blockedUser;

    public String getType() {
        return type;
    }

    public String getBlockedUser() {
        return blockedUser;
    }

    /**
     * @param type type of block or unblock.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * sets the block user.
     *
     * @param blockedUser jid of blocked user.
     */
    public void setBlockedUser(String blockedUser) {
        this.blockedUser = blockedUser;
    }

    @Override
    public CharSequence toXML() {
        // The tag and xmlns are written by hand rather than taken from getElementName and
        // getNamespace, so the literal strings in both places must stay equal.
        XmlStringBuilder xml = new XmlStringBuilder();
        xml.halfOpenElement("userblocked");
        xml.attribute("xmlns", "urn:xmpp:receipts");
        // Attributes go out in order: blocked_user, then type.
        xml.attribute("blocked_user", blockedUser);
        xml.attribute("type", type);
        xml.closeEmptyElement();
        return xml;
    }

    @Override
    public String getElementName() {
        return "userblocked";
    }

    @Override
    public String getNamespace() {
        return "urn:xmpp:receipts";
    }
}
