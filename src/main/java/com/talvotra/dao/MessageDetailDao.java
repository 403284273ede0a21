/*
 * Maps MessageDetail entities to rows of a four-column SQLite table keyed by a text id, for the
 * greenDAO base class to use. bindValues writes fields into statement parameters by position, and
 * readKey and readEntity read them back from cursor columns in the same order. A Properties
 * ordinal n matches CREATE TABLE column n, statement parameter n + 1 and cursor column offset + n.
 * Entities the DAO attaches receive the session given to the second constructor.
 */
package com.talvotra.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talvotra.DaoSession;
import com.talvotra.model.MessageDetail;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_DETAIL" (entity MessageDetail), in the form greenDAO 1.3.7 generates.
 */
public class MessageDetailDao extends AbstractDao<MessageDetail, String> {

    /**
     * The same name is also written out inside createTable and dropTable, so renaming the table
     * means changing all three.
     */
    public static final String TABLENAME = "MESSAGE_DETAIL";

    /**
     * Properties of entity MessageDetail. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, so it is read from cursor column offset + 0 and bound as
         * statement parameter 1.
         */
        public final static Property MId = new Property(0, String.class, "mid", true, "M_ID");
        public final static Property Message = new Property(1, String.class, "message", false, "MESSAGE");
        public final static Property MessageType = new Property(2, String.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property ReplyTo = new Property(3, String.class, "replyTo", false, "REPLY_TO");
    }

    private DaoSession daoSession;

    public MessageDetailDao(DaoConfig config) {
        super(config);
    }

    public MessageDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'MESSAGE_DETAIL' (" + //
                "'M_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: mid
                "'MESSAGE' TEXT ," + // 1: message
                "'MESSAGE_TYPE' TEXT ," + // 2: messageType
                "'REPLY_TO' TEXT);"); // 3: replyTo
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MESSAGE_DETAIL'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MessageDetail entity) {
        // The statement is reused from one entity to the next, so bindings are cleared first; a
        // skipped null field then stays SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        String mid = entity.getMid();
        // A null mid leaves parameter 1 NULL, which the NOT NULL primary key rejects on insert.
        if (mid != null) {
            stmt.bindString(1, mid);
        }
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(2, message);
        }
        String messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindString(3, messageType);
        }
        String replyTo = entity.getReplyTo();
        if (replyTo != null) {
            stmt.bindString(4, replyTo);
        }
    }

    @Override
    protected void attachEntity(MessageDetail entity) {
        super.attachEntity(entity);
        // With the one-argument constructor the session field is null, so the entity receives null
        // here.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so one row can carry
        // columns of more than one entity.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public MessageDetail readEntity(Cursor cursor, int offset) {
        MessageDetail entity = new MessageDetail();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageDetail entity, int offset) {
        entity.setMid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMessage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMessageType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReplyTo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected String updateKeyAfterInsert(MessageDetail entity, long rowId) {
        // The key is the entity's own text id, not the SQLite row id, so rowId is ignored and the
        // entity is left as it was.
        return entity.getMid();
    }

    @Override
    public String getKey(MessageDetail entity) {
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
