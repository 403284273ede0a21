/*
 * Wraps a recipe's region name as Gson reads it from "region_name" and carries it between Android
 * components as a Parcel; with one string field, the parcel holds a single string.
 */
package com.melmetra.fittr.feeds.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecipeDescription implements Parcelable {

    @Expose
    @SerializedName("region_name")
    private String regionName;

    public RecipeDescription() {
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null name is written as a null string and comes back as null through readString.
        dest.writeString(this.regionName);
    }

    protected RecipeDescription(Parcel in) {
        this.regionName = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild the object and arrays of it from a
     * Parcel.
     */
    public static final Creator<RecipeDescription> CREATOR = new Creator<RecipeDescription>() {
        @Override
        public RecipeDescription createFromParcel(Parcel source) {
            return new RecipeDescription(source);
        }

        @Override
        public RecipeDescription[] newArray(int size) {
            return new RecipeDescription[size];
        }
    };
}
