package com.talvotra.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * Holds the contact details.
 *
 * @see Parcelable
 */
public class Contact implements Parcelable{

    /**
     * Gson writes and reads these fields by their declared names, so each field name is also its
     * JSON key in the parcel. Renaming a field changes its key, and JSON that carries the old key
     * no longer fills it.
     */
    private String email;
    private String image;
    private String imagePrivacyFlag;
    private String jid;
    private String mobileNumber;
    private String name;
    private String status;
    private String created_at;
    private String isActiveType;
    /**
     * isChatUser and colourCode are ints, so JSON that lacks them parses as 0, not null.
     */
    private int isChatUser;
    private int colourCode;
    private String statusPrivacyFlag;
    private String mobileNumberPrivacyFlag;
    private String lastSeenPrivacyFlag;
    private String firstName;
    private String nickName;
    private String groupType;
    private String sponsorGroup;
    private String groupCategory;
    private String groupLatitude;
    private String groupLongitude;
    private String subscription;

    /**
     * Gets the chat user status.
     *
     * @return chat user status.
     */
    public int getChatUser() {
        // Gson keys this value by the field name "isChatUser", not by this getter's name.
        return isChatUser;
    }

    /**
     * Gets the colour code for the contact.
     *
     * @return colour code of the contact.
     */
    public int getColourCode() {
        return colourCode;
    }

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
     * firstName is stored apart from name and nickName, and nothing in this class derives one from
     * another.
     */
    public String getFirstName() {
        return firstName;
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
     * Gets the user status(active or in active).
     *
     * @return the user status.
     */
    public String getIsActiveType() {
        return isActiveType;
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
     * Gets the mobile number of the user.
     *
     * @return the mobile number of the user.
     */
    public String getMobileNumber() {
        return mobileNumber;
    }

    /**
     * Gets the mobile number privacy flag status.
     *
     * @return the mobile number privacy flag status.
     */
    public String getMobileNumberPrivacyFlag() {
        return mobileNumberPrivacyFlag;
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
     * Set the chat user status.
     *
     * @param isChatUser the chat user status.
     */
    public void setChatUser(final int isChatUser) {
        this.isChatUser = isChatUser;
    }

    /**
     * Sets the colour code for the contact.
     *
     * @param colourCode the colour code of the contact.
     */
    public void setColourCode(final int colourCode) {
        this.colourCode = colourCode;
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
     * Stores the value as given, null included.
     */
    public void setFirstName(final String firstName) {
        this.firstName = firstName;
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
     * Sets the user status(active or in active).
     *
     * @param isActiveType the user status.
     */
    public void setIsActiveType(final String isActiveType) {
        this.isActiveType = isActiveType;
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
     * Sets the mobile number of the user.
     *
     * @param mobileNumber the mobile number of the user.
     */
    public void setMobileNumber(final String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    /**
     * Sets the mobile number privacy flag status.
     *
     * @param mobileNumberPrivacyFlag the mobile number privacy flag status.
     */
    public void setMobileNumberPrivacyFlag(final String mobileNumberPrivacyFlag) {
        this.mobileNumberPrivacyFlag = mobileNumberPrivacyFlag;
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

    /**
     * Returns 0 because the parcel holds only a JSON string and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The whole object goes into the parcel as one JSON string. Writer and reader therefore share
     * that single string rather than a field order, so adding a field needs no change here.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // By default Gson leaves null fields out, so unset strings are absent from the JSON and
        // read back as null. A new Gson instance is built on each call.
        dest.writeString(new Gson().toJson(this));
    }

    /**
     * The creator must parse with the same field-name mapping that writeToParcel used to produce
     * the JSON.
     */
    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(final Parcel source) {
            // Gson returns null when the string read is null. Gson builds the object through the
            // implicit no-argument constructor. If only constructors with parameters existed, Gson
            // would allocate the object without running field initializers.
            return new Gson().fromJson(source.readString(), Contact.class);
        }

        @Override
        public Contact[] newArray(final int size) {
            // The slots start as null and are filled by the caller.
            return new Contact[size];
        }
    };
}
