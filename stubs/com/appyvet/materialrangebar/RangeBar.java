// Stand-in for MaterialRangeBar (com.appyvet.materialrangebar.RangeBar): a horizontal bar with two pins on a
// tick scale [tickStart, tickEnd]; dragging a pin moves it to the nearest tick and reports both pins.
package com.appyvet.materialrangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {
    public interface OnRangeBarChangeListener {
        void onTouchStarted(RangeBar rangeBar);

        void onTouchEnded(RangeBar rangeBar);

        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue);
    }

    public interface PinTextFormatter {
        String getText(String value);
    }

    private float tickStart = 0f, tickEnd = 5f, tickInterval = 1f;
    private int leftIndex = 0, rightIndex = 5;
    private OnRangeBarChangeListener listener;
    private PinTextFormatter formatter = value -> value;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean draggingLeft;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(6f);
    }

    private int tickCount() {
        return Math.max(1, Math.round((tickEnd - tickStart) / tickInterval) + 1);
    }

    public void setTickStart(float start) {
        tickStart = start;
        clampPins();
    }

    public void setTickEnd(float end) {
        tickEnd = end;
        clampPins();
    }

    public void setTickInterval(float interval) {
        tickInterval = interval;
        clampPins();
    }

    public void setPinTextFormatter(PinTextFormatter f) {
        formatter = f;
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener l) {
        listener = l;
    }

    public void setRangePinsByValue(float left, float right) {
        setRangePinsByIndices(Math.round((left - tickStart) / tickInterval), Math.round((right - tickStart) / tickInterval));
    }

    /**
     * Indices outside the tick scale are clamped to its ends here, and setRangePinsByValue, which
     * funnels into this, does the same. MaterialRangeBar instead throws IllegalArgumentException
     * when a pin index or value is out of range.
     */
    public void setRangePinsByIndices(int left, int right) {
        leftIndex = left;
        rightIndex = right;
        clampPins();
        notifyChange();
    }

    public int getLeftIndex() { return leftIndex; }

    public int getRightIndex() { return rightIndex; }

    public String getLeftPinValue() { return valueAt(leftIndex); }

    public String getRightPinValue() { return valueAt(rightIndex); }

    private String valueAt(int index) {
        float v = tickStart + index * tickInterval;
        String s = v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
        String t = formatter == null ? s : formatter.getText(s);
        return t == null ? s : t;
    }

    private void clampPins() {
        int max = tickCount() - 1;
        leftIndex = Math.max(0, Math.min(max, leftIndex));
        rightIndex = Math.max(0, Math.min(max, rightIndex));
        invalidate();
    }

    private void notifyChange() {
        if (listener != null) listener.onRangeChangeListener(this, leftIndex, rightIndex, valueAt(leftIndex), valueAt(rightIndex));
    }

    private float xOf(int index) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        int n = tickCount() - 1;
        return getPaddingLeft() + (n == 0 ? 0 : w * index / n);
    }

    private int indexAt(float x) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        int n = tickCount() - 1;
        if (w <= 0 || n == 0) return 0;
        return Math.max(0, Math.min(n, Math.round((x - getPaddingLeft()) / w * n)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(0xFFBDBDBD);
        canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, paint);
        paint.setColor(0xFF2196F3);
        canvas.drawLine(xOf(leftIndex), y, xOf(rightIndex), y, paint);
        canvas.drawCircle(xOf(leftIndex), y, 16f, paint);
        canvas.drawCircle(xOf(rightIndex), y, 16f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        int index = indexAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = Math.abs(index - leftIndex) <= Math.abs(index - rightIndex);
                if (listener != null) listener.onTouchStarted(this);
                // fall through: the pin jumps to the touched tick
            case MotionEvent.ACTION_MOVE:
                int old = draggingLeft ? leftIndex : rightIndex;
                if (index != old) {
                    if (draggingLeft) leftIndex = index; else rightIndex = index;
                    invalidate();
                    notifyChange();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onTouchEnded(this);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
