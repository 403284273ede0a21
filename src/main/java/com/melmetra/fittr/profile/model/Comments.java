/*
 * Gson fills the list from the "comments" JSON array; it stays null when the key is absent, and
 * the getter hands back that same list, not a copy.
 */
package com.melmetra.fittr.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of a post's comments.
 */
public class Comments {

    @Expose
    @SerializedName("comments")
    private ArrayList<Comment> comments;

    public Comments() {
    }

    public ArrayList<Comment> getComments() {
        return comments;
    }

    public void setComments(ArrayList<Comment> comments) {
        this.comments = comments;
    }
}
