package com.melmetra.fittr.credit.model;

import com.melmetra.fittr.feeds.models.Post;

/**
 * EventBus event posted once fitcoins were awarded for a post.
 */
public class FitcoinAwardedSuccess {

    private final Post post;

    public FitcoinAwardedSuccess(Post post) {
        this.post = post;
    }

    public Post getPost() { return post; }
}
