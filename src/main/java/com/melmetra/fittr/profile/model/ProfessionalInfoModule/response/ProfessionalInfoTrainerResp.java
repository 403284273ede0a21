/*
 * Gson-mapped response with a certificate list plus top-level display_name, file_name and id keys
 * that share names with Certificate's own fields. The field names keep the JSON's snake_case, so
 * the accessors are named getDisplay_name, setFile_name and so on.
 */
package com.melmetra.fittr.profile.model.ProfessionalInfoModule.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProfessionalInfoTrainerResp {

    @SerializedName("certificates")
        @Expose
    private ArrayList<Certificate> certificates = null;

    @SerializedName("display_name")
        @Expose
    private String display_name;

    @SerializedName("file_name")
        @Expose
    private String file_name;

    @SerializedName("id")
        @Expose
    private String id;

    public ArrayList<Certificate> getCertificates() {
        return certificates;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getId() {
        return id;
    }

    public void setCertificates(ArrayList<Certificate> certificates) {
        this.certificates = certificates;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setId(String id) {
        this.id = id;
    }
}
