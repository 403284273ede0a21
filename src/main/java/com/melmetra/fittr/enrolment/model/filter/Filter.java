/*
 * Pairs a sort parameter string with a nested FilterParams object. Gson reads and writes both
 * fields through JSON, and Android passes the object between components as a Parcel. toString
 * renders both fields as text.
 */
package com.melmetra.fittr.enrolment.model.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Filter implements Parcelable {

    public Filter() {
    }

    public static final Creator<Filter> CREATOR = new Creator<Filter>() {

        @Override
        public Filter createFromParcel(Parcel source) {
            return new Filter(source);
        }


        @Override
        public Filter[] newArray(int size) {
            return new Filter[size];
        }
    };

    @SerializedName("sort_params")
    @Expose
    private String sortParams;
    @SerializedName("filter_params")
    @Expose
    private FilterParams filterParams;

    public FilterParams getFilterParams() {
        return filterParams;
    }

    public String getSortParams() {
        return sortParams;
    }

    public void setFilterParams(FilterParams filterParams) {
        this.filterParams = filterParams;
    }

    public void setSortParams(String sortParams) {
        this.sortParams = sortParams;
    }

    @Override
    public String toString() {
        // Produces text such as {sort_params='x', filter_params=...}, using the toString of
        // FilterParams; a null field prints as null.
        return "{" +
                "sort_params='" + sortParams + '\'' +
                ", filter_params=" + filterParams +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sortParams);
        // writeParcelable records the class name before the contents, so the constructor reads it
        // back with the FilterParams class loader. A null filterParams comes back as null.
        dest.writeParcelable(this.filterParams, flags);
    }

    protected Filter(Parcel in) {
        this.sortParams = in.readString();
        this.filterParams = in.readParcelable(FilterParams.class.getClassLoader());
    }
}
