/*
 * Maps OfflineReceipt entities to a six-column table with an auto-assigned integer key, storing
 * two nullable acknowledgement flags as integers. bindValues writes each field as statement
 * parameter ordinal + 1, readEntity reads it from cursor column offset + ordinal, and
 * updateKeyAfterInsert writes the row id SQLite assigns back onto the entity. attachEntity is not
 * overridden here, so entities are not handed the session.
 */
package com.talvotra.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talvotra.DaoSession;
import com.talvotra.model.OfflineReceipt;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "OFFLINE_RECEIPT" (entity OfflineReceipt), in the form greenDAO 1.3.7 generates.
 */
public class OfflineReceiptDao extends AbstractDao<OfflineReceipt, Long> {

    public static final String TABLENAME = "OFFLINE_RECEIPT";

    /**
     * Properties of entity OfflineReceipt. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Mid = new Property(2, String.class, "mid", false, "MID");
        /**
         * A Boolean kept in an INTEGER column; NULL, 0 and 1 stay three separate states.
         */
        public final static Property DoesReceivedReceiptAcknowledged = new Property(3, Boolean.class, "doesReceivedReceiptAcknowledged", false, "DOES_RECEIVED_RECEIPT_ACKNOWLEDGED");
        public final static Property DoesSeenReceiptAcknowledged = new Property(4, Boolean.class, "doesSeenReceiptAcknowledged", false, "DOES_SEEN_RECEIPT_ACKNOWLEDGED");
        public final static Property ToJid = new Property(5, String.class, "toJid", false, "TO_JID");
    }

    private DaoSession daoSession;

    public OfflineReceiptDao(DaoConfig config) {
        super(config);
    }

    public OfflineReceiptDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals, because bindValues and readEntity
        // address columns only by position.
        db.execSQL("CREATE TABLE " + constraint + "'OFFLINE_RECEIPT' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'TYPE' TEXT ," + // 1: type
                "'MID' TEXT ," + // 2: mid
                "'DOES_RECEIVED_RECEIPT_ACKNOWLEDGED' INTEGER ," + // 3: doesReceivedReceiptAcknowledged
                "'DOES_SEEN_RECEIPT_ACKNOWLEDGED' INTEGER ," + // 4: doesSeenReceiptAcknowledged
                "'TO_JID' TEXT);"); // 5: toJid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'OFFLINE_RECEIPT'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, OfflineReceipt entity) {
        // Clearing first makes each skipped null field SQL NULL instead of the previous entity's
        // value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the next key through AUTOINCREMENT.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(3, mid);
        }
        Boolean doesReceivedReceiptAcknowledged = entity.getDoesReceivedReceiptAcknowledged();
        if (doesReceivedReceiptAcknowledged != null) {
            // True is written as 1 and false as 0; a null flag binds nothing and stays NULL, so it
            // remains distinct from false.
            stmt.bindLong(4, doesReceivedReceiptAcknowledged ? 1L : 0L);
        }
        Boolean doesSeenReceiptAcknowledged = entity.getDoesSeenReceiptAcknowledged();
        if (doesSeenReceiptAcknowledged != null) {
            stmt.bindLong(5, doesSeenReceiptAcknowledged ? 1L : 0L);
        }
        String toJid = entity.getToJid();
        if (toJid != null) {
            stmt.bindString(6, toJid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OfflineReceipt readEntity(Cursor cursor, int offset) {
        OfflineReceipt entity = new OfflineReceipt();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OfflineReceipt entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Any nonzero stored value reads as true: 1 or 2 gives true, 0 gives false, and NULL gives
        // null.
        entity.setDoesReceivedReceiptAcknowledged(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setDoesSeenReceiptAcknowledged(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setToJid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected Long updateKeyAfterInsert(OfflineReceipt entity, long rowId) {
        // Example: inserting with a null id makes SQLite return rowId 5, and the entity's id
        // becomes 5 so later updates find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OfflineReceipt entity) {
        if (entity != null) {
            // A null entity yields a null key instead of throwing.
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
