/*
 * Placeholder list item with no data; its view type 34 also serves as its id, so all instances
 * share one id.
 */
package com.melmetra.fittr.home.recyclermodels;

import com.melmetra.fittr.profile.v4.recycler_models.BaseRecyclerListModel;

public final class PostsLoadingModel extends BaseRecyclerListModel {
    @Override
    public int getType() {
        return 34;
    }

    @Override
    public long getId() {
        return getType();
    }

    @Override
    public boolean shouldIgnore() {
        return false;
    }
}
