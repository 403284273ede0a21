/*
 * Maps LocationMessage objects to rows of LOCATION_MESSAGE, keyed by the text column MID rather
 * than by a row id, with latitude and longitude stored as nullable REAL columns. AbstractDao
 * writes rows through bindValues, loads them with readEntity and readKey, and asks
 * updateKeyAfterInsert for the key after an insert. The columns appear in the same order in the
 * Property ordinals, the bind indexes (ordinal plus one) and the cursor columns (offset plus
 * ordinal).
 */
package com.talvotra.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talvotra.DaoSession;
import com.talvotra.model.LocationMessage;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LOCATION_MESSAGE" (entity LocationMessage), in the form greenDAO 1.3.7 generates.
 */
public class LocationMessageDao extends AbstractDao<LocationMessage, String> {

    public static final String TABLENAME = "LOCATION_MESSAGE";

    /**
     * Properties of entity LocationMessage. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Mid = new Property(0, String.class, "mid", true, "MID");
        public final static Property Latitude = new Property(1, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(2, Double.class, "longitude", false, "LONGITUDE");
    }

    private DaoSession daoSession;

    public LocationMessageDao(DaoConfig config) {
        super(config);
    }

    public LocationMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // MID is TEXT PRIMARY KEY NOT NULL, so inserting an entity whose mid is null fails instead
        // of getting a generated key.
        db.execSQL("CREATE TABLE " + constraint + "'LOCATION_MESSAGE' (" + //
                "'MID' TEXT PRIMARY KEY NOT NULL ," + // 0: mid
                "'LATITUDE' REAL ," + // 1: latitude
                "'LONGITUDE' REAL);"); // 2: longitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LOCATION_MESSAGE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LocationMessage entity) {
        // Clearing first stores NULL for a null latitude or longitude, instead of a value left
        // from the previous entity.
        stmt.clearBindings();
        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(1, mid);
        }
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(2, latitude);
        }
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(3, longitude);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public LocationMessage readEntity(Cursor cursor, int offset) {
        LocationMessage entity = new LocationMessage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocationMessage entity, int offset) {
        entity.setMid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // A NULL LATITUDE or LONGITUDE reads back as null rather than 0.0, so a missing coordinate
        // stays distinct from a real zero.
        entity.setLatitude(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setLongitude(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
    }

    /**
     * The key is the mid the caller supplied, so the SQLite row id is ignored and the entity is
     * left unchanged.
     */
    @Override
    protected String updateKeyAfterInsert(LocationMessage entity, long rowId) {
        return entity.getMid();
    }

    @Override
    public String getKey(LocationMessage entity) {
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
