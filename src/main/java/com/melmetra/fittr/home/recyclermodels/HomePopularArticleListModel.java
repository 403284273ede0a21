/*
 * Home list row for a list of popular article cells, using the fixed id and view type 31.
 */
package com.melmetra.fittr.home.recyclermodels;

import com.melmetra.fittr.article.model.ArticleCellModel;
import com.melmetra.fittr.profile.v4.recycler_models.BaseRecyclerListModel;

import java.util.ArrayList;

public final class HomePopularArticleListModel extends BaseRecyclerListModel {
    private final ArrayList<ArticleCellModel> articles;

    @Override
    public boolean shouldIgnore() {
        ArrayList<ArticleCellModel> articleList = this.articles;
        // A null or empty article list makes the row ignored, so null is an accepted input.
        return articleList == null || articleList.isEmpty();
    }

    @Override
    public long getId() {
        return 31L;
    }

    @Override
    public int getType() {
        return 31;
    }

    public final ArrayList<ArticleCellModel> getArticles() {
        return this.articles;
    }

    public HomePopularArticleListModel(ArrayList<ArticleCellModel> articleList) {
        super();
        // The list is stored by reference; later edits show through getArticles.
        this.articles = articleList;
    }
}
