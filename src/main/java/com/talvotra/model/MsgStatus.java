/*
 * Persistent delivery-status row identified by a Long id, recording the receiver jid, the
 * message's mid, the chat type and the acknowledgement, received and seen times as strings. The
 * mid doubles as the foreign key of a lazily loaded Message. getMessage reloads that Message
 * whenever mid differs from the key it was last resolved for. setMessage rewrites mid from the
 * given message, so the cached object and the stored key stay in step. A DaoSession must be bound
 * through __setDaoSession before the relation is resolved or delete, refresh or update is called.
 */
package com.talvotra.model;

import com.talvotra.DaoSession;
import com.talvotra.dao.MessageDao;
import com.talvotra.dao.MsgStatusDao;

import de.greenrobot.dao.DaoException;

/**
 * Entity holding the delivery status of a message.
 */
public class MsgStatus {

    private Long id;
    private String jid;
    /** Not-null value. */
    private String mid;
    private String broadcastMsgId;
    private String chatType;
    private String ackTime;
    private String receivedTime;
    private String seenTime;
    private Message message;
    private String message__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MsgStatusDao myDao;


    public MsgStatus() {
    }

    public MsgStatus(Long id) {
        this.id = id;
    }

    public MsgStatus(Long id, String jid, String mid, String broadcastMsgId, String chatType, String ackTime, String receivedTime, String seenTime) {
        this.id = id;
        this.jid = jid;
        this.mid = mid;
        this.broadcastMsgId = broadcastMsgId;
        this.chatType = chatType;
        this.ackTime = ackTime;
        this.receivedTime = receivedTime;
        this.seenTime = seenTime;
    }

    /** Binds this entity to a DAO session. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity, after which delete, refresh, update and any
        // unresolved getMessage call throw DaoException.
        myDao = daoSession != null ? daoSession.getMsgStatusDao() : null;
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

    /** Not-null value. */
    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getBroadcastMsgId() {
        return broadcastMsgId;
    }

    public void setBroadcastMsgId(String broadcastMsgId) {
        this.broadcastMsgId = broadcastMsgId;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getAckTime() {
        return ackTime;
    }

    public void setAckTime(String ackTime) {
        this.ackTime = ackTime;
    }

    public String getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(String receivedTime) {
        this.receivedTime = receivedTime;
    }

    public String getSeenTime() {
        return seenTime;
    }

    public void setSeenTime(String seenTime) {
        this.seenTime = seenTime;
    }

    /** To-one relationship, resolved on first access. */
    public Message getMessage() {
        // If mid is null the key is null, the resolved key stays null, and every call goes back to
        // the DAO instead of using the cache.
        String __key = this.mid;
        if (message__resolvedKey == null || !message__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MessageDao targetDao = daoSession.getMessageDao();
            Message messageNew = targetDao.load(__key);
            // The load happens unlocked; the message and the key it belongs to are assigned
            // together under the lock.
            synchronized (this) {
                message = messageNew;
            	message__resolvedKey = __key;
            }
        }
        return message;
    }

    public void setMessage(Message message) {
        // Null is refused because mid is declared not-null; the throw happens before any field is
        // touched, so message, mid and the resolved key keep their old values.
        if (message == null) {
            throw new DaoException("To-one property 'mid' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.message = message;
            // Example: setting a message whose mid is "m2" makes mid "m2" and marks it resolved,
            // so the next getMessage returns that object without a query.
            mid = message.getMid();
            message__resolvedKey = mid;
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
        // The DAO removes the stored row for this entity; the cached message on this object is
        // left as it is.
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
        // Writes the current field values, including a mid changed by setMessage, into the stored
        // row.
        myDao.update(this);
    }

}
