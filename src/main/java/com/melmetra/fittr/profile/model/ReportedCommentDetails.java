/*
 * Carries a reported comment's id, the report type and a free-text description, mapped by Gson to
 * snake_case keys, and can be passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor move the three strings in the same order, commentId, reportType,
 * description, and must stay in step.
 */
package com.melmetra.fittr.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The reason a user gives when reporting a comment.
 */
public class ReportedCommentDetails implements Parcelable {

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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString accepts null, so a report with no description parcels and comes back with null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(commentId);
        dest.writeString(reportType);
        dest.writeString(description);
    }

    /**
     * All three fields are Strings, so a mismatch in order would not fail; it would silently swap
     * values, for example putting the description into reportType.
     */
    protected ReportedCommentDetails(Parcel in) {
        commentId = in.readString();
        reportType = in.readString();
        description = in.readString();
    }

    public static final Creator<ReportedCommentDetails> CREATOR = new Creator<ReportedCommentDetails>() {
        @Override
        public ReportedCommentDetails createFromParcel(Parcel source) {
            return new ReportedCommentDetails(source);
        }

        @Override
        public ReportedCommentDetails[] newArray(int size) {
            return new ReportedCommentDetails[size];
        }
    };
}
