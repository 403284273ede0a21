// Stand-in for the Pix picker's CustomRangeSeekBar (com.fxn.videotrimmer.CustomRangeSeekBar): two thumbs over a
// timeline, dragged to choose a range; positions are reported in percent to the RangeListeners.
package com.fxn.videotrimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CustomRangeSeekBar extends View {
    private final List<RangeListener> listeners = new ArrayList<>();
    private final float[] values = {0f, 100f};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dragging = -1;

    public CustomRangeSeekBar(Context context) {
        this(context, null);
    }

    public CustomRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addRangeListener(RangeListener listener) {
        listeners.add(listener);
    }

    public void initThumbs() {
        values[0] = 0f;
        values[1] = 100f;
        for (RangeListener l : listeners) {
            l.onRangeCreated(this, 0, values[0]);
            l.onRangeCreated(this, 1, values[1]);
        }
        invalidate();
    }

    public float getThumbValue(int index) {
        return values[index];
    }

    private float percentAt(float x) {
        int w = getWidth();
        return w <= 0 ? 0f : Math.max(0f, Math.min(100f, x * 100f / w));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float l = getWidth() * values[0] / 100f, r = getWidth() * values[1] / 100f;
        paint.setColor(0x88000000);
        canvas.drawRect(0, 0, l, getHeight(), paint);
        canvas.drawRect(r, 0, getWidth(), getHeight(), paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawRect(l, 0, l + 8, getHeight(), paint);
        canvas.drawRect(r - 8, 0, r, getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float p = percentAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = Math.abs(p - values[0]) <= Math.abs(p - values[1]) ? 0 : 1;
                for (RangeListener l : listeners) l.onRangeSeekStarted(this, dragging, values[dragging]);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging < 0) return false;
                values[dragging] = dragging == 0 ? Math.min(p, values[1]) : Math.max(p, values[0]);
                for (RangeListener l : listeners) l.onRangeSeek(this, dragging, values[dragging]);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging >= 0) for (RangeListener l : listeners) l.onRangeSeekStopped(this, dragging, values[dragging]);
                dragging = -1;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
