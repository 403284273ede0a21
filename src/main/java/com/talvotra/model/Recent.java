/*
 * Persistent recent-chat row keyed by a Long id, linking a jid and the mid of a message and
 * holding a message time, an unread count, pin and unread flags and an online status. Two lazily
 * resolved relations reuse those fields as keys: getMessage loads by mid and getRoster by jid.
 * Each getter reloads when its key has changed since it was last resolved. setMessage and
 * setRoster write the key back from the given object, and null clears it. A DaoSession must be
 * bound through __setDaoSession before an unresolved getter is called or before delete, refresh or
 * update.
 */
package com.talvotra.model;

import com.talvotra.DaoSession;
import com.talvotra.dao.MessageDao;
import com.talvotra.dao.RecentDao;
import com.talvotra.dao.RosterDao;

import de.greenrobot.dao.DaoException;

/**
 * Entity holding a recent chat entry.
 */
public class Recent {

    private Long id;
    private String jid;
    private String mid;
    private String msgTime;
    /**
     * Primitive, so it reads 0 on objects built by the no-argument or id-only constructors.
     */
    private int unReadCount;
    private boolean isPinned;
    private String pinnedTime;
    private boolean isUnread;
    /**
     * None of the constructors sets this, so it stays -1 until setOnlineStatus is called.
     */
    private int onlineStatus = -1;
    private Message message;
    private String message__resolvedKey;

    private Roster roster;
    private String roster__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient RecentDao myDao;


    public Recent() {
    }

    public Recent(Long id) {
        this.id = id;
    }

    /**
     * unReadCount and isPinned are auto-unboxed into primitive fields, so passing null for either
     * throws NullPointerException.
     */
    public Recent(Long id, String jid, String mid, String msgTime, Integer unReadCount, Boolean isPinned, String pinnedTime,  boolean isUnread) {
        this.id = id;
        this.jid = jid;
        this.mid = mid;
        this.msgTime = msgTime;
        this.unReadCount = unReadCount;
        this.isPinned = isPinned;
        this.pinnedTime = pinnedTime;
        this.isUnread = isUnread;
    }

    /** Binds this entity to a DAO session. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getRecentDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    /**
     * Returns the primitive field boxed, so it is never null; setIsPinned unboxes its argument,
     * and null there throws NullPointerException.
     */
    public Boolean getIsPinned() {
        return isPinned;
    }

    public void setIsPinned(Boolean isPinned) {
        this.isPinned = isPinned;
    }

    public String getPinnedTime() {
        return pinnedTime;
    }

    public void setPinnedTime(String pinnedTime) {
        this.pinnedTime = pinnedTime;
    }

    public boolean isUnread() {
        return isUnread;
    }

    public void setUnread(boolean unread) {
        isUnread = unread;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    /** To-one relationship, resolved on first access. */
    public Message getMessage() {
        String __key = this.mid;
        // The cache is valid only while mid equals the key it was resolved for; a null mid keeps
        // the resolved key null, so every call queries again.
        if (message__resolvedKey == null || !message__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MessageDao targetDao = daoSession.getMessageDao();
            Message messageNew = targetDao.load(__key);
            synchronized (this) {
                message = messageNew;
            	message__resolvedKey = __key;
            }
        }
        return message;
    }

    public void setMessage(Message message) {
        synchronized (this) {
            this.message = message;
            // A null message also clears mid, so the resolved key becomes null and the next
            // getMessage goes back to the DAO instead of returning the cached null.
            mid = message == null ? null : message.getMid();
            message__resolvedKey = mid;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Roster getRoster() {
        // The roster is looked up by this row's jid, so the jid field is the chat's identity and
        // the roster key at once.
        String __key = this.jid;
        if (roster__resolvedKey == null || !roster__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RosterDao targetDao = daoSession.getRosterDao();
            Roster rosterNew = targetDao.load(__key);
            synchronized (this) {
                roster = rosterNew;
            	roster__resolvedKey = __key;
            }
        }
        return roster;
    }

    public void setRoster(Roster roster) {
        synchronized (this) {
            this.roster = roster;
            // Example: a roster whose jid is "x" sets jid to "x" and marks it resolved, so
            // getRoster returns it without a query; passing null clears jid.
            jid = roster == null ? null : roster.getJid();
            roster__resolvedKey = jid;
        }
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // The DAO removes the stored row; the cached message and roster on this object are left as
        // they are.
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
        // Writes the current field values, including any mid or jid changed by the relation
        // setters, into the stored row.
        myDao.update(this);
    }

}
