/*
 * Maps ContactMessage objects to rows of the CONTACT_MESSAGE table for greenDAO's AbstractDao,
 * keyed by the String mid. The phoneNumber and activeStatus fields go through one shared
 * DelimitedStringList: bindValues flattens them with toDelimitedString into single TEXT columns,
 * and readEntity rebuilds them with fromDelimitedString. The column order in Properties,
 * createTable, bindValues and readEntity must match.
 */
package com.talvotra.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talvotra.DelimitedStringList;
import com.talvotra.DaoSession;
import com.talvotra.model.ContactMessage;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CONTACT_MESSAGE" (entity ContactMessage), in the form greenDAO 1.3.7 generates.
 */
public class ContactMessageDao extends AbstractDao<ContactMessage, String> {

    public static final String TABLENAME = "CONTACT_MESSAGE";

    /**
     * Properties of entity ContactMessage. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Mid = new Property(0, String.class, "mid", true, "MID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Declared as String because that is the column's type; the entity's value passes through
         * LIST_CONVERTER on the way in and on the way out.
         */
        public final static Property PhoneNumber = new Property(2, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property ActiveStatus = new Property(3, String.class, "activeStatus", false, "ACTIVE_STATUS");
    }

    /**
     * Static, so every instance of this DAO uses one converter for both converted columns.
     */
    private static final DelimitedStringList LIST_CONVERTER = new DelimitedStringList();

    private DaoSession daoSession;

    public ContactMessageDao(DaoConfig config) {
        super(config);
    }

    public ContactMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'CONTACT_MESSAGE' (" + //
                "'MID' TEXT PRIMARY KEY NOT NULL ," + // 0: mid
                "'NAME' TEXT ," + // 1: name
                "'PHONE_NUMBER' TEXT ," + // 2: phoneNumber
                "'ACTIVE_STATUS' TEXT);"); // 3: activeStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CONTACT_MESSAGE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ContactMessage entity) {
        stmt.clearBindings();
        String mid = entity.getMid();
        // MID has no AUTOINCREMENT, so the caller must set it. A null mid leaves slot 1 NULL,
        // which the NOT NULL constraint rejects, and a repeated mid breaks the primary key unless
        // the insert replaces the row.
        if (mid != null) {
            stmt.bindString(1, mid);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String phoneNumber = LIST_CONVERTER.toDelimitedString(entity.getPhoneNumber());
        // If the converter returns null, the column stays NULL, since clearBindings has already
        // removed the previous value.
        if (phoneNumber != null) {
            stmt.bindString(3, phoneNumber);
        }
        String activeStatus = LIST_CONVERTER.toDelimitedString(entity.getActiveStatus());
        if (activeStatus != null) {
            stmt.bindString(4, activeStatus);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ContactMessage readEntity(Cursor cursor, int offset) {
        ContactMessage entity = new ContactMessage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ContactMessage entity, int offset) {
        entity.setMid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // The converter runs only on non-NULL columns, so a NULL column gives a null field without
        // calling it.
        entity.setPhoneNumber(cursor.isNull(offset + 2) ? null : LIST_CONVERTER.fromDelimitedString(cursor.getString(offset + 2)));
        entity.setActiveStatus(cursor.isNull(offset + 3) ? null : LIST_CONVERTER.fromDelimitedString(cursor.getString(offset + 3)));
    }

    @Override
    protected String updateKeyAfterInsert(ContactMessage entity, long rowId) {
        // The key is the mid the caller set, so SQLite's row id is ignored and the entity is left
        // unchanged.
        return entity.getMid();
    }

    @Override
    public String getKey(ContactMessage entity) {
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
