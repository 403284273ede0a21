/*
 * Click listener that dismisses its dialog, whichever button fired.
 */
package com.melmetra.fittr.enrolment.fragment

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
