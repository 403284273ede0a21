/*
 * Draws a SeekBar track split into coloured segments, one per ProgressItem, each as wide as its
 * percentage of the view width, and then lets SeekBar draw over them. setProgressItems replaces
 * the list, and onDraw lays the segments out left to right. When the list is empty, onDraw draws
 * nothing at all, not even the SeekBar.
 */
package com.melmetra.fittr.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.melmetra.fittr.tools.model.ProgressItem;

import java.util.ArrayList;

public class CustomProgressBar extends SeekBar {
    private ArrayList<ProgressItem> progressItems;

    public CustomProgressBar(Context context) {
        super(context);
        progressItems = new ArrayList<ProgressItem>();
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressItems = new ArrayList<ProgressItem>();
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressItems = new ArrayList<ProgressItem>();
    }

    /**
     * Keeps the caller's list by reference; the new segments appear on the next onDraw.
     */
    public void setProgressItems(ArrayList<ProgressItem> progressItems) {
        this.progressItems = progressItems;
    }

    @Override
    protected void onDraw(Canvas c) {
        if (progressItems.size()>0) {
            int progressBarWidth = getWidth();
            int progressBarHeight = getHeight();
            int thumboffset = getThumbOffset();
            int lastProgressX = 0;
            int progressItemRight;
            // Horizontal shift, in pixels, of the plain rect that squares off the inner edge of
            // the first and last segments.
            int width = 20;

            for (int i = 0; i < progressItems.size(); i++) {
                ProgressItem progressItem = progressItems.get(i);
                Paint progressPaint = new Paint();
                progressPaint.setColor(getResources().getColor(progressItem.color));

                // A segment ends at its share of the width added to where the previous one
                // stopped; e.g. width 300 and items 30, 30, 40 give ends at 90, 180 and 300.
                progressItemRight = (int) (progressItem.progressItemPercentage * progressBarWidth / 100.0F) + lastProgressX;

                // The last segment is stretched to the full width, so integer truncation never
                // leaves a gap at the right edge.
                if (i == progressItems.size()-1 && progressItemRight!=progressBarWidth) {
                    progressItemRight = progressBarWidth;
                }
                Rect rect = new Rect();
                RectF rectF = new RectF();
                // Each outer segment pairs a rounded rect with a plain rect moved 20 px inward, so
                // only the corners at the bar's ends look rounded and the joint with the neighbour
                // stays square. Top and bottom are inset by half the thumb offset.
                if(i == 0){
                    rectF.set(lastProgressX, thumboffset / 2, progressItemRight, progressBarHeight - thumboffset / 2);
                    rect.set(lastProgressX + width, thumboffset /2, progressItemRight + width, progressBarHeight - thumboffset / 2);
                    c.drawRect(rect, progressPaint);
                    c.drawRoundRect(rectF,15,15, progressPaint);
                } else if(i == progressItems.size() - 1){
                    rectF.set(lastProgressX, thumboffset / 2, progressItemRight, progressBarHeight - thumboffset / 2);
                    rect.set(lastProgressX - width, thumboffset /2, progressItemRight - width, progressBarHeight - thumboffset / 2);
                    c.drawRect(rect, progressPaint);
                    c.drawRoundRect(rectF,15,15, progressPaint);
                } else{
                    rect.set(lastProgressX, thumboffset / 2, progressItemRight, progressBarHeight - thumboffset / 2);
                    c.drawRect(rect, progressPaint);
                }

                lastProgressX = progressItemRight;
            }
            // Called after the segments so the SeekBar's own drawing, including the thumb, lands
            // on top of them.
            super.onDraw(c);
        }
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
