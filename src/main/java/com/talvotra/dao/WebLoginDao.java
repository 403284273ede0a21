/*
 * Maps WebLogin objects to a SQLite table whose key is an auto-incremented integer row id, using
 * greenDAO's AbstractDao. Unlike the text-keyed DAOs, this key can be left null on insert. SQLite
 * then assigns it, and updateKeyAfterInsert copies it back into the entity. bindValues and
 * readEntity move the token string and the loginTime number between objects and rows in column
 * order. Tables are created and dropped through the static methods.
 */
package com.talvotra.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talvotra.DaoSession;
import com.talvotra.model.WebLogin;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "WEB_LOGIN" (entity WebLogin), in the form greenDAO 1.3.7 generates.
 */
public class WebLoginDao extends AbstractDao<WebLogin, Long> {

    public static final String TABLENAME = "WEB_LOGIN";

    /**
     * Properties of entity WebLogin. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The property name is "id", but the column is named "_id". Queries must use the column
         * name _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Token = new Property(1, String.class, "token", false, "TOKEN");
        public final static Property LoginTime = new Property(2, Long.class, "loginTime", false, "LOGIN_TIME");
    }

    private DaoSession daoSession;

    public WebLoginDao(DaoConfig config) {
        super(config);
    }

    public WebLoginDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite pick a new row id that is never reused for this table
        // whenever the insert leaves _id NULL.
        db.execSQL("CREATE TABLE " + constraint + "'WEB_LOGIN' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'TOKEN' TEXT ," + // 1: token
                "'LOGIN_TIME' INTEGER);"); // 2: loginTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'WEB_LOGIN'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, WebLogin entity) {
        // Clearing matters most for slot 1. A new entity with a null id must reach SQLite as NULL
        // so that a fresh id is generated, not the previous entity's id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Long values are unboxed into bindLong. A null id skips the bind and relies on the
            // clear above.
            stmt.bindLong(1, id);
        }
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }
        Long loginTime = entity.getLoginTime();
        if (loginTime != null) {
            stmt.bindLong(3, loginTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Uses getLong because the key column is INTEGER. A NULL cell gives a null key, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WebLogin readEntity(Cursor cursor, int offset) {
        WebLogin entity = new WebLogin();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WebLogin entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // loginTime is an INTEGER column read as a Long, so NULL stays null instead of becoming 0.
        entity.setLoginTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(WebLogin entity, long rowId) {
        // Stores the SQLite-assigned rowId on the entity. Example: the first insert into an empty
        // table gets rowId 1, and getId then returns 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WebLogin entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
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
