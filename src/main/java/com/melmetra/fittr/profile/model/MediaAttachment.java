/*
 * Describes one comment picture for both Gson, through the keys named in @SerializedName, and
 * Android Parcels. A Parcel stores no field names, so writeToParcel and the Parcel constructor
 * must handle the six fields in step and in one order: url, width, height, source, provider, type.
 */
package com.melmetra.fittr.profile.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A picture attached to a comment: its URL, size, where it came from ("GIPHY", "google", "inhouse"),
 * the provider code sent with it and whether it is still local (CommentsFragment.TYPE_LOCAL) or uploaded.
 */
public class MediaAttachment implements Parcelable {

    @Expose
    @SerializedName("url")
    private String url;

    /**
     * Width and height are ints, so a missing key in the JSON leaves them 0.
     */
    @Expose
    @SerializedName("width")
    private int width;

    @Expose
    @SerializedName("height")
    private int height;

    @Expose
    @SerializedName("source")
    private String source;

    @Expose
    @SerializedName("provider")
    private int provider;

    @Expose
    @SerializedName("type")
    private int type;

    public MediaAttachment() {
    }

    /**
     * Leaves provider and type at their default 0, so setProvider and setType are needed if
     * another value is wanted.
     */
    public MediaAttachment(String url, int width, int height, String source) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.source = source;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getProvider() {
        return provider;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.source);
        dest.writeInt(this.provider);
        dest.writeInt(this.type);
    }

    /**
     * Must read in the write order. If, for instance, width and height were swapped on one side
     * only, the two values would be silently exchanged, since both are ints.
     */
    protected MediaAttachment(Parcel in) {
        this.url = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.source = in.readString();
        this.provider = in.readInt();
        this.type = in.readInt();
    }

    /**
     * Android looks this static field up by name to rebuild MediaAttachment objects from a Parcel.
     */
    public static final Creator<MediaAttachment> CREATOR = new Creator<MediaAttachment>() {
        @Override
        public MediaAttachment createFromParcel(Parcel source) {
            return new MediaAttachment(source);
        }

        @Override
        public MediaAttachment[] newArray(int size) {
            return new MediaAttachment[size];
        }
    };
}
