package com.melmetra.fittr.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.melmetra.fittr.StyleableAttrs;

import de.hdodenhof.circleimageview.CircleImageView;

public class AvatarImageBehavior extends CoordinatorLayout.Behavior<CircleImageView> {
    private int parentHeight;
    private boolean initialized = false;

    private float targetX, targetY, targetSize;
    private int initialHeight, initialX, initialY;

    private float minY;
    private float scrollRange, sizeRange;
    private float xRange, yRange;

    /**
     * The index 0 attribute is the target size, 1 is minY, 2 is targetX and 3 is targetY. Each is
     * 0 when missing or when attrs is null.
     */
    public AvatarImageBehavior(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.AvatarImageBehavior);
            targetX = a.getDimension(2, 0);
            targetY = a.getDimension(3, 0);
            targetSize = a.getDimension(0, 0);
            minY = a.getDimension(1, 0);
            a.recycle();
        }
    }

    /**
     * Records the start geometry on the first call only, so later size or position changes of the
     * avatar or app bar are not picked up.
     */
    private void captureInitialState(CircleImageView child, View parent) {
        if (!initialized) {
            initialHeight = child.getHeight();
            initialX = (int) child.getX();
            initialY = (int) child.getY();
            parentHeight = parent.getHeight();
            scrollRange = parentHeight - minY;
            sizeRange = initialHeight - targetSize;
            xRange = initialX - targetX;
            yRange = initialY - targetY;
            initialized = true;
        }
    }

    // The avatar follows the app bar.
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, CircleImageView child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    // Shrinks and moves the avatar as the app bar collapses.
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, CircleImageView child, View dependency) {
        // The app bar is passed as the parent, so parentHeight and scrollRange come from the app
        // bar.
        captureInitialState(child, dependency);

        // Layout will overlap so magnitude of overlap is from parent top boundary (- 0 =
        // parentHeight) to childs bottom boundary (- childHeight + overlap(-y) = minY).
        float overlap = parentHeight + dependency.getY();
        // overlap cannot go beyond minY.
        overlap = overlap < minY ? minY : overlap;
        // Progress measures how much AppBarView has collapsed, should always be in the range [0-100].
        float progress = (parentHeight - overlap) * 100 / scrollRange;

        // Now scale and slide out of view based on progress.
        float size = sizeRange * progress / 100;
        float x = xRange * progress / 100;
        float y = yRange * progress / 100;

        // Width and height both use initialHeight, so the avatar stays square as it shrinks. For
        // example, with parentHeight 600, minY 150 and app bar y -225, progress is 50 and the
        // avatar shrinks by half of sizeRange.
        ViewGroup.LayoutParams params = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        params.width = (int) (initialHeight - size);
        params.height = (int) (initialHeight - size);
        child.setLayoutParams(params);
        child.setX(initialX - x);
        child.setY(initialY - y);

        return true;
    }
}
