/*
 * Holds the shop filter options that Gson maps from JSON keys: the categories plus a minimum and a
 * maximum value. The second constructor fills in defaults chosen by a bit mask.
 */
package com.melmetra.fittr.fitshop.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FitShopFilterData {

    @SerializedName("categories")
    private final ArrayList<FitShopCategory> categories;

    public final ArrayList<FitShopCategory> getCategories() {
        return categories;
    }

    @SerializedName("max_value")
    private final float maxValue;

    public final float getMaxValue() {
        return maxValue;
    }

    @SerializedName("min_value")
    private final float minValue;

    public final float getMinValue() {
        return minValue;
    }

    public FitShopFilterData(ArrayList<FitShopCategory> categories, float minValue, float maxValue) {
        this.categories = categories;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public /* synthetic */ FitShopFilterData(ArrayList categories, float minValue, float maxValue, int mask, DefaultConstructorMarker marker) {
        // Bit 2 replaces minValue and bit 4 replaces maxValue with 0.0f; for example, mask 6 with
        // values 3 and 9 gives both as 0.0f, while mask 2 keeps 9 as the maximum.
        this(categories, (mask & 2) != 0 ? 0.0f : minValue, (mask & 4) != 0 ? 0.0f : maxValue);
    }
}
