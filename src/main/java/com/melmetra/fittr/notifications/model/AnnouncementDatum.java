/*
 * Gson model of one announcement that can also travel between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same order of fields: id, title,
 * description, createdAt, isRead, media, and CREATOR is what Android calls to rebuild an instance
 * or an array of them.
 */
package com.melmetra.fittr.notifications.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * One announcement: title, text, pictures, time (epoch seconds) and whether the user has read it.
 */
public class AnnouncementDatum implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * Boxed, so a missing created_at stays null; writeValue and readValue carry that null through
     * a parcel, which a plain long could not.
     */
    @Expose
    @SerializedName("created_at")
    private Long createdAt;

    /**
     * Primitive, so a reply without is_read leaves the announcement unread (false).
     */
    @Expose
    @SerializedName("is_read")
    private boolean isRead;

    @Expose
    @SerializedName("media")
    private ArrayList<Medium> media;

    public AnnouncementDatum() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public ArrayList<Medium> getMedia() {
        return media;
    }

    public void setMedia(ArrayList<Medium> media) {
        this.media = media;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeValue(this.createdAt);
        // The flag travels as one byte, 1 for true and 0 for false; the constructor reads any
        // non-zero byte as true.
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
        // Each Medium is written as a Parcelable through its own writeToParcel.
        dest.writeList(this.media);
    }

    protected AnnouncementDatum(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        // Long's class loader is enough for readValue to rebuild a boxed Long, or null when null
        // was written.
        this.createdAt = (Long) in.readValue(Long.class.getClassLoader());
        this.isRead = in.readByte() != 0;
        // The list is created before reading, so a media list written as null comes back as an
        // empty list rather than null.
        this.media = new ArrayList<>();
        in.readList(this.media, Medium.class.getClassLoader());
    }

    public static final Creator<AnnouncementDatum> CREATOR = new Creator<AnnouncementDatum>() {
        @Override
        public AnnouncementDatum createFromParcel(Parcel source) {
            return new AnnouncementDatum(source);
        }

        @Override
        public AnnouncementDatum[] newArray(int size) {
            return new AnnouncementDatum[size];
        }
    };
}
