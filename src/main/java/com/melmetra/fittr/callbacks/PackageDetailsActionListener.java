package com.melmetra.fittr.callbacks;

/**
 * The interface PackageDetailsActionListener.
 */
public interface PackageDetailsActionListener {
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
