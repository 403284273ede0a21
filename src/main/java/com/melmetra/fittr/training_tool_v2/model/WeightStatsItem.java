/*
 * Each item is one entry of the exerciselabels list in ExerciseLabelsResponse. It carries its own
 * OverallStats block, which can be swapped after parsing, and prints under the name ExerciseLabel.
 */
package com.melmetra.fittr.training_tool_v2.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gson model of one exercise label with its stats. It has the same shape as ExerciseGroup but no
 * status. equals and hashCode use all four fields.
 */
public final class WeightStatsItem {
    @SerializedName("id")
    private String id;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("name")
    private String name;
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
     * Replaces the stats. Since they feed equals and hashCode, do not do this while the item sits
     * in a hash set or serves as a map key.
     */
    public final void setTrainingToolStats(OverallStats overallStats) {
        this.trainingToolStats = overallStats;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof WeightStatsItem)) {
                return false;
            }
            WeightStatsItem weightStatsItem = (WeightStatsItem) obj;
            // The nested stats compare by value, so two items with the same id and name still
            // differ if any point in their series differs.
            if (!Intrinsics.areEqual(this.id, weightStatsItem.id) || !Intrinsics.areEqual(this.name, weightStatsItem.name) || !Intrinsics.areEqual(this.imageUrl, weightStatsItem.imageUrl) || !Intrinsics.areEqual(this.trainingToolStats, weightStatsItem.trainingToolStats)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Folds id, name, image URL and stats in the order equals checks them, each step times 31,
     * with null fields counting as 0.
     */
    public int hashCode() {
        String id = this.id;
        int statsHash = 0;
        int afterId = (id != null ? id.hashCode() : 0) * 31;
        String name = this.name;
        int afterName = (afterId + (name != null ? name.hashCode() : 0)) * 31;
        String imageUrl = this.imageUrl;
        int afterImageUrl = (afterName + (imageUrl != null ? imageUrl.hashCode() : 0)) * 31;
        OverallStats overallStats = this.trainingToolStats;
        if (overallStats != null) {
            statsHash = overallStats.hashCode();
        }
        return afterImageUrl + statsHash;
    }

    /**
     * The stats print under the name trainingToolStatsResp, not the field name.
     */
    public String toString() {
        return "ExerciseLabel(id=" + this.id + ", name=" + this.name + ", imageUrl=" + this.imageUrl + ", trainingToolStatsResp=" + this.trainingToolStats + ")";
    }
}
