// Stand-in for MPAndroidChart (com.github.mikephil.charting): the chart's content area inside the view.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Holds only the content rectangle, with none of the library's zoom and touch matrix.
 */
public class ViewPortHandler {
    final RectF content = new RectF();

    public void setChartDimens(float width, float height, float left, float top, float right, float bottom) {
        content.set(left, top, width - right, height - bottom);
    }

    public RectF getContentRect() { return content; }

    public float contentLeft() { return content.left; }

    public float contentRight() { return content.right; }

    public float contentTop() { return content.top; }

    public float contentBottom() { return content.bottom; }

    public boolean isInBoundsLeft(float x) { return content.left <= x + 1; }

    public boolean isInBoundsRight(float x) { return x - 1 <= content.right; }
}
