/*
 * Holds a list of authors that starts empty. The setter replaces it with whatever is passed,
 * including null, so getAuthorList may then return null.
 */
package com.melmetra.fittr.article.model;

import java.util.ArrayList;

public final class TopAuthorModel {
    private ArrayList<AuthorModel> authorList = new ArrayList<>();

    public final ArrayList<AuthorModel> getAuthorList() {
        return this.authorList;
    }

    public final void setAuthorList(ArrayList<AuthorModel> authorList) {
        this.authorList = authorList;
    }
}
