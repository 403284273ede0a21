/*
 * Holds a fitness level label and whether it is ticked, each mapped by Gson from a snake_case key;
 * Gson builds it through the no-arg constructor.
 */
package com.melmetra.fittr.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the fitness level picker on the edit profile screen.
 */
public class EditProfileFitnessLevel {

    @Expose
    @SerializedName("fitness_level")
    private String fitnessLevel;

    /**
     * A missing "checked_flag" leaves this false, so rows start unticked.
     */
    @Expose
    @SerializedName("checked_flag")
    private boolean checkedFlag;

    public EditProfileFitnessLevel() {
    }

    public String getFitnessLevel() {
        return fitnessLevel;
    }

    public void setFitnessLevel(String fitnessLevel) {
        this.fitnessLevel = fitnessLevel;
    }

    public boolean isCheckedFlag() {
        return checkedFlag;
    }

    public void setCheckedFlag(boolean checkedFlag) {
        this.checkedFlag = checkedFlag;
    }
}
