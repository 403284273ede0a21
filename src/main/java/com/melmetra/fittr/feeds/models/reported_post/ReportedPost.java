/*
 * Wraps the Post object that the reported-posts response nests under the post key; Gson fills it
 * through the no-argument constructor.
 */
package com.melmetra.fittr.feeds.models.reported_post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.feeds.models.Post;

/**
 * One reported post in the admin's list.
 */
public class ReportedPost {

    @Expose
    @SerializedName("post")
    private Post post;

    public ReportedPost() {
    }

    public Post getPost() {
        return post;
    }

    public void setPost(Post post) {
        this.post = post;
    }
}
