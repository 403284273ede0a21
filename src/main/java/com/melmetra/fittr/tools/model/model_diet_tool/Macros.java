/*
 * Carries a day's calorie and macro gram targets as floats, plus a template day id. Gson reads
 * them from JSON under camel-case keys, and the class passes between components as a Parcelable.
 * Only the four amounts have setters. templateId gets its value only from JSON or from a parcel,
 * so a Macros built by hand keeps it at 0.
 */
package com.melmetra.fittr.tools.model.model_diet_tool;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/** Macro targets of a diet chart day: total calories and grams of carbs, fats and protein. */
public class Macros implements Parcelable {
    @SerializedName("totalCalories")
    private float totalCalories;
    @SerializedName("carbs")
    private float carbs;
    @SerializedName("fats")
    private float fats;
    @SerializedName("protein")
    private float protein;
    /** The nutrition plan's template day these macros belong to (0 when none). */
    @SerializedName("templateId")
    private int templateId;

    public Macros() {
    }

    public int getTemplateId() {
        return templateId;
    }

    public float getTotalCalories() {
        return totalCalories;
    }

    public void setTotalCalories(float totalCalories) {
        this.totalCalories = totalCalories;
    }

    public float getCarbs() {
        return carbs;
    }

    public void setCarbs(float carbs) {
        this.carbs = carbs;
    }

    public float getFats() {
        return fats;
    }

    public void setFats(float fats) {
        this.fats = fats;
    }

    public float getProtein() {
        return protein;
    }

    public void setProtein(float protein) {
        this.protein = protein;
    }

    /**
     * Reads four floats and then one int, in the order writeToParcel writes them. The float order
     * totalCalories, carbs, fats, protein must match there, because a parcel has no field names
     * and a swap would silently exchange values.
     */
    protected Macros(Parcel in) {
        totalCalories = in.readFloat();
        carbs = in.readFloat();
        fats = in.readFloat();
        protein = in.readFloat();
        templateId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(totalCalories);
        dest.writeFloat(carbs);
        dest.writeFloat(fats);
        dest.writeFloat(protein);
        // templateId goes last, matching the constructor's final readInt.
        dest.writeInt(templateId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Macros> CREATOR = new Creator<Macros>() {
        @Override
        public Macros createFromParcel(Parcel in) {
            return new Macros(in);
        }

        @Override
        public Macros[] newArray(int size) {
            return new Macros[size];
        }
    };
}
