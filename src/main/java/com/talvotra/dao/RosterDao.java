/*
 * Maps Roster entities to a nine-column table whose primary key is the text JID column, which sits
 * fifth rather than first. The Properties ordinals, the CREATE TABLE column order, bind positions
 * and cursor offsets all follow that order, so readKey reads offset + 4 and bindValues binds the
 * jid as parameter 5. Flags are kept as nullable integers. The key comes from the entity itself,
 * so an insert never changes the entity.
 */
package com.talvotra.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talvotra.DaoSession;
import com.talvotra.model.Roster;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ROSTER" (entity Roster), in the form greenDAO 1.3.7 generates.
 */
public class RosterDao extends AbstractDao<Roster, String> {

    public static final String TABLENAME = "ROSTER";

    /**
     * Properties of entity Roster. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property RosterType = new Property(0, String.class, "rosterType", false, "ROSTER_TYPE");
        public final static Property CustomTone = new Property(1, String.class, "customTone", false, "CUSTOM_TONE");
        public final static Property IsMute = new Property(2, Boolean.class, "isMute", false, "IS_MUTE");
        public final static Property IsActiveType = new Property(3, String.class, "isActiveType", false, "IS_ACTIVE_TYPE");
        /**
         * The only key column, at ordinal 4; readKey and each key lookup rely on this position.
         */
        public final static Property Jid = new Property(4, String.class, "jid", true, "JID");
        public final static Property Subscription = new Property(5, String.class, "subscription", false, "SUBSCRIPTION");
        public final static Property IsBlock = new Property(6, Boolean.class, "isBlock", false, "IS_BLOCK");
        public final static Property IsBlockedMe = new Property(7, Boolean.class, "isBlockedMe", false, "IS_BLOCKED_ME");
        public final static Property ColourCode = new Property(8, Integer.class, "colourCode", false, "COLOUR_CODE");
    }

    private DaoSession daoSession;

    public RosterDao(DaoConfig config) {
        super(config);
    }

    public RosterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals, because binding and reading work
        // only by position.
        db.execSQL("CREATE TABLE " + constraint + "'ROSTER' (" + //
                "'ROSTER_TYPE' TEXT ," + // 0: rosterType
                "'CUSTOM_TONE' TEXT ," + // 1: customTone
                "'IS_MUTE' INTEGER ," + // 2: isMute
                "'IS_ACTIVE_TYPE' TEXT ," + // 3: isActiveType
                "'JID' TEXT PRIMARY KEY NOT NULL ," + // 4: jid
                "'SUBSCRIPTION' TEXT ," + // 5: subscription
                "'IS_BLOCK' INTEGER ," + // 6: isBlock
                "'IS_BLOCKED_ME' INTEGER ," + // 7: isBlockedMe
                "'COLOUR_CODE' INTEGER);"); // 8: colourCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ROSTER'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Roster entity) {
        // Clearing first makes each skipped null field SQL NULL instead of the previous entity's
        // value.
        stmt.clearBindings();
        String rosterType = entity.getRosterType();
        if (rosterType != null) {
            stmt.bindString(1, rosterType);
        }
        String customTone = entity.getCustomTone();
        if (customTone != null) {
            stmt.bindString(2, customTone);
        }
        Boolean isMute = entity.getIsMute();
        if (isMute != null) {
            // true is stored as 1 and false as 0; a null flag stays NULL.
            stmt.bindLong(3, isMute ? 1L : 0L);
        }
        String isActiveType = entity.getIsActiveType();
        if (isActiveType != null) {
            stmt.bindString(4, isActiveType);
        }
        String jid = entity.getJid();
        // A null jid leaves the key parameter NULL, which the NOT NULL primary key rejects on
        // insert.
        if (jid != null) {
            stmt.bindString(5, jid);
        }
        String subscription = entity.getSubscription();
        if (subscription != null) {
            stmt.bindString(6, subscription);
        }
        Boolean isBlock = entity.getIsBlock();
        if (isBlock != null) {
            stmt.bindLong(7, isBlock ? 1L : 0L);
        }
        // The getter here is getBlockedMe, while readEntity uses setIsBlockedMe; both refer to the
        // IS_BLOCKED_ME column at parameter 8.
        Boolean isBlockedMe = entity.getBlockedMe();
        if (isBlockedMe != null) {
            stmt.bindLong(8, isBlockedMe ? 1L : 0L);
        }
        Integer colourCode = entity.getColourCode();
        if (colourCode != null) {
            // The Integer is widened to long for binding; a null colour code leaves the column
            // NULL.
            stmt.bindLong(9, colourCode);
        }
    }

    @Override
    protected void attachEntity(Roster entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is at offset + 4, not offset + 0, because JID is the fifth column of this table.
        return cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
    }

    @Override
    public Roster readEntity(Cursor cursor, int offset) {
        Roster entity = new Roster();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Roster entity, int offset) {
        entity.setRosterType(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCustomTone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Any nonzero value reads as true: 2 gives true, 0 gives false, NULL gives null.
        entity.setIsMute(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setIsActiveType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSubscription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsBlock(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setIsBlockedMe(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        // Read as an int, so only values that fit in 32 bits come back unchanged.
        entity.setColourCode(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
    }

    @Override
    protected String updateKeyAfterInsert(Roster entity, long rowId) {
        // The key is the entity's own jid, so the SQLite rowId is ignored and the entity is not
        // modified.
        return entity.getJid();
    }

    @Override
    public String getKey(Roster entity) {
        if (entity != null) {
            // A null entity yields a null key instead of throwing.
            return entity.getJid();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
