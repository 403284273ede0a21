package com.talvotra.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * Holds the Profile details.
 *
 * @see Parcelable
 */
public class Profile implements Parcelable {

    /**
     * These field names are the Gson JSON keys of the parcel payload. Profile has no isChatUser,
     * colourCode, isActiveType or firstName field, and Gson skips unknown keys by default. Contact
     * JSON parsed as a Profile therefore loses those values.
     */
    private String created_at;
    private String email;
    private String groupCategory;
    private String groupLatitude;
    private String groupLongitude;
    private String groupType;
    private String image;
    private String imagePrivacyFlag;
    private String jid;
    private String lastSeenPrivacyFlag;
    /**
     * The capital U is part of the JSON key "mobileNUmberPrivacyFlag". It differs from Contact's
     * "mobileNumberPrivacyFlag", so JSON from one class does not fill this field in the other. The
     * getter and setter follow the same spelling.
     */
    private String mobileNUmberPrivacyFlag;
    private String mobileNumber;
    private String name;
    private String nickName;
    private String sponsorGroup;
    private String status;
    private String statusPrivacyFlag;
    private String subscription;

    /**
     * Gets the date and time details.
     *
     * @return the date and time.
     */
    public String getCreated_at() {
        return created_at;
    }

    /**
     * Gets the email address of the user.
     *
     * @return the user email address.
     */
    public String getEmail() {
        return email;
    }

    /**
     * Gets the group category details.
     *
     * @return the group category details.
     */
    public String getGroupCategory() {
        return groupCategory;
    }

    /**
     * Gets the group latitude for the group.
     *
     * @return the group latitude.
     */
    public String getGroupLatitude() {
        return groupLatitude;
    }

    /**
     * Gets the group longitude for the group.
     *
     * @return the group longitude.
     */
    public String getGroupLongitude() {
        return groupLongitude;
    }

    /**
     * Gets the group type details.
     *
     * @return the group type details.
     */
    public String getGroupType() {
        return groupType;
    }

    /**
     * Gets the profile image path of the user.
     *
     * @return the profile image path of the user.
     */
    public String getImage() {
        return image;
    }

    /**
     * Gets the image privacy flag status.
     *
     * @return the image privacy flag status.
     */
    public String getImagePrivacyFlag() {
        return imagePrivacyFlag;
    }

    /**
     * Gets the jabber id of the user.
     *
     * @return the jabber id of the user.
     */
    public String getJid() {
        return jid;
    }

    /**
     * Gets the last seen privacy flag status.
     *
     * @return the last seen privacy flag status.
     */
    public String getLastSeenPrivacyFlag() {
        return lastSeenPrivacyFlag;
    }

    /**
     * Gets the mobile number privacy flag status.
     *
     * @return the mobile number privacy flag status.
     */
    public String getMobileNUmberPrivacyFlag() {
        return mobileNUmberPrivacyFlag;
    }

    /**
     * Gets the mobile number of the user.
     *
     * @return the mobile number of the user.
     */
    public String getMobileNumber() {
        return mobileNumber;
    }

    /**
     * Gets the name of the user.
     *
     * @return the name of the user.
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the user nick name.
     *
     * @return the user nick name.
     */
    public String getNickName() {
        return nickName;
    }

    /**
     * Gets the sponsor group details.
     *
     * @return the sponsor group details.
     */
    public String getSponsorGroup() {
        return sponsorGroup;
    }

    /**
     * Gets the user status.
     *
     * @return the user status.
     */
    public String getStatus() {
        return status;
    }

    /**
     * Gets the users status privacy flag status.
     *
     * @return the users status privacy flag status.
     */
    public String getStatusPrivacyFlag() {
        return statusPrivacyFlag;
    }

    /**
     * Gets the subscription details.
     *
     * @return the subscription details.
     */
    public String getSubscription() {
        return subscription;
    }

    /**
     * Sets the date and time details.
     *
     * @param created_at the date and time.
     */
    public void setCreated_at(final String created_at) {
        this.created_at = created_at;
    }

    /**
     * Sets the email address of the user.
     *
     * @param email the user email address.
     */
    public void setEmail(final String email) {
        this.email = email;
    }

    /**
     * Sets the group category details.
     *
     * @param groupCategory the group category details.
     */
    public void setGroupCategory(final String groupCategory) {
        this.groupCategory = groupCategory;
    }

    /**
     * Sets the group latitude for the group.
     *
     * @param groupLatitude the group latitude.
     */
    public void setGroupLatitude(final String groupLatitude) {
        this.groupLatitude = groupLatitude;
    }

    /**
     * Sets the group longitude for the group.
     *
     * @param groupLongitude the group longitude.
     */
    public void setGroupLongitude(final String groupLongitude) {
        this.groupLongitude = groupLongitude;
    }

    /**
     * Sets the group type details.
     *
     * @param groupType the group type details.
     */
    public void setGroupType(final String groupType) {
        this.groupType = groupType;
    }

    /**
     * Sets the profile image path of the user.
     *
     * @param image the profile image path of the user.
     */
    public void setImage(final String image) {
        this.image = image;
    }

    /**
     * Sets the image privacy flag status.
     *
     * @param imagePrivacyFlag the image privacy flag status.
     */
    public void setImagePrivacyFlag(final String imagePrivacyFlag) {
        this.imagePrivacyFlag = imagePrivacyFlag;
    }

    /**
     * Sets the jabber id of the user.
     *
     * @param jid the jabber id of the user.
     */
    public void setJid(final String jid) {
        this.jid = jid;
    }

    /**
     * Sets the last seen privacy flag status.
     *
     * @param lastSeenPrivacyFlag the last seen privacy flag status.
     */
    public void setLastSeenPrivacyFlag(final String lastSeenPrivacyFlag) {
        this.lastSeenPrivacyFlag = lastSeenPrivacyFlag;
    }

    /**
     * Sets the mobile number privacy flag status.
     *
     * @param mobileNUmberPrivacyFlag the mobile number privacy flag status.
     */
    public void setMobileNUmberPrivacyFlag(final String mobileNUmberPrivacyFlag) {
        this.mobileNUmberPrivacyFlag = mobileNUmberPrivacyFlag;
    }

    /**
     * Sets the mobile number of the user.
     *
     * @param mobileNumber the mobile number of the user.
     */
    public void setMobileNumber(final String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    /**
     * Sets the name of the user.
     *
     * @param name the name of the user.
     */
    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Sets the user nick name.
     *
     * @param nickName the user nick name.
     */
    public void setNickName(final String nickName) {
        this.nickName = nickName;
    }

    /**
     * Sets the sponsor group details.
     *
     * @param sponsorGroup the sponsor group details.
     */
    public void setSponsorGroup(final String sponsorGroup) {
        this.sponsorGroup = sponsorGroup;
    }

    /**
     * Sets the user status.
     *
     * @param status the user status.
     */
    public void setStatus(final String status) {
        this.status = status;
    }

    /**
     * Sets the users status privacy flag status.
     *
     * @param statusPrivacyFlag the users status privacy flag status.
     */
    public void setStatusPrivacyFlag(final String statusPrivacyFlag) {
        this.statusPrivacyFlag = statusPrivacyFlag;
    }

    /**
     * Sets the subscription details.
     *
     * @param subscription the subscription details.
     */
    public void setSubscription(final String subscription) {
        this.subscription = subscription;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only a JSON string and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The whole profile travels as one JSON string, so there is no field order to keep in step
        // with the reader. Gson leaves null fields out by default, so unset values come back null.
        // A new Gson instance is built on each call.
        dest.writeString(new Gson().toJson(this));
    }

    /**
     * The creator must parse with the same field-name mapping that writeToParcel used.
     */
    public static final Parcelable.Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override
        public Profile createFromParcel(final Parcel source) {
            // Gson returns null for a null string. Otherwise it fills a Profile made through the
            // implicit no-argument constructor.
            return new Gson().fromJson(source.readString(), Profile.class);
        }

        @Override
        public Profile[] newArray(final int size) {
            // The slots start as null and are filled by the caller.
            return new Profile[size];
        }
    };


}
