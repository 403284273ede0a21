/*
 * Gson-mapped set of payout and tax fields, all Strings except two Boolean flags, read from the
 * response and sent back in ProfessionalInfoReq. The class runs no checks: any field is null when
 * its key is absent, and the setters accept any value, including null or empty strings.
 */
package com.melmetra.fittr.profile.model.ProfessionalInfoModule.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankDetails {

    @SerializedName("account_no")
    @Expose
    private String accountNo;
    @SerializedName("bank_name")
    @Expose
    private String bankName;
    @SerializedName("firm_name")
    @Expose
    private String firmName;
    @SerializedName("gstin")
    @Expose
    private String gstin;
    @SerializedName("gstin_liable_ticker")
    @Expose
    private Boolean gstinLiableTicker;
    @SerializedName("hsn_sac_code")
    @Expose
    private String hsnSacCode;
    @SerializedName("ifsc")
    @Expose
    private String ifsc;
    @SerializedName("name_of_customer")
    @Expose
    private String nameOfCustomer;
    @SerializedName("pan_no")
    @Expose
    private String panNo;
    @SerializedName("service_tax_liable")
    @Expose
    private Boolean serviceTaxLiable;

    public String getAccountNo() {
        return accountNo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getFirmName() {
        return firmName;
    }

    public String getGstin() {
        return gstin;
    }

    public Boolean getGstinLiableTicker() {
        return gstinLiableTicker;
    }

    public String getHsnSacCode() {
        return hsnSacCode;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getNameOfCustomer() {
        return nameOfCustomer;
    }

    public String getPanNo() {
        return panNo;
    }

    public Boolean getServiceTaxLiable() {
        return serviceTaxLiable;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public void setGstin(String gstin) {
        this.gstin = gstin;
    }

    public void setGstinLiableTicker(Boolean gstinLiableTicker) {
        this.gstinLiableTicker = gstinLiableTicker;
    }

    public void setHsnSacCode(String hsnSacCode) {
        this.hsnSacCode = hsnSacCode;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public void setNameOfCustomer(String nameOfCustomer) {
        this.nameOfCustomer = nameOfCustomer;
    }

    public void setPanNo(String panNo) {
        this.panNo = panNo;
    }

    public void setServiceTaxLiable(Boolean serviceTaxLiable) {
        this.serviceTaxLiable = serviceTaxLiable;
    }
}
