/*
 * Asks the user to confirm deleting one note of a NoteAdapter. On click it opens an
 * AlertDialogHelper built from the adapter's context. Yes hands this listener to
 * ConfirmDeleteListener. No uses the shared CancelDeleteListener instance.
 */
package com.melmetra.fittr.tools.adapter;

import android.view.View;

import com.melmetra.fittr.R;
import com.melmetra.fittr.tools.model.model_diet_tool.notes.Note;
import com.melmetra.fittr.utils.AlertDialogHelper;
import com.melmetra.fittr.utils.AppResources;

import kotlin.jvm.internal.Ref;

final class NoteDeleteClickListener implements View.OnClickListener {

    final NoteAdapter adapter;

    final int position;

    /**
     * The note is held through a Kotlin Ref.ObjectRef box, so a reader gets whatever the box holds
     * when it reads it. The fields are package-visible so the confirm listener built from this
     * object can reach the adapter, the note box and the row position.
     */
    final Ref.ObjectRef<Note> noteRef;

    NoteDeleteClickListener(NoteAdapter noteAdapter, Ref.ObjectRef<Note> noteRef, int position) {
        this.adapter = noteAdapter;
        this.noteRef = noteRef;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        AlertDialogHelper dialogHelper = new AlertDialogHelper(this.adapter.getContext());
        AppResources.Companion resources = AppResources.Companion;
        dialogHelper.setTitle(resources.getString(R.string.delete_note));
        dialogHelper.setDescription(resources.getString(R.string.are_you_sure_you_want_to_delete_this_note));
        dialogHelper.setPositiveButton(resources.getString(R.string.action_yes), new ConfirmDeleteListener(this));
        dialogHelper.setNegativeButton(resources.getString(R.string.action_no), CancelDeleteListener.INSTANCE);
        dialogHelper.show();
    }
}
