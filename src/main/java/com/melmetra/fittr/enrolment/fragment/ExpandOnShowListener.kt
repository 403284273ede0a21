/*
 * Dialog show handler that opens the bottom sheet fully expanded and skips the collapsed state,
 * while still letting the user hide it.
 */
package com.melmetra.fittr.enrolment.fragment

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melmetra.fittr.R

internal object ExpandOnShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        // The cast requires a BottomSheetDialog.
        val sheetDialog = dialog as BottomSheetDialog
        // Open the sheet fully expanded
        BottomSheetBehavior.from(sheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!).apply {
            setState(BottomSheetBehavior.STATE_EXPANDED)
            setSkipCollapsed(true)
            setHideable(true)
        }
    }
}
