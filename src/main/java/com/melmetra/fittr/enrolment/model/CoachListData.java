/*
 * Holds a coach listing decoded by Gson: the trainers, testimonials, two totals and a seed number.
 * Each field is matched to its JSON key by @SerializedName and exposed through plain getters and
 * setters that do no checking.
 */
package com.melmetra.fittr.enrolment.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CoachListData {

    @SerializedName("coach_list")
    private java.util.ArrayList<Trainer> trainerList = null;

    /**
     * The coach total arrives as a string and stays one, so any arithmetic on it needs parsing
     * first.
     */
    @SerializedName("total_coaches")
    private String totalTrainers;

    @SerializedName("total_transformation")
    private Integer totalTransformation;

    @SerializedName("testimonials")
    private ArrayList<Testimonials> testimonials = null;

    /**
     * Stays 0 when the JSON has no seed key; in the same case the two lists stay null.
     */
    @SerializedName("seed")
    private int seed = 0;

    public int getSeed() {
        return seed;
    }

    public ArrayList<Testimonials> getTestimonials() {
        return testimonials;
    }

    public String getTotalTrainers() {
        return totalTrainers;
    }

    public Integer getTotalTransformation() {
        return totalTransformation;
    }

    public ArrayList<Trainer> getTrainerList() {
        return trainerList;
    }

    public void setSeed(int seed) {
        this.seed = seed;
    }

    public void setTestimonials(ArrayList<Testimonials> testimonials) {
        this.testimonials = testimonials;
    }

    public void setTotalTrainers(String totalTrainers) {
        this.totalTrainers = totalTrainers;
    }

    public void setTotalTransformation(Integer totalTransformation) {
        this.totalTransformation = totalTransformation;
    }

    public void setTrainerList(ArrayList<Trainer> trainerList) {
        this.trainerList = trainerList;
    }
}
