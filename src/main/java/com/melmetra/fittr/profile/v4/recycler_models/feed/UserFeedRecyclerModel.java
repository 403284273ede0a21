package com.melmetra.fittr.profile.v4.recycler_models.feed;

import com.melmetra.fittr.feeds.models.Post;

/**
 * A "follow" activity in a profile's activity list, view type 19: the activity's post carries the
 * followed user.
 */
public final class UserFeedRecyclerModel extends BaseFeedRecyclerModel {
    private final Post post;

    public UserFeedRecyclerModel(Post post) {
        super(post);
        this.post = post;
    }

    @Override
    public int getType() {
        return TYPE_POST_FEEDS_PROFILE;
    }

    @Override
    public boolean shouldIgnore() {
        return post.isHidden() || post.isReported();
    }

    public final Post getPost() {
        return post;
    }
}
