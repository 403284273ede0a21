/*
 * Persistent contact record keyed by jid, storing roster type, tone, mute, block and subscription
 * state, a chat-user flag and a colour code. It implements Parcelable so it can be passed between
 * Android components. The jid is the key of a lazily loaded Vcard and the filter for a lazily
 * loaded list of GroupUser rows. Both relations need a DaoSession bound through __setDaoSession,
 * as do delete, refresh and update. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, and because the session and DAO are transient and not parcelled, an
 * unparcelled roster is detached until it is rebound.
 */
package com.talvotra.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvotra.DaoSession;
import com.talvotra.dao.RosterDao;
import com.talvotra.dao.VcardDao;

import de.greenrobot.dao.DaoException;

import java.util.ArrayList;
import java.util.List;

/**
 * This entity holds the user buddy information.
 */
public class Roster implements Parcelable {


    private String rosterType;
    private String customTone;
    private Boolean isMute;
    /**Unique user name.
     * This is also known as jid of the user. */
    private String jid;
    private String isActiveType;
    private String subscription;
    private Boolean isBlock;
    private Boolean isBlockedMe;
    /**
     * Primitive int that no constructor other than the Parcel one sets, so it reads 0 until
     * setIsChatUser is called.
     */
    private int isChatUser;
    private Vcard vcard;
    private String vcard__resolvedKey;
    private List<GroupUser> groupUserList;
    /**
     * May be null after the constructors that omit it, and is null when the stored row has none.
     */
    private Integer colourCode;
    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient RosterDao myDao;


    public Roster() {
    }

    public Roster(String jid) {
        this.jid = jid;
    }

    /**
     * isActiveType comes before jid in the parameter list, so callers must pass them in that
     * order; isChatUser and the group list are left at their defaults.
     */
    public Roster(String rosterType, String customTone, Boolean isMute, String isActiveType, String jid, String subscription, Boolean isBlock, Boolean isBlockedMe, Integer colourCode) {
        this.rosterType = rosterType;
        this.customTone = customTone;
        this.isMute = isMute;
        this.jid = jid;
        this.isActiveType = isActiveType;
        this.subscription = subscription;
        this.isBlock = isBlock;
        this.isBlockedMe = isBlockedMe;
        this.colourCode = colourCode;
    }

    /** Binds this entity to a DAO session. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity, after which delete, refresh, update and any
        // unresolved relation getter throw DaoException.
        myDao = daoSession != null ? daoSession.getRosterDao() : null;
    }

    public String getRosterType() {
        return rosterType;
    }

    public void setRosterType(String rosterType) {
        this.rosterType = rosterType;
    }

    public String getCustomTone() {
        return customTone;
    }

    public void setCustomTone(String customTone) {
        this.customTone = customTone;
    }

    public Boolean getIsMute() {
        return isMute;
    }

    public void setIsMute(Boolean isMute) {
        this.isMute = isMute;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getIsActiveType() {
        return isActiveType;
    }

    public void setIsActiveType(String isActiveType) {
        this.isActiveType = isActiveType;
    }

    public String getSubscription() {
        return subscription;
    }

    public void setSubscription(String subscription) {
        this.subscription = subscription;
    }

    public Boolean getIsBlock() {
        return isBlock;
    }

    public void setIsBlock(Boolean isBlock) {
        this.isBlock = isBlock;
    }

    public Boolean getBlockedMe() {
        return isBlockedMe;
    }

    public void setIsBlockedMe(Boolean isBlockedMe) {
        this.isBlockedMe = isBlockedMe;
    }

    public int getIsChatUser() {
        return isChatUser;
    }

    public void setIsChatUser(int isChatUser) {
        this.isChatUser = isChatUser;
    }

    /** To-one relationship, resolved on first access. */
    public Vcard getVcard() {
        String __key = this.jid;
        // The cache is valid only while jid equals the key the vcard was resolved for, so changing
        // jid makes the next call load the vcard for the new jid.
        if (vcard__resolvedKey == null || !vcard__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VcardDao targetDao = daoSession.getVcardDao();
            Vcard vcardNew = targetDao.load(__key);
            synchronized (this) {
                vcard = vcardNew;
            	vcard__resolvedKey = __key;
            }
        }
        return vcard;
    }

    public void setVcard(Vcard vcard) {
        synchronized (this) {
            this.vcard = vcard;
            // This overwrites the roster's own jid, its key, with the vcard's jid, and a null
            // vcard clears it; the resolved key then matches, so no query follows.
            jid = vcard == null ? null : vcard.getJid();
            vcard__resolvedKey = jid;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<GroupUser> getGroupUserList() {
        // Unlike the to-one getters, this cache is not tied to a key: changing jid does not reload
        // the list, and only resetGroupUserList does.
        if (groupUserList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<GroupUser> groupUserListNew = daoSession.getGroupUserDao()._queryRoster_GroupUserList(jid);
            synchronized (this) {
                // Checking again under the lock means that if another thread stored a list while
                // this one was querying, the stored list is kept and this result is dropped.
                if(groupUserList == null) {
                    groupUserList = groupUserListNew;
                }
            }
        }
        return groupUserList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGroupUserList() {
        // Synchronized on the same lock as the getter, so a reset cannot land between the getter's
        // recheck and its assignment.
        groupUserList = null;
    }

    public Integer getColourCode() {
        return colourCode;
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public void setColourCode(Integer colourCode) {
        this.colourCode = colourCode;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled contents hold no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the exact order the Parcel constructor reads them; writeValue is
        // used for the Boolean and Integer fields so that null survives the round trip.
        dest.writeString(this.rosterType);
        dest.writeString(this.customTone);
        dest.writeValue(this.isMute);
        dest.writeString(this.jid);
        dest.writeString(this.isActiveType);
        dest.writeString(this.subscription);
        dest.writeValue(this.isBlock);
        dest.writeValue(this.isBlockedMe);
        dest.writeInt(this.isChatUser);
        // Parcelling the vcard together with its resolved key lets an unparcelled roster return
        // that vcard without a session while jid is unchanged.
        dest.writeParcelable( this.vcard, flags);
        dest.writeString(this.vcard__resolvedKey);
        dest.writeList(this.groupUserList);
        dest.writeValue(this.colourCode);
    }

    /**
     * Each read must mirror the matching write in writeToParcel; swapping any two lines shifts
     * every value that follows.
     */
    protected Roster(Parcel in) {
        this.rosterType = in.readString();
        this.customTone = in.readString();
        this.isMute = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.jid = in.readString();
        this.isActiveType = in.readString();
        this.subscription = in.readString();
        this.isBlock = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isBlockedMe = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isChatUser = in.readInt();
        this.vcard = in.readParcelable( Vcard.class.getClassLoader());
        this.vcard__resolvedKey = in.readString();
        // A list that was not loaded stays null after unparcelling, so getGroupUserList queries it;
        // a loaded list, even an empty one, is returned without querying.
        this.groupUserList = in.readArrayList( GroupUser.class.getClassLoader());
        this.colourCode = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Used by Android to rebuild Roster objects and arrays from a Parcel; the field has to be
     * named CREATOR for the framework to find it.
     */
    public static final Creator<Roster> CREATOR = new Creator<Roster>() {
        @Override
        public Roster createFromParcel(Parcel source) {
            return new Roster(source);
        }

        @Override
        public Roster[] newArray(int size) {
            return new Roster[size];
        }
    };
}
