/*
 * Stateless singleton handler for a dialog's negative button; its onAction does nothing, so
 * declining changes nothing.
 */
package com.melmetra.fittr.tools.adapter;

import com.melmetra.fittr.utils.AlertDialogHelper;

final class CancelDeleteListener implements AlertDialogHelper.NegativeListener {

    public static final CancelDeleteListener INSTANCE = new CancelDeleteListener();

    @Override
    public final void onAction() {
    }
}
