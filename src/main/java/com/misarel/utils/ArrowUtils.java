/*
 * Starts an endless fade between full and one-fifth opacity on each arrow passed in. Every
 * odd-indexed arrow starts 300 ms late, half of one 600 ms fade, so arrows 0 and 1 dim and
 * brighten in turn.
 */
package com.misarel.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Blinks the swipe arrows of the incoming-call screen, one after the other.
 */
public final class ArrowUtils {

    private ArrowUtils() {
    }

    public static void animateArrows(View... arrows) {
        for (int i = 0; i < arrows.length; i++) {
            ObjectAnimator blink = ObjectAnimator.ofFloat(arrows[i], "alpha", 1f, 0.2f);
            blink.setDuration(600);
            blink.setStartDelay(i % 2 == 0 ? 0 : 300);
            blink.setRepeatCount(ValueAnimator.INFINITE);
            blink.setRepeatMode(ValueAnimator.REVERSE);
            blink.start();
        }
    }
}
