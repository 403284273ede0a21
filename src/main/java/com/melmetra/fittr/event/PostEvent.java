/*
 * Wraps one post, set at construction and returned by getPost.
 */
package com.melmetra.fittr.event;

import com.melmetra.fittr.feeds.models.Post;

public class PostEvent {
    private Post post;

    public PostEvent(Post post) {
        this.post = post;
    }

    public Post getPost() {
        return post;
    }
}
