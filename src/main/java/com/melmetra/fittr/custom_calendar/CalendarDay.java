/*
 * Holds the value for one cell of a month grid: a Calendar instant, whether it falls in the
 * previous, current or next month, and today and selected flags. equals and hashCode cover all
 * four fields, so DiffCallback sees a cell as changed even when only the selected flag flips. The
 * fields have no setters, so a change means building a new instance.
 */
package com.melmetra.fittr.custom_calendar;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarDay {
   private Calendar calendar;
   private MonthState state;
   private boolean isToday;
   private boolean isSelected;

   public CalendarDay(Calendar calendar, MonthState state, boolean isToday, boolean isSelected) {
      this.calendar = calendar;
      this.state = state;
      this.isToday = isToday;
      this.isSelected = isSelected;
   }

   public final Calendar getCalendar() {
      return this.calendar;
   }

   public final MonthState getState() {
      return this.state;
   }

   public final boolean isSelected() {
      return this.isSelected;
   }

   @Override
   public String toString() {
      return "Day(calendar=" + this.calendar + ", state=" + this.state + ", isToday=" + this.isToday + ", isSelected=" + this.isSelected + ")";
   }

   @Override
   public int hashCode() {
      // Uses the 31-multiplier scheme with null counted as 0; with null calendar and state,
      // isToday true and isSelected false, the steps give 0, 0, 31, then 31.
      int result = (this.calendar != null ? this.calendar.hashCode() : 0) * 31;
      result = (result + (this.state != null ? this.state.hashCode() : 0)) * 31;
      result = (result + (this.isToday ? 1 : 0)) * 31;
      return result + (this.isSelected ? 1 : 0);
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof CalendarDay) {
            CalendarDay other = (CalendarDay)o;
            // Intrinsics.areEqual is a null-safe equals, so two null calendars match;
            // Calendar.equals also compares settings such as the time zone, not only the instant.
            if (Intrinsics.areEqual(this.calendar, other.calendar) && Intrinsics.areEqual(this.state, other.state) && this.isToday == other.isToday && this.isSelected == other.isSelected) {
               return true;
            }

            return false;
         }

         return false;
      } else {
         return true;
      }
   }
}
