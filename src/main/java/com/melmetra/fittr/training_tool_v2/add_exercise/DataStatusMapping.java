/*
 * Maps each ResponseData.DataStatus ordinal to a small case number, SUCCESS to 1 and ERROR to 2,
 * so a switch can branch on an int; other statuses stay 0.
 */
package com.melmetra.fittr.training_tool_v2.add_exercise;

import com.melmetra.fittr.base.model.ResponseData;

public final class DataStatusMapping {
    public static final int[] $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus = new int[ResponseData.DataStatus.values().length];

    static {
        $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus[ResponseData.DataStatus.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus[ResponseData.DataStatus.ERROR.ordinal()] = 2;
    }
}
