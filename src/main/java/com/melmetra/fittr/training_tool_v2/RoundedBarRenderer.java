package com.melmetra.fittr.training_tool_v2;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import f.i.a.a.j.g_2;
import f.i.a.a.j.i_2;
import f.i.a.a.j.j_2;

public class RoundedBarRenderer extends f.i.a.a.i.b {
    /**
     * Defaults to 0 until setCornerRadius is called, which gives square corners both in
     * drawRoundRect and in roundedRectPath.
     */
    private int cornerRadius;

    public RoundedBarRenderer(f.i.a.a.f.a.a chart, f.i.a.a.a.a animator, j_2 viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void j(Canvas canvas, f.i.a.a.f.b.a dataSet, int index) {
        g_2 trans = g.a(dataSet.N());
        this.k.setColor(dataSet.h());
        this.k.setStrokeWidth(i_2.e(dataSet.h0()));

        this.j.setColor(dataSet.w0());

        final boolean drawBorder = dataSet.h0() > 0.f;

        final float phaseX = b.e();
        final float phaseY = b.f();

        // draw the bar shadow before the values
        if (this.g.e()) {
            this.j.setColor(dataSet.w0());
            float halfBarWidth = this.g.getBarData().y() / 2.0F;
            // Worked number: with N0() = 10 and phaseX = 0.55, (int)5.5 = 5 iterations; the min
            // caps the count at N0().
            final double count = Math.min(Math.ceil((int) (dataSet.N0() * phaseX)), dataSet.N0());

            for (int j = 0; j < count; j++) {

                float x = dataSet.s(j).i();

                barRect.left = x - halfBarWidth;
                barRect.right = x + halfBarWidth;

                trans.p(barRect);

                // The first test skips only this bar; the second ends the loop, so no later bar is
                // drawn.
                if (!this.a_4.z(barRect.right))
                    continue;

                if (!this.a_4.A(barRect.left))
                    break;

                barRect.top = a_4.j();
                barRect.bottom = a_4.f();

                canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, this.j);
            }
        }

        f.i.a.a.b.b buffer = this.i[index];
        buffer.b(phaseX, phaseY);
        buffer.g(index);
        buffer.h(g.d(dataSet.N()));
        buffer.f(g.getBarData().y());
        buffer.e(dataSet);

        // buffer.b holds four floats per bar in RectF order: left, top, right, bottom; j steps by
        // 4 and j / 4 is the bar index.
        trans.k(buffer.b);

        // With one color it is set once; otherwise it is set per bar inside the loop.
        final boolean singleColor = dataSet.C().size() == 1;

        if (singleColor) {
            this.c.setColor(dataSet.P());
        }

        for (int j = 0; j < buffer.c(); j += 4) {

            if (!this.a_4.z(buffer.b[j + 2]))
                continue;

            if (!this.a_4.A(buffer.b[j]))
                break;

            if (!singleColor) {
                // Set the color for the currently drawn value.
                this.c.setColor(dataSet.t0(j / 4));
            }

            if (dataSet.j0() != null) {
                f.i.a.a.h.a gradient = dataSet.j0();
                // The gradient is vertical, from bottom (j + 3) to top (j + 1), at a fixed x.
                this.c.setShader(new LinearGradient(buffer.b[j],
                        buffer.b[j + 3],
                        buffer.b[j],
                        buffer.b[j + 1],
                        gradient.b(),
                        gradient.a(),
                        Shader.TileMode.MIRROR));
            }

            // Set after the one above, so when both are non-null this shader replaces it.
            if (dataSet.I() != null) {
                this.c.setShader(new LinearGradient(buffer.b[j],
                        buffer.b[j + 3],
                        buffer.b[j],
                        buffer.b[j + 1],
                        dataSet.S0(j / 4).b(),
                        dataSet.S0(j / 4).a(),
                        Shader.TileMode.MIRROR));
            }

            RectF rect = new RectF(buffer.b[j], buffer.b[j + 1], buffer.b[j + 2], buffer.b[j + 3]);
            // Only the top corners are rounded; the bar bottoms stay square.
            Path path = roundedRectPath(rect, cornerRadius, cornerRadius, true, true, false, false);
            canvas.drawPath(path, this.c);
            // Runs only when the value used for the stroke width is positive.
            if (drawBorder) {
                RectF borderRect = new RectF(buffer.b[j], buffer.b[j + 1], buffer.b[j + 2], buffer.b[j + 3]);
                Path borderPath = roundedRectPath(borderRect, cornerRadius, cornerRadius, true, true, false, false);
                canvas.drawPath(borderPath, this.k);
            }

        }

    }

    private RectF barRect = new RectF();

    /**
     * Traces the outline counter-clockwise from the right edge, yRadius below the top: top-right,
     * top edge, top-left, left edge, bottom-left, bottom edge, bottom-right, right edge.
     */
    private Path roundedRectPath(RectF rect, float xRadius, float yRadius, boolean topLeft,
                                 boolean topRight, boolean bottomRight, boolean bottomLeft) {
        final float top = rect.top;
        final float left = rect.left;
        final float right = rect.right;
        final float bottom = rect.bottom;

        Path path = new Path();
        // Negative radii are treated as 0, which gives square corners.
        if (xRadius < 0) {
            xRadius = 0;
        }
        if (yRadius < 0) {
            yRadius = 0;
        }
        float width = right - left;
        float height = bottom - top;
        // Radii are capped at half the side so opposite corners do not overlap: a 20×100 rect with
        // radius 30 gets xRadius 10 and yRadius 30.
        if (xRadius > width / 2) {
            xRadius = width / 2;
        }
        if (yRadius > height / 2) {
            yRadius = height / 2;
        }
        // In that example the straight parts are 0 wide and 40 tall.
        float widthMinusCorners = (width - (2 * xRadius));
        float heightMinusCorners = (height - (2 * yRadius));

        path.moveTo(right, top + yRadius);
        if (topRight) {
            path.rQuadTo(0, -yRadius, -xRadius, -yRadius);//top-right corner
        } else {
            // A square corner walks the same two legs as the curve, so the next segment starts at
            // the same point.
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

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

}
