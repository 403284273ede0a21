package com.melmetra.fittr.profile.model.ProfessionalInfoModule;

import com.google.gson.annotations.SerializedName;

/**
 * A coaching category of the coach filters list; isSelected marks the categories picked in the
 * filter sheet.
 */
public class Categories {

    @SerializedName("category")
    private String category;

    @SerializedName("is_selected")
    private boolean isSelected;

    public String getCategory() {
        return category;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
