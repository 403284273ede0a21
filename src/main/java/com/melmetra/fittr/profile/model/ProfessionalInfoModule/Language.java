/*
 * Gson fills the code, id, status, display value and selection flag from the keys shown. The
 * no-arg constructor serves Gson, and the five-argument one builds a Language in code. isSelected
 * is a plain mutable flag, so screens can tick or untick a language in place through setSelected.
 */
package com.melmetra.fittr.profile.model.ProfessionalInfoModule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A language a coach speaks, as the professional info API lists them; isSelected marks the coach's.
 */
public class Language {

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("id")
    private int id;

    /**
     * id and status are ints, so a missing key leaves them 0.
     */
    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("value")
    private String value;

    @Expose
    @SerializedName("is_selected")
    private boolean isSelected;

    public Language() {
    }

    /**
     * Takes the arguments in field order: code, id, status, value, then isSelected.
     */
    public Language(String code, int id, int status, String value, boolean isSelected) {
        this.code = code;
        this.id = id;
        this.status = status;
        this.value = value;
        this.isSelected = isSelected;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
