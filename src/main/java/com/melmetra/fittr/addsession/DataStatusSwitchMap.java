/*
 * Maps each ResponseData.DataStatus ordinal to a switch case number: SUCCESS gives 1, ERROR gives
 * 2, and every other status stays at the default 0.
 */
package com.melmetra.fittr.addsession;

import com.melmetra.fittr.base.model.ResponseData;

public final class DataStatusSwitchMap {
    public static final int[] $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus = new int[ResponseData.DataStatus.values().length];

    static {
        $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus[ResponseData.DataStatus.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus[ResponseData.DataStatus.ERROR.ordinal()] = 2;
    }
}
