/*
 * Holds three lookup tables indexed by the ordinal of ResponseData.DataStatus, each as long as the
 * enum's list of constants, so every ordinal is in range. All three map SUCCESS to 1 and ERROR to
 * 2; any other constant keeps Java's default of 0.
 */
package com.melmetra.fittr.enrolment.fragment;

import com.melmetra.fittr.base.model.ResponseData;

public final class DataStatusSwitchMap {
    public static final int[] $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus = new int[ResponseData.DataStatus.values().length];
    public static final int[] $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus$;
    public static final int[] $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus$$;

    static {
        ResponseData.DataStatus status = ResponseData.DataStatus.SUCCESS;
        $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus[status.ordinal()] = 1;
        ResponseData.DataStatus status1 = ResponseData.DataStatus.ERROR;
        $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus[status1.ordinal()] = 2;
        // The second and third tables are created after the first and filled with the same two
        // entries.
        $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus$ = new int[ResponseData.DataStatus.values().length];
        $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus$[status.ordinal()] = 1;
        $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus$[status1.ordinal()] = 2;
        $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus$$ = new int[ResponseData.DataStatus.values().length];
        $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus$$[status.ordinal()] = 1;
        $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus$$[status1.ordinal()] = 2;
    }
}
