/*
 * Wraps the details of a reported comment, which Gson reads from the "report" key of a JSON
 * response. Parcelling is delegated to ReportedCommentDetails. writeToParcel stores it as a nested
 * parcelable and passes the caller's flags through, and the Parcel constructor reads it back.
 */
package com.melmetra.fittr.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportComment implements Parcelable {

    @SerializedName("report")
    @Expose
    private ReportedCommentDetails reportedCommentDetails;

    public ReportedCommentDetails getReportedCommentDetails() {
        return reportedCommentDetails;
    }

    public void setReportedCommentDetails(ReportedCommentDetails reportedCommentDetails) {
        this.reportedCommentDetails = reportedCommentDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.reportedCommentDetails, flags);
    }

    public ReportComment() {
    }

    protected ReportComment(Parcel in) {
        // The class loader of ReportedCommentDetails is passed so the parcel can find that class
        // when it recreates the nested object.
        this.reportedCommentDetails = in.readParcelable(ReportedCommentDetails.class.getClassLoader());
    }

    public static final Creator<ReportComment> CREATOR = new Creator<ReportComment>() {
        @Override
        public ReportComment createFromParcel(Parcel source) {
            return new ReportComment(source);
        }

        @Override
        public ReportComment[] newArray(int size) {
            return new ReportComment[size];
        }
    };
}
