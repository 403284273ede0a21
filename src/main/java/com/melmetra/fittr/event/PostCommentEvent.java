/*
 * Bundles a post with comment text, an int position and a comment object, all set once in the
 * constructor and read through getters.
 */
package com.melmetra.fittr.event;

import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.profile.model.Comment;

public class PostCommentEvent {
    private String text;
    private int position;
    private Comment comment;
    private Post post;

    /**
     * Argument order is post, text, position, comment; the two middle values are a String and an
     * int.
     */
    public PostCommentEvent(Post post, String text, int position, Comment comment) {
        this.text = text;
        this.position = position;
        this.comment = comment;
        this.post = post;
    }

    public Comment getComment() {
        return comment;
    }

    public int getPosition() {
        return position;
    }

    public Post getPost() {
        return post;
    }

    public String getText() {
        return text;
    }
}
