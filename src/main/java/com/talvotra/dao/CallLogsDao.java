/*
 * Maps CallLogs objects to rows of the CALL_LOGS SQLite table and back for greenDAO's AbstractDao,
 * keyed by a Long id. Properties fixes each field's ordinal and column. createTable lays out the
 * columns in that order, bindValues fills statement slot ordinal + 1, and readEntity reads column
 * offset + ordinal, so all four must keep one column order. After an insert the new row id is
 * copied into the entity, and attachEntity gives entities this DAO's session.
 */
package com.talvotra.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talvotra.DaoSession;
import com.talvotra.model.CallLogs;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CALL_LOGS" (entity CallLogs), in the form greenDAO 1.3.7 generates.
 */
public class CallLogsDao extends AbstractDao<CallLogs, Long> {

    public static final String TABLENAME = "CALL_LOGS";

    /**
     * Properties of entity CallLogs. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal must equal the column's position in createTable, bindValues and readEntity.
         * Id is the only property flagged as primary key, and it maps to '_id'.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RoomId = new Property(1, String.class, "roomId", false, "ROOM_ID");
        public final static Property FromUser = new Property(2, String.class, "fromUser", false, "FROM_USER");
        public final static Property ToUser = new Property(3, String.class, "toUser", false, "TO_USER");
        public final static Property UserList = new Property(4, String.class, "userList", false, "USER_LIST");
        public final static Property InviteUserList = new Property(5, String.class, "inviteUserList", false, "INVITE_USER_LIST");
        public final static Property CallType = new Property(6, String.class, "callType", false, "CALL_TYPE");
        public final static Property CallMode = new Property(7, String.class, "callMode", false, "CALL_MODE");
        public final static Property CallerDevice = new Property(8, String.class, "callerDevice", false, "CALLER_DEVICE");
        public final static Property SessionStatus = new Property(9, String.class, "sessionStatus", false, "SESSION_STATUS");
        public final static Property StartTime = new Property(10, Long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(11, Long.class, "endTime", false, "END_TIME");
        public final static Property CallTime = new Property(12, Long.class, "callTime", false, "CALL_TIME");
        /**
         * This is a primitive int, unlike the nullable Long and String properties, to match the
         * NOT NULL CALL_STATE column.
         */
        public final static Property CallState = new Property(13, int.class, "callState", false, "CALL_STATE");
        /**
         * Stored as INTEGER because SQLite has no boolean type; bindValues and readEntity map it
         * to 1, 0 or NULL.
         */
        public final static Property IsSynced = new Property(14, Boolean.class, "isSynced", false, "IS_SYNCED");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity passes that null on.
     */
    private DaoSession daoSession;

    public CallLogsDao(DaoConfig config) {
        super(config);
    }

    public CallLogsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true this becomes CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite pick ids above any it has used for this table, so an id freed
        // by a delete is not handed out again. CALL_STATE is the only column that must be
        // non-null.
        db.execSQL("CREATE TABLE " + constraint + "'CALL_LOGS' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'ROOM_ID' TEXT ," + // 1: roomId
                "'FROM_USER' TEXT ," + // 2: fromUser
                "'TO_USER' TEXT ," + // 3: toUser
                "'USER_LIST' TEXT ," + // 4: userList
                "'INVITE_USER_LIST' TEXT ," + // 5: inviteUserList
                "'CALL_TYPE' TEXT ," + // 6: callType
                "'CALL_MODE' TEXT ," + // 7: callMode
                "'CALLER_DEVICE' TEXT ," + // 8: callerDevice
                "'SESSION_STATUS' TEXT ," + // 9: sessionStatus
                "'START_TIME' INTEGER ," + // 10: startTime
                "'END_TIME' INTEGER ," + // 11: endTime
                "'CALL_TIME' INTEGER ," + // 12: callTime
                "'CALL_STATE' INTEGER NOT NULL ," + // 13: callState
                "'IS_SYNCED' INTEGER);"); // 14: isSynced
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CALL_LOGS'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CallLogs entity) {
        // A compiled statement can run more than once, so old bindings are cleared first. Any
        // field skipped below because it is null then goes in as SQL NULL, not the previous
        // entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so SQLite assigns the row id itself. On a fresh table the
        // first insert gets 1, which updateKeyAfterInsert writes back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(2, roomId);
        }
        String fromUser = entity.getFromUser();
        if (fromUser != null) {
            stmt.bindString(3, fromUser);
        }
        String toUser = entity.getToUser();
        if (toUser != null) {
            stmt.bindString(4, toUser);
        }
        String userList = entity.getUserList();
        if (userList != null) {
            stmt.bindString(5, userList);
        }
        String inviteUserList = entity.getInviteUserList();
        if (inviteUserList != null) {
            stmt.bindString(6, inviteUserList);
        }
        String callType = entity.getCallType();
        if (callType != null) {
            stmt.bindString(7, callType);
        }
        String callMode = entity.getCallMode();
        if (callMode != null) {
            stmt.bindString(8, callMode);
        }
        String callerDevice = entity.getCallerDevice();
        if (callerDevice != null) {
            stmt.bindString(9, callerDevice);
        }
        String sessionStatus = entity.getSessionStatus();
        if (sessionStatus != null) {
            stmt.bindString(10, sessionStatus);
        }
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(11, startTime);
        }
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(12, endTime);
        }
        Long callTime = entity.getCallTime();
        if (callTime != null) {
            stmt.bindLong(13, callTime);
        }
        // callState is an int, so it is always bound; slot 14 is ordinal 13 plus one.
        stmt.bindLong(14, entity.getCallState());
        Boolean isSynced = entity.getIsSynced();
        if (isSynced != null) {
            // true is stored as 1 and false as 0. A null isSynced stays NULL, so all three states
            // survive the round trip.
            stmt.bindLong(15, isSynced ? 1L : 0L);
        }
    }

    @Override
    protected void attachEntity(CallLogs entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CallLogs readEntity(Cursor cursor, int offset) {
        CallLogs entity = new CallLogs();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CallLogs entity, int offset) {
        // The column index is offset plus the property ordinal. With offset 0, CALL_STATE is
        // column 13; with offset 5 (five columns of another table in front), it is column 18.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRoomId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFromUser(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToUser(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserList(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setInviteUserList(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCallType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCallMode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCallerDevice(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSessionStatus(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStartTime(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setEndTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setCallTime(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        // There is no isNull check here because the column is NOT NULL and the field is a
        // primitive int.
        entity.setCallState(cursor.getInt(offset + 13));
        // Any non-zero stored value reads as true, so 1 gives true, 0 gives false and NULL gives
        // null.
        entity.setSynced(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
    }

    @Override
    protected Long updateKeyAfterInsert(CallLogs entity, long rowId) {
        // Writes SQLite's row id back into the entity. Because _id is an INTEGER PRIMARY KEY, the
        // row id and _id are the same value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CallLogs entity) {
        // A null entity gives a null key instead of a NullPointerException.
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
