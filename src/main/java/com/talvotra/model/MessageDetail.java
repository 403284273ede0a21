/*
 * Persistent record for one message's text, type and reply target, keyed by mid, with three lazily
 * loaded one-to-one companions (contact, location and media) that are looked up by that same mid.
 * Each companion getter compares its cached resolved key with the current mid and, on first use or
 * after mid changes, loads through the bound DaoSession. For that reason __setDaoSession must run
 * before an unresolved getter is called, and also before delete, refresh or update. The companion
 * setters cache the given object as resolved for the current mid and never change mid themselves.
 */
package com.talvotra.model;

import com.talvotra.DaoSession;
import com.talvotra.dao.ContactMessageDao;
import com.talvotra.dao.LocationMessageDao;
import com.talvotra.dao.MediaDetailDao;
import com.talvotra.dao.MessageDetailDao;

import de.greenrobot.dao.DaoException;

/**
 * Entity holding the details of a message.
 */
public class MessageDetail {

    /**
     * mid is this row's key and also the lookup key for contact, location and media, so changing
     * it makes the next call to each companion getter query again.
     */
    private String mid;
    private String message;
    private String message_type;
    private String replyTo;
    private ContactMessage contact;
    /**
     * Holds the mid that the cached contact was loaded or set for; a loaded null contact is
     * therefore remembered and is not queried again while mid stays the same.
     */
    private String contact__resolvedKey;

    private LocationMessage location;
    private String location__resolvedKey;

    private MediaDetail media;
    private String media__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MessageDetailDao myDao;


    public MessageDetail() {
    }

    public MessageDetail(String mid) {
        this.mid = mid;
    }

    public MessageDetail(String mid, String message, String message_type, String replyTo) {
        this.mid = mid;
        this.message = message;
        this.message_type = message_type;
        this.replyTo = replyTo;
    }

    /** Binds this entity to a DAO session. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null, so delete, refresh and update
        // throw, and any relation getter that still needs a load throws too.
        myDao = daoSession != null ? daoSession.getMessageDetailDao() : null;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageType() {
        return message_type;
    }

    public void setMessageType(String message_type) {
        this.message_type = message_type;
    }

    public String getReplyTo() {
        return replyTo;
    }

    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
    }

    /** To-one relationship, resolved on first access. */
    public ContactMessage getContact() {
        // Example: after a load with mid "a", setMid("b") leaves the resolved key "a" unequal to
        // the key "b", so this call loads the contact stored under "b".
        String __key = this.mid;
        if (contact__resolvedKey == null || !contact__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ContactMessageDao targetDao = daoSession.getContactMessageDao();
            ContactMessage contactNew = targetDao.load(__key);
            // The DAO load runs outside the lock; only the value and its key are assigned under
            // it, so they are written together.
            synchronized (this) {
                contact = contactNew;
            	contact__resolvedKey = __key;
            }
        }
        return contact;
    }

    /**
     * The given contact, even null, is cached as resolved for the current mid and is returned
     * without a query until mid changes.
     */
    public void setContact(ContactMessage contact) {
        synchronized (this) {
            this.contact = contact;
            contact__resolvedKey = mid;
        }
    }

    /** To-one relationship, resolved on first access. */
    public LocationMessage getLocation() {
        String __key = this.mid;
        if (location__resolvedKey == null || !location__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LocationMessageDao targetDao = daoSession.getLocationMessageDao();
            LocationMessage locationNew = targetDao.load(__key);
            synchronized (this) {
                location = locationNew;
            	location__resolvedKey = __key;
            }
        }
        return location;
    }

    /**
     * Same caching as setContact: mid is not touched, and a null location is kept as the resolved
     * value for the current mid.
     */
    public void setLocation(LocationMessage location) {
        synchronized (this) {
            this.location = location;
            location__resolvedKey = mid;
        }
    }

    /** To-one relationship, resolved on first access. */
    public MediaDetail getMedia() {
        String __key = this.mid;
        if (media__resolvedKey == null || !media__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MediaDetailDao targetDao = daoSession.getMediaDetailDao();
            MediaDetail mediaNew = targetDao.load(__key);
            synchronized (this) {
                media = mediaNew;
            	media__resolvedKey = __key;
            }
        }
        return media;
    }

    /**
     * Same caching as setContact: mid is not touched, and a null media is kept as the resolved
     * value for the current mid.
     */
    public void setMedia(MediaDetail media) {
        synchronized (this) {
            this.media = media;
            media__resolvedKey = mid;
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
        // The DAO removes the stored row for this entity; the cached companions on this object are
        // left as they are.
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
        // Overwrites this object's fields with the values stored for its key.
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
        // Writes the current field values into the stored row for this key.
        myDao.update(this);
    }

}
