/*
 * Opens a bottom sheet dialog fully expanded when it is shown. Dragging it down dismisses it
 * rather than stopping at a collapsed height. It holds no state, so one shared object serves every
 * dialog.
 */
package com.melmetra.fittr.dietnotes

import android.content.DialogInterface
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melmetra.fittr.R

/**
 * A [DialogInterface.OnShowListener] which configures the [BottomSheetBehavior] of the shown
 * [BottomSheetDialog]'s bottom sheet.
 */
internal object ExpandOnShowListener : DialogInterface.OnShowListener {

    /**
     * Only a BottomSheetDialog may use this listener, because the cast fails for any other dialog.
     * If the sheet view isn't found, the behavior is left unchanged.
     */
    override fun onShow(di: DialogInterface?) {
        (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
            BottomSheetBehavior.from(bottomSheet).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
                isHideable = true
            }
        }
    }
}
