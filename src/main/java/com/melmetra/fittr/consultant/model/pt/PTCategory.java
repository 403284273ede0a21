/*
 * Describes one category with a nullable Integer id, a category name, a heading and subheading,
 * and image and icon references. Gson fills it from JSON and it can be parcelled. The parcel order
 * is id, category, heading, subheading, image, icon, which differs from the field declaration
 * order. writeToParcel and the Parcel constructor both follow the parcel order. The nested
 * Companion class has only a private constructor and no members.
 */
package com.melmetra.fittr.consultant.model.pt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PTCategory implements Parcelable
{
    public static final Companion Companion = new Companion();

    public static final Creator<PTCategory> CREATOR = new Creator<PTCategory>()
    {

        @Override
        public PTCategory createFromParcel(Parcel source)
        {
            PTCategory ptCategory = new PTCategory(source);
            return ptCategory;
        }
        @Override
        public PTCategory[] newArray(int size)
        {
            return new PTCategory[size];
        }

    };

    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("heading")
    @Expose
    private String heading;

    @SerializedName("icon")
    @Expose
    private String icon;

    /**
     * Boxed Integer so a missing or null JSON id stays null instead of becoming 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("subheading")
    @Expose
    private String subheading;

    public final String getCategory() {
        return this.category;
    }

    public final String getHeading() {
        return this.heading;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getSubheading() {
        return this.subheading;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setHeading(String heading) {
        this.heading = heading;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setSubheading(String subheading) {
        this.subheading = subheading;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // writeValue is used because id may be null; it stores a type tag with the value, so null
        // and an Integer both survive the trip.
        parcel.writeValue(this.id);
        parcel.writeString(this.category);
        parcel.writeString(this.heading);
        parcel.writeString(this.subheading);
        parcel.writeString(this.image);
        parcel.writeString(this.icon);
    }

    public int describeContents() {
        return 0;
    }

    public PTCategory() {
    }


    public static final class Companion {
        private Companion() {
        }
    }

    public PTCategory(Parcel source)
    {
        this();
        // readValue returns the boxed Integer or null exactly as writeValue stored it; int.class
        // has no class loader of its own, so the call falls back to the default lookup, which is
        // enough for Integer.
        Object varId=source.readValue(int.class.getClassLoader());
        // The cast succeeds both for an Integer and for null, matching the two cases writeValue
        // can produce.
        id=(Integer)varId;
        category=source.readString();
        heading=source.readString();
        subheading=source.readString();
        image=source.readString();
        icon=source.readString();
    }
}
