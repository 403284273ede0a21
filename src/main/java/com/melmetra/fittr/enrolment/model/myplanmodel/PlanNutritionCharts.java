/*
 * Wraps a list of diet charts and a server message, both mapped by Gson. The list is parceled
 * through each PlanChart's own parceling, followed by the message, and the Parcel constructor
 * reads them back in that order.
 */
package com.melmetra.fittr.enrolment.model.myplanmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class PlanNutritionCharts implements Parcelable {
    public static final Companion Companion = new Companion();
    /**
     * Starts as an empty list, so when Gson builds the object through the no-argument constructor
     * and the key is absent, callers get an empty list rather than null; the setter can still
     * store null.
     */
    @SerializedName("diet_charts")
    private ArrayList<PlanChart> nutritionCharts = new ArrayList<>();
    @SerializedName("message")
    private String message = "";

    public final ArrayList<PlanChart> getNutritionCharts() {
        return this.nutritionCharts;
    }

    public final void setNutritionCharts(ArrayList<PlanChart> nutritionCharts) {
        this.nutritionCharts = nutritionCharts;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.nutritionCharts);
        dest.writeString(this.message);
    }

    public PlanNutritionCharts() {
    }

    public static final Parcelable.Creator<PlanNutritionCharts> CREATOR = new Parcelable.Creator<PlanNutritionCharts>() {
        @Override
        public PlanNutritionCharts createFromParcel(Parcel source) {
            return new PlanNutritionCharts(source);
        }

        @Override
        public PlanNutritionCharts[] newArray(int size) {
            return new PlanNutritionCharts[size];
        }
    };

    public PlanNutritionCharts(Parcel parcel) {
        this();
        // createTypedArrayList rebuilds each element through PlanChart.CREATOR; a null list
        // written by writeTypedList reads back as null and replaces the empty default.
        this.nutritionCharts = parcel.createTypedArrayList(PlanChart.CREATOR);
        this.message = parcel.readString();
    }

    public static final class Companion {

        private Companion() {
        }
    }

}
