package com.misarel.linkpreview;

/**
 * Told when a {@link LinkPreviewView} has loaded its link's preview or failed to.
 */
public interface LinkPreviewListener {
    void onPreviewLoaded(boolean loaded);

    void onPreviewError(Exception e);
}
