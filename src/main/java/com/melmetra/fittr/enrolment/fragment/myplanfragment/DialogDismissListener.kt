/*
 * Singleton dialog button handler that dismisses the clicked dialog, whatever button index it
 * receives.
 */
package com.melmetra.fittr.enrolment.fragment.myplanfragment

import android.content.DialogInterface

internal object DialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }
}
