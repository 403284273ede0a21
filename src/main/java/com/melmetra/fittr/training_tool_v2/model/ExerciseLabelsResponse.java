/*
 * Gson model of a response that carries a list of exercise labels, each a WeightStatsItem,
 * together with a message. Either field may be null when the JSON lacks it. Equality, hashing and
 * printing use both fields, but only the list has a getter.
 */
package com.melmetra.fittr.training_tool_v2.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ExerciseLabelsResponse {
    @SerializedName("exerciselabels")
    private ArrayList<WeightStatsItem> exerciseLabels;
    @SerializedName("message")
    private String message;

    /**
     * Returns the stored list itself, so changes callers make to it show in this response.
     */
    public final ArrayList<WeightStatsItem> getExerciseLabels() {
        return this.exerciseLabels;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ExerciseLabelsResponse)) {
                return false;
            }
            ExerciseLabelsResponse exerciseLabelsResponse = (ExerciseLabelsResponse) obj;
            // Lists compare element by element and in order, through WeightStatsItem.equals.
            if (!Intrinsics.areEqual(this.exerciseLabels, exerciseLabelsResponse.exerciseLabels) || !Intrinsics.areEqual(this.message, exerciseLabelsResponse.message)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        ArrayList<WeightStatsItem> labels = this.exerciseLabels;
        int messageHash = 0;
        // The list hash folds each item's hash in order; it is multiplied by 31 and then the
        // message hash is added, with null fields counting as 0.
        int afterLabels = (labels != null ? labels.hashCode() : 0) * 31;
        String message = this.message;
        if (message != null) {
            messageHash = message.hashCode();
        }
        return afterLabels + messageHash;
    }

    /**
     * Printed as ExerciseLabelResp with the JSON key exerciselabels.
     */
    public String toString() {
        return "ExerciseLabelResp(exerciselabels=" + this.exerciseLabels + ", message=" + this.message + ")";
    }
}
