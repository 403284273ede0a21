/*
 * Shows notes in a RecyclerView, each with the author's name and the note text. Edit and delete
 * icons are shown only for the user's own notes. The adapter owns its list, which starts empty,
 * and callers change it through addNote, addNotes, updateNote and removeNote. Icon clicks go to
 * the NoteActionListener passed in. Edit is forwarded directly; delete first opens a confirmation
 * dialog through DeleteClickListener, whose confirm step calls onDelete. The adapter does not
 * change its own list on a click.
 */
package com.melmetra.fittr.tools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.NutritionChartNotesListCellBinding;
import com.melmetra.fittr.feeds.models.UserProfile;
import com.melmetra.fittr.tools.model.model_diet_tool.notes.Note;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

public final class NoteListAdapter extends RecyclerView.Adapter<NoteViewHolder> {
   @NonNull
   private ArrayList<Note> notes;
   @NonNull
   private Context context;
   @NonNull
   private final NoteActionListener callback;

   /**
    * Does not notify the adapter, so the new note appears only after a later notify call, for
    * example from addNotes.
    */
   public final void addNote(@NonNull Note note) {
      this.notes.add(note);
   }

   /**
    * Removes the first note equal to the given one but notifies by the given position, so both
    * must refer to the same row.
    */
   public final void removeNote(@NonNull Note note, int position) {
      this.notes.remove(note);
      this.notifyItemRemoved(position);
   }

   @NonNull
   public final NoteActionListener getCallback() {
      return this.callback;
   }

   public final int getNoteCount() {
      return this.notes.size();
   }

   @NonNull
   public final Context getContext() {
      return this.context;
   }

   @NonNull
   @Override
   public NoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      NutritionChartNotesListCellBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.nutrition_chart_notes_list_cell, parent, false);
      return new NoteViewHolder(binding, this.context);
   }

   @Override
   public void onBindViewHolder(@NonNull NoteViewHolder holder, int position) {
      // Holds the note bound to this holder; the click listeners below read it when a click
      // arrives.
      Ref.ObjectRef<Note> noteRef = new Ref.ObjectRef<>();
      noteRef.element = this.notes.get(position);
      holder.bind(noteRef.element);
      TextView textView = holder.getBinding().valueText;
      // Each note must carry a user profile; a null one would throw here.
      UserProfile userProfile = noteRef.element.getUserProfile();
      textView.setText(userProfile.getName());
      textView = holder.getBinding().subtitleText;
      textView.setText(noteRef.element.getNote());
      Integer mine = noteRef.element.isMine();
      ImageView imageView;
      // isMine is a nullable Integer. Only the value 1 marks the user's own note; null or any
      // other value hides both icons.
      if (mine != null && mine == 1) {
         imageView = holder.getBinding().badge;
         imageView.setVisibility(View.VISIBLE);
         imageView = holder.getBinding().icon;
         imageView.setVisibility(View.VISIBLE);
      } else {
         imageView = holder.getBinding().badge;
         // INVISIBLE, so the icons stay hidden but keep their space and rows line up.
         imageView.setVisibility(View.INVISIBLE);
         imageView = holder.getBinding().icon;
         imageView.setVisibility(View.INVISIBLE);
      }

      // Listeners are set again on every bind because holders are recycled. Each one reads the
      // holder's current position when clicked.
      holder.getBinding().badge.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            int current = holder.getAdapterPosition();
            // NO_POSITION means the holder is no longer tied to a data row, for example during a
            // pending removal, so the click is dropped.
            if (current == RecyclerView.NO_POSITION) return;
            NoteListAdapter.this.getCallback().onEdit(noteRef.element, current);
         }
      });
      holder.getBinding().icon.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            int current = holder.getAdapterPosition();
            if (current == RecyclerView.NO_POSITION) return;
            new DeleteClickListener(NoteListAdapter.this, noteRef, current).onClick(it);
         }
      });
   }

   /**
    * Appends and then redraws everything. Existing notes are kept, so passing the same list twice
    * duplicates its notes.
    */
   public final void addNotes(@NonNull ArrayList<Note> list) {
      this.notes.addAll(list);
      this.notifyDataSetChanged();
   }

   /**
    * The position must be within 0 to size−1, or set throws.
    */
   public final void updateNote(@NonNull Note note, int position) {
      this.notes.set(position, note);
      this.notifyItemChanged(position);
   }

   @Override
   public int getItemCount() {
      return this.notes.size();
   }

   public NoteListAdapter(@NonNull Context mContext, @NonNull NoteActionListener callBack) {
      super();
      this.context = mContext;
      this.notes = new ArrayList<>();
      this.callback = callBack;
   }

   /**
    * Receives the note together with its adapter position at click time.
    */
   public interface NoteActionListener {
      void onEdit(@NonNull Note note, int position);

      void onDelete(@NonNull Note note, int position);
   }
}
