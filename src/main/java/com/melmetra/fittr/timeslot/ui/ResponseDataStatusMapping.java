/*
 * Holds two identical tables, indexed by ResponseData.DataStatus ordinal, that map SUCCESS to 1
 * and ERROR to 2 and leave every other status at 0.
 */
package com.melmetra.fittr.timeslot.ui;

import com.melmetra.fittr.base.model.ResponseData;

/** Ordinal lookup tables for switching on ResponseData.DataStatus. */
public final class ResponseDataStatusMapping {
    /**
     * Sized from values().length, so each status has an entry, including those with no case, which
     * read 0.
     */
    public static final int[] $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus = new int[ResponseData.DataStatus.values().length];
    public static final int[] $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus$;

    static {
        ResponseData.DataStatus successStatus = ResponseData.DataStatus.SUCCESS;
        $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus[successStatus.ordinal()] = 1;
        ResponseData.DataStatus errorStatus = ResponseData.DataStatus.ERROR;
        $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus[errorStatus.ordinal()] = 2;
        // The second table is filled the same way, so either table gives the same number for a
        // status.
        $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus$ = new int[ResponseData.DataStatus.values().length];
        $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus$[successStatus.ordinal()] = 1;
        $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus$[errorStatus.ordinal()] = 2;
    }
}
