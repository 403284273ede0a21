package com.melmetra.fittr.custom_calendar;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns touches on a RecyclerView of day cells into click, long-press and drag callbacks. A
 * GestureDetector sees every intercepted event; a tap fires onItemClick, and a long press turns on
 * the dragging flag and fires onItemLongPress. While dragging, each later event reports the cell
 * under the finger through onItemDrag, and ACTION_UP sends one last drag call with the flag
 * cleared. Events are never consumed, so the RecyclerView keeps its normal scrolling.
 */
public final class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
   private boolean dragging;
   private final RecyclerTouchListener.OnDayTouchListener listener;
   private final GestureDetector gestureDetector;

   @Override
   public boolean onInterceptTouchEvent(final RecyclerView rv, MotionEvent e) {
      View child = rv.findChildViewUnder(e.getX(), e.getY());

      // The detector returns true here only on a tap, because onSingleTapUp returns true; clearing
      // dragging first means a tap ends drag mode.
      if (child != null && this.listener != null && this.gestureDetector.onTouchEvent(e)) {
         this.dragging = false;
         // Click and long press report getChildPosition, while drag calls report the adapter
         // position from getItemPosition.
         this.listener.onItemClick(child, rv.getChildPosition(child));
      }

      if (this.dragging && child != null) {
         RecyclerTouchListener.OnDayTouchListener touchListener = this.listener;
         if (touchListener != null) {
            // On ACTION_UP over a cell during a drag this fires with true, and the block below
            // then fires again with false for the same position.
            touchListener.onItemDrag(child, CalendarUtilsKt.getItemPosition(rv, e), this.dragging);
         }
      }

      // Releasing the finger ends any drag in progress.
      if (e.getAction() == MotionEvent.ACTION_UP) {
         RecyclerTouchListener.OnDayTouchListener touchListener = this.listener;
         // When the finger lifts outside every cell, child is null, so no closing callback is sent
         // and dragging keeps its value.
         if (touchListener != null && child != null) {
            this.dragging = false;
            touchListener.onItemDrag(child, CalendarUtilsKt.getItemPosition(rv, e), this.dragging);
         }
      }

      // Returning false leaves every event to the RecyclerView, so onTouchEvent below is not
      // called for these gestures.
      return false;
   }

   @Override
   public void onTouchEvent(RecyclerView rv, MotionEvent e) {
   }

   @Override
   public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
   }

   /**
    * Public so a host can start or stop drag mode; the long-press handler uses it to enter drag
    * mode.
    */
   public final void setDragging(boolean dragging) {
      this.dragging = dragging;
   }

   public RecyclerTouchListener(Context context, final RecyclerView recyclerView, RecyclerTouchListener.OnDayTouchListener listener) {
      this.listener = listener;
      // Built with the RecyclerView passed here, so long presses find cells in that view, not in
      // the one given to onInterceptTouchEvent.
      this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
         @Override
         public void onLongPress(MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null && RecyclerTouchListener.this.listener != null) {
               RecyclerTouchListener.this.setDragging(true);
               RecyclerTouchListener.this.listener.onItemLongPress(child, recyclerView.getChildPosition(child));
            }

         }

         @Override
         public boolean onSingleTapUp(MotionEvent e) {
            // Returning true is what makes gestureDetector.onTouchEvent report a tap, which drives
            // the click branch.
            return true;
         }
      });
   }

   /**
    * In onItemDrag the flag is true for each move while dragging and false only on the closing
    * release call.
    */
   public interface OnDayTouchListener {
      void onItemLongPress(View view, int position);

      void onItemDrag(View view, int position, boolean dragging);

      void onItemClick(View view, int position);
   }
}
