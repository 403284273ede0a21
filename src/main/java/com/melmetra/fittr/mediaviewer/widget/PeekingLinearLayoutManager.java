/*
 * Lays out RecyclerView children at a fraction of the content size along the scroll axis, so part
 * of the next item stays in view. Each layout-params factory delegates to LinearLayoutManager and
 * passes the result through applyPeekSize, so children get the reduced size whichever factory
 * RecyclerView calls.
 */
package com.melmetra.fittr.mediaviewer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class PeekingLinearLayoutManager extends LinearLayoutManager {
    /**
     * Share of the content size given to each child; 0.90 leaves a tenth of the content size for
     * the next item.
     */
    private float peekFraction = 0.90f;

    public PeekingLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Intrinsics.checkNotNullParameter(context, "context");
        // This XML-inflation constructor is the only one, and it rejects a null context or null
        // attrs.
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }

    // Base the peek size on the RecyclerView content area (not ignoring padding).
    private int getContentWidth() {
        return getWidth() - getPaddingStart() - getPaddingEnd();
    }

    private int getContentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Orientation 0 is horizontal and sets the width; 1 is vertical and sets the height. For
     * example, a width of 1080 with 40 px padding on each side gives 1000 px of content, and
     * (int)(1000 * 0.90) sets 900, dropping any fraction. The size comes from the dimensions at
     * the moment the params are made.
     */
    private RecyclerView.LayoutParams applyPeekSize(RecyclerView.LayoutParams lp) {
        int orientation = getOrientation();
        if (orientation == 0) {
            lp.width = (int)(getContentWidth() * peekFraction);
        }
        else if (orientation == 1) {
            lp.height = (int)(getContentHeight() * peekFraction);
        }
        return lp;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        RecyclerView.LayoutParams lp = super.generateDefaultLayoutParams();
        Intrinsics.checkNotNullExpressionValue(lp, "super.generateDefaultLayoutParams()");
        return applyPeekSize(lp);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        lp = super.generateLayoutParams(lp);
        Intrinsics.checkNotNullExpressionValue(lp, "super.generateLayoutParams(lp)");
        return this.applyPeekSize((RecyclerView.LayoutParams)lp);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        RecyclerView.LayoutParams lp = super.generateLayoutParams(c, attrs);
        Intrinsics.checkNotNullExpressionValue(lp, "super.generateLayoutParams(c, attrs)");
        return applyPeekSize(lp);
    }
}
