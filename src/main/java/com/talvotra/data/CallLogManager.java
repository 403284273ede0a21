/*
 * Reads and writes call log rows through the application's greenDAO session, using the room id to
 * find rows for lookups, updates and deletes. The insert methods set a fixed call state: 0 for a
 * pending call, 1 for an incoming one and 2 for a missed one, while insertCallLog takes the state
 * from its caller. The missed-call badge is worked out rather than stored: it is the number of
 * state-2 rows minus a count kept in shared preferences under "missed_call_count".
 * clearMissedCalls overwrites that count with the current total, and getMissedCallCount and
 * sendMissedCallCount subtract it. The update methods change a row that an insert created earlier,
 * and only log when no row has the given room id.
 */
package com.talvotra.data;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.talvotra.MisaRelApplication;
import com.talvotra.dao.CallLogsDao;
import com.talvotra.model.CallLogs;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.SharedPreferenceManager;

import de.greenrobot.dao.async.AsyncSession;
import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CallLogManager{
 private static final String TAG = "e";
    /**
     * Counts the state-2 rows on the calling thread and subtracts the count saved by the last
     * clearMissedCalls; for example, 7 missed rows with 5 saved gives 2.
     */
    public static int getMissedCallCount() {
        QueryBuilder<CallLogs> builder = MisaRelApplication.requireDaoSession().getCallLogsDao().queryBuilder();
        builder.where(CallLogsDao.Properties.CallState.eq(2));
        int missedCallcount = SharedPreferenceManager.instance.getIntFromPreference("missed_call_count");
        return (int) builder.count() - missedCallcount;
    }

    /**
     * Removes every call log row; DataManager.clearAll calls this when it wipes local data.
     */
    public void clearAllCallLogs(){
        MisaRelApplication.requireDaoSession().getCallLogsDao().deleteAll();
    }

    /**
     * Delete the call log from the DB.
     *
     * @param callUserIds room ids of the call logs to be deleted
     */
    public void deleteCallLogsByRoomIds(List<String> callUserIds) {
        // Each room id runs its own delete statement, so an empty list deletes nothing.
        for (String callId : callUserIds) {
            QueryBuilder<CallLogs> builder = MisaRelApplication.requireDaoSession().getCallLogsDao().queryBuilder();
            builder.where(CallLogsDao.Properties.RoomId.eq(callId));
            DeleteQuery<CallLogs> deleteQuery = builder.buildDelete();
            if (deleteQuery != null) {
                // This delete bypasses the session's entity cache, so entities already loaded for
                // these rows would stay cached.
                deleteQuery.executeDeleteWithoutDetachingEntities();
                // Clearing the session drops those cached entities, so later reads go to the
                // database instead of returning deleted rows.
                MisaRelApplication.requireDaoSession().clear();
            }
        }
    }

    public List<CallLogs> getCallLogs() {
        QueryBuilder<CallLogs> builder = MisaRelApplication.requireDaoSession().getCallLogsDao().queryBuilder();
        // Returns every row, newest CallTime first, with no limit.
        builder.orderDesc(CallLogsDao.Properties.CallTime);
        return builder.list();
    }

    public String getCallTime(String callId) {
        QueryBuilder<CallLogs> builder = MisaRelApplication.requireDaoSession().queryBuilder(CallLogs.class);
        builder.where(CallLogsDao.Properties.RoomId.eq(callId));
        // unique() returns null when no row has this room id, and throws if more than one does.
        CallLogs callItem = builder.unique();
        // With no matching row, the result is the current time in milliseconds multiplied by 1000,
        // as a string.
        return callItem != null ? callItem.getCallTime().toString() : String.valueOf(System.currentTimeMillis() * 1000);
    }


    /**
     * Does the same subtraction as getMissedCallCount, but runs the query on a greenDAO async
     * session and sends the result to receiver with result code 1 and the count in the Bundle
     * under "missed_call_count".
     */
    public void sendMissedCallCount(final ResultReceiver receiver) {
        QueryBuilder<CallLogs> builder = MisaRelApplication.requireDaoSession().getCallLogsDao().queryBuilder();
        builder.where(CallLogsDao.Properties.CallState.eq(2));

        AsyncSession asyncSession = MisaRelApplication.requireDaoSession().startAsyncSession();
        // The listener is set before queryList starts the operation, so it is in place when the
        // operation completes; it runs on the async session's worker thread, not on the caller's.
        asyncSession.setListener(operation -> {
            int missedCallCount = ((List<CallLogs>) operation.getResult()).size() - SharedPreferenceManager.instance.getIntFromPreference("missed_call_count");
            Bundle b = new Bundle();
            b.putInt("missed_call_count", missedCallCount);
            receiver.send(1, b);
        });

        asyncSession.queryList(builder.build());

    }

    /**
     * Splits the comma-separated UserList of the row for this room id into a list and removes the
     * logged-in user's jid from it.
     */
    public ArrayList<String> getCallUserList(String callId) {
        QueryBuilder<CallLogs> builder = MisaRelApplication.requireDaoSession().queryBuilder(CallLogs.class);
        builder.where(CallLogsDao.Properties.RoomId.eq(callId));
        CallLogs callItem = builder.unique();
        String callUserIds = callItem.getUserList();
        // A limit of -1 keeps empty trailing entries, so "a,b," gives [a, b, ""]; the result is
        // copied into an ArrayList because the list from Arrays.asList cannot shrink.
        ArrayList<String> callUserIdList = new ArrayList<>(Arrays.asList(callUserIds.split(",", -1)));
        if (callUserIdList.contains(SharedPreferenceManager.instance.getUserJidFromPreference())) {
            // remove(Object) drops only the first occurrence of the jid.
            callUserIdList.remove(SharedPreferenceManager.instance.getUserJidFromPreference());
        }
        return callUserIdList;
    }

    /**
     * Stores a call with every field supplied by the caller, and isRead goes into the synced flag.
     * It uses plain insert, not insertOrReplace like the other inserts, and returns the row id of
     * the new row.
     */
    public long insertCallLog(String callId, String callFrom, String callTo, String userList, String inviteUserList, String callType, String callMode, String callDevice, long startTime, long endTime, long callTime, int callStatus, boolean isRead) {
        CallLogs saveCallData = new CallLogs();
        saveCallData.setRoomId(callId);
        saveCallData.setFromUser(callFrom);
        saveCallData.setToUser(callTo);
        saveCallData.setUserList(userList);
        saveCallData.setInviteUserList(inviteUserList);
        saveCallData.setCallType(callType);
        saveCallData.setCallMode(callMode);
        saveCallData.setCallerDevice(callDevice);
        saveCallData.setStartTime(startTime);
        saveCallData.setEndTime(endTime);
        saveCallData.setCallTime(callTime);
        saveCallData.setCallState(callStatus);
        saveCallData.setSynced(isRead);
        return MisaRelApplication.requireDaoSession().getCallLogsDao().insert(saveCallData);
    }

    /**
     * Records a call that has not started yet: state 0, with start and end times of 0 that
     * updateCallState and the time updates can fill in later. insertOrReplace overwrites a row
     * with the same primary key instead of failing.
     */
    public long insertPendingCall(String callId, String callFrom, String callTo, String userList, String callType, String callMode, long callTime, boolean isRead) {
        CallLogs saveCallData = new CallLogs();
        saveCallData.setRoomId(callId);
        saveCallData.setFromUser(callFrom);
        saveCallData.setToUser(callTo);
        saveCallData.setUserList(userList);
        saveCallData.setCallType(callType);
        saveCallData.setCallMode(callMode);
        saveCallData.setCallTime(callTime);
        saveCallData.setStartTime(0L);
        saveCallData.setEndTime(0L);
        saveCallData.setCallState(0);
        saveCallData.setSynced(isRead);
        return MisaRelApplication.requireDaoSession().getCallLogsDao().insertOrReplace(saveCallData);
    }

    /**
     * Builds the same row as insertPendingCall but with state 2, so getMissedCallCount,
     * sendMissedCallCount and clearMissedCalls count it.
     */
    public long insertMissedCall(String callIdfromUser, String callFrom, String callTo, String userList, String callType, String callMode, long callTime, boolean isRead) {
        CallLogs saveCallData = new CallLogs();
        saveCallData.setRoomId(callIdfromUser);
        saveCallData.setFromUser(callFrom);
        saveCallData.setToUser(callTo);
        saveCallData.setUserList(userList);
        saveCallData.setCallMode(callMode);
        saveCallData.setCallType(callType);
        saveCallData.setStartTime(0L);
        saveCallData.setEndTime(0L);
        saveCallData.setCallState(2);
        saveCallData.setCallTime(callTime);
        saveCallData.setSynced(isRead);

        return MisaRelApplication.requireDaoSession().getCallLogsDao().insertOrReplace(saveCallData);
    }

    /**
     * Writes state 1; there is no user-list parameter, so the callee in callTo is also stored as
     * the user list.
     */
    public long insertIncomingCall(String callIdfromUser, String callFrom, String callTo, String callType, String callMode, long callTime, boolean isRead) {
        CallLogs saveCallData = new CallLogs();
        saveCallData.setRoomId(callIdfromUser);
        saveCallData.setFromUser(callFrom);
        saveCallData.setToUser(callTo);
        saveCallData.setUserList(callTo);
        saveCallData.setCallType(callType);
        saveCallData.setCallMode(callMode);
        saveCallData.setStartTime(0L);
        saveCallData.setEndTime(0L);
        saveCallData.setCallState(1);
        saveCallData.setCallTime(callTime);
        saveCallData.setSynced(isRead);

        return MisaRelApplication.requireDaoSession().getCallLogsDao().insertOrReplace(saveCallData);
    }

    /**
     * Marks the missed calls as seen: cancels the missed call notification and stores the current missed call count.
     */
    public void clearMissedCalls() {
        QueryBuilder<CallLogs> builder = MisaRelApplication.requireDaoSession().getCallLogsDao().queryBuilder();
        builder.where(CallLogsDao.Properties.CallState.eq(2));
        AsyncSession asyncSession = MisaRelApplication.requireDaoSession().startAsyncSession();

        asyncSession.setListener(operation -> {
            // Counts all state-2 rows, not only unseen ones, because later counts subtract this
            // stored value; storing 5 for 5 rows makes getMissedCallCount return 0 until a sixth
            // missed call is inserted.
            int missedCallCountAnalytics = ((List<CallLogs>) operation.getResult()).size();
            NotificationManager nManager = (NotificationManager) MisaRelApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            nManager.cancel(123);

            SharedPreferenceManager.instance.storeIntInPreference("missed_call_count", missedCallCountAnalytics);
        });

        asyncSession.queryList(builder.build());
    }

    /**
     * Update callStatus for the call log.
     *
     * @param callId     callId to be updated
     * @param callStatus callStatus to be updated
     * @param startTime  startTime
     */
    public void updateCallState(String callId, int callStatus, long startTime) {
        QueryBuilder<CallLogs> builder = MisaRelApplication.requireDaoSession().queryBuilder(CallLogs.class);
        builder.where(CallLogsDao.Properties.RoomId.eq(callId));
        // Only the state and start time change here; the end time keeps its earlier value, and
        // updateEndTime sets it separately.
        CallLogs itemToUpdate = builder.unique();

        if (itemToUpdate != null) {
            itemToUpdate.setCallState(callStatus);
            itemToUpdate.setStartTime(startTime);
            // update() writes the entity by its key, so the row must already exist, which the null
            // check ensures.
            MisaRelApplication.requireDaoSession().getCallLogsDao().update(itemToUpdate);
        } else {
            LogMessage.i(TAG, "No call log found with callId: " + callId);
        }
    }

    /**
     * Sets only the end time of the row for this room id and leaves the state and start time as
     * they are; if no row matches, it logs and skips.
     */
    public void updateEndTime(String callId, long endTime) {
        QueryBuilder<CallLogs> builder = MisaRelApplication.requireDaoSession().queryBuilder(CallLogs.class);
        builder.where(CallLogsDao.Properties.RoomId.eq(callId));
        CallLogs itemToUpdate = builder.unique();

        if (itemToUpdate != null) {
            itemToUpdate.setEndTime(endTime);
            MisaRelApplication.requireDaoSession().getCallLogsDao().update(itemToUpdate);
        } else {
            LogMessage.i(TAG, "No call log found with callId: " + callId);
        }
    }

    /**
     * startTime and endTime for the call log.
     *
     * @param callId     callId to be updated
     * @param startTime  startTime
     * @param endTime    endTime
     */
    public void updateStartAndEndTime(String callId, long startTime, long endTime) {
        QueryBuilder<CallLogs> builder = MisaRelApplication.requireDaoSession().queryBuilder(CallLogs.class);
        builder.where(CallLogsDao.Properties.RoomId.eq(callId));
        CallLogs itemToUpdate = builder.unique();

        // Both times are written in a single update(), and the call state is left unchanged.
        if (itemToUpdate != null) {
            itemToUpdate.setStartTime(startTime);
            itemToUpdate.setEndTime(endTime);
            MisaRelApplication.requireDaoSession().getCallLogsDao().update(itemToUpdate);
        } else {
            LogMessage.i(TAG, "No call log found with callId: " + callId);
        }
    }




}
