package com.melmetra.fittr.tools.adapter;

import android.view.View;

import com.melmetra.fittr.R;
import com.melmetra.fittr.tools.model.model_diet_tool.notes.Note;
import com.melmetra.fittr.utils.AlertDialogHelper;
import com.melmetra.fittr.utils.ResourceUtils;

import kotlin.jvm.internal.Ref;

/** Asks for confirmation before a note is deleted. */
final class DeleteClickListener implements View.OnClickListener {
   @Override
   public final void onClick(View it) {
      // A new dialog is built on each click with the adapter's context. Yes forwards to onDelete
      // and No does nothing.
      AlertDialogHelper dialogHelper = new AlertDialogHelper(this.adapter.getContext());
      ResourceUtils.Companion resources = ResourceUtils.Companion;
      dialogHelper.setTitle(resources.getString(R.string.delete_note));
      dialogHelper.setDescription(resources.getString(R.string.are_you_sure_you_want_to_delete_this_note));
      dialogHelper.setPositiveButton(resources.getString(R.string.action_yes), new DeleteConfirmListener(this));
      dialogHelper.setNegativeButton(resources.getString(R.string.action_no), EmptyCallback.INSTANCE);
      dialogHelper.show();
   }

   final NoteListAdapter adapter;
   final Ref.ObjectRef<Note> noteRef;
   /**
    * The note comes from the bind; the position is the holder's at click time, given by the
    * adapter's click listener.
    */
   final int position;

   DeleteClickListener(NoteListAdapter adapter, Ref.ObjectRef<Note> noteRef, int position) {
      this.adapter = adapter;
      this.noteRef = noteRef;
      this.position = position;
   }
}
