/*
 * Gson turns this into JSON with the keys exercises, message and date. Each UserExerciseData in
 * the list is serialized under its own keys.
 */
package com.melmetra.fittr.tools.model.model_training_tool;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/** Body of a save-exercises request: the day's exercises, a message and the day (epoch seconds). */
public class ExerciseData {
    @SerializedName("exercises")
    private ArrayList<UserExerciseData> exercises;
    @SerializedName("message")
    private String message;
    /**
     * This is a boxed Long, so a date that is never set stays null. Gson's default settings then
     * leave the date key out of the JSON, as happens in TemplateDayViewModel.addExercise.
     */
    @SerializedName("date")
    private Long date;

    public ArrayList<UserExerciseData> getExercises() {
        return exercises;
    }

    public void setExercises(ArrayList<UserExerciseData> exercises) {
        this.exercises = exercises;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }
}
