// Stand-in for MPAndroidChart (com.github.mikephil.charting): a chart with x and y axes: draws the grid background, axis lines and labels, then the data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer transformer = new Transformer(mViewPortHandler);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawGridBackground;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private int borderColor = Color.BLACK;
    private boolean dragEnabled = true, scaleEnabled = true, pinchZoom, doubleTapToZoom = true;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    /**
     * Both axes share one transformer here, fitted to the left axis; the library keeps one per
     * axis.
     */
    public Transformer getTransformer(YAxis.AxisDependency axis) { return transformer; }

    /**
     * Always false here, while the library returns the axis's own inverted setting.
     */
    public boolean isInverted(YAxis.AxisDependency axis) { return false; }

    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }

    public void setGridBackgroundColor(int color) { gridBackgroundColor = color; }

    public void setBorderColor(int color) { borderColor = color; }

    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }

    public boolean isDragEnabled() { return dragEnabled; }

    /**
     * Stored only: nothing here pans or zooms, unlike the library's touch handling.
     */
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }

    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }

    public void setDoubleTapToZoomEnabled(boolean enabled) { doubleTapToZoom = enabled; }

    /** Half the extent of one item along x (bars are that wide around their x). */
    protected float xPadding() { return 0f; }

    protected boolean startYAtZero() { return false; }

    @Override
    protected float[] baseOffsets() {
        float label = Utils.convertDpToPixel(16);
        return new float[]{axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled() ? label * 2 : label / 2, label / 2,
                axisRight.isEnabled() && axisRight.isDrawLabelsEnabled() ? label * 2 : label / 2, xAxis.isEnabled() ? label * 1.5f : label / 2};
    }

    private void prepareTransformer() {
        float xMin = mData.getXMin() - xPadding(), xMax = mData.getXMax() + xPadding();
        float[] x = xAxis.range(xMin, xMax);
        float yMin = mData.getYMin(), yMax = mData.getYMax();
        if (startYAtZero()) {
            yMin = Math.min(0, yMin);
            yMax = Math.max(0, yMax);
        }
        // Only a tenth of the span is added above; the library's YAxis also adds a tenth below by
        // default.
        float[] y = axisLeft.range(yMin, yMax + (yMax - yMin) * 0.1f);
        transformer.prepareMatrix(x[0], x[1] - x[0], y[0], y[1] - y[0]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateViewPort();
        if (mData == null || mData.getEntryCount() == 0) {
            super.onDraw(canvas);
            return;
        }
        prepareTransformer();
        float left = mViewPortHandler.contentLeft(), right = mViewPortHandler.contentRight();
        float top = mViewPortHandler.contentTop(), bottom = mViewPortHandler.contentBottom();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        // No grid lines, right axis line or right axis labels are drawn here, though the library
        // draws them by default.
        paint.setStrokeWidth(Utils.convertDpToPixel(1));
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            float y = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? top : bottom;
            canvas.drawLine(left, y, right, y, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            paint.setColor(axisLeft.getAxisLineColor());
            canvas.drawLine(left, top, left, bottom, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(Utils.convertDpToPixel(xAxis.getTextSize()));
            paint.setTextAlign(Paint.Align.CENTER);
            float step = Math.max(1f, xAxis.getGranularity());
            float y = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? top - 4 : bottom + paint.getTextSize() + 4;
            for (float x = (float) Math.ceil(mData.getXMin()); x <= mData.getXMax(); x += step) {
                canvas.drawText(xAxis.label(x), transformer.pixelX(x), y, paint);
            }
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            paint.setColor(axisLeft.getTextColor());
            paint.setTextSize(Utils.convertDpToPixel(axisLeft.getTextSize()));
            paint.setTextAlign(Paint.Align.RIGHT);
            float yMin = startYAtZero() ? Math.min(0, mData.getYMin()) : mData.getYMin();
            float yMax = mData.getYMax();
            // Five evenly spaced labels from the data range, not the library's rounded intervals.
            for (int i = 0; i <= 4; i++) {
                float v = yMin + (yMax - yMin) * i / 4f;
                canvas.drawText(axisLeft.label(v), left - 4, transformer.pixelY(v), paint);
            }
        }
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
            mRenderer.drawValues(canvas);
        }
        paint.setStyle(Paint.Style.STROKE);
        super.onDraw(canvas);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float px, float py) {
        if (mData == null) return null;
        prepareTransformer();
        Highlight best = null;
        float bestDist = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float d = Math.abs(transformer.pixelX(e.getX()) - px);
                if (d < bestDist) {
                    bestDist = d;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    protected Entry entryFor(Highlight h) {
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) return null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == h.getX()) return set.getEntryForIndex(i);
        }
        return null;
    }

    @Override
    protected float[] markerPosition(Highlight h) {
        return new float[]{transformer.pixelX(h.getX()), transformer.pixelY(h.getY())};
    }
}
