/*
 * Provides an ItemTouchHelper callback that allows left swipes only and no dragging, drawing a
 * dark red strip with a delete icon in the space the item leaves as it slides. Subclasses must
 * supply onSwiped, which this base leaves abstract. The color, paint and icon size are set once in
 * the constructor and reused on every draw. When a swipe is cancelled, the strip area is erased
 * with a CLEAR paint instead.
 */
package com.misarel.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.misarel.DrawableResources;

/**
 * <p>
 * SwipeToDeleteCallback.java Handling the swipe to delete with a red background and a delete icon
 * </p>
 *
 */
public abstract class SwipeToDeleteCallback extends ItemTouchHelper.Callback {
    Context context;
    /**
     * Uses PorterDuff CLEAR mode, so drawing with it wipes pixels to transparent instead of
     * painting a color.
     */
    private Paint clearPaint;
    private ColorDrawable background;
    private int backgroundColor;
    private Drawable deleteIcon;
    private int deleteIconWidth;
    private int  deleteIconHeight;

    public SwipeToDeleteCallback(Context mContext) {
        super();
        context= mContext;
        background = new ColorDrawable();
        backgroundColor = Color.parseColor("#b80f0a");
        clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        deleteIcon = ContextCompat.getDrawable(context, DrawableResources.ic_menu_delete);
        // The icon's intrinsic size is read once and used for every frame's layout.
        deleteIconWidth=deleteIcon.getIntrinsicWidth();
        deleteIconHeight=deleteIcon.getIntrinsicHeight();

    }

    private void drawClearRect(final Canvas canvas, final Float left, final Float top, final Float right,
                               final Float bottom) {
        canvas.drawRect(left, top, right, bottom, clearPaint);
    }


    @Override
    public int getMovementFlags(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        // Passing zero drag flags turns off reordering; LEFT is the only swipe direction.
        return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public void onChildDraw(final Canvas c, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final float dX, final float dY, final int actionState,
                            final boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View itemView = viewHolder.itemView;
        int itemHeight = itemView.getHeight();
        // Cancelled means the item is back at rest and the finger is up, so nothing red should
        // remain.
        boolean isCanceled = dX == 0F && !isCurrentlyActive;
        if (isCanceled) {
            final float right = itemView.getRight() + dX;
            drawClearRect(c, right, (float) itemView.getTop(), (float) itemView.getRight(),
                    (float) itemView.getBottom());

            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState,
                    isCurrentlyActive);
            return;
        }

        background.setColor(backgroundColor);
        // dX is negative during a left swipe, so the strip runs from right + dX to the right edge;
        // with a right edge of 1080 and dX of -300 it spans 780 to 1080.
        background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
        background.draw(c);

        // The icon is centered vertically and set in from the right edge by the same gap; for a
        // 120 px row and a 48 px icon the gap is 36, so the icon spans 996 to 1044 when the right
        // edge is 1080.
        int deleteIconTop = itemView.getTop() + (itemHeight - deleteIconHeight) / 2;
        int deleteIconMargin = (itemHeight - deleteIconHeight) / 2;
        int deleteIconLeft = itemView.getRight() - deleteIconMargin - deleteIconWidth;
        int deleteIconRight = itemView.getRight() - deleteIconMargin;
        int deleteIconBottom = deleteIconTop + deleteIconHeight;

        deleteIcon.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom);
        deleteIcon.draw(c);

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // A release counts as a swipe only after the item has moved 70% of its width.
        return 0.7f;
    }

    @Override
    public boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder,
                               final RecyclerView.ViewHolder target) {
        // Returning false means no move is ever accepted, which matches drag being disabled.
        return false;
    }
}
