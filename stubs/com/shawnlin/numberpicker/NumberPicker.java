// Stand-in for com.shawnlin NumberPicker: shows the previous, current and next values in a column; tapping
// the upper or lower value (or swiping) steps the value, which stays within [min, max] (wrapping if enabled).
package com.shawnlin.numberpicker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NumberPicker extends LinearLayout {
    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    private final TextView previous, current, next;
    private int minValue = 0, maxValue = 0, value = 0;
    private String[] displayedValues;
    private String formatter;
    private boolean wrapSelectorWheel = true;
    private boolean fadingEdgeEnabled = true;
    private boolean scrollerEnabled = true;
    private int dividerColor;
    private OnValueChangeListener listener;
    private float downY;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        previous = addCell(context);
        current = addCell(context);
        next = addCell(context);
        previous.setOnClickListener(v -> step(-1));
        next.setOnClickListener(v -> step(1));
        update();
    }

    private TextView addCell(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return tv;
    }

    public int getMinValue() { return minValue; }

    public void setMinValue(int min) {
        minValue = min;
        if (maxValue < min) maxValue = min;
        setValueInternal(value, false);
    }

    public int getMaxValue() { return maxValue; }

    public void setMaxValue(int max) {
        maxValue = max;
        if (minValue > max) minValue = max;
        setValueInternal(value, false);
    }

    public int getValue() { return value; }

    public void setValue(int v) { setValueInternal(v, false); }

    public String[] getDisplayedValues() { return displayedValues; }

    public void setDisplayedValues(String[] values) {
        displayedValues = values;
        update();
    }

    public void setOnValueChangedListener(OnValueChangeListener l) { listener = l; }

    public void setWrapSelectorWheel(boolean wrap) { wrapSelectorWheel = wrap; }

    public boolean getWrapSelectorWheel() { return wrapSelectorWheel; }

    /** A String.format pattern applied to values that have no displayed value. */
    public void setFormatter(String format) {
        formatter = format;
        update();
    }

    /**
     * The color is only stored here and nothing draws it, unlike the library, which paints divider
     * lines around the selected value in that color.
     */
    public void setDividerColor(int color) { dividerColor = color; }

    public void setSelectedTextColor(int color) { current.setTextColor(color); }

    public void setSelectedTextSize(float px) { current.setTextSize(TypedValue.COMPLEX_UNIT_PX, px); }

    public void setTextColor(int color) {
        previous.setTextColor(color);
        next.setTextColor(color);
    }

    public void setTextSize(float px) {
        previous.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        next.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setTypeface(Typeface typeface) {
        previous.setTypeface(typeface);
        current.setTypeface(typeface);
        next.setTypeface(typeface);
    }

    public boolean isFadingEdgeEnabled() { return fadingEdgeEnabled; }

    /**
     * This stub dims the side values to half alpha, unlike the library, which fades the ends of
     * the wheel with the view's fading edge.
     */
    public void setFadingEdgeEnabled(boolean enabled) {
        fadingEdgeEnabled = enabled;
        previous.setAlpha(enabled ? 0.5f : 1f);
        next.setAlpha(enabled ? 0.5f : 1f);
    }

    public boolean isScrollerEnabled() { return scrollerEnabled; }

    public void setScrollerEnabled(boolean enabled) { scrollerEnabled = enabled; }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        return scrollerEnabled && ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - downY) > current.getHeight();
    }

    /**
     * Dragging changes the value one step per full cell height moved, at once and with no fling or
     * scroll animation, unlike the library's wheel, which scrolls smoothly and flings.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollerEnabled) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && current.getHeight() > 0) {
            int steps = (int) ((downY - ev.getY()) / current.getHeight());
            if (steps != 0) {
                step(steps);
                downY = ev.getY();
            }
        }
        return true;
    }

    private void step(int delta) {
        if (!isEnabled()) return;
        setValueInternal(value + delta, true);
    }

    private int fit(int v) {
        if (v >= minValue && v <= maxValue) return v;
        if (!wrapSelectorWheel || maxValue == minValue) return Math.max(minValue, Math.min(maxValue, v));
        int span = maxValue - minValue + 1;
        return minValue + Math.floorMod(v - minValue, span);
    }

    private void setValueInternal(int v, boolean notify) {
        int old = value;
        value = fit(v);
        update();
        if (notify && old != value && listener != null) listener.onValueChange(this, old, value);
    }

    private String label(int v) {
        if (displayedValues != null && v - minValue >= 0 && v - minValue < displayedValues.length) return displayedValues[v - minValue];
        return formatter != null ? String.format(formatter, v) : String.valueOf(v);
    }

    private void update() {
        current.setText(label(value));
        boolean hasPrev = wrapSelectorWheel || value > minValue;
        boolean hasNext = wrapSelectorWheel || value < maxValue;
        previous.setText(hasPrev && maxValue > minValue ? label(fit(value - 1)) : "");
        next.setText(hasNext && maxValue > minValue ? label(fit(value + 1)) : "");
    }
}
