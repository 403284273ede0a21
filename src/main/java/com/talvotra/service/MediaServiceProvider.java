package com.talvotra.service;

/**
 * Implemented for communication between MediaService and other components.
 */

public interface MediaServiceProvider {

    /**
     * Returns MediaService object.
     */
    MediaService getMediaService();

    /**
     * Notifies when media operation finished.
     */
    void onMediaFinished();
}
