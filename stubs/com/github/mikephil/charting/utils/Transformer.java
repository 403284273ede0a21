// Stand-in for MPAndroidChart (com.github.mikephil.charting): maps values to pixels of the content area.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Maps values linearly into the content rectangle with no zoom or pan, unlike MPAndroidChart,
 * whose Transformer applies touch and offset matrices.
 */
public class Transformer {
    private final ViewPortHandler viewPort;
    private float xMin, xRange = 1, yMin, yRange = 1;

    public Transformer(ViewPortHandler viewPort) {
        this.viewPort = viewPort;
    }

    public void prepareMatrix(float xMin, float xRange, float yMin, float yRange) {
        this.xMin = xMin;
        this.xRange = xRange <= 0 ? 1 : xRange;
        this.yMin = yMin;
        this.yRange = yRange <= 0 ? 1 : yRange;
    }

    public float pixelX(float x) {
        return viewPort.content.left + (x - xMin) / xRange * viewPort.content.width();
    }

    public float pixelY(float y) {
        return viewPort.content.bottom - (y - yMin) / yRange * viewPort.content.height();
    }

    /** Converts (x, y) pairs in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = pixelX(pts[i]);
            pts[i + 1] = pixelY(pts[i + 1]);
        }
    }

    public void rectValueToPixel(RectF r) {
        float l = pixelX(r.left), rr = pixelX(r.right), t = pixelY(r.top), b = pixelY(r.bottom);
        r.set(Math.min(l, rr), Math.min(t, b), Math.max(l, rr), Math.max(t, b));
    }
}
