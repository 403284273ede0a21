/*
 * Gson model for one activity entry: a Post under "activity_data" and a type string under
 * "activity_type". Both getters throw UninitializedPropertyAccessException when the field is still
 * null, for example when the key was missing from the JSON. The public fields can be read
 * directly, which skips that check.
 */
package com.melmetra.fittr.feeds.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;
public final class ActivityPost {
    @Expose
    @SerializedName("activity_data")
    public Post activityData;
    @Expose
    @SerializedName("activity_type")
    public String activityType;

    public final Post getActivityData() {
        Post activityData = this.activityData;
        if (activityData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityData");
            throw null;
        }

        return activityData;
    }


    public final void setActivityData(Post activityData) {
        // Rejects null by throwing, so a value set through the setters is never null.
        Intrinsics.checkNotNullParameter(activityData, "<set-?>");
        this.activityData = activityData;
    }

    public final String getActivityType() {
        String activityType = this.activityType;
        if (activityType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityType");
            throw null;
        }

        return activityType;
    }

    public final void setActivityType(String activityType) {
        Intrinsics.checkNotNullParameter(activityType, "<set-?>");
        this.activityType = activityType;
    }
}
