/*
 * Another AlertDialogHelper.NegativeListener whose onAction returns without doing anything.
 */
package com.melmetra.fittr.tools.fragment

import com.melmetra.fittr.utils.AlertDialogHelper

internal object NoOpDismissCallback : AlertDialogHelper.NegativeListener {
    override fun onAction() = Unit
}
