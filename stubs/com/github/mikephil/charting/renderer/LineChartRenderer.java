// Stand-in for MPAndroidChart (com.github.mikephil.charting): draws each line set as a polyline with optional circles, fill and value labels.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws every set as straight segments, whereas the library also draws cubic and stepped lines by
 * the set's mode.
 */
public class LineChartRenderer extends DataRenderer {
    private final LineChart chart;

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.chart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = chart.getData();
        if (data == null) return;
        // Always uses the left-axis transformer, where the library maps each set through its own
        // axis dependency.
        Transformer t = chart.getTransformer(YAxis.AxisDependency.LEFT);
        // No visibility check here, unlike the library, which skips hidden sets.
        for (ILineDataSet set : data.getDataSets()) {
            int count = (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
            if (count == 0) continue;
            Path path = new Path();
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = t.pixelX(e.getX()), y = t.pixelY(e.getY() * mAnimator.getPhaseY());
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            if (set instanceof LineDataSet && ((LineDataSet) set).isDrawFilledEnabled()) {
                LineDataSet ls = (LineDataSet) set;
                Path fill = new Path(path);
                // The fill always closes at the content bottom; the library closes it at the line
                // its fill formatter gives.
                fill.lineTo(t.pixelX(set.getEntryForIndex(count - 1).getX()), mViewPortHandler.contentBottom());
                fill.lineTo(t.pixelX(set.getEntryForIndex(0).getX()), mViewPortHandler.contentBottom());
                fill.close();
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(ls.getFillColor());
                mRenderPaint.setAlpha(ls.getFillAlpha());
                c.drawPath(fill, mRenderPaint);
                mRenderPaint.setAlpha(255);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            c.drawPath(path, mRenderPaint);
            if (set.isDrawCirclesEnabled()) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getCircleColor());
                for (int i = 0; i < count; i++) {
                    Entry e = set.getEntryForIndex(i);
                    c.drawCircle(t.pixelX(e.getX()), t.pixelY(e.getY() * mAnimator.getPhaseY()), Utils.convertDpToPixel(set.getCircleRadius()) / 2f, mRenderPaint);
                }
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = chart.getData();
        if (data == null) return;
        Transformer t = chart.getTransformer(YAxis.AxisDependency.LEFT);
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled()) continue;
            mValuePaint.setColor(set.getValueTextColor());
            // Caps label size at 12 dp, a limit the library does not set.
            mValuePaint.setTextSize(Utils.convertDpToPixel(Math.min(set.getValueTextSize(), 12f)));
            mValuePaint.setTextAlign(Paint.Align.CENTER);
            ValueFormatter f = set.getValueFormatter();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                c.drawText(f != null ? f.getFormattedValue(e.getY()) : String.valueOf(e.getY()), t.pixelX(e.getX()), t.pixelY(e.getY()) - 8, mValuePaint);
            }
        }
    }
}
