/*
 * Describes one post image as Gson reads it and carries it across Android components as a Parcel.
 * Width and height stay strings, so code that needs numbers must parse them and handle a null or
 * non-numeric value. writeToParcel and the Parcel constructor follow one fixed field order.
 */
package com.melmetra.fittr.feeds.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One image of a post: full image, thumbnail and size (strings, as the API sends them).
 */
public class ImageUrl implements Parcelable {

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("thumb")
    private String thumb;

    /**
     * Kept as the API's text; nothing here converts it to a number.
     */
    @Expose
    @SerializedName("width")
    private String width;

    @Expose
    @SerializedName("height")
    private String height;

    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    public ImageUrl() {
    }

    /**
     * Builds an image locally without a timestamp; updatedAt stays null until set.
     */
    public ImageUrl(String image, String thumb, String width, String height) {
        this.image = image;
        this.thumb = thumb;
        this.width = width;
        this.height = height;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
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

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these five writes must match the five reads in the Parcel constructor,
        // since Parcel values carry no names.
        dest.writeString(this.image);
        dest.writeString(this.thumb);
        dest.writeString(this.width);
        dest.writeString(this.height);
        dest.writeString(this.updatedAt);
    }

    protected ImageUrl(Parcel in) {
        this.image = in.readString();
        this.thumb = in.readString();
        this.width = in.readString();
        this.height = in.readString();
        this.updatedAt = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild ImageUrl objects and arrays from a
     * Parcel.
     */
    public static final Creator<ImageUrl> CREATOR = new Creator<ImageUrl>() {
        @Override
        public ImageUrl createFromParcel(Parcel source) {
            return new ImageUrl(source);
        }

        @Override
        public ImageUrl[] newArray(int size) {
            return new ImageUrl[size];
        }
    };
}
