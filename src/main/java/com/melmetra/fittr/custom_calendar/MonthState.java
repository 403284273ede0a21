/*
 * Marks whether a grid cell is in the month before, the shown month or the month after.
 */
package com.melmetra.fittr.custom_calendar;

public enum MonthState {
   PreviousMonth,
   ThisMonth,
   NextMonth;
}
