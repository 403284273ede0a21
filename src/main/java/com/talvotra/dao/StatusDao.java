/*
 * Maps Status entities to a six-column table with an auto-assigned integer key and one nullable
 * flag. bindValues writes each field as statement parameter ordinal + 1, readEntity reads it from
 * cursor column offset + ordinal, and updateKeyAfterInsert writes the row id SQLite assigns back
 * onto the entity. attachEntity is not overridden here, so entities are not handed the session.
 */
package com.talvotra.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talvotra.DaoSession;
import com.talvotra.model.Status;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "STATUS" (entity Status), in the form greenDAO 1.3.7 generates.
 */
public class StatusDao extends AbstractDao<Status, Long> {

    public static final String TABLENAME = "STATUS";

    /**
     * Properties of entity Status. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Status = new Property(2, String.class, "status", false, "STATUS");
        public final static Property UserGroupJid = new Property(3, String.class, "userGroupJid", false, "USER_GROUP_JID");
        public final static Property StatusTime = new Property(4, String.class, "statusTime", false, "STATUS_TIME");
        public final static Property IsSelected = new Property(5, Boolean.class, "isSelected", false, "IS_SELECTED");
    }

    private DaoSession daoSession;

    public StatusDao(DaoConfig config) {
        super(config);
    }

    public StatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals, because bindValues and readEntity
        // address columns only by position.
        db.execSQL("CREATE TABLE " + constraint + "'STATUS' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'TYPE' TEXT ," + // 1: type
                "'STATUS' TEXT ," + // 2: status
                "'USER_GROUP_JID' TEXT ," + // 3: userGroupJid
                "'STATUS_TIME' TEXT ," + // 4: statusTime
                "'IS_SELECTED' INTEGER);"); // 5: isSelected
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'STATUS'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Status entity) {
        // Clearing first makes each skipped null field SQL NULL instead of the previous entity's
        // value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so SQLite assigns the next key through
            // AUTOINCREMENT.
            stmt.bindLong(1, id);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(3, status);
        }
        String userGroupJid = entity.getUserGroupJid();
        if (userGroupJid != null) {
            stmt.bindString(4, userGroupJid);
        }
        String statusTime = entity.getStatusTime();
        if (statusTime != null) {
            stmt.bindString(5, statusTime);
        }
        Boolean isSelected = entity.getIsSelected();
        if (isSelected != null) {
            // true is stored as 1 and false as 0; a null flag binds nothing and stays NULL.
            stmt.bindLong(6, isSelected ? 1L : 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Status readEntity(Cursor cursor, int offset) {
        Status entity = new Status();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Status entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserGroupJid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatusTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Any nonzero stored value reads as true: 1 or 2 gives true, 0 gives false, and NULL gives
        // null.
        entity.setIsSelected(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
    }

    @Override
    protected Long updateKeyAfterInsert(Status entity, long rowId) {
        // Example: inserting with a null id makes SQLite return rowId 8, and the entity's id
        // becomes 8 so later updates find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Status entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
