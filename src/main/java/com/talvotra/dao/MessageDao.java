/*
 * Maps Message objects to rows of MESSAGE, keyed by the text column MID, which sits fourth in the
 * column order rather than first. AbstractDao writes rows through bindValues, loads them with
 * readEntity and readKey, and calls attachEntity so every managed Message gets the session held by
 * this DAO. Each column keeps one position in the Property ordinals, the bind indexes (ordinal
 * plus one) and the cursor columns (offset plus ordinal), so MID is ordinal 3, parameter 4 and
 * cursor column offset + 3. isSender is a primitive in a NOT NULL column, while the other flags
 * are nullable Booleans stored as 1, 0 or NULL.
 */
package com.talvotra.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talvotra.DaoSession;
import com.talvotra.model.Message;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE" (entity Message), in the form greenDAO 1.3.7 generates.
 */
public class MessageDao extends AbstractDao<Message, String> {

    public static final String TABLENAME = "MESSAGE";

    /**
     * Properties of entity Message. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 16 must match the column order in createTable; Mid is the only key, at
         * ordinal 3.
         */
        public final static Property GroupChatSender = new Property(0, String.class, "groupChatSender", false, "GROUP_CHAT_SENDER");
        public final static Property ChatUser = new Property(1, String.class, "chatUser", false, "CHAT_USER");
        public final static Property MsgBodyString = new Property(2, String.class, "msgBodyString", false, "MSG_BODY_STRING");
        public final static Property Mid = new Property(3, String.class, "mid", true, "MID");
        public final static Property MsgType = new Property(4, String.class, "msgType", false, "MSG_TYPE");
        public final static Property ChatType = new Property(5, String.class, "chatType", false, "CHAT_TYPE");
        public final static Property IsSender = new Property(6, boolean.class, "isSender", false, "IS_SENDER");
        public final static Property MsgTime = new Property(7, String.class, "msgTime", false, "MSG_TIME");
        public final static Property Status = new Property(8, String.class, "status", false, "STATUS");
        public final static Property IsCarbon = new Property(9, Boolean.class, "isCarbon", false, "IS_CARBON");
        public final static Property IsFavourite = new Property(10, Boolean.class, "isFavourite", false, "IS_FAVOURITE");
        public final static Property ReplyTo = new Property(11, String.class, "replyTo", false, "REPLY_TO");
        public final static Property IsDeleted = new Property(12, Boolean.class, "isDeleted", false, "IS_DELETED");
        public final static Property IsRecall = new Property(13, Boolean.class, "isRecall", false, "IS_RECALL");
        public final static Property IsTranslated = new Property(14, Boolean.class, "isTranslated", false, "IS_TRANSLATED");
        public final static Property TranslatedString = new Property(15, String.class, "translatedString", false, "TRANSLATED_STRING");
        public final static Property BroadcastMid = new Property(16, String.class, "broadcastMid", false, "BROADCAST_MID");
    }

    private DaoSession daoSession;

    public MessageDao(DaoConfig config) {
        super(config);
    }

    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // MID is declared partway through the list rather than first, but it is still TEXT PRIMARY
        // KEY NOT NULL, so an insert with a null mid fails.
        db.execSQL("CREATE TABLE " + constraint + "'MESSAGE' (" + //
                "'GROUP_CHAT_SENDER' TEXT ," + // 0: groupChatSender
                "'CHAT_USER' TEXT ," + // 1: chatUser
                "'MSG_BODY_STRING' TEXT ," + // 2: msgBodyString
                "'MID' TEXT PRIMARY KEY NOT NULL ," + // 3: mid
                "'MSG_TYPE' TEXT ," + // 4: msgType
                "'CHAT_TYPE' TEXT ," + // 5: chatType
                "'IS_SENDER' INTEGER NOT NULL ," + // 6: isSender
                "'MSG_TIME' TEXT ," + // 7: msgTime
                "'STATUS' TEXT ," + // 8: status
                "'IS_CARBON' INTEGER ," + // 9: isCarbon
                "'IS_FAVOURITE' INTEGER ," + // 10: isFavourite
                "'REPLY_TO' TEXT ," + // 11: replyTo
                "'IS_DELETED' INTEGER ," + // 12: isDeleted
                "'IS_RECALL' INTEGER ," + // 13: isRecall
                "'IS_TRANSLATED' INTEGER ," + // 14: isTranslated
                "'TRANSLATED_STRING' TEXT ," + // 15: translatedString
                "'BROADCAST_MID' TEXT);"); // 16: broadcastMid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MESSAGE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Message entity) {
        // Clearing first stores NULL for every nullable field skipped below, instead of a value
        // left over from the last entity bound here.
        stmt.clearBindings();
        String groupChatSender = entity.getGroupChatSender();
        if (groupChatSender != null) {
            stmt.bindString(1, groupChatSender);
        }
        String chatUser = entity.getChatUser();
        if (chatUser != null) {
            stmt.bindString(2, chatUser);
        }
        String msgBodyString = entity.getMsgBodyString();
        if (msgBodyString != null) {
            stmt.bindString(3, msgBodyString);
        }
        String mid = entity.getMid();
        // With ordinal 3, mid is bound at index 4, not index 1.
        if (mid != null) {
            stmt.bindString(4, mid);
        }
        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(5, msgType);
        }
        String chatType = entity.getChatType();
        if (chatType != null) {
            stmt.bindString(6, chatType);
        }
        // IS_SENDER is NOT NULL, so isSender is always bound, as 1 or 0.
        stmt.bindLong(7, entity.getIsSender() ? 1L : 0L);
        String msgTime = entity.getMsgTime();
        if (msgTime != null) {
            stmt.bindString(8, msgTime);
        }
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(9, status);
        }
        Boolean isCarbon = entity.getIsCarbon();
        // isCarbon and the Boolean flags after it keep three states: true as 1, false as 0 and
        // null as NULL.
        if (isCarbon != null) {
            stmt.bindLong(10, isCarbon ? 1L : 0L);
        }
        // The getter for IS_FAVOURITE is getFavourite; IS_RECALL and IS_TRANSLATED below are
        // likewise read through getRecall and getTranslated.
        Boolean isFavourite = entity.getFavourite();
        if (isFavourite != null) {
            stmt.bindLong(11, isFavourite ? 1L : 0L);
        }
        String replyTo = entity.getReplyTo();
        if (replyTo != null) {
            stmt.bindString(12, replyTo);
        }
        Boolean isDeleted = entity.getIsDeleted();
        if (isDeleted != null) {
            stmt.bindLong(13, isDeleted ? 1L : 0L);
        }
        Boolean isRecall = entity.getRecall();
        if (isRecall != null) {
            stmt.bindLong(14, isRecall ? 1L : 0L);
        }
        Boolean isTranslated = entity.getTranslated();
        if (isTranslated != null) {
            stmt.bindLong(15, isTranslated ? 1L : 0L);
        }
        String translatedString = entity.getTranslatedString();
        if (translatedString != null) {
            stmt.bindString(16, translatedString);
        }
        String broadcastMid = entity.getBroadcastMid();
        if (broadcastMid != null) {
            stmt.bindString(17, broadcastMid);
        }
    }

    @Override
    protected void attachEntity(Message entity) {
        // Passes the stored session on; it is null if the DAO came from the one-argument
        // constructor.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read from column offset + 3, so with offset 0 a row's MID comes from the
        // fourth cursor column.
        return cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
    }

    @Override
    public Message readEntity(Cursor cursor, int offset) {
        Message entity = new Message();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Reads the seventeen columns in ordinal order into an existing entity; the two-argument
     * overload calls it on a new Message.
     */
    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        entity.setGroupChatSender(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChatUser(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMsgBodyString(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMsgType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChatType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // IS_SENDER needs no null check because the column is NOT NULL, and any non-zero value
        // reads as true.
        entity.setIsSender(cursor.getShort(offset + 6) != 0);
        entity.setMsgTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // A NULL flag column reads back as null, so an unset isCarbon stays distinct from false.
        entity.setIsCarbon(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setFavourite(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setReplyTo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsDeleted(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setRecall(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setTranslated(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setTranslatedString(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBroadcastMid(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }

    @Override
    protected String updateKeyAfterInsert(Message entity, long rowId) {
        // The rowId is ignored because the key is the mid the caller already set, and the entity
        // is not changed.
        return entity.getMid();
    }

    @Override
    public String getKey(Message entity) {
        if (entity != null) {
            return entity.getMid();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
