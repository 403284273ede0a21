/*
 * Holds one lift record: user, exercise, reps, weight lifted, value and creation time, all kept as
 * strings and filled by Gson from JSON keys. It declares no constructor, so Gson uses the implicit
 * no-argument one and leaves any missing keys null.
 */
package com.melmetra.fittr.tools.model;

import com.google.gson.annotations.SerializedName;

public class RmHistoryData {
    @SerializedName("user_id")
    private String userId;

    @SerializedName("exercise")
    private String exercise;

    @SerializedName("rm_value")
    private String rmValue;

    @SerializedName("reps")
    private String reps;

    @SerializedName("weight_lifted")
    private String weightLifted;

    /**
     * The JSON key created_at is stored in rmDate, so getRmDate returns the creation timestamp as
     * raw text.
     */
    @SerializedName("created_at")
    private String rmDate;


    public String getExercise() {
        return exercise;
    }

    public String getReps() {
        return reps;
    }

    public String getRmDate() {
        return rmDate;
    }

    public String getRmValue() {
        return rmValue;
    }

    public String getUserId() {
        return userId;
    }

    public String getWeightLifted() {
        return weightLifted;
    }

    public void setExercise(String exercise) {
        this.exercise = exercise;
    }

    public void setReps(String reps) {
        this.reps = reps;
    }

    public void setRmDate(String rmDate) {
        this.rmDate = rmDate;
    }

    public void setRmValue(String rmValue) {
        this.rmValue = rmValue;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWeightLifted(String weightLifted) {
        this.weightLifted = weightLifted;
    }
}
