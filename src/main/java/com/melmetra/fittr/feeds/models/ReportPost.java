/*
 * Wraps a Report so Gson sends it as {"report": {"post_id": ..., "report_type": ...,
 * "description": ...}}.
 */
package com.melmetra.fittr.feeds.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportPost {

    @Expose
    @SerializedName("report")
    private Report report;

    public ReportPost() {
    }

    public Report getReport() {
        return report;
    }

    public void setReport(Report report) {
        this.report = report;
    }
}
