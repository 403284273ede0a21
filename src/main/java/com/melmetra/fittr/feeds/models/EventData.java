/*
 * Holds an event post's details as Gson reads them from the feed JSON, and lets Android pass them
 * between components as a Parcel. writeToParcel and the Parcel constructor must visit the same
 * fields in the same order, because a Parcel carries no field names. Adding a field means
 * inserting it at the same place in both.
 */
package com.melmetra.fittr.feeds.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Event details of an event post. Dates are "yyyy-MM-dd HH:mm:ss".
 */
public class EventData implements Parcelable {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("address")
    private String address;

    /**
     * Kept as the raw string from the JSON; nothing here parses it.
     */
    @Expose
    @SerializedName("start_date")
    private String startDate;

    @Expose
    @SerializedName("end_date")
    private String endDate;

    @Expose
    @SerializedName("ticket_url")
    private String ticketUrl;

    /**
     * Gson leaves this at 0, and isUserAttending at false, when the JSON omits them.
     */
    @Expose
    @SerializedName("attendees_count")
    private int attendeesCount;

    @Expose
    @SerializedName("is_user_attending")
    private boolean isUserAttending;

    @Expose
    @SerializedName("initial_attendees")
    private List<UserProfile> initialAttendees;

    public EventData() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getTicketUrl() {
        return ticketUrl;
    }

    public void setTicketUrl(String ticketUrl) {
        this.ticketUrl = ticketUrl;
    }

    public int getAttendeesCount() {
        return attendeesCount;
    }

    public void setAttendeesCount(int attendeesCount) {
        this.attendeesCount = attendeesCount;
    }

    public boolean isUserAttending() {
        return isUserAttending;
    }

    public void setUserAttending(boolean isUserAttending) {
        this.isUserAttending = isUserAttending;
    }

    public List<UserProfile> getInitialAttendees() {
        return initialAttendees;
    }

    public void setInitialAttendees(List<UserProfile> initialAttendees) {
        this.initialAttendees = initialAttendees;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.address);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.ticketUrl);
        dest.writeInt(this.attendeesCount);
        // The flag travels as one byte, 1 for true and 0 for false; the constructor reads any
        // nonzero byte back as true.
        dest.writeByte(this.isUserAttending ? (byte) 1 : (byte) 0);
        // writeList stores each attendee through writeValue, so UserProfile must be a type Parcel
        // can write; a null list is written as a length of -1.
        dest.writeList(this.initialAttendees);
    }

    protected EventData(Parcel in) {
        this.title = in.readString();
        this.address = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.ticketUrl = in.readString();
        this.attendeesCount = in.readInt();
        this.isUserAttending = in.readByte() != 0;
        // readList only appends into an existing list, so one is created first; a list written as
        // null therefore comes back empty rather than null.
        this.initialAttendees = new ArrayList<>();
        // The class loader passed here lets Parcel find UserProfile's class when it rebuilds each
        // element.
        in.readList(this.initialAttendees, UserProfile.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR by name to rebuild EventData objects and arrays from a
     * Parcel.
     */
    public static final Creator<EventData> CREATOR = new Creator<EventData>() {
        @Override
        public EventData createFromParcel(Parcel source) {
            return new EventData(source);
        }

        @Override
        public EventData[] newArray(int size) {
            return new EventData[size];
        }
    };
}
