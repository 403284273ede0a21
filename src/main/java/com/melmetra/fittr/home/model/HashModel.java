/*
 * Plain Gson holder: @Expose and @SerializedName tie the two fields to hash_tag_name and
 * is_selected, and the setters let the screen toggle a chip in place.
 */
package com.melmetra.fittr.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A hashtag chip on the discover screen.
 */
public class HashModel {

    @Expose
    @SerializedName("hash_tag_name")
    private String hashTagName;

    /**
     * False until set or parsed.
     */
    @Expose
    @SerializedName("is_selected")
    private boolean isSelected;

    public HashModel() {
    }

    public String getHashTagName() {
        return hashTagName;
    }

    public void setHashTagName(String hashTagName) {
        this.hashTagName = hashTagName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
