/*
 * Callbacks a schedule screen can receive to refresh, reload or dismiss.
 */
package com.melmetra.fittr.dailyschedule.listener;

public interface ScheduleActionListener {
    void onRefresh();

    void onReload();

    void onDismiss();
}
