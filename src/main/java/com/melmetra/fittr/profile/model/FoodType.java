/*
 * Models a diet preference as a raw value string, such as "veg", paired with a display name that
 * the constructor picks. Five shared instances cover the known values. Equality and hashing use
 * only the value, so a FoodType built from the same string matches a shared instance. Parcelling
 * carries both strings, so the name comes back without repeating the lookup.
 */
package com.melmetra.fittr.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FoodType implements Parcelable {
    private static final String CONSTANT_VEG = "veg";
    private static final String CONSTANT_NON_VEG = "nonveg";
    private static final String CONSTANT_VEGAN = "vegan";
    private static final String CONSTANT_JAIN = "jain";
    private static final String CONSTANT_EGGETAIRIAN = "eggetarian";

    public static FoodType veg = new FoodType(CONSTANT_VEG);
    public static FoodType nonVeg = new FoodType(CONSTANT_NON_VEG);
    public static FoodType vegan = new FoodType(CONSTANT_VEGAN);
    public static FoodType jain = new FoodType(CONSTANT_JAIN);
    public static FoodType eggetarian = new FoodType(CONSTANT_EGGETAIRIAN);

    private String value;
    private String name;

    public FoodType(String value) {
        this.value = value;
        // A value that matches none of the five constants leaves name null, so getName and
        // toString return null for it; a null value makes the switch throw NullPointerException.
        switch (value) {
            case CONSTANT_VEG:
                name = "Veg";
                break;
            case CONSTANT_NON_VEG:
                name = "Non Veg";
                break;
            case CONSTANT_VEGAN:
                name = "Vegan";
                break;
            case CONSTANT_JAIN:
                name = "Jain";
                break;
            case CONSTANT_EGGETAIRIAN:
                name = "Eggetarian";
                break;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof FoodType) {
            // Only value is compared: new FoodType("veg") equals FoodType.veg although they are
            // distinct objects, and hashCode uses the same field, keeping the equals and hashCode
            // contract.
            return ((FoodType) obj).value.equals(value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
        dest.writeString(this.name);
    }

    /**
     * Reads value and then name in the order they were written, taking the stored name as-is
     * instead of deriving it again.
     */
    protected FoodType(Parcel in) {
        this.value = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<FoodType> CREATOR = new Parcelable.Creator<FoodType>() {
        public FoodType createFromParcel(Parcel source) {
            return new FoodType(source);
        }

        public FoodType[] newArray(int size) {
            return new FoodType[size];
        }
    };
}
