/*
 * Gson model of a possible partner that can also be passed between Android components as a
 * Parcelable, together with its local pick state. writeToParcel and the Parcel constructor use the
 * same order: id, name, image, enrolledStatus, then selected.
 */
package com.melmetra.fittr.partners.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A person the user can add as a partner to a couple/group package. enrolledStatus is 0 when the
 * person is already enrolled under a different package; selected is the local pick state.
 */
public class Partner implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("image")
    private String image;

    /**
     * Starts at 1, so an entry without enrolled_status counts as not enrolled under another
     * package; Gson keeps this initial value because the class has a no-argument constructor it
     * can use.
     */
    @SerializedName("enrolled_status")
    private int enrolledStatus = 1;

    /**
     * Local pick state, false on a new object, toggled through setSelected and kept across a
     * parcel.
     */
    private boolean selected;

    public Partner() {
    }

    protected Partner(Parcel in) {
        id = in.readInt();
        name = in.readString();
        image = in.readString();
        enrolledStatus = in.readInt();
        selected = in.readByte() != 0;
    }

    public static final Creator<Partner> CREATOR = new Creator<Partner>() {
        @Override
        public Partner createFromParcel(Parcel in) {
            return new Partner(in);
        }

        @Override
        public Partner[] newArray(int size) {
            return new Partner[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeInt(enrolledStatus);
        // One byte, 1 when selected and 0 otherwise; the constructor treats any non-zero byte as
        // true.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() { return id; }

    public String getName() { return name; }

    public String getImage() { return image; }

    public int getEnrolledStatus() { return enrolledStatus; }

    public boolean isSelected() { return selected; }

    public void setSelected(boolean selected) { this.selected = selected; }
}
