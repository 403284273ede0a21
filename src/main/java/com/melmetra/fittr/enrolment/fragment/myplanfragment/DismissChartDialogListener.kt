/*
 * Closes the dialog it is attached to on any button click, whichever button was pressed.
 */
package com.melmetra.fittr.enrolment.fragment.myplanfragment

import android.content.DialogInterface

internal object DismissChartDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }

}
