// Stand-in for MPAndroidChart (com.github.mikephil.charting): a set of bars.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private int barBorderColor = Color.BLACK;
    private float barBorderWidth = 0f;
    private int barShadowColor = Color.rgb(215, 215, 215);
    private int highLightAlpha = 120;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public void setBarBorderColor(int color) { barBorderColor = color; }

    @Override public int getBarBorderColor() { return barBorderColor; }

    public void setBarBorderWidth(float width) { barBorderWidth = width; }

    @Override public float getBarBorderWidth() { return barBorderWidth; }

    public void setBarShadowColor(int color) { barShadowColor = color; }

    @Override public int getBarShadowColor() { return barShadowColor; }

    public void setHighLightAlpha(int alpha) { highLightAlpha = alpha; }

    public int getHighLightAlpha() { return highLightAlpha; }
}
