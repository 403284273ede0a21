/*
 * Wraps a single list of article rows, created empty and never reassigned, so callers add to it in
 * place.
 */
package com.melmetra.fittr.article.model;

import java.util.ArrayList;

public final class ArticleModel {
    private final ArrayList<ArticleCellModel> articleList = new ArrayList<>();

    public final ArrayList<ArticleCellModel> getArticleList() {
        return this.articleList;
    }
}
