/*
 * Wraps a feed Post as an event row; shouldIgnore is true when the post is hidden or reported, and
 * every instance reports the same id and type, 12.
 */
package com.melmetra.fittr.profile.v4.recycler_models.feed;

import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.profile.v4.recycler_models.BaseRecyclerListModel;

public final class EventsFeedRecyclerModel extends BaseRecyclerListModel {
    private final Post post;

    @Override
    public long getId() {
        return 12;
    }

    @Override
    public int getType() {
        return 12;
    }

    @Override
    public boolean shouldIgnore() {
        return this.post.isHidden() || this.post.isReported();
    }

    public final Post getPost() {
        return this.post;
    }

    public EventsFeedRecyclerModel(Post post) {
        super();
        this.post = post;
    }
}
