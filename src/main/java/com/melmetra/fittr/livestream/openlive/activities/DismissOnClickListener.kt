/*
 * Closes the wrapped AlertDialogHelper's dialog when its negative button is pressed, and does
 * nothing else.
 */
package com.melmetra.fittr.livestream.openlive.activities

import com.melmetra.fittr.utils.AlertDialogHelper

internal class DismissOnClickListener(private val dialog: AlertDialogHelper) : AlertDialogHelper.NegativeListener {
    override fun onAction() {
        dialog.dismissDialog()
    }


}
