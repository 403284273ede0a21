/*
 * LinearLayout whose height is always its measured width divided by aspectRatio, which is 1.0
 * unless the first styleable attribute sets it.
 */
package com.melmetra.fittr.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.melmetra.fittr.StyleableAttrs;

public class AspectRatioLinearLayout extends LinearLayout {
    private float aspectRatio = 1.0f;

    public AspectRatioLinearLayout(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public AspectRatioLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public AspectRatioLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return ;
        }

        TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableAttrs.AspectRatioLinearLayout);
        // Index 0 is the ratio attribute; without it the value stays 1.0, giving a square.
        aspectRatio = a.getFloat(0, 1.0f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getMeasuredWidth();
        // Children are measured by super.onMeasure against the original specs before the height is
        // replaced; a width of 900 with ratio 1.5 gives a height of 600.
        setMeasuredDimension(width, (int) (width / aspectRatio));
    }
}
