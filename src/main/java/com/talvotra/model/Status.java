/*
 * Plain persistent record of one status entry, holding its type, text, user or group jid, time
 * string and a selection flag, keyed by a nullable Long id. It has no DAO session or relations, so
 * it only carries the values set through its constructors and setters.
 */
package com.talvotra.model;

/**
 * Entity holding a status entry.
 */
public class Status {

    private Long id;
    private String type;
    private String status;
    private String userGroupJid;
    private String statusTime;
    /**
     * A boxed Boolean, so it can be null as well as true or false; it stays null after the
     * no-argument and id-only constructors.
     */
    private Boolean isSelected;

    public Status() {
    }

    public Status(Long id) {
        this.id = id;
    }

    /**
     * The only constructor that sets every field; the other two leave everything except id null.
     */
    public Status(Long id, String type, String status, String userGroupJid, String statusTime, Boolean isSelected) {
        this.id = id;
        this.type = type;
        this.status = status;
        this.userGroupJid = userGroupJid;
        this.statusTime = statusTime;
        this.isSelected = isSelected;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserGroupJid() {
        return userGroupJid;
    }

    public void setUserGroupJid(String userGroupJid) {
        this.userGroupJid = userGroupJid;
    }

    public String getStatusTime() {
        return statusTime;
    }

    public void setStatusTime(String statusTime) {
        this.statusTime = statusTime;
    }

    /**
     * May return null when never set, and unboxing that null to a boolean at a call site throws
     * NullPointerException.
     */
    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

}
