/*
 * Image view whose reported hit rectangle is shifted from its laid-out bounds, which changes the
 * area a parent tests touches against.
 */
package com.melmetra.fittr.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class LikeImageView  extends AppCompatImageView {

    public LikeImageView(Context context) {
        super(context);
    }

    public LikeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LikeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void getHitRect(Rect outRect) {
        super.getHitRect(outRect);
        // Top and bottom both move down 10 px, the left edge moves right 10 px and the right edge
        // 5 px. For bounds (0,0,100,100) the result is (10,10,105,110). These offsets are raw
        // pixels and are not scaled by density.
        if(outRect != null){
            //offset the touchable area
            outRect.top += 10;
            outRect.bottom += 10;
            outRect.left += 10;
            outRect.right += 5;
        }
    }
}
