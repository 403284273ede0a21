/*
 * Gson wrapper for the JSON array under "comment". Its items are parsed as LiveSessionComment, not
 * SocketMessage.
 */
package com.melmetra.fittr.livestream.comment_module.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class SocketMessageList {
    @SerializedName("comment")
    @Expose
    private ArrayList<LiveSessionComment> socketMessages = new ArrayList<>();

    public final ArrayList<LiveSessionComment> getSocketMessages() {
        return this.socketMessages;
    }

    public final void setSocketMessages(final ArrayList<LiveSessionComment> socketMessages) {
        this.socketMessages = socketMessages;
    }
}
