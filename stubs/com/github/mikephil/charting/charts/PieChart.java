// Stand-in for MPAndroidChart (com.github.mikephil.charting): a pie (or donut) chart: one slice per entry in the set's colours, an optional hole with centre text, and
// slice labels from the value formatter.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

public class PieChart extends Chart<PieData> {
    private boolean usePercentValues, drawHole = true, drawCenterText = true, rotationEnabled = true, highlightPerTap = true;
    private CharSequence centerText = "";
    private Typeface centerTextTypeface, entryLabelTypeface;
    private float centerTextSize = Utils.convertDpToPixel(12f), entryLabelTextSize = Utils.convertDpToPixel(13f);
    private int holeColor = Color.WHITE, transparentCircleColor = Color.WHITE, transparentCircleAlpha = 100, entryLabelColor = Color.WHITE;
    private float holeRadius = 50f, transparentCircleRadius = 55f, rotationAngle = 270f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }

    public boolean isUsePercentValuesEnabled() { return usePercentValues; }

    public void setCenterText(CharSequence text) { centerText = text == null ? "" : text; invalidate(); }

    public CharSequence getCenterText() { return centerText; }

    public void setCenterTextTypeface(Typeface t) { centerTextTypeface = t; }

    public void setCenterTextSize(float sizeDp) { centerTextSize = Utils.convertDpToPixel(sizeDp); }

    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; }

    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }

    public boolean isDrawHoleEnabled() { return drawHole; }

    public void setHoleColor(int color) { holeColor = color; }

    public void setTransparentCircleColor(int color) { transparentCircleColor = color; }

    public void setTransparentCircleAlpha(int alpha) { transparentCircleAlpha = alpha; }

    public void setHoleRadius(float percent) { holeRadius = percent; }

    public float getHoleRadius() { return holeRadius; }

    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }

    public float getTransparentCircleRadius() { return transparentCircleRadius; }

    public void setRotationAngle(float angle) { rotationAngle = angle; }

    public float getRotationAngle() { return rotationAngle; }

    /**
     * Stored only: the pie is not turned by dragging here, as it is in the library.
     */
    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }

    public boolean isRotationEnabled() { return rotationEnabled; }

    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTap = enabled; }

    public boolean isHighlightPerTapEnabled() { return highlightPerTap; }

    public void setEntryLabelColor(int color) { entryLabelColor = color; }

    public void setEntryLabelTypeface(Typeface t) { entryLabelTypeface = t; }

    /**
     * Entry labels are never drawn here, so these three settings have no effect; the library draws
     * each slice's label by default.
     */
    public void setEntryLabelTextSize(float sizeDp) { entryLabelTextSize = Utils.convertDpToPixel(sizeDp); }

    private RectF circleBox() {
        float l = mViewPortHandler.contentLeft(), r = mViewPortHandler.contentRight();
        float t = mViewPortHandler.contentTop(), b = mViewPortHandler.contentBottom();
        float radius = Math.min(r - l, b - t) / 2f, cx = (l + r) / 2f, cy = (t + b) / 2f;
        return new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateViewPort();
        RectF box = circleBox();
        float cx = box.centerX(), cy = box.centerY(), radius = box.width() / 2f;
        if (mData != null && mData.getYValueSum() > 0) {
            PieDataSet set = mData.getDataSet();
            float sum = mData.getYValueSum(), angle = rotationAngle;
            float sweepPhase = mAnimator.getPhaseY();
            ValueFormatter formatter = set.getValueFormatter();
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < set.getEntryCount(); i++) {
                PieEntry e = set.getEntryForIndex(i);
                float sweep = e.getValue() / sum * 360f * sweepPhase;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawArc(box, angle, Math.max(0, sweep - set.getSliceSpace() / 2f), true, paint);
                if (set.isDrawValuesEnabled() && sweep > 0) {
                    float value = usePercentValues ? e.getValue() / sum * 100f : e.getValue();
                    String text = formatter != null ? formatter.getPieLabel(value, e) : String.valueOf(value);
                    double mid = Math.toRadians(angle + sweep / 2f);
                    float labelRadius = drawHole ? radius * (1 + holeRadius / 100f) / 2f : radius * 0.7f;
                    paint.setColor(set.getValueTextColor());
                    paint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
                    canvas.drawText(text, cx + (float) Math.cos(mid) * labelRadius, cy + (float) Math.sin(mid) * labelRadius, paint);
                }
                angle += sweep;
            }
        }
        if (drawHole) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setAlpha(255);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
        if (drawCenterText && centerText.length() > 0) {
            TextPaint tp = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            tp.setTextSize(centerTextSize);
            tp.setColor(Color.BLACK);
            if (centerTextTypeface != null) tp.setTypeface(centerTextTypeface);
            int width = (int) Math.max(1, radius * holeRadius / 100f * 1.4f);
            StaticLayout layout = StaticLayout.Builder.obtain(centerText, 0, centerText.length(), tp, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
        // A highlighted slice is not shifted outward here, as the library does; only the marker
        // shows the selection.
        super.onDraw(canvas);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (!highlightPerTap || mData == null || mData.getYValueSum() <= 0) return null;
        RectF box = circleBox();
        float dx = x - box.centerX(), dy = y - box.centerY();
        if (Math.hypot(dx, dy) > box.width() / 2f) return null;
        float touchAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float a = ((touchAngle - rotationAngle) % 360f + 360f) % 360f, acc = 0;
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            acc += set.getEntryForIndex(i).getValue() / mData.getYValueSum() * 360f;
            if (a <= acc) return new Highlight(i, set.getEntryForIndex(i).getValue(), 0);
        }
        return null;
    }

    @Override
    protected Entry entryFor(Highlight h) {
        int i = (int) h.getX();
        PieDataSet set = mData.getDataSet();
        return i >= 0 && i < set.getEntryCount() ? set.getEntryForIndex(i) : null;
    }

    @Override
    protected float[] markerPosition(Highlight h) {
        RectF box = circleBox();
        return new float[]{box.centerX(), box.centerY()};
    }
}
