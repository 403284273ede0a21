/*
 * Carries a booking request. Gson maps five snake_case JSON keys onto the fields, and the same
 * fields are parceled so the request can move between screens. The write and read methods share
 * one fixed field order, which is not the declaration order. The boxed Integer and Long go through
 * writeValue/readValue, so nulls survive the round trip.
 */
package com.melmetra.fittr.enrolment.model.myplanmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class BookAppointmentModel implements Parcelable {

    /**
     * A single shared instance; the nested class declares nothing beyond its private constructor.
     */
    public static final Companion Companion = new Companion();

    public static final Parcelable.Creator<BookAppointmentModel> CREATOR = new Parcelable.Creator<BookAppointmentModel>() {
        @Override
        public BookAppointmentModel createFromParcel(Parcel source) {
            return new BookAppointmentModel(source);
        }

        @Override
        public BookAppointmentModel[] newArray(int size) {
            return new BookAppointmentModel[size];
        }
    };

    @Expose
    @SerializedName("time_hour")
    private String timeHour;

    @Expose
    @SerializedName("date")
    private Long date;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("coach_id")
    private Integer coachId;

    @Expose
    @SerializedName("timezone")
    private String timeZone;

    public final Integer getCoachId() {
        return this.coachId;
    }

    public final Long getDate() {
        return this.date;
    }

    public final String getTimeHour() {
        return this.timeHour;
    }

    public final String getTimeZone() {
        return this.timeZone;
    }

    public final String getType() {
        return this.type;
    }

    public final void setCoachId(Integer coachId) {
        this.coachId = coachId;
    }

    public final void setDate(Long date) {
        this.date = date;
    }

    public final void setTimeHour(String timeHour) {
        this.timeHour = timeHour;
    }

    public final void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public final void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is timeHour, coachId, type, date, timeZone, and the Parcel constructor must read
     * in exactly this sequence or values land in the wrong fields.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.timeHour);
        dest.writeValue(this.coachId);
        dest.writeString(this.type);
        dest.writeValue(this.date);
        dest.writeString(this.timeZone);
    }

    public BookAppointmentModel(Parcel parcel) {
        this();
        this.timeHour = parcel.readString();
        // Integer.TYPE is int.class, whose class loader is null; readValue rebuilds the boxed
        // value from the type tag that writeValue stored, so a written null reads back as null and
        // a written 5 as Integer 5.
        this.coachId = (Integer) parcel.readValue(Integer.TYPE.getClassLoader());
        this.type = parcel.readString();
        this.date = (Long) parcel.readValue(Long.TYPE.getClassLoader());
        this.timeZone = parcel.readString();
    }

    public BookAppointmentModel() {
    }

    public static final class Companion {

        private Companion() {
        }
    }
}
