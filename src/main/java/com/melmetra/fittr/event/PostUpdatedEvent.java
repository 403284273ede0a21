package com.melmetra.fittr.event;

import com.melmetra.fittr.feeds.models.Post;

/**
 * Wraps one post set at construction; toString embeds the post's own string form for logging.
 */
public class PostUpdatedEvent {
    private Post post;

    public PostUpdatedEvent(Post post) {
        this.post = post;
    }

    public Post getPost() {
        return post;
    }

    @Override
    public String toString() {
        return "PostUpdatedEvent{" +
                "post=" + post +
                '}';
    }
}
