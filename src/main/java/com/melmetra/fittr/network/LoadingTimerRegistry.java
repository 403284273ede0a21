/*
 * Process-wide list of request start times, keyed by URL, used to measure how long each request
 * took. send adds an entry after queueing, and each reply takes the first entry whose URL matches,
 * removing it. getInstance uses its context only to build the first instance.
 */
package com.melmetra.fittr.network;

import android.content.Context;

import com.melmetra.fittr.volley.models.LoadingTimer;

import java.util.ArrayList;
import java.util.List;

public class LoadingTimerRegistry {

    static LoadingTimerRegistry instance;
    private List<LoadingTimer> timers;

    private LoadingTimerRegistry(Context context) {

    }

    public synchronized static LoadingTimerRegistry getInstance(Context context) {
        if (null == instance) {
            instance = new LoadingTimerRegistry(context.getApplicationContext());
        }
        return instance;
    }

    public List<LoadingTimer> getTimers() {
        if (null == timers) {
            timers = new ArrayList<>();
        }
        return timers;
    }

    /**
     * Returns milliseconds since the start, or 0 when no entry matches. The break right after
     * remove ends the loop before the changed list is read again.
     */
    public long takeElapsedTime(String mApiUrl) {
        long difference = 0;
        if (null != timers && timers.size() > 0) {
            for (LoadingTimer loadingTimer : timers) {
                if (loadingTimer.getmApiUrl().equals(mApiUrl)) {
                    difference = System.currentTimeMillis() - loadingTimer.getmRequestStartTime();
                    timers.remove(loadingTimer);
                    break;
                }
            }
            String size = "" + timers.size();
        }
        return difference;
    }
}
