package com.melmetra.fittr.dietreminder.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.NutritionChartNotesListCellBinding
import com.melmetra.fittr.tools.model.model_diet_tool.notes.Note

/**
 * The meal notes of the diet tool's notes sheet. Edit and delete show on the user's own notes
 * (isMine 1) while the sheet may edit (toEdit); the actions go to the listener.
 */
class DietToolNotesAdapter(
    private val mContext: Context,
    private val toEdit: Boolean,
    private val isClientNotesMode: Boolean,
    private val listener: OnNoteActionListener
) : RecyclerView.Adapter<NoteViewHolder>() {

    private val notes = ArrayList<Note>()

    interface OnNoteActionListener {
        fun onDeleteNote(note: Note, position: Int)

        fun onEditNote(note: Note, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteViewHolder {
        val binding: NutritionChartNotesListCellBinding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext), R.layout.nutrition_chart_notes_list_cell, parent, false
        )
        return NoteViewHolder(binding, mContext)
    }

    override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
        val note = notes[position]
        holder.bind(note)
        val binding = holder.getBinding()
        binding.valueText.text = note.userProfile?.name
        holder.setupDescription(mContext, note, binding.subtitleText)
        val actions = if (toEdit && note.isMine() == 1) View.VISIBLE else View.INVISIBLE
        binding.badge.visibility = actions
        binding.icon.visibility = actions
        binding.badge.setOnClickListener { listener.onEditNote(note, holder.adapterPosition) }
        binding.icon.setOnClickListener { listener.onDeleteNote(note, holder.adapterPosition) }
    }

    override fun getItemCount(): Int = notes.size

    fun getNoteCount(): Int = notes.size

    fun setNotes(list: List<Note>?) {
        notes.clear()
        if (list != null) notes.addAll(list)
        notifyDataSetChanged()
    }

    /** Appends; the caller announces the inserted row. */
    fun addNote(note: Note) {
        notes.add(note)
    }

    fun updateNote(note: Note, position: Int) {
        notes[position] = note
        notifyItemChanged(position)
    }

    fun removeNoteAt(note: Note, position: Int) {
        if (position in notes.indices && notes[position] == note) {
            notes.removeAt(position)
            notifyItemRemoved(position)
        } else {
            removeNote(note)
        }
    }

    fun removeNote(note: Note) {
        if (notes.remove(note)) notifyDataSetChanged()
    }
}
