/*
 * Holds the selected article categories and turns them into a query-string fragment for filtering
 * articles.
 */
package com.melmetra.fittr.feeds.models;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashSet;

public class ArticlesFilterModel {

    @Expose
    @SerializedName("article_category")
    private ArrayList<String> category;

    public ArrayList<String> getCategory() {
        return category;
    }

    public String getFilterString() {
        // Returns "" when no categories are set. Duplicates are dropped through a HashSet, so the
        // joined order is not guaranteed; for example ["yoga","diet","yoga"] gives
        // article_category= followed by the encoded form of "yoga,diet" or "diet,yoga".
        String filterString = "";
        if (category != null && !category.isEmpty()) {
            filterString = "article_category=" + AppUtils.urlEncode(TextUtils.join(",", new HashSet<>(category)));
        }
        return filterString;
    }


    public void setCategory(ArrayList<String> category) {
        this.category = category;
    }
}
