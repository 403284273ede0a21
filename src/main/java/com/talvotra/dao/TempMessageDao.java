/*
 * Maps TempMessage objects to rows of a three-column SQLite table keyed by the text message id, on
 * top of greenDAO's AbstractDao. The static createTable and dropTable methods build and remove the
 * table. AbstractDao then calls bindValues to fill insert and update statements, and readKey or
 * readEntity to turn cursor rows back into objects. Properties, createTable, bindValues and
 * readEntity share one column order. Adding or moving a column therefore means changing all four
 * in step.
 */
package com.talvotra.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talvotra.DaoSession;
import com.talvotra.model.TempMessage;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TEMP_MESSAGE" (entity TempMessage), in the form greenDAO 1.3.7 generates.
 */
public class TempMessageDao extends AbstractDao<TempMessage, String> {

    public static final String TABLENAME = "TEMP_MESSAGE";

    /**
     * Properties of entity TempMessage. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 is both the CREATE TABLE column position and the cursor offset used by readKey.
         * The true flag marks this as the primary key property.
         */
        public final static Property Mid = new Property(0, String.class, "mid", true, "MID");
        public final static Property ChatUser = new Property(1, String.class, "chatUser", false, "CHAT_USER");
        public final static Property Message = new Property(2, String.class, "message", false, "MESSAGE");
    }

    /**
     * Null when the one-argument constructor is used, because only the two-argument constructor
     * assigns it.
     */
    private DaoSession daoSession;

    public TempMessageDao(DaoConfig config) {
        super(config);
    }

    public TempMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, calling createTable on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'TEMP_MESSAGE' (" + //
                "'MID' TEXT PRIMARY KEY NOT NULL ," + // 0: mid
                "'CHAT_USER' TEXT ," + // 1: chatUser
                "'MESSAGE' TEXT);"); // 2: message
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TEMP_MESSAGE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, TempMessage entity) {
        // The statement is reused across entities. Clearing first makes every null field below
        // stay unbound, so it is written as SQL NULL. Without the clear, the previous entity's
        // value would remain in that slot.
        stmt.clearBindings();
        String mid = entity.getMid();
        if (mid != null) {
            // Bind positions are 1-based, so property 0 goes to slot 1, property 1 to slot 2, and
            // property 2 to slot 3.
            stmt.bindString(1, mid);
        }
        String chatUser = entity.getChatUser();
        if (chatUser != null) {
            stmt.bindString(2, chatUser);
        }
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(3, message);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which lets joined queries
        // place them after other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public TempMessage readEntity(Cursor cursor, int offset) {
        TempMessage entity = new TempMessage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TempMessage entity, int offset) {
        entity.setMid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChatUser(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMessage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected String updateKeyAfterInsert(TempMessage entity, long rowId) {
        // The key is the caller-supplied mid, so the SQLite rowId from the insert is ignored and
        // the entity is left unchanged.
        return entity.getMid();
    }

    @Override
    public String getKey(TempMessage entity) {
        // A null entity yields a null key instead of throwing.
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
