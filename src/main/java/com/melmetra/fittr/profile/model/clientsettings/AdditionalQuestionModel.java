/*
 * Pairs an option label with a checked flag. isChecked is a Boolean, so it is null after the
 * no-argument constructor, and unboxing the result of getChecked() then throws a
 * NullPointerException.
 */
package com.melmetra.fittr.profile.model.clientsettings;

public class AdditionalQuestionModel {
    private String option;
    private Boolean isChecked;


    public AdditionalQuestionModel(String option, Boolean isChecked) {
        this.option = option;
        this.isChecked = isChecked;

    }

    public AdditionalQuestionModel() {
    }

    public Boolean getChecked() {
        return isChecked;
    }

    public String getOption() {
        return option;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }

    public void setOption(String option) {
        this.option = option;
    }
}
