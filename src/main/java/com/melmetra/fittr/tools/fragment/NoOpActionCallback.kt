/*
 * An AlertDialogHelper.NegativeListener whose onAction does nothing when it is invoked.
 */
package com.melmetra.fittr.tools.fragment

import com.melmetra.fittr.utils.AlertDialogHelper

internal object NoOpActionCallback : AlertDialogHelper.NegativeListener {
    override fun onAction() = Unit
}
