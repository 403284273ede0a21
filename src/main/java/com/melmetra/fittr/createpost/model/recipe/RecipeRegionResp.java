/*
 * Gson fills data from the reply's data array, turning each element into a Cuisine. If the reply
 * has no data key, getData returns null rather than an empty list.
 */
package com.melmetra.fittr.createpost.model.recipe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The recipe regions request's reply.
 */
public class RecipeRegionResp {

    @Expose
    @SerializedName("data")
    private ArrayList<Cuisine> data;

    public RecipeRegionResp() {
    }

    public ArrayList<Cuisine> getData() {
        return data;
    }

    public void setData(ArrayList<Cuisine> data) {
        this.data = data;
    }
}
