// Stand-in for MPAndroidChart (com.github.mikephil.charting): easing curves.
package com.github.mikephil.charting.animation;

public final class Easing {
    private Easing() {}

    public static final EasingFunction Linear = t -> t;
    public static final EasingFunction EaseInOutQuad = t -> {
        t *= 2f;
        if (t < 1f) return 0.5f * t * t;
        t -= 1f;
        return -0.5f * (t * (t - 2f) - 1f);
    };
}
