/*
 * Holds the server's reply to a booking: date, link and time as strings mapped by Gson. The three
 * values are parceled in the order date, link, timeHour, and the Parcel constructor reads them
 * back in that same order.
 */
package com.melmetra.fittr.enrolment.model.myplanmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class BookAppointmentResponse implements Parcelable {
    /**
     * The date is a string here, while the request model sends it as a Long.
     */
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("link")
    private String link;
    @Expose
    @SerializedName("time_hour")
    private String timeHour;
    /**
     * Parcelable looks up a static field named CREATOR; here that field holds an instance of the
     * nested class of the same name, whose private constructor keeps this as its only instance.
     */
    public static final BookAppointmentResponse.CREATOR CREATOR = new BookAppointmentResponse.CREATOR();

    public final String getDate() {
        return this.date;
    }

    public final String getLink() {
        return this.link;
    }

    public final String getTimeHour() {
        return this.timeHour;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final void setTimeHour(String timeHour) {
        this.timeHour = timeHour;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.date);
        parcel.writeString(this.link);
        parcel.writeString(this.timeHour);
    }

    public BookAppointmentResponse() {
    }

    /**
     * Reads the three strings in the order writeToParcel wrote them; a null written by writeString
     * reads back as null.
     */
    public BookAppointmentResponse(Parcel parcel) {
        this();
        this.date = parcel.readString();
        this.link = parcel.readString();
        this.timeHour = parcel.readString();
    }

    public static final class CREATOR implements Parcelable.Creator<BookAppointmentResponse> {
        private CREATOR() {
        }

        @Override
        public BookAppointmentResponse createFromParcel(Parcel parcel) {
            return new BookAppointmentResponse(parcel);
        }

        @Override
        public BookAppointmentResponse[] newArray(int size) {
            return new BookAppointmentResponse[size];
        }
    }
}
