/*
 * Gson model of one join option. Gson fills it through the no-argument constructor from the keys
 * id, title, description, image and selected, and the popup reads and changes it through the
 * getters and setters.
 */
package com.melmetra.fittr.challenge.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One way of joining a challenge offered in the terms popup.
 */
public class TcJoinType {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("image")
    private String image;

    /**
     * Stays false when the JSON has no selected key.
     */
    @Expose
    @SerializedName("selected")
    private boolean selected;

    public TcJoinType() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
