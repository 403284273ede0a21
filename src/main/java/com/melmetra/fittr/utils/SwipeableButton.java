/*
 * Touch events move the knob's translationX between 0 and travel(), and on release the distance
 * moved decides whether checked flips. setChecked and onLayout both snap the knob to the end that
 * matches checked, so the position holds after a resize. A completed swipe first calls onSwiped,
 * then onSwipedOn or onSwipedOff depending on the new state.
 */
package com.melmetra.fittr.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A swipe-to-confirm switch: a knob dragged from one end of the track to the other turns it on
 * (to the right) or off (back to the left). A drag released past three quarters of the way
 * completes the swipe; a shorter one springs back.
 */
public class SwipeableButton extends FrameLayout {

    public interface OnSwipedListener {
        void onSwiped();
    }

    public interface OnSwipedOnListener {
        void onSwipedOn();
    }

    public interface OnSwipedOffListener {
        void onSwipedOff();
    }

    private final View knob;
    private boolean checked;
    /**
     * The touch point and the knob position at ACTION_DOWN; every move is measured relative to
     * both.
     */
    private float downX;
    private float startTranslation;
    private OnSwipedListener onSwipedListener;
    private OnSwipedOnListener onSwipedOnListener;
    private OnSwipedOffListener onSwipedOffListener;

    public SwipeableButton(Context context) {
        this(context, null);
    }

    public SwipeableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        knob = new View(context);
        knob.setBackgroundColor(Color.WHITE);
        // 40 dp in pixels: at density 2.0 the knob is 80 px wide, and it fills the track's height.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        addView(knob, new LayoutParams(size, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    /**
     * The distance the knob can slide, clamped at 0 so a track narrower than the knob, or one not
     * yet laid out (width 0), gives none. Example: a 300 px track with an 80 px knob gives 220.
     */
    private float travel() {
        return Math.max(0, getWidth() - knob.getWidth());
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Only moves the knob; no listener is called, so only a user swipe reports changes.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        knob.setTranslationX(checked ? travel() : 0);
    }

    public void setOnSwipedListener(OnSwipedListener listener) {
        this.onSwipedListener = listener;
    }

    public void setOnSwipedOnListener(OnSwipedOnListener listener) {
        this.onSwipedOnListener = listener;
    }

    public void setOnSwipedOffListener(OnSwipedOffListener listener) {
        this.onSwipedOffListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Before the first layout both widths are 0 and setChecked(true) leaves the knob at 0;
        // redoing it here places it once the widths are known.
        knob.setTranslationX(checked ? travel() : 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                startTranslation = knob.getTranslationX();
                // Returning true claims the gesture, so the MOVE and UP events come to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Follows the finger, clamped to the track: with travel 220 and a start of 0, a
                // drag of 250 px gives 220 and a drag of -30 px gives 0.
                knob.setTranslationX(Math.max(0, Math.min(travel(), startTranslation + event.getX() - downX)));
                return true;
            case MotionEvent.ACTION_UP:
                // Distance from where this drag began, in either direction; the clamp keeps it at
                // most travel().
                float moved = Math.abs(knob.getTranslationX() - startTranslation);
                // With travel 220 the release needs at least 165 px; the travel() > 0 check stops
                // 0 >= 0 from flipping a track with no room.
                if (travel() > 0 && moved >= travel() * 0.75f) {
                    setChecked(!checked);
                    if (onSwipedListener != null) onSwipedListener.onSwiped();
                    // checked has already been flipped, so this tests the new state.
                    if (checked && onSwipedOnListener != null) onSwipedOnListener.onSwipedOn();
                    if (!checked && onSwipedOffListener != null) onSwipedOffListener.onSwipedOff();
                } else {
                    // A short drag springs back to the end that matches the unchanged state.
                    setChecked(checked);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture restores the knob the same way a short drag does.
                setChecked(checked);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
