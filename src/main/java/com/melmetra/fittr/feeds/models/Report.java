/*
 * Holds the post id, report type and free-text description of a user's report, which Gson writes
 * inside ReportPost under the "report" key.
 */
package com.melmetra.fittr.feeds.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The reason a user gives when reporting a post.
 */
public class Report {

    @Expose
    @SerializedName("post_id")
    private String postId;

    /**
     * Plain text; nothing here checks it against the labels returned by ReportTypes.
     */
    @Expose
    @SerializedName("report_type")
    private String reportType;

    @Expose
    @SerializedName("description")
    private String description;

    public Report() {
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
