/*
 * Carries one challenge's fields both to the server and between screens. Gson maps each field to
 * its snake_case JSON key through SerializedName. The Parcelable half copies the same eleven
 * fields into a Parcel and back. Setters fill the object field by field, ChallengeDetails holds it
 * under challenge_details for the request, and the parcel constructor restores it in the order
 * writeToParcel used.
 */
package com.melmetra.fittr.createpost.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A challenge being created or edited, as the create-challenge request sends it; dates are UTC
 * strings, displayType "1" shows it on the home screen.
 */
public class CreateChallenge implements Parcelable {

    /**
     * This is a primitive, so an object built with the no-argument constructor holds 0 until setId
     * runs. Gson writes that 0 rather than leaving the key out.
     */
    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("rules")
    private String rules;

    @Expose
    @SerializedName("unit")
    private String unit;

    /**
     * It is kept as a string, so Gson sends it quoted rather than as a JSON number.
     */
    @Expose
    @SerializedName("display_type")
    private String displayType;

    @Expose
    @SerializedName("start_date")
    private String startDate;

    @Expose
    @SerializedName("end_date")
    private String endDate;

    @Expose
    @SerializedName("registration_end_date")
    private String registrationEndDate;

    @Expose
    @SerializedName("post_interval_time")
    private String postIntervalTime;

    @Expose
    @SerializedName("cover_image")
    private String coverImage;

    public CreateChallenge() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getRegistrationEndDate() {
        return registrationEndDate;
    }

    public void setRegistrationEndDate(String registrationEndDate) {
        this.registrationEndDate = registrationEndDate;
    }

    public String getPostIntervalTime() {
        return postIntervalTime;
    }

    public void setPostIntervalTime(String postIntervalTime) {
        this.postIntervalTime = postIntervalTime;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters because the parcel keeps no field names, so the parcel constructor must
        // read the int and then the ten strings in exactly this sequence. Swapping, say, title and
        // description here alone would hand each value to the other field on the way back.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.rules);
        dest.writeString(this.unit);
        dest.writeString(this.displayType);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.registrationEndDate);
        dest.writeString(this.postIntervalTime);
        dest.writeString(this.coverImage);
    }

    protected CreateChallenge(Parcel in) {
        // This mirrors writeToParcel step for step, so a new field has to be added at the same
        // position in both methods.
        this.id = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
        this.rules = in.readString();
        this.unit = in.readString();
        this.displayType = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.registrationEndDate = in.readString();
        this.postIntervalTime = in.readString();
        this.coverImage = in.readString();
    }

    /**
     * Android finds this field by its name, CREATOR, when it rebuilds the object from a Parcel.
     * newArray gives the typed array that the Parcel needs for arrays of challenges.
     */
    public static final Creator<CreateChallenge> CREATOR = new Creator<CreateChallenge>() {
        @Override
        public CreateChallenge createFromParcel(Parcel source) {
            return new CreateChallenge(source);
        }

        @Override
        public CreateChallenge[] newArray(int size) {
            return new CreateChallenge[size];
        }
    };
}
