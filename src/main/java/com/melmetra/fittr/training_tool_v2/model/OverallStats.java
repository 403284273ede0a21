/*
 * Gson model of a stats block: a total and a series of DayMonthItem points, with a unit and a unit
 * title. Both ExerciseGroup and WeightStatsItem nest one of these as their stats. Fields are set
 * only through Gson; the class offers getters, value equality over all four fields, and a hash
 * built in that same field order.
 */
package com.melmetra.fittr.training_tool_v2.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class OverallStats {
    @SerializedName("total_workout_stats")
    private String totalWorkoutStats;
    @SerializedName("unit")
    private String unit;
    @SerializedName("unit_title")
    private String unitTitle;
    @SerializedName("workout_stats")
    private ArrayList<DayMonthItem> workoutStats;

    public final String getTotalWorkoutStats() {
        return this.totalWorkoutStats;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final String getUnitTitle() {
        return this.unitTitle;
    }

    /**
     * Returns the live list. Sorting it with DayMonthItem's ordering reorders this object's data
     * in place, and because list hashes depend on order, that changes its hash.
     */
    public final ArrayList<DayMonthItem> getWorkoutStats() {
        return this.workoutStats;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof OverallStats)) {
                return false;
            }
            OverallStats overallStats = (OverallStats) obj;
            // Compared in the order total, series, unit title, unit; the series must match element
            // for element and in the same order.
            if (!Intrinsics.areEqual(this.totalWorkoutStats, overallStats.totalWorkoutStats) || !Intrinsics.areEqual(this.workoutStats, overallStats.workoutStats) || !Intrinsics.areEqual(this.unitTitle, overallStats.unitTitle) || !Intrinsics.areEqual(this.unit, overallStats.unit)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        String total = this.totalWorkoutStats;
        int unitHash = 0;
        int afterTotal = (total != null ? total.hashCode() : 0) * 31;
        ArrayList<DayMonthItem> stats = this.workoutStats;
        int afterStats = (afterTotal + (stats != null ? stats.hashCode() : 0)) * 31;
        String title = this.unitTitle;
        int afterTitle = (afterStats + (title != null ? title.hashCode() : 0)) * 31;
        String unit = this.unit;
        if (unit != null) {
            unitHash = unit.hashCode();
        }
        return afterTitle + unitHash;
    }

    /**
     * Printed as TrainingToolStatsResp with the JSON field names.
     */
    public String toString() {
        return "TrainingToolStatsResp(total_workout_stats=" + this.totalWorkoutStats + ", workout_stats=" + this.workoutStats + ", unit_title=" + this.unitTitle + ", unit=" + this.unit + ")";
    }
}
