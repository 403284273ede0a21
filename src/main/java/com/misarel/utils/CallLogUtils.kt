/*
 * Records each call in the local call-log table and keeps that table in step with the server. The
 * insert and update methods key rows by room id, mostly taken from CallStateManager. They change
 * state, times or the user list as a call starts, rings, ends or is missed, and most of them then
 * broadcast "call_logs_refresh" so listeners reload. uploadUnSyncedCallLogs posts rows whose
 * IsSynced column is false and marks them synced after an HTTP success. It then calls getCallLogs,
 * which requests server logs from the newest synced callTime and merges them through syncCallLogs.
 * deleteCallLog and clearCallLog ask the server first and change local rows only when the body
 * status is "200"; every server request needs apiService to be set beforehand.
 */
package com.misarel.utils

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.talvotra.MisaRelApplication
import com.talvotra.MessageSender
import com.talvotra.api.ApiCalls
import com.talvotra.chat.util.AppLog
import com.talvotra.dao.CallLogsDao
import com.talvotra.data.DataManager
import com.talvotra.model.CallLogs
import com.talvotra.network.model.calllog.CallLogDataItem
import com.talvotra.network.model.calllog.CallLogResponse
import com.talvotra.network.model.calllog.CallLogsPostRequest
import com.talvotra.utils.ApiUtils
import com.talvotra.utils.LogMessage
import com.talvotra.utils.SharedPreferenceManager
import com.talvotra.utils.Utils
import com.talvotra.views.ToastUtils
import com.google.gson.JsonArray
import de.greenrobot.dao.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * [CallLogUtils] used to store and manage call logs.
 */
class CallLogUtils {

    /**
     * [CompletionListener] used to notify the callback
     */
    fun interface CompletionListener {
        /**
         * Notifies the complete
         */
        fun onComplete()
    }

    /**
     * Every member sits in the companion, so callers use them as static calls. apiService is the
     * one piece of shared mutable state and must be assigned before any request here can be sent.
     */
    companion object {

        /**
         * Call log api service
         */
        var apiService: ApiCalls? = null

        private val TAG = CallLogUtils::class.java.simpleName

        /**
         * Method to update call log records to server
         */
        suspend fun uploadUnSyncedCallLogs(isAdmin: Boolean?) {
            try {
                // With no apiService the whole method does nothing, including the follow-up fetch
                // from the server.
                if (null != apiService) {
                    // Reads the rows whose IsSynced column is false, oldest callTime first; the
                    // getter runs a new query on each access.
                    val callLogs: List<CallLogs> = unsyncedCallLogs

                    //If no data to sync, check and update call logs from server
                    if (callLogs.isNullOrEmpty()) {
                        AppLog.logInfo(TAG, "No un synced call logs found")
                        getCallLogs(false)
                    } else {
                        val callLogsPostRequest = CallLogsPostRequest()
                        val callLogDataItems: MutableList<CallLogDataItem> = java.util.ArrayList()

                        //Data mapping for call log request
                        for (item in callLogs) {
                            try {
                                val logDataItem = CallLogDataItem()
                                logDataItem.roomId = item.roomId
                                logDataItem.fromUser = item.fromUser
                                logDataItem.toUser = item.toUser
                                logDataItem.userList = item.userList
                                logDataItem.inviteUserList = item.inviteUserList
                                logDataItem.callType = item.callType
                                logDataItem.callMode = item.callMode
                                logDataItem.callerDevice = "android"
                                logDataItem.startTime = item.startTime
                                logDataItem.endTime = item.endTime
                                logDataItem.callTime = item.callTime
                                logDataItem.callState = item.callState
                                callLogDataItems.add(logDataItem)
                                // This only changes the object in memory. It reaches the database
                                // through updateInTx after a successful post, so a failed post
                                // leaves the rows unsynced for the next call.
                                item.synced = true
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        callLogsPostRequest.callLogs = callLogDataItems
                        // Logs the full request as JSON, including every user jid in it.
                        AppLog.logDebug(
                            TAG, "uploadUnSyncedCallLogs callLogsPostRequest: ${
                                Utils.getGSONInstance().toJson(callLogsPostRequest)
                            }"
                        )
                        try {
                            // Suspends until the post completes; a thrown error is caught below
                            // and only printed, leaving all rows unsynced.
                            val syncResponse = apiService!!.postCallLogs(callLogsPostRequest).await()
                                AppLog.logDebug(TAG,"uploadUnSyncedCallLogs syncResponse: $syncResponse")
                            // Only the HTTP success code is checked here; unlike getCallLogs and
                            // the delete methods, the status inside the body is not read.
                            if (syncResponse.isSuccessful) {
                                // Writes every fetched row, with its new synced flag, in one
                                // transaction.
                                MisaRelApplication
                                    .getDaoSession().callLogsDao.updateInTx(
                                        callLogs
                                    )
                                //Get latest call logs from server
                                getCallLogs(false)
                            } else {
                                // Nothing is retried here; the rows keep IsSynced false and are
                                // sent again on the next call.
                                AppLog.logInfo(
                                    TAG,
                                    "Server error, kindly try again later"
                                )
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                // Catches what escapes the inner blocks, such as a failing local query, and logs
                // it under the tag SocketTimeOut.
                LogMessage.v("SocketTimeOut", "Exception $e")
            }
        }

        /**
         * Method that delete specific user call logs
         */
        suspend fun deleteCallLog(roomIds: List<String>, listener: CompletionListener) {
            // The network check runs before the apiService check, so a missing connection shows a
            // toast while a missing service returns silently.
            if (!MessageSender.isNetworkAvailable(MisaRelApplication.getAppContext())) {
                withContext(Dispatchers.Main) {
                    ToastUtils.showToast(MisaRelApplication.getAppContext(),
                        "Please check your network connection and try again later")

                }
                return
            }
            val api = apiService ?: return
            val params = java.util.HashMap<String, Any>()
            // The room ids go as a JSON array together with status "delete".
            val ids: JsonArray = ApiUtils.buildJsonArray(roomIds)
            params["roomIds"] = ids
            params["status"] = "delete"
            val response = api.deleteCallLogs(params).await()
            if (response.isSuccessful) {
                // The body status is turned into a string first, so "200" matches whether the
                // field holds text or a number. Local rows are removed only on "200", and then the
                // listener runs on the main thread. On "401" only a log line is written and the
                // listener is not called.
                when (response.body()!!.status.toString()) {
                    "200" -> {
                        DataManager.callLogManager.deleteCallLogsByRoomIds(roomIds)
                        withContext(Dispatchers.Main) {
                            listener.onComplete()
                        }
                    }
                    "401" -> AppLog.logVerbose(TAG, "Token refresh error")
                    else -> withContext(Dispatchers.Main) {
                        ToastUtils.showToast(MisaRelApplication.getAppContext(),
                            "Internal server error! Please try again")

                    }
                }
            }
            else {
                // An HTTP failure shows the same toast as an unknown body status and leaves the
                // local rows in place.
                withContext(Dispatchers.Main) {
                    ToastUtils.showToast(MisaRelApplication.getAppContext(),
                        "Internal server error! Please try again")

                }
            }
        }

        /**
         * Method that deletes all the call logs
         */
        suspend fun clearCallLog(listener: CompletionListener) {
            // Same checks, in the same order, as deleteCallLog.
            if (!MessageSender.isNetworkAvailable(MisaRelApplication.getAppContext())) {
                withContext(Dispatchers.Main) {
                    ToastUtils.showToast(MisaRelApplication.getAppContext(),
                        "Please check your network connection and try again later")

                }
                return
            }
            val api = apiService ?: return
            val params = java.util.HashMap<String, Any>()
            // Calls the same endpoint as deleteCallLog, but with a plain empty list instead of a
            // JSON array and with no status key.
            params["roomIds"] = emptyList<String>()
            val response = api.deleteCallLogs(params).await()
            if (response.isSuccessful) {
                // Same status handling as deleteCallLog, except that "200" clears every local call
                // log before the listener runs.
                when (response.body()!!.status.toString()) {
                    "200" -> {
                        DataManager.callLogManager.clearAllCallLogs()
                        withContext(Dispatchers.Main) {
                            listener.onComplete()
                        }
                    }
                    "401" -> AppLog.logVerbose(TAG, "Token refresh error")
                    else -> withContext(Dispatchers.Main) {
                        ToastUtils.showToast(MisaRelApplication.getAppContext(),
                            "Internal server error! Please try again")

                    }
                }
            }
            else {
                withContext(Dispatchers.Main) {
                    ToastUtils.showToast(MisaRelApplication.getAppContext(),
                        "Internal server error! Please try again")

                }
            }
        }

        /**
         * Method that return un synced call logs
         */

        private val unsyncedCallLogs: List<CallLogs>
            get() {
                // Filters in the database on IsSynced false, so rows already uploaded or received
                // from the server are excluded.
                val queryBuilder: QueryBuilder<CallLogs> = MisaRelApplication.getDaoSession()
                    .queryBuilder(CallLogs::class.java).where(CallLogsDao.Properties.IsSynced.eq(false))
                // Ascending order puts the oldest call first in the upload request.
                queryBuilder.orderAsc(CallLogsDao.Properties.CallTime)
                return queryBuilder.list()
            }

        /**
         * Method that invoked to update call state of particular call using room id
         */
        fun updateCallDirection(callDirection: String) {
            // Only the exact value "incoming_call" gives state 0; any other string, including an
            // empty one, gives 1. Elsewhere in this class 1 is stored for calls this user starts
            // and 2 for missed calls.
            val state =
                if (callDirection == "incoming_call") 0 else 1
            // Acts on the current call's room from CallStateManager and stamps it with the current
            // time as its end time. Unlike the other updaters, it sends no refresh broadcast.
            val roomId = CallStateManager.getRoomId()
            val endTime = Utils.getCurrentTime()
            DataManager.callLogManager.updateCallState(roomId, state, endTime.toLong())
            AppLog.logInfo(TAG, " call log updated ")
        }

        /**
         * Method that invoked to update call duration time to the database
         */
        fun updateCallDuration(roomId: String?, callDuration: String) {
            // The duration string is parsed and multiplied by 1000, so "45" is stored as 45000. A
            // non-numeric string throws NumberFormatException before any write.
            DataManager.callLogManager.updateEndTime(
                roomId,
                callDuration.toLong() * 1000
            )
            AppLog.logInfo(TAG, "CallEndTime updated")
            // Tells listeners of "call_logs_refresh" that the stored logs changed; the other
            // writers here send the same intent.
            LocalBroadcastManager.getInstance(MisaRelApplication.getAppContext()).sendBroadcast(
                Intent("call_logs_refresh")
            )
        }

        /**
         * Method that invoked to insert the log of the call this user just started; it stays
         * unsynced until uploadUnSyncedCallLogs sends it. toUser is the callee's jid, or for a
         * group call the jids joined by commas, which are also its user list.
         */
        fun saveCallLog(toUser: String, callType: String, callMode: String) {
            // One timestamp fills start time, end time and call time, so the span is zero until an
            // end-time update.
            val now = Utils.getCurrentTime().toLong()
            // The row is stored with state 1 and unsynced. For "onetoone" the user list is empty;
            // for any other mode it is toUser, so a group call to "a,b" gets the user list "a,b".
            // No check for an existing row with this room id is made here, unlike the insert
            // methods below.
            DataManager.callLogManager.insertCallLog(
                CallStateManager.getRoomId(), SharedPreferenceManager.instance.getUserJidFromPreference(),
                toUser, if (callMode == "onetoone") "" else toUser, "", callType, callMode,
                "android", now, now, now, 1, false
            )
            LocalBroadcastManager.getInstance(MisaRelApplication.getAppContext()).sendBroadcast(Intent("call_logs_refresh"))
        }

        /**
         * Method that invoked to update call end time
         */
        fun updateCallEndTime(roomId: String?) {
            // Uses Utils.getCurrentTime, whereas the insert methods below stamp
            // System.currentTimeMillis() times 1000.
            val endTime = Utils.getCurrentTime()
            DataManager.callLogManager.updateEndTime(roomId, endTime.toLong())
            AppLog.logInfo(TAG, "CallEndTime updated")
            LocalBroadcastManager.getInstance(MisaRelApplication.getAppContext()).sendBroadcast(
                Intent("call_logs_refresh")
            )
        }

        /**
         * Method that invoked to insert incoming call log
         */

        fun insertIncomingCallLog(userId: String?, users: String?, toUser: String?, callMode: String?) {
            // The current call's room id is the log key. If a row is already stored for it, this
            // method only logs, so repeated signals for one call add a single row.
            val callId = CallStateManager.getRoomId()
            val queryBuilder: QueryBuilder<CallLogs> =
                MisaRelApplication.getDaoSession().queryBuilder(CallLogs::class.java)
                    .where(CallLogsDao.Properties.RoomId.eq(callId))
            val previousLog = queryBuilder.unique()
            if (previousLog == null) {

                val sharedPreferenceManager = SharedPreferenceManager.instance
                val currentUserJid = sharedPreferenceManager.userJidFromPreference

                // The caller's userId comes before the current user's jid. The time is
                // milliseconds times 1000, so 1,500 ms is stored as 1,500,000.
                DataManager.callLogManager.insertPendingCall(
                    callId, userId, currentUserJid, users, toUser, callMode,
                    System.currentTimeMillis() * 1000, false
                )
                AppLog.logInfo(TAG, "Incoming call log inserted")
                LocalBroadcastManager.getInstance(MisaRelApplication.getAppContext()).sendBroadcast(Intent(
                        "call_logs_refresh"))

            } else {
                AppLog.logVerbose(
                    TAG,
                    "Incoming call log insertion skipped for call Id: $callId"
                )
            }
        }

        /**
         * Method that invoked to insert outgoing call log
         */
        fun insertOutgoingCallLog(users: String?, toUser: String?, callMode: String?) {
            // Same duplicate guard on the current room id as insertIncomingCallLog.
            val callId = CallStateManager.getRoomId()
            val queryBuilder: QueryBuilder<CallLogs> =
                MisaRelApplication.getDaoSession().queryBuilder(CallLogs::class.java)
                    .where(CallLogsDao.Properties.RoomId.eq(callId))
            val previousLog = queryBuilder.unique()
            if (previousLog == null) {
                val sharedPreferenceManager = SharedPreferenceManager.instance
                val currentUserJid = sharedPreferenceManager.userJidFromPreference
                // Here the current user's jid is the first user argument, and there is no separate
                // caller id.
                DataManager.callLogManager.insertIncomingCall(
                    callId, currentUserJid, users, toUser, callMode,
                    System.currentTimeMillis() * 1000, false
                )
                AppLog.logInfo(TAG, "Outgoing call log inserted")
                LocalBroadcastManager.getInstance(MisaRelApplication.getAppContext()).sendBroadcast(Intent("call_logs_refresh"))
            } else {
                AppLog.logVerbose(
                    TAG,
                    "Outgoing call log insertion skipped for call Id: $callId"
                )
            }
        }

        /**
         * Method that invoked to insert missed call log
         */
        fun insertMissedCallLog(
            userId: String?,
            users: String?,
            toUser: String?,
            isGroupCall: String?,
            callId: String?
        ) {
            // Unlike the other inserts, the room id comes from the caller rather than from
            // CallStateManager.
            val queryBuilder: QueryBuilder<CallLogs> = MisaRelApplication.getDaoSession().queryBuilder(CallLogs::class.java).where(
                CallLogsDao.Properties.RoomId.eq(callId))
            val previousLog = queryBuilder.unique()
            // An existing row is turned into a missed call in place: state becomes 2 and callTime
            // is reset to now, while its start and end times are kept.
            if (previousLog != null) {
                previousLog.callState = 2
                previousLog.callTime = Utils.getCurrentTime().toLong()
                MisaRelApplication.getDaoSession().callLogsDao.update(previousLog)
                AppLog.logInfo(TAG, "missed call log updated")
            } else {
                val sharedPreferenceManager = SharedPreferenceManager.instance
                val currentUserJid = sharedPreferenceManager.userJidFromPreference
                // Otherwise a new unsynced missed-call row is added, timed with milliseconds times
                // 1000.
                DataManager.callLogManager.insertMissedCall(
                    callId, userId, currentUserJid, users,
                    isGroupCall, toUser, System.currentTimeMillis() * 1000,
                    false
                )
                AppLog.logInfo(TAG, "missed call log inserted")
            }
            // Sent in both branches, so the list reloads whether the row was updated or inserted.
            LocalBroadcastManager.getInstance(MisaRelApplication.getAppContext()).sendBroadcast(Intent("call_logs_refresh"))
        }

        /**
         * Method that invoked to update call log user list
         */
        fun updateUserList(roomId: String, userList: String) {
            // Expects a row for roomId to exist already, as created by the insert methods; the
            // given user list replaces the old one entirely.
            val queryBuilder: QueryBuilder<CallLogs> =
                MisaRelApplication.getDaoSession().queryBuilder(CallLogs::class.java)
                    .where(CallLogsDao.Properties.RoomId.eq(roomId))
            val callLogs = queryBuilder.unique()
            callLogs.userList = userList
            MisaRelApplication.getDaoSession().callLogsDao.update(callLogs)
            LocalBroadcastManager.getInstance(MisaRelApplication.getAppContext()).sendBroadcast(Intent("call_logs_refresh"))
        }

        /**
         * Method used to get call logs from server
         */
        suspend fun getCallLogs(isAdmin: Boolean?) {
            val callList: List<CallLogDataItem>
            val sharedPreferenceManager = SharedPreferenceManager.instance
            val currentUserJid = sharedPreferenceManager.userJidFromPreference
            // Only network availability is checked before the request; without a connection a
            // toast is shown and nothing is fetched.
            if (MessageSender.isNetworkAvailable(MisaRelApplication.getAppContext())) {
                // All synced rows are loaded, newest callTime first, only to find the reference
                // time for the request.
                val queryBuilder: QueryBuilder<CallLogs> = MisaRelApplication.getDaoSession().queryBuilder(CallLogs::class.java)
                    .where(CallLogsDao.Properties.IsSynced.eq(true))
                queryBuilder.orderDesc(CallLogsDao.Properties.CallTime)
                val callLogs = queryBuilder.list()
                // The reference time is 0 when no synced row exists. Otherwise it is the callTime
                // of the first row in descending order, which is the largest synced callTime.
                var lastCallLogTime: Long = 0
                if (!callLogs.isEmpty()) {
                    lastCallLogTime = callLogs[0].callTime
                }

                // Any thrown error, including one from apiService being null, is caught and only
                // printed.
                try {
                    val callLogResponse: retrofit2.Response<CallLogResponse> =
                        apiService!!.getCallLogs(lastCallLogTime, 1).await()
                    AppLog.logDebug(TAG, "getCallLogs callLogResponse: $callLogResponse")
                    AppLog.logDebug(TAG, "getCallLogs callLogResponse: ${callLogResponse.body()?.data}")
                    if (callLogResponse.isSuccessful) {
                        val callLogResponseBody = callLogResponse.body()!!
                        // The status is compared as a string here. "200" merges the returned list,
                        // "204" does nothing, "401" only logs, and any other value shows a toast
                        // on the main thread.
                        when (callLogResponseBody.status) {
                            "200" -> {
                                callList = callLogResponseBody.data.callLogs
                                syncCallLogs(currentUserJid, callList)
                            }
                            "401" -> {
                                AppLog.logVerbose(TAG, "Token refresh error")
                            }
                            "204" -> {}
                            else -> withContext(Dispatchers.Main){
                                ToastUtils.showToast(
                                    MisaRelApplication.getAppContext(),
                                    "Server error, kindly try again later")
                            }
                        }

                    } else {
                        AppLog.logInfo(TAG, "Server error, kindly try again later")
                        withContext(Dispatchers.Main) {
                            ToastUtils.showToast(MisaRelApplication.getAppContext(),
                                "Internal server error! Please try again")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                withContext(Dispatchers.Main) {
                    ToastUtils.showToast(MisaRelApplication.getAppContext(),
                        "Please check your network connection and try again later")

                }
            }
        }

        /**
         * Method that used to store the call logs received from server into the database
         */
        private fun syncCallLogs(currentUserJid: String, callList: List<CallLogDataItem>) {
            // Server items are matched to local rows by room id one at a time, so a room id that
            // is already stored is updated rather than inserted again.
            AppLog.logInfo(TAG, "Call logs list size: " + callList.size)
            for (item in callList) {
                val queryBuilder: QueryBuilder<CallLogs> =
                    MisaRelApplication.getDaoSession().queryBuilder(CallLogs::class.java)
                        .where(CallLogsDao.Properties.RoomId.eq(item.roomId))
                val previousLog = queryBuilder.unique()
                // A known room keeps its stored state, users and flags; only its start and end
                // times take the server's values.
                if (previousLog != null) {
                    DataManager.callLogManager.updateStartAndEndTime(
                        item.roomId, item.startTime,
                        item.endTime
                    )
                    AppLog.logInfo(TAG, "Call logs data updated: " + callList.size)
                    continue
                }
                // Items the current user started are stored with state 1. An item where the user
                // is neither fromUser nor toUser, such as a group call reached through userList,
                // is not stored, though the log line below still runs.
                if (item.fromUser == currentUserJid) {
                    DataManager.callLogManager.insertCallLog(
                        item.roomId,
                        item.fromUser,
                        item.toUser,
                        item.userList,
                        item.inviteUserList,
                        item.callType,
                        item.callMode,
                        item.callerDevice,
                        item.startTime,
                        item.endTime,
                        item.callTime,
                        1, true
                    )
                } else if (item.toUser == currentUserJid) {
                    var callMode: Int
                    // A received call whose end equals its start is stored as missed (2),
                    // otherwise as 0. For example, start 500 and end 500 give 2, while start 500
                    // and end 800 give 0.
                    callMode = if (item.endTime - item.startTime == 0L) {
                        2
                    } else {
                        0
                    }
                    // Server items are stored with synced true, so they are not picked up as
                    // unsynced for upload and they count toward the next reference time.
                    DataManager.callLogManager.insertCallLog(
                        item.roomId, item.fromUser,
                        item.toUser, item.userList, item.inviteUserList,
                        item.callType, item.callMode,
                        item.callerDevice, item.startTime,
                        item.endTime, item.callTime,
                        callMode,
                        true
                    )
                }
                AppLog.logInfo(TAG, "New Call log inserted: " + callList.size)
            }
            val sharedPreferenceManager = SharedPreferenceManager.instance
            // While "is_first" is unset or false, missed calls are cleared after the merge and the
            // flag is then stored as true, so the clearing runs once until that preference is
            // reset.
            if (!sharedPreferenceManager.getBooleanFromPreference("is_first")) {
                DataManager.callLogManager.clearMissedCalls()
                sharedPreferenceManager.storeBooleanInPreference("is_first", true)
            }
            // One broadcast covers the whole batch and is sent even when the list was empty.
            LocalBroadcastManager.getInstance(MisaRelApplication.getAppContext()).sendBroadcast(Intent("call_logs_refresh"))
        }
    }
}
