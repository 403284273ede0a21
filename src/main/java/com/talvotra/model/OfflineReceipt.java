/*
 * Plain persistent record of receipt acknowledgement state for one message mid sent to toJid, with
 * separate flags for the received and the seen receipts. It has no DAO session or relations, so
 * its values change only through its constructors and setters.
 */
package com.talvotra.model;

/**
 * Entity holding a receipt that still has to be acknowledged.
 */
public class OfflineReceipt {

    private Long id;
    private String type;
    private String mid;
    /**
     * Both acknowledgement flags are boxed Booleans, so each can be null as well as true or false.
     */
    private Boolean doesReceivedReceiptAcknowledged;
    private Boolean doesSeenReceiptAcknowledged;
    private String toJid;

    public OfflineReceipt() {
    }

    public OfflineReceipt(Long id) {
        this.id = id;
    }

    /**
     * This constructor takes no type, so type stays null until setType is called.
     */
    public OfflineReceipt(Long id, String mid, Boolean doesReceivedReceiptAcknowledged, Boolean doesSeenReceiptAcknowledged, String toJid) {
        this.id = id;
        this.mid = mid;
        this.doesReceivedReceiptAcknowledged = doesReceivedReceiptAcknowledged;
        this.doesSeenReceiptAcknowledged = doesSeenReceiptAcknowledged;
        this.toJid = toJid;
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

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    /**
     * May return null when the flag was never set, and unboxing that null to a boolean at a call
     * site throws NullPointerException.
     */
    public Boolean getDoesReceivedReceiptAcknowledged() {
        return doesReceivedReceiptAcknowledged;
    }

    public void setDoesReceivedReceiptAcknowledged(Boolean doesReceivedReceiptAcknowledged) {
        this.doesReceivedReceiptAcknowledged = doesReceivedReceiptAcknowledged;
    }

    public Boolean getDoesSeenReceiptAcknowledged() {
        return doesSeenReceiptAcknowledged;
    }

    public void setDoesSeenReceiptAcknowledged(Boolean doesSeenReceiptAcknowledged) {
        this.doesSeenReceiptAcknowledged = doesSeenReceiptAcknowledged;
    }

    public String getToJid() {
        return toJid;
    }

    public void setToJid(String toJid) {
        this.toJid = toJid;
    }

}
