package com.melmetra.fittr.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The follow/unfollow reply: the new follow state of the viewer towards the user.
 */
public class FollowUnfollowStatus {

    @Expose
    @SerializedName("follow_status")
    private Integer followStatus;

    public FollowUnfollowStatus() {
    }

    public Integer getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(Integer followStatus) {
        this.followStatus = followStatus;
    }
}
