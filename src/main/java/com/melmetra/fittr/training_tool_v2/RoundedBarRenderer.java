/*
 * Bar chart renderer that draws each bar as a path with rounded top corners and square bottom
 * corners, using one radius set through setCornerRadius. drawDataSet first draws optional
 * full-height shadows. It then fills the bar buffer, converts it to pixels, and colours, shades,
 * fills and optionally outlines each visible bar.
 */
package com.melmetra.fittr.training_tool_v2;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class RoundedBarRenderer extends BarChartRenderer {
    /**
     * Serves as both the x and the y radius, in pixels. Its default of 0 gives plain rectangles.
     */
    private int cornerRadius;

    public RoundedBarRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawDataSet(Canvas canvas, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        this.mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        this.mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));

        this.mShadowPaint.setColor(dataSet.getBarShadowColor());

        // Borders are drawn only for a positive border width.
        final boolean drawBorder = dataSet.getBarBorderWidth() > 0.f;

        final float phaseX = mAnimator.getPhaseX();
        final float phaseY = mAnimator.getPhaseY();

        // draw the bar shadow before the values
        if (this.mChart.isDrawBarShadowEnabled()) {
            this.mShadowPaint.setColor(dataSet.getBarShadowColor());
            float halfBarWidth = this.mChart.getBarData().getBarWidth() / 2.0F;
            // Number of entries the x animation phase reveals. With 10 entries and phaseX 0.45,
            // the int cast gives 4, so four shadows are drawn.
            final double count = Math.min(Math.ceil((int) (dataSet.getEntryCount() * phaseX)), dataSet.getEntryCount());

            for (int j = 0; j < count; j++) {

                float x = dataSet.getEntryForIndex(j).getX();

                barRect.left = x - halfBarWidth;
                barRect.right = x + halfBarWidth;

                // Only left and right are used here; top and bottom are overwritten below once the
                // shadow is known to be visible.
                trans.rectValueToPixel(barRect);

                if (!this.mViewPortHandler.isInBoundsLeft(barRect.right))
                    continue;

                // Stops at the first shadow past the right edge and skips all later entries, which
                // matches entries ordered by x.
                if (!this.mViewPortHandler.isInBoundsRight(barRect.left))
                    break;

                barRect.top = mViewPortHandler.contentTop();
                barRect.bottom = mViewPortHandler.contentBottom();

                // Shadows get all four corners rounded, unlike the bars.
                canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, this.mShadowPaint);
            }
        }

        BarBuffer buffer = this.mBarBuffers[index];
        buffer.setPhases(phaseX, phaseY);
        buffer.setDataSet(index);
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(mChart.getBarData().getBarWidth());
        // feed writes four floats per bar into buffer.buffer (left, top, right, bottom) in chart
        // values, and the next line converts them to pixels in place.
        buffer.feed(dataSet);

        trans.pointValuesToPixel(buffer.buffer);

        final boolean singleColor = dataSet.getColors().size() == 1;

        if (singleColor) {
            this.mRenderPaint.setColor(dataSet.getColor());
        }

        for (int j = 0; j < buffer.size(); j += 4) {

            // j + 2 is the bar's right edge and j its left, so bars wholly left of the view are
            // skipped and drawing stops at the first bar past the right edge.
            if (!this.mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2]))
                continue;

            if (!this.mViewPortHandler.isInBoundsRight(buffer.buffer[j]))
                break;

            // j / 4 is the bar index, so j = 8 picks the third colour.
            if (!singleColor) {
                // Set the color for the currently drawn value.
                this.mRenderPaint.setColor(dataSet.getColor(j / 4));
            }

            // The gradient runs vertically, from the start colour at the bar's bottom (j + 3) to
            // the end colour at its top (j + 1).
            if (dataSet.getGradientColor() != null) {
                GradientColor gradient = dataSet.getGradientColor();
                this.mRenderPaint.setShader(new LinearGradient(buffer.buffer[j],
                        buffer.buffer[j + 3],
                        buffer.buffer[j],
                        buffer.buffer[j + 1],
                        gradient.getStartColor(),
                        gradient.getEndColor(),
                        Shader.TileMode.MIRROR));
            }

            // Set after the single gradient, so when per-bar gradient colours exist this shader
            // replaces it for the bar.
            if (dataSet.getGradientColors() != null) {
                this.mRenderPaint.setShader(new LinearGradient(buffer.buffer[j],
                        buffer.buffer[j + 3],
                        buffer.buffer[j],
                        buffer.buffer[j + 1],
                        dataSet.getGradientColor(j / 4).getStartColor(),
                        dataSet.getGradientColor(j / 4).getEndColor(),
                        Shader.TileMode.MIRROR));
            }

            RectF rect = new RectF(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3]);
            Path path = roundedRectPath(rect, cornerRadius, cornerRadius, true, true, false, false);
            canvas.drawPath(path, this.mRenderPaint);
            if (drawBorder) {
                RectF borderRect = new RectF(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3]);
                Path borderPath = roundedRectPath(borderRect, cornerRadius, cornerRadius, true, true, false, false);
                canvas.drawPath(borderPath, this.mBarBorderPaint);
            }

        }

    }

    private RectF barRect = new RectF();

    /**
     * Traces the outline from the right edge, one y radius below the top, then across the top,
     * down the left side, along the bottom and up the right side. Each corner flag picks either a
     * quadratic curve or two straight lines. Radii are clamped to between zero and half the size:
     * a 40 by 100 rect with radius 30 keeps yRadius 30 but cuts xRadius to 20, leaving no straight
     * top edge.
     */
    private Path roundedRectPath(RectF rect, float xRadius, float yRadius, boolean topLeft,
                                 boolean topRight, boolean bottomRight, boolean bottomLeft) {
        final float top = rect.top;
        final float left = rect.left;
        final float right = rect.right;
        final float bottom = rect.bottom;

        Path path = new Path();
        if (xRadius < 0) {
            xRadius = 0;
        }
        if (yRadius < 0) {
            yRadius = 0;
        }
        float width = right - left;
        float height = bottom - top;
        if (xRadius > width / 2) {
            xRadius = width / 2;
        }
        if (yRadius > height / 2) {
            yRadius = height / 2;
        }
        float widthMinusCorners = (width - (2 * xRadius));
        float heightMinusCorners = (height - (2 * yRadius));

        path.moveTo(right, top + yRadius);
        if (topRight) {
            // The control point sits on the true corner, so the curve ends one x radius along the
            // top edge.
            path.rQuadTo(0, -yRadius, -xRadius, -yRadius);//top-right corner
        } else {
            path.rLineTo(0, -yRadius);
            path.rLineTo(-xRadius, 0);
        }
        path.rLineTo(-widthMinusCorners, 0);
        if (topLeft) {
            path.rQuadTo(-xRadius, 0, -xRadius, yRadius); //top-left corner
        } else {
            path.rLineTo(-xRadius, 0);
            path.rLineTo(0, yRadius);
        }
        path.rLineTo(0, heightMinusCorners);

        if (bottomLeft) {
            path.rQuadTo(0, yRadius, xRadius, yRadius);//bottom-left corner
        } else {
            path.rLineTo(0, yRadius);
            path.rLineTo(xRadius, 0);
        }

        path.rLineTo(widthMinusCorners, 0);
        if (bottomRight) {
            path.rQuadTo(xRadius, 0, xRadius, -yRadius); //bottom-right corner
        } else {
            path.rLineTo(xRadius, 0);
            path.rLineTo(0, -yRadius);
        }

        path.rLineTo(0, -heightMinusCorners);

        path.close();
        return path;
    }

    /**
     * Takes effect from the next draw, for bars, borders and shadows alike.
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

}
