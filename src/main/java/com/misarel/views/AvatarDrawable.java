/*
 * Draws an avatar as a tinted background drawable with centred initials on top of it. Before the
 * first draw, a caller must choose the background with setColour or setProfileColour and supply
 * text with setText, because draw uses both. The size is computed once as 130dp and reported as
 * both the intrinsic width and the intrinsic height.
 */
package com.misarel.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.misarel.DrawableResources;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Contains drawable use for the avatar view
 *
 */
public class AvatarDrawable extends Drawable {

    private final Context context;
    private Paint paint;
    private Drawable icon;
    private String text;
    private int size;

    public AvatarDrawable(Context context) {
        this.context = context;
        this.paint = new Paint();
        // -1 is opaque white as an ARGB int, and CENTER alignment centres the text horizontally on
        // the x passed to drawText.
        this.paint.setColor(-1);
        this.paint.setTextSize(120.0F);
        this.paint.setAntiAlias(true);
        this.paint.setFakeBoldText(true);
        this.paint.setShadowLayer(20.0F, 0.0F, 0.0F, -7829368);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextAlign(Paint.Align.CENTER);
        // 130dp converted to pixels for the current density, e.g. 260 px at density 2.0; the icon
        // is set to this square.
        this.size = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 130.0F, context.getResources().getDisplayMetrics());
    }

    public Context getContext() {
        return this.context;
    }

    public void setColour(int colour) {
        // Each call loads a fresh drawable and replaces the previous icon; LIGHTEN keeps the
        // lighter of each pixel and the given colour.
        this.icon = AppCompatResources.getDrawable(this.context, DrawableResources.custom_drawable);
        this.icon.setBounds(0, 0, this.size, this.size);
        this.icon.setColorFilter(colour, PorterDuff.Mode.LIGHTEN);
    }

    public void setProfileColour(int colour) {
        this.icon = AppCompatResources.getDrawable(this.context, DrawableResources.custom_profile_drawable);
        this.icon.setBounds(0, 0, this.size, this.size);
        this.icon.setColorFilter(colour, PorterDuff.Mode.LIGHTEN);
    }
    public void setText(String text) {
        this.text = text;
        this.invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = this.getBounds();
        this.icon.draw(canvas);
        // The baseline sits a third of the font's line spacing below the centre, e.g. a spacing of
        // 141 gives 47 px by integer division, which lowers the glyphs so they look vertically
        // centred.
        canvas.drawText(this.text, 0, this.text.length(), (float)bounds.centerX(), (float)(bounds.centerY() + this.paint.getFontMetricsInt(null) / 3), this.paint);
    }

    @Override
    public int getIntrinsicHeight() {
        return this.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicWidth() {
        return this.size;
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Only the text paint is affected; the icon keeps its own LIGHTEN filter.
        this.paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return -3;
    }
}
