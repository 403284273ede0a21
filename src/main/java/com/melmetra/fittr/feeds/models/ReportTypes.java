/*
 * Holds display labels that Gson reads from four JSON keys; each is plain text, and any key
 * missing from the reply leaves its field null. Nothing here maps a label to the value stored in
 * Report's reportType.
 */
package com.melmetra.fittr.feeds.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Labels of the four report reasons, as the report types request returns them.
 */
public class ReportTypes {

    /**
     * Gson matches the keys exactly, so a renamed key in the JSON leaves this field null rather
     * than failing.
     */
    @Expose
    @SerializedName("type_nudity")
    private String typeNudity;

    @Expose
    @SerializedName("type_harassment")
    private String typeHarassment;

    @Expose
    @SerializedName("type_violence")
    private String typeViolence;

    @Expose
    @SerializedName("type_spam")
    private String typeSpam;

    public ReportTypes() {
    }

    public String getTypeNudity() {
        return typeNudity;
    }

    public void setTypeNudity(String typeNudity) {
        this.typeNudity = typeNudity;
    }

    public String getTypeHarassment() {
        return typeHarassment;
    }

    public void setTypeHarassment(String typeHarassment) {
        this.typeHarassment = typeHarassment;
    }

    public String getTypeViolence() {
        return typeViolence;
    }

    public void setTypeViolence(String typeViolence) {
        this.typeViolence = typeViolence;
    }

    public String getTypeSpam() {
        return typeSpam;
    }

    public void setTypeSpam(String typeSpam) {
        this.typeSpam = typeSpam;
    }
}
