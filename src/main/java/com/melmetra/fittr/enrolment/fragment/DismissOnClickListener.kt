/*
 * Dialog button handler that closes the dialog whose button was clicked.
 */
package com.melmetra.fittr.enrolment.fragment

import android.content.DialogInterface

internal object DismissOnClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
