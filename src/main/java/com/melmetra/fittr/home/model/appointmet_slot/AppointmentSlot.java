/*
 * Holds one bookable appointment slot: its coach, date, hour and type. Gson fills it from the JSON
 * keys given in the @SerializedName annotations, and Android components pass it to one another as
 * a Parcelable. writeToParcel and the Parcel constructor carry the six strings in one fixed order,
 * and CREATOR lets the platform rebuild instances from a Parcel.
 */
package com.melmetra.fittr.home.model.appointmet_slot;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AppointmentSlot implements Parcelable {

    public static final AppointmentSlot.Companion Companion = new AppointmentSlot.Companion();
    /**
     * The platform uses this to rebuild slots. createFromParcel hands off to the Parcel
     * constructor, and newArray only allocates an empty array of the requested size.
     */
    public static final Creator<AppointmentSlot> CREATOR = new Creator<AppointmentSlot>() {
        @Override
        public AppointmentSlot createFromParcel(Parcel source) {
            return new AppointmentSlot(source);
        }

        @Override
        public AppointmentSlot[] newArray(int size) {
            return new AppointmentSlot[size];
        }
    };
    @Expose
    @SerializedName("time_hour")
    private String timeHour;
    @Expose
    @SerializedName("coach_id")
    private String coachId;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("coach_name")
    private String coachName;
    @Expose
    @SerializedName("coach_image")
    private String coachImage;
    @Expose
    @SerializedName("type")
    private String type;

    public AppointmentSlot() {
    }

    public AppointmentSlot(Parcel source) {
        this();
        // Same order as writeToParcel
        this.date = source.readString();
        this.timeHour = source.readString();
        this.type = source.readString();
        this.coachId = source.readString();
        this.coachName = source.readString();
        this.coachImage = source.readString();
    }

    public final String getCoachId() {
        return this.coachId;
    }

    public final String getCoachImage() {
        return this.coachImage;
    }

    public final String getCoachName() {
        return this.coachName;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getTimeHour() {
        return this.timeHour;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If you move any of these writes, make the same move in the Parcel constructor, or every
        // later field is read into the wrong property.
        dest.writeString(this.date);
        dest.writeString(this.timeHour);
        dest.writeString(this.type);
        dest.writeString(this.coachId);
        dest.writeString(this.coachName);
        dest.writeString(this.coachImage);

    }

    public static final class Companion {
        private Companion() {
        }
    }

}
