/*
 * Mutable holder: setters fill in the local stream numbers, and toString joins them into one
 * multi-line text for display. That text also carries the frame size, the frame rate and the tx/rx
 * quality from StatsData.
 */
package com.melmetra.fittr.livestream.openlive.stats;

import java.util.Locale;

/**
 * The local user's stream: what is sent and received, loss, CPU use and the network quality.
 */
public class LocalStatsData extends StatsData {
    /**
     * Milliseconds, as toString labels it.
     */
    private int lastMileDelay;
    /**
     * All four bitrates are printed as kbps.
     */
    private int videoSendBitrate;
    private int videoRecvBitrate;
    private int audioSendBitrate;
    private int audioRecvBitrate;
    /**
     * Both CPU shares are printed as percentages with one decimal.
     */
    private double cpuApp;
    private double cpuTotal;
    /**
     * Both loss values are printed as whole percentages.
     */
    private int sendLoss;
    private int recvLoss;

    @Override
    public String toString() {
        // Locale.US keeps the decimal point a dot whatever the device language. For example,
        // 640x480 at 15 fps with cpuApp 12.345 gives lines starting "640x480 15fps" and "CPU:
        // app/total 12.3%". %% prints a literal percent sign, and the qualities use %s, so they
        // print as their toString gives them.
        return String.format(Locale.US,
                "%dx%d %dfps\nLastMile delay: %dms\nVideo send/recv: %dkbps/%dkbps\nAudio send/recv: %dkbps/%dkbps\n"
                        + "CPU: app/total %.1f%%/%.1f%%\nQuality tx/rx: %s/%s\nLoss tx/rx: %d%%/%d%%",
                getWidth(), getHeight(), getFramerate(), lastMileDelay, videoSendBitrate, videoRecvBitrate,
                audioSendBitrate, audioRecvBitrate, cpuApp, cpuTotal, getSendQuality(), getRecvQuality(), sendLoss, recvLoss);
    }

    public int getLastMileDelay() {
        return lastMileDelay;
    }

    public void setLastMileDelay(int lastMileDelay) {
        this.lastMileDelay = lastMileDelay;
    }

    public int getVideoSendBitrate() {
        return videoSendBitrate;
    }

    public void setVideoSendBitrate(int videoSendBitrate) {
        this.videoSendBitrate = videoSendBitrate;
    }

    public int getVideoRecvBitrate() {
        return videoRecvBitrate;
    }

    public void setVideoRecvBitrate(int videoRecvBitrate) {
        this.videoRecvBitrate = videoRecvBitrate;
    }

    public int getAudioSendBitrate() {
        return audioSendBitrate;
    }

    public void setAudioSendBitrate(int audioSendBitrate) {
        this.audioSendBitrate = audioSendBitrate;
    }

    public int getAudioRecvBitrate() {
        return audioRecvBitrate;
    }

    public void setAudioRecvBitrate(int audioRecvBitrate) {
        this.audioRecvBitrate = audioRecvBitrate;
    }

    public double getCpuApp() {
        return cpuApp;
    }

    public void setCpuApp(double cpuApp) {
        this.cpuApp = cpuApp;
    }

    public double getCpuTotal() {
        return cpuTotal;
    }

    public void setCpuTotal(double cpuTotal) {
        this.cpuTotal = cpuTotal;
    }

    public int getSendLoss() {
        return sendLoss;
    }

    public void setSendLoss(int sendLoss) {
        this.sendLoss = sendLoss;
    }

    public int getRecvLoss() {
        return recvLoss;
    }

    public void setRecvLoss(int recvLoss) {
        this.recvLoss = recvLoss;
    }
}
