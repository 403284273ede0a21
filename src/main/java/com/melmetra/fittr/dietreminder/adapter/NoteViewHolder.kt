/*
 * Binds one diet-note list cell: author avatar, update timestamp, a background chosen by
 * ownership, and a description that switches between a truncated "See More" form and a full "See
 * Less" form. setupDescription defers work until the TextView has a layout, caches the full note's
 * line count on the Note, then calls showFullNote or showTruncatedNote according to
 * note.isExpanded. Clicking the text with no selection toggles between the same two methods. The
 * expanded state is stored on the Note, so it follows the model when the holder is rebound. Only
 * the truncated form gets hashtag spans.
 */
package com.melmetra.fittr.dietreminder.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.NutritionChartNotesListCellBinding
import com.melmetra.fittr.tools.model.model_diet_tool.notes.Note
import com.melmetra.fittr.utils.DiscoverLinkSpan
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.widgets.CustomFittrTextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Matcher
import java.util.regex.Pattern

class NoteViewHolder(
    private val binding: NutritionChartNotesListCellBinding, private val mContext: Context
) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Used only by showFullNote to decide whether "See Less" is appended; truncation itself uses
     * textEntry.maxLine instead.
     */
    private val collapsedMaxLine = 3

    private fun showTruncatedNote(textEntry: Note, context: Context?, descriptionTextView: TextView) {
        if (context == null) return
        try {
            // Determine if the text needs more lines than allowed
            val isTruncated = textEntry.descriptionExpectedLineCount ?: 0 > textEntry.maxLine
            if (isTruncated) {
                // Calculate the end position of the last allowed visible line
                val truncatedTextLength: Int = descriptionTextView.layout.getLineVisibleEnd(textEntry.maxLine - 1)

                // Create the "See More" text
                val seeMoreText = " See More"

                // Adjust truncated text length to fit within UI
                val adjustedTruncatedTextLength: Int = truncatedTextLength - (seeMoreText.length + 3) // Considering "..." length
                // Twelve characters are removed to make room for "..." plus " See More", so a
                // visible end of 100 keeps 88 note characters; a non-positive result falls back to
                // 4, and a note shorter than the cut throws into the catch.
                val truncatedText = SpannableString(
                    // Adjust truncation length
                    textEntry.note?.substring(
                        0, if (adjustedTruncatedTextLength > 0) adjustedTruncatedTextLength else 4
                    ) + "..." + seeMoreText
                )

                // Apply hashtag link spans to the truncated text
                val truncatedTextWithLinks = applyHashtagSpans(context, truncatedText.toString(), textEntry)

                // Set the color for "See More"
                val seeMoreStart = truncatedText.indexOf("See More")
                val seeMoreEnd: Int = seeMoreStart + "See More".length
                truncatedTextWithLinks.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.deep_sky_blue)),
                    seeMoreStart,
                    seeMoreEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                descriptionTextView.text = truncatedTextWithLinks
                textEntry.isExpanded = false
                // Allows one line beyond maxLine so the appended suffix has space.
                descriptionTextView.maxLines = textEntry.maxLine + 1
            } else {
                // The text already set by the caller stays as is, and the flag keeps later clicks
                // on the truncation path.
                textEntry.isExpanded = true
            }
        } catch (e: Exception) {
            // Any failure, such as a missing layout or an out-of-range substring, leaves the full
            // untruncated note visible.
            descriptionTextView.text = textEntry.note // Fallback to original note in case of error
            AppUtils.logException(e)
            e.printStackTrace()
        }
    }


    private fun showFullNote(textEntry: Note, context: Context?, descriptionTextView: TextView) {
        if (context == null) return
        descriptionTextView.text = textEntry.note
        textEntry.isExpanded = true
        descriptionTextView.maxLines = descriptionTextView.lineCount // Show all text
        descriptionTextView.text = textEntry.note
        val lineCount: Int = descriptionTextView.lineCount
        val seeLessText =
            if (lineCount > this.collapsedMaxLine) "See Less" else ""
        val expandedText = SpannableString(textEntry.note + " " + seeLessText)

        // Find the position of "See Less" text
        val seeLessStart = expandedText.indexOf(seeLessText)
        val seeLessEnd = seeLessStart + seeLessText.length

        // Set the color for "See Less"
        if (seeLessText.isNotEmpty()) {
            expandedText.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.deep_sky_blue)),
                seeLessStart,
                seeLessEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        descriptionTextView.setText(expandedText)
        textEntry.isExpanded = true
        descriptionTextView.maxLines = descriptionTextView.lineCount // Show all text
    }

    /**
     * Each "#" followed by letters, digits, underscores or hyphens gets a span that includes the
     * "#", so "#keto_diet today" covers offsets 0 to 10.
     */
    private fun applyHashtagSpans(context: Context, text: String, textEntry: Note): SpannableString {
        val spannableString = SpannableString(text)
        val pattern = "#([A-Za-z0-9_-]+)"
        val patternCompiler = Pattern.compile(pattern)
        val matcher: Matcher = patternCompiler.matcher(spannableString.toString())

        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            // Apply custom DiscoverLinkSpan
            spannableString.setSpan(
                DiscoverLinkSpan(spannableString.subSequence(start, end).toString()),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // A second span over the same range gives the hashtag the link color.
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.app_link_color)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableString
    }



    fun bind(note: Note) {
        binding.setVariable(62, note)
        // Throws if userProfile is null; Glide runs only when a picture URL exists, using the
        // default profile drawable as both placeholder and error image.
        if (!note.userProfile!!.profilePicture.isNullOrEmpty()) {
            val options: RequestOptions = RequestOptions()
            options.placeholder(R.drawable.profile).centerCrop()
            options.error(R.drawable.profile).centerCrop()
            Glide.with(mContext)
                .load(note.userProfile!!.profilePicture)
                .apply(options.centerCrop())
                .into(binding.avatar)
        }
        // Produces "dd MMM yyyy | hh:mm a" in uppercase from updatedAt, which is parsed twice and
        // must be non-null.
        binding.tvTime.text =
            formatDate(AppUtils.parseDateTimeToCalendar(note.updatedAt!!).timeInMillis) + " | " + formatTime(
                AppUtils.parseDateTimeToCalendar(
                    note.updatedAt!!
                ).timeInMillis
            )
        // Only the value 1 selects the own-note border; any other value gets the coach border.
        if (note.isMine == 1) {
            binding.mainLayout.background = ContextCompat.getDrawable(mContext, R.drawable.my_diet_note_list_border_background)
        } else {
            binding.mainLayout.background = ContextCompat.getDrawable(mContext, R.drawable.coach_diet_note_list_border_background)
        }
        // The edited label is shown in bold italic on every bind.
        binding.tvEdited.visibility = View.VISIBLE
        binding.tvEdited.setTypeface(binding.tvEdited.getTypeface(), Typeface.BOLD_ITALIC)
    }

    fun setupDescription(mContext: Context, note: Note, descriptionTextView: CustomFittrTextView ) {
        descriptionTextView.movementMethod = LinkMovementMethod.getInstance()
        // Posting waits for the layout pass, so lineCount and layout are valid when truncation
        // reads them.
        descriptionTextView.post {
            descriptionTextView.text = note.note // Ensure full text is used
            // Measured once per Note from the full text, so later rebinds reuse the full-length
            // count even when the view shows truncated text.
            if (note.descriptionExpectedLineCount == null){
                note.descriptionExpectedLineCount = descriptionTextView.lineCount
            }
            if (note.isExpanded) {
                showFullNote(note, mContext, descriptionTextView)
            } else {
                showTruncatedNote(note, mContext, descriptionTextView)
            }
        }

        // A selection index of -1 means nothing is selected, so selecting text does not toggle the
        // note.
        descriptionTextView.setOnClickListener {
            // Check if the selection is empty (no text is selected)
            if (descriptionTextView.selectionEnd == -1 && descriptionTextView.selectionStart == -1) {
                // Toggle between expanded and collapsed states
                if (note.isExpanded) {
                    showTruncatedNote(note, mContext, descriptionTextView)
                } else {
                    showFullNote(note, mContext, descriptionTextView)
                }
            }
        }

    }

    fun getBinding(): NutritionChartNotesListCellBinding {
        return binding
    }

    /**
     * Uses the default locale and time zone; uppercasing turns the month abbreviation into
     * capitals.
     */
    fun formatDate(timeInMillis: Long): String {
    val date = Date(timeInMillis)
    val outputFormat = SimpleDateFormat("dd MMM yyyy")
    return outputFormat.format(date).uppercase()
    }
    fun formatTime(timeInMillis: Long): String {
        val date = Date(timeInMillis)
        // The 12-hour pattern plus uppercase gives AM and PM markers in capitals.
        val outputFormat = SimpleDateFormat("hh:mm a")
        return outputFormat.format(date).uppercase()
    }


}
