/*
 * Holds one group chat in four string fields behind plain getters and setters. Nothing is checked,
 * so a field that is never set stays null.
 */
package com.talvotra.chat.models;

/**
 * A group chat as the server lists it: id, name, image and creation time.
 */
public class GroupModel {

    private String groupId;

    private String groupName;

    private String groupImage;

    /**
     * Kept as the text it was given and never parsed to a time here.
     */
    private String groupCreatedTime;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupImage() {
        return groupImage;
    }

    public void setGroupImage(String groupImage) {
        this.groupImage = groupImage;
    }

    public String getGroupCreatedTime() {
        return groupCreatedTime;
    }

    public void setGroupCreatedTime(String groupCreatedTime) {
        this.groupCreatedTime = groupCreatedTime;
    }
}
