/*
 * Holds the live-session fields of a post as Gson reads them and passes them between Android
 * components as a Parcel. isLivePost is a boxed Integer, so a missing key stays null instead of
 * becoming 0, and the parcel code keeps that null.
 */
package com.melmetra.fittr.feeds.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Live session part of a post; isLivePost 1 marks a live post, liveSessionStatus "2" a finished one.
 */
public class LiveStreamPostData implements Parcelable {

    /**
     * Null when the JSON lacks the key; comparing it with == 1 or unboxing it to int throws
     * NullPointerException on null, so check for null first.
     */
    @Expose
    @SerializedName("is_live_post")
    private Integer isLivePost;

    @Expose
    @SerializedName("live_stream_id")
    private String liveStreamId;

    /**
     * A string status, so it must be compared as text, for example with "2".equals(...), not as a
     * number.
     */
    @Expose
    @SerializedName("live_session_status")
    private String liveSessionStatus;

    @Expose
    @SerializedName("live_recorded_file")
    private String liveRecordedFile;

    public LiveStreamPostData() {
    }

    public Integer getIsLivePost() {
        return isLivePost;
    }

    public void setIsLivePost(Integer isLivePost) {
        this.isLivePost = isLivePost;
    }

    public String getLiveStreamId() {
        return liveStreamId;
    }

    public void setLiveStreamId(String liveStreamId) {
        this.liveStreamId = liveStreamId;
    }

    public String getLiveSessionStatus() {
        return liveSessionStatus;
    }

    public void setLiveSessionStatus(String liveSessionStatus) {
        this.liveSessionStatus = liveSessionStatus;
    }

    public String getLiveRecordedFile() {
        return liveRecordedFile;
    }

    public void setLiveRecordedFile(String liveRecordedFile) {
        this.liveRecordedFile = liveRecordedFile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type and writes a null tag for null, so a missing
        // flag survives the round trip as null instead of turning into 0.
        dest.writeValue(this.isLivePost);
        dest.writeString(this.liveStreamId);
        dest.writeString(this.liveSessionStatus);
        dest.writeString(this.liveRecordedFile);
    }

    protected LiveStreamPostData(Parcel in) {
        // readValue returns Object, so the cast restores Integer; it gives back the same null or
        // number that writeValue stored.
        this.isLivePost = (Integer) in.readValue(Integer.class.getClassLoader());
        this.liveStreamId = in.readString();
        this.liveSessionStatus = in.readString();
        this.liveRecordedFile = in.readString();
    }

    public static final Creator<LiveStreamPostData> CREATOR = new Creator<LiveStreamPostData>() {
        @Override
        public LiveStreamPostData createFromParcel(Parcel source) {
            return new LiveStreamPostData(source);
        }

        @Override
        public LiveStreamPostData[] newArray(int size) {
            return new LiveStreamPostData[size];
        }
    };
}
