package com.melmetra.fittr.feeds.adapter

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.b
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.v
import androidx.recyclerview.widget.z
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melmetra.fittr.R
import com.melmetra.fittr.createpost.model.Group
import com.melmetra.fittr.databinding.FeedsRecipeCellBinding
import com.melmetra.fittr.databinding.ProfilePostCellBinding
import com.melmetra.fittr.feeds.models.Post
import com.melmetra.fittr.feeds.models.ReportTypes
import com.melmetra.fittr.feeds.models.VideoUrl
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.widgets.HeartImageView
import im.ene.toro.CacheManager
import im.ene.toro.PlayerSelector
import im.ene.toro.ToroPlayer
import im.ene.toro.ToroUtil
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container
import java.util.ArrayList

class FeedsRecyclerViewAdapter : RecyclerView.Adapter<MediaItemViewHolder>(), CacheManager {

    private val autoPlayEnabled: Boolean
    private val maxHeight: Int
    private val screenWidth: Int
    private val screenHeight: Int
    private var posts: ArrayList<Post>
    private var reportType: ReportTypes? = null
    private var dialog: b? = null
    private var group: Group? = null
    private var context: Context? = null

    class FeedViewHolder(val binding: ProfilePostCellBinding) :
        MediaItemViewHolder(binding.root), ToroPlayer, OnToggleListener {
        private val playbackHelper: z = v()
        private var expanded = false
        private var pendingScrollPosition = -1

        /**
         * Binding only records the position. The selector stays NONE, so nested videos never start
         * from bind alone; play() enables them.
         */
        override fun bind(context: Context, position: Int, obj: Any) {
            setPosition(position)
            binding.nestedVideoList.playerSelector = PlayerSelector.NONE
        }

        override fun onAttachedToWindow() {
            playbackHelper.b(binding.nestedVideoList)
        }

        override fun onDetachedFromWindow() {
            playbackHelper.b(null)
        }

        /**
         * Applies the resume position saved by initialize() only once; resetting to -1 keeps later
         * play() calls from jumping the list back.
         */
        override fun play() {
            val value = pendingScrollPosition
            if (value >= 0)
                binding.nestedVideoList.scrollToPosition(value)

            pendingScrollPosition = -1
            // Nested players can start only once the selector is DEFAULT; until then they stay
            // idle.
            binding.nestedVideoList.playerSelector = PlayerSelector.DEFAULT
        }

        override fun getPlayerView(): View {
            return binding.nestedVideoList
        }

        /**
         * true stops nested playback (NONE) and false allows it again (DEFAULT).
         */
        override fun onToggle(value: Boolean) {
            binding.nestedVideoList.playerSelector =
                if (value) {
                PlayerSelector.NONE
            } else {
                PlayerSelector.DEFAULT
            }
        }

        /**
         * Plays only when at least 85% of the item is visible.
         */
        override fun wantsToPlay(): Boolean {
            return ToroUtil.visibleAreaOffset(this, itemView.parent) >= 0.85
        }

        /**
         * Order follows the adapter position, which RecyclerView reports as -1 while the holder
         * has no position.
         */
        override fun getPlayerOrder(): Int {
            return adapterPosition
        }

        /**
         * True if any nested player is currently playing.
         */
        override fun isPlaying(): Boolean {
            return binding.nestedVideoList.filterBy(Container.Filter.PLAYING).size > 0
        }

        override fun pause() {
            binding.nestedVideoList.playerSelector = PlayerSelector.NONE
        }

        /**
         * Playback info is saved before pause() so the stored position is the one reached while
         * playing. Every managed player is released, playing or not.
         */
        override fun release() {
            val viewHolders = binding.nestedVideoList.filterBy(Container.Filter.MANAGING)
            for (player in viewHolders) {
                if (player.isPlaying) {
                    binding.nestedVideoList.savePlaybackInfo(player.playerOrder, player.currentPlaybackInfo)
                    player.pause()
                }
                player.release()
            }

            binding.nestedVideoList.playerSelector = PlayerSelector.NONE
        }

        /**
         * resumeWindow is set only when at least one nested player is playing, using the first
         * one's order.
         */
        override fun getCurrentPlaybackInfo(): PlaybackInfo {
            val sparseExtraInfo = SparseExtraInfo(binding.nestedVideoList.latestPlaybackInfos)
            val activePlayers = binding.nestedVideoList.filterBy(Container.Filter.PLAYING)
            if (activePlayers.size >= 1)
                sparseExtraInfo.resumeWindow = activePlayers[0].playerOrder

            return sparseExtraInfo
        }

        /**
         * Copies each saved entry back into the nested container under its player order. The list
         * scroll waits for play(), and the selector stays NONE so nothing starts before then.
         */
        override fun initialize(container: Container, playbackInfo: PlaybackInfo) {
            pendingScrollPosition = -1
            if (playbackInfo is SparseExtraInfo) {
                val infos = (playbackInfo as SparseExtraInfo).actualInfo
                if (infos != null && infos.size() > 0) {
                    for (index in 0 until infos.size()) {
                        val key = infos.keyAt(index)
                        binding.nestedVideoList.savePlaybackInfo(key, infos.get(key) as? PlaybackInfo)
                    }
                }

                pendingScrollPosition = playbackInfo.resumeWindow
            }

            binding.nestedVideoList.playerSelector = PlayerSelector.NONE
        }

        /**
         * Throws NullPointerException if context, obj or videoConfig is null.
         */
        fun setupNestedVideos(context: Context?, position: Int, obj: ArrayList<Any>?, videoConfig: ArrayList<Any>?) {
            val mediaAdapter = MediaAdapter2(context!!, obj!!, videoConfig!!, this)
            binding.nestedVideoList.adapter = mediaAdapter
            binding.nestedVideoList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            // Assigned only on the first setup; later calls keep the existing cache manager.
            if (binding.nestedVideoList.cacheManager == null) {
                binding.nestedVideoList.cacheManager = ObjectListWrapper(obj)
            }
        }

        val isExpanded: Boolean
            get() {
                return expanded
            }

        /**
         * Toggles between 4 lines and the full text. When the text has 4 lines or fewer, there is
         * no animation, but expanded still flips and the link text still changes.
         */
        fun updateReadMoreLink(mContext: Context) {
            var linesRemoved = binding.postText.lineCount - 4
            if (linesRemoved > 0) {
                var maxlines = binding.postText.lineCount
                // When maxLines is already 4, it expands to lineCount; otherwise it collapses back
                // to 4.
                if (binding.postText.maxLines != 4) {
                    maxlines = 4
                }

                // determine the animation speed by the number of lines
                val animation: ObjectAnimator = ObjectAnimator.ofInt(binding.postText, "maxLines", maxlines)
                // 20 ms per hidden line; for example, 10 lines gives 6 × 20 = 120 ms.
                animation.setDuration((20 * linesRemoved).toLong()).start()
            }

            expanded = !expanded
            if (expanded) {
                binding.readMoreLink.text = ResourceUtils.getString(R.string.see_less)
            } else {
                binding.readMoreLink.text = ResourceUtils.getString(R.string.see_more)
            }
        }
    }

    class RecipeViewHolder(val binding: FeedsRecipeCellBinding) : MediaItemViewHolder(binding.root) {
        override fun bind(context: Context, position: Int, objectToShow: Any) {
            setPosition(position)
        }
    }

    class PostViewHolder(view: View) : MediaItemViewHolder(view) {
        val articleContainer: LinearLayout = itemView.findViewById(R.id.article_container)
        val hidePostContainer: RelativeLayout = itemView.findViewById(R.id.hide_post_container)
        val userName: TextView = itemView.findViewById(R.id.user_name)
        val profileImage: ImageView = itemView.findViewById(R.id.profile_image)
        val coachBanner: ImageView = itemView.findViewById(R.id.coach_banner)
        val timestamp: TextView = itemView.findViewById(R.id.timestamp)
        val moreOptionsLink: ImageView = itemView.findViewById(R.id.more_options_link)
        val title: TextView = itemView.findViewById(R.id.title)
        val time: TextView = itemView.findViewById(R.id.time)
        val privacyImage: ImageView = itemView.findViewById(R.id.privacy_image)
        val undoButton: TextView = itemView.findViewById(R.id.undo_btn)
        val likeButton: HeartImageView = itemView.findViewById(R.id.btn_like)
        val likesText: TextView = itemView.findViewById(R.id.likes_text)
        val viewsText: TextView = itemView.findViewById(R.id.views_text)
        val commentsText: TextView = itemView.findViewById(R.id.comments_text)
        val commentLayout: LinearLayout = itemView.findViewById(R.id.comment_layout)
        val likesLayout: LinearLayout = itemView.findViewById(R.id.likes_layout)
        val likeCommentLayout: LinearLayout = itemView.findViewById(R.id.like_comment_layout)
        val viewCountLayout: LinearLayout = itemView.findViewById(R.id.view_count_layout)
        val likeCommentDivider: View = itemView.findViewById(R.id.like_comment_divider)
        private val userLayout: LinearLayout = itemView.findViewById(R.id.user_layout)
        val groupNameLayout: LinearLayout = itemView.findViewById(R.id.layout_group_name)
        val groupName: TextView = itemView.findViewById(R.id.group_name)
        val companyName: TextView = itemView.findViewById(R.id.company_name)
        private val commentLikesCount: TextView = itemView.findViewById(R.id.comment_likes_count)
        private val commentLike: ImageView = itemView.findViewById(R.id.comment_like)

        /**
         * The comment fields below are looked up inside this sub-layout rather than the whole
         * item.
         */
        val usefulCommentLayout: View = itemView.findViewById(R.id.new_user_comment_view)
        val commentUserImage: ImageView = usefulCommentLayout.findViewById(R.id.user_image)
        val commentUserName: TextView = usefulCommentLayout.findViewById(R.id.comment_user_name)
        val usefulCommentLike: ImageView = usefulCommentLayout.findViewById(R.id.useful_comment_like)
        val commentTime: TextView = usefulCommentLayout.findViewById(R.id.comment_time)
        val commentText: TextView = usefulCommentLayout.findViewById(R.id.comment_text)
        val usefulValue: TextView = usefulCommentLayout.findViewById(R.id.useful_value)
        val usefulMore: ImageView = usefulCommentLayout.findViewById(R.id.useful_more)
        val mostUsefulText: TextView = usefulCommentLayout.findViewById(R.id.most_useful_text)
        val usefulCommentLikeLayout: LinearLayout = usefulCommentLayout.findViewById(R.id.useful_comment_like_layout)
        val bookmarkButton: ImageView = itemView.findViewById(R.id.btn_bookmark)
        val shareButton: ImageView = itemView.findViewById(R.id.iv_share)
        private val nestedVideoContainer: ImageView = itemView.findViewById(R.id.nested_video_list)
        val articleCategory: TextView = itemView.findViewById(R.id.article_category)
        val articleDescription: TextView = itemView.findViewById(R.id.article_description)

        override fun bind(context: Context, position: Int, obj: Any) {
            setPosition(position)
        }

        /**
         * Only items[0] is used, and an empty list throws IndexOutOfBoundsException. A VideoUrl
         * shows its cover image, a String is loaded as given, and any other type loads nothing. A
         * null context throws NullPointerException once either branch is taken.
         */
        fun loadMedia(context: Context?, position: Int, items: ArrayList<Any>, videoConfig: ArrayList<Any>?) {
            if (items[0] is VideoUrl) {
                Glide.with(context!!).load((items[0] as VideoUrl).getCoverImage())
                    .apply(RequestOptions()
                        .placeholder(R.drawable.feed_default_image)
                        .error(R.drawable.feed_default_image).centerCrop()).into(nestedVideoContainer)
            } else if (items[0] is String) {
                Glide.with(context!!).load(items[0])
                    .apply(RequestOptions()
                        .placeholder(R.drawable.feed_default_image)
                        .error(R.drawable.feed_default_image).centerCrop()).into(nestedVideoContainer)
            }
        }
    }
}
