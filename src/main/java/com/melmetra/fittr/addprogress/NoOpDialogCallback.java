/*
 * Stateless negative-button listener that does nothing; its one shared INSTANCE serves any dialog
 * whose negative choice needs no work.
 */
package com.melmetra.fittr.addprogress;

import com.melmetra.fittr.utils.AlertDialogHelper;

final class NoOpDialogCallback implements AlertDialogHelper.NegativeListener {

    public static final NoOpDialogCallback INSTANCE = new NoOpDialogCallback();

    NoOpDialogCallback() {
    }

    @Override
    public final void onAction() {
    }
}
