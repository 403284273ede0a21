/*
 * Dialog click handler that dismisses the dialog whichever button was pressed.
 */
package com.melmetra.fittr.addprogress

import android.content.DialogInterface

internal object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) = di.dismiss()
}
