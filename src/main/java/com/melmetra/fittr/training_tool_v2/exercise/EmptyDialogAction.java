/*
 * Shared listener for a dialog's negative button; onAction is empty, so pressing that button
 * starts no further work here.
 */
package com.melmetra.fittr.training_tool_v2.exercise;

import com.melmetra.fittr.utils.AlertDialogHelper;

final class EmptyDialogAction implements AlertDialogHelper.NegativeListener {
    public static final EmptyDialogAction INSTANCE = new EmptyDialogAction();

    EmptyDialogAction() {
    }

    @Override // com.melmetra.fittr.utils.AlertDialogHelper.NegativeListener
    public final void onAction() {
    }
}
