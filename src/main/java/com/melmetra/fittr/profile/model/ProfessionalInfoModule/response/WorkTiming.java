/*
 * Gson-mapped opening hours for one day: a day name, start and end times as strings, an index and
 * an int closed flag. It is Parcelable so schedules can be passed between Android components, with
 * writeToParcel and the Parcel constructor sharing one field order.
 */
package com.melmetra.fittr.profile.model.ProfessionalInfoModule.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorkTiming implements Parcelable {

    @SerializedName("day_name")
    @Expose
    private String dayName;
    @SerializedName("end_time")
    @Expose
    private String endTime;

    @SerializedName("index")
    @Expose
    private int index;
    @SerializedName("is_closed")
    @Expose
    private int isClosed;
    @SerializedName("start_time")
    @Expose
    private String startTime;



    public WorkTiming(){

    }

    public String getDayName() {
        return dayName;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getIndex() {
        return index;
    }

    public int getIsClosed() {
        return isClosed;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsClosed(int isClosed) {
        this.isClosed = isClosed;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is isClosed, dayName, startTime, endTime, index, which differs from the
        // declaration order. The constructor must read in exactly this sequence, or strings and
        // ints end up in the wrong fields.
        dest.writeInt(this.isClosed);
        dest.writeString(this.dayName);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.index);
    }

    protected WorkTiming(Parcel in) {
        this.isClosed = in.readInt();
        this.dayName = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.index = in.readInt();
    }

    public static final Parcelable.Creator<WorkTiming> CREATOR = new Parcelable.Creator<WorkTiming>() {
        @Override
        public WorkTiming createFromParcel(Parcel source) {
            return new WorkTiming(source);
        }

        @Override
        public WorkTiming[] newArray(int size) {
            return new WorkTiming[size];
        }
    };
}
