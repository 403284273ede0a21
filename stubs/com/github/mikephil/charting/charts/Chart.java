// Stand-in for MPAndroidChart (com.github.mikephil.charting): the base chart view: keeps its data, description, legend, animation, selection and listeners; subclasses
// draw the data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.animation.EasingFunction;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected DataRenderer mRenderer;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final ChartAnimator mAnimator = new ChartAnimator(a -> postInvalidate());
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private OnChartGestureListener gestureListener;
    private OnChartValueSelectedListener selectionListener;
    private IMarker marker;
    protected Highlight highlighted;
    private boolean touchEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private final float[] extraOffsets = new float[4];
    private float downX, downY;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setData(T data) {
        mData = data;
        highlighted = null;
        notifyDataSetChanged();
    }

    public T getData() { return mData; }

    public void clear() {
        mData = null;
        highlighted = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        if (mData != null) mData.notifyDataChanged();
        updateViewPort();
        invalidate();
    }

    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    public ChartAnimator getAnimator() { return mAnimator; }

    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }

    public DataRenderer getRenderer() { return mRenderer; }

    public void setRenderer(DataRenderer renderer) {
        if (renderer != null) mRenderer = renderer;
    }

    public void setMarker(IMarker marker) { this.marker = marker; }

    public IMarker getMarker() { return marker; }

    public void setOnChartGestureListener(OnChartGestureListener l) { gestureListener = l; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { selectionListener = l; }

    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }

    public void setDragDecelerationFrictionCoef(float coef) { dragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef)); }

    public float getDragDecelerationFrictionCoef() { return dragDecelerationFrictionCoef; }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = Utils.convertDpToPixel(left);
        extraOffsets[1] = Utils.convertDpToPixel(top);
        extraOffsets[2] = Utils.convertDpToPixel(right);
        extraOffsets[3] = Utils.convertDpToPixel(bottom);
        updateViewPort();
    }

    public void animateX(int millis) { mAnimator.animateX(millis, Easing.Linear); }

    public void animateY(int millis) { mAnimator.animateY(millis, Easing.Linear); }

    public void animateY(int millis, EasingFunction easing) { mAnimator.animateY(millis, easing); }

    /** Selects a value without telling the listener; null clears the selection. */
    public void highlightValue(Highlight h) {
        highlighted = h;
        invalidate();
    }

    public void highlightValues(Highlight[] highs) {
        // Keeps only the first highlight, where the library keeps them all.
        highlightValue(highs == null || highs.length == 0 ? null : highs[0]);
    }

    public Highlight[] getHighlighted() { return highlighted == null ? null : new Highlight[]{highlighted}; }

    /** Extra space (left, top, right, bottom) around the data for axis labels. */
    protected float[] baseOffsets() { return new float[4]; }

    protected void updateViewPort() {
        float[] base = baseOffsets();
        mViewPortHandler.setChartDimens(getWidth(), getHeight(), base[0] + extraOffsets[0] + getPaddingLeft(),
                base[1] + extraOffsets[1] + getPaddingTop(), base[2] + extraOffsets[2] + getPaddingRight(),
                base[3] + extraOffsets[3] + getPaddingBottom());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateViewPort();
    }

    /** The value at a touched point, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** The pixel position of a selected value, for the marker. */
    protected abstract float[] markerPosition(Highlight h);

    protected abstract Entry entryFor(Highlight h);

    @Override
    protected void onDraw(Canvas canvas) {
        // The description, legend and no-data text are never drawn here, unlike the library.
        super.onDraw(canvas);
        if (highlighted != null && marker != null && mData != null) {
            Entry e = entryFor(highlighted);
            float[] pos = markerPosition(highlighted);
            if (e != null && pos != null) {
                marker.refreshContent(e, highlighted);
                marker.draw(canvas, pos[0], pos[1]);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mData == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                if (gestureListener != null) gestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
                return true;
            case MotionEvent.ACTION_UP:
                float slop = Utils.convertDpToPixel(8);
                boolean tap = Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop;
                if (tap) {
                    if (gestureListener != null) gestureListener.onChartSingleTapped(event);
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    if (h == null || (highlighted != null && highlighted.getX() == h.getX() && highlighted.getDataSetIndex() == h.getDataSetIndex())) {
                        highlightValue(null);
                        if (selectionListener != null) selectionListener.onNothingSelected();
                    } else {
                        highlightValue(h);
                        if (selectionListener != null) selectionListener.onValueSelected(entryFor(h), h);
                    }
                    performClick();
                } else if (gestureListener != null) {
                    // Reports one translation at lift with the whole offset; the library reports
                    // it as the finger moves.
                    gestureListener.onChartTranslate(event, event.getX() - downX, event.getY() - downY);
                }
                if (gestureListener != null) gestureListener.onChartGestureEnd(event, tap ? ChartTouchListener.ChartGesture.SINGLE_TAP : ChartTouchListener.ChartGesture.DRAG);
                return true;
            // Moves, long presses and double taps are swallowed here with no callback, while the
            // library reports them to the gesture listener.
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
