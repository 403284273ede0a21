/*
 * Binds one transformation post in a feed list and acts as a Toro player, so the outer container
 * can drive playback of a nested horizontal media list. The bind step fills in the description
 * with clickable mentions and hashtags and a "see more" truncation. It also sets up the snapping
 * media carousel with its position counter and the coach tier badge. Clicks reach `onItemClicked`
 * through the layout binding and are forwarded to the optional listener. Playback state moves out
 * through `getCurrentPlaybackInfo` and back in through `initialize`, which must run before `play`
 * so the stored scroll position can be used.
 */
package com.melmetra.fittr.profile.v4.holders.feed

import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.TransformationsFeedItemBinding
import com.melmetra.fittr.feed.action.FeedActionListener
import com.melmetra.fittr.feed.action.ItemClickListener
import com.melmetra.fittr.feeds.adapter.PostMediaAdapter
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder
import com.melmetra.fittr.feeds.adapter.ObjectListWrapper
import com.melmetra.fittr.feeds.adapter.OnToggleListener
import com.melmetra.fittr.feeds.adapter.SparseExtraInfo
import com.melmetra.fittr.feeds.details.FeedDetailsActivity
import com.melmetra.fittr.permission.PermissionDialogHelper
import com.melmetra.fittr.permission.ResultCallback
import com.melmetra.fittr.profile.v4.recycler_models.BaseRecyclerListModel
import com.melmetra.fittr.profile.v4.recycler_models.feed.BaseFeedRecyclerModel
import com.melmetra.fittr.profile.v4.recycler_models.feed.TransformationsFeedRecyclerModel
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.DiscoverLinkSpan
import com.melmetra.fittr.utils.ResourceUtils
import com.wdullaer.materialdatetimepicker.GravitySnapHelper
import im.ene.toro.PlayerSelector
import im.ene.toro.ToroPlayer
import im.ene.toro.ToroUtil
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container
import java.util.regex.Pattern

/**
 * Wraps the nested media RecyclerView, whose `cacheManager`, `playerSelector` and playback-info
 * methods make it a Toro `Container`, and hands item-level play and pause requests down to it.
 */
class FeedTransformationRecyclerViewHolder(
    val binding: TransformationsFeedItemBinding,
    listener: FeedActionListener?
) :
    MediaItemViewHolder(binding.root), ItemClickListener, ToroPlayer, OnToggleListener {

    /**
     * Nullable, and every forward uses a safe call or a null check, so when no listener is given,
     * clicks that need it do nothing.
     */
    val listener: FeedActionListener?
    private val snapHelper: SnapHelper = GravitySnapHelper(Gravity.START)

    init {
        this.listener = listener
    }

    /**
     * Builds a new SpannableString in two passes: mentions from `model.post.mentionedUsers` become
     * bold clickable spans, then every hashtag found by regex gets a `DiscoverLinkSpan` and a link
     * color. Mention ranges come from each mention's stored `startPosition`, not from searching
     * the text. For that reason, passing a shortened text, as `truncateDescriptionAt` does, keeps
     * only mentions that still fit inside it.
     */
    private fun linkifyDescription(
        context: Context,
        description: String,
        model: TransformationsFeedRecyclerModel
    ): SpannableString {
        val spannableString = SpannableString(description)

        // Process all mentions in the text
        model.post.mentionedUsers.forEach { mentions ->
            if (!mentions.text.isNullOrEmpty() && description.contains(mentions.text, false)) {
                // Any exception while building one mention is logged, and the loop goes on to the
                // next mention.
                try {
                    // Create clickable span for each mention
                    val clickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            try {
                                // A mention without a user id shows an error toast instead of
                                // calling the listener.
                                if (mentions.userId != null) {
                                    listener?.onLinkOpened(mentions.userId)
                                } else {
                                    Toast.makeText(context,ResourceUtils.getString(R.string.profile_id_error_msg),Toast.LENGTH_SHORT).show()
                                }
                            }catch (e:Exception){
                                AppUtils.logException(e)
                                e.printStackTrace()
                            }


                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // Replaces the default link paint color with the app link color and
                            // turns off the underline that ClickableSpan draws by default.
                            ds.color = ContextCompat.getColor(context, R.color.app_link_color)
                            ds.isUnderlineText = false
                        }
                    }

                    // Apply clickable span to the mention
                    if(spannableString.length >= mentions.startPosition+mentions.text.length){
                        // Reached only when the mention's end fits in the string. For example, a
                        // 7-character mention at position 35 in a 40-character text would end at
                        // 42, so it is skipped. Any other bad range throws inside `setSpan` and is
                        // caught below.
                        spannableString.setSpan(
                            clickableSpan,
                            mentions.startPosition,
                            mentions.startPosition + mentions.text.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // Make mention text bold
                        spannableString.setSpan(
                            StyleSpan(Typeface.BOLD),
                            mentions.startPosition,
                            mentions.startPosition + mentions.text.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    AppUtils.logException(e)
                }
            }
        }

        // Add hashtag linkification
        val pattern = Pattern.compile("#([A-Za-z0-9_-]+)")
        // Matches '#' followed by one or more letters, digits, underscores or hyphens. In
        // "#leg-day!" the match covers "#leg-day", positions 0 to 8, and the span text keeps the
        // '#'.
        val matcher = pattern.matcher(spannableString.toString())

        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()

            // The link span receives the whole matched tag, including its leading '#'.
            spannableString.setSpan(
                DiscoverLinkSpan(spannableString.subSequence(start, end).toString()),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The color is set by a separate span, so hashtags are tinted even if
            // `DiscoverLinkSpan` does not style the text.
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.app_link_color)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableString
    }

    /**
     * Creates a new adapter on every bind and passes this holder into it. It then installs a
     * horizontal layout manager that forces each item's width.
     */
    private fun bindVideos(
        context: Context,
        imageMediaList: ArrayList<Any>,
        originalMedia: ArrayList<Any>
    ) {
        val adapter = PostMediaAdapter(context, imageMediaList, originalMedia, this)
        binding.nestedVideoList.adapter = adapter
        // Calculate the margin in pixels
        val marginInPixels: Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            10f,
            context.resources.displayMetrics
        )
        // `checkLayoutParams` overwrites each item's width with screen width minus 10dp, then
        // returns true so the params are kept. On a 1080px screen at density 2.75, 10dp is 27.5px,
        // so each item is 1052px wide after truncation.
        val manager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            // narrow each media item so the next one peeks in at the edge
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                lp?.width = (context.resources.displayMetrics.widthPixels - marginInPixels).toInt()
                return true
            }
        }
        binding.nestedVideoList.layoutManager = manager
        // The cache wrapper is set only while it is null, so a recycled holder keeps the wrapper
        // around the list from its first bind.
        if (binding.nestedVideoList.cacheManager == null) binding.nestedVideoList.cacheManager =
            ObjectListWrapper(imageMediaList)
    }

    /**
     * Chooses the icon from `isBookmarked` before the listener is told; the model flag itself is
     * not changed here. The listener gets the model and the current adapter position.
     */
    private fun updateBookmarkIcon(model: BaseFeedRecyclerModel) {
        // reverse the current state
        if (model.isBookmarked)
            // Bookmarked shows the outline icon and not bookmarked shows the filled one, so the
            // icon shows the state after toggling.
            binding.avatarImage.setImageResource(R.drawable.ic_bookmark)
        else
            binding.avatarImage.setImageResource(R.drawable.ic_bookmark_filled)

        // notify to parent
        listener?.onFeedItemMenuOpened(model, adapterPosition)
    }

    /**
     * Hides the text view for an empty description. Otherwise it sets up link handling, spans and
     * truncation, and a tap handler that expands the text first and opens details on a second tap.
     */
    private fun bindDescription(context: Context?, model: TransformationsFeedRecyclerModel) {
        binding.descriptionText.visibility =
            if (model.descriptionText.isEmpty()) View.GONE else View.VISIBLE

        if (model.descriptionText.isNotEmpty()) {
            binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()
            // The work is posted so it runs once the view has been laid out and has a width.
            // `lineCount` and `truncateDescriptionAt`'s use of `layout` both need that width.
            binding.descriptionText.post {
                binding.descriptionText.text =
                    linkifyDescription(binding.descriptionText.context, model.descriptionText, model)

                // Measured once per model and then cached. Later binds of the same model reuse the
                // first count, so the truncate-or-expand choice stays the same across recycling.
                if (model.descriptionExpectedLineCount == null) {
                    model.descriptionExpectedLineCount = binding.descriptionText.lineCount
                }

                if (model.isExpanded) showFullDescription(model, context) else truncateDescriptionAt(
                    model, context
                )
            }

            binding.descriptionText.setOnClickListener {
                // With `LinkMovementMethod`, touching a link span leaves a selection. No selection
                // at either end is treated as a tap on plain text rather than on a link.
                if (binding.descriptionText.selectionEnd == -1 && binding.descriptionText.selectionStart == -1) {
                    // A collapsed description expands on the first tap, and an expanded one opens
                    // the post details.
                    if (model.isExpanded) openFeedDetails(model) else showFullDescription(
                        model, context
                    )
                }
            }
        }
    }

    /**
     * Flips the like button's own checked state by calling its click handler directly, then
     * notifies the listener. Reached from the button's click listener and from the likes area once
     * the permission dialog is granted.
     */
    private fun toggleLike(model: BaseFeedRecyclerModel) {
        //firstly update the state
        this@FeedTransformationRecyclerViewHolder.binding.btnLike.onClick(binding.btnLike)

        // notify to parent
        listener?.onFeedItemAction(model, adapterPosition)
    }

    /**
     * Starts the post details screen for this post's id and group id, using the root view's
     * context.
     */
    private fun openFeedDetails(model: BaseFeedRecyclerModel) {
        binding.root.context.startActivity(
            FeedDetailsActivity.createUserDetailsIntent(
                binding.root.context,
                model.postId,
                model.groupId,
                true
            )
        )
    }

    /**
     * Needs `descriptionText.layout` to be built, which is why it is only called from the posted
     * runnable in `bindDescription`. If `maxLine` is 3 and the line on index 2 ends at character
     * 120, and the "see more" string is 8 characters, then `end` is 120 - 9 - 3 = 108. The shown
     * text is the first 108 characters, then "...", then the 9-character label, 120 characters in
     * total.
     */
    private fun truncateDescriptionAt(model: TransformationsFeedRecyclerModel, context: Context?) {
        // Early return if context is null
        if (context == null) return

        try {
            // If description has more lines than maxLine, show the "see more" text and enable ellipsizing
            if ((model.descriptionExpectedLineCount ?: 0) > model.maxLine) {
                val lastVisibleCharOnLine =
                    binding.descriptionText.layout.getLineVisibleEnd(model.maxLine - 1)
                val seeMoreText = ResourceUtils.getString(R.string.see_more)
                val seeMoreText2 = " $seeMoreText"
                var end = lastVisibleCharOnLine - seeMoreText2.length - 3
                // An `end` of zero or less is clamped to 4. If the description is shorter than
                // that, `substring` throws and the catch block shows the plain description.
                if (end <= 0) end = 4

                val newValue = model.descriptionText.substring(0, end) + "..." + seeMoreText2
                val descriptionBuilder = linkifyDescription(context, newValue, model)
                // Finds where the label starts in the shortened text so that only that range is
                // colored.
                val indexOfSeeMore = newValue.indexOf(seeMoreText)

                // Apply color for the "see more" text
                descriptionBuilder.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.deep_sky_blue)),
                    indexOfSeeMore,
                    indexOfSeeMore + seeMoreText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                binding.descriptionText.text = descriptionBuilder
                // Marks the model collapsed, so the next tap on plain text expands it.
                model.isExpanded = false
                // Allows one line more than `maxLine` so the added "... see more" suffix has room
                // to wrap.
                binding.descriptionText.maxLines = model.maxLine + 1
            } else {
                // Description fits within maxLine, show it fully
                model.isExpanded = true
            }
        } catch (e: Exception) {
            // Fallback to display full description in case of error
            binding.descriptionText.text = model.descriptionText
            // Reached on any layout or substring failure. The plain string set just above has no
            // mention or hashtag spans.
            AppUtils.logException(e)
            e.printStackTrace()
        }
    }

    /**
     * Assigns the raw description string, so the expanded text has no mention or hashtag spans.
     * `maxLines` is then set to the current line count of that text.
     */
    private fun showFullDescription(model: TransformationsFeedRecyclerModel, context: Context?) {
        // Early return if context is null
        if (context == null) return

        // Display the full description text
        binding.descriptionText.text = model.descriptionText
        model.isExpanded = true

        // Ensure maxLines matches the full description to prevent truncation
        binding.descriptionText.maxLines = binding.descriptionText.lineCount
    }

    /**
     * The snap helper is attached only while this row is on screen. Passing null detaches it from
     * the nested list.
     */
    override fun onDetachedFromWindow() {
        snapHelper.attachToRecyclerView(null)
    }

    /**
     * Reattaches snapping to the start edge each time the row comes back on screen.
     */
    override fun onAttachedToWindow() {
        snapHelper.attachToRecyclerView(binding.nestedVideoList)
    }

    /**
     * -1 means there is no scroll to restore. `initialize` sets it from the stored resume window,
     * and `play` uses it once.
     */
    private var pendingScrollPosition = -1

    /**
     * Scrolls to the restored media item before enabling the default selector, so the nested
     * container picks players from the right item. The field is reset so later calls to `play` do
     * not jump back.
     */
    override fun play() {
        if (pendingScrollPosition >= 0) {
            binding.nestedVideoList.scrollToPosition(pendingScrollPosition)
        }
        pendingScrollPosition = -1
        binding.nestedVideoList.playerSelector = PlayerSelector.DEFAULT
    }

    /**
     * Toro measures the nested media list, not the whole row, when deciding visibility.
     */
    override fun getPlayerView(): View {
        return binding.nestedVideoList
    }

    /**
     * Turning the toggle on stops nested playback by selecting no player; turning it off brings
     * back the default selection.
     */
    override fun onToggle(isOn: Boolean) {
        binding.nestedVideoList.playerSelector = if (isOn) PlayerSelector.NONE else PlayerSelector.DEFAULT
    }

    /**
     * Receives clicks routed through the layout binding's callback. Models of any other type are
     * ignored.
     */
    override fun onItemClicked(item: BaseRecyclerListModel, view: View) {
        if (item !is TransformationsFeedRecyclerModel) return

        when (view.id) {
            // The cast needs the holder to be inflated with an AppCompatActivity context; any
            // other context throws here. The selection is forwarded only if the dialog grants, and
            // a denial does nothing.
            R.id.undo_btn -> PermissionDialogHelper.showDialog(
                binding.root.context as AppCompatActivity, 1,
                object : ResultCallback {
                    override fun onGranted(code: Int?) {
                        listener?.onFeedItemSelected(item)
                    }

                    override fun onDenied(code: Int?) {}
                }
            )

            R.id.coach_layout -> if (listener != null) {
                // A post without a trainer passes an empty id to the listener.
                val trainerId = item.trainer?.userId ?: ""
                listener.onLinkOpened(trainerId)
            }

            // Tapping the profile image or the user name opens the poster's profile link.
            R.id.profile_image, R.id.user_name -> if (listener != null) listener.onLinkOpened(item.userId)
            // Both the comment text and the comment area go to the share callback with the post.
            R.id.comments_text, R.id.comment_layout -> listener?.onPostShared(item.post)
            R.id.likes_text -> listener?.onPostClicked(item.post)
            R.id.articleImage -> openFeedDetails(item)
            R.id.likes_layout -> PermissionDialogHelper.showDialog(
                binding.root.context as AppCompatActivity, 1,
                object : ResultCallback {
                    override fun onGranted(code: Int?) {
                        toggleLike(item)
                    }

                    override fun onDenied(code: Int?) {}
                }
            )

            // The tapped view is passed along with the item so the listener can place its menu at
            // that view.
            R.id.more_options_link -> listener?.onFeedItemViewClicked(view, item)
            R.id.btn_bookmark -> PermissionDialogHelper.showDialog(
                binding.root.context as AppCompatActivity, 1,
                object : ResultCallback {
                    override fun onGranted(code: Int?) {
                        updateBookmarkIcon(item)
                    }

                    override fun onDenied(code: Int?) {}
                }
            )

            else -> listener?.onListItemClicked(item, adapterPosition, view)
        }
    }

    /**
     * Asks to play only when at least 85% of the row's player view is visible inside the parent.
     */
    override fun wantsToPlay(): Boolean {
        return ToroUtil.visibleAreaOffset(this, itemView.parent) >= 0.85
    }

    /**
     * Using the adapter position as the order lets the outer container rank rows by their place in
     * the list.
     */
    override fun getPlayerOrder(): Int {
        return adapterPosition
    }

    /**
     * Counts as playing when any player inside the nested list is currently playing.
     */
    override fun isPlaying(): Boolean {
        val players = binding.nestedVideoList.filterBy(Container.Filter.PLAYING)
        return players.isNotEmpty()
    }

    /**
     * Pausing means the nested container selects no player to play.
     */
    override fun pause() {
        binding.nestedVideoList.playerSelector = PlayerSelector.NONE
    }

    /**
     * Each managed nested player that is playing has its playback info saved under its player
     * order, then is paused. Every managed player is released, and finally nothing is selected.
     */
    override fun release() {
        val mediaHolders = binding.nestedVideoList.filterBy(Container.Filter.MANAGING)
        for (holder in mediaHolders) {
            if (holder.isPlaying) {
                binding.nestedVideoList.savePlaybackInfo(holder.playerOrder, holder.currentPlaybackInfo)
                holder.pause()
            }
            holder.release()
        }
        binding.nestedVideoList.playerSelector = PlayerSelector.NONE
    }

    /**
     * Wraps the nested list's latest per-item playback infos in one `SparseExtraInfo`. If a nested
     * player is playing, say at order 2, `resumeWindow` becomes 2. Later `initialize` sets the
     * pending scroll to 2, and `play` scrolls to item 2.
     */
    override fun getCurrentPlaybackInfo(): PlaybackInfo {
        val actualPlaybackInfos = binding.nestedVideoList.latestPlaybackInfos
        val playbackInfo: PlaybackInfo = SparseExtraInfo(actualPlaybackInfos)
        val players = binding.nestedVideoList.filterBy(Container.Filter.PLAYING)
        if (players.isNotEmpty()) playbackInfo.resumeWindow = players[0].playerOrder
        return playbackInfo
    }

    /**
     * Clears any old pending scroll, copies each stored entry into the nested container under its
     * key, and takes the resume window only when the info is a `SparseExtraInfo`.
     */
    override fun initialize(container: Container, playbackInfo: PlaybackInfo) {
        pendingScrollPosition = -1
        // local state
        if (playbackInfo is SparseExtraInfo) {
            val infos = playbackInfo.actualInfo
            if (infos != null && infos.size() > 0) {
                val n = infos.size()
                for (i in 0 until n) {
                    val k = infos.keyAt(i)
                    val v = infos[k]
                    // An entry that is not a `PlaybackInfo` is saved as null for its key.
                    binding.nestedVideoList.savePlaybackInfo(k, v as? PlaybackInfo)
                }
            }
            pendingScrollPosition = playbackInfo.resumeWindow
        }
        // Nothing plays until the outer container calls `play`.
        binding.nestedVideoList.playerSelector = PlayerSelector.NONE
    }

    /**
     * Needs a non-null context for `bindVideos`, which is called with `context!!`. Items that are
     * not transformation models are ignored. The coach rating is hidden when it is missing or
     * starts with "0.0".
     */
    override fun bind(context: Context?, position: Int, item: Any?) {
        val model = item as? TransformationsFeedRecyclerModel
        if (model != null) {
            binding.feedModel = model
            // Passes this holder to the layout binding as its callback; click events from the
            // layout reach `onItemClicked` this way.
            binding.callback = this
            // this with is needed to enable the text-view link clicks
            binding.activityTitle.movementMethod = LinkMovementMethod.getInstance()

            // comment view
            binding.newUserCommentView.root.setOnClickListener {
                // A tap on the new-comment view goes to the same share callback as the comment
                // area.
                listener?.onPostShared(model.post)
            }

            // handle the like button
            binding.btnLike.setChecked(model.isLiked)
            // The listener is replaced on every bind, so it always refers to the model that is
            // currently bound.
            binding.btnLike.setOnClickListener { toggleLike(model) }


            // setup the link view here
            bindDescription(context, model)

            // Root view
            binding.root.setOnClickListener { openFeedDetails(model) }

            // bind the media objects here
            bindVideos(context!!, model.mediaList, model.originalMedia)

            // Tier names are compared without regard to case after trimming. Any name other than
            // the four checked gets the elite background.
            if (model.trainer?.tierName != null) {
                binding.coachCategory.visibility = View.VISIBLE
                binding.coachCategory.text = AppUtils.capitalizeFirst(model.trainer!!.tierName)
                val tierName = model.trainer!!.tierName.trim()
                if (tierName.equals("Basic", true))
                    binding.coachCategory.setBackgroundResource(R.drawable.coach_pkg_basic_text_bg)
                else if (tierName.equals("Standard", true))
                    binding.coachCategory.setBackgroundResource(R.drawable.coach_pkg_standand_text_bg)
                else if (tierName.equals("Premium", true))
                    binding.coachCategory.setBackgroundResource(R.drawable.coach_pkg_premium_text_bg)
                else if (tierName.equals("Advanced", true))
                    binding.coachCategory.setBackgroundResource(R.drawable.coach_pkg_advanced_text_bg)
                else
                    binding.coachCategory.setBackgroundResource(R.drawable.coach_pkg_elite_text_bg)
            } else {
                // INVISIBLE rather than GONE, so the badge keeps its space and the layout does not
                // shift.
                binding.coachCategory.visibility = View.INVISIBLE
            }

            //ratings
            binding.coachRating.visibility =
                if (model.trainer?.avgRating == null || model.trainer!!.avgRating.startsWith("0.0")
                ) View.GONE else View.VISIBLE

            // The counter starts at the first item. For four media items, the format string
            // receives 1 and 4, and the text falls back to empty if formatting returns null.
            binding.tvStartCount.text = ResourceUtils.getFormattedString(
                R.string.post_detail_media_count_format,
                1,
                model.mediaList.size
            )
                ?: ""

            // This setter holds a single listener, so each bind replaces the listener from the
            // previous bind.
            binding.nestedVideoList.setOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // update the media counter once the list settles
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                        // Because items are almost screen-wide and snap to the start, the first
                        // visible item once scrolling stops is the current one. Swiping to the
                        // third item gives position 2, which the counter shows as 3.
                        val current = manager.findFirstVisibleItemPosition()
                        if (current >= 0) {
                            binding.tvStartCount.text = ResourceUtils.getFormattedString(
                                R.string.post_detail_media_count_format,
                                current + 1,
                                model.mediaList.size
                            )
                                ?: ""
                        }
                    }
                }
            })
            // Binding leaves nested playback off until the outer container calls `play`.
            binding.nestedVideoList.playerSelector = PlayerSelector.NONE
        }
    }
}
