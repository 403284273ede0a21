package com.melmetra.fittr.imageviewer.listener;

/**
 * Callback when new image displayed
 */
public interface OnIndexSelectedListener {
    /**
     * index is the position of the image now displayed.
     */
    void onIndexChanged(int index);
}
