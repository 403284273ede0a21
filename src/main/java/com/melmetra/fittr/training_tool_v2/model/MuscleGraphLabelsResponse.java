/*
 * Gson model of a response that carries the exercisegroups list of ExerciseGroup entries and a
 * message. Either field stays null when the JSON lacks it. Equality, hashing and printing use both
 * fields; the list has a getter, the message does not.
 */
package com.melmetra.fittr.training_tool_v2.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class MuscleGraphLabelsResponse {
    @SerializedName("exercisegroups")
    private ArrayList<ExerciseGroup> exerciseGroups;
    @SerializedName("message")
    private String message;

    /**
     * Returns the stored list itself, so setting stats on its groups changes this response's
     * equality and hash.
     */
    public final ArrayList<ExerciseGroup> getExerciseGroups() {
        return this.exerciseGroups;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof MuscleGraphLabelsResponse)) {
                return false;
            }
            MuscleGraphLabelsResponse muscleGraphLabelsResponse = (MuscleGraphLabelsResponse) obj;
            // The list comparison is element-wise and order-sensitive, delegating to
            // ExerciseGroup.equals.
            if (!Intrinsics.areEqual(this.exerciseGroups, muscleGraphLabelsResponse.exerciseGroups) || !Intrinsics.areEqual(this.message, muscleGraphLabelsResponse.message)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The list hash folds the group hashes in order; it is multiplied by 31 and the message hash
     * is added, with null fields counting as 0.
     */
    public int hashCode() {
        ArrayList<ExerciseGroup> groups = this.exerciseGroups;
        int messageHash = 0;
        int afterGroups = (groups != null ? groups.hashCode() : 0) * 31;
        String message = this.message;
        if (message != null) {
            messageHash = message.hashCode();
        }
        return afterGroups + messageHash;
    }

    /**
     * Printed as MuscleGroupResp with the JSON key exercisegroups.
     */
    public String toString() {
        return "MuscleGroupResp(exercisegroups=" + this.exerciseGroups + ", message=" + this.message + ")";
    }
}
