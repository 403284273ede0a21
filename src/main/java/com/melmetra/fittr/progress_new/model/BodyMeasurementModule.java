package com.melmetra.fittr.progress_new.model;

import com.google.gson.annotations.SerializedName;

/** One row of the body measurements list: the measurement key (e.g. weight), its title and value. */
public class BodyMeasurementModule {
    @SerializedName("key")
    private String key;
    @SerializedName("title")
    private String title;
    @SerializedName("value")
    private double value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
