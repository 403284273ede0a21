/*
 * Binds one feed post into a list row: a styled header naming the author, tagged users, live state
 * and place; a description with clickable mentions and hashtags that collapses and expands; and a
 * horizontal nested list of media. The holder also acts as a player for an outer Container. It
 * keeps the nested list's player selector at NONE on bind, pause, release and initialize, and
 * switches it to DEFAULT in play() or when onToggle reports not visible. Playback state leaves
 * through getCurrentPlaybackInfo as a SparseExtraInfo of per-item infos plus a resume index, and
 * comes back through initialize, which stores that index for play() to scroll to once. User
 * actions go to the optional FeedActionListener, and some paths open detail, map or live video
 * screens directly.
 */
package com.melmetra.fittr.profile.v4.holders.feed

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.FeedPostItemBinding
import com.melmetra.fittr.feed.action.FeedActionListener
import com.melmetra.fittr.feed.action.ItemClickListener
import com.melmetra.fittr.feeds.adapter.PostMediaAdapter
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder
import com.melmetra.fittr.feeds.adapter.ObjectListWrapper
import com.melmetra.fittr.feeds.adapter.OnToggleListener
import com.melmetra.fittr.feeds.adapter.SparseExtraInfo
import com.melmetra.fittr.feeds.details.FeedDetailsActivity
import com.melmetra.fittr.feeds.models.LiveStreamPostData
import com.melmetra.fittr.feeds.models.Post
import com.melmetra.fittr.livestream.openlive.activities.LiveVideoActivity
import com.melmetra.fittr.permission.PermissionDialogHelper
import com.melmetra.fittr.permission.ResultCallback
import com.melmetra.fittr.profile.v4.recycler_models.BaseRecyclerListModel
import com.melmetra.fittr.profile.v4.recycler_models.feed.BaseFeedRecyclerModel
import com.melmetra.fittr.profile.v4.recycler_models.feed.FeedRecyclerModel
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.DiscoverLinkSpan
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.FontCache
import com.melmetra.fittr.utils.ResourceUtils
import im.ene.toro.widget.Container
import java.util.regex.Pattern

class FeedPostHolder(var binding: FeedPostItemBinding,
                     val listener: FeedActionListener?) : MediaItemViewHolder(binding.root), im.ene.toro.ToroPlayer, OnToggleListener,
        ItemClickListener {

    /**
     * Index in the nested list to scroll to on the next play(); -1 means none. initialize sets it
     * from the resume window, and play clears it after one use.
     */
    private var playbackPosition = -1
    /**
     * Paging snap helper for the nested media list. It is attached in onAttachedToWindow and
     * detached in onDetachedFromWindow, so the list snaps one item at a time only while the row is
     * in the window.
     */
    private val playbackHelper: SnapHelper = PagerSnapHelper()

    /**
     * Returns content as a SpannableString. Each mentioned user is made bold and clickable, then
     * every hashtag match gets a DiscoverLinkSpan and the link colour. Mentions are placed by
     * their stored startPosition, not by where their text is found, so content must be the text
     * those positions refer to. collapseDescription passes a cut-down copy, where the bounds check
     * drops mentions that end past the cut.
     */
    private fun buildMentionSpans(context: Context, content: String, model: FeedRecyclerModel): SpannableString {
        val spannable = SpannableString(content)
        for (person in model.post.mentionedUsers) {
            // A mention is skipped when its text is empty or appears nowhere in content. contains
            // only checks presence, so the span still goes at startPosition even if the text
            // occurs elsewhere.
            if (!person.text.isNullOrEmpty() && content.contains(person.text)) {
                try {
                    val clickableSpan = object : ClickableSpan() {
                        // With a user id, the tap is forwarded to the listener; without one, a
                        // toast is shown. Exceptions are logged and swallowed, so a failing tap
                        // does not propagate out of the text view.
                        override fun onClick(widget: View) {
                            try {
                                if (person.userId != null) {
                                    listener?.onUsernameClicked(person.userId)
                                } else {
                                    Toast.makeText(context, "Profile id not present", Toast.LENGTH_SHORT).show()
                                }
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                                e.printStackTrace()
                            }

                        }

                        // Keeps the link colour but removes the underline that ClickableSpan draws
                        // by default.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = (ContextCompat.getColor(context, R.color.app_link_color))
                            ds.isUnderlineText = false
                        }
                    }
                    // Example: content of length 20 with a mention at 15 whose text is 8 long
                    // needs 23 characters, so no span is set. This avoids the
                    // IndexOutOfBoundsException that setSpan throws for out-of-range ends.
                    if (spannable.length >= person.startPosition + person.text.length) {
                        spannable.setSpan(clickableSpan, person.startPosition, person.startPosition + person.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannable.setSpan(StyleSpan(Typeface.BOLD), person.startPosition, person.startPosition + person.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppUtils.logException(e)
                }

            }
        }
        // A hashtag is '#' followed by one or more letters, digits, underscores or hyphens, so
        // "#leg_day!" matches "#leg_day". Both the span range and the text given to
        // DiscoverLinkSpan include the '#'.
        val hashTagMatcher = Pattern.compile("#([A-Za-z0-9_-]+)")
        // Matching runs over the spannable's string form, so match indices line up one to one with
        // span positions.
        val matcher = hashTagMatcher.matcher(spannable.toString())
        while (matcher.find()) {
            val discoverLinkSpan = DiscoverLinkSpan(spannable.subSequence(matcher.start(), matcher.end()).toString())
            spannable.setSpan(discoverLinkSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.app_link_color)), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        }
        return spannable
    }

    /**
     * Unhooks the snap helper from the nested list when the row leaves the window.
     */
    override fun onDetachedFromWindow() {
        playbackHelper.attachToRecyclerView(null)
    }

    /**
     * Each bind installs a new PostMediaAdapter, with this holder as its toggle listener, and a
     * horizontal layout manager. The cache manager is set only when none exists, so on a recycled
     * holder the ObjectListWrapper from an earlier bind stays in place.
     */
    fun bindNestedVideos(context: Context, medias: ArrayList<Any>, originalMedias: ArrayList<Any>) {
        val innerAdapter = PostMediaAdapter(context, medias, originalMedias, this)
        binding.nestedVideoList.setAdapter(innerAdapter)
        binding.nestedVideoList.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        if (binding.nestedVideoList.getCacheManager() == null) {
            binding.nestedVideoList.setCacheManager(ObjectListWrapper(medias))
        }
    }

    /**
     * Scrolls to the resume index stored by initialize, if any, and then clears it so later play
     * calls do not jump. Finally the default selector lets the container pick players in the
     * nested list.
     */
    override fun play() {
        if (playbackPosition >= 0) {
            binding.nestedVideoList.scrollToPosition(playbackPosition)
        }
        playbackPosition = -1
        binding.nestedVideoList.setPlayerSelector(im.ene.toro.PlayerSelector.DEFAULT)
    }

    /**
     * The nested list itself is reported to the outer container as this player's view.
     */
    override fun getPlayerView(): View {
        return binding.nestedVideoList
    }

    /**
     * Called by the media adapter. visible true stops selection in the nested list with NONE;
     * false restores DEFAULT.
     */
    override fun onToggle(visible: Boolean) {
        binding.nestedVideoList.setPlayerSelector(if (visible) im.ene.toro.PlayerSelector.NONE else im.ene.toro.PlayerSelector.DEFAULT)
    }

    /**
     * Picks the bookmark icon from the model's isBookmarked flag, then reports
     * onFeedItemMenuOpened with the current adapter position.
     */
    private fun updateBookmark(model: BaseFeedRecyclerModel) {
        if (model.isBookmarked) {
            binding.btnBookmark.setImageResource(R.drawable.ic_bookmark)
        } else {
            binding.btnBookmark.setImageResource(R.drawable.ic_bookmark_filled)
        }
        listener?.onFeedItemMenuOpened(model, adapterPosition)
    }

    /**
     * Hides the description when it is empty. Otherwise the span building and the collapsed or
     * expanded choice are posted to the view, because lineCount and layout are only valid after
     * the text view has been laid out.
     */
    private fun bindDescription(context: Context, model: FeedRecyclerModel) {
        binding.descriptionText.visibility = if (model.descriptionText.isEmpty()) View.GONE else View.VISIBLE
        if (model.descriptionText.isNotEmpty()) {
            // LinkMovementMethod is what lets ClickableSpans in a TextView respond to taps.
            binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()
            binding.descriptionText.post {
                binding.descriptionText.text = buildMentionSpans(binding.descriptionText.context, model.descriptionText, model)
                // The full text's line count is measured once per model and cached. Later binds
                // may show the truncated text, whose own line count would be smaller.
                if (model.descriptionExpectedLineCount == null) {
                    model.descriptionExpectedLineCount = binding.descriptionText.lineCount
                }
                if (model.isExpanded) {
                    expandDescription(model, context)
                } else {
                    collapseDescription(model, context)
                }
            }
            // Acts only when the text has no selection (start and end both -1). A collapsed
            // description expands; an already expanded one opens post details.
            binding.descriptionText.setOnClickListener { v ->
                if (binding.descriptionText.selectionEnd == -1 && binding.descriptionText.selectionStart == -1) {
                    if (model.isExpanded) {
                        handlePostClick(model)
                    } else {
                        expandDescription(model, context)
                    }
                }
            }
        }
    }

    /**
     * Cuts the description to fit maxLine lines and appends "... See More", but only when the
     * cached full line count is above maxLine. Otherwise it marks the model expanded, since
     * nothing is hidden. It reads descriptionText.layout, so it must run after layout, which the
     * posted block in bindDescription provides.
     */
    private fun collapseDescription(model: FeedRecyclerModel, context: Context?) {
        if (context == null) {
            return
        }
        try {
            if ((model.descriptionExpectedLineCount ?: 0) > model.maxLine) {
                // Offset just past the last visible character of the last allowed line; lines are
                // zero-based, hence maxLine - 1.
                val lineVisibleEnd = binding.descriptionText.layout.getLineVisibleEnd(model.maxLine - 1)
                val seeMore = " " + "See More"

                // Reserves room for " See More" (9 characters) plus "..." (3). Example: a line end
                // of 120 cuts at 108, and 108 + 3 + 9 gives 120 characters again. A cut of 0 or
                // less falls back to 4 characters.
                var cutIndex = lineVisibleEnd - (seeMore.length + 3)
                if (cutIndex <= 0) {
                    cutIndex = 4
                }
                val readMore = model.descriptionText.substring(0, cutIndex) + "..." + seeMore
                val mySpannable = buildMentionSpans(context, readMore, model)
                // Only the first occurrence of "See More" in the cut text is coloured; 8 is its
                // length.
                val starIndex = readMore.indexOf("See More")
                mySpannable.setSpan(
                        ForegroundColorSpan(
                                ContextCompat.getColor(context, R.color.deep_sky_blue)),
                        starIndex, starIndex + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.descriptionText.text = mySpannable
                model.isExpanded = false
                // Lines are capped at maxLine + 1, so the cut text with its suffix may run one
                // line past maxLine.
                binding.descriptionText.maxLines = model.maxLine + 1
            } else {
                model.isExpanded = true
            }
        } catch (e: Exception) {
            // Any failure, such as a null layout or a cut index past the text end, falls back to
            // the full description as a plain string, with no mention or hashtag spans.
            binding.descriptionText.text = model.descriptionText
            AppUtils.logException(e)
            e.printStackTrace()
        }

    }

    /**
     * Sets the full description as a plain string, marks the model expanded and sets maxLines to
     * the view's lineCount.
     */
    private fun expandDescription(model: FeedRecyclerModel, context: Context?) {
        if (context == null) {
            return
        }
        binding.descriptionText.text = model.descriptionText
        model.isExpanded = true
        binding.descriptionText.maxLines = binding.descriptionText.lineCount
    }

    /**
     * Runs the like button's own onClick on itself, then reports the action with the current
     * position. It is reached from the button's click listener and from the likes layout once
     * permission is granted.
     */
    private fun onLikeClicked(model: BaseFeedRecyclerModel) {
        binding.btnLike.onClick(binding.btnLike)
        listener?.onFeedItemAction(model, adapterPosition)
    }

    /**
     * Starts the post details screen from the row's context, using the model's post id, group id
     * and post object.
     */
    private fun handlePostClick(model: BaseFeedRecyclerModel) {
        val intent = FeedDetailsActivity.createPostDataIntent(binding.root.context,
                model.postId, model.groupId, false, model.postObject)
        binding.root.context.startActivity(intent)
    }

    /**
     * Sets the overflow link and live controls. On the viewer's own post the overflow link is
     * hidden while the session status is 1; on any other post it is shown. Status is parsed from a
     * string, and missing or unparsable values count as 0.
     */
    private fun bindLiveState(model: FeedRecyclerModel, context: Context) {
        val liveData = model.post.liveData

        if (isOwnPost(model.post, context)) {
            val status = liveData?.liveSessionStatus?.toIntOrNull() ?: 0
            if (status == 1) {
                binding.moreOptionsLink.visibility = View.GONE
            } else {
                binding.moreOptionsLink.visibility = View.VISIBLE
            }
        } else {
            binding.moreOptionsLink.visibility = View.VISIBLE
        }

        // A non-live post hides both live controls and leaves the other views as set elsewhere; a
        // live post with no media changes nothing further. For a live post with media, status 1
        // hides the counters, comments, share, bookmark and hide views and adds 19 px of bottom
        // padding, and any other status restores them.
        if (liveData == null || liveData.isLivePost == null || liveData.isLivePost!! != 1) {
            binding.liveButton.visibility = View.GONE
            binding.ivLiveSessionPlay.visibility = View.GONE
        } else if (model.mediaToShow.size > 0) {
            val status = liveData.liveSessionStatus?.toIntOrNull() ?: 0
            if (status == 1) {
                binding.liveButton.visibility = View.VISIBLE
                binding.ivLiveSessionPlay.visibility = View.VISIBLE
                binding.commentLayout.visibility = View.GONE
                binding.viewsText.visibility = View.GONE
                binding.likesText.visibility = View.GONE
                binding.commentsText.visibility = View.GONE
                binding.likesLayout.visibility = View.GONE
                binding.viewsAndLikeDivider.visibility = View.GONE
                binding.ivShare.visibility = View.GONE
                binding.btnBookmark.visibility = View.GONE
                binding.llNewUserComment.visibility = View.GONE
                binding.hidePostContainer.visibility = View.GONE
                binding.contentLayout.setPadding(0, 0, 0, 19)
            } else {
                binding.commentLayout.visibility = View.VISIBLE
                binding.liveButton.visibility = View.GONE
                binding.ivLiveSessionPlay.visibility = View.GONE
                binding.viewsText.visibility = View.VISIBLE
                binding.likesText.visibility = View.VISIBLE
                binding.commentsText.visibility = View.VISIBLE
                binding.likesLayout.visibility = View.VISIBLE
                binding.viewsAndLikeDivider.visibility = View.VISIBLE
                binding.ivShare.visibility = View.VISIBLE
                binding.btnBookmark.visibility = View.VISIBLE
                binding.llNewUserComment.visibility = if (model.showComment) View.VISIBLE else View.GONE
                binding.hidePostContainer.visibility = View.VISIBLE
                binding.contentLayout.setPadding(0, 0, 0, 0)
            }
            // The play control re-reads the status at tap time. Status 1 opens live video;
            // anything else opens post details.
            binding.ivLiveSessionPlay.setOnClickListener(View.OnClickListener {
                val status = liveData.liveSessionStatus?.toIntOrNull() ?: 0
                if (status == 1) {
                    openLiveVideo(liveData, model.post.id)
                } else {
                    handlePostClick(model)
                }
            })
        }
    }

    /**
     * True only when the signed-in user id from preferences equals the post's author id. That id
     * is post.userId, or userProfile.userId when userId is empty. A null post, or both ids empty,
     * gives false.
     */
    private fun isOwnPost(post: Post?, context: Context): Boolean {
        if (post == null) return false
        if (TextUtils.isEmpty(post.userId) && TextUtils.isEmpty(post.userProfile.userId)) {
            return false
        }
        val userId: String = FittrPreferences.getUserId(context)
        val postUserId: String = if (TextUtils.isEmpty(post.userId)) post.userProfile.userId else post.userId
        return userId == postUserId
    }

    /**
     * Builds the header in a SpannableStringBuilder: the author's name (or "Unknown"), then a live
     * phrase or a tagged-users phrase, and then a place phrase. Each appended name or place gets a
     * clickable span and bold style over its last N characters. A post with no profile leaves the
     * header untouched.
     */
    private fun bindUserName(context: Context, model: FeedRecyclerModel) {
        val userProfile = model.post.userProfile ?: return
        val userNameColor = ContextCompat.getColor(context, R.color.user_name_color)
        val detailColor = ContextCompat.getColor(context, R.color.gray_text)

        val statusText = SpannableStringBuilder()
        val name = if (TextUtils.isEmpty(userProfile.name)) "Unknown" else userProfile.name
        statusText.append(name)
        statusText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener?.onUsernameClicked(userProfile.userId)
            }

            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.setColor(userNameColor)
                textPaint.isUnderlineText = false
            }
        }, statusText.length - name.length, statusText.length, 0)
        statusText.setSpan(StyleSpan(Typeface.BOLD), statusText.length - name.length, statusText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        // Live posts take this branch and return early, so for them no place and no second tagged
        // user are shown. With status 1 and one tagged user the header reads "A is live now with
        // B"; with another status and none, "A was live".
        if (model.post.isLivePost == 1) {
            val liveData: LiveStreamPostData? = model.post.liveData
            val status = liveData?.liveSessionStatus?.toIntOrNull() ?: 0
            if (status == 1) {
                if (model.post.taggedUserCount > 0) {
                    statusText.append(" is live now with ")
                } else {
                    statusText.append(" is live now")
                }
            } else {
                if (model.post.taggedUserCount > 0) {
                    statusText.append(" was live with ")
                } else {
                    statusText.append(" was live")
                }
            }
            // Grey covers from the end of the name to the current end, which is only the live
            // phrase; the tagged name appended next falls outside it.
            statusText.setSpan(ForegroundColorSpan(detailColor), name.length, statusText.length, 0)
            if (model.post.taggedUserCount > 0) {
                // Only the first tagged user is shown. This path expects taggedUsers to hold at
                // least one entry whenever the count is positive.
                val tagUsername1 = model.post.taggedUsers[0].name
                statusText.append(tagUsername1)
                statusText.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        listener?.onUsernameClicked(model.post.taggedUsers[0].userId)
                    }

                    override fun updateDrawState(textPaint: TextPaint) {
                        textPaint.setColor(userNameColor)
                        textPaint.isUnderlineText = false
                        textPaint.typeface = FontCache.getFontByWeight(context, R.integer.roboto_style_bold)
                    }
                }, statusText.length - tagUsername1.length, statusText.length, 0)
                statusText.setSpan(StyleSpan(Typeface.BOLD), statusText.length - tagUsername1.length, statusText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
            binding.userName.setText(statusText, TextView.BufferType.SPANNABLE)
            binding.userName.movementMethod = LinkMovementMethod.getInstance()
            return
        }
        // On the non-live path, a null tagged list is replaced with an empty one.
        var taggedUserList = model.post.taggedUsers
        if (taggedUserList == null) {
            taggedUserList = ArrayList()
        }
        val taggedCount = model.post.taggedUserCount
        // Count 1 gives "A is with B". Count 2 with a named second user gives "A is with B and C".
        // Count 3 or more gives "A is with B and " plus tagged_users_others formatted with count -
        // 1, so 2 for count 3. Nothing is appended when the first user has no name, and the second
        // part is added only when the first user is named.
        if (taggedCount > 0) {
            val tagUser1 = taggedUserList[0]
            if (!TextUtils.isEmpty(tagUser1.name)) {
                statusText.append(" is with ")
                statusText.append(tagUser1.name)
                statusText.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        listener?.onUsernameClicked(tagUser1.userId)
                    }

                    override fun updateDrawState(textPaint: TextPaint) {
                        textPaint.setColor(userNameColor)
                        textPaint.isUnderlineText = false
                        textPaint.typeface = FontCache.getFontByWeight(context, R.integer.roboto_style_bold)
                    }
                }, statusText.length - tagUser1.name.length, statusText.length, 0)
                statusText.setSpan(StyleSpan(Typeface.BOLD), statusText.length - tagUser1.name.length, statusText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
            if (taggedUserList.size > 1 && taggedCount > 1) {
                val tagUser2 = taggedUserList[1]
                if (tagUser2 != null && !TextUtils.isEmpty(tagUser1.name) && (taggedCount != 2 || !TextUtils.isEmpty(tagUser2.name))) {
                    statusText.append(" and ")
                    if (taggedCount == 2) {
                        val tagUsername2 = tagUser2.name
                        statusText.append(tagUsername2)
                        statusText.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                listener?.onUsernameClicked(tagUser2.userId)
                            }

                            override fun updateDrawState(textPaint: TextPaint) {
                                textPaint.setColor(userNameColor)
                                textPaint.isUnderlineText = false
                                textPaint.typeface = FontCache.getFontByWeight(context, R.integer.roboto_style_bold)
                            }
                        }, statusText.length - tagUsername2.length, statusText.length, 0)
                        statusText.setSpan(StyleSpan(Typeface.BOLD), statusText.length - tagUsername2.length, statusText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    } else {
                        // A tap on the "others" text passes the post id to onUsernameClicked.
                        val format = ResourceUtils.getFormattedString(R.string.tagged_users_others, taggedCount - 1)
                        statusText.append(format)
                        statusText.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                listener?.onUsernameClicked(model.post.id)
                            }

                            override fun updateDrawState(textPaint: TextPaint) {
                                textPaint.setColor(userNameColor)
                                textPaint.isUnderlineText = false
                                textPaint.typeface = FontCache.getFontByWeight(context, R.integer.roboto_style_bold)
                            }
                        }, statusText.length - format.length, statusText.length, 0)
                        statusText.setSpan(StyleSpan(Typeface.BOLD), statusText.length - format.length, statusText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                }
            }
        }

        // The place is joined with " at " when tagged users exist and " is at " otherwise, giving
        // "A is with B at P" or "A is at P". A tap on the place opens MapsActivity with the post's
        // coordinates, place name and location.
        if (!TextUtils.isEmpty(model.post.placeName)) {
            if (model.post.taggedUsers != null && model.post.taggedUsers.size > 0) {
                statusText.append(" at ")
            } else {
                statusText.append(" is at ")
            }
            val placeName = model.post.placeName
            statusText.append(placeName)
            statusText.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val post = model.post
                    context.startActivity(com.melmetra.fittr.feeds.activity.MapsActivity.newIntent(context, post.latitude, post.longitude, post.placeName, post.location))
                }

                override fun updateDrawState(textPaint: TextPaint) {
                    textPaint.setColor(userNameColor)
                    textPaint.isUnderlineText = false
                }
            },
                    statusText.length - placeName.length, statusText.length, 0)
            statusText.setSpan(StyleSpan(Typeface.BOLD), statusText.length - placeName.length, statusText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        binding.userName.movementMethod = LinkMovementMethod.getInstance()
        binding.userName.setText(statusText, TextView.BufferType.SPANNABLE)
    }

    /**
     * A null or empty stream id shows an info banner instead of starting the live video screen for
     * the stream and post.
     */
    private fun openLiveVideo(data: LiveStreamPostData, postId: String) {
        if (data.liveStreamId == null || data.liveStreamId.equals("", ignoreCase = true)) {
            AppUtils.showBanner(binding.root, binding.root.context, "Channel ID not fund", com.shasin.notificationbanner.Banner.INFO)
            return
        }

        binding.root.context.startActivity(LiveVideoActivity.createPostIntent(binding.root.context, data.liveStreamId, postId, 2))
    }

    /**
     * Ignores a null context and any item that is not a FeedRecyclerModel. Binding runs in this
     * order: like state, description, header, media, counter, listeners, then live state. Because
     * bindLiveState comes after the comment-row visibility is set, its per-status choices override
     * that setting.
     */
    override fun bind(context: Context?, position: Int, item: Any?) {
        context ?: return
        if (item is FeedRecyclerModel) {
            binding.setFeedModel(item)
            binding.setViewModel(this)
            binding.btnLike.setChecked(item.isLiked)

            binding.activityTitle.movementMethod = LinkMovementMethod.getInstance()
            val btnLike = binding.btnLike
            btnLike.setOnClickListener { onLikeClicked(item) }

            bindDescription(context, item)

            bindUserName(context, item)

            bindNestedVideos(context, item.mediaToShow, item.originalMedia)
            binding.postContent.visibility = if (item.mediaToShow.isEmpty()) View.GONE else View.VISIBLE

            // The counter starts formatted with 1 and the media count.
            val str = ResourceUtils.getFormattedString(R.string.post_detail_media_count_format, 1, item.mediaToShow.size)
            binding.tvStartCount.text = str ?: ""

            // setOnScrollListener replaces the single listener from any earlier bind. When a
            // scroll settles, the counter shows the first visible index + 1, so snapping to the
            // third item shows 3.
            binding.nestedVideoList.setOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: androidx.recyclerview.widget.RecyclerView, newState: Int) {
                    if (newState != androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE) return
                    val current = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: return
                    if (current >= 0) binding.tvStartCount.text = ResourceUtils.getFormattedString(R.string.post_detail_media_count_format, current + 1, item.mediaToShow.size) ?: ""
                }
            })

            binding.newUserCommentView.root.setOnClickListener { listener?.onPostShared(item.post) }

            binding.root.setOnClickListener { handlePostClick(item) }
            // Nested playback stays off after binding until the container calls play().
            binding.nestedVideoList.setPlayerSelector(im.ene.toro.PlayerSelector.NONE)

            binding.llNewUserComment.visibility = if (item.showComment) View.VISIBLE else View.GONE

            bindLiveState(item, context)
            // Coach takes priority over trainer: a coach gets a padded text badge with a
            // background drawable, and a trainer gets an image background. Everyone else has the
            // badge hidden.
            if (item.isCoach) {
                binding.badgeText.visibility = View.VISIBLE
                binding.badgeText.text = ResourceUtils.getString4(R.string.user_type_coach)
                binding.badgeText.setPadding(4, 3, 4, 3)
                binding.badgeText.background = (ContextCompat.getDrawable(context,
                        R.drawable.background_profile_badge_text))
            } else if (item.isTrainer) {
                binding.badgeText.visibility = View.VISIBLE
                binding.badgeText.text = ResourceUtils.getString4(R.string.user_type_trainer)
                binding.badgeText.setBackgroundResource(R.drawable.ic_trainerlogo_edited2_01)
                binding.badgeText.setTextColor(0)
            } else {
                binding.badgeText.visibility = View.GONE
            }
        }
    }

    /**
     * Attaches the pager snap helper to the nested list while the row is in the window.
     */
    override fun onAttachedToWindow() {
        playbackHelper.attachToRecyclerView(binding.nestedVideoList)
    }

    /**
     * The row always asks the container to consider it for playback.
     */
    override fun wantsToPlay(): Boolean {
        return true
    }

    /**
     * Routes taps on bound views by view id and ignores models that are not FeedRecyclerModel. The
     * bookmark toggles locally and reports. The likes layout first asks for permission through
     * PermissionDialogHelper, which needs the row context to be an AppCompatActivity, and likes
     * only in onGranted; denial does nothing. Other ids go to onListItemClicked with the adapter
     * position.
     */
    override fun onItemClicked(model: BaseRecyclerListModel, view: View) {
        val feedPost = model as? FeedRecyclerModel ?: return
        when (view.id) {
            R.id.comment_layout, R.id.comments_text -> listener?.onPostShared(feedPost.post)
            R.id.likes_text -> listener?.onPostClicked(feedPost.post)
            R.id.more_options_link -> listener?.onFeedItemViewClicked(view, model as BaseFeedRecyclerModel)
            R.id.profile_image -> listener?.onUsernameClicked(feedPost.userId)
            R.id.undo_btn -> listener?.onFeedItemSelected(model as BaseFeedRecyclerModel)
            R.id.btn_bookmark -> updateBookmark(model as BaseFeedRecyclerModel)
            R.id.likes_layout -> {
                PermissionDialogHelper.showDialog(binding.root.context as AppCompatActivity, 1, object : ResultCallback {
                    override fun onGranted(result: Int?) {
                        onLikeClicked(model as BaseFeedRecyclerModel)
                    }

                    override fun onDenied(result: Int?) {

                    }
                })
            }
            else -> listener?.onListItemClicked(model, adapterPosition, view)
        }
    }

    /**
     * The container orders this player by the row's adapter position.
     */
    override fun getPlayerOrder(): Int = adapterPosition

    /**
     * The row counts as playing when at least one nested item matches the PLAYING filter.
     */
    override fun isPlaying(): Boolean {
        return binding.nestedVideoList.filterBy(Container.Filter.PLAYING).isNotEmpty()
    }

    /**
     * Pausing the row blocks player selection in the nested list rather than pausing items
     * directly.
     */
    override fun pause() {
        binding.nestedVideoList.setPlayerSelector(im.ene.toro.PlayerSelector.NONE)
    }

    /**
     * Playing items have their info saved under their order before they are paused. Every managed
     * item is then released, and NONE blocks further selection.
     */
    override fun release() {
        val viewHolders = binding.nestedVideoList.filterBy(Container.Filter.MANAGING)
        // getCurrentPlaybackInfo() is read before pause() and release() are called on the same holder. Every managed
        // holder is released, whether it was playing or not.
        for (item in viewHolders) {
            if (item.isPlaying()) {
                binding.nestedVideoList.savePlaybackInfo(item.getPlayerOrder(), item.getCurrentPlaybackInfo())
                item.pause()
            }
            item.release()
        }
        binding.nestedVideoList.setPlayerSelector(im.ene.toro.PlayerSelector.NONE)
    }

    /**
     * Wraps the nested list's latest per-item infos in a SparseExtraInfo. If anything is playing,
     * the first playing item's order becomes the resume window. initialize reads both back.
     */
    override fun getCurrentPlaybackInfo(): im.ene.toro.media.PlaybackInfo {
        val temp = binding.nestedVideoList.getLatestPlaybackInfos()
        val temporary = SparseExtraInfo(temp)
        val viewHolders = binding.nestedVideoList.filterBy(Container.Filter.PLAYING)
        if (viewHolders.isNotEmpty()) {
            temporary.setResumeWindow(viewHolders[0].getPlayerOrder())
        }
        return temporary
    }

    /**
     * Restores each saved per-item info into the nested list under its key, then keeps the resume
     * window for play() to scroll to. A plain PlaybackInfo restores nothing, and playback stays
     * off until play().
     */
    override fun initialize(container: Container, playbackInfo: im.ene.toro.media.PlaybackInfo) {
        // Reset first, so non-SparseExtraInfo input leaves no stale position for play() to scroll to.
        playbackPosition = -1
        if (playbackInfo is SparseExtraInfo) {
            var infos = playbackInfo.actualInfo
            if (infos != null && infos.size() > 0) {
                val N = infos.size()
                for (index in 0 until N) {
                    // The sparse array is walked by index and read by key, and each key is the
                    // item order it was saved under.
                    val i = infos.keyAt(index)
                    binding.nestedVideoList.savePlaybackInfo(i,
                            infos.get(i) as? im.ene.toro.media.PlaybackInfo)
                }
            }
            playbackPosition = playbackInfo.getResumeWindow()
        }
        binding.nestedVideoList.setPlayerSelector(im.ene.toro.PlayerSelector.NONE)
    }
}
