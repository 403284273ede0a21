/*
 * Plain bean with a jid and three optional strings. UserInfoDao stores it, and Vcard.getUserInfo
 * loads it by the vcard's jid.
 */
package com.talvotra.model;

/**
 * Contact details of a chat user (status, mobile number, email), stored by jid.
 */
public class UserInfoMirrorFly {

    /**
     * The primary key of the USER_INFO table. Vcard looks up these rows using its own jid, so the
     * two must hold the same value to match.
     */
    private String jid;
    private String status;
    private String mobileNo;
    private String email;

    public UserInfoMirrorFly() {
    }

    public UserInfoMirrorFly(String jid) {
        this.jid = jid;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
