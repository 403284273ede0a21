package com.talvotra.models;

import com.google.gson.annotations.SerializedName;
import com.talvotra.model.ContactMessage;
import com.talvotra.model.LocationMessage;
import com.talvotra.model.MediaDetail;

/**
 * A chat message body as it travels in a message stanza: the JSON that Gson writes from the
 * stored com.talvotra.model.MessageDetail, read back with the same field names.
 */
public class MessageDetail {

    private String message;

    @SerializedName("message_type")
    private String messageType;

    private String replyTo;

    private MediaDetail media;

    private ContactMessage contact;

    private LocationMessage location;

    public String getMessage() {
        return message;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getReplyTo() {
        return replyTo;
    }

    public MediaDetail getMedia() {
        return media;
    }

    public ContactMessage getContact() {
        return contact;
    }

    public LocationMessage getLocation() {
        return location;
    }
}
