/*
 * Keeps two static lists, the calendar's day cells and its preselected dates. They are returned by
 * reference, so every caller reads and changes the same instances. A helper maps a touch point to
 * a RecyclerView adapter position.
 */
package com.melmetra.fittr.custom_calendar;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class CalendarUtilsKt {
   private static final ArrayList<CalendarDay> days = new ArrayList<>();
   private static final ArrayList<PreSelectDate> preSelectDates = new ArrayList<>();

   // Adapter position of the child under the touch point, or -1 if none.
   public static final int getItemPosition(RecyclerView recyclerView, MotionEvent e) {
      View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
      if (view != null) {
         return recyclerView.getChildAdapterPosition(view);
      } else {
         return -1;
      }
   }

   /**
    * Returns the shared list itself, so additions made by one caller are seen by all.
    */
   public static final ArrayList<PreSelectDate> getPreSelectDates() {
      return preSelectDates;
   }

   public static final ArrayList<CalendarDay> getDays() {
      return days;
   }
}
