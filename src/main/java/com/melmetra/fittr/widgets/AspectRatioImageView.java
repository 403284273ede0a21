/*
 * Image view whose height is always its measured width divided by aspectRatio, whatever height the
 * layout asks for.
 */
package com.melmetra.fittr.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.melmetra.fittr.StyleableAttrs;

public class AspectRatioImageView extends AppCompatImageView {
    /**
     * The 1.77 default holds only when the view is built in code; inflating from XML without the
     * attribute yields 1.0 instead.
     */
    private float aspectRatio = 1.77f;

    public AspectRatioImageView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return ;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.AspectRatioImageView);
        aspectRatio = a.getFloat(0, 1.0f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getMeasuredWidth();
        // A measured width of 1080 with ratio 1.77 gives 1080 / 1.77 = 610.2, truncated to a
        // height of 610.
        setMeasuredDimension(width, (int) (width / aspectRatio));
    }
}
