/*
 * Sets up a greenDAO schema at version 9000 over seventeen DAO classes. The master registers each
 * DAO so that every session it opens shares one config map. The static helpers create either all
 * tables or just the message table. The nested open helpers create everything on a fresh database
 * and alter selected tables when an older version is opened. Upgrade steps are picked only by the
 * old version number, and each step drops or migrates tables through the DAO and MigrationHelper
 * calls.
 */
package com.talvotra;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talvotra.dao.CallLogsDao;
import com.talvotra.dao.ContactMessageDao;
import com.talvotra.dao.CountryDao;
import com.talvotra.dao.GroupUserDao;
import com.talvotra.dao.LocationMessageDao;
import com.talvotra.dao.MediaDetailDao;
import com.talvotra.dao.MessageDao;
import com.talvotra.dao.MessageDetailDao;
import com.talvotra.dao.MsgStatusDao;
import com.talvotra.dao.OfflineReceiptDao;
import com.talvotra.dao.RecentDao;
import com.talvotra.dao.RosterDao;
import com.talvotra.dao.StatusDao;
import com.talvotra.dao.TempMessageDao;
import com.talvotra.dao.UserInfoDao;
import com.talvotra.dao.VcardDao;
import com.talvotra.dao.WebLoginDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * <p>Chat database helper class to create and upgrade the database tables of the application.</p>
 */
public class ChatDaoMaster extends AbstractDaoMaster {

    /**
     * Constructor for class in which schema version is mapped.
     *
     * @param db the db to which the table columns are said to be mapped.
     */
    public ChatDaoMaster(SQLiteDatabase db) {
        // The schema version given here and the one given to SQLiteOpenHelper in BaseOpenHelper
        // are both 9000, so raising one without the other leaves the DAO layer and the open helper
        // disagreeing about the version.
        super(db, 9000);
        // Each registration adds a config to daoConfigMap, which both newSession overloads hand to
        // DaoSession, so a DAO left out here is not part of any session.
        registerDaoClass(CountryDao.class);
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(VcardDao.class);
        registerDaoClass(RosterDao.class);
        registerDaoClass(GroupUserDao.class);
        registerDaoClass(StatusDao.class);
        registerDaoClass(MessageDao.class);
        registerDaoClass(MessageDetailDao.class);
        registerDaoClass(LocationMessageDao.class);
        registerDaoClass(ContactMessageDao.class);
        registerDaoClass(MediaDetailDao.class);
        registerDaoClass(MsgStatusDao.class);
        registerDaoClass(RecentDao.class);
        registerDaoClass(TempMessageDao.class);
        registerDaoClass(OfflineReceiptDao.class);
        registerDaoClass(WebLoginDao.class);
        registerDaoClass(CallLogsDao.class);
    }

    /**
     * Creates the same seventeen tables that the constructor registers. onCreate passes false, so
     * a table that already exists makes the CREATE statement fail instead of being skipped.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        CountryDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
        VcardDao.createTable(db, ifNotExists);
        RosterDao.createTable(db, ifNotExists);
        GroupUserDao.createTable(db, ifNotExists);
        StatusDao.createTable(db, ifNotExists);
        MessageDao.createTable(db, ifNotExists);
        MessageDetailDao.createTable(db, ifNotExists);
        LocationMessageDao.createTable(db, ifNotExists);
        ContactMessageDao.createTable(db, ifNotExists);
        MediaDetailDao.createTable(db, ifNotExists);
        MsgStatusDao.createTable(db, ifNotExists);
        RecentDao.createTable(db, ifNotExists);
        TempMessageDao.createTable(db, ifNotExists);
        OfflineReceiptDao.createTable(db, ifNotExists);
        WebLoginDao.createTable(db, ifNotExists);
        CallLogsDao.createTable(db, ifNotExists);
    }

    /**
     * Rebuilds only the message table, leaving every other table and its rows as they are; pair it
     * with dropMessageTable.
     */
    public static void createMessageTable(SQLiteDatabase db, boolean ifNotExists) {
        MessageDao.createTable(db, ifNotExists);
    }

    public static void dropMessageTable(SQLiteDatabase db, boolean ifExists) {
        MessageDao.dropTable(db, ifExists);
    }

    /**
     * Uses the Session identity scope, so entities loaded through one session are cached per
     * session; the other overload lets callers choose the scope.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Left abstract so that each subclass must supply onUpgrade. onCreate runs only for a
     * brand-new database, which has no tables, hence the false flag.
     */
    public abstract static class BaseOpenHelper extends SQLiteOpenHelper {

        public BaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, 9000);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(db, false);
        }
    }

    public static class UpgradeHelper extends BaseOpenHelper {


        public UpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            String upgradeMessage = "Upgrading schema from version " +
                    oldVersion + " to " + newVersion + " by altering required tables";
            // Each branch lists every old version it applies to, so the steps chain and a 3000
            // database also gets those for 4000 to 7000. Versions not listed get no changes.
            if (oldVersion == 3000) {
                // Only 3000 databases get the message-table migration. The call logs are dropped
                // and recreated, which discards their rows.
                MigrationHelper.getInstance().upgradeMessageTable(db, MessageDao.class);
                CallLogsDao.dropTable(db, true);
                CallLogsDao.createTable(db, true);
            }
            if (oldVersion == 3000 || oldVersion == 4000) {
                MigrationHelper.getInstance().upgradeRosterTable(db, RosterDao.class);
            }

            if (oldVersion == 3000 || oldVersion == 4000 || oldVersion == 5000) {
                MigrationHelper.getInstance().upgradeRecentTable(db, RecentDao.class);
            }

            if (oldVersion == 3000 || oldVersion == 4000 || oldVersion == 5000
                    || oldVersion == 6000 || oldVersion == 7000) {
                MigrationHelper.getInstance().upgradeRecentTable(db, RecentDao.class);
                // Each table is dropped before it is created with ifNotExists true, so the new
                // definition replaces the old one and the call-log and four detail tables lose
                // their rows.
                CallLogsDao.dropTable(db, true);
                CallLogsDao.createTable(db, true);

                MessageDetailDao.dropTable(db, true);
                LocationMessageDao.dropTable(db, true);
                ContactMessageDao.dropTable(db, true);
                MediaDetailDao.dropTable(db, true);

                MessageDetailDao.createTable(db, true);
                LocationMessageDao.createTable(db, true);
                ContactMessageDao.createTable(db, true);
                MediaDetailDao.createTable(db, true);

            }
            // An 8000 database needs only the call-log table rebuilt; every other table keeps its
            // data.
            if (oldVersion == 8000) {
                CallLogsDao.dropTable(db, true);
                CallLogsDao.createTable(db, true);
            }
        }
    }
}
