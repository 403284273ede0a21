/*
 * Holds parsed insights data as one list of label/value points per measure, each filled by Gson
 * from the key named in its @SerializedName. A key absent from the JSON leaves its list null. The
 * getters return the stored list itself, so changes made through them, such as
 * InsightsValue.setVal, alter this object. getCopy builds fresh lists and fresh InsightsValue
 * elements for callers that need to edit values without touching the original.
 */
package com.melmetra.fittr.enrolment.model.insights;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;

public final class InsightsResult {

    /**
     * Each series is a list of points kept in the order of the JSON array. Labels carries the
     * matching display name for each key.
     */
    @SerializedName("calorie_intake")
    @Expose
    private ArrayList<InsightsValue> calorieIntake;
    @SerializedName("steps")
    @Expose
    private ArrayList<InsightsValue> steps;
    @SerializedName("water_intake")
    @Expose
    private ArrayList<InsightsValue> waterIntake;
    /**
     * Completed and target workout volume are kept as separate series, each under its own key.
     */
    @SerializedName("workout_volume_completed")
    @Expose
    private ArrayList<InsightsValue> workoutVolumeCompleted;
    @SerializedName("workout_volume_target")
    @Expose
    private ArrayList<InsightsValue> workoutVolumeTargeted;
    @SerializedName("progress_weight")
    @Expose
    private ArrayList<InsightsValue> progressWeight;
    @SerializedName("progress_waist")
    @Expose
    private ArrayList<InsightsValue> progressWaist;
    @SerializedName("progress_bodyfat")
    @Expose
    private ArrayList<InsightsValue> progressBodyfat;
    @SerializedName("progress_thighs")
    @Expose
    private ArrayList<InsightsValue> progressThighs;
    @SerializedName("progress_arms")
    @Expose
    private ArrayList<InsightsValue> progressArms;
    @SerializedName("progress_chest")
    @Expose
    private ArrayList<InsightsValue> progressChest;
    @SerializedName("progress_hip")
    @Expose
    private ArrayList<InsightsValue> progressHip;
    @SerializedName("progress_muscle_mass")
    @Expose
    private ArrayList<InsightsValue> progressMuscleMass;
    @SerializedName("protein_intake")
    @Expose
    private ArrayList<InsightsValue> proteinIntake;
    @SerializedName("carbs_intake")
    @Expose
    private ArrayList<InsightsValue> carbsIntake;
    @SerializedName("fat_intake")
    @Expose
    private ArrayList<InsightsValue> fatIntake;

    /**
     * Returns the stored list, not a copy, and returns null when the key was missing from the
     * JSON, so callers must check for null before iterating.
     */
    public final ArrayList<InsightsValue> getCalorieIntake() {
        return this.calorieIntake;
    }

    public final ArrayList<InsightsValue> getSteps() {
        return this.steps;
    }

    public final ArrayList<InsightsValue> getWaterIntake() {
        return this.waterIntake;
    }

    public final ArrayList<InsightsValue> getWorkoutVolumeCompleted() {
        return this.workoutVolumeCompleted;
    }

    public final ArrayList<InsightsValue> getWorkoutVolumeTargeted() {
        return this.workoutVolumeTargeted;
    }

    public final ArrayList<InsightsValue> getProgressWeight() {
        return this.progressWeight;
    }

    public final ArrayList<InsightsValue> getProgressWaist() {
        return this.progressWaist;
    }

    public final ArrayList<InsightsValue> getProgressBodyfat() {
        return this.progressBodyfat;
    }

    public final ArrayList<InsightsValue> getProgressThighs() {
        return this.progressThighs;
    }

    public final ArrayList<InsightsValue> getProgressArms() {
        return this.progressArms;
    }

    public final ArrayList<InsightsValue> getProgressChest() {
        return this.progressChest;
    }

    public final ArrayList<InsightsValue> getProgressHip() {
        return this.progressHip;
    }

    public final ArrayList<InsightsValue> getProgressMuscleMass() {
        return this.progressMuscleMass;
    }

    public final ArrayList<InsightsValue> getProteinIntake() {
        return this.proteinIntake;
    }

    public final ArrayList<InsightsValue> getCarbsIntake() {
        return this.carbsIntake;
    }

    public final ArrayList<InsightsValue> getFatIntake() {
        return this.fatIntake;
    }

    // Copies the tracked series only; intake series other than water are not copied
    public final InsightsResult getCopy() {
        // The copy starts with an empty list for every series it copies, so a series that is null
        // here comes back empty, never null. For example, a result parsed without "progress_hip"
        // gives a getProgressHip() of size zero on the copy.
        InsightsResult insightsResult = new InsightsResult();
        insightsResult.steps = new ArrayList<>();
        insightsResult.waterIntake = new ArrayList<>();
        insightsResult.workoutVolumeCompleted = new ArrayList<>();
        insightsResult.workoutVolumeTargeted = new ArrayList<>();
        insightsResult.progressWeight = new ArrayList<>();
        insightsResult.progressWaist = new ArrayList<>();
        insightsResult.progressBodyfat = new ArrayList<>();
        insightsResult.progressThighs = new ArrayList<>();
        insightsResult.progressArms = new ArrayList<>();
        insightsResult.progressChest = new ArrayList<>();
        insightsResult.progressHip = new ArrayList<>();
        insightsResult.progressMuscleMass = new ArrayList<>();
        // Every block below follows the same pattern: it skips the source list if that list is
        // null, otherwise it walks the list in order and appends a copy of each point. The copy
        // therefore keeps the same length and ordering.
        if (this.steps != null) {
            Iterator<InsightsValue> iterator = this.steps.iterator();

            while (iterator.hasNext()) {
                InsightsValue value = iterator.next();
                ArrayList<InsightsValue> target = insightsResult.steps;

                // value.getCopy() makes a new InsightsValue, so a later setVal on one of the
                // copy's points does not reach this object's points. A null element in the source
                // list would throw NullPointerException here.
                target.add(value.getCopy());
            }
        }

        // Water intake is copied the same way as the tracked series: with three points in the
        // source, the copy's waterIntake also holds three new points in the same order.
        if (this.waterIntake != null) {
            Iterator<InsightsValue> iterator = this.waterIntake.iterator();

            while (iterator.hasNext()) {
                InsightsValue value = iterator.next();
                ArrayList<InsightsValue> target = insightsResult.waterIntake;

                target.add(value.getCopy());
            }
        }

        // Completed and targeted workout volume are copied as two independent lists, so editing
        // one on the copy leaves the other untouched.
        if (this.workoutVolumeCompleted != null) {
            Iterator<InsightsValue> iterator = this.workoutVolumeCompleted.iterator();

            while (iterator.hasNext()) {
                InsightsValue value = iterator.next();
                ArrayList<InsightsValue> target = insightsResult.workoutVolumeCompleted;

                target.add(value.getCopy());
            }
        }

        if (this.workoutVolumeTargeted != null) {
            Iterator<InsightsValue> iterator = this.workoutVolumeTargeted.iterator();

            while (iterator.hasNext()) {
                InsightsValue value = iterator.next();
                ArrayList<InsightsValue> target = insightsResult.workoutVolumeTargeted;

                target.add(value.getCopy());
            }
        }

        // The body progress series, from weight through muscle mass, are copied one after another.
        // The order of these blocks does not matter, because each block writes only its own target
        // list.
        if (this.progressWeight != null) {
            Iterator<InsightsValue> iterator = this.progressWeight.iterator();

            while (iterator.hasNext()) {
                InsightsValue value = iterator.next();
                ArrayList<InsightsValue> target = insightsResult.progressWeight;

                target.add(value.getCopy());
            }
        }

        if (this.progressWaist != null) {
            Iterator<InsightsValue> iterator = this.progressWaist.iterator();

            while (iterator.hasNext()) {
                InsightsValue value = iterator.next();
                ArrayList<InsightsValue> target = insightsResult.progressWaist;

                target.add(value.getCopy());
            }
        }

        if (this.progressBodyfat != null) {
            Iterator<InsightsValue> iterator = this.progressBodyfat.iterator();

            while (iterator.hasNext()) {
                InsightsValue value = iterator.next();
                ArrayList<InsightsValue> target = insightsResult.progressBodyfat;

                target.add(value.getCopy());
            }
        }

        if (this.progressThighs != null) {
            Iterator<InsightsValue> iterator = this.progressThighs.iterator();

            while (iterator.hasNext()) {
                InsightsValue value = iterator.next();
                ArrayList<InsightsValue> target = insightsResult.progressThighs;

                target.add(value.getCopy());
            }
        }

        if (this.progressArms != null) {
            Iterator<InsightsValue> iterator = this.progressArms.iterator();

            while (iterator.hasNext()) {
                InsightsValue value = iterator.next();
                ArrayList<InsightsValue> target = insightsResult.progressArms;

                target.add(value.getCopy());
            }
        }

        // Hip is copied before chest here. Since each block fills a separate list, swapping the
        // two blocks changes nothing.
        if (this.progressHip != null) {
            Iterator<InsightsValue> iterator = this.progressHip.iterator();

            while (iterator.hasNext()) {
                InsightsValue value = iterator.next();
                ArrayList<InsightsValue> target = insightsResult.progressHip;

                target.add(value.getCopy());
            }
        }

        if (this.progressChest != null) {
            Iterator<InsightsValue> iterator = this.progressChest.iterator();

            while (iterator.hasNext()) {
                InsightsValue value = iterator.next();
                ArrayList<InsightsValue> target = insightsResult.progressChest;

                target.add(value.getCopy());
            }
        }

        // Muscle mass is the last series copied. A series added to this class reaches the copy
        // only if it gets its own empty list above and its own block here.
        if (this.progressMuscleMass != null) {
            Iterator<InsightsValue> iterator = this.progressMuscleMass.iterator();

            while (iterator.hasNext()) {
                InsightsValue value = iterator.next();
                ArrayList<InsightsValue> target = insightsResult.progressMuscleMass;

                target.add(value.getCopy());
            }
        }

        // The returned object shares no list and no InsightsValue with this one, only the label
        // and val strings, which cannot change.
        return insightsResult;
    }

}
