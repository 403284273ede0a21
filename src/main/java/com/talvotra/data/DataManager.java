/*
 * Holds one shared instance of each data manager and wipes local data through them in a fixed
 * order.
 */
package com.talvotra.data;

import com.talvotra.MisaRelApplication;

public class DataManager {
    private static DataManager instance;
    //constructor
 private DataManager() {
    }

    /**
     * Creates the instance on the first call and returns the same object afterwards; the managers
     * below are static, so code can use them without it.
     */
    public static DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    /**
     * Each manager is built once when the class loads and shared through these static fields,
     * which clearAll and clearUserData use.
     */
    public static final ChatDataCleaner messageManager = new ChatDataCleaner();
    public static final RosterRepository rosterManager = new RosterRepository();
    public static final RecentChatDatabaseManager contactManager = new RecentChatDatabaseManager();
    public static final MessageRepository blockManager = new MessageRepository();
    public static final MessageDetailDatabaseManager archiveManager = new MessageDetailDatabaseManager();
    public static final OfflineReceiptManager mediaManager = new OfflineReceiptManager();
    public static final MessageStatusManager profileManager = new MessageStatusManager();
    public static final StatusStore receiptManager = new StatusStore();
    public static final GroupUserManager groupUserManager = new GroupUserManager();
    public static final ContactStore settingsManager = new ContactStore();
    public static final CallLogManager callLogManager = new CallLogManager();

    /**
     * Deletes all the rooms and its data.
     */
    public void clearAll() {
        // Steps run in this order, with clearUserData in the middle and call logs near the end; an
        // exception in any step stops the steps after it.
        rosterManager.deleteAllRoster();
        clearUserData();
        receiptManager.clearStatuses();
        contactManager.clearAll();
        clearDatabase();
        callLogManager.clearAllCallLogs();
        messageManager.clearAll();
    }

    public void clearUserData() {
        blockManager.deleteAllMessages();
        archiveManager.deleteAllMessages();
        profileManager.clearAll();
        mediaManager.clearAll();
    }

    /**
     * Deletes every group member row in one statement, directly through the DAO and not through
     * groupUserManager.
     */
    private void clearDatabase() {
        MisaRelApplication.requireDaoSession().getGroupUserDao().deleteAll();
    }

}
