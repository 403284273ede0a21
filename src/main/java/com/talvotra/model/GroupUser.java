/*
 * Links a group, identified by `jid`, to a member whose roster entry is keyed by `userJid`, as a
 * greenDAO entity. `getUser` loads that roster entry lazily and caches it together with the key it
 * was loaded for. `delete`, `refresh` and `update` need a session attached first through
 * `__setDaoSession`. All of these throw `DaoException` when the entity is detached.
 */
package com.talvotra.model;

import com.talvotra.DaoSession;
import com.talvotra.dao.GroupUserDao;

import de.greenrobot.dao.DaoException;

public class GroupUser {

    private Long id;
    private String jid;
    private String userJid;
    private String itemId;
    private Boolean isAdmin;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient GroupUserDao myDao;

    private Roster user;
    /**
     * Records the `userJid` the cached `user` was loaded for; null means nothing has been resolved
     * yet.
     */
    private String user__resolvedKey;


    public GroupUser() {
    }

    public GroupUser(Long id) {
        this.id = id;
    }

    public GroupUser(Long id, String jid, String userJid, String itemId, Boolean isAdmin) {
        this.id = id;
        this.jid = jid;
        this.userJid = userJid;
        this.itemId = itemId;
        this.isAdmin = isAdmin;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears `myDao`, so `delete`, `refresh` and `update` throw
        // afterwards.
        myDao = daoSession != null ? daoSession.getGroupUserDao() : null;
    }

    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public Long getId() {
        return id;
    }

    public Boolean getIsAdmin() {
        return isAdmin;
    }

    public String getItemId() {
        return itemId;
    }

    public String getJid() {
        return jid;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Roster getUser() {
        String __key = this.userJid;
        // Reloads when nothing is cached or `userJid` has changed since the last load; for
        // example, after loading for "a", `setUserJid("b")` makes the next call load "b". If
        // `userJid` is null, the resolved key stays null, so every call repeats the load.
        if (user__resolvedKey == null || !user__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock and only the assignment is synchronized, so two
            // threads may both load, and the last one to assign wins.
            Roster userNew = daoSession.getRosterDao().load(__key);
            synchronized (this) {
                user = userNew;
                user__resolvedKey = __key;
            }
        }
        return user;
    }

    public String getUserJid() {
        return userJid;
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Loads fresh values from the database, discarding all unsaved changes.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsAdmin(Boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    /**
     * Sets the to-one relationship to user, also setting the foreign key userJid accordingly.
     */
    public void setUser(Roster user) {
        if (user == null) {
            throw new DaoException("To-one property 'jid' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            // Object, foreign key and resolved key change together under the lock, so `getUser`
            // never sees a mismatched pair.
            this.user = user;
            // Setting the user also overwrites userJid with the roster's jid.
            userJid = user.getJid();
            // Marks the new user as already resolved, so `getUser` returns it without a database
            // load while `userJid` stays unchanged.
            user__resolvedKey = userJid;
        }
    }

    public void setUserJid(String userJid) {
        // Leaves the cached `user` in place; the key mismatch alone makes the next `getUser`
        // reload.
        this.userJid = userJid;
    }

    public void update() {
        // `update` writes the current field values through the DAO; the session must be attached
        // first.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }
}
