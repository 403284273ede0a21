// Stand-in for MPAndroidChart (com.github.mikephil.charting): the rectangles (left, top, right, bottom in values) of one bar set, scaled by the animation phase.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarBuffer {
    public final float[] buffer;
    private int index;
    private float phaseX = 1f, phaseY = 1f, barWidth = 1f;
    private boolean inverted;

    public BarBuffer(int size) {
        buffer = new float[size];
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    /**
     * Ignores the index here; the library's buffer keeps it.
     */
    public void setDataSet(int dataSetIndex) {
    }

    public void setInverted(boolean inverted) { this.inverted = inverted; }

    public void setBarWidth(float width) { barWidth = width; }

    public int size() { return index; }

    public void feed(IBarDataSet data) {
        index = 0;
        int count = (int) Math.ceil(data.getEntryCount() * phaseX);
        float half = barWidth / 2f;
        for (int i = 0; i < count && index + 4 <= buffer.length; i++) {
            // Stacked entries get one bar here, not one rectangle per stack value as in the
            // library.
            BarEntry e = data.getEntryForIndex(i);
            float y = e.getY();
            float top = (y >= 0 ? y : 0) * phaseY, bottom = (y <= 0 ? y : 0) * phaseY;
            if (inverted) { float t = top; top = bottom; bottom = t; }
            buffer[index++] = e.getX() - half;
            buffer[index++] = top;
            buffer[index++] = e.getX() + half;
            buffer[index++] = bottom;
        }
    }
}
