package com.melmetra.fittr.imageviewer.listener;

/**
 * Callback when ImageViewer is closed
 */
public interface OnDismissListener {
    /**
     * Takes no arguments, so the viewer is not passed back.
     */
    void onDismiss();
}
