/*
 * Closes the dialog on any button click; being a singleton object, it keeps no per-dialog state.
 */
package com.melmetra.fittr.enrolment.fragment.myplanfragment

import android.content.DialogInterface

internal object DismissTemplateDialogListener : DialogInterface.OnClickListener
{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }

}
