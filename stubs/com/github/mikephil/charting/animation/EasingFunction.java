// Stand-in for MPAndroidChart (com.github.mikephil.charting): an easing curve.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public interface EasingFunction extends TimeInterpolator {
}
