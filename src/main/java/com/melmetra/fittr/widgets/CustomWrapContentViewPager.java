/*
 * Measuring is the only override: each child is measured with an unbounded height, and the largest
 * result becomes an exact height spec that ViewPager's own onMeasure then uses.
 */
package com.melmetra.fittr.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager as tall as its tallest page, for pagers inside scrolling screens.
 */
public class CustomWrapContentViewPager extends ViewPager {

    public CustomWrapContentViewPager(Context context) {
        super(context);
    }

    public CustomWrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An UNSPECIFIED spec lets each page report its full natural height rather than one
            // clipped by the pager's incoming spec.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // With no children, or only children of zero height, the caller's height spec is passed on
        // unchanged.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
