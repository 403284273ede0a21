/*
 * Wraps per-post picture sets under the single key "images". addImageModel appends to a list that
 * starts empty and is never replaced.
 */
package com.melmetra.fittr.progress_new.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** Body of a delete-progress-pictures request covering several posts. */
public class ProgressPicUpdateModels {
    /**
     * Created empty and final, so an instance with nothing added still serializes as an empty
     * array.
     */
    @SerializedName("images")
    private final ArrayList<ProgressPicUpdateModel> images = new ArrayList<>();

    public void addImageModel(ProgressPicUpdateModel model) {
        images.add(model);
    }

    public ArrayList<ProgressPicUpdateModel> getImages() {
        return images;
    }
}
