/*
 * Value wrapper around a single drag flag; equals, hashCode and toString all derive from it, so
 * two instances with the same flag are interchangeable.
 */
package com.melmetra.fittr.custom_calendar;

public final class DragEventData {
   private boolean dragEventFlag;

   public DragEventData(boolean isDragEventData) {
      this.dragEventFlag = isDragEventData;
   }

   public final boolean isDragEventData() {
      return this.dragEventFlag;
   }

   @Override
   public String toString() {
      return "DragEventData(isDragEventData=" + this.dragEventFlag + ")";
   }

   @Override
   public int hashCode() {
      // Gives 1 for true and 0 for false, which matches equals comparing only the flag.
      return this.dragEventFlag ? 1 : 0;
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof DragEventData) {
            DragEventData other = (DragEventData)o;
            if (this.dragEventFlag == other.dragEventFlag) {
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
