/*
 * Gson fills this wrapper from the "labels" JSON object, and Labels supplies the display name of
 * each insights series.
 */
package com.melmetra.fittr.enrolment.model.insights;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class InsightsLabel {

    @SerializedName("labels")
    @Expose
    private Labels labels;

    public final Labels getLabels() {
        return this.labels;
    }

}
