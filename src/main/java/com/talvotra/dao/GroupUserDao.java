/*
 * Maps GroupUser objects to rows of GROUP_USER and answers a lookup that returns every GroupUser
 * whose JID equals a given value. AbstractDao drives the row mapping through bindValues,
 * readEntity and updateKeyAfterInsert, and it calls attachEntity so each managed entity receives
 * the session held here. The lookup query is built once and kept in a field that all threads
 * share. Each thread takes its own copy of it before setting the parameter.
 */
package com.talvotra.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talvotra.DaoSession;
import com.talvotra.model.GroupUser;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "GROUP_USER" (entity GroupUser), in the form greenDAO 1.3.7 generates.
 */
public class GroupUserDao extends AbstractDao<GroupUser, Long> {

    public static final String TABLENAME = "GROUP_USER";

    /**
     * Properties of entity GroupUser. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 fix the column order shared by createTable, the bind indexes (ordinal
         * plus one) and the cursor columns (offset plus ordinal).
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Jid = new Property(1, String.class, "jid", false, "JID");
        public final static Property UserJid = new Property(2, String.class, "userJid", false, "USER_JID");
        public final static Property ItemId = new Property(3, String.class, "itemId", false, "ITEM_ID");
        public final static Property IsAdmin = new Property(4, Boolean.class, "isAdmin", false, "IS_ADMIN");
    }

    private DaoSession daoSession;

    /**
     * Built lazily by _queryRoster_GroupUserList and reused on every later call; it is checked and
     * set under this object's monitor.
     */
    private Query<GroupUser> roster_GroupUserListQuery;

    public GroupUserDao(DaoConfig config) {
        super(config);
    }

    public GroupUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'GROUP_USER' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'JID' TEXT ," + // 1: jid
                "'USER_JID' TEXT ," + // 2: userJid
                "'ITEM_ID' TEXT ," + // 3: itemId
                "'IS_ADMIN' INTEGER);"); // 4: isAdmin
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GROUP_USER'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GroupUser entity) {
        // Clearing first stores NULL for every nullable field skipped below, instead of a value
        // left from the last entity bound to this statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String jid = entity.getJid();
        if (jid != null) {
            stmt.bindString(2, jid);
        }
        String userJid = entity.getUserJid();
        if (userJid != null) {
            stmt.bindString(3, userJid);
        }
        String itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindString(4, itemId);
        }
        Boolean isAdmin = entity.getIsAdmin();
        if (isAdmin != null) {
            // IS_ADMIN holds 1 for true, 0 for false and NULL when isAdmin is null, so the three
            // states stay apart.
            stmt.bindLong(5, isAdmin ? 1L : 0L);
        }
    }

    @Override
    protected void attachEntity(GroupUser entity) {
        // Hands on the session stored by the two-argument constructor; with the one-argument
        // constructor it is null.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GroupUser readEntity(Cursor cursor, int offset) {
        GroupUser entity = new GroupUser();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupUser entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserJid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setItemId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Any non-zero IS_ADMIN reads back as true, so a stored 1 gives true, 0 gives false and
        // NULL gives null.
        entity.setIsAdmin(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
    }

    @Override
    protected Long updateKeyAfterInsert(GroupUser entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupUser entity) {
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

    /** Internal query to resolve the "roster_GroupUserList" to-many relationship of its owner. */
    public List<GroupUser> _queryRoster_GroupUserList(String jid) {
        synchronized (this) {
            // The null check sits inside synchronized so that two threads calling at once build
            // the query only once.
            if (roster_GroupUserListQuery == null) {
                QueryBuilder<GroupUser> queryBuilder = queryBuilder();
                // The null is only a placeholder for parameter 0, which is replaced by jid on each
                // call below.
                queryBuilder.where(Properties.Jid.eq(null));
                roster_GroupUserListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the shared query, so setting the
        // parameter here cannot change a query that another thread is running.
        Query<GroupUser> query = roster_GroupUserListQuery.forCurrentThread();
        query.setParameter(0, jid);
        return query.list();
    }
}
