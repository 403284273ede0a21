/*
 * Holds one interest entry: a selection flag, a name, an admin marker and an id. Gson reads it
 * from JSON through the SerializedName keys, and it travels between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor share one field order (id, isSelected,
 * name, isByAdmin) and must stay in step. Companion only hands out the CREATOR field.
 */
package com.melmetra.fittr.login.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Interest implements Parcelable {
    public static final Companion Companion = new Companion(null);

    @Expose
    @SerializedName("is_selected")
    private int isSelected;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("by_admin")
    private String isByAdmin;
    @Expose
    @SerializedName("id")
    private int id;

    /**
     * Leaves id at 0 until setId, Gson or a Parcel sets it.
     */
    public Interest(int isSelected, String name, String isByAdmin) {
        this.isSelected = isSelected;
        this.name = name;
        this.isByAdmin = isByAdmin;
    }

    public final String isByAdmin() {
        return isByAdmin;
    }

    public final void setByAdmin(String isByAdmin) {
        this.isByAdmin = isByAdmin;
    }

    public final int isSelected() {
        return isSelected;
    }

    public final void setSelected(int mIsSelected) {
        isSelected = mIsSelected;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String mName) {
        name = mName;
    }

    public final int getId() {
        return id;
    }

    public final void setId(int mId) {
        id = mId;
    }

    /**
     * Android looks up this public static field by name to rebuild Interest objects from a Parcel.
     */
    public static final Creator<Interest> CREATOR = new Creator<Interest>() {
        @Override
        public Interest createFromParcel(Parcel in) {
            return new Interest(in);
        }

        @Override
        public Interest[] newArray(int size) {
            return new Interest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(isSelected);
        dest.writeString(name);
        dest.writeString(isByAdmin);
    }

    /**
     * Reads in the same order writeToParcel writes; reordering one side shifts every value read.
     */
    protected Interest(Parcel in) {
        this.id = in.readInt();
        this.isSelected = in.readInt();
        this.name = in.readString();
        this.isByAdmin = in.readString();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Creator<Interest> getCREATOR() {
            return Interest.CREATOR;
        }
    }
}
