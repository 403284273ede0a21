/*
 * Shows a profile bio cut to model.maxLine lines ending in a coloured "see more" label, and
 * switches to the full bio ending in a "see less" label when tapped. bind puts the full bio in the
 * view first, then posts collapseBio so the text has been laid out before its lines are measured.
 * The model's isExpanded flag is the state both methods set and the click handler reads to choose
 * between them. Expanding for a model that has a trainer also sends an analytics event.
 */
package com.melmetra.fittr.profile.holders

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.ProfileBioItemBinding
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder
import com.melmetra.fittr.feed.action.FeedActionListener
import com.melmetra.fittr.profile.v4.recycler_models.ProfileBioModel
import com.melmetra.fittr.utils.AnalyticsTracker
import com.melmetra.fittr.utils.ResourceUtils

class ProfileBioViewHolder(
    private val binding: ProfileBioItemBinding,
    private val listener: FeedActionListener?
) : MediaItemViewHolder(binding.root) {
    private fun collapseBio(model: ProfileBioModel, context: Context?) {
        // Only a bio longer than maxLine lines is cut; a shorter one keeps the plain text from
        // bind, and isExpanded is left as it was.
        if (binding.bioTextView.lineCount > model.maxLine) {
            // Character offset just past the last visible character of the last allowed line, read
            // from the layout of whatever text the view holds now.
            val lineEndIndex = binding.bioTextView.layout
                .getLineVisibleEnd(model.maxLine - 1)
            val seeMoreText = ResourceUtils.getString(R.string.see_more)
            // Where the space plus label would start if the label ended at the line end; e.g. an
            // 8-character label (9 with its space) and lineEndIndex 60 give 51.
            val seeMoreTextStartIndex = lineEndIndex - " $seeMoreText".length
            val text = when {
                // With room, three more characters are dropped so "..." fits too: 60 - 9 - 3 = 48
                // kept, plus 3 dots and 9 label characters, making 60 again.
                seeMoreTextStartIndex > 3 -> {
                    model.bio.substring(
                        0,
                        lineEndIndex - " $seeMoreText".length - 3
                    ) + "..." + " $seeMoreText"
                }
                // A start of 1 to 3 leaves no room for the dots, so only the label length is taken
                // off.
                seeMoreTextStartIndex > 0 -> {
                    model.bio.substring(
                        0,
                        lineEndIndex - " $seeMoreText".length
                    ) + "..." + " $seeMoreText"
                }
                else -> {
                    // With no room at all, the whole bio is kept and the dots and label are
                    // appended.
                    model.bio + "..." + " $seeMoreText"
                }
            }
            val ss = SpannableString(text)
            // lastIndexOf colours the appended label, not a matching word inside the bio.
            val startSeeMoreIndex = text.lastIndexOf(seeMoreText)
            val endSeeMoreStartIndex = startSeeMoreIndex + seeMoreText.length
            ss.setSpan(
                ForegroundColorSpan(
                    ContextCompat
                        .getColor(context!!, R.color.deep_sky_blue)
                ),
                startSeeMoreIndex,
                endSeeMoreStartIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.bioTextView.text = ss
            model.isExpanded = false
            // Allows one line beyond maxLine for the shortened text and its label.
            binding.bioTextView.maxLines = model.maxLine + 1
        }
    }

    private fun expandBio(model: ProfileBioModel, context: Context?) {
        // Resets to the plain bio so the line check below is made against the full bio, not the
        // collapsed text.
        binding.bioTextView.text = model.bio
        if (binding.bioTextView.lineCount > model.maxLine) {
            val seeLessText = ResourceUtils.getString(R.string.see_less)
            val text = model.bio + " " + seeLessText
            val ss = SpannableString(text)
            val startSeeMoreIndex = text.lastIndexOf(seeLessText)
            val endSeeMoreStartIndex = startSeeMoreIndex + seeLessText.length
            ss.setSpan(
                ForegroundColorSpan(
                    ContextCompat
                        .getColor(context!!, R.color.deep_sky_blue)
                ),
                startSeeMoreIndex,
                endSeeMoreStartIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.bioTextView.text = ss
            model.isExpanded = true
            // Lifts the collapsed cap to the number of lines now laid out.
            binding.bioTextView.maxLines = binding.bioTextView.lineCount
        }
    }

    override fun bind(context: Context?, position: Int, model: Any?) {
        // Models of any other type are ignored and the holder is left unchanged.
        val bioModel = model as? ProfileBioModel ?: return
        binding.model = bioModel
        binding.bioTextView.text = bioModel.bio
        // Lets link spans in the text react to taps.
        binding.bioTextView.movementMethod = LinkMovementMethod.getInstance()
        // Deferred until after layout, when the view's layout and lineCount are available.
        binding.bioTextView.post { collapseBio(bioModel, context) }
        binding.bioTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (bioModel.isExpanded) {
                    collapseBio(bioModel, context)
                } else {
                    expandBio(bioModel, context)
                    // Tracked only on expanding and only when a trainer is set; missing trainer
                    // fields are sent as empty strings.
                    bioModel.trainer?.let {
                        val map = HashMap<String, Any>()
                        map["CoachName"] = bioModel.trainer?.getName() ?: ""
                        map["CoachId"] = bioModel.trainer?.getUserId() ?: ""
                        map["Tier_Name"] = bioModel.trainer?.getTierName() ?: ""
                        map["Tier_Id"] = bioModel.trainer?.getTierId() ?: ""
                        AnalyticsTracker.trackEventWithParams(context!!.applicationContext, "Coach_Profile", "M_Coach_Bio_View_More", map)
                    }
                }
            }
        })
    }
}
