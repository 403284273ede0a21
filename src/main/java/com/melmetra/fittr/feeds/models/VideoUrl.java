/*
 * Describes one post video for the feed. Gson fills it from JSON, the two-argument constructor
 * builds one from just a video URL and cover image, and the Parcelable methods carry it between
 * screens. Duration, width and height stay strings, so any caller that needs numbers must parse
 * them itself.
 */
package com.melmetra.fittr.feeds.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One video of a post: the file URL, its cover image, and size and duration as the API sends them.
 */
public class VideoUrl implements Parcelable {

    @Expose
    @SerializedName("video")
    private String video;

    @Expose
    @SerializedName("cover_image")
    private String coverImage;

    @Expose
    @SerializedName("duration")
    private String duration;

    /**
     * Kept as a string exactly as the JSON gives it; nothing in this class parses it.
     */
    @Expose
    @SerializedName("width")
    private String width;

    @Expose
    @SerializedName("height")
    private String height;

    public VideoUrl() {
    }

    /**
     * Leaves duration, width and height null. writeString and readString carry null through, so
     * they stay null after parceling.
     */
    public VideoUrl(String video, String coverImage) {
        this.video = video;
        this.coverImage = coverImage;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    @Override
    public int describeContents() {
        // 0: nothing here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these five strings back in this exact order.
        dest.writeString(this.video);
        dest.writeString(this.coverImage);
        dest.writeString(this.duration);
        dest.writeString(this.width);
        dest.writeString(this.height);
    }

    protected VideoUrl(Parcel in) {
        this.video = in.readString();
        this.coverImage = in.readString();
        this.duration = in.readString();
        this.width = in.readString();
        this.height = in.readString();
    }

    /**
     * Rebuilds instances and arrays through the Parcel constructor.
     */
    public static final Creator<VideoUrl> CREATOR = new Creator<VideoUrl>() {
        @Override
        public VideoUrl createFromParcel(Parcel source) {
            return new VideoUrl(source);
        }

        @Override
        public VideoUrl[] newArray(int size) {
            return new VideoUrl[size];
        }
    };
}
