package com.melmetra.fittr.callbacks;

/**
 * The interface Callback 2.
 */
public interface Callback2 {
    /**
     * On start loading.
     */
    void onStartLoading();

    /**
     * On stop loading.
     */
    void onStopLoading();

    /**
     * On retry.
     */
    void onRetry();

    /**
     * On finished.
     */
    void onFinished();
}
