/*
 * Pairs a post with its most useful comment, both set once in the constructor and read back
 * through getters.
 */
package com.melmetra.fittr.event;

import com.melmetra.fittr.feeds.models.MostUsefulComment;
import com.melmetra.fittr.feeds.models.Post;

public class MostUsefulCommentEvent {
    private MostUsefulComment mostUsefulComment;
    private Post post;

    /**
     * Takes the post first, then the comment, which is the opposite of the field order.
     */
    public MostUsefulCommentEvent(Post post, MostUsefulComment mostUsefulComment) {
        this.post=post;
        this.mostUsefulComment = mostUsefulComment;
    }

    public MostUsefulComment getMostUsefulComment() {
        return mostUsefulComment;
    }

    public Post getPost() {
        return post;
    }
}
