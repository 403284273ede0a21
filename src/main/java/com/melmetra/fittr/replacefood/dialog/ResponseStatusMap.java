/*
 * Lookup from a ResponseData.DataStatus ordinal to a switch case number: SUCCESS gives 1, ERROR
 * gives 2, and any other status keeps the array's default of 0.
 */
package com.melmetra.fittr.replacefood.dialog;

import com.melmetra.fittr.base.model.ResponseData;

// Maps each DataStatus to its case index for switch statements
public final class ResponseStatusMap {
   /**
    * Sized by the number of statuses, so every ordinal is a valid index.
    */
   public static final int[] $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus = new int[ResponseData.DataStatus.values().length];

   static {
      $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus[ResponseData.DataStatus.SUCCESS.ordinal()] = 1;
      $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus[ResponseData.DataStatus.ERROR.ordinal()] = 2;
   }
}
