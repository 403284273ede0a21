package com.melmetra.fittr.feeds.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.format.DateFormat
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melmetra.fittr.R
import com.melmetra.fittr.createpost.model.Group
import com.melmetra.fittr.databinding.FeedsRecipeCellBinding
import com.melmetra.fittr.databinding.FeedsTransformationsCellBinding
import com.melmetra.fittr.feeds.details.FeedDetailsActivity
import com.melmetra.fittr.feeds.models.Post
import com.melmetra.fittr.feeds.models.ReportTypes
import com.melmetra.fittr.profile.activity.ProfileActivity
import com.melmetra.fittr.profile.v4.recycler_models.feed.BaseFeedRecyclerModel
import com.melmetra.fittr.profile.v4.recycler_models.feed.FeedRecyclerModel
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.DiscoverLinkSpan
import com.melmetra.fittr.widgets.CustomButton
import im.ene.toro.widget.Container
import java.util.ArrayList
import java.util.Date

class FeedsRecyclerViewAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<MediaItemViewHolder>(), j.a.a.a {

    private var posts: ArrayList<Post>? = null
    private var group: Group? = null
    private var context: Context? = null


    private var dialog: androidx.appcompat.app.b? = null
    private var reportType : ReportTypes? = null

    private val flag: Boolean
    private val firstConstant: Int
    private val secondConstant: Int
    private val thirdConstant: Int
    private val fourthConstant: Int

    override fun onBindViewHolder(holder: MediaItemViewHolder, position: Int) {
        val model = posts!![position].multiLineListContent
        val type = posts!![position].multiLineListContent.type

        val transformationsViewHolder = holder as TransformationsViewHolder?

    }

    override fun getItemViewType(position: Int): Int {
        return posts!![position].type
    }

    override fun getItemCount(): Int {
            // A null post list reports 0 items, so the posts!! reads in the other methods are
            // never reached while posts is null.
            return if (posts == null) 0 else posts!!.size
    }

    internal class TransformationsViewHolder(val binding: FeedsTransformationsCellBinding) : MediaItemViewHolder(binding.y()), j.a.a.d_2, OnToggleListener {

        private val snapHelper: androidx.recyclerview.widget.z = com.wdullaer.materialdatetimepicker.a(Gravity.START)

        private var pendingScrollPosition: Int = -1
        private fun linkifyText(
            context: Context,
            text: String,
            model: FeedRecyclerModel
        ): SpannableString {

            val spannableString = SpannableString(text)
            for (person in model.post.mentionedUsers) {

                if (person.text.isNullOrEmpty())
                    continue

                // A mention is linked only if its text appears somewhere in the description, but
                // the span is placed at startPosition, not where the match was found.
                if (text.contains(person.text)) {

                    try {
                        val profileClick = object : ClickableSpan() {
                            override fun onClick(view: View) {
                                // Exceptions are caught here so a failed profile launch from a
                                // tapped mention does not crash the feed.
                                try {
                                    if (person.userId != null)
                                        openProfile(context, person.userId)
                                    else
                                        Toast.makeText(context, "Profile id not present",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                    e.printStackTrace()
                                }
                            }

                            override fun updateDrawState(ds: android.text.TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = androidx.core.content.b.d(context, com.melmetra.fittr.R.color.app_link_color)
                                // This replaces the default link look with the app link colour and
                                // no underline.
                                ds.isUnderlineText = false
                            }
                        }

                        // The span range is checked only against the string length, so mentions
                        // that lie past a truncation point get no link or bold style.
                        if (spannableString.length >= person.startPosition + person.text.length) {

                            spannableString.setSpan(
                                profileClick,
                                person.startPosition,
                                person.startPosition + person.text.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannableString.setSpan(
                                StyleSpan(Typeface.BOLD),
                                person.startPosition,
                                person.startPosition + person.text.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AppUtils.logException(e)
                    }
                }
            }

            val pattern = java.util.regex.Pattern
                .compile("#([A-Za-z0-9_-]+)")
            val matcher = pattern.matcher(spannableString.toString())
            // Each tag gets both a click span and a colour span over the same range.
            while (matcher.find()) {
                spannableString.setSpan(
                    DiscoverLinkSpan(spannableString.subSequence(matcher.start(),
                        matcher.end()).toString()),
                    matcher.start(),
                    matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannableString.setSpan(
                    ForegroundColorSpan(
                    androidx.core.content.b.d(context, com.melmetra.fittr.R.color.app_link_color)),
                    matcher.start(),
                    matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            return spannableString

        }

        private fun openPost(context: Context, model: BaseFeedRecyclerModel) {
            val intent = FeedDetailsActivity
                .createPostDataIntent(context,
                    model.postId,
                    model.groupId,
                    false,
                    model.postObject)


            context.startActivity(intent)
        }

        private fun collapseDescription(
            model: FeedRecyclerModel, context: Context?, descriptionView: TextView
        ) {
            // Without a context neither colours nor links can be resolved, so the view is left as
            // it is.
            if (context == null)
                return
            try {

                // A count that was never measured counts as 0, so the description is treated as
                // expanded and left untouched.
                if ((model.descriptionExpectedLineCount ?: 0) > model.maxLine) {
                    val desc = model.descriptionText
                    //enter 1 more line for text as we are going to show 2 more words
                    //"See More"
                    val maxLinePos = descriptionView.layout.getLineVisibleEnd(model.maxLine - 1)
                    //check how much space to truncate
                    val seeMore = " " + "See More"
                    // With " See More" at 9 characters, this reserves 12, which also covers the
                    // "..." added below. If the last allowed line ends at index 120, the
                    // description is cut to 108 characters, and 108 + 3 + 9 brings the new text
                    // back to about 120.
                    val approxSpaceCount = seeMore.length + 3
                    var fixedLength = maxLinePos - approxSpaceCount
                    // A line end of 12 or less would give a zero or negative cut, so 4 characters
                    // are kept instead. If the description is shorter than the cut, substring
                    // throws and the catch below shows the full text.
                    if (fixedLength <= 0) {
                        fixedLength = 4
                    } // a default safe truncation

                    val truncatedDesc =
                        desc.substring(0, fixedLength) + "..." + seeMore

                    val truncatedSpannable = linkifyText(context, truncatedDesc, model)

                    //get see more position
                    val seeMoreStartIndex = truncatedDesc.indexOf("See More")

                    //apply see more color
                    truncatedSpannable.setSpan(
                        ForegroundColorSpan(
                            androidx.core.content.b.d(
                                context,
                                com.melmetra.fittr.R.color.deep_sky_blue
                            )
                        ),
                        seeMoreStartIndex,
                        seeMoreStartIndex + "See More".length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    descriptionView.text = truncatedSpannable
                    model.isExpanded = false
                    // One line beyond maxLine leaves room for the "..." and " See More" suffix.
                    descriptionView.maxLines = model.maxLine + 1
                } else {
                    model.isExpanded = true
                }
            } catch (e: Exception) {
                // Any failure while truncating falls back to the whole description, so the text is
                // never left blank.
                descriptionView.text = model.descriptionText
                AppUtils.logException(e)
                e.printStackTrace()
            }

        }

        private fun expandDescription(
            model: FeedRecyclerModel, context: Context?, descriptionView: TextView
        ) {
            if (context == null)
                return
            descriptionView.text = model.descriptionText
            model.isExpanded = true
            // maxLines is raised to the current line count so the expanded text is not clipped.
            descriptionView.maxLines = descriptionView.lineCount
        }

        override fun onDetachedFromWindow() {
            // This is paired with onAttachedToWindow, which passes the nested list to the same
            // call.
            snapHelper.b(null);
        }

        override fun onViewRecycled() {
            super.onViewRecycled()
        }

        fun bindVideos(
            context: Context?,
            position: Int,
            transformationObjects: ArrayList<Any>?,
            objects: ArrayList<Any>?
        ) {
            val adapter = MediaAdapter2(context!!, transformationObjects!!, objects!!, this)
            binding.nestedVideoList.adapter = adapter
            val inset =
                TypedValue.applyDimension(1, 10.0f, context.resources.displayMetrics)
            // Orientation 0 makes the nested list scroll horizontally.
            val manager = object : LinearLayoutManager(context, 0, false) {
                // narrows each item so that the next one peeks in
                override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                    lp?.width = (context.resources.displayMetrics.widthPixels - inset).toInt()
                    // The width is rewritten every time layout params are checked, and returning
                    // true means they are always accepted.
                    return true
                }
            }

            binding.nestedVideoList.layoutManager = manager

            // The cache manager is set only on the first bind, so it keeps wrapping the list from
            // that first bind.
            if (binding.nestedVideoList.cacheManager == null) {
                binding.nestedVideoList.cacheManager = ObjectListWrapper(transformationObjects)
            }
        }

        fun bindDescription(
            context: Context?, model: FeedRecyclerModel,
            descriptionTextView: TextView
        ) {
            descriptionTextView.visibility =
                if (model.descriptionText.isEmpty()) View.GONE else View.VISIBLE
            if (model.descriptionText.length > 0) {
                descriptionTextView.movementMethod =
                    LinkMovementMethod.getInstance()
                descriptionTextView.post(object : Runnable {
                    override fun run() {
                        // The full text is set inside post() so that it is laid out before
                        // lineCount is read and before collapseDescription measures its lines.
                        descriptionTextView.text = model.descriptionText
                        //until the view is showing to the user, description wont be rendered
                        //hence initially after 1st render, all counts are NULL
                        //after each render, if counts are null, it will be assigned with value
                        if (model.descriptionExpectedLineCount == null) {
                            // This is measured once, from the untruncated text. Later binds reuse
                            // the cached count even though the view then holds the shortened
                            // version.
                            model.descriptionExpectedLineCount = descriptionTextView.lineCount
                        }

                        if (model.isExpanded) {
                            expandDescription(model, context, descriptionTextView)
                        } else {
                            collapseDescription(model, context, descriptionTextView)
                        }
                    }
                })

                descriptionTextView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {

                        //if text is selected, dont open post
                        //test for both start and end selection
                        if (descriptionTextView.selectionEnd != -1 || descriptionTextView.selectionStart != -1)
                            return

                        // A tap on a collapsed description only expands it. Only a tap on an
                        // already expanded one opens the post.
                        if (model.isExpanded)
                            openPost(context!!, model)
                        else
                            expandDescription(model, context, descriptionTextView)
                    }
                })
            }
        }



        fun openProfile(context: Context, profileId: String) {
            val profileIntent = Intent(context, ProfileActivity::class.java)
            // ProfileActivity receives the id under the key "profile_id".
            profileIntent.putExtra("profile_id", profileId)

            context.startActivity(profileIntent)
        }


        override fun e() {
            if (pendingScrollPosition >= 0) {
                binding.nestedVideoList.scrollToPosition(pendingScrollPosition)
            }
            pendingScrollPosition = -1
            binding.nestedVideoList.setPlayerSelector(j.a.a.c.a)
        }

        override fun g(): View {
            return binding.nestedVideoList
        }

        override fun onToggle(isOn: Boolean) {
            binding.nestedVideoList.setPlayerSelector(if (isOn) j.a.a.c.b else j.a.a.c.a)
        }

        override fun i(): Boolean {
            return j.a.a.e_2.c(this, this.itemView.parent) >= 0.85
        }

        override fun k(): Int {
            return this.adapterPosition
        }

        override fun p(): Boolean {
            return binding.nestedVideoList.j(Container.Filter.PLAYING).size > 0
        }

        override fun pause() {
            binding.nestedVideoList.setPlayerSelector(j.a.a.c.b)
        }

        override fun release() {
            val players = binding.nestedVideoList.j(Container.Filter.MANAGING)
            for (player in players) {
                if (player.p()) {
                    binding.nestedVideoList.m(player.k(), player.u())
                    player.pause()
                }
                player.release()
            }

            binding.nestedVideoList.setPlayerSelector(j.a.a.c.b)
        }

        override fun u(): j.a.a.h.a {
            val latestPlaybackInfos = binding.nestedVideoList.latestPlaybackInfos
            val info = SparseExtraInfo(latestPlaybackInfos)
            val players = binding.nestedVideoList.j(Container.Filter.PLAYING)
            // Only the first playing player's k() is recorded, even when several are playing.
            if (players.size >= 1) {
                val player = players[0]
                info.i(player.k())
            }
            return info
        }

        override fun v(container: Container, playbackInfo: j.a.a.h.a) {
            // This is cleared first so that playback info of any other type leaves no scroll
            // pending.
            pendingScrollPosition = -1
            if (playbackInfo is SparseExtraInfo) {
                val actualInfo = playbackInfo.actualInfo
                if (actualInfo != null && actualInfo.size() > 0) {
                    for (i in 0 until actualInfo.size()) {
                        val pos = actualInfo.keyAt(i)
                        binding.nestedVideoList.m(pos, actualInfo[pos] as? j.a.a.h.a)
                    }
                }
                // The position stored here is applied by e(), which scrolls to it only if it is 0
                // or more and then clears it.
                pendingScrollPosition = playbackInfo.c()
            }
            binding.nestedVideoList.setPlayerSelector(j.a.a.c.b)
        }

        override fun bind(context: Context, position: Int, `object`: Any) {
            this.position = position
            binding.nestedVideoList.setPlayerSelector(j.a.a.c.b)

        }

        override fun onAttachedToWindow() {
            snapHelper.b(binding.nestedVideoList);
        }


    }//end TransformationsViewHolder

    internal class EventViewHolder(view: View) : MediaItemViewHolder(view) {
        var view: View = view
            private set
        val backCover: ImageView
        val nameView: TextView
        val dateView: TextView
        val locationView: TextView
        val statusButton: CustomButton

        override fun bind(context: Context, position: Int, `object`: Any) {
            this.position = position
        }

        init {
            backCover = view.findViewById(R.id.iv_event_backcover)
            nameView = view.findViewById(R.id.tv_event_name)
            dateView = view.findViewById(R.id.tv_event_date)
            locationView = view.findViewById(R.id.tv_event_location)
            statusButton = view.findViewById(R.id.tv_event_status)
        }

        fun  formatDate(date : Date) : String {
            val dd = DateFormat.format("dd", date) as String
            val EEEE = DateFormat.format("EEEE", date) as String
            val MMM = DateFormat.format("MMM", date) as String
            val MM = DateFormat.format("MM", date) as String
            val yyyy = DateFormat.format("yyyy", date) as String
            // The result is the month abbreviation, the two-digit day, a comma and the four-digit
            // year. The weekday and numeric month computed above are not used.
            val formatted = MMM + " " + dd+ ", " + yyyy
            return formatted

        }
    }

    internal class RecipeViewHolder constructor(
        val binding: FeedsRecipeCellBinding
    ) : MediaItemViewHolder(binding.y()) {
        override fun bind(context: Context, position: Int, objectToShow: Any) {
            this.position = position
        }
    }

}
