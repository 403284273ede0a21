package com.misarel.utils;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Helper layout manager for measuring items with wrap content
 */
class MeasuredLinearLayoutManager extends LinearLayoutManager {
     /**
      * Static, so every instance shares one width/height pair; a measurement in one list
      * overwrites it for all.
      */
     private static final int[] measuredDimensions = new int[2];
     boolean wrapContentEnabled;

    MeasuredLinearLayoutManager(final Context context) {
        super(context);
    }

    /**
     * Helper method to get measured dimensions
     * @return Array containing measured dimensions
     */
    static int[] getDimensions() {
        return measuredDimensions;
    }

    /**
     * Gets a specific measured dimension
     * @param index The index of the dimension (0 for width, 1 for height)
     * @return The measured dimension value
     */
    static int getDimension(int index) {
        return measuredDimensions[index];
    }

    /**
     * Creates a measure specification with UNSPECIFIED mode
     * @return The unspecified measure specification
     */
    static int makeUnspecifiedSpec() {
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    /**
     * Sets a specific measured dimension
     * @param index The index of the dimension (0 for width, 1 for height)
     * @param value The dimension value to set
     */
    static void setDimension(int index, int value) {
        measuredDimensions[index] = value;
    }

    private void setMeasuredSize(final boolean widthSizeSpecIsExact, final int widthSize, final boolean heightSizeSpecIsExact,
                                 final int heightSize, final int width, final int height) {
        // An exact spec wins; otherwise content plus padding is used, e.g. content 400 with
        // padding 16+16 gives 432.
        setMeasuredDimension(widthSizeSpecIsExact ? widthSize : width + getPaddingLeft() + getPaddingRight(),
                heightSizeSpecIsExact ? heightSize : height + getPaddingTop() + getPaddingBottom());
    }

    /**
     * Initializes default dimensions for the layout
     * @param widthSpec The width specification
     * @param heightSpec The height specification
     */
    void initDimensions(int widthSpec, int heightSpec, final boolean isVertical) {
        // Seeds the shared pair only while both are still 0.
        if (getDimension(0) == 0 && getDimension(1) == 0){
            if (isVertical){
                // Stores the raw measure spec, not a pixel size, alongside a fixed 100 on the
                // other axis.
                setDimension(0, widthSpec);
                setDimension(1, 100);
            }else {
                setDimension(0, 100);
                setDimension(1, heightSpec);
            }
        }
    }

    /**
     * Measures the item at the current row if necessary
     * @param heightSizeSpecIsExact Whether the height spec is exact
     * @param curRow The current row
     * @param itemCount The total count of items
     * @param widthSpec The width specification
     * @param heightSpec The height specification
     * @param recycler The recycler instance
     */
    void measureIfNeeded(final boolean heightSizeSpecIsExact, final int curRow,
                             final int itemCount, final int widthSpec, final int heightSpec, RecyclerView.Recycler recycler) {
        // Don't need to measure with wrap if match parent or no items
        if (!heightSizeSpecIsExact && curRow < itemCount) {
            measureItemView(recycler, curRow, widthSpec, heightSpec, getDimensions());
        }
    }

    /**
     * Measures an individual item view in the RecyclerView
     * @param recycler The recycler instance
     * @param position The position of the view to measure
     * @param widthSpec Width spec for the parent
     * @param heightSpec Height spec for the parent
     * @param measuredDimension Array to store measured dimensions
     */
    void measureItemView(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, final int[] measuredDimension) {
        final View child = recycler.getViewForPosition(position);
        final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        final int paddingWidth = getPaddingLeft() + getPaddingRight();
        final int paddingHeight = getPaddingTop() + getPaddingBottom();
        final int widthSpecMargin = lp.leftMargin + lp.rightMargin;
        final int heightSpecMargin = lp.topMargin + lp.bottomMargin;

        final int decorWidth = getLeftDecorationWidth(child) + getRightDecorationWidth(child);
        final int decorHeight = getTopDecorationHeight(child) + getBottomDecorationHeight(child);
        // Space taken from the parent: padding, margins and item decorations together.
        final int widthUsed = paddingWidth + widthSpecMargin + decorWidth;
        final int heightUsed = paddingHeight + heightSpecMargin + decorHeight;

        // The parent's size and mode are read from its measure specs.
        final int childSpecWidth = RecyclerView.LayoutManager.getChildMeasureSpec(View.MeasureSpec.getSize(widthSpec),
                View.MeasureSpec.getMode(widthSpec), widthUsed, lp.width, canScrollHorizontally());
        final int childSpecHeight = RecyclerView.LayoutManager.getChildMeasureSpec(View.MeasureSpec.getSize(heightSpec),
                View.MeasureSpec.getMode(heightSpec), heightUsed, lp.height, canScrollVertically());
        child.measure(childSpecWidth, childSpecHeight);
        // Stored sizes include decorations and margins: decorated width 300 with margins 8+8 gives
        // 316.
        measuredDimension[0] = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
        measuredDimension[1] = getDecoratedMeasuredHeight(child) + lp.bottomMargin + lp.topMargin;
        // The child came from the recycler only to be measured, so it is handed back at once.
        recycler.recycleView(child); // Recycle the measured view
    }
    /**
     * Checks bounds and measures the layout if necessary
     * @param vertical Whether the layout is vertical
     * @param contentHeight The content height
     * @param heightSize The height size
     * @param widthSize The width size
     * @param widthSizeSpecIsExact Whether the width spec is exact
     * @param heightSizeSpecIsExact Whether the height spec is exact
     * @param contentWidth The content width
     * @return 0 if the layout was measured, 1 otherwise
     */
    int measureAndCheckBounds(final boolean vertical, final int contentHeight,
                              final int heightSize, final int widthSize,
                              final boolean widthSizeSpecIsExact,
                              final boolean heightSizeSpecIsExact,
                              final int contentWidth) {
        // Measures only when the content is shorter than the available space along the scrolling
        // axis; returns 0 then, 1 otherwise.
        if ((vertical && contentHeight < heightSize) || (!vertical &&
                contentWidth < widthSize)) {
            setMeasuredSize(widthSizeSpecIsExact,
                    widthSize, heightSizeSpecIsExact, heightSize, contentWidth, contentHeight);
            return 0;
        }
        return 1;
    }


}
