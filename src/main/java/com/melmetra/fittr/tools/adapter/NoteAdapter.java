/*
 * Backs a RecyclerView of notes, showing each note's author name and text, with edit and delete
 * controls visible only for the user's own notes. The adapter owns the note list. Its add, replace
 * and remove methods change that list, and all of them except addNote notify the view. Taps report
 * to NoteActionListener: edit calls onEditNote directly, while delete is handed to
 * NoteDeleteClickListener, whose fields ConfirmDeleteListener later reads to call onDeleteNote.
 */
package com.melmetra.fittr.tools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.NutritionChartNotesListCellBinding;
import com.melmetra.fittr.feeds.models.UserProfile;
import com.melmetra.fittr.tools.model.model_diet_tool.notes.Note;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

public final class NoteAdapter extends RecyclerView.Adapter<NoteViewHolder> {
    private NoteActionListener callback;
    private Context context;
    /**
     * Backing list in display order; every position given to the callback or to a notify call
     * indexes into it.
     */
    private ArrayList<Note> notes;

    public interface NoteActionListener {
        void onDeleteNote(Note note, int i);

        void onEditNote(Note note, int i);
    }

    public NoteAdapter(Context mContext, NoteActionListener callBack) {
        this.context = mContext;
        this.notes = new ArrayList<>();
        this.callback = callBack;
    }

    /**
     * Changes only the list; no notify call is made here, so the RecyclerView is not told about
     * the new row.
     */
    public final void addNote(Note note) {
        this.notes.add(note);
    }

    /**
     * Removes the first element equal to note, then reports position as removed, so both must name
     * the same row; removing index 2 shifts rows 3 and later up by one.
     */
    public final void removeNote(Note note, int position) {
        this.notes.remove(note);
        notifyItemRemoved(position);
    }

    public final NoteActionListener getCallback() {
        return this.callback;
    }

    public final int getNoteCount() {
        return this.notes.size();
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public void onBindViewHolder(NoteViewHolder holder, final int position) {
        // The click listeners below capture this holder, so a tap reports the note bound at this
        // bind together with the holder's position at tap time.
        final Ref.ObjectRef<Note> noteRef = new Ref.ObjectRef<>();
        noteRef.element = this.notes.get(position);
        holder.bind(noteRef.element);
        NutritionChartNotesListCellBinding binding = holder.getBinding();
        TextView textView = binding.valueText;
        UserProfile userProfile = noteRef.element.getUserProfile();
        textView.setText(userProfile.getName());
        binding = holder.getBinding();
        textView = binding.subtitleText;
        textView.setText(noteRef.element.getNote());
        Integer mine = noteRef.element.isMine();
        // Edit and delete controls show only when isMine is exactly 1. Null or any other value
        // hides them. INVISIBLE keeps their space.
        if (mine == null || mine.intValue() != 1) {
            ImageView imageView = holder.getBinding().badge;
            imageView.setVisibility(View.INVISIBLE);
            imageView = holder.getBinding().icon;
            imageView.setVisibility(View.INVISIBLE);
        } else {
            ImageView imageView = holder.getBinding().badge;
            imageView.setVisibility(View.VISIBLE);
            imageView = holder.getBinding().icon;
            imageView.setVisibility(View.VISIBLE);
        }
        // Listeners are set again on every bind because holders are recycled. They read the
        // holder's current position at click time.
        holder.getBinding().badge.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // NO_POSITION (-1) means the holder is being removed or is not laid out yet; the
                // tap is dropped rather than reporting an index that may not match the list.
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                NoteAdapter.this.getCallback().onEditNote(noteRef.element, current);
            }
        });
        holder.getBinding().icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                // Built fresh on each tap with the adapter, the note holder and the current
                // position; ConfirmDeleteListener reads these same three fields.
                new NoteDeleteClickListener(NoteAdapter.this, noteRef, current).onClick(v);
            }
        });
    }

    @Override
    public NoteViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        NutritionChartNotesListCellBinding binding = (NutritionChartNotesListCellBinding) DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.nutrition_chart_notes_list_cell, parent, false);
        return new NoteViewHolder(binding, this.context);
    }

    /**
     * Appends after any existing notes instead of replacing them, then redraws every row.
     */
    public final void addAllNotes(ArrayList<Note> list) {
        this.notes.addAll(list);
        notifyDataSetChanged();
    }

    public final void updateNote(Note note, int position) {
        this.notes.set(position, note);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return this.notes.size();
    }
}
