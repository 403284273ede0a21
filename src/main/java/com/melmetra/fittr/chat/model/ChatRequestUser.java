/*
 * Holds one chat request entry that Gson maps from JSON by the snake_case names on each field,
 * along with two extra values, requestStatus and isExpanded, that have no @SerializedName. All
 * fields except the invitation message have a setter. getShowAction is derived from requestStatus.
 */
package com.melmetra.fittr.chat.model;

import com.google.gson.annotations.SerializedName;

public final class ChatRequestUser {
    @SerializedName("user_id")
    private String userId;
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("username")
    private String userName;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("profile_picture")
    private String profilePicture;
    /**
     * Final, with no setter, so it can only be set through the constructor or by Gson.
     */
    @SerializedName("invitation_msg")
    private final String invitationMessage;

    /**
     * Gson maps these two fields by their own field names. A freshly constructed object has
     * requestStatus null and isExpanded false.
     */
    private String requestStatus;
    private boolean isExpanded;

    public ChatRequestUser(String userId, String uuid, String userName, String id, String name, String profilePicture,
            String invitationMessage) {
        this.userId = userId;
        this.uuid = uuid;
        this.userName = userName;
        this.id = id;
        this.name = name;
        this.profilePicture = profilePicture;
        this.invitationMessage = invitationMessage;
    }

    public final String getUserId() {
        return userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getUuid() {
        return uuid;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public final String getUserName() {
        return userName;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getProfilePicture() {
        return profilePicture;
    }

    public final void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public final String getInvitationMessage() {
        return invitationMessage;
    }

    public final String getRequestStatus() {
        return requestStatus;
    }

    public final void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }

    public final boolean isExpanded() {
        return isExpanded;
    }

    public final void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    /**
     * True only while requestStatus is null or empty. For example, it is true right after
     * construction and becomes false once setRequestStatus stores any non-empty value.
     */
    public final boolean getShowAction() {
        return requestStatus == null || requestStatus.isEmpty();
    }

}
