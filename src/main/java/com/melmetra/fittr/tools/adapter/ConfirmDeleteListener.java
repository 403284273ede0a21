package com.melmetra.fittr.tools.adapter;

import com.melmetra.fittr.utils.AlertDialogHelper;

/**
 * Runs after confirmation. It passes the bound note and its position at tap time to the callback.
 * Removing the row is left to the callback.
 */
final class ConfirmDeleteListener implements AlertDialogHelper.PositiveListener {

    final NoteDeleteClickListener clickListener;

    ConfirmDeleteListener(NoteDeleteClickListener deleteClickListener) {
        this.clickListener = deleteClickListener;
    }

    @Override
    public final void onAction() {
        this.clickListener.adapter.getCallback().onDeleteNote(this.clickListener.noteRef.element, this.clickListener.position);
    }
}
