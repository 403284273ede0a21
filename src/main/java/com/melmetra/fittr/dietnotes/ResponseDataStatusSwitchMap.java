/*
 * Builds four int tables indexed by ResponseData.DataStatus ordinal. Each table maps SUCCESS to 1
 * and ERROR to 2, and every other status keeps the array default of 0. A caller can read
 * table[status.ordinal()] and branch on that small number. The static initializer fills all four
 * tables when the class loads, so they are complete before any read.
 */
package com.melmetra.fittr.dietnotes;

import com.melmetra.fittr.base.model.ResponseData;

/**
 * Ordinal lookup tables used by switches over {@link ResponseData.DataStatus}.
 */
public final class ResponseDataStatusSwitchMap {
    /**
     * Sized from values().length so every current ordinal is a valid index. A status added later
     * still fits but reads 0 until an entry for it is set below.
     */
    public static final int[] $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus = new int[ResponseData.DataStatus.values().length];
    public static final int[] $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus$;
    public static final int[] $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus$$;
    public static final int[] $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus$$$;

    static {
        // SUCCESS and ERROR are fetched once and reused for all four tables, so the tables hold
        // identical entries. For example, if ERROR had ordinal 1, every table would hold 2 at
        // index 1.
        ResponseData.DataStatus success = ResponseData.DataStatus.SUCCESS;
        $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus[success.ordinal()] = 1;
        ResponseData.DataStatus error = ResponseData.DataStatus.ERROR;
        $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus[error.ordinal()] = 2;
        $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus$ = new int[ResponseData.DataStatus.values().length];
        $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus$[success.ordinal()] = 1;
        $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus$[error.ordinal()] = 2;
        $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus$$ = new int[ResponseData.DataStatus.values().length];
        $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus$$[success.ordinal()] = 1;
        $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus$$[error.ordinal()] = 2;
        $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus$$$ = new int[ResponseData.DataStatus.values().length];
        $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus$$$[success.ordinal()] = 1;
        $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus$$$[error.ordinal()] = 2;
    }
}
