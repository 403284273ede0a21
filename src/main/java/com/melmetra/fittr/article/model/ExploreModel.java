/*
 * Wraps a single list of explore articles, created empty and never reassigned, so callers fill it
 * in place.
 */
package com.melmetra.fittr.article.model;

import java.util.ArrayList;

public final class ExploreModel {
    private final ArrayList<ExploreArticleModel> exploreArticleList = new ArrayList<>();

    public final ArrayList<ExploreArticleModel> getExploreArticleList() {
        return this.exploreArticleList;
    }
}
