package com.melmetra.fittr.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A CustomFittrTextView whose text never scrolls inside it (long posts in lists stay at the top).
 */
public class NoScrollCustomFittrTextView extends CustomFittrTextView {

    public NoScrollCustomFittrTextView(Context context) {
        super(context);
    }

    public NoScrollCustomFittrTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void scrollTo(int x, int y) {
    }
}
