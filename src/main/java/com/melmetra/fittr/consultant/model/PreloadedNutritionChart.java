package com.melmetra.fittr.consultant.model;

import com.google.gson.annotations.SerializedName;

/**
 * A nutrition chart template of the coach: id, name and cover image.
 */
public class PreloadedNutritionChart {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("image")
    private String image;

    public int getId() { return id; }

    public String getName() { return name; }

    public String getImage() { return image; }
}
