/*
 * Pairs one post id with a list of picture names and sends them under "post_id" and "image_urls".
 * ProgressPicUpdateModels collects several of these into one request.
 */
package com.melmetra.fittr.progress_new.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/** The pictures (file names) of one progress post to update or delete. */
public class ProgressPicUpdateModel {
    @SerializedName("post_id")
    private String postId;
    @SerializedName("image_urls")
    private ArrayList<String> imageUrls;

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        // Keeps the caller's list itself, so later changes to that list show in the request.
        this.imageUrls = imageUrls;
    }
}
