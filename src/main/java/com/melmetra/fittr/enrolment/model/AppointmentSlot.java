/*
 * Holds one slot's time text and booked flag, filled by Gson from the "time" and "is_booked" keys
 * and passed between Android components as a Parcelable.
 */
package com.melmetra.fittr.enrolment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One bookable time of a coach's day; isBooked is 1 once someone has taken it.
 */
public class AppointmentSlot implements Parcelable {

    @SerializedName("time")
    private String time;

    @SerializedName("is_booked")
    private int isBooked;

    public AppointmentSlot() {
    }

    /**
     * Reads time and then isBooked, the order writeToParcel writes them; if the two sides were
     * reordered, the string and the int would be read from the wrong positions.
     */
    protected AppointmentSlot(Parcel in) {
        time = in.readString();
        isBooked = in.readInt();
    }

    public static final Creator<AppointmentSlot> CREATOR = new Creator<AppointmentSlot>() {
        @Override
        public AppointmentSlot createFromParcel(Parcel in) {
            return new AppointmentSlot(in);
        }

        @Override
        public AppointmentSlot[] newArray(int size) {
            return new AppointmentSlot[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time);
        dest.writeInt(isBooked);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTime() { return time; }

    /**
     * Returns the raw int; a reply without "is_booked" leaves the Java default 0.
     */
    public int getIsBooked() { return isBooked; }
}
