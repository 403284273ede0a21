/*
 * Gson model of one entry in the exercisegroups list of MuscleGraphLabelsResponse. It holds id,
 * name, status and image URL as text, plus that group's stats in an OverallStats. Only the stats
 * can change after parsing, through setTrainingToolStats, and status has no getter. Equality,
 * hashing and printing cover all five fields.
 */
package com.melmetra.fittr.training_tool_v2.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ExerciseGroup {
    @SerializedName("id")
    private String id;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("name")
    private String name;
    @SerializedName("status")
    private String status;
    @SerializedName("trainingToolStats")
    private OverallStats trainingToolStats;

    public final String getId() {
        return this.id;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getName() {
        return this.name;
    }

    public final OverallStats getTrainingToolStats() {
        return this.trainingToolStats;
    }

    /**
     * Replaces the nested stats. Since equals and hashCode include them, an instance held in a
     * hash set or used as a map key must not be changed this way.
     */
    public final void setTrainingToolStats(OverallStats overallStats) {
        this.trainingToolStats = overallStats;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ExerciseGroup)) {
                return false;
            }
            ExerciseGroup exerciseGroup = (ExerciseGroup) obj;
            // The nested stats compare by value through OverallStats.equals, including their whole
            // series in order.
            if (!Intrinsics.areEqual(this.id, exerciseGroup.id) || !Intrinsics.areEqual(this.name, exerciseGroup.name) || !Intrinsics.areEqual(this.status, exerciseGroup.status) || !Intrinsics.areEqual(this.imageUrl, exerciseGroup.imageUrl) || !Intrinsics.areEqual(this.trainingToolStats, exerciseGroup.trainingToolStats)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Folds id, name, status, image URL and stats in the order equals checks them, each step times
     * 31, with null counting as 0.
     */
    public int hashCode() {
        String id = this.id;
        int statsHash = 0;
        int afterId = (id != null ? id.hashCode() : 0) * 31;
        String name = this.name;
        int afterName = (afterId + (name != null ? name.hashCode() : 0)) * 31;
        String status = this.status;
        int afterStatus = (afterName + (status != null ? status.hashCode() : 0)) * 31;
        String imageUrl = this.imageUrl;
        int afterImageUrl = (afterStatus + (imageUrl != null ? imageUrl.hashCode() : 0)) * 31;
        OverallStats overallStats = this.trainingToolStats;
        if (overallStats != null) {
            statsHash = overallStats.hashCode();
        }
        return afterImageUrl + statsHash;
    }

    /**
     * Printed as ExerciseGroup(...), with the stats under the name trainingToolStatsResp.
     */
    public String toString() {
        return "ExerciseGroup(id=" + this.id + ", name=" + this.name + ", status=" + this.status + ", imageUrl=" + this.imageUrl + ", trainingToolStatsResp=" + this.trainingToolStats + ")";
    }
}
