/*
 * Gson model for a response that holds a list of activity posts under the "activities" key.
 */
package com.melmetra.fittr.feeds.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
public final class ActivityListResponce {
    @Expose
    @SerializedName("activities")
    private ArrayList<ActivityPost> activities = new ArrayList<>();

    public final ArrayList<ActivityPost> getActivities() {
        return this.activities;
    }

    public final void setActivities(ArrayList<ActivityPost> activities) {
        Intrinsics.checkNotNullParameter(activities, "<set-?>");
        this.activities = activities;
    }
}
