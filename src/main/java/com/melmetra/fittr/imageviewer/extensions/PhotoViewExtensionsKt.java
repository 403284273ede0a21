/*
 * Zooms a PhotoView back to its minimum scale, with or without animation.
 */
package com.melmetra.fittr.imageviewer.extensions;

import com.github.chrisbanes.photoview.PhotoView;

public final class PhotoViewExtensionsKt {
    public static final void resetScale(PhotoView $this$resetScale, boolean animate) {
        $this$resetScale.setScale($this$resetScale.getMinimumScale(), animate);
    }
}
