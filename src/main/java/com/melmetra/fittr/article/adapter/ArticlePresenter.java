package com.melmetra.fittr.article.adapter;

/**
 * Click handler of an author cell (author_cell binds it as its listener).
 */
public interface ArticlePresenter {
    void onAuthorClicked();
}
