package com.talvotra.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * Holds the Participant details.
 *
 * @see Parcelable
 */
public class Participant implements Parcelable {

    /**
     * Gson uses these field names as the JSON keys of the parcel payload, so renaming a field
     * changes its key.
     */
    private String affiliation;
    private String id;
    private String jid;
    private String nickName;
    private String subscription;

    /**
     * Gets the participation status.
     *
     * @return the participant status..
     */
    public String getAffiliation() {
        return affiliation;
    }

    /**
     * Gets the id of the participant.
     *
     * @return the id of the participant.
     */
    public String getId() {
        return id;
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
     * Gets the user nick name.
     *
     * @return the user nick name.
     */
    public String getNickName() {
        return nickName;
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
     * Sets the participation status.
     *
     * @param affiliation the participant status..
     */
    public void setAffiliation(final String affiliation) {
        this.affiliation = affiliation;
    }

    /**
     * Sets the id of the participant.
     *
     * @param id the id of the participant.
     */
    public void setId(final String id) {
        this.id = id;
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
     * Sets the user nick name.
     *
     * @param nickName the user nick name.
     */
    public void setNickName(final String nickName) {
        this.nickName = nickName;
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
        // Returns 0 because only a JSON string is written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The object is written as a single JSON string. Gson leaves null fields out by default,
        // so they read back as null.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<Participant> CREATOR = new Creator<Participant>() {
        @Override
        public Participant createFromParcel(final Parcel source) {
            // Parses the string written by writeToParcel. A null string gives a null Participant.
            return new Gson().fromJson(source.readString(), Participant.class);
        }

        @Override
        public Participant[] newArray(final int size) {
            // The slots start as null.
            return new Participant[size];
        }
    };

}
