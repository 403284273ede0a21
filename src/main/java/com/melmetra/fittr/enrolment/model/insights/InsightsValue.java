/*
 * Represents one point in an insights series: a label and its value, both kept as strings from the
 * JSON.
 */
package com.melmetra.fittr.enrolment.model.insights;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class InsightsValue {

    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("val")
    @Expose
    private String val;

    public final String getVal() {
        return this.val;
    }

    public final void setVal(String val) {
        this.val = val;
    }

    public final String getLabel() {
        return this.label;
    }

    /**
     * Builds a new instance that shares the same label and val strings, so a setVal on the copy
     * leaves the source unchanged.
     */
    public final InsightsValue getCopy() {
        InsightsValue insigthsValue = new InsightsValue();
        insigthsValue.label = this.label;
        insigthsValue.val = this.val;
        return insigthsValue;
    }
}
