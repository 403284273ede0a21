package com.misarel.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The pulsing backdrop of the incoming-call answer control.
 */
public class RippleBackgroundView extends RelativeLayout {

    private ObjectAnimator ripple;

    public RippleBackgroundView(Context context) {
        super(context);
    }

    public RippleBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts pulsing; a second call leaves the running pulse as it is. */
    public void startRipple() {
        if (ripple == null) {
            ripple = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.4f);
            ripple.setDuration(800);
            ripple.setRepeatCount(ValueAnimator.INFINITE);
            ripple.setRepeatMode(ValueAnimator.REVERSE);
            ripple.start();
        }
    }
}
