/*
 * Carries the updated_dates list of long values from JSON. The field starts as an empty list and
 * the setter throws NullPointerException on null, so the setter keeps it non-null.
 */
package com.melmetra.fittr.progress_new.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ProgressUpdatedDates {
    @SerializedName("updated_dates")
    @Expose
    private ArrayList<Long> updatedDates = new ArrayList<>();

    public final ArrayList<Long> getUpdatedDates() {
        return this.updatedDates;
    }

    public final void setUpdatedDates(ArrayList<Long> updatedDates) {
        if (updatedDates == null)
                throw new NullPointerException();
        this.updatedDates = updatedDates;
    }
}
