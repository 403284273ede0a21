/*
 * Pairs a picked image's path with an optional caption and passes both between Android components
 * as a Parcelable. The path is set only through a constructor, while the caption can be changed
 * later through setImageCaption.
 */
package com.talvotra.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture picked to be sent, with the caption typed for it.
 */
public class MultipleImages implements Parcelable {

    private String imagePath;

    private String imageCaption;

    /**
     * This constructor leaves the caption null until setImageCaption is called.
     */
    public MultipleImages(String imagePath) {
        this.imagePath = imagePath;
    }

    public MultipleImages(String imagePath, String imageCaption) {
        this.imagePath = imagePath;
        this.imageCaption = imageCaption;
    }

    /**
     * Reads the path and then the caption, the same order writeToParcel uses; a null caption is
     * written as a null string and reads back as null.
     */
    protected MultipleImages(Parcel in) {
        imagePath = in.readString();
        imageCaption = in.readString();
    }

    public static final Creator<MultipleImages> CREATOR = new Creator<MultipleImages>() {
        @Override
        public MultipleImages createFromParcel(Parcel in) {
            return new MultipleImages(in);
        }

        @Override
        public MultipleImages[] newArray(int size) {
            return new MultipleImages[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor, so any new field has to be appended in
        // both places.
        dest.writeString(imagePath);
        dest.writeString(imageCaption);
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageCaption() {
        return imageCaption;
    }

    public void setImageCaption(String imageCaption) {
        this.imageCaption = imageCaption;
    }
}
