package com.talvotra.stanza;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * Class to make the cleared message extension.
 */
public class ClearMessageReceipt implements ExtensionElement {

    /**
     * All five values go out as attributes of clear_message, null ones other than messageIds
     * being omitted; messageIds is never null after setMessageIds, while the others may be.
     */
    private String removeMessageUser, messageIds, type, favourite, deleteType;

    public String getDeleteType() {
        return deleteType;
    }

    public String getFavourite() {
        return favourite;
    }

    public String getMessageIds() {
        return messageIds;
    }

    public String getRemoveMessageUser() {
        return removeMessageUser;
    }

    public String getType() {
        return type;
    }

    /**
     * @param deleteType type of deletion.
     */
    public void setDeleteType(String deleteType) {
        this.deleteType = deleteType;
    }

    /**
     * @param favourite whether favourite.
     */
    public void setFavourite(String favourite) {
        this.favourite = favourite;
    }

    /**
     * @param messageIds messages id.
     */
    public void setMessageIds(String messageIds) {
        // Null is stored as an empty string, so the message_ids attribute always carries a value
        // once this has been called.
        this.messageIds = messageIds != null ? messageIds : "";
    }

    /**
     * @param removeMessageUser user for removing the message.
     */
    public void setRemoveMessageUser(String removeMessageUser) {
        this.removeMessageUser = removeMessageUser;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public CharSequence toXML() {
        // Every value is read at serialisation time, so all setters must run before the receipt is
        // added to a message.
        XmlStringBuilder xml = new XmlStringBuilder(this);
        xml.optAttribute("remove_message_user", removeMessageUser);
        xml.attribute("message_ids", messageIds);
        xml.optAttribute("type", type);
        xml.optAttribute("delete_type", deleteType);
        xml.optAttribute("favourite", favourite);
        xml.closeEmptyElement();
        return xml;
    }

    @Override
    public String getElementName() {
        return "clear_message";
    }

    @Override
    public String getNamespace() {
        return "urn:xmpp:receipts";
    }
}
