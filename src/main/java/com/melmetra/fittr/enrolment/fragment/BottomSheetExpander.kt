/*
 * Show listener that opens a BottomSheetDialog fully expanded; with collapsing skipped and hiding
 * allowed, dragging the sheet down hides it instead of stopping half-way.
 */
package com.melmetra.fittr.enrolment.fragment

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melmetra.fittr.R

object BottomSheetExpander : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        val dialog = dialogInterface as BottomSheetDialog
        // The cast throws unless the dialog is a BottomSheetDialog; a missing sheet view makes
        // this a no-op.
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isHideable = true
        behavior.skipCollapsed = true
    }
}
