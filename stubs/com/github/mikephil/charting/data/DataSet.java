// Stand-in for MPAndroidChart (com.github.mikephil.charting): the entries of one set with its colours, labels and value format.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    private List<T> values;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private GradientColor gradientColor;
    private ValueFormatter valueFormatter;
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 17f;
    private boolean drawValues = true;
    private android.graphics.Typeface valueTypeface;
    private boolean drawIcons = true;
    private float formSize = 8f, formLineWidth = 3f;
    private DashPathEffect formLineDashEffect;
    private MPPointF iconsOffset = new MPPointF(0, 0);

    public DataSet(List<T> values, String label) {
        this.values = values != null ? values : new ArrayList<>();
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<T> getValues() { return values; }

    public void setValues(List<T> values) { this.values = values != null ? values : new ArrayList<>(); }

    @Override public int getEntryCount() { return values.size(); }

    @Override public T getEntryForIndex(int index) { return values.get(index); }

    @Override public String getLabel() { return label; }

    @Override public List<Integer> getColors() { return colors; }

    @Override public int getColor() { return colors.get(0); }

    @Override public int getColor(int index) { return colors.get(index % colors.size()); }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public void setColors(List<Integer> colors) {
        // A null or empty list becomes a single grey here, while MPAndroidChart stores the given
        // list as it is.
        this.colors = colors == null || colors.isEmpty() ? new ArrayList<>(java.util.Collections.singletonList(Color.GRAY)) : colors;
    }

    public void setGradientColor(int startColor, int endColor) { gradientColor = new GradientColor(startColor, endColor); }

    @Override public GradientColor getGradientColor() { return gradientColor; }

    @Override public List<GradientColor> getGradientColors() { return null; }

    /**
     * The index is ignored in this stub, while MPAndroidChart picks from its gradient list at
     * index modulo the list size.
     */
    @Override public GradientColor getGradientColor(int index) { return gradientColor; }

    /**
     * Always LEFT here, because this stub has no setter, while MPAndroidChart returns the
     * dependency set on the data set, LEFT by default.
     */
    @Override public YAxis.AxisDependency getAxisDependency() { return YAxis.AxisDependency.LEFT; }

    @Override public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }

    /**
     * Returns null until a formatter is set, while MPAndroidChart falls back to its default
     * formatter and ignores a null passed to the setter.
     */
    @Override public ValueFormatter getValueFormatter() { return valueFormatter; }

    @Override public void setValueTextColor(int color) { valueTextColor = color; }

    @Override public int getValueTextColor() { return valueTextColor; }

    /**
     * The size is kept in dp here, while MPAndroidChart converts it to pixels.
     */
    @Override public void setValueTextSize(float size) { valueTextSize = size; }

    @Override public float getValueTextSize() { return valueTextSize; }

    @Override public void setValueTypeface(android.graphics.Typeface typeface) { valueTypeface = typeface; }

    public android.graphics.Typeface getValueTypeface() { return valueTypeface; }

    @Override public void setDrawValues(boolean enabled) { drawValues = enabled; }

    @Override public boolean isDrawValuesEnabled() { return drawValues; }

    public void setDrawIcons(boolean enabled) { drawIcons = enabled; }

    public boolean isDrawIconsEnabled() { return drawIcons; }

    public void setFormSize(float size) { formSize = size; }

    public void setFormLineWidth(float width) { formLineWidth = width; }

    public void setFormLineDashEffect(DashPathEffect effect) { formLineDashEffect = effect; }

    public void setIconsOffset(MPPointF offset) { iconsOffset = offset; }

    /**
     * These four return 0 for an empty set, while MPAndroidChart keeps the ±Float.MAX_VALUE
     * starting values and caches the results.
     */
    @Override public float getYMin() { float m = Float.MAX_VALUE; for (T e : values) m = Math.min(m, e.getY()); return values.isEmpty() ? 0 : m; }

    @Override public float getYMax() { float m = -Float.MAX_VALUE; for (T e : values) m = Math.max(m, e.getY()); return values.isEmpty() ? 0 : m; }

    @Override public float getXMin() { float m = Float.MAX_VALUE; for (T e : values) m = Math.min(m, e.getX()); return values.isEmpty() ? 0 : m; }

    @Override public float getXMax() { float m = -Float.MAX_VALUE; for (T e : values) m = Math.max(m, e.getX()); return values.isEmpty() ? 0 : m; }
}
