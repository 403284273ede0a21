/*
 * Groups a day's foods into four meal lists, breakfast, lunch, dinner and snacks, for Gson JSON
 * mapping and Android parcelling. Each list starts empty, is handed out and replaced by reference
 * through the getters and setters, and is parcelled in that fixed order, which the Parcel
 * constructor reads back.
 */
package com.melmetra.fittr.tools.model.model_diet_tool;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.tools.model.Diet;

import java.util.ArrayList;

public class DietChart implements Parcelable {

    /**
     * A key missing from the JSON leaves this empty list in place, because the object is built
     * through the no-argument constructor, which runs the field initializers.
     */
    @SerializedName("breakfast")
    @Expose
    private ArrayList<Diet> breakfast = new ArrayList<>();
    @SerializedName("lunch")
    @Expose
    private ArrayList<Diet> lunch = new ArrayList<>();
    @SerializedName("dinner")
    @Expose
    private ArrayList<Diet> dinner = new ArrayList<>();
    @SerializedName("snacks")
    @Expose
    private ArrayList<Diet> snacks = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so adding to it changes this chart directly.
     */
    public ArrayList<Diet> getBreakfast() {
        return breakfast;
    }

    public ArrayList<Diet> getDinner() {
        return dinner;
    }

    public ArrayList<Diet> getLunch() {
        return lunch;
    }

    public ArrayList<Diet> getSnacks() {
        return snacks;
    }

    public void setBreakfast(ArrayList<Diet> breakfast) {
        this.breakfast = breakfast;
    }

    public void setDinner(ArrayList<Diet> dinner) {
        this.dinner = dinner;
    }

    public void setLunch(ArrayList<Diet> lunch) {
        this.lunch = lunch;
    }

    public void setSnacks(ArrayList<Diet> snacks) {
        this.snacks = snacks;
    }

    @Override
    public String toString() {
        return "{" +
                "breakfast=" + breakfast +
                ", lunch=" + lunch +
                ", dinner=" + dinner +
                ", snacks=" + snacks +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores the size and then each Diet without a class name; a null list is
        // written as a null marker.
        dest.writeTypedList(this.breakfast);
        dest.writeTypedList(this.lunch);
        dest.writeTypedList(this.dinner);
        dest.writeTypedList(this.snacks);
    }

    public DietChart() {
    }

    protected DietChart(Parcel in) {
        // Diet.CREATOR is needed because no class names were stored. A list written as null comes
        // back as null here, so the empty-list defaults do not survive that case.
        this.breakfast = in.createTypedArrayList(Diet.CREATOR);
        this.lunch = in.createTypedArrayList(Diet.CREATOR);
        this.dinner = in.createTypedArrayList(Diet.CREATOR);
        this.snacks = in.createTypedArrayList(Diet.CREATOR);
    }

    public static final Parcelable.Creator<DietChart> CREATOR = new Parcelable.Creator<DietChart>() {
        @Override
        public DietChart createFromParcel(Parcel source) {
            return new DietChart(source);
        }

        @Override
        public DietChart[] newArray(int size) {
            return new DietChart[size];
        }
    };
}
