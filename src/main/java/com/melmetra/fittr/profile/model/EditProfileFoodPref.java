/*
 * Pairs a FoodType with whether it is ticked, each mapped by Gson from a snake_case key; Gson
 * converts the "food_preference" value into the field's FoodType type.
 */
package com.melmetra.fittr.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the food preference picker on the edit profile screen.
 */
public class EditProfileFoodPref {

    @Expose
    @SerializedName("food_preference")
    private FoodType foodPreference;

    /**
     * A missing "checked_flag" leaves this false, so the row starts unticked.
     */
    @Expose
    @SerializedName("checked_flag")
    private boolean checkedFlag;

    public EditProfileFoodPref() {
    }

    public FoodType getFoodPreference() {
        return foodPreference;
    }

    public void setFoodPreference(FoodType foodPreference) {
        this.foodPreference = foodPreference;
    }

    public boolean isCheckedFlag() {
        return checkedFlag;
    }

    public void setCheckedFlag(boolean checkedFlag) {
        this.checkedFlag = checkedFlag;
    }
}
