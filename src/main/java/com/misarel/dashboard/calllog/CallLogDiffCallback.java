/*
 * Tells RecyclerView's DiffUtil how an old and a new list of call logs differ. Rows are matched by
 * room id, and a matched row counts as unchanged only when every compared call-log field agrees.
 * Both lists are held by reference, so they must not change while the diff runs. No change payload
 * is given, so a changed row is rebound in full.
 */
package com.misarel.dashboard.calllog;

import androidx.recyclerview.widget.DiffUtil;

import com.talvotra.model.CallLogs;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The CallLogDiffCallback used to compare two lists of call logs for updating the
 * data from adapter
 *
 */
public final class CallLogDiffCallback extends DiffUtil.Callback {
    private final List<CallLogs> oldList;
    private final List<CallLogs> newList;

    /**
     * Constructor for CallLogDiffCallback
     *
     * @param oldList CurrentList
     * @param newList NewList
     */
    public CallLogDiffCallback(List<? extends CallLogs> oldList,
                               List<? extends CallLogs> newList) {
        // The wildcard lists are cast so they can be stored as List<CallLogs>; they are only read
        // here, never written.
        this.oldList = (List<CallLogs>) oldList;
        this.newList = (List<CallLogs>) newList;
    }

    /**
     * Field-by-field equality, where Intrinsics.areEqual treats two nulls as equal and otherwise
     * uses equals, while call state is compared with ==.
     */
    private boolean areCallLogsEqual(CallLogs oldLog, CallLogs newLog) {
        return Intrinsics.areEqual(oldLog.getId(), newLog.getId()) &&
       Intrinsics.areEqual(oldLog.getRoomId(), newLog.getRoomId()) &&
       Intrinsics.areEqual(oldLog.getCallType(), newLog.getCallType()) &&
       Intrinsics.areEqual(oldLog.getCallerDevice(), newLog.getCallerDevice()) &&
       Intrinsics.areEqual(oldLog.getFromUser(), newLog.getFromUser()) &&
       Intrinsics.areEqual(oldLog.getToUser(), newLog.getToUser()) &&
       Intrinsics.areEqual(oldLog.getStartTime(), newLog.getStartTime()) &&
       Intrinsics.areEqual(oldLog.getEndTime(), newLog.getEndTime()) &&
       oldLog.getCallState() == newLog.getCallState() &&
       Intrinsics.areEqual(oldLog.getCallTime(), newLog.getCallTime()) &&
        Intrinsics.areEqual(oldLog.getIsSynced(), newLog.getIsSynced());
    }


    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // The size checks make an out-of-range position answer false instead of throwing.
        return oldList.size() > oldItemPosition && newList.size() > newItemPosition && areCallLogsEqual(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity is the room id, not the log id, so two logs with the same room id are treated
        // as the same row.
        return oldList.size() > oldItemPosition && newList.size() > newItemPosition
                && Intrinsics.areEqual(oldList.get(oldItemPosition).getRoomId(), newList.get(newItemPosition).getRoomId());
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }
}
