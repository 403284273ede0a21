/*
 * Lookup table from ResponseData.DataStatus ordinals to switch case numbers: SUCCESS maps to 1,
 * ERROR to 2, and any other status stays 0.
 */
package com.melmetra.fittr.livestream.status;

import com.melmetra.fittr.base.model.ResponseData;

public final class ResponseStatusMap {
    /**
     * Sized by the enum's value count, so every status ordinal is a valid index.
     */
    public static final int[] $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus = new int[ResponseData.DataStatus.values().length];

    static {
        $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus[ResponseData.DataStatus.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$squats$fittr$base$model$ResponseData$DataStatus[ResponseData.DataStatus.ERROR.ordinal()] = 2;
    }
}
