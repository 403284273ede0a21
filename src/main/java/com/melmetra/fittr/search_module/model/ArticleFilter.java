/*
 * Carries a list of article categories, read from JSON under the category key and passed as a
 * Parcelable, and turns it into a query fragment for search requests.
 */
package com.melmetra.fittr.search_module.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashSet;

public class ArticleFilter implements Parcelable {
  @SerializedName("category")
  @Expose
  private ArrayList<String> category;

  public ArrayList<String> getCategory() {
    return category;
  }

  public void setCategory(ArrayList<String> category) {
    this.category = category;
  }

  /**
   * Duplicates are dropped through a HashSet before joining, and its order is not fixed: ["a",
   * "b", "a"] becomes "a,b" or "b,a", then is URL-encoded after category=. A null or empty list
   * gives an empty string.
   */
  public String getFilterString() {
    String filterValues = "";

    if (category != null && !category.isEmpty()) {
      filterValues = "category=" + AppUtils.urlEncode(TextUtils.join(",",
        new HashSet<>(category)));
    }

    return filterValues;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // A null list is written as a null marker and read back as null.
    dest.writeStringList(this.category);
  }

  public ArticleFilter() {
  }

  protected ArticleFilter(Parcel in) {
    this.category = in.createStringArrayList();
  }

  public static final Parcelable.Creator<ArticleFilter> CREATOR =
    new Parcelable.Creator<ArticleFilter>() {
      @Override
      public ArticleFilter createFromParcel(Parcel source) {
        return new ArticleFilter(source);
      }

      @Override
      public ArticleFilter[] newArray(int size) {
        return new ArticleFilter[size];
      }
    };
}
