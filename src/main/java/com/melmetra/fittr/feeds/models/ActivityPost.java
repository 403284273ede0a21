package com.melmetra.fittr.feeds.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.d0.d.m_2;

public final class ActivityPost {
    @Expose
    @SerializedName("activity_data")
    public Post activityData;
    @Expose
    @SerializedName("activity_type")
    public String activityType;

    /**
     * Throws instead of returning null when activity_data was missing from the reply; read the
     * public field directly if it may be absent.
     */
    public final Post getActivityData() {
        Post activityData = this.activityData;
        if (activityData == null) {
            m_2.r("activityData");
            throw null;
        }

        return activityData;
    }


    public final void setActivityData(Post activityData) {
        m_2.g(activityData, "<set-?>");
        this.activityData = activityData;
    }

    /**
     * Throws the same way when activity_type was missing from the reply.
     */
    public final String getActivityType() {
        String activityType = this.activityType;
        if (activityType == null) {
            m_2.r("activityType");
            throw null;
        }

        return activityType;
    }

    public final void setActivityType(String activityType) {
        m_2.g(activityType, "<set-?>");
        this.activityType = activityType;
    }
}
