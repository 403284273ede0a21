/*
 * Wraps the progress_pics array of a server response as a list of ProgressPic and parcels the
 * whole list, rebuilding each element with ProgressPic's class loader.
 */
package com.melmetra.fittr.progress_new.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProgressPicsResponse implements Parcelable {

    @SerializedName("progress_pics")
    @Expose
    private ArrayList<ProgressPic> progressPics = null;

    public ProgressPicsResponse() {
    }

    public ArrayList<ProgressPic> getProgressPics() {
        return progressPics;
    }

    public void setProgressPics(ArrayList<ProgressPic> progressPics) {
        this.progressPics = progressPics;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.progressPics);
    }

    /**
     * Allocates a fresh list before reading, so progressPics is non-null after this constructor;
     * readList needs ProgressPic's class loader to locate its CREATOR.
     */
    protected ProgressPicsResponse(Parcel in) {
        this.progressPics = new ArrayList<ProgressPic>();
        in.readList(this.progressPics, ProgressPic.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ProgressPicsResponse> CREATOR = new Parcelable.Creator<ProgressPicsResponse>() {
        @Override
        public ProgressPicsResponse createFromParcel(Parcel source) {
            return new ProgressPicsResponse(source);
        }

        @Override
        public ProgressPicsResponse[] newArray(int size) {
            return new ProgressPicsResponse[size];
        }
    };
}
