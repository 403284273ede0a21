/*
 * Carries a user or group profile as sixteen string fields that VcardDao stores one-to-one as
 * columns. When a VcardDao attaches it to a DaoSession, getUserInfo lazily loads the matching user
 * info row by jid and caches it until the jid changes. Parcelable support copies only the sixteen
 * columns, not the session or the cached user info. A Vcard rebuilt from a Parcel is therefore
 * detached. Its getUserInfo throws unless setUserInfo was called on that copy first.
 */
package com.talvotra.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvotra.DaoSession;
import com.talvotra.dao.VcardDao;

import de.greenrobot.dao.DaoException;

/**
 * Profile card of a chat user or group, stored by jid.
 */
public class Vcard implements Parcelable {

    private String jid;
    private String nickName;
    private String serverUserName;
    private String image;
    private String email;
    private String groupType;
    private String imagePrivacyFlag;
    private String statusPrivacyFlag;
    private String lastSeenPrivacyFlag;
    private String mobileNumberPrivacyFlag;
    private String groupCategory;
    private String groupLatitude;
    private String groupLongitude;
    private String sponsorGroup;
    private String createdAt;
    private String unSentMessage;

    /**
     * Cached result of the last user info lookup. It is valid only while userInfo__resolvedKey
     * equals the current jid.
     */
    private UserInfoMirrorFly userInfo;
    /**
     * The jid for which userInfo was last loaded or set. A mismatch with jid, or null, forces a
     * reload.
     */
    private String userInfo__resolvedKey;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient VcardDao myDao;

    public Vcard() {
    }

    public Vcard(String jid) {
        this.jid = jid;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // The DAO is taken from the session so that refresh can use it. A null session clears both
        // fields, which makes the entity detached again.
        myDao = daoSession != null ? daoSession.getVcardDao() : null;
    }

    /** The user details stored under this vcard's jid; null when there are none. */
    public UserInfoMirrorFly getUserInfo() {
        String key = this.jid;
        // Example: after a load for jid "a", calling setJid("b") makes the keys differ and
        // triggers a new query. If jid is null, the resolved key stays null, so every call queries
        // again.
        if (userInfo__resolvedKey == null || !userInfo__resolvedKey.equals(key)) {
            // A detached vcard that has no cached value for its jid cannot query, and fails here.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both load. Whichever write lands
            // second becomes the cached value.
            UserInfoMirrorFly userInfoNew = daoSession.getUserInfoMirrorFlyDao().load(key);
            // Updating both fields under the lock keeps a reader from seeing the new userInfo
            // paired with the old key.
            synchronized (this) {
                userInfo = userInfoNew;
                userInfo__resolvedKey = key;
            }
        }
        return userInfo;
    }

    /** Sets the user details of this vcard (used for a vcard not read from the database). */
    public void setUserInfo(UserInfoMirrorFly userInfo) {
        synchronized (this) {
            this.userInfo = userInfo;
            // Marks the value as resolved for the current jid. getUserInfo then returns it without
            // touching the database, even when no session is attached.
            userInfo__resolvedKey = jid;
        }
    }

    /** Loads fresh values from the database, discarding all unsaved changes. */
    public void refresh() {
        // Only an attached vcard has a DAO. A vcard made with new or read from a Parcel fails
        // here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public String getUnSentMessage() {
        return unSentMessage;
    }

    public void setUnSentMessage(String unSentMessage) {
        this.unSentMessage = unSentMessage;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getServerUserName() {
        return serverUserName;
    }

    public void setServerUserName(String serverUserName) {
        this.serverUserName = serverUserName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getImagePrivacyFlag() {
        return imagePrivacyFlag;
    }

    public void setImagePrivacyFlag(String imagePrivacyFlag) {
        this.imagePrivacyFlag = imagePrivacyFlag;
    }

    public String getStatusPrivacyFlag() {
        return statusPrivacyFlag;
    }

    public void setStatusPrivacyFlag(String statusPrivacyFlag) {
        this.statusPrivacyFlag = statusPrivacyFlag;
    }

    public String getLastSeenPrivacyFlag() {
        return lastSeenPrivacyFlag;
    }

    public void setLastSeenPrivacyFlag(String lastSeenPrivacyFlag) {
        this.lastSeenPrivacyFlag = lastSeenPrivacyFlag;
    }

    public String getMobileNumberPrivacyFlag() {
        return mobileNumberPrivacyFlag;
    }

    public void setMobileNumberPrivacyFlag(String mobileNumberPrivacyFlag) {
        this.mobileNumberPrivacyFlag = mobileNumberPrivacyFlag;
    }

    public String getGroupCategory() {
        return groupCategory;
    }

    public void setGroupCategory(String groupCategory) {
        this.groupCategory = groupCategory;
    }

    public String getGroupLatitude() {
        return groupLatitude;
    }

    public void setGroupLatitude(String groupLatitude) {
        this.groupLatitude = groupLatitude;
    }

    public String getGroupLongitude() {
        return groupLongitude;
    }

    public void setGroupLongitude(String groupLongitude) {
        this.groupLongitude = groupLongitude;
    }

    public String getSponsorGroup() {
        return sponsorGroup;
    }

    public void setSponsorGroup(String sponsorGroup) {
        this.sponsorGroup = sponsorGroup;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor. Swapping two
        // lines on one side would silently move values into the wrong fields.
        dest.writeString(this.jid);
        dest.writeString(this.nickName);
        dest.writeString(this.serverUserName);
        dest.writeString(this.image);
        dest.writeString(this.email);
        dest.writeString(this.groupType);
        dest.writeString(this.imagePrivacyFlag);
        dest.writeString(this.statusPrivacyFlag);
        dest.writeString(this.lastSeenPrivacyFlag);
        dest.writeString(this.mobileNumberPrivacyFlag);
        dest.writeString(this.groupCategory);
        dest.writeString(this.groupLatitude);
        dest.writeString(this.groupLongitude);
        dest.writeString(this.sponsorGroup);
        dest.writeString(this.createdAt);
        dest.writeString(this.unSentMessage);
    }

    /**
     * Rebuilds only the sixteen column fields. The session, DAO and cached user info stay null, so
     * the result is detached.
     */
    protected Vcard(Parcel in) {
        this.jid = in.readString();
        this.nickName = in.readString();
        this.serverUserName = in.readString();
        this.image = in.readString();
        this.email = in.readString();
        this.groupType = in.readString();
        this.imagePrivacyFlag = in.readString();
        this.statusPrivacyFlag = in.readString();
        this.lastSeenPrivacyFlag = in.readString();
        this.mobileNumberPrivacyFlag = in.readString();
        this.groupCategory = in.readString();
        this.groupLatitude = in.readString();
        this.groupLongitude = in.readString();
        this.sponsorGroup = in.readString();
        this.createdAt = in.readString();
        this.unSentMessage = in.readString();
    }

    public static final Creator<Vcard> CREATOR = new Creator<Vcard>() {
        @Override
        public Vcard createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads fields in the order writeToParcel
            // wrote them.
            return new Vcard(source);
        }

        @Override
        public Vcard[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new Vcard[size];
        }
    };
}
