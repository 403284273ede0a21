package com.melmetra.fittr.mediaviewer.widget;

import android.content.Context;

/**
 * The viewer's display settings, starting from those of its MediaViewerState; the controls'
 * visibility can change afterwards.
 */
public final class ViewerSettings {
    private boolean controlsVisible;

    public ViewerSettings(Context context, MediaViewerState state) {
        this.controlsVisible = state.getControlsVisible();
    }

    public void setControlsVisible(boolean visible) {
        this.controlsVisible = visible;
    }
}
