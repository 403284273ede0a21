package com.melmetra.fittr.custom_calendar;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Diffs two lists of CalendarDay for a RecyclerView update.
 */
public final class DiffCallback extends DiffUtil.Callback {
   private final List<CalendarDay> oldItems;
   private final List<CalendarDay> newItems;

   /**
    * Both lists are held by reference, so neither may change before computeDiff returns.
    */
   public DiffCallback(List<CalendarDay> old, List<CalendarDay> newItems) {
      super();
      this.oldItems = old;
      this.newItems = newItems;
   }

   // Contents match when both days are equal in every field.
   @Override
   public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
      return Intrinsics.areEqual(this.oldItems.get(oldItemPosition), this.newItems.get(newItemPosition));
   }

   // Size of the new list.
   @Override
   public int getNewListSize() {
      return this.newItems.size();
   }

   // Size of the old list.
   @Override
   public int getOldListSize() {
      return this.oldItems.size();
   }

   // Same item when both days point to the same instant.
   @Override
   public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
      // Throws if either day has a null calendar.
      return Intrinsics.areEqual(this.oldItems.get(oldItemPosition).getCalendar().getTime(), this.newItems.get(newItemPosition).getCalendar().getTime());
   }

   public final DiffUtil.DiffResult computeDiff() {
      // Move detection is off, so a day that changes position is reported as a removal plus an
      // insertion.
      DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(this, false);
      return diffResult;
   }
}
