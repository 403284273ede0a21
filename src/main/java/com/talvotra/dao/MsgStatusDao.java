/*
 * Maps MsgStatus entities to an eight-column table with an auto-assigned integer key, and adds a
 * cached query that lists the rows whose MID column equals a given message id. bindValues writes
 * fields by position, readKey and readEntity read them back from the same positions, and
 * updateKeyAfterInsert copies the new row id onto the entity. The list query is built once under a
 * lock and then copied per thread before its parameter is set, so concurrent callers do not
 * overwrite each other's parameter.
 */
package com.talvotra.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talvotra.DaoSession;
import com.talvotra.model.MsgStatus;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "MSG_STATUS" (entity MsgStatus), in the form greenDAO 1.3.7 generates.
 */
public class MsgStatusDao extends AbstractDao<MsgStatus, Long> {

    public static final String TABLENAME = "MSG_STATUS";

    /**
     * Properties of entity MsgStatus. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The _id column is declared INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted with a
         * null id is given its key by SQLite.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Jid = new Property(1, String.class, "jid", false, "JID");
        public final static Property Mid = new Property(2, String.class, "mid", false, "MID");
        public final static Property BroadcastMsgId = new Property(3, String.class, "broadcastMsgId", false, "BROADCAST_MSG_ID");
        public final static Property ChatType = new Property(4, String.class, "chatType", false, "CHAT_TYPE");
        public final static Property AckTime = new Property(5, String.class, "ackTime", false, "ACK_TIME");
        public final static Property ReceivedTime = new Property(6, String.class, "receivedTime", false, "RECEIVED_TIME");
        public final static Property SeenTime = new Property(7, String.class, "seenTime", false, "SEEN_TIME");
    }

    private DaoSession daoSession;

    /**
     * Built by the first call to _queryMessage_MsgStatusList and reused afterwards; it is shared
     * by all threads, so parameters are never set on it directly.
     */
    private Query<MsgStatus> message_MsgStatusListQuery;

    public MsgStatusDao(DaoConfig config) {
        super(config);
    }

    public MsgStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are declared in Properties ordinal order; bindValues uses ordinal + 1 and
        // readEntity uses offset + ordinal, so adding a column in the middle means shifting all
        // three.
        db.execSQL("CREATE TABLE " + constraint + "'MSG_STATUS' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'JID' TEXT ," + // 1: jid
                "'MID' TEXT ," + // 2: mid
                "'BROADCAST_MSG_ID' TEXT ," + // 3: broadcastMsgId
                "'CHAT_TYPE' TEXT ," + // 4: chatType
                "'ACK_TIME' TEXT ," + // 5: ackTime
                "'RECEIVED_TIME' TEXT ," + // 6: receivedTime
                "'SEEN_TIME' TEXT);"); // 7: seenTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MSG_STATUS'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MsgStatus entity) {
        // Clearing first is what turns a skipped null field into SQL NULL instead of the value
        // bound for the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite picks the key; a non-null id is stored as
        // given.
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
        String broadcastMsgId = entity.getBroadcastMsgId();
        if (broadcastMsgId != null) {
            stmt.bindString(4, broadcastMsgId);
        }
        String chatType = entity.getChatType();
        if (chatType != null) {
            stmt.bindString(5, chatType);
        }
        String ackTime = entity.getAckTime();
        if (ackTime != null) {
            stmt.bindString(6, ackTime);
        }
        String receivedTime = entity.getReceivedTime();
        if (receivedTime != null) {
            stmt.bindString(7, receivedTime);
        }
        String seenTime = entity.getSeenTime();
        if (seenTime != null) {
            stmt.bindString(8, seenTime);
        }
    }

    @Override
    protected void attachEntity(MsgStatus entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MsgStatus readEntity(Cursor cursor, int offset) {
        MsgStatus entity = new MsgStatus();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MsgStatus entity, int offset) {
        // Each column is checked for NULL first, so a NULL column becomes a null field rather than
        // 0 or an empty string.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBroadcastMsgId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChatType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAckTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReceivedTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSeenTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected Long updateKeyAfterInsert(MsgStatus entity, long rowId) {
        // Example: inserting an entity whose id is null makes SQLite return rowId 12, and the
        // entity's id becomes 12, so later updates and deletes find that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MsgStatus entity) {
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

    /** Internal query to resolve the "message_MsgStatusList" to-many relationship of its owner. */
    public List<MsgStatus> _queryMessage_MsgStatusList(String mid) {
        // Locking on the DAO means only one thread builds the shared query; later calls find it
        // already set and skip the build.
        synchronized (this) {
            if (message_MsgStatusListQuery == null) {
                QueryBuilder<MsgStatus> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0, which is replaced by mid on every
                // call.
                queryBuilder.where(Properties.Mid.eq(null));
                message_MsgStatusListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for the calling thread, so the setParameter
        // below only changes that thread's copy.
        Query<MsgStatus> query = message_MsgStatusListQuery.forCurrentThread();
        query.setParameter(0, mid);
        // Runs the query and returns every row whose MID matches as an entity.
        return query.list();
    }
}
