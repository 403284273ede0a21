/*
 * Gson-mapped request body for a profile's professional info: expertise areas, bank details,
 * certificates, language ids and work timings, each under a snake_case JSON key. It reuses the
 * response package's AreaOfExp, BankDetails, Certificate and WorkTiming types, so objects read
 * from ProfessionalInfoResp can be set here directly. Languages are the exception: here they are
 * plain Integers rather than Language objects. Setters store the caller's list reference as is.
 */
package com.melmetra.fittr.profile.model.ProfessionalInfoModule.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.profile.model.ProfessionalInfoModule.response.AreaOfExp;
import com.melmetra.fittr.profile.model.ProfessionalInfoModule.response.BankDetails;
import com.melmetra.fittr.profile.model.ProfessionalInfoModule.response.Certificate;
import com.melmetra.fittr.profile.model.ProfessionalInfoModule.response.WorkTiming;

import java.util.ArrayList;

public class ProfessionalInfoReq {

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
    private ArrayList<Integer> languages;

    @SerializedName("work_timings")
    @Expose
    private ArrayList<WorkTiming> workTimings;


    public ArrayList<AreaOfExp> getAreaOfExp() {
        return areaOfExp;
    }

    public void setAreaOfExp(ArrayList<AreaOfExp> areaOfExp) {
        this.areaOfExp = areaOfExp;
    }

    public BankDetails getBankDetails() {
        return bankDetails;
    }

    public void setBankDetails(BankDetails bankDetails) {
        this.bankDetails = bankDetails;
    }

    public ArrayList<Certificate> getCertificates() {
        return certificates;
    }

    public void setCertificates(ArrayList<Certificate> certificates) {
        this.certificates = certificates;
    }

    public ArrayList<Integer> getLanguages() {
        return languages;
    }

    public void setLanguages(ArrayList<Integer> languages) {
        this.languages = languages;
    }

    public ArrayList<WorkTiming> getWorkTimings() {
        return workTimings;
    }

    public void setWorkTimings(ArrayList<WorkTiming> workTimings) {
        this.workTimings = workTimings;
    }
}
