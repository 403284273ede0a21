package com.melmetra.fittr.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The app's image widget in layouts and bindings; it shows images like an ImageView.
 */
public class FittrImageView extends AppCompatImageView {

    public FittrImageView(Context context) {
        super(context);
    }

    public FittrImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FittrImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
