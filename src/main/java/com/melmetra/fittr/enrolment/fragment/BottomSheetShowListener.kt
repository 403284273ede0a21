/*
 * Expands a bottom sheet dialog's sheet when the dialog appears, lets it be hidden and skips the
 * collapsed state, so the sheet goes straight between open and hidden.
 */
package com.melmetra.fittr.enrolment.fragment

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melmetra.fittr.R

/**
 * Configures the bottom sheet behavior once the dialog is shown.
 */
object BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // The cast and the non-null assertion throw unless the dialog is a BottomSheetDialog whose
        // layout contains the standard design_bottom_sheet view.
        val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)!!
        BottomSheetBehavior.from(bottomSheet).apply {
            setState(3)
            setSkipCollapsed(true)
            setHideable(true)
        }
    }
}
