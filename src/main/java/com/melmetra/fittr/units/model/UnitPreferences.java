/*
 * Holds six unit choices as strings, which Gson reads from JSON under the @SerializedName keys and
 * which Android passes between components as a Parcelable. The no-arg constructor sets defaults.
 * The Parcel constructor and writeToParcel must share one field order.
 */
package com.melmetra.fittr.units.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class UnitPreferences implements Parcelable {
    /**
     * Parcelable needs this static CREATOR to rebuild instances from a Parcel. newArray only
     * allocates empty slots.
     */
    public static final Creator<UnitPreferences> CREATOR = new Creator<UnitPreferences>() {
        @Override
        public UnitPreferences createFromParcel(Parcel source) {
            return new UnitPreferences(source);
        }

        @Override
        public UnitPreferences[] newArray(int size) {
            return new UnitPreferences[size];
        }
    };
    @SerializedName("energy")
    private String energyUnit;
    @SerializedName("food_quantity")
    private String foodQuantityUnit;
    @SerializedName("length")
    private String lengthUnit;
    @SerializedName("liquids")
    private String liquidUnit;
    @SerializedName("measurements")
    private String measurementUnit;
    @SerializedName("weight")
    private String weightUnit;

    /**
     * Gson uses an available no-arg constructor, so a key missing from the JSON keeps its default
     * here. For example, with no liquids key, liquidUnit stays ml.
     */
    public UnitPreferences() {
        this.energyUnit = "cal";
        this.weightUnit = "kg";
        this.foodQuantityUnit = "gms";
        this.liquidUnit = "ml";
        this.measurementUnit = "cms";
        this.lengthUnit = "meter";
    }

    /**
     * Reads in the order energy, weight, food quantity, liquid, measurement, length, which is not
     * declaration order, and it must match writeToParcel exactly. Every field is overwritten, so
     * the defaults from this() do not survive, and a written null stays null.
     */
    public UnitPreferences(Parcel source) {
        this();
        this.energyUnit = source.readString();
        this.weightUnit = source.readString();
        this.foodQuantityUnit = source.readString();
        this.liquidUnit = source.readString();
        this.measurementUnit = source.readString();
        this.lengthUnit = source.readString();
    }

    public final String getEnergyUnit() {
        return this.energyUnit;
    }

    public final String getFoodQuantityUnit() {
        return this.foodQuantityUnit;
    }

    public final String getLengthUnit() {
        return this.lengthUnit;
    }

    public final String getLiquidUnit() {
        return this.liquidUnit;
    }

    public final String getMeasurementUnit() {
        return this.measurementUnit;
    }

    public final String getWeightUnit() {
        return this.weightUnit;
    }

    public final void setEnergyUnit(String str) {
        this.energyUnit = str;
    }

    public final void setFoodQuantityUnit(String str) {
        this.foodQuantityUnit = str;
    }

    public final void setLengthUnit(String str) {
        this.lengthUnit = str;
    }

    public final void setLiquidUnit(String str) {
        this.liquidUnit = str;
    }

    public final void setMeasurementUnit(String str) {
        this.measurementUnit = str;
    }

    public final void setWeightUnit(String str) {
        this.weightUnit = str;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order mirrors the Parcel constructor. A new field must be added at the same
        // position in both.
        dest.writeString(this.energyUnit);
        dest.writeString(this.weightUnit);
        dest.writeString(this.foodQuantityUnit);
        dest.writeString(this.liquidUnit);
        dest.writeString(this.measurementUnit);
        dest.writeString(this.lengthUnit);
    }
}
