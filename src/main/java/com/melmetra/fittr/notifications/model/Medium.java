/*
 * Gson model of one announcement picture that is parcelled as a single string, which lets
 * AnnouncementDatum carry a list of them through writeList and readList. The Parcel constructor
 * must read exactly what writeToParcel writes, which is only url.
 */
package com.melmetra.fittr.notifications.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A picture of an announcement.
 */
public class Medium implements Parcelable {

    @Expose
    @SerializedName("url")
    private String url;

    public Medium() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null url is written and read back as null.
        dest.writeString(this.url);
    }

    protected Medium(Parcel in) {
        this.url = in.readString();
    }

    public static final Creator<Medium> CREATOR = new Creator<Medium>() {
        @Override
        public Medium createFromParcel(Parcel source) {
            return new Medium(source);
        }

        @Override
        public Medium[] newArray(int size) {
            return new Medium[size];
        }
    };
}
