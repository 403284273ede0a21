/*
 * Maps Recent entities to an eight-column table with an auto-assigned integer key, two of whose
 * columns are declared NOT NULL because their entity values are primitives. bindValues writes
 * fields by position, readEntity reads them back from the same positions, and updateKeyAfterInsert
 * stores the new row id on the entity. rawQueryRecent lets callers run their own SELECT against
 * this table and turns each result row into an entity through readEntity.
 */
package com.talvotra.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talvotra.DaoSession;
import com.talvotra.model.Recent;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table "RECENT" (entity Recent), in the form greenDAO 1.3.7 generates.
 */
public class RecentDao extends AbstractDao<Recent, Long> {

    public static final String TABLENAME = "RECENT";

    /**
     * Properties of entity Recent. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Jid = new Property(1, String.class, "jid", false, "JID");
        public final static Property Mid = new Property(2, String.class, "mid", false, "MID");
        public final static Property MsgTime = new Property(3, String.class, "msgTime", false, "MSG_TIME");
        /**
         * A primitive int, so it is always bound and its column is declared NOT NULL.
         */
        public final static Property UnReadCount = new Property(4, int.class, "unReadCount", false, "UN_READ_COUNT");
        /**
         * The column IS_CHAT_PINNED belongs to the entity field isPinned, which is read with
         * getIsPinned and written with setIsPinned.
         */
        public final static Property IsChatPinned = new Property(5, Boolean.class, "isPinned", false, "IS_CHAT_PINNED");
        public final static Property PinnedTime = new Property(6, String.class, "pinnedTime", false, "PINNED_TIME");
        /**
         * A primitive boolean stored as 1 or 0 in a NOT NULL column.
         */
        public final static Property IsUnread = new Property(7, boolean.class, "isUnread", false, "IS_UNREAD");
    }

    private DaoSession daoSession;

    public RecentDao(DaoConfig config) {
        super(config);
    }

    public RecentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'RECENT' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'JID' TEXT ," + // 1: jid
                "'MID' TEXT ," + // 2: mid
                "'MSG_TIME' TEXT ," + // 3: msgTime
                "'UN_READ_COUNT' INTEGER NOT NULL ," + // 4: unReadCount
                "'IS_CHAT_PINNED' INTEGER ," + // 5: isPinned
                "'PINNED_TIME' TEXT ," + // 6: pinnedTime
                "'IS_UNREAD' INTEGER NOT NULL);"); // 7: isUnread
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'RECENT'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Recent entity) {
        // Clearing first makes each skipped null field SQL NULL instead of the previous entity's
        // value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String jid = entity.getJid();
        if (jid != null) {
            stmt.bindString(2, jid);
        }
        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(3, mid);
        }
        String msgTime = entity.getMsgTime();
        if (msgTime != null) {
            stmt.bindString(4, msgTime);
        }
        // Bound without a null check because the value is a primitive; a count of 0 is written as
        // 0, not NULL.
        stmt.bindLong(5, entity.getUnReadCount());
        Boolean isPinned = entity.getIsPinned();
        if (isPinned != null) {
            // true is stored as 1 and false as 0; a null pin state stays NULL.
            stmt.bindLong(6, isPinned ? 1L : 0L);
        }
        String pinnedTime = entity.getPinnedTime();
        if (pinnedTime != null) {
            stmt.bindString(7, pinnedTime);
        }
        // Always bound, so this column is never NULL after an insert or update through this DAO.
        stmt.bindLong(8, entity.isUnread() ? 1L : 0L);
    }

    @Override
    protected void attachEntity(Recent entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Recent readEntity(Cursor cursor, int offset) {
        Recent entity = new Recent();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Recent entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMsgTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Read without an isNull check because the column is declared NOT NULL.
        entity.setUnReadCount(cursor.getInt(offset + 4));
        // Any nonzero value reads as true: 2 gives true, 0 gives false, NULL gives null.
        entity.setIsPinned(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setPinnedTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUnread(cursor.getShort(offset + 7) != 0);
    }

    @Override
    protected Long updateKeyAfterInsert(Recent entity, long rowId) {
        // Example: an entity inserted with a null id gets rowId 3 from SQLite, and its id is set
        // to 3.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Recent entity) {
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

    /** Runs a complete SELECT over the recent table and returns its rows as entities. */
    public List<Recent> rawQueryRecent(String sql) {
        // The SQL must return this table's columns in Properties order starting at the first
        // result column, because each row is read by position from offset 0. No selection
        // arguments are bound, so any values must be written into the string itself. The cursor is
        // closed once all rows are loaded.
        return loadAllAndCloseCursor(db.rawQuery(sql, null));
    }
}
