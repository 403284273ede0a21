package com.talvotra.models;

/**
 * A contact of the device's address book: name, mobile number and the chat jid made from it.
 */
public class LocalContact {

    public String jid;

    private String name;

    private String mobileNumber;

    public LocalContact(String name, String mobileNumber) {
        this.name = name;
        this.mobileNumber = mobileNumber;
    }

    public LocalContact(String jid, String name, String mobileNumber) {
        this(name, mobileNumber);
        this.jid = jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getname() {
        return name;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }
}
