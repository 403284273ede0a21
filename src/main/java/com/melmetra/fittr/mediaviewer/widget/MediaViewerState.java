/*
 * Holds the settings and runtime references of a media viewer around a list of images. The
 * constructor fixes the defaults: an opaque black background, zero margins, and scaling, panning
 * and visible controls all switched on. After construction only the dismiss listener, the position
 * and the image view can be changed.
 */
package com.melmetra.fittr.mediaviewer.widget;

import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import com.melmetra.fittr.imageviewer.listener.OnDismissListener;
import com.melmetra.fittr.imageviewer.listener.OnIndexSelectedListener;

import kotlin.jvm.internal.Intrinsics;

public final class MediaViewerState {
    private int backgroundColor;
    /**
     * Four entries, all zero at construction; getMargins hands out this array itself, so writes to
     * it change this state.
     */
    private int[] margins;
    /**
     * Kept by reference from the constructor, so changes the caller makes to the list are seen
     * here.
     */
    private final ArrayList<Object> images;
    private OnIndexSelectedListener options;
    private OnDismissListener listener;
    private View view;
    private boolean scalingEnabled;
    private int position;
    private ImageView imageView;
    private boolean controlsVisible;
    private boolean panEnabled;


    public MediaViewerState(ArrayList<Object> images) {
        Intrinsics.checkNotNullParameter(images, "images");
        // ARGB value 0xFF000000, which is opaque black.
        this.backgroundColor = -16777216;
        this.margins = new int[4];
        this.scalingEnabled = true;
        this.panEnabled = true;
        this.controlsVisible = true;
        this.images = images;
    }

    public final int getBackgroundColor() {
        return this.backgroundColor;
    }

    public final int[] getMargins() {
        return this.margins;
    }

    public final OnIndexSelectedListener getOptions() {
        return this.options;
    }

    public final ArrayList<Object> getImages() {
        return this.images;
    }

    public final OnDismissListener getListener() {
        return this.listener;
    }

    public final View getView() {
        return this.view;
    }

    public final boolean getScalingEnabled() {
        return this.scalingEnabled;
    }

    public final int getPosition() {
        return this.position;
    }

    public final ImageView getImageView() {
        return this.imageView;
    }

    public final boolean getControlsVisible() {
        return this.controlsVisible;
    }

    public final boolean getPanEnabled() {
        return this.panEnabled;
    }

    public final void setListener(OnDismissListener onDismissListener) {
        this.listener = onDismissListener;
    }

    /**
     * Stored as given; nothing here checks it against the size of images.
     */
    public final void setPosition(int n) {
        this.position = n;
    }

    public final void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }
}
