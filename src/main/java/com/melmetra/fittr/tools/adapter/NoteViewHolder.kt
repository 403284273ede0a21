/*
 * Binds one Note into a row of a notes list. Glide loads the author's avatar, the note's update
 * time is formatted as text, and the row's border and edited label are chosen from the note's own
 * flags. Every branch sets both the shown and the hidden state, so a holder reused for another
 * note keeps nothing from the note it showed before.
 */
package com.melmetra.fittr.tools.adapter

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.NutritionChartNotesListCellBinding
import com.melmetra.fittr.tools.model.model_diet_tool.notes.Note
import com.melmetra.fittr.utils.AppUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NoteViewHolder(
    private val binding: NutritionChartNotesListCellBinding,
    private val mContext: Context
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(note: Note) {

        // data binding variable id of the note
        binding.setVariable(62, note)

        // Throws if userProfile is null; with a null or empty picture any pending load is
        // cleared and the profile drawable is shown.
        if (!note.userProfile!!.profilePicture.isNullOrEmpty()) {
            // The profile drawable stands in while the picture loads and again if the load fails.
            val options = RequestOptions()
            options.placeholder(R.drawable.profile).centerCrop()
            options.error(R.drawable.profile).centerCrop()
            Glide.with(mContext).load(note.userProfile!!.profilePicture)
                .apply(options.centerCrop()).into(binding.avatar)
        } else {
            // Clearing first stops a load started earlier for this reused holder from later
            // replacing the default drawable.
            Glide.with(mContext).clear(binding.avatar)
            binding.avatar.setImageResource(R.drawable.profile)
        }
        // Throws if updatedAt is null; the parsed calendar is reduced to epoch milliseconds before
        // formatting.
        binding.tvTime.text =
            formatTime(AppUtils.parseDateTimeToCalendar(note.updatedAt!!).getTimeInMillis())

        // Only a value of 1 picks the own-note border; any other value gets the coach border.
        if (note.isMine() == 1) {

            binding.mainLayout.background = ContextCompat.getDrawable(
                mContext,
                R.drawable.my_note_list_border_background
            )
        } else {
            binding.mainLayout.background = ContextCompat.getDrawable(
                mContext,
                R.drawable.coach_note_list_border_background
            )
        }
        // Matches the string "1" ignoring case; a null or any other value hides the label.
        if (note.isEdited().equals("1", true)) {
            binding.tvEdited.visibility = View.VISIBLE
        }else{
            binding.tvEdited.visibility = View.GONE
        }
    }

    fun getBinding(): NutritionChartNotesListCellBinding {
        return binding
    }

    fun formatTime(timeInMillis: Long): String {
        val date = Date(timeInMillis)
        // hh gives a two-digit 12-hour clock and a adds the AM/PM marker; the uppercase call below
        // also capitalises the day and month abbreviations.
        val dateFormat = SimpleDateFormat("EEE, MMM d, yyyy hh:mm a")
        return dateFormat.format(date).uppercase(Locale.getDefault())
    }
}
