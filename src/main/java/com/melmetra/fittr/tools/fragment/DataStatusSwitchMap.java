/*
 * Maps each ResponseData.DataStatus ordinal to a switch case number: SUCCESS to 1, ERROR to 2, and
 * every other status to the array's default of 0.
 */
package com.melmetra.fittr.tools.fragment;

import com.melmetra.fittr.base.model.ResponseData;

public final class DataStatusSwitchMap {
   public static final int[] $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus = new int[ResponseData.DataStatus.values().length];

   static {
      $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus[ResponseData.DataStatus.SUCCESS.ordinal()] = 1;
      $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus[ResponseData.DataStatus.ERROR.ordinal()] = 2;
   }
}
