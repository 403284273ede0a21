/*
 * Drives a HeaderView from the scroll position of an AppBarLayout inside a CoordinatorLayout.
 * Whenever the app bar moves, onDependentViewChanged loads the dimension resources once, works out
 * how far the bar has collapsed, and sets the header's vertical position. In the second half of
 * the collapse it also interpolates the header's margins and text size. When the bar is fully
 * collapsed it hides the header, and it shows it again as soon as the bar starts to expand.
 */
package com.melmetra.fittr.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.melmetra.fittr.R;

public class HeaderBehaviour extends CoordinatorLayout.Behavior<HeaderView> {
    /**
     * Tracks the visibility last set by this behaviour, so setVisibility is only called on a
     * change of state.
     */
    private Context context;
    private boolean headerHidden;
    private float endTextSize;
    private float startTextSize;
    private int startMarginLeft;
    private int endMarginLeft;
    private int endMarginRight;
    private int startMarginBottom;

    public HeaderBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    /**
     * Resolves the theme's actionBarSize attribute and converts it to pixels. It returns 0 when
     * the theme does not define the attribute.
     */
    public static int getActionBarSize(Context c) {
        final TypedValue typedValue = new TypedValue();
        if (c.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true))
            return TypedValue.complexToDimensionPixelSize(typedValue.data, c.getResources().getDisplayMetrics());
        return 0;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, HeaderView child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    /**
     * Loads each dimension lazily on the first layout pass, using zero to mean "not loaded yet". A
     * dimension whose resource value is really 0 is therefore re-read on every call.
     */
    private void initDimensions() {
        if (startMarginLeft == 0)
            startMarginLeft = context.getResources().getDimensionPixelOffset(R.dimen.header_view_start_margin_left);
        if (endMarginLeft == 0)
            endMarginLeft = context.getResources().getDimensionPixelOffset(R.dimen.header_view_end_margin_left);
        if (startMarginBottom == 0)
            startMarginBottom = context.getResources().getDimensionPixelOffset(R.dimen.header_view_start_margin_bottom);
        if (endMarginRight == 0)
            endMarginRight = context.getResources().getDimensionPixelOffset(R.dimen.header_view_end_margin_right);
        if (startTextSize == 0)
            endTextSize = context.getResources().getDimensionPixelSize(R.dimen.header_view_end_text_size);
        if (startTextSize == 0)
            startTextSize = context.getResources().getDimensionPixelSize(R.dimen.header_view_start_text_size);
    }

    // Moves and shrinks the header as the app bar collapses; hides it once fully collapsed.
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, HeaderView child, View dependency) {
        initDimensions();

        int height = ((AppBarLayout) dependency).getTotalScrollRange();
        // Gives the share of the total scroll range already used. For example, a range of 400 with
        // the bar at y = -200 gives 0.5.
        float fractionScroll = Math.abs(dependency.getY()) / (float) height;
        final float toolbarHeight = getActionBarSize(context);

        // With fraction 0, the header sits startMarginBottom above the app bar's bottom edge. With
        // fraction 1, the margin term drops out and the header is raised by half of (toolbarHeight
        // - header height). That centres the header in a toolbar-high band above the bar's bottom
        // edge.
        float maxHeaderMovement = ((dependency.getHeight() + dependency.getY()) - child.getHeight() - (toolbarHeight - child.getHeight()) * fractionScroll / 2) - (startMarginBottom * (1 - fractionScroll));

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) child.getLayoutParams();

        // Margins and text size only change in the second half of the collapse, and height / 2 is
        // integer division. For example, with height 400 and y = -300, scale = (300 - 200) / 200 =
        // 0.5. The left margin then becomes half of endMarginLeft plus startMarginLeft.
        if (Math.abs(dependency.getY()) >= height / 2) {
            float scale = (Math.abs(dependency.getY()) - (height / 2)) / Math.abs((height / 2));
            params.leftMargin = (int) (scale * endMarginLeft) + startMarginLeft;
            // The right margin adds startMarginLeft as its base, not a separate right start value.
            params.rightMargin = (int) (scale * endMarginRight) + startMarginLeft;
            child.setTextSize(lerp(startTextSize, endTextSize, scale));
        } else {
            // The text size is not reset in this branch, so it keeps whatever value was last set.
            params.leftMargin = startMarginLeft;
            params.rightMargin = startMarginLeft;
        }
        child.setLayoutParams(params);

        child.setY(maxHeaderMovement);

        if (headerHidden && fractionScroll < 1f) {
            child.setVisibility(View.VISIBLE);
            headerHidden = false;
        } else if (!headerHidden && fractionScroll == 1f) {
            child.setVisibility(View.GONE);
            headerHidden = true;
        }

        // Returning true tells CoordinatorLayout that the child's position or size changed.
        return true;
    }

    /**
     * Returns a when v is 0 and b when v is 1. For example, lerp(40, 20, 0.5) gives 30.
     */
    private float lerp(float a, float b, float v) {
        return a + v * (b - a);
    }
}
