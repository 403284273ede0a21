/*
 * Touch events go through a ViewDragHelper whose callback captures only the main view, holds its
 * left edge between minus the actions' width and zero, and settles it on release. computeScroll
 * then drives the settle animation frame by frame. swipeEnabled is checked only when a drag
 * starts, so turning it off leaves an open row open until close is called.
 */
package com.melmetra.fittr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A row whose last child (the main view) slides left to reveal the first child (the actions
 * behind it). A drag past half the actions' width opens the row, anything less closes it.
 */
public class SwipeRevealLayout extends FrameLayout {
    private final ViewDragHelper dragHelper;
    private boolean swipeEnabled = true;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the topmost child can be grabbed; any touch on the actions behind it is not
                // dragged.
                return swipeEnabled && child == getMainView();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // With 120 px of actions, a drag to left -200 is held at -120 and one to +30 at 0,
                // so the row never slides right.
                return Math.max(-getRevealWidth(), Math.min(0, left));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getRevealWidth();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Velocity is ignored: with 120 px of actions, release at left -70 opens (70 > 60)
                // and at -60 closes.
                boolean open = -releasedChild.getLeft() > getRevealWidth() / 2;
                dragHelper.settleCapturedViewAt(open ? -getRevealWidth() : 0, releasedChild.getTop());
                ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
            }
        });
    }

    private View getMainView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private int getRevealWidth() {
        // With fewer than two children nothing lies behind the main view, so the width is 0 and
        // the row cannot move.
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    /** Slides the main view back over the actions. */
    public void close(boolean animate) {
        View main = getMainView();
        if (main == null) {
            return;
        }
        // smoothSlideViewTo returns false when no slide is needed, and then the view is snapped
        // straight to 0.
        if (animate && dragHelper.smoothSlideViewTo(main, 0, main.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            main.offsetLeftAndRight(-main.getLeft());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return dragHelper.shouldInterceptTouchEvent(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, so the helper sees move and up
        // events even when no child took the down.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame advances the settle and asks for another until the helper reports it is done.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
