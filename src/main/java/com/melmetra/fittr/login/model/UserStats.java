/*
 * Model that the questionnaire only writes into through setters and Gson then serializes; it has
 * no getters. The numbers and profileUpdate are boxed, so any value never set stays null, and Gson
 * leaves null fields out of its output by default.
 */
package com.melmetra.fittr.login.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Body metrics and preferences of the get-started questionnaire, sent as "user_profile".
 */
public final class UserStats {
    private String dob;
    private String gender;
    /**
     * The setters take primitive floats and box them, so once a value is set it cannot be put back
     * to null.
     */
    private Float weight;
    private Float height;
    private Float fat;
    /**
     * The explicit keys give the snake_case form; the unannotated fields are single words, so
     * their keys are the field names under any naming policy.
     */
    @SerializedName("workout_in_week")
    private String workoutInWeek;
    @SerializedName("fitness_level")
    private String fitnessLevel;
    private String meal;
    private ArrayList<String> interests;
    @SerializedName("profile_update")
    private Boolean profileUpdate;

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setFat(float fat) {
        this.fat = fat;
    }

    public void setWorkoutInWeek(String workoutInWeek) {
        this.workoutInWeek = workoutInWeek;
    }

    public void setFitnessLevel(String fitnessLevel) {
        this.fitnessLevel = fitnessLevel;
    }

    public void setMeal(String meal) {
        this.meal = meal;
    }

    public void setInterests(ArrayList<String> interests) {
        this.interests = interests;
    }

    public void setProfileUpdate(Boolean profileUpdate) {
        this.profileUpdate = profileUpdate;
    }
}
