// Stand-in for MPAndroidChart (com.github.mikephil.charting): all data sets of a chart and their value settings.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected final List<T> dataSets;
    private float yMin, yMax, xMin, xMax;

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets != null ? dataSets : new ArrayList<>();
        notifyDataChanged();
    }

    public List<T> getDataSets() { return dataSets; }

    public int getDataSetCount() { return dataSets.size(); }

    public T getDataSetByIndex(int index) { return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null; }

    /** Recomputes the value ranges after the entries changed. */
    public void notifyDataChanged() {
        yMin = xMin = Float.MAX_VALUE;
        yMax = xMax = -Float.MAX_VALUE;
        for (T set : dataSets) {
            if (set.getEntryCount() == 0) continue;
            yMin = Math.min(yMin, set.getYMin());
            yMax = Math.max(yMax, set.getYMax());
            xMin = Math.min(xMin, set.getXMin());
            xMax = Math.max(xMax, set.getXMax());
        }
        // With no entries, this stub sets both ranges to 0, while MPAndroidChart leaves them at
        // the ±Float.MAX_VALUE starting values.
        if (yMin > yMax) { yMin = yMax = 0; }
        if (xMin > xMax) { xMin = xMax = 0; }
    }

    public float getYMin() { return yMin; }

    public float getYMax() { return yMax; }

    public float getXMin() { return xMin; }

    public float getXMax() { return xMax; }

    public int getEntryCount() {
        int n = 0;
        for (T set : dataSets) n += set.getEntryCount();
        return n;
    }

    public void setDrawValues(boolean enabled) { for (T set : dataSets) set.setDrawValues(enabled); }

    public void setValueFormatter(ValueFormatter formatter) { for (T set : dataSets) set.setValueFormatter(formatter); }

    public void setValueTextColor(int color) { for (T set : dataSets) set.setValueTextColor(color); }

    public void setValueTextSize(float size) { for (T set : dataSets) set.setValueTextSize(size); }

    public void setValueTypeface(android.graphics.Typeface typeface) { for (T set : dataSets) set.setValueTypeface(typeface); }
}
