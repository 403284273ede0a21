package com.melmetra.fittr.custom_calendar;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs a Calendar with an integer type code for a date marked before display. Equality covers
 * both fields, so the same date with two different types counts as two entries. Both fields are
 * final and have no setters.
 */
public final class PreSelectDate {
   private final Calendar calendar;
   private final int type;

   public PreSelectDate(Calendar cal, int type) {
      this.calendar = cal;
      this.type = type;
   }

   public final Calendar getCalendar() {
      return this.calendar;
   }

   public final int getType() {
      return this.type;
   }

   @Override
   public String toString() {
      return "PreSelectDate(cal=" + this.calendar + ", type=" + this.type + ")";
   }

   @Override
   public int hashCode() {
      Calendar calendar = this.calendar;
      int result;
      if (calendar != null) {
         result = calendar.hashCode();
      } else {
         result = 0;
      }

      // With a null calendar and type 2 the hash is 0 * 31 + 2 = 2.
      return result * 31 + this.type;
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof PreSelectDate) {
            PreSelectDate other = (PreSelectDate)o;
            // Compares the full Calendar including its settings, not only the instant the way
            // DiffCallback does with getTime.
            if (Intrinsics.areEqual(this.calendar, other.calendar) && this.type == other.type) {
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
