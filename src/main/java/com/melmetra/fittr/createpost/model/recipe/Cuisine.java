/*
 * Holds one cuisine's id and name as Gson fills them from a recipe regions reply, and the setters
 * let code build one by hand.
 */
package com.melmetra.fittr.createpost.model.recipe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A recipe region (cuisine) a recipe post can be tagged with.
 */
public class Cuisine {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    public Cuisine() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
