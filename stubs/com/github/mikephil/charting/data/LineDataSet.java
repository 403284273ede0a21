// Stand-in for MPAndroidChart (com.github.mikephil.charting): a line through its entries, with optional circles and fill.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private float lineWidth = 2.5f, circleRadius = 8f, circleHoleRadius = 4f;
    private int circleColor = Color.rgb(140, 234, 255), circleHoleColor = Color.WHITE, fillColor = Color.rgb(140, 234, 255);
    private int fillAlpha = 85;
    private boolean drawCircles = true, drawCircleHole = true, drawFilled;
    private Drawable fillDrawable;
    private Mode mode = Mode.LINEAR;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    /**
     * MPAndroidChart clamps the width to 0–10 dp and stores it in pixels, while this stub keeps
     * the raw value.
     */
    public void setLineWidth(float width) { lineWidth = width; }

    @Override public float getLineWidth() { return lineWidth; }

    /**
     * MPAndroidChart ignores radii below 1 dp and stores pixels, while this stub accepts any value
     * as given.
     */
    public void setCircleRadius(float radius) { circleRadius = radius; }

    @Override public float getCircleRadius() { return circleRadius; }

    public void setCircleHoleRadius(float radius) { circleHoleRadius = radius; }

    public float getCircleHoleRadius() { return circleHoleRadius; }

    public void setCircleColor(int color) { circleColor = color; }

    @Override public int getCircleColor() { return circleColor; }

    public void setCircleHoleColor(int color) { circleHoleColor = color; }

    public int getCircleHoleColor() { return circleHoleColor; }

    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }

    @Override public boolean isDrawCirclesEnabled() { return drawCircles; }

    public void setDrawCircleHole(boolean enabled) { drawCircleHole = enabled; }

    public boolean isDrawCircleHoleEnabled() { return drawCircleHole; }

    public void setDrawFilled(boolean filled) { drawFilled = filled; }

    public boolean isDrawFilledEnabled() { return drawFilled; }

    public void setFillAlpha(int alpha) { fillAlpha = alpha; }

    public int getFillAlpha() { return fillAlpha; }

    public void setFillColor(int color) { fillColor = color; fillDrawable = null; }

    public int getFillColor() { return fillColor; }

    public void setFillDrawable(Drawable drawable) { fillDrawable = drawable; }

    public Drawable getFillDrawable() { return fillDrawable; }

    public void setMode(Mode mode) { this.mode = mode; }

    public Mode getMode() { return mode; }
}
