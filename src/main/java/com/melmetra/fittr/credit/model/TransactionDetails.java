/*
 * Gson holder for one transaction record. Each field is filled from the JSON key named in its
 * @SerializedName, and @Expose marks it for a Gson instance set to honor that annotation. Values
 * stay as raw strings, so credit and created_at are not parsed into numbers or dates. The getters
 * and setters read and write the fields without checks.
 */
package com.melmetra.fittr.credit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionDetails {

    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("credit")
    @Expose
    private String credit;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("tran_type")
    @Expose
    private String tranType;
    @SerializedName("markitem_id")
    @Expose
    private String markitemId;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    /**
     * Gson can build instances through this no-argument constructor, and each field stays null
     * until the JSON sets it.
     */
    public TransactionDetails() {
    }


    public Integer getCount() {
        return count;
    }

    public String getCredit() {
        return credit;
    }

    public String getMsg() {
        return msg;
    }

    public String getTranType() {
        return tranType;
    }

    public String getMarkitemId() {
        return markitemId;
    }

    public String getId() {
        return id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTranType(String tranType) {
        this.tranType = tranType;
    }

    public void setMarkitemId(String markitemId) {
        this.markitemId = markitemId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
