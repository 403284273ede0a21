/*
 * Gson-mapped and Parcelable holder for an exercise group, so one object can come from JSON and
 * then travel between screens in a Bundle. The parcel constructor and writeToParcel handle the
 * same five fields in the same order, and CREATOR rebuilds objects from a parcel.
 */
package com.melmetra.fittr.tools.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** A body-part group of exercises, as the exercise picker lists it (its id filters the exercise list; isSelected marks the chosen tab). */
public class ExerciseGroup implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("status")
    private String status;
    /**
     * An int rather than a boolean, matching the JSON is_selected value; it is parcelled with
     * writeInt.
     */
    @SerializedName("is_selected")
    private int isSelected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public ExerciseGroup() {
    }

    /** The exercise picker receives the groups as a parcelled list ("selectedList"). */
    protected ExerciseGroup(Parcel in) {
        // Must read in the order that writeToParcel writes: id, name, imageUrl, status,
        // isSelected. A change to one side needs the same change on the other, or the fields will
        // shift.
        id = in.readString();
        name = in.readString();
        imageUrl = in.readString();
        status = in.readString();
        isSelected = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(imageUrl);
        dest.writeString(status);
        dest.writeInt(isSelected);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name to unparcel the class.
     */
    public static final Creator<ExerciseGroup> CREATOR = new Creator<ExerciseGroup>() {
        @Override
        public ExerciseGroup createFromParcel(Parcel in) {
            return new ExerciseGroup(in);
        }

        @Override
        public ExerciseGroup[] newArray(int size) {
            return new ExerciseGroup[size];
        }
    };
}
