/*
 * Gson wrapper that reads the one socket message found under the JSON key "data"; the field stays
 * null when that key is absent.
 */
package com.melmetra.fittr.livestream.comment_module.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SocketMessageData {
    @SerializedName("data")
    @Expose
    private SocketMessage socketMessage;

    public final SocketMessage getSocketMessage() {
        return this.socketMessage;
    }

    public final void setSocketMessage(final SocketMessage socketMessage) {
        this.socketMessage = socketMessage;
    }
}
