package com.melmetra.fittr.profile.model.ProfessionalInfoModule;

import com.google.gson.annotations.SerializedName;

/**
 * A coach tier of the coach filters list; isSelected marks the tiers picked in the filter sheet.
 */
public class Tiers {

    @SerializedName("id")
    private String id;

    @SerializedName("tier_name")
    private String tier_name;

    @SerializedName("is_selected")
    private boolean isSelected;

    public String getId() {
        return id;
    }

    public String getTier_name() {
        return tier_name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
