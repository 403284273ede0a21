/*
 * Runs when the delete dialog's positive button is pressed. It passes the note and the click-time
 * position captured by the parent listener to the adapter's callback, which does the deletion.
 */
package com.melmetra.fittr.tools.adapter;

import com.melmetra.fittr.utils.AlertDialogHelper;

final class DeleteConfirmListener implements AlertDialogHelper.PositiveListener {
   @Override
   public final void onAction() {
      NoteListAdapter.NoteActionListener callback = this.parent.adapter.getCallback();
      callback.onDelete(this.parent.noteRef.element, this.parent.position);
   }

   final DeleteClickListener parent;

   DeleteConfirmListener(DeleteClickListener parent) {
      this.parent = parent;
   }
}
