/*
 * Response model for the reported-posts list; Gson maps the reported_posts array to a list of
 * ReportedPost wrappers.
 */
package com.melmetra.fittr.feeds.models.reported_post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of reported posts.
 */
public class ReportedPosts {

    /**
     * Stays null if the response has no reported_posts key, so callers must check before
     * iterating.
     */
    @Expose
    @SerializedName("reported_posts")
    private ArrayList<ReportedPost> reportedPosts;

    public ReportedPosts() {
    }

    public ArrayList<ReportedPost> getReportedPosts() {
        return reportedPosts;
    }

    public void setReportedPosts(ArrayList<ReportedPost> reportedPosts) {
        this.reportedPosts = reportedPosts;
    }
}
