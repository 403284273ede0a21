/*
 * Gson-mapped expertise entry with an id, a display name and a checked flag, shared by the request
 * and response models.
 */
package com.melmetra.fittr.profile.model.ProfessionalInfoModule.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AreaOfExp {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("is_checked")
    @Expose
    private Boolean isChecked;
    @SerializedName("name")
    @Expose
    private String name;

    public Integer getId() {
        return id;
    }

    public Boolean getIsChecked() {
        return isChecked;
    }

    public String getName() {
        return name;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsChecked(Boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setName(String name) {
        this.name = name;
    }
}
