/*
 * Home list row for one explore article. Every instance shares the fixed id and view type 33, and
 * the article id is copied out at construction.
 */
package com.melmetra.fittr.home.recyclermodels;

import com.melmetra.fittr.article.model.ExploreArticleModel;
import com.melmetra.fittr.profile.v4.recycler_models.BaseRecyclerListModel;

public final class HomeExploreArticleModel extends BaseRecyclerListModel {
    private final ExploreArticleModel articleModel;
    private final String articleId;

    @Override
    public boolean shouldIgnore() {
        return false;
    }

    @Override
    public long getId() {
        return (long)33;
    }

    @Override
    public int getType() {
        return 33;
    }

    public final ExploreArticleModel getArticleModel() {
        return this.articleModel;
    }

    public final String getArticleId() {
        return this.articleId;
    }

    public HomeExploreArticleModel(ExploreArticleModel articleModel) {
        super();
        this.articleModel = articleModel;
        // Read only once here, so articleModel must be non-null, and a later change to the
        // article's id does not reach getArticleId.
        this.articleId = this.articleModel.getId();
    }
}
