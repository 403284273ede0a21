/*
 * Gson model of a push topic group; its setters let code change the name and join flag after
 * parsing.
 */
package com.melmetra.fittr.notifications.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A push topic group; isJoined 1 subscribes the device to it.
 */
public class NotificationGroup {

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Primitive, so a group without is_joined reads as 0.
     */
    @Expose
    @SerializedName("is_joined")
    private int isJoined;

    public NotificationGroup() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsJoined() {
        return isJoined;
    }

    public void setIsJoined(int isJoined) {
        this.isJoined = isJoined;
    }
}
