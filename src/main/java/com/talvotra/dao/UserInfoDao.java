/*
 * Maps UserInfoMirrorFly objects to a four-column SQLite table whose text primary key is the jid,
 * using greenDAO's AbstractDao. Tables are made and removed through the static createTable and
 * dropTable. AbstractDao calls bindValues when writing, readKey and readEntity when reading, and
 * getKey or updateKeyAfterInsert to find an entity's identity. Vcard.getUserInfo loads rows from
 * this table by the vcard's jid, so both tables share the same jid values. Column positions must
 * match across Properties, the CREATE TABLE text, the bind slots and the cursor offsets.
 */
package com.talvotra.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talvotra.DaoSession;
import com.talvotra.model.UserInfoMirrorFly;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO" (entity UserInfoMirrorFly), in the form greenDAO 1.3.7 generates.
 */
public class UserInfoDao extends AbstractDao<UserInfoMirrorFly, String> {

    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfoMirrorFly. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Position 0 is the primary key. Positions 1 to 3 follow the CREATE TABLE order, so each
         * index is also the column's cursor offset.
         */
        public final static Property Jid = new Property(0, String.class, "jid", true, "JID");
        public final static Property Status = new Property(1, String.class, "status", false, "STATUS");
        public final static Property MobileNo = new Property(2, String.class, "mobileNo", false, "MOBILE_NO");
        public final static Property Email = new Property(3, String.class, "email", false, "EMAIL");
    }

    /**
     * Stays null if the one-argument constructor built this DAO.
     */
    private DaoSession daoSession;

    public UserInfoDao(DaoConfig config) {
        super(config);
    }

    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // JID is declared NOT NULL, so an insert whose jid is null leaves slot 1 unbound and
        // SQLite rejects the row.
        db.execSQL("CREATE TABLE " + constraint + "'USER_INFO' (" + //
                "'JID' TEXT PRIMARY KEY NOT NULL ," + // 0: jid
                "'STATUS' TEXT ," + // 1: status
                "'MOBILE_NO' TEXT ," + // 2: mobileNo
                "'EMAIL' TEXT);"); // 3: email
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_INFO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserInfoMirrorFly entity) {
        // Clearing resets slots left over from the previous entity bound to this reused statement,
        // so a null field below becomes SQL NULL instead of the old value.
        stmt.clearBindings();
        String jid = entity.getJid();
        if (jid != null) {
            stmt.bindString(1, jid);
        }
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(2, status);
        }
        String mobileNo = entity.getMobileNo();
        if (mobileNo != null) {
            stmt.bindString(3, mobileNo);
        }
        String email = entity.getEmail();
        if (email != null) {
            // Email is property 3 but bind slot 4, because SQLite bind indices start at 1 while
            // property and cursor indices start at 0.
            stmt.bindString(4, email);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The jid sits at the first column of this entity's block, starting at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public UserInfoMirrorFly readEntity(Cursor cursor, int offset) {
        UserInfoMirrorFly entity = new UserInfoMirrorFly();
        // Fills the new object through the three-argument readEntity, so column reading lives in
        // one place.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfoMirrorFly entity, int offset) {
        // Each column is checked with isNull first, so a NULL cell becomes a null field.
        entity.setJid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStatus(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMobileNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected String updateKeyAfterInsert(UserInfoMirrorFly entity, long rowId) {
        // The key is the jid already set on the entity, so the generated rowId is not written
        // back.
        return entity.getJid();
    }

    @Override
    public String getKey(UserInfoMirrorFly entity) {
        // Returns null for a null entity.
        if (entity != null) {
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
