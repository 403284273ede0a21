package com.melmetra.fittr.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The reason a user gives when reporting a comment.
 */
public class ReportedCommentDetails {

    @Expose
    @SerializedName("comment_id")
    private String commentId;

    @Expose
    @SerializedName("report_type")
    private String reportType;

    @Expose
    @SerializedName("description")
    private String description;

    public ReportedCommentDetails() {
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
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
