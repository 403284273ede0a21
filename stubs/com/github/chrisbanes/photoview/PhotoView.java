// Stand-in for PhotoView (com.github.chrisbanes.photoview): an ImageView that zooms with a pinch or a double
// tap and pans when zoomed; drags are reported to an OnViewDragListener.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private static final float MIN_SCALE = 1f, MAX_SCALE = 3f;
    private float scale = 1f, transX, transY;
    private boolean allowParentInterceptOnEdge = true;
    private OnViewDragListener dragListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                setScale(scale * d.getScaleFactor(), false);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap toggles between 1x and 2x, while the library's PhotoView steps
                // through its minimum, medium and maximum scales.
                setScale(scale > MIN_SCALE ? MIN_SCALE : 2f, true);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (dragListener != null) dragListener.onDrag(-dx, -dy);
                if (scale > MIN_SCALE) {
                    // Panning is unbounded, so the image can leave the view, while the library
                    // keeps the image edges inside it.
                    transX -= dx;
                    transY -= dy;
                    apply();
                }
                return true;
            }
        });
    }

    public float getScale() { return scale; }

    public float getMinimumScale() { return MIN_SCALE; }

    public float getMaximumScale() { return MAX_SCALE; }

    public void setScale(float s) { setScale(s, false); }

    /**
     * The animate flag is ignored and out-of-range values are clamped, while the library animates
     * and throws IllegalArgumentException outside its minimum and maximum.
     */
    public void setScale(float s, boolean animate) {
        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, s));
        if (scale == MIN_SCALE) {
            transX = 0;
            transY = 0;
        }
        apply();
    }

    public void setAllowParentInterceptOnEdge(boolean allow) { allowParentInterceptOnEdge = allow; }

    public void setOnViewDragListener(OnViewDragListener listener) { dragListener = listener; }

    private void apply() {
        setScaleType(ScaleType.MATRIX);
        Matrix m = new Matrix();
        if (getDrawable() != null && getWidth() > 0 && getHeight() > 0) {
            float dw = getDrawable().getIntrinsicWidth(), dh = getDrawable().getIntrinsicHeight();
            float fit = (dw > 0 && dh > 0) ? Math.min(getWidth() / dw, getHeight() / dh) : 1f;
            m.postScale(fit, fit);
            m.postTranslate((getWidth() - dw * fit) / 2f, (getHeight() - dh * fit) / 2f);
        }
        m.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        m.postTranslate(transX, transY);
        setImageMatrix(m);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        apply();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        apply();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(!(allowParentInterceptOnEdge && scale == MIN_SCALE));
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
