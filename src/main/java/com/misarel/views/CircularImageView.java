/*
 * Clips each draw of the image view to a circle centred in its bounds, with a radius of half its
 * shorter side.
 */
package com.misarel.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView clipped to the circle inscribed in its bounds (profile pictures).
 */
public class CircularImageView extends AppCompatImageView {

    /**
     * Reused on every draw and reset first, so onDraw allocates no new path.
     */
    private final Path clip = new Path();

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // A 200 by 100 view gets a radius of 50 centred at (100, 50), so the wider side is cut
        // off.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // Saving before the clip and restoring after super.onDraw keeps the circle from limiting
        // anything drawn on this canvas later.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
