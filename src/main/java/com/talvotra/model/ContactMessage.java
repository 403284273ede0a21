package com.talvotra.model;

import java.util.List;

/**
 * Shared-contact body of a chat message, stored under the message id; a contact may carry several numbers, each with its active status.
 */
public class ContactMessage {

    private String mid;
    private String name;
    private List<String> phoneNumber;
    private List<String> activeStatus;

    public ContactMessage() {
    }

    public ContactMessage(String mid) {
        this.mid = mid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(List<String> phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public List<String> getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(List<String> activeStatus) {
        this.activeStatus = activeStatus;
    }
}
