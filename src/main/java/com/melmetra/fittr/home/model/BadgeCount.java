/*
 * Carries four counters (notifications, follow requests, announcements, chat requests) mapped from
 * snake_case JSON keys, and passes them between components as a Parcelable. A count stays 0 when
 * its key is missing from the JSON, because the int field keeps its default value.
 */
package com.melmetra.fittr.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BadgeCount  implements Parcelable {
    @SerializedName("notification_count")
    @Expose
    private int notificationCount;
    @SerializedName("follow_request_count")
    @Expose
    private int followRequestCount;
    @SerializedName("announcement_count")
    @Expose
    private int announcementCount;
    @SerializedName("chat_request_count")
    @Expose
    private int chatRequestCount;


    public int getAnnouncementCount() {
        return announcementCount;
    }

    public int getChatRequestCount() {
        return chatRequestCount;
    }

    public int getFollowRequestCount() {
        return followRequestCount;
    }

    public int getNotificationCount() {
        return notificationCount;
    }

    public void setAnnouncementCount(int announcementCount) {
        this.announcementCount = announcementCount;
    }

    public void setChatRequestCount(int chatRequestCount) {
        this.chatRequestCount = chatRequestCount;
    }

    public void setFollowRequestCount(int followRequestCount) {
        this.followRequestCount = followRequestCount;
    }

    public void setNotificationCount(int notificationCount) {
        this.notificationCount = notificationCount;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order notification, follow request, announcement, chat request; the
        // Parcel constructor reads them back in that same order, and swapping either side would
        // put each number into the wrong counter.
        dest.writeInt(this.notificationCount);
        dest.writeInt(this.followRequestCount);
        dest.writeInt(this.announcementCount);
        dest.writeInt(this.chatRequestCount);
    }

    public BadgeCount() {
    }

    /**
     * Rebuilds the counters from a parcel written by writeToParcel, in the same order.
     */
    protected BadgeCount(Parcel in) {
        this.notificationCount = in.readInt();
        this.followRequestCount = in.readInt();
        this.announcementCount = in.readInt();
        this.chatRequestCount = in.readInt();
    }

    public static final Creator<BadgeCount> CREATOR = new Creator<BadgeCount>() {
        @Override
        public BadgeCount createFromParcel(Parcel source) {
            return new BadgeCount(source);
        }

        @Override
        public BadgeCount[] newArray(int size) {
            return new BadgeCount[size];
        }
    };
}
