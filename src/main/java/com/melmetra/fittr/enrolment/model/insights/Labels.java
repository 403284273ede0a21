/*
 * Holds the display name of each insights series, read from the same JSON keys that InsightsResult
 * uses. Most getters append a unit in brackets with no space before it. The steps label and both
 * workout volume labels come back exactly as received.
 */
package com.melmetra.fittr.enrolment.model.insights;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Labels {

    @SerializedName("calorie_intake")
    @Expose
    private String calorieIntake;
    @SerializedName("steps")
    @Expose
    private String steps;
    @SerializedName("water_intake")
    @Expose
    private String waterIntake;
    @SerializedName("workout_volume_completed")
    @Expose
    private String workoutVolumeCompleted;
    @SerializedName("workout_volume_target")
    @Expose
    private String workoutVolumeTarget;
    @SerializedName("progress_weight")
    @Expose
    private String progressWeight;
    @SerializedName("progress_waist")
    @Expose
    private String progressWaist;
    @SerializedName("progress_bodyfat")
    @Expose
    private String progressBodyfat;
    @SerializedName("progress_thighs")
    @Expose
    private String progressThighs;
    @SerializedName("progress_arms")
    @Expose
    private String progressArms;
    @SerializedName("progress_chest")
    @Expose
    private String progressChest;
    @SerializedName("progress_hip")
    @Expose
    private String progressHip;
    @SerializedName("progress_muscle_mass")
    @Expose
    private String progressMuscleMass;
    @SerializedName("protein_intake")
    @Expose
    private String protienIntake;
    @SerializedName("carbs_intake")
    @Expose
    private String carbsIntake;
    @SerializedName("fat_intake")
    @Expose
    private String fatIntake;

    /**
     * A missing label stays null rather than becoming "null(Kcal)", so callers can still tell it
     * was absent. For example, "Calories" becomes "Calories(Kcal)".
     */
    public final String getCalorieIntake() {
        return this.calorieIntake != null ? this.calorieIntake + "(Kcal)" : null;
    }

    /**
     * Returned without a unit suffix, unlike the intake and progress labels.
     */
    public final String getSteps() {
        return this.steps;
    }

    /**
     * Water uses litres, so "Water" becomes "Water(ltr)".
     */
    public final String getWaterIntake() {
        return this.waterIntake != null ? this.waterIntake + "(ltr)" : null;
    }

    /**
     * Both workout volume labels come back unchanged, with no unit added.
     */
    public final String getWorkoutVolumeCompleted() {
        return this.workoutVolumeCompleted;
    }

    public final String getWorkoutVolumeTarget() {
        return this.workoutVolumeTarget;
    }

    /**
     * Weight and muscle mass use kilograms, so "Weight" becomes "Weight(kg)".
     */
    public final String getProgressWeight() {
        return this.progressWeight != null ? this.progressWeight + "(kg)" : null;
    }

    /**
     * The waist, thigh, arm, chest and hip measurements all take the "(in)" suffix.
     */
    public final String getProgressWaist() {
        return this.progressWaist != null ? this.progressWaist + "(in)" : null;
    }

    /**
     * Body fat is a percentage, so a label of "Body fat" reads "Body fat(%)".
     */
    public final String getProgressBodyfat() {
        return this.progressBodyfat != null ? this.progressBodyfat + "(%)" : null;
    }

    public final String getProgressThighs() {
        return this.progressThighs != null ? this.progressThighs + "(in)" : null;
    }

    public final String getProgressArms() {
        return this.progressArms != null ? this.progressArms + "(in)" : null;
    }

    public final String getProgressChest() {
        return this.progressChest != null ? this.progressChest + "(in)" : null;
    }

    public final String getProgressHip() {
        return this.progressHip != null ? this.progressHip + "(in)" : null;
    }

    public final String getProgressMuscleMass() {
        return this.progressMuscleMass != null ? this.progressMuscleMass + "(kg)" : null;
    }

    /**
     * Protein, carbs and fat share the "(gm)" suffix, and each stays null when its key is absent.
     */
    public final String getProtienIntake() {
        return this.protienIntake != null ? this.protienIntake + "(gm)" : null;
    }

    public final String getCarbsIntake() {
        return this.carbsIntake != null ? this.carbsIntake + "(gm)" : null;
    }

    public final String getFatIntake() {
        return this.fatIntake != null ? this.fatIntake + "(gm)" : null;
    }

}
