/*
 * Holds a video link and its cover image, read by Gson from the video and cover_image keys, and
 * carries them across components as a Parcelable. writeToParcel writes the two strings in the same
 * order the Parcel constructor reads them back, so any new field must go into both methods at the
 * same position. CREATOR is what the platform calls to rebuild instances.
 */
package com.melmetra.fittr.feeds.models.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DemoVideo implements Parcelable {

    @Expose
    @SerializedName("video")
    private String video;
    @Expose
    @SerializedName("cover_image")
    private String coverImage;

    public DemoVideo() {}

    protected DemoVideo(Parcel in) {
        video = in.readString();
        coverImage = in.readString();
    }

    public static final Creator<DemoVideo> CREATOR = new Creator<DemoVideo>() {
        @Override
        public DemoVideo createFromParcel(Parcel in) {
            return new DemoVideo(in);
        }

        @Override
        public DemoVideo[] newArray(int size) {
            return new DemoVideo[size];
        }
    };

    public String getCoverImage() {
        return coverImage;
    }

    public String getVideo() {
        return video;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(video);
        dest.writeString(coverImage);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
