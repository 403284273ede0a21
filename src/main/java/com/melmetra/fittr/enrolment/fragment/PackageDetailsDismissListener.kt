/*
 * Dialog button handler that only dismisses the dialog it belongs to.
 */
package com.melmetra.fittr.enrolment.fragment

import android.content.DialogInterface

internal object PackageDetailsDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
