/*
 * Holds the receive-side measures of one remote user's stream on top of the size, frame rate and
 * quality fields of StatsData, and renders them as a multi-line text block through toString.
 * Values arrive one by one through the setters and are stored as given, with no range checks.
 */
package com.melmetra.fittr.livestream.openlive.stats;

import java.util.Locale;

/**
 * A remote user's stream as received here: video delay, audio jitter, loss and quality.
 */
public class RemoteStatsData extends StatsData {
    private int videoDelay;
    private int audioNetDelay;
    private int audioNetJitter;
    private int audioLoss;
    private String audioQuality;

    @Override
    public String toString() {
        // Locale.US keeps the digits ASCII whatever the device language, and %% prints a literal
        // percent sign after the loss; for example 640, 360, 15 fps and a 120 ms video delay start
        // the text as "640x360 15fps\nVideo delay: 120ms", and an unset audioQuality prints as
        // "null".
        return String.format(Locale.US, "%dx%d %dfps\nVideo delay: %dms\nAudio delay: %dms\nAudio jitter: %dms\nAudio loss: %d%%\nAudio quality: %s",
                getWidth(), getHeight(), getFramerate(), videoDelay, audioNetDelay, audioNetJitter, audioLoss, audioQuality);
    }

    public int getVideoDelay() {
        return videoDelay;
    }

    public void setVideoDelay(int videoDelay) {
        this.videoDelay = videoDelay;
    }

    public int getAudioNetDelay() {
        return audioNetDelay;
    }

    public void setAudioNetDelay(int audioNetDelay) {
        this.audioNetDelay = audioNetDelay;
    }

    public int getAudioNetJitter() {
        return audioNetJitter;
    }

    public void setAudioNetJitter(int audioNetJitter) {
        this.audioNetJitter = audioNetJitter;
    }

    public int getAudioLoss() {
        return audioLoss;
    }

    public void setAudioLoss(int audioLoss) {
        this.audioLoss = audioLoss;
    }

    public String getAudioQuality() {
        return audioQuality;
    }

    public void setAudioQuality(String audioQuality) {
        this.audioQuality = audioQuality;
    }
}
