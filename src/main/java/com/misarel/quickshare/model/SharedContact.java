/*
 * Carries one contact's jid, roster, nickname, status and image path between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor must use the same field order: jid,
 * roster, nickname, status, then image path. If the order differs, values land in the wrong
 * fields.
 */
package com.misarel.quickshare.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvotra.model.Roster;

public class SharedContact implements Parcelable {
    private Roster roster;
    private String jid;
    private String nickName;
    private String imagePath;
    private String status;

    public SharedContact() {
    }

    public Roster getRoster() {
        return roster;
    }

    public String getJid() {
        return jid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getStatus() {
        return status;
    }

    public void setRoster(Roster roster) {
        this.roster = roster;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }


    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jid);
        // The roster is written with writeParcelable, which records its class, so a null roster is
        // also written and reads back as null.
        dest.writeParcelable(roster, flags);
        dest.writeString(nickName);
        dest.writeString(status);
        dest.writeString(imagePath);
    }

    public static final Parcelable.Creator<SharedContact> CREATOR = new Parcelable.Creator<SharedContact>() {
        @Override
        public SharedContact createFromParcel(Parcel source) {
            return new SharedContact(source);
        }

        @Override
        public SharedContact[] newArray(int size) {
            return new SharedContact[size];
        }
    };


    protected SharedContact(Parcel in) {
        this.jid = in.readString();
        // Roster's own class loader is used so that the parcel can find the Roster class when
        // rebuilding it.
        this.roster = in.readParcelable(Roster.class.getClassLoader());
        this.nickName = in.readString();
        this.status = in.readString();
        this.imagePath = in.readString();
    }
}
