// Stand-in for MPAndroidChart (com.github.mikephil.charting): animates the drawn share of the data (phase 0..1 on each axis).
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

public class ChartAnimator {
    private final ValueAnimator.AnimatorUpdateListener listener;
    private float phaseX = 1f, phaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    public float getPhaseX() { return phaseX; }

    public float getPhaseY() { return phaseY; }

    public void animateX(int millis, EasingFunction easing) {
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
        a.setDuration(millis);
        a.setInterpolator(easing);
        a.addUpdateListener(v -> phaseX = (float) v.getAnimatedValue());
        a.addUpdateListener(listener);
        a.start();
    }

    public void animateY(int millis, EasingFunction easing) {
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
        a.setDuration(millis);
        a.setInterpolator(easing);
        a.addUpdateListener(v -> phaseY = (float) v.getAnimatedValue());
        a.addUpdateListener(listener);
        a.start();
    }
}
