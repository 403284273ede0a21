/*
 * Represents a chat message both as a greenDAO entity and as an Android `Parcelable`. `msgBody` (a
 * `MessageDetail` loaded by `mid`) and `msgStatusList` (`MsgStatus` rows queried by `mid`) are
 * relations fetched lazily through the attached `DaoSession` and cached on the instance. `delete`,
 * `refresh` and `update` use the `MessageDao` and throw `DaoException` while detached. The parcel
 * form carries only the scalar fields, not `msgBodyString`, `msgBody`, `msgStatusList` or
 * `messageInfo`. A copy rebuilt from a parcel therefore has no session, and its relation getters
 * throw until a session is attached.
 */
package com.talvotra.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvotra.DaoSession;
import com.talvotra.dao.MessageDao;

import de.greenrobot.dao.DaoException;

import java.util.List;

@SuppressWarnings("unused")
public class Message implements Parcelable {

    private String groupChatSender;
    private String chatUser;
    private String mid;
    private String msgType;
    /**
     * This will specify the chat type.
     */
    private String chatType;
    /**
     * Primitive; `getIsSender` and `getSender` both read it, and `setIsSender` and `setSender`
     * both write it.
     */
    private boolean isSender;
    private String msgTime;
    private String status;
    private Boolean isCarbon;
    private Boolean isFavourite;
    private String replyTo;
    private Boolean isDeleted;
    private Boolean isRecall;
    private Boolean isTranslated;
    private String translatedString;
    private String broadcastMid;
    private String msgBodyString;
    /**
     * Neither the full constructor nor the persistence fields set this; only the setter and the
     * parcel round trip set it.
     */
    private boolean skipMediaCheck;

    private MessageDetail msgBody;
    /**
     * The `mid` value the cached `msgBody` was loaded for; null means not yet resolved.
     */
    private String msgBody_resolvedKey;
    /**
     * Null means not yet queried; a non-null list, even an empty one, is reused until
     * `resetMsgStatusList`.
     */
    private List<MsgStatus> msgStatusList;
    /**
     * An untyped slot held only in memory; it is not in the constructors or the parcel.
     */
    private Object messageInfo;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient MessageDao myDao;

    public Message() {
    }

    public Message(String mid) {
        this.mid = mid;
    }

    /**
     * `msgBodyString` is the third parameter, although it is declared later among the fields;
     * `skipMediaCheck` is not set here and stays false.
     */
    public Message(String groupChatSender, String chatUser, String msgBodyString, String mid,
                   String msgType, String chatType, boolean isSender, String msgTime, String status,
                   Boolean isCarbon, Boolean isFavourite, String replyTo, Boolean isDeleted, Boolean isRecall,
                   Boolean isTranslated, String translatedString, String broadcastMid) {
        this.groupChatSender = groupChatSender;
        this.chatUser = chatUser;
        this.msgBodyString = msgBodyString;
        this.mid = mid;
        this.msgType = msgType;
        this.chatType = chatType;
        this.isSender = isSender;
        this.msgTime = msgTime;
        this.status = status;
        this.isCarbon = isCarbon;
        this.isFavourite = isFavourite;
        this.replyTo = replyTo;
        this.isDeleted = isDeleted;
        this.isRecall = isRecall;
        this.isTranslated = isTranslated;
        this.translatedString = translatedString;
        this.broadcastMid = broadcastMid;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Storing the session is what lets `getMsgBody` and `getMsgStatusList` load relations;
        // null detaches both the session and the DAO.
        myDao = daoSession != null ? daoSession.getMessageDao() : null;
    }

    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public String getBroadcastMid() {
        return broadcastMid;
    }

    public String getChatType() {
        return chatType;
    }

    public String getChatUser() {
        return chatUser;
    }

    public Boolean getFavourite() {
        // A null field reads as false here and in `getIsCarbon`, while `getIsDeleted`, `getRecall`
        // and `getTranslated` return null unchanged.
        return isFavourite != null && isFavourite;
    }

    @SuppressWarnings("unused")
    public String getGroupChatSender() {
        return groupChatSender;
    }

    public Boolean getIsCarbon() {
        return isCarbon != null && isCarbon;
    }

    public Boolean getIsDeleted() {
        return isDeleted;
    }

    public boolean getIsSender() {
        return isSender;
    }

    public Object getMessageInfo() {
        return messageInfo;
    }

    public void setMessageInfo(Object messageInfo) {
        this.messageInfo = messageInfo;
    }

    @SuppressWarnings("unused")
    public String getMid() {
        return mid;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public MessageDetail getMsgBody() {
        String __key = this.mid;
        // The message body is looked up by this message's own `mid`; a change of `mid`, including
        // through `setMid`, triggers a reload on the next call.
        if (msgBody_resolvedKey == null || !msgBody_resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Loads outside the lock, so concurrent callers may each load and the last assignment
            // wins.
            MessageDetail msgBodyNew = daoSession.getMessageDetailDao().load(__key);
            synchronized (this) {
                msgBody = msgBodyNew;
                msgBody_resolvedKey = __key;
            }
        }
        return msgBody;
    }

    @SuppressWarnings("unused")
    public String getMsgBodyString() {
        return msgBodyString;
    }

    /**
     * To-many relationship, resolved on first access.
     */
    public List<MsgStatus> getMsgStatusList() {
        // Unlike `getMsgBody`, this cache is not keyed, so changing `mid` does not reload the list
        // until `resetMsgStatusList` is called.
        if (msgStatusList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<MsgStatus> msgStatusListNew = daoSession.getMsgStatusDao()._queryMessage_MsgStatusList(mid);
            synchronized (this) {
                // Rechecked under the lock: if another thread stored a list first, that list is
                // kept and this thread's query result is dropped.
                if (msgStatusList == null) {
                    msgStatusList = msgStatusListNew;
                }
            }
        }
        return msgStatusList;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public String getMsgType() {
        return msgType;
    }

    @SuppressWarnings("unused")
    public Boolean getRecall() {
        return isRecall;
    }

    @SuppressWarnings("unused")
    public String getReplyTo() {
        return replyTo;
    }

    public boolean getSender() {
        return isSender;
    }

    /**
     * Use this to find out what status a message is in.
     *
     * @return
     *         The status value of the message. Could be <code>null</code>.
     */
    public String getStatus() {
        return status;
    }



    public Boolean getTranslated() {
        return isTranslated;
    }

    public String getTranslatedString() {
        return translatedString;
    }

    public boolean isSkipMediaCheck() {
        return skipMediaCheck;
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

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetMsgStatusList() {
        // Synchronized on the same monitor as the getter's lock, so a reset cannot interleave with
        // the store in `getMsgStatusList`.
        msgStatusList = null;
    }

    public void setBroadcastMid(String broadcastMid) {
        this.broadcastMid = broadcastMid;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public void setChatUser(String chatUser) {
        this.chatUser = chatUser;
    }

    public void setFavourite(Boolean isFavourite) {
        this.isFavourite = isFavourite;
    }

    @SuppressWarnings("unused")
    public void setGroupChatSender(String groupChatSender) {
        this.groupChatSender = groupChatSender;
    }

    public void setIsCarbon(Boolean isCarbon) {
        this.isCarbon = isCarbon;
    }

    public void setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsSender(boolean isSender) {
        this.isSender = isSender;
    }

    @SuppressWarnings("unused")
    public void setMid(String mid) {
        this.mid = mid;
    }

    /**
     * Sets the to-one relationship to msgBody, also setting the foreign key mid accordingly.
     */
    public void setMsgBody(MessageDetail msgBody) {
        // Setting the body also rewrites `mid`, which changes the key for `msgStatusList`, the
        // parceled id and what `getMsgBody` resolves.
        synchronized (this) {
            this.msgBody = msgBody;
            // A null body clears `mid` and the resolved key together, so the next `getMsgBody`
            // attempts a load with a null key.
            mid = msgBody == null ? null : msgBody.getMid();
            msgBody_resolvedKey = mid;
        }
    }

    public void setMsgBodyString(String msgBodyString) {
        this.msgBodyString = msgBodyString;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setRecall(Boolean recall) {
        isRecall = recall;
    }

    @SuppressWarnings("unused")
    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
    }

    public void setSender(boolean sender) {
        isSender = sender;
    }

    public void setSkipMediaCheck(boolean skipMediaCheck) {
        this.skipMediaCheck = skipMediaCheck;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTranslated(Boolean translated) {
        isTranslated = translated;
    }

    public void setTranslatedString(String translatedString) {
        this.translatedString = translatedString;
    }

    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in `Message(Parcel)` field for field;
        // inserting a field in only one place shifts every later value.
        dest.writeString(this.groupChatSender);
        dest.writeString(this.chatUser);
        dest.writeString(this.mid);
        dest.writeString(this.msgType);
        dest.writeString(this.chatType);
        // `isSender` goes out as an int while `skipMediaCheck` goes out as a byte, and each reader
        // uses the matching call.
        dest.writeInt(this.isSender ? 1 : 0);
        dest.writeString(this.msgTime);
        dest.writeString(this.status);
        dest.writeString(this.broadcastMid);
        // `writeValue` keeps null distinct from false for the nullable `Boolean` flags, which a
        // plain int or byte could not do.
        dest.writeValue(this.isCarbon);
        dest.writeValue(this.isFavourite);
        dest.writeString(this.replyTo);
        dest.writeValue(this.isDeleted);
        dest.writeValue(this.isRecall);
        dest.writeValue(this.isTranslated);
        dest.writeString(this.translatedString);
        dest.writeByte(this.skipMediaCheck ? (byte) 1 : (byte) 0);
    }

    /**
     * The rebuilt instance has no session, DAO, body string, relations or `messageInfo`; a session
     * must be attached before relation access or DAO calls.
     */
    protected Message(Parcel in) {
        this.groupChatSender = in.readString();
        this.chatUser = in.readString();
        this.mid = in.readString();
        this.msgType = in.readString();
        this.chatType = in.readString();
        this.isSender = in.readInt() == 1;
        this.msgTime = in.readString();
        this.status = in.readString();
        this.broadcastMid = in.readString();
        // The class loader is passed because `readValue` needs one to rebuild the boxed value, and
        // it returns null where null was written.
        this.isCarbon = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isFavourite = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.replyTo = in.readString();
        this.isDeleted = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isRecall = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isTranslated = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.translatedString = in.readString();
        this.skipMediaCheck = in.readByte() != 0;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            // Delegates to the protected parcel constructor, so the platform can create instances
            // without direct access to it.
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
