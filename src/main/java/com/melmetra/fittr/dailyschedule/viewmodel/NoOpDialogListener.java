/*
 * A negative-button listener whose action does nothing, shared as one INSTANCE so dialogs need no
 * new object.
 */
package com.melmetra.fittr.dailyschedule.viewmodel;

import com.melmetra.fittr.utils.AlertDialogHelper;

final class NoOpDialogListener implements AlertDialogHelper.NegativeListener {
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override
    public final void onAction() {
    }
}
