/*
 * Model for one interest, read by Gson from id, is_selected, name and by_admin, and passed between
 * Android components as a Parcelable. The selection state is stored as an int flag, and the int
 * and boolean accessors are two views of that one field. The parcel constructor reads fields in
 * the same order that writeToParcel writes them.
 */
package com.melmetra.fittr.getstarted.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 *   InterestsList
 *
 */

public final class InterestsList implements Parcelable {

    @SerializedName("id")
    private String id;
    /**
     * Only the value 1 means selected; the boolean setter writes only 1 or 0.
     */
    @SerializedName("is_selected")
    private int selected;
    @SerializedName("name")
    private String name;

    @SerializedName("by_admin")
    private String byAdmin;

    public InterestsList(
            String id,
            int selected,
            String name,
            String byAdmin
    ) {
        this.id = id;
        this.selected = selected;
        this.name = name;
        this.byAdmin = byAdmin;
    }


    public final  int getSelected() {
        return selected;
    }

    public final  void setSelected(int selected) {
        this.selected = selected;
    }

    public final  String getName() {
        return name;
    }

    public final  void setName(String name) {
        this.name = name;
    }

    public final  String getId() {
        return id;
    }

    public final  void setId(String id) {
        this.id = id;
    }

    public final String getByAdmin() {
        return byAdmin;
    }

    public final void setByAdmin(String byAdmin) {
        this.byAdmin = byAdmin;
    }

    /**
     * Any value other than 1 counts as not selected; for example, 2 gives false.
     */
    public final boolean isSelected() {
        return selected ==1;
    }

    /**
     * Stores true as 1 and false as 0, so isSelected reads the value back unchanged.
     */
    public final void setSelected(boolean selected) {
        this.selected = selected ? 1 : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order id, selected, name, byAdmin must stay in step with the reads in the Parcel
     * constructor below; if the order changes on only one side, the fields come back shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(this.id);
        dest.writeInt(this.selected);
        dest.writeString(this.name);
        dest.writeString(this.byAdmin);
    }

    public InterestsList(Parcel source) {
        // Delegates to the main constructor, and Java evaluates the arguments left to right, so
        // the reads happen in the order they were written.
        this(
                source.readString(),
                source.readInt(),
                source.readString(),
                source.readString()
        );

    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<InterestsList> CREATOR = new Parcelable.Creator<InterestsList>() {
        @Override
        public InterestsList createFromParcel(Parcel source) {
            return new InterestsList(source);
        }

        @Override
        public InterestsList[] newArray(int size) {
            return new InterestsList[size];
        }
    };

}
