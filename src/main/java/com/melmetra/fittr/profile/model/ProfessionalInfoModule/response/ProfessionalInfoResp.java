/*
 * Gson-mapped response for professional info, carrying the same five keys as ProfessionalInfoReq
 * but with languages decoded into Language objects instead of ids. Getters return the stored lists
 * themselves, so edits made through them change this object.
 */
package com.melmetra.fittr.profile.model.ProfessionalInfoModule.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.profile.model.ProfessionalInfoModule.Language;

import java.util.ArrayList;

public class ProfessionalInfoResp {

    @SerializedName("area_of_exp")
        @Expose
    private ArrayList<AreaOfExp> areaOfExp = new ArrayList<>();

    @SerializedName("bank_details")
        @Expose
    private BankDetails bankDetails;

    @SerializedName("certificates")
        @Expose
    private ArrayList<Certificate> certificates = null;

    @SerializedName("languages")
        @Expose
    private ArrayList<Language> languages;

    @SerializedName("work_timings")
        @Expose
    private ArrayList<WorkTiming> workTimings;

    public ArrayList<AreaOfExp> getAreaOfExp() {
        return areaOfExp;
    }

    public BankDetails getBankDetails() {
        return bankDetails;
    }

    public ArrayList<Certificate> getCertificates() {
        return certificates;
    }

    public ArrayList<Language> getLanguages() {
        return languages;
    }

    public ArrayList<WorkTiming> getWorkTimings() {
        return workTimings;
    }

    public void setAreaOfExp(ArrayList<AreaOfExp> areaOfExp) {
        this.areaOfExp = areaOfExp;
    }

    public void setBankDetails(BankDetails bankDetails) {
        this.bankDetails = bankDetails;
    }

    public void setCertificates(ArrayList<Certificate> certificates) {
        this.certificates = certificates;
    }

    public void setLanguages(ArrayList<Language> languages) {
        this.languages = languages;
    }

    public void setWorkTimings(ArrayList<WorkTiming> workTimings) {
        this.workTimings = workTimings;
    }
}
