package com.melmetra.fittr.tools.model;

import com.google.gson.annotations.SerializedName;

/** Reply to saving a 1RM result to the history: status 1 means saved. */
public class RmResultRoot {
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
