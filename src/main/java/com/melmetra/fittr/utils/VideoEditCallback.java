/*
 * Callbacks for a video edit job: progress updates, cancellation, and the result, which gives the
 * output path, orientation flags and the cover image path.
 */
package com.melmetra.fittr.utils;

public interface VideoEditCallback {
    void onProgress(int progress);

    void onCancelled();

    void onVideoReady(String videoPath, boolean isLandscape, boolean isSquare, String coverPath);
}
