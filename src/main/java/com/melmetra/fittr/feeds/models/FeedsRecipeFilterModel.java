/*
 * Parcelable recipe filter holding a food type, a cuisine and a list of food categories.
 * getFilterString joins the non-empty parts into an ampersand-separated query string, and the
 * parcel methods carry the three fields between screens in a fixed order.
 */
package com.melmetra.fittr.feeds.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashSet;

public class FeedsRecipeFilterModel implements Parcelable {

    @Expose
    @SerializedName("food_type")
    private String foodType;

    @Expose
    @SerializedName("cuisine")
    private String cuisine;

    @Expose
    @SerializedName("category")
    private ArrayList<String> foodCategories;


    public FeedsRecipeFilterModel() {
        foodCategories = new ArrayList<>();
    }

    public String getCuisine() {
        return cuisine;
    }

    public String getFilterString() {
        String filterString = "";
        // Categories are deduplicated through a HashSet before joining, so their order in the
        // output can vary.
        if (foodCategories != null && !foodCategories.isEmpty()) {
            filterString = "filter_recipe_posts=" + AppUtils.urlEncode(TextUtils.join(",", new HashSet<>(foodCategories)));
        }

        if (foodType != null && !foodType.isEmpty()) {
            // A "&" is placed in front only when an earlier part was added. For example,
            // categories ["veg"] plus food type "lunch" give filter_recipe_posts=<encoded
            // veg>&food_type=<encoded lunch>, and with no categories the output starts directly
            // with food_type=.
            filterString += (filterString.isEmpty() ? "" : "&") + "food_type=" + AppUtils.urlEncode(foodType);
        }

        // Cuisine is added whenever it is non-null, even if empty, and is URL-encoded like the other parts.
        if (cuisine != null) {
            filterString += (filterString.isEmpty() ? "" : "&") + "cuisine=" + AppUtils.urlEncode(this.cuisine);
        }
        return filterString;
    }

    public ArrayList<String> getFoodCategories() {
        return foodCategories;
    }

    public String getFoodType() {
        return foodType;
    }

    public void setCuisine(String cuisine) {
        this.cuisine = cuisine;
    }

    public void setFoodCategories(ArrayList<String> foodCategories) {
        this.foodCategories = foodCategories;
    }

    public void setFoodType(String foodType) {
        this.foodType = foodType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order foodType, cuisine, categories must match the reads in the parcel constructor.
        parcel.writeString(foodType);
        parcel.writeString(cuisine);
        parcel.writeStringList(foodCategories);
    }

    protected FeedsRecipeFilterModel(Parcel in) {
        foodType = in.readString();
        cuisine = in.readString();
        // createStringArrayList returns a new list built from the parcel and reads the list
        // written by writeStringList.
        foodCategories = in.createStringArrayList();
    }

    public static final Parcelable.Creator<FeedsRecipeFilterModel> CREATOR = new Parcelable.Creator<FeedsRecipeFilterModel>() {
        @Override
        public FeedsRecipeFilterModel createFromParcel(Parcel source) {
            return new FeedsRecipeFilterModel(source);
        }

        @Override
        public FeedsRecipeFilterModel[] newArray(int size) {
            return new FeedsRecipeFilterModel[size];
        }
    };
}
