/*
 * Samples the device's sent and received byte counters about once a second and reports upload and
 * download rates to a listener. Construction starts a dedicated HandlerThread. startMonitoring
 * queues an immediate poll, and each poll runs calculateSpeed on that thread and queues the next
 * one while the polling flag is set. calculateSpeed keeps the previous counter values and sample
 * time as its baseline, so the first sample after construction or after stopMonitoring reports
 * zero rates. stopMonitoring ends the loop, reports once more and then clears the baseline.
 */
package com.talvotra;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.talvotra.callbacks.LocationListener;

public class SpeedMonitor {

    /**
     * MOBILE reads only the mobile-network counters and ALL reads the totals across interfaces;
     * the choice is fixed at construction.
     */
    private NetworkType mNetworkType;
    private long mLastSampleTime;
    /**
     * -1 marks that there is no previous sample, so calculateSpeed reports 0 for that direction
     * instead of a difference against an old count.
     */
    private long mLastTxBytes = -1;
    private long mLastRxBytes = -1;
    private LocationListener mLocationListener;
    private PollHandler mPollHandler;

    public SpeedMonitor(NetworkType networkType) {
        mNetworkType = networkType;
        HandlerThread parseThread = new HandlerThread("parseThread");
        parseThread.start();
        // Polls, and the listener calls they make, run on the new thread's looper rather than the
        // caller's; the final report from stopMonitoring runs on the caller's thread.
        mPollHandler = new PollHandler(parseThread.getLooper());
    }

    /**
     * Reports one last rate for the span since the previous poll, then drops the baseline so that
     * a later startMonitoring begins with a zero sample.
     */
    private synchronized void resetBaseline() {
        calculateSpeed();
        mLastTxBytes = -1;
        mLastRxBytes = -1;
    }

    /**
     * Each rate is the byte growth per second since the last sample, the unit the listener's
     * TransferRateUtils.parseSpeed reads. Example: growth of 5120 bytes over 1000 ms gives 5120.
     */
    private synchronized void calculateSpeed() {
        long txBytes;
        long rxBytes;

        // First get a new sample of download and upload bytes.
        txBytes = (mNetworkType == NetworkType.MOBILE ? TrafficStats.getMobileTxBytes()
                : TrafficStats.getTotalTxBytes());
        txBytes = txBytes * 1024;
        rxBytes = (mNetworkType == NetworkType.MOBILE ? TrafficStats.getMobileRxBytes()
                : TrafficStats.getTotalRxBytes());
        rxBytes = rxBytes * 1024;
        long txDiff = txBytes - mLastTxBytes;
        long rxDiff = rxBytes - mLastRxBytes;

        synchronized (this) {
            long curTime = SystemClock.elapsedRealtime();
            double rxKBs = 0;
            double txKBs = 0;

            if (mLastTxBytes >= 0) { // we have a valid previous sample
                txKBs = (((double) txDiff) * 1000.0 / 1024.0) / (curTime - mLastSampleTime);
            }
            if (mLastRxBytes >= 0) { // we have a valid previous sample
                rxKBs = (((double) rxDiff) * 1000.0 / 1024.0) / (curTime - mLastSampleTime);
            }

            if (mLocationListener != null) {
                mLocationListener.onLocationSelected(txKBs, rxKBs);
            }
            // Updated on every sample, so each rate covers only the span since the previous call,
            // not since monitoring began.
            mLastSampleTime = curTime;
        }
        mLastRxBytes = rxBytes;
        mLastTxBytes = txBytes;
    }

    public void setListener(LocationListener callback) {
       mLocationListener = callback;
    }

    /**
     * Has the same effect as setListener: whichever is called last wins, and null stops the
     * reports.
     */
    public void setCallback(LocationListener locationListener){
        mLocationListener = locationListener;
    }

    public void startMonitoring() {
        mPollHandler.startPolling();
        mLastSampleTime = SystemClock.elapsedRealtime();
    }

    public void stopMonitoring() {
        mPollHandler.stopPolling();
        resetBaseline();
    }

    public enum NetworkType {MOBILE, ALL}

    /**
     * Each poll queues the next one POLLING_INTERVAL ms later while polling is on, so clearing the
     * flag and removing the queued message ends the loop.
     */
    private class PollHandler extends Handler {
        private static final int POLL_NETWORK_STATE = 1;
        private static final long POLLING_INTERVAL = 1000;
        private boolean mPolling;

        synchronized void startPolling() {
            mPolling = true;
            sendEmptyMessage(POLL_NETWORK_STATE);
        }

        synchronized void stopPolling() {
            mPolling = false;
            removeMessages(POLL_NETWORK_STATE);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case POLL_NETWORK_STATE:
                    calculateSpeed();
                    // The flag is checked under the same handler lock that startPolling and
                    // stopPolling hold, so a stop cannot slip in between the check and the
                    // re-queue, and no poll message survives stopPolling.
                    synchronized (this) {
                        if (mPolling) {
                            sendEmptyMessageDelayed(POLL_NETWORK_STATE, POLLING_INTERVAL);
                        }
                    }
                    break;
                default:
                    throw new IllegalArgumentException("Unknown what=" + msg.what);
            }
        }

        private PollHandler(Looper looper) {
            super(looper);
        }

    }
}
