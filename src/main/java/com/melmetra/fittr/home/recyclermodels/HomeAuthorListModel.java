/*
 * Home list row holding a list of authors, with the fixed id and view type 30.
 */
package com.melmetra.fittr.home.recyclermodels;

import com.melmetra.fittr.article.model.AuthorModel;
import com.melmetra.fittr.profile.v4.recycler_models.BaseRecyclerListModel;

import java.util.ArrayList;

public final class HomeAuthorListModel extends BaseRecyclerListModel {
    private final ArrayList<AuthorModel> authors;

    @Override
    public boolean shouldIgnore() {
        // The list must be non-null; an empty list makes the row report itself as ignored.
        return this.authors.isEmpty();
    }

    @Override
    public long getId() {
        return 30L;
    }

    @Override
    public int getType() {
        return 30;
    }

    public HomeAuthorListModel(ArrayList<AuthorModel> authorList) {
        super();
        // Stores the caller's list itself, so later changes to it show through getAuthors and
        // shouldIgnore.
        this.authors = authorList;
    }

    public final ArrayList<AuthorModel> getAuthors() {
        return this.authors;
    }
}
