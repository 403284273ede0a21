package com.misarel.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Layout that draws its content clipped to rounded corners.
 *
 */
public class RoundedCornerLayout extends LinearLayout {

    private Canvas cornerCanvas;
    private Paint cornerPaint;
    private Bitmap cornerBitmap;
    private RectF cornerRect;

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RoundedCornerLayout(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // View groups skip their own drawing by default; clearing the flag keeps this view's
        // drawing active so the rounded corners are painted.
        setWillNotDraw(false);
    }

    /**
     * Renders the layout into an offscreen bitmap and draws that bitmap
     * as a rounded rectangle.
     */
    @Override
    public void draw(Canvas canvas) {
        // The bitmap, canvas, shader and rect are built on the first draw and rebuilt whenever the
        // size changes, from the size at that moment, so width and height must be non-zero here.
        if (cornerBitmap == null || cornerBitmap.getWidth() != getWidth()
                || cornerBitmap.getHeight() != getHeight()) {
            cornerBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            cornerCanvas = new Canvas(cornerBitmap);
            Shader shader = new BitmapShader(cornerBitmap,
                    Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            cornerPaint.setShader(shader);
            cornerRect = new RectF(0, 0, getWidth(), getHeight());
        }
        // Content is rendered into the bitmap first; the shader then samples it, so the rounded
        // rect shows this frame's content with 50 px corner radii.
        super.draw(cornerCanvas);
        canvas.drawRoundRect(cornerRect, 50, 50, cornerPaint);

    }

}
