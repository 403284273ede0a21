/*
 * A plain settings bean for one network type: an int naming the network plus three flags for
 * auto-downloading photos, videos and documents. Each value is read and written through a getter
 * and setter, with no validation.
 */
package com.talvotra.models;

/**
 * Which received media is downloaded at once on one kind of network (mobile data or Wi-Fi).
 */
public class MediaDownloadSettingsModel {

    /**
     * No mapping or range check happens here; whatever int the caller stores comes back unchanged,
     * and a new instance holds 0.
     */
    private int dataConnectionNetworkType;

    /**
     * This flag and the two below start false on a new instance until a setter runs.
     */
    private boolean shouldAutoDownloadPhotos;

    private boolean shouldAutoDownloadVideos;

    private boolean shouldAutoDownloadDocuments;

    public int getDataConnectionNetworkType() {
        return dataConnectionNetworkType;
    }

    public void setDataConnectionNetworkType(int dataConnectionNetworkType) {
        this.dataConnectionNetworkType = dataConnectionNetworkType;
    }

    public boolean isShouldAutoDownloadPhotos() {
        return shouldAutoDownloadPhotos;
    }

    public void setShouldAutoDownloadPhotos(boolean shouldAutoDownloadPhotos) {
        this.shouldAutoDownloadPhotos = shouldAutoDownloadPhotos;
    }

    public boolean isShouldAutoDownloadVideos() {
        return shouldAutoDownloadVideos;
    }

    public void setShouldAutoDownloadVideos(boolean shouldAutoDownloadVideos) {
        this.shouldAutoDownloadVideos = shouldAutoDownloadVideos;
    }

    public boolean isShouldAutoDownloadDocuments() {
        return shouldAutoDownloadDocuments;
    }

    public void setShouldAutoDownloadDocuments(boolean shouldAutoDownloadDocuments) {
        this.shouldAutoDownloadDocuments = shouldAutoDownloadDocuments;
    }
}
