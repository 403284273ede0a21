/*
 * Holds the transformation block of a feed post and moves it between screens as a Parcelable. Gson
 * fills the five fields from the API's JSON through their @SerializedName keys. writeToParcel
 * flattens them in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package com.melmetra.fittr.feeds.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.profile.model.coachmodel.Trainer;
import java.util.ArrayList;
import java.util.List;

/**
 * Transformation part of a post: the coach who trained the user and the before/after pictures.
 */
public class TransformationData implements Parcelable {

    @Expose
    @SerializedName("coach_id")
    private String coachId;

    @Expose
    @SerializedName("user_name")
    private String userName;

    @Expose
    @SerializedName("before_image_url")
    private String beforeImageUrl;

    @Expose
    @SerializedName("after_image_url")
    private String afterImageUrl;

    @Expose
    @SerializedName("trainer")
    private ArrayList<Trainer> trainer;

    public TransformationData() {
    }

    public String getCoachId() {
        return coachId;
    }

    public void setCoachId(String coachId) {
        this.coachId = coachId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBeforeImageUrl() {
        return beforeImageUrl;
    }

    public void setBeforeImageUrl(String beforeImageUrl) {
        this.beforeImageUrl = beforeImageUrl;
    }

    public String getAfterImageUrl() {
        return afterImageUrl;
    }

    public void setAfterImageUrl(String afterImageUrl) {
        this.afterImageUrl = afterImageUrl;
    }

    public ArrayList<Trainer> getTrainer() {
        return trainer;
    }

    public void setTrainer(ArrayList<Trainer> trainer) {
        this.trainer = trainer;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.coachId);
        dest.writeString(this.userName);
        dest.writeString(this.beforeImageUrl);
        dest.writeString(this.afterImageUrl);
        dest.writeList(this.trainer);
    }

    /**
     * Reads in exactly the order writeToParcel writes: four strings, then the list. Swapping any
     * two reads would put values into the wrong fields.
     */
    protected TransformationData(Parcel in) {
        this.coachId = in.readString();
        this.userName = in.readString();
        this.beforeImageUrl = in.readString();
        this.afterImageUrl = in.readString();
        // A fresh list is created here and filled by readList, so a trainer field that was null
        // when written comes back as an empty list, not null.
        this.trainer = new ArrayList<>();
        in.readList(this.trainer, Trainer.class.getClassLoader());
    }

    /**
     * The framework uses CREATOR to rebuild instances and arrays from a Parcel; it only calls the
     * Parcel constructor.
     */
    public static final Creator<TransformationData> CREATOR = new Creator<TransformationData>() {
        @Override
        public TransformationData createFromParcel(Parcel source) {
            return new TransformationData(source);
        }

        @Override
        public TransformationData[] newArray(int size) {
            return new TransformationData[size];
        }
    };
}
