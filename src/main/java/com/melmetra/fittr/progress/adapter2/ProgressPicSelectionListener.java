/*
 * Callbacks a header row uses to report a long press and a selection toggle.
 */
package com.melmetra.fittr.progress.adapter2;

import com.melmetra.fittr.progress_new.model.ProgressPicHeader;

public interface ProgressPicSelectionListener {
    void onPicLongPressed(ProgressPicHeader progressPicHeader);

    void onPicSelected(ProgressPicHeader progressPicHeader);
}
