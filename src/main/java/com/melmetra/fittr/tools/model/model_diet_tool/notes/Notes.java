/*
 * Groups notes into five Gson-mapped lists, each bound to the JSON key of the same name: a general
 * notes list plus one list each for breakfast, lunch, snacks and dinner.
 */
package com.melmetra.fittr.tools.model.model_diet_tool.notes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class Notes {

    /**
     * Each list starts empty, so a new object holds no null list; passing null to a setter
     * replaces that.
     */
    @SerializedName("notes")
    @Expose
    private ArrayList<Note> notes = new ArrayList<>();

    @SerializedName("breakfast")
    @Expose
    private ArrayList<Note> breakfast = new ArrayList<>();

    @SerializedName("lunch")
    @Expose
    private ArrayList<Note> lunch = new ArrayList<>();

    @SerializedName("snacks")
    @Expose
    private ArrayList<Note> snacks = new ArrayList<>();

    @SerializedName("dinner")
    @Expose
    private ArrayList<Note> dinner = new ArrayList<>();

    /**
     * Getters return the stored list itself, so adding or removing through the result changes this
     * object.
     */
    public ArrayList<Note> getBreakfast() {
        return this.breakfast;
    }

    public ArrayList<Note> getDinner() {
        return this.dinner;
    }

    public ArrayList<Note> getLunch() {
        return this.lunch;
    }

    public ArrayList<Note> getNotes() {
        return this.notes;
    }

    public ArrayList<Note> getSnacks() {
        return this.snacks;
    }

    public void setBreakfast(ArrayList<Note> arrayList) {
        this.breakfast = arrayList;
    }

    public void setDinner(ArrayList<Note> arrayList) {
        this.dinner = arrayList;
    }

    public void setLunch(ArrayList<Note> arrayList) {
        this.lunch = arrayList;
    }

    public void setNotes(ArrayList<Note> arrayList) {
        this.notes = arrayList;
    }

    public void setSnacks(ArrayList<Note> arrayList) {
        this.snacks = arrayList;
    }
}
