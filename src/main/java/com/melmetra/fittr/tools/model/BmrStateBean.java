/*
 * Gson-mapped holder that BmrCalculatorFragment writes after a successful calculation and reads
 * back to refill its form. The @SerializedName keys fix the JSON names, so renaming a field keeps
 * old saved data readable.
 */
package com.melmetra.fittr.tools.model;

import com.google.gson.annotations.SerializedName;

/** Last inputs of the BMR calculator, kept as JSON in preferences (height in centimetres, weight in kilograms). */
public class BmrStateBean {
    /**
     * 1 for male and 2 for female, as in BmrCalculatorFragment; any other value leaves the gender
     * unchecked on restore.
     */
    @SerializedName("gender")
    private int gender;
    @SerializedName("age")
    private int age;
    /**
     * Text made from String.valueOf(double), e.g. "175.0", and put back into the field as is.
     */
    @SerializedName("height")
    private String height;
    @SerializedName("weight")
    private double weight;
    @SerializedName("fat_percentage")
    private float fatPercentage;
    /**
     * The exercise label itself; restore matches it against EXERCISE_LEVELS by exact text.
     */
    @SerializedName("exercise_preference")
    private String exercisePreference;

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public float getFatPercentage() {
        return fatPercentage;
    }

    public void setFatPercentage(float fatPercentage) {
        this.fatPercentage = fatPercentage;
    }

    public String getExercisePreference() {
        return exercisePreference;
    }

    public void setExercisePreference(String exercisePreference) {
        this.exercisePreference = exercisePreference;
    }
}
