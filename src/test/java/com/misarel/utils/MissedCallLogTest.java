package com.misarel.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvotra.MisaRelApplication;
import com.talvotra.dao.CallLogsDao;
import com.talvotra.model.CallLogs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Call history: a call that rings out is logged as missed the way WebRtcCallService logs
 * it, once per room; a repeated event for the same room updates that row, and the call history is
 * told to reload each time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MisaRelApplication.class)
public class MissedCallLogTest {

    private static List<CallLogs> logsOfRoom(String roomId) {
        return MisaRelApplication.getDaoSession().getCallLogsDao().queryBuilder()
                .where(CallLogsDao.Properties.RoomId.eq(roomId)).list();
    }

    @Test
    public void missedCallIsLoggedOncePerRoomAndRefreshesTheHistory() {
        Context app = RuntimeEnvironment.getApplication();
        int[] refreshes = {0};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshes[0]++;
            }
        }, new IntentFilter("call_logs_refresh"));

        // Arguments in the order WebRtcCallService passes them: caller, users, mode, type, room.
        CallLogUtils.Companion.insertMissedCallLog("ann@chat.test", "ann@chat.test", "onetoone", "audio", "room-1");
        shadowOf(Looper.getMainLooper()).idle();

        List<CallLogs> logs = logsOfRoom("room-1");
        assertEquals(1, logs.size());
        CallLogs missed = logs.get(0);
        assertEquals(2, missed.getCallState());
        assertEquals("ann@chat.test", missed.getFromUser());
        assertEquals("onetoone", missed.getCallMode());
        assertEquals("audio", missed.getCallType());
        assertEquals(1, refreshes[0]);

        CallLogUtils.Companion.insertMissedCallLog("ann@chat.test", "ann@chat.test", "onetoone", "audio", "room-1");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, logsOfRoom("room-1").size());
        assertEquals(2, logsOfRoom("room-1").get(0).getCallState());
        assertEquals(2, refreshes[0]);
    }
}
