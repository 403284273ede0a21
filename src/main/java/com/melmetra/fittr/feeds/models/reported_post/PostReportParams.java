/*
 * Request body for acting on a reported post; Gson serializes the three fields under group_id,
 * post_id and access_type.
 */
package com.melmetra.fittr.feeds.models.reported_post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An admin's decision on a reported post: clear the reports ("clear_report") or remove it ("remove").
 */
public class PostReportParams {

    @Expose
    @SerializedName("group_id")
    private String groupId;

    @Expose
    @SerializedName("post_id")
    private String postId;

    /**
     * A free string: this class does not check it against "clear_report" or "remove", so any other
     * value is sent unchanged.
     */
    @Expose
    @SerializedName("access_type")
    private String accessType;

    public PostReportParams() {
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getAccessType() {
        return accessType;
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }
}
