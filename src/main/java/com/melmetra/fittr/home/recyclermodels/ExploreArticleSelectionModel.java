/*
 * Home list row with no data of its own; shouldIgnore never reports true, and 32 serves as both
 * its id and its view type.
 */
package com.melmetra.fittr.home.recyclermodels;

import com.melmetra.fittr.profile.v4.recycler_models.BaseRecyclerListModel;

public final class ExploreArticleSelectionModel extends BaseRecyclerListModel {

    @Override
    public boolean shouldIgnore() {
        return false;
    }

    @Override
    public long getId() {
        return (long) 32;
    }

    @Override
    public int getType() {
        return 32;
    }
}
