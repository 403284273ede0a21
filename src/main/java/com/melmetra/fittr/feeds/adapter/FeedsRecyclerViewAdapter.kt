/*
 * Shows a feed of posts in a RecyclerView and picks one of five cell kinds for each post from its
 * group id: recipe, article, transformation, event, or a default media post. Each kind is filled
 * by its own bind method. All positions read from the shared posts list. Callers swap or extend
 * that list with setPosts and addPosts, and they tune later binds through setGroup, setShowFooter,
 * setShowAds and setFeedFilter. Taps on a cell (like, bookmark, hide, undo, report, delete, mark
 * useful, join event) send a JSON request through ApiClient, and the response callbacks write the
 * server's answer back into the Post and the holder's views, or remove the post and refresh the
 * list. Feed and transformation holders also act as toro players that save and restore the
 * playback state of their nested media list. The adapter is registered on the default EventBus
 * only between attach and detach, so its removal subscribers work only while it is attached.
 */
package com.melmetra.fittr.feeds.adapter

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.format.DateFormat
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.melmetra.fittr.R
import com.melmetra.fittr.chefdetails.RecipeDetailsFragment
import com.melmetra.fittr.createpost.activity.CreatePostActivity
import com.melmetra.fittr.createpost.model.Group
import com.melmetra.fittr.createpost.model.GroupEnum
import com.melmetra.fittr.credit.activity.AwardFitcoinActivity
import com.melmetra.fittr.databinding.FeedsRecipeCellBinding
import com.melmetra.fittr.databinding.FeedsTextPostBinding
import com.melmetra.fittr.databinding.FeedsTransformationsCellBinding
import com.melmetra.fittr.databinding.ProfilePostCellBinding
import com.melmetra.fittr.event.LikeModifiedEvent
import com.melmetra.fittr.event.NameCount
import com.melmetra.fittr.event.TextHolder
import com.melmetra.fittr.feeds.activity.EventDetailsNewActivity
import com.melmetra.fittr.feeds.activity.MapsActivity
import com.melmetra.fittr.feeds.details.FeedDetailsActivity
import com.melmetra.fittr.feeds.models.EventData
import com.melmetra.fittr.feeds.models.MostUsefulComment
import com.melmetra.fittr.feeds.models.Post
import com.melmetra.fittr.feeds.models.Report
import com.melmetra.fittr.feeds.models.ReportPost
import com.melmetra.fittr.feeds.models.ReportTypes
import com.melmetra.fittr.feeds.models.SharedLink
import com.melmetra.fittr.feeds.models.UserProfile
import com.melmetra.fittr.feeds.models.VideoUrl
import com.melmetra.fittr.feeds.models.reported_post.MostUsefulParams
import com.melmetra.fittr.feeds.models.reported_post.PostReportParams
import com.melmetra.fittr.fitshop.activity.FitShopProductDetailActivity
import com.melmetra.fittr.imageviewer.ImageViewer
import com.melmetra.fittr.mentions.model.Person
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.permission.PermissionDialogHelper
import com.melmetra.fittr.permission.ResultCallback
import com.melmetra.fittr.profile.activity.ProfileActivity
import com.melmetra.fittr.profile.fragment.LikesCommentsSheet
import com.melmetra.fittr.profile.model.Comment
import com.melmetra.fittr.profile.model.LikesObject
import com.melmetra.fittr.profile.model.coachmodel.Trainer
import com.melmetra.fittr.profile.v4.recycler_models.feed.BaseFeedRecyclerModel
import com.melmetra.fittr.profile.v4.recycler_models.feed.FeedRecyclerModel
import com.melmetra.fittr.recipe_module.activity.RecipeDetailsActivity
import com.melmetra.fittr.tools.model.Diet
import com.melmetra.fittr.tools.model.model_diet_tool.AddCustomFood
import com.melmetra.fittr.utils.AlertDialogHelper
import com.melmetra.fittr.utils.AnalyticsTracker
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.DiscoverLinkSpan
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.FontCache
import com.melmetra.fittr.utils.PostViewTracker
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.utils.AppResources
import com.melmetra.fittr.widgets.CustomButton
import com.melmetra.fittr.widgets.CustomFittrTextView
import com.melmetra.fittr.widgets.HeartImageView
import im.ene.toro.CacheManager
import im.ene.toro.PlayerSelector
import im.ene.toro.ToroPlayer
import im.ene.toro.ToroUtil
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.math.min
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * context is nullable but is read with !! on almost every bind and click path, and imageHelper
 * unwraps it during construction, so the adapter needs a non-null context for its whole life.
 * autoPlayEnabled only decides whether the owner's avatar and name in bindProfileName open the
 * profile. As a toro CacheManager, the adapter keys saved playback by list position through
 * getKeyForOrder.
 */
class FeedsRecyclerViewAdapter constructor(
    @JvmField protected var context: Context?,
    private val fragmentManager: FragmentManager,
    private val autoPlayEnabled: Boolean
) : RecyclerView.Adapter<MediaItemViewHolder>(), im.ene.toro.CacheManager {
    /**
     * Holds the options popup from showEditPopup, or the "pick a category" warning from the report
     * sheet. Item handlers in those dialogs dismiss through this field with !!, so it has to be
     * assigned before any of their buttons can be pressed.
     */
    private var dialog: AlertDialog? = null
    /**
     * Assigned from the show() call in showMenuAt. The cancel, approve and remove rows of the
     * moderation popup all dismiss through it.
     */
    private var deleteDialog: AlertDialog? = null
    /**
     * The group of the screen this feed is shown on, set by setGroup. Bind methods compare its
     * groupId with the timeline and transformations ids to decide on group labels, and showMenuAt
     * sends its id with moderation requests. When it is null, those group-dependent labels stay
     * hidden.
     */
    private var group: Group? = null
    private var feedSource: String? = null
    /**
     * Set by setShowAds. When true, transformation cells hide the coach details block even when
     * the post has a trainer attached.
     */
    private var hasMore = false
    /**
     * Set by setShowFooter. When true, every cell that has a group name shows it. When false,
     * group names show only when the screen's group is the timeline, and the default cell also
     * leaves out the group called "Feeds".
     */
    private var isLoading = false
    /**
     * Report categories from fetchReportTypes. It is null until that response arrives.
     * showReportBottomSheet unwraps it both to label its four radio buttons and to map the chosen
     * label back to a report type string.
     */
    private var reportType: ReportTypes? = null
    /**
     * Label of the category last checked in the report sheet. It stays null until the user picks
     * one, and a report is only sent once it is non-null. Nothing here clears it, so a later sheet
     * starts with the earlier choice still stored.
     */
    private var feedType: String? = null
    private var progressDialog: AlertDialog? = null
    /**
     * Receives the post id when the "N others" part of the tagged-users text is tapped. While it
     * is null, that tap does nothing.
     */
    private var listener: FeedActionListener? = null
    /**
     * First argument of setFeedFilter. When it equals REPORTED_POST (case ignored), every options
     * button in every cell opens the moderation menu (showMenuAt) instead of the normal edit, hide
     * and report popup. A null value never matches.
     */
    private var searchQuery: String? = null
    /**
     * Another name for context, read mainly by bindRecipePost.
     */
    private val mContext: Context?
        get() = context
    private val logTag = "FeedsRecyclerViewAdapte"
    val typeHeader = 1
    val lastScrollPosition = 3
    val layoutId = 4
    val pageSize = 5
    val typeLoading = 9
    /**
     * Backing list for all positions. getItemCount, getItemViewType and onBindViewHolder index
     * into it directly. setPosts swaps the reference without notifying, while addPosts,
     * replacePost, the EventBus handlers and the delete and moderation paths change it in place
     * and then call notifyDataSetChanged.
     */
    @JvmField var posts = ArrayList<Post>()
    /**
     * Caches FeedRecyclerModel objects by post id through getFeedModel. This lets a transformation
     * post's description state (its expanded flag and measured line count) survive when the cell
     * is rebound or recycled.
     */
    private var feedModels = LinkedHashMap<String, FeedRecyclerModel>()
    /**
     * Full screen width in pixels from the system resources. calculateAspectRatio uses it as the
     * target width of a media item.
     */
    val itemWidth = Resources.getSystem().displayMetrics.widthPixels
    /**
     * Cap on media height: 70% of the screen height in pixels, truncated to an int. For example, a
     * 2000 px tall screen gives 1400, and calculateAspectRatio never returns a taller height.
     */
    val maxHeight = (Resources.getSystem().displayMetrics.heightPixels * 0.7).toInt()

    /**
     * Runs during construction, in declaration order, so it comes before imageHelper is created.
     * reportType always starts null, so each new adapter requests the report types exactly once.
     */
    init {
        if (reportType == null) {
            fetchReportTypes()
        }
    }

    /**
     * Records which posts were shown. onViewAttachedToWindow passes it each attached post id, and
     * releaseTracker (called on detach) asks it to send what it has collected. Its constructor
     * unwraps context, so a null context makes the adapter's construction throw.
     */
    private val imageHelper: PostViewTracker = PostViewTracker(context!!)

    /**
     * True only when the post has a group id, that id parses as an int, a cached group has that
     * groupId, and the group's isPostingEnabled is 1. A missing group or an empty id gives false,
     * and showEditPopup then greys out Edit for the author.
     */
    private fun isGroupPostingEnabled(post: Post): Boolean {
        // toInt throws NumberFormatException on a non-numeric id. The only caller, showEditPopup,
        // runs it inside its try, so the popup is then simply not shown.
        val group = if (!TextUtils.isEmpty(post.groupId)) findGroupById(post.groupId.toInt()) else null
        return group?.isPostingEnabled == 1
    }

    /**
     * Compares the logged-in user id stored in preferences with the post's userId, or with
     * userProfile.userId when userId is empty. If both ids are empty it returns false, so the
     * options popup treats the post as someone else's and offers hide and report instead of edit
     * and delete.
     */
    private fun isOwnPost(post: Post?): Boolean {
        post ?: return false
        if (TextUtils.isEmpty(post.userId) && TextUtils.isEmpty(post.userProfile.userId)) {
            return false
        }
        val userId = FittrPreferences.getUserId(context)
        var postUserId = post.userId
        if (TextUtils.isEmpty(postUserId)) {
            postUserId = post.userProfile.userId
        }
        return userId == postUserId
    }

    /**
     * Holder for a recipe cell's data binding. bind only records the position; all content and
     * listeners are set by bindRecipePost.
     */
    class RecipeViewHolder(val binding: FeedsRecipeCellBinding) :
        MediaItemViewHolder(binding.root) {
        override fun bind(context: Context, position: Int, objectToShow: Any) {
            setPosition(position)
        }
    }

    /**
     * Lets the heart view handle the tap first, then posts a like toggle for the post id. The body
     * has no like or unlike flag, so the new state comes from the server's is_liked, likes_count
     * and comments_count. These replace the Post's fields and the counters of whatever holder type
     * started the tap.
     */
    private fun sendLike(holder: MediaItemViewHolder, post: Post?, view: HeartImageView) {
        view.onClick(view)
        val sendObject: MutableMap<String, Any> = HashMap()
        sendObject["like_object"] = "POST"
        // post!! throws for a null post before any request is sent.
        sendObject["id"] = post!!.id
        val jsonObject = JSONObject(sendObject)
        ApiClient.sendJsonRequest(
            context, 1, 1,
            "https://feed-api.example/v8/client/like", jsonObject, object : ResponseListener {
                override fun onResponse(
                    statusCode: Int,
                    response: JSONObject
                ) {
                    try {
                        // All three getInt reads run before any field is assigned. A response
                        // missing one of the keys therefore throws into the catch below without
                        // changing the post or the views.
                        val isLiked = response.getInt("is_liked")
                        val likesCount = response.getInt("likes_count")
                        val commentsCount = response.getInt("comments_count")
                        // Plural text picked by the numberOfLikes resource for likesCount, with
                        // the count as the format argument, for example the singular form for 1
                        // and the plural form for 5.
                        val likesString = context!!.resources.getQuantityString(
                            R.plurals.numberOfLikes,
                            likesCount,
                            likesCount
                        )
                        // Writes the server's counts into the shared Post, so a later rebind of
                        // this position shows the same numbers without another request.
                        post.likesCount = likesCount
                        post.isLiked = isLiked
                        post.commentsCount = commentsCount
                        val likeModified =
                            LikeModifiedEvent(
                                post.id,
                                likesCount,
                                isLiked
                            )
                        // Broadcasts the post id, new count and liked flag on the default
                        // EventBus, so other screens showing the same post can update.
                        EventBus.getDefault().post(likeModified)
                        // Each holder type shows its counters in different views, and only the
                        // branch matching the holder's class runs. Event holders have no branch,
                        // so a like from one of them changes only the Post.
                        if (holder is FeedViewHolder) {
                            // In the default cell, captionText holds the likes text and likesText
                            // holds the comments text, the same mapping that bindPost uses for
                            // this holder.
                            holder.binding.post = post
                            holder.binding.captionText.text = formatLikesText(post)
                            holder.binding.likesText.text = formatCommentsText(post)
                        } else if (holder is RecipeViewHolder) {
                            holder.binding.post = post
                            holder.binding.likesText.text = formatLikesText(post)
                            holder.binding.commentsText.text = formatCommentsText(post)
                        } else if (holder is PostViewHolder) {
                            // The counter row stays visible while any of likes, comments or views
                            // is non-zero, and only the likes label depends on likesCount itself.
                            // For example, 0 likes and 2 comments keep the row but hide the likes
                            // text.
                            if (likesCount != 0 || post.commentsCount != 0 || post.viewCount != 0) {
                                holder.likeCommentLayout.visibility = View.VISIBLE
                                holder.likeCommentDivider.visibility = View.GONE
                                holder.viewCountLayout.visibility = View.VISIBLE
                                if (likesCount == 0) {
                                    holder.likesText.visibility = View.GONE
                                } else {
                                    holder.likesText.visibility = View.VISIBLE
                                    holder.likesText.text = likesString
                                }
                            } else {
                                // All three counts are zero, so the whole counter area, including
                                // the view count, is hidden.
                                holder.likeCommentLayout.visibility = View.GONE
                                holder.likeCommentDivider.visibility = View.GONE
                                holder.viewCountLayout.visibility = View.GONE
                            }
                        } else if (holder is TransformationsViewHolder) {
                            // Same rule as the article branch, except that this cell also shows
                            // the divider. That matches the transformation bindPost, so a like
                            // does not change the divider's look.
                            if (likesCount != 0 || post.commentsCount != 0 || post.viewCount != 0) {
                                holder.binding.likeCommentLayout.visibility = View.VISIBLE
                                holder.binding.likeCommentDivider.visibility = View.VISIBLE
                                holder.binding.viewCountLayout.visibility = View.VISIBLE
                                if (likesCount == 0) {
                                    holder.binding.likesText.visibility = View.GONE
                                } else {
                                    holder.binding.likesText.visibility = View.VISIBLE
                                    holder.binding.likesText.text = likesString
                                }
                            } else {
                                holder.binding.likeCommentLayout.visibility = View.GONE
                                holder.binding.likeCommentDivider.visibility = View.GONE
                                holder.binding.viewCountLayout.visibility = View.GONE
                            }
                        }


                        // send analytics event on like
                        context?.let {
                            // Empty strings stand in for a missing post id, group name, user id or
                            // group id, and the liked state is sent as a boolean (is_liked == 1).
                            AnalyticsTracker.events.trackPostLike(
                                it,
                                post.id.orEmpty(),
                                post.groupName.orEmpty(),
                                post.userId.orEmpty(),
                                isLiked == 1,
                                post.groupId.orEmpty()
                            )
                        }
                    } catch (e: JSONException) {
                        AppUtils.logException(e)
                        e.printStackTrace()
                    }
                }

                override fun onArrayResponse(
                    statusCode: Int,
                    response: JSONArray
                ) {
                }

                override fun onError2(
                    statusCode: Int,
                    errorResponse: JSONObject
                ) {
                }
            },
            false
        )
    }

    /**
     * Opens the comments sheet for the post after a 500 ms delay. When the delayed block runs, it
     * skips showing if the fragment manager has already saved its state, since showing a fragment
     * then would throw. It also skips if a sheet with the LikesCommentsSheet tag is already
     * attached, so repeated taps open only one sheet.
     */
    private fun showCommentsPage(post: Post) {
        // open page to show comments
        try {
            val fragment: LikesCommentsSheet =
                LikesCommentsSheet.newPostInstance(
                    "PAGE_COMMENTS",
                    post
                )
            // Handler() binds to the looper of the calling thread. Callers here are click
            // listeners, so the delayed show runs on the main thread.
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    if (!fragmentManager.isStateSaved) {
                        if (fragmentManager.findFragmentByTag(LikesCommentsSheet::class.simpleName) == null) {
                            fragment.show(
                                fragmentManager,
                                LikesCommentsSheet::class.simpleName
                            )
                        }
                    }
                }
            }, 500)
        } catch (e: NumberFormatException) {
            AppUtils.logException(e)
            e.printStackTrace()
        }
    }

    /**
     * Shows the likes sheet right away under an empty tag. Unlike showCommentsPage, it has no
     * delay, no saved-state check and no duplicate check.
     */
    private fun showLikesPage(post: Post) {
        try {
            val fragment: LikesCommentsSheet =
                LikesCommentsSheet.newPostLikesInstance(
                    "PAGE_LIKES",
                    post.id,
                    post,
                    LikesObject.POST
                )
            fragment.show(fragmentManager, "")
        } catch (e: NumberFormatException) {
            AppUtils.logException(e)
            e.printStackTrace()
        }
    }

    /**
     * Callback for the tagged-users "others" text; onAction receives the post id.
     */
    interface FeedActionListener {
        fun onAction(type: String)
    }

    companion object {
        @JvmField var sFirstLoad = true
    }

        /**
         * Starts the award screen with the whole Post as an extra, so Post has to be Parcelable or
         * Serializable for putExtra to accept it. Any failure, including a null context, is logged
         * and the tap has no visible effect.
         */
        private fun openAwardFitcoin(post: Post) {
            try {
                val i = Intent(context, AwardFitcoinActivity::class.java)
                i.putExtra("post", post)
                context!!.startActivity(i)
            } catch (e: Exception) {
                AppUtils.logException(e)
                e.printStackTrace()
            }
        }

        /**
         * Turns a server timestamp in the "yyyy-MM-dd hh:mm:ss" pattern into the "MMM dd, yyyy"
         * pattern. Any parse failure is logged and gives an empty string, which the article cell
         * then shows as its date.
         */
        private fun formatDate(dateString: String): String {
            val fDate = ""
            try {
                // Locale.ENGLISH keeps month names and digits the same whatever the device
                // language is, both for parsing and for output.
                @SuppressLint("SimpleDateFormat") val dateFormat = SimpleDateFormat(
                    "yyyy-MM-dd hh:mm:ss", Locale.ENGLISH
                )

                val oldDate = dateFormat.parse(dateString)!!

                val newFormat = SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH)
                val newDate: String = newFormat.format(oldDate.time)
                return newDate

            } catch (e: Exception) {
                AppUtils.logException(e)
                e.printStackTrace()
            }

            return fDate
        }

    /**
     * Builds the header line of a default cell as one spannable, for example "Name is with A and B
     * at Place": the owner's name, up to two tagged names or an "others" summary, then the place.
     * Each linked piece is bold and has its own ClickableSpan. Every span is placed by measuring
     * back from the builder's end right after its text is appended, so each append must stay
     * directly before its setSpan calls.
     */
    private fun bindProfileName(post: Post, holder: FeedViewHolder) {
        val userProfile: UserProfile? = post.userProfile
        if (userProfile != null) {
            // The picture is read here but not displayed
            userProfile.profilePicture

            // With autoPlayEnabled false, neither the avatar nor the owner's name gets a click
            // action. Tagged users and the place stay clickable either way.
            if (this.autoPlayEnabled) {
                holder.binding.ivProfileAvatar.setOnClickListener(object: android.view.View.OnClickListener {
                    public override fun onClick(v: View) {
                        val intent = Intent(getContext(), ProfileActivity::class.java)
                        intent.putExtra("is_coach", userProfile.isCoach())
                        intent.putExtra("profile_id", userProfile.userId)
                        intent.putExtra("profile_name", userProfile.userName)
                        getContext()!!.startActivity(intent)
                    }
                })
            }
            // One link colour, read once and captured by every span below. context!! throws when
            // the context is gone, which ends the whole bind in onBindViewHolder's catch.
            val userNameAndLocationTextColor: Int = context!!.getColor(R.color.user_name_color)
            val userNameSpannable = SpannableStringBuilder()
            var userName = userProfile.name
            // An empty or null name falls back to the unknown_str resource, so the name span below
            // always covers real text.
            if (TextUtils.isEmpty(userName)) {
                userName = ResourceUtils.getString(R.string.unknown_str)
            }
            userNameSpannable.append(userName)
            if (this.autoPlayEnabled) {
                var postOwnerName = object: ClickableSpan() {
                    public override fun updateDrawState(textPaint: TextPaint) {
                        textPaint.setColor(userNameAndLocationTextColor)
                        textPaint.setUnderlineText(false)
                        textPaint.setTypeface(
                            FontCache.getFontByWeight(
                                getContext(),
                                R.integer.roboto_style_bold
                            )
                        )
                    }
                    public override fun onClick(widget: View) {
                        val intent = Intent(getContext(), ProfileActivity::class.java)
                        intent.putExtra("is_coach", userProfile.isCoach())
                        intent.putExtra("profile_id", userProfile.userId)
                        intent.putExtra("profile_name", userProfile.userName)
                        getContext()!!.startActivity(intent)
                    }
                }
                // The builder was empty before the name was appended, so start is 0 and the
                // owner's span covers exactly the name.
                val start = userNameSpannable.length - userName.length
                userNameSpannable.setSpan(
                    postOwnerName,
                    start,
                    userNameSpannable.length,
                    0
                )
                // Adding bold
                val bss = StyleSpan(android.graphics.Typeface.BOLD)
                userNameSpannable.setSpan(
                    bss,
                    userNameSpannable.length - userName.length,
                    userNameSpannable.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

            // Tagged text needs both a non-empty list and a positive taggedUserCount. The count,
            // not the list size, decides between naming a second person and writing "N others".
            if (post.taggedUsers != null && post.taggedUsers.size > 0) {
                val taggedUserCount = post.taggedUserCount
                if (taggedUserCount > 0) {
                    val taggedUsers: List<Person?> = post.taggedUsers
                    // The first list entry has to be non-null. A null entry throws, and
                    // onBindViewHolder's catch stops this bind with the header only partly filled.
                    val taggedUser0 = taggedUsers[0]!!
                    // A first tagged user with an empty name adds nothing here. Because the second
                    // part below checks the same first name, it is skipped too.
                    if (!TextUtils.isEmpty(taggedUser0.name)) {
                        userNameSpannable.append(" is with ")
                        val taggedUserName = taggedUser0.name
                        userNameSpannable.append(taggedUserName)
                        val taggedUserNameSpan = object: ClickableSpan() {
                            public override fun updateDrawState(textPaint: TextPaint) {
                                textPaint.setColor(userNameAndLocationTextColor)
                                textPaint.setUnderlineText(false)
                                textPaint.setTypeface(
                                    FontCache.getFontByWeight(
                                        getContext(),
                                        R.integer.roboto_style_bold
                                    )
                                )
                            }
                            public override fun onClick(widget: View) {
                                val intent = Intent(getContext(), ProfileActivity::class.java)
                                intent.putExtra("is_coach", taggedUser0.isCoach())
                                intent.putExtra("profile_id", taggedUser0.userId)
                                intent.putExtra("profile_name", taggedUser0.userName)
                                getContext()!!.startActivity(intent)
                            }
                        }
                        userNameSpannable.setSpan(
                            taggedUserNameSpan,
                            userNameSpannable.length - taggedUserName.length,
                            userNameSpannable.length,
                            0
                        )
                        // Adding bold
                        val styleSpan1: StyleSpan = StyleSpan(android.graphics.Typeface.BOLD)
                        userNameSpannable.setSpan(
                            styleSpan1,
                            userNameSpannable.length - taggedUserName.length,
                            userNameSpannable.length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }

                    // The second part needs a count above one and a real second entry in the list.
                    // The count can be larger than the list, since a count of 3 or more produces
                    // an "others" summary from the count alone.
                    if (taggedUserCount > 1 && taggedUsers.getOrNull(1) != null) {
                        val taggedUser1 = taggedUsers.get(1)
                        if (!TextUtils.isEmpty(taggedUser0.name)) {
                            userNameSpannable.append(" and ")
                            // Exactly two tagged users: the second name is appended and linked to
                            // that user's profile. taggedUser1!! is already known to be non-null
                            // from the getOrNull check.
                            if (taggedUserCount == 2) {
                                val taggedUserName = taggedUser1!!.name
                                userNameSpannable.append(taggedUserName)
                                val taggedUserNameSpan = object: ClickableSpan() {
                                    public override fun updateDrawState(textPaint: TextPaint) {
                                        textPaint.setColor(userNameAndLocationTextColor)
                                        textPaint.setUnderlineText(false)
                                        textPaint.setTypeface(
                                            FontCache.getFontByWeight(
                                                getContext(),
                                                R.integer.roboto_style_bold
                                            )
                                        )
                                    }
                                    public override fun onClick(widget: View) {
                                        val intent = Intent(getContext(), ProfileActivity::class.java)
                                        intent.putExtra(
                                            "is_coach",
                                            taggedUser1.isCoach()
                                        )
                                        intent.putExtra(
                                            "profile_id",
                                            taggedUser1.userId
                                        )
                                        intent.putExtra(
                                            "profile_name",
                                            taggedUser1.userName
                                        )
                                        getContext()!!.startActivity(intent)
                                    }
                                }

                                userNameSpannable.setSpan(
                                    taggedUserNameSpan,
                                    userNameSpannable.length - taggedUserName.length,
                                    userNameSpannable.length,
                                    0
                                )
                                // Adding bold
                                val styleSpan1: StyleSpan = StyleSpan(android.graphics.Typeface.BOLD)
                                userNameSpannable.setSpan(
                                    styleSpan1,
                                    userNameSpannable.length - taggedUserName.length,
                                    userNameSpannable.length,
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                )
                            } else {
                                // Three or more tagged users: the first is named and the rest are
                                // counted, so a count of 4 formats tagged_users_others with 3.
                                // Tapping that text sends the post id to listener.
                                val taggedOtherCount = taggedUserCount - 1
                                val taggedUserName =
                                    ResourceUtils.getFormattedString(
                                        R.string.tagged_users_others,
                                        taggedOtherCount
                                    )
                                userNameSpannable.append(taggedUserName)
                                val taggedOtherSpan = object: ClickableSpan() {
                                    public override fun updateDrawState(textPaint: TextPaint) {
                                        textPaint.setColor(userNameAndLocationTextColor)
                                        textPaint.setUnderlineText(false)
                                        textPaint.setTypeface(
                                            FontCache.getFontByWeight(
                                                getContext(),
                                                R.integer.roboto_style_bold
                                            )
                                        )
                                    }
                                    // Tapping the "others" text hands the post id to
                                    // listener, and does nothing if no listener is set.
                                    public override fun onClick(widget: View) {
                                        if (listener != null) {
                                            listener!!.onAction(post.id)
                                        }
                                    }
                                }

                                userNameSpannable.setSpan(
                                    taggedOtherSpan,
                                    userNameSpannable.length - taggedUserName.length,
                                    userNameSpannable.length,
                                    0
                                )
                                // Adding bold
                                val styleSpan1: StyleSpan = StyleSpan(android.graphics.Typeface.BOLD)
                                userNameSpannable.setSpan(
                                    styleSpan1,
                                    userNameSpannable.length - taggedUserName.length,
                                    userNameSpannable.length,
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                )
                            }
                        }
                    }
                }
            }
            // The connector depends only on whether the tagged list is non-empty, not on whether a
            // tagged name was actually appended. A post with tagged users therefore always gets "
            // at ", and one without gets " is at ".
            if (!TextUtils.isEmpty(post.placeName)) {
                if (post.taggedUsers != null && post.taggedUsers.size > 0) {
                    userNameSpannable.append(" at ")
                } else {
                    userNameSpannable.append(" is at ")
                }
                val placeName = post.placeName
                userNameSpannable.append(placeName)
                val locationSpan: ClickableSpan = object: ClickableSpan() {
                    public override fun updateDrawState(textPaint: TextPaint) {
                        textPaint.setColor(userNameAndLocationTextColor)
                        textPaint.setUnderlineText(false)
                        textPaint.setTypeface(
                            FontCache.getFontByWeight(
                                getContext(),
                                R.integer.roboto_style_bold
                            )
                        )
                    }
                    // Opens the map screen with the post's latitude, longitude, place name and
                    // location text.
                    public override fun onClick(widget: View) {
                        val intent = MapsActivity.newIntent(
                            getContext(),
                            post.latitude,
                            post.longitude,
                            post.placeName,
                            post.location
                        )
                        getContext()!!.startActivity(intent)
                    }
                }
                userNameSpannable.setSpan(
                    locationSpan,
                    userNameSpannable.length - placeName.length,
                    userNameSpannable.length,
                    0
                )
                // Normal style for the place name
                val styleSpan1: StyleSpan = StyleSpan(android.graphics.Typeface.NORMAL)
                userNameSpannable.setSpan(
                    styleSpan1,
                    userNameSpannable.length - placeName.length,
                    userNameSpannable.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            // LinkMovementMethod passes touch events to the ClickableSpans. Without it the spans
            // would be drawn but taps on them would never reach onClick.
            holder.binding.profileName.setMovementMethod(LinkMovementMethod.getInstance())
            // BufferType.SPANNABLE keeps the spans attached to the text the TextView stores.
            holder.binding.profileName.setText(userNameSpannable, TextView.BufferType.SPANNABLE)
        }
    }

    /**
     * Shared no-op button listeners for AlertDialogHelper. The helper's own behaviour decides what
     * happens after a press.
     */
    private object AlertNoListener : AlertDialogHelper.NegativeListener {
        public override fun onAction() {
        }
    }

    private object AlertOkListener : AlertDialogHelper.PositiveListener {
        public override fun onAction() {
        }
    }

    /**
     * Shows a message dialog with a single OK button whose listener does nothing extra.
     * canAddToFavourite uses it to say which recipe field is missing.
     */
    private fun showAlert(message: String) {
        val dialogHelper = AlertDialogHelper(context)
        dialogHelper.setDescription(message)
        dialogHelper.setPositiveButton(
            ResourceUtils.getString(R.string.action_Ok),
            AlertOkListener
        )
        dialogHelper.show()
    }

    /**
     * Asks a yes/no question, titled for joining or for leaving depending on isJoin. Only Yes
     * calls attendEvent, with the same isJoin value; No calls the no-op listener.
     */
    private fun confirmEventJoin(post: Post, isJoin: Boolean, holder: EventViewHolder) {
        val dialogHelper = AlertDialogHelper(context)
        if (isJoin) {
            dialogHelper.setTitle(ResourceUtils.getString(R.string.event_join_confirmation_msg))
        } else {
            dialogHelper.setTitle(ResourceUtils.getString(R.string.event_leave_confirmation_msg))
        }
        dialogHelper.setPositiveButton(
            ResourceUtils.getString(R.string.prompt_yes),
            object : AlertDialogHelper.PositiveListener {
            public override fun onAction() {
                attendEvent(post, isJoin, holder)
            }
        })
        dialogHelper.setNegativeButton(
            ResourceUtils.getString(R.string.prompt_no),
            AlertNoListener
        )
        dialogHelper.show()
    }

    // Lets the user pick a report category, then sends the report and hides the post on success.
    private fun showReportBottomSheet(v: View?, holder: MediaItemViewHolder?, post: Post) {
        // The whole sheet, including its construction, sits inside one try. If reportType is still
        // null because the types have not arrived, the !! below throws, the error is logged and no
        // sheet appears.
        try {
            val bottomSheetDialog = BottomSheetDialog(context!!, R.style.CustomBottomSheetDialogTheme)
            val inflater = context!!
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val bottomLayout = inflater.inflate(R.layout.report_post_bottomsheet_layout, null)
            var radioButton: RadioButton
            val radioGroup = bottomLayout
                    .findViewById<View>(R.id.radio_group) as RadioGroup

            // Four radio buttons are built in a fixed order (nudity, harassment, violence, spam),
            // each labelled with the server text from reportType and styled with the same text
            // appearance.
            radioButton = RadioButton(context)
            radioButton.setTextAppearance(R.style.ReportBottomsheetRadiobuttonSize)
            radioButton.text = reportType!!.typeNudity
            radioGroup.addView(radioButton)
            radioButton = RadioButton(context)
            radioButton.setTextAppearance(R.style.ReportBottomsheetRadiobuttonSize)
            radioButton.text = reportType!!.typeHarassment
            radioGroup.addView(radioButton)
            radioButton = RadioButton(context)
            radioButton.setTextAppearance(R.style.ReportBottomsheetRadiobuttonSize)
            radioButton.text = reportType!!.typeViolence
            radioGroup.addView(radioButton)
            radioButton = RadioButton(context)
            radioButton.setTextAppearance(R.style.ReportBottomsheetRadiobuttonSize)
            radioButton.text = reportType!!.typeSpam
            radioGroup.addView(radioButton)

            // Stores the checked button's label in feedType. The label is turned into a report
            // type only on submit, by comparing it back with reportType's texts.
            radioGroup.setOnCheckedChangeListener { group, checkedId ->
                val radioButton =
                        group.findViewById<View>(checkedId)
                val genderSelected = radioButton as RadioButton
                feedType = genderSelected.text.toString()
            }

            val reportEditText = bottomLayout.findViewById<View>(R.id.report_post_edit_text) as EditText
            val reportButton = bottomLayout.findViewById<View>(R.id.report_button) as CustomFittrTextView

            reportButton.setOnClickListener {
                // The sheet closes before the category is checked. A missing category shows the
                // warning dialog, and the user has to open the sheet again; the typed description
                // is lost.
                bottomSheetDialog.dismiss()
                if (feedType == null) {
                    val builder = AlertDialog.Builder(context!!)
                    builder.setMessage(AppResources.getString(R.string.select_category_msg))
                    // The OK handler dismisses through the dialog field, which is assigned on the
                    // next line, before the dialog can be shown and pressed.
                    builder.setPositiveButton(AppResources.getString(R.string.action_Ok)) { _, _ -> dialog!!.dismiss() }
                    dialog = builder.create()
                    dialog!!.show()
                } else {
                    val description: String
                    description = reportEditText.text.toString()

                    try {
                        val report = ReportPost()
                        val reportObj = Report()
                        reportObj.setPostId(post.id)
                        reportObj.setDescription(description)
                        // feedType is known to be non-null here. If the label matches none of the
                        // four texts, the report type stays an empty string rather than being left
                        // unset.
                        if (!TextUtils.isEmpty(feedType)) {
                            var feedTy: String? = ""
                            val matchingText = feedType
                            when {
                                // Case is ignored, and the first matching category wins, in the
                                // order nudity, harassment, spam, violence.
                                matchingText.equals(reportType!!.typeNudity,
                                        ignoreCase = true) -> feedTy = AppResources.getString(R.string.nudity_report_type)
                                matchingText.equals(reportType!!.typeHarassment,
                                        ignoreCase = true) -> feedTy = AppResources.getString(R.string.harrasment_report_type)
                                matchingText.equals(reportType!!.typeSpam,
                                        ignoreCase = true) -> feedTy = AppResources.getString(R.string.spam_report_type)
                                matchingText.equals(reportType!!.typeViolence,
                                        ignoreCase = true) -> feedTy = AppResources.getString(R.string.violence_report_type)
                            }
                            reportObj.setReportType(feedTy)
                        }
                        report.setReport(reportObj)

                        // Plain Gson serialisation of ReportPost, turned into a JSONObject for
                        // ApiClient. A JSONException lands in the catch below and no report is
                        // sent.
                        val gson = Gson()
                        val json = gson.toJson(report)
                        val jsonObject = JSONObject(json)

                        val URL = "https://api.service.example/v8/client/reportpost"
                        val request_code = 1
                        val api_code = 1

                        // On success, the server's result.message is shown as a long toast, and
                        // the cell switches to its hidden placeholder with the undo button
                        // removed, the same look the bind methods give a reported post.
                        ApiClient.sendJsonRequest(context, request_code, api_code, URL, jsonObject, object : ResponseListener {
                            override fun onResponse(api_code: Int, response: JSONObject) {
                                try {
                                    val jsonObject = response.getJSONObject("result")
                                    val msg = jsonObject.getString("message")
                                    AppUtils.showLongToast(context, msg)
                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                    e.printStackTrace()
                                }

                                // Marks the shared Post as reported. The article and
                                // transformation binds check isReported, so rebinding those cells
                                // keeps them hidden without undo.
                                post.setReported(true)

                                // The type checks pick the holder, and only that holder's content
                                // and placeholder containers change; the cast with !! repeats a
                                // check already made.
                                if (holder is FeedViewHolder) {
                                    (holder as FeedViewHolder?)!!.binding.hidePostContainer.visibility = View.VISIBLE
                                    (holder as FeedViewHolder?)!!.binding.undoBtn.visibility = View.GONE
                                    (holder as FeedViewHolder?)!!.binding.postContainer.visibility = View.GONE
                                } else if (holder is RecipeViewHolder) {
                                    (holder as RecipeViewHolder?)!!.binding.hidePostContainer.visibility = View.VISIBLE
                                    (holder as RecipeViewHolder?)!!.binding.undoBtn.visibility = View.GONE
                                    (holder as RecipeViewHolder?)!!.binding.recipeContainer.visibility = View.GONE
                                } else if (holder is PostViewHolder) {
                                    (holder as PostViewHolder?)!!.hidePostContainer.visibility = View.VISIBLE
                                    (holder as PostViewHolder?)!!.undoButton.visibility = View.GONE
                                    (holder as PostViewHolder?)!!.articleContainer.visibility = View.GONE
                                } else if (holder is TransformationsViewHolder) {
                                    (holder as TransformationsViewHolder?)!!.binding.hidePostContainer.visibility = View.VISIBLE
                                    (holder as TransformationsViewHolder?)!!.binding.undoBtn.visibility = View.GONE
                                    (holder as TransformationsViewHolder?)!!.binding.container.visibility = View.GONE
                                }
                            }

                            // On error the post is marked as not reported and its content is shown
                            // again. The undo button's visibility is not restored here.
                            override fun onError2(api_code: Int, errorResponse: JSONObject) {
                                post.setReported(false)


                                if (holder is FeedViewHolder) {
                                    (holder as FeedViewHolder?)!!.binding.postContainer.visibility = View.VISIBLE
                                    (holder as FeedViewHolder?)!!.binding.hidePostContainer.visibility = View.GONE
                                } else if (holder is RecipeViewHolder) {
                                    (holder as RecipeViewHolder?)!!.binding.hidePostContainer.visibility = View.GONE
                                    (holder as RecipeViewHolder?)!!.binding.recipeContainer.visibility = View.VISIBLE
                                } else if (holder is PostViewHolder) {
                                    (holder as PostViewHolder?)!!.articleContainer.visibility = View.VISIBLE
                                    (holder as PostViewHolder?)!!.hidePostContainer.visibility = View.GONE
                                } else if (holder is TransformationsViewHolder) {
                                    (holder as TransformationsViewHolder?)!!.binding.container.visibility = View.VISIBLE
                                    (holder as TransformationsViewHolder?)!!.binding.hidePostContainer.visibility = View.GONE
                                }
                            }

                            override fun onArrayResponse(api_code: Int, response: JSONArray) {

                            }
                        }, true)




                    } catch (JSONException: JSONException) {
                        AppUtils.logException(JSONException)
                        JSONException.printStackTrace()
                    }

                }
            }

            bottomSheetDialog.setContentView(bottomLayout)
            bottomSheetDialog.show()

        } catch (e: Exception) {
            AppUtils.logException(e)
            e.printStackTrace()
        }

    }

    private fun showToast(message: String?) {
        AppUtils.showShortToast(context, message)
    }

    // Sends the recipe's nutrition values as a custom food item of the user.
    private fun addPostToDiet(post: Post) {
        // The request body is an AddCustomFood for the logged-in user, serialised and then wrapped
        // as {"params": {...}}.
        val model = AddCustomFood()
        model.setUserId(FittrPreferences.getUserId(context))
        var obj: JSONObject? = null
        try {
            val dietToolBaseChartItem: Diet
            val params = HashMap<String, JSONObject?>()
            // canAddToFavourite shows the reason alert itself, so a failed check just returns here
            // without sending anything.
            if (canAddToFavourite(post)) {
                dietToolBaseChartItem = Diet()
                dietToolBaseChartItem.category = "Miscellaneous"
                dietToolBaseChartItem.setUnit("Piece")
                // The recipe is sent as one piece in the Miscellaneous category. Every nutrition
                // string goes through toFloat, which throws NumberFormatException on non-numeric
                // text; the outer catch logs it and nothing is sent.
                dietToolBaseChartItem.quantity = "1".toFloat()
                dietToolBaseChartItem.setFoodType(post.recipeType)
                dietToolBaseChartItem.calories = post.calories.toFloat()
                dietToolBaseChartItem.carbs = post.carbs.toFloat()
                dietToolBaseChartItem.protein = post.protien.toFloat()
                dietToolBaseChartItem.fats = post.fat.toFloat()
                dietToolBaseChartItem.name = post.title
                model.setFoodItem(dietToolBaseChartItem)
            } else {
                return
            }

            try {
                // Default Gson naming is used. The food_item object then loses fields the request
                // does not send, such as id, date, image and fiber, and removing a key that is not
                // there does nothing.
                val gsonBuilder = GsonBuilder()
                val gson = gsonBuilder.create()
                val jsonString = gson.toJson(model)
                obj = JSONObject(jsonString)
                val json = obj.getJSONObject("food_item")
                json.remove("id")
                json.remove("food_type_image")
                json.remove("date")
                json.remove("consumed")
                json.remove("is_selected")
                json.remove("is_favorite")
                json.remove("image")
                json.remove("old_quantity")
                json.remove("restaurant")
                json.remove("alcohol")
                json.remove("fiber")
            } catch (e: Exception) {
                AppUtils.logException(e)
                e.printStackTrace()
            }

            params["params"] = obj

            val jsObject = JSONObject(params as Map<*,*>)
            val jsonObjectStr = jsObject
                    .toString()
            val URL = "https://diettool.service.example/v5/appuserfooditem/"

            val requestCode = 1
            ApiClient.sendJsonRequest(context, requestCode, 1, URL, jsObject,
                    object : ResponseListener {
                        // Success shows the server's result.message as a long toast. Errors and
                        // array responses are ignored, so a failed add shows nothing.
                        override fun onResponse(apiCode: Int, response: JSONObject) {
                            try {
                                val jsonObject = response.getJSONObject("result")
                                val msg = jsonObject.getString("message")
                                AppUtils.showLongToast(context, msg)
                            } catch (e: JSONException) {
                                AppUtils.logException(e)
                                e.printStackTrace()
                            }

                        }

                        override fun onError2(apiCode: Int, errorResponse: JSONObject) {}

                        override fun onArrayResponse(apiCode: Int, response: JSONArray) {

                        }
                    }, false)
        } catch (e: NumberFormatException) {
            AppUtils.logException(e)
            e.printStackTrace()
        }

    }

    // Sends the attend/leave request and updates the event button from the server response.
    private fun attendEvent(post: Post, attending: Boolean, holder: EventViewHolder) {
        try {
            val jsonObject = JSONObject()
            // status is 1 to attend and 0 to leave, taken straight from the attending flag.
            jsonObject.put("post_id", post.id)
            jsonObject.put("status", if (attending) 1 else 0)
            val apiEndPoint = "https://api.sample-app.example/v8/client/post/attend"
            ApiClient.sendJsonRequest(
                context,
                1,
                1,
                apiEndPoint,
                jsonObject,
                object : ResponseListener {
                    override fun onResponse(
                        requestCode: Int,
                        response: JSONObject
                    ) {
                        try {
                            // The response is read as EventData with snake_case field names. Its
                            // isUserAttending decides the button label and tint, whatever was
                            // requested.
                            val eventData = GsonBuilder()
                                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                                .create()
                                .fromJson(response.toString(), EventData::class.java
                                )

                            // DrawableCompat.wrap gives a drawable that setTint can recolour. A
                            // null background throws at !!, and the catch logs it without changing
                            // the button.
                            val unwrappedDrawable = holder.statusButton.background
                            val wrappedDrawable: Drawable =
                                DrawableCompat.wrap(unwrappedDrawable!!)

                            if (eventData.isUserAttending) {
                                holder.statusButton.visibility = View.VISIBLE
                                holder.statusButton.text =
                                    ResourceUtils.getString4(R.string.going_btn_str)
                                DrawableCompat.setTint(
                                    wrappedDrawable,
                                    getContext()!!.getColor(R.color.new_green_color)
                                )
                            } else {
                                holder.statusButton.visibility = View.VISIBLE
                                holder.statusButton.text =
                                    ResourceUtils.getString4(R.string.join_event)
                                DrawableCompat.setTint(
                                    wrappedDrawable,
                                    getContext()!!.getColor(R.color.button_new_color)
                                )
                            }
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                            e.printStackTrace()
                        }
                    }

                    override fun onError2(
                        requestCode: Int,
                        errorResponse: JSONObject
                    ) {
                    }

                    override fun onArrayResponse(
                        requestCode: Int,
                        response: JSONArray
                    ) {
                    }
                },
                false
            )
        } catch (e: JSONException) {
            AppUtils.logException(e)
            e.printStackTrace()
        }
    }

    /**
     * View holder for text-based posts.
     */
    class TextPostViewHolder(binding: FeedsTextPostBinding) : MediaItemViewHolder(binding.root) {
        private val binding: FeedsTextPostBinding

        init {
            this.binding = binding
        }

        fun getBinding(): FeedsTextPostBinding {
            return binding
        }

        override fun bind(context: Context, position: Int, objectToShow: Any) {
            setPosition(position)
        }
    }

    /**
     * Binds a regular feed post to the view holder.
     */
    private fun bindPost(post: Post?, holder: PostViewHolder, position: Int) {
        // post!! throws for a null post. onBindViewHolder's catch logs it and leaves the holder
        // showing whatever it showed before.
        post!!
        val categoryName = "CATEGORY ${post.articleCategory}"

        // Hidden is checked before reported. A hidden post keeps its undo button so it can be
        // restored, while a reported post has the undo button removed.
        if (post.isHidden) {
            // We have hidden this post
            holder.articleContainer.visibility = View.GONE;
            holder.hidePostContainer.visibility = View.VISIBLE;
        } else if (post.isReported) {
            holder.articleContainer.visibility = View.GONE;
            holder.hidePostContainer.visibility = View.VISIBLE;
            holder.undoButton.visibility = View.GONE;
        } else {
            holder.articleContainer.visibility = View.VISIBLE;
            holder.hidePostContainer.visibility = View.GONE;
        }

        // corporate related
        if (post.userProfile.corporateTag == null || post.userProfile.corporateTag.isEmpty()) {
            holder.companyName.visibility = View.GONE
        } else {
            holder.companyName.visibility = View.VISIBLE
            holder.companyName.text = ResourceUtils.getFormattedString(
                R.string.corporate_name,
                post.userProfile.corporateTag
            )
        }

        /** check whether post has no article category */
        if (!TextUtils.isEmpty(post.articleCategory)) {
            holder.articleCategory.visibility = View.VISIBLE
            holder.articleCategory.text = post.articleCategory
            holder.articleDescription.text = post.description
        } else {
            holder.articleCategory.visibility = View.GONE
            // Without a category, the description is hidden along with the category label.
            holder.articleDescription.visibility = View.GONE
        }

        val userProfile: UserProfile? = post.userProfile
        if (userProfile != null) {
            holder.userName.text = userProfile.name
            val url = userProfile.profilePicture
            // Loads the author's picture with the default profile drawable used both as
            // placeholder and on error, centre-cropped.
            Glide.with(context!!)
                .load(url)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.profile)
                        .centerCrop()
                        .error(R.drawable.profile)
                        .centerCrop()
                )
                .into(holder.profileImage)

            // The coach badge wins over the trainer badge when both flags are set. With neither
            // flag set, the badge is hidden.
            if (userProfile.isCoach()) {
                holder.coachBanner.visibility = View.VISIBLE
                holder.coachBanner.setImageResource(R.drawable.ic_coach)
            } else if (userProfile.isTrainer()) {
                holder.coachBanner.visibility = View.VISIBLE
                holder.coachBanner.setImageResource(R.drawable.ic_trainer_type)
            } else {
                holder.coachBanner.visibility = View.GONE
            }

            // Add click listener for username
            holder.userName.setOnClickListener {
                // Navigate to ProfileActivity
                val intent = Intent(context, ProfileActivity::class.java)
                intent.putExtra("is_coach", userProfile.getIsCoach())
                intent.putExtra("profile_id", userProfile.userId)
                intent.putExtra("profile_name", userProfile.userName)
                context!!.startActivity(intent)
            }

            // Add click listener for userProfileImage
            holder.profileImage.setOnClickListener {
                // Navigate to ProfileActivity
                val intent = Intent(context, ProfileActivity::class.java)
                intent.putExtra("is_coach", userProfile.getIsCoach())
                intent.putExtra("profile_id", userProfile.userId)
                intent.putExtra("profile_name", userProfile.userName)
                context!!.startActivity(intent)
            }
        }

        // mediaUrls holds videos followed by display images and feeds the thumbnail. imageUrls
        // holds videos followed by original images and is passed along as the full-size list.
        val mediaUrls = ArrayList<Any>()
        val imageUrls = ArrayList<Any>()

        if (post.videoUrls != null) {
            mediaUrls.addAll(post.videoUrls)
            imageUrls.addAll(post.videoUrls)
        }

        if (post.imageUrls != null) {
            mediaUrls.addAll(post.imageUrls)
        }

        if (post.originalImageUrls != null) {
            imageUrls.addAll(post.originalImageUrls)
        }

        // Only the first entry of mediaUrls is drawn, by loadMedia. With no media at all, the
        // image view keeps what it had.
        if (mediaUrls.size > 0) {
            holder.loadMedia(context, position, mediaUrls, imageUrls)
            val s1 = "1"
            val s2 = "/"
            val s3 = mediaUrls.size.toString()
            val s4 = s1 + s2 + s3
        }

        // publish time
        holder.time.text = AppUtils.getRelativeTimeFromDateTime(post.createdAt)

        // A postPrivacy of exactly "1" shows the private icon. Any other value, empty or null,
        // shows the public icon.
        if (!TextUtils.isEmpty(post.postPrivacy)) {
            if (post.postPrivacy == "1") {
                holder.privacyImage.setImageResource(R.drawable.ic_private)
            } else {
                holder.privacyImage.setImageResource(R.drawable.ic_public)
            }
        } else {
            holder.privacyImage.setImageResource(R.drawable.ic_public)
        }

        /** Set Article Title */
        holder.title.text = post.title
        /** Set Article Time */
        holder.timestamp.text = formatDate(post.createdAt)
        /** like button */
        holder.likeButton.setChecked(post.isLiked == 1)
        // Listeners set here are new objects on every bind, so after recycling they act on the
        // post bound last.
        holder.likeButton.setOnClickListener(LikeClickListener(this, holder, post))
        holder.shareButton.setOnClickListener(ShareClickListener(this, holder, post))

        // The external share icon appears only when the post has a non-empty external link.
        if (post.externalShareLink != null && post.externalShareLink.isNotEmpty()) {
            holder.getExternalShareButton().visibility = View.VISIBLE
        } else {
            holder.getExternalShareButton().visibility = View.GONE
        }

        holder.getExternalShareButton().setOnClickListener { v: View? ->
            if (post == null) {
                return@setOnClickListener
            }
            // Sharing starts only after the permission helper reports a grant; a denial does
            // nothing.
            PermissionDialogHelper.showDialog(
                context as AppCompatActivity?,
                1,
                object : ResultCallback {
                    override fun onGranted(resultCode: Int?) {
                        val externalLink = post.previewShareLinkEnable
                        // Unless previews are enabled (previewShareLinkEnable is exactly 1), the
                        // shared text is the title, then at most 200 characters of description,
                        // with "..." only when it was cut, then the link. For example, a
                        // 250-character description contributes its first 200 characters plus
                        // "...".
                        if (externalLink == null || externalLink != 1) {
                            var description =
                                post.description.substring(0, min(post.description.length, 200)) + ""
                            description += (if (post.description.length > 200) "..." else "")
                            var title: String? = ""
                            // trimIndent drops the leading and trailing blank lines and the
                            // five-space indent, so the prefix is just the title and a newline. A
                            // title "Run" with description "Fast" becomes "Run\nFast\n" followed
                            // by the link, and a null title adds nothing before the description.
                            title = (if (post.title == null) "" else "\n     ${post.title}\n\n     ".trimIndent()) + description + (if (description.isNotEmpty()) "\n" else "") + post.externalShareLink
                            AppUtils.shareText(context, title, null)
                        } else {
                            // With previews enabled, only the bare link is shared.
                            AppUtils.shareText(context, post.externalShareLink, null)
                        }
                    }

                    override fun onDenied(resultCode: Int?) {}
                }
            )
        }

        if ((post.isBookMarked == 1)) {
            holder.bookmarkButton.setImageResource(R.drawable.ic_bookmark_filled)
        } else {
            holder.bookmarkButton.setImageResource(R.drawable.ic_bookmark)
        }

        // BookmarkClickListener calls bindActions, which reads post.isBookMarked when tapped to
        // decide whether to add or remove the bookmark.
        holder.bookmarkButton.setOnClickListener(BookmarkClickListener(this, post, holder))
        holder.commentLayout.setOnClickListener { v: View? ->
            openPostDetails(post)
        }

        // All three counts at zero hide the whole counter area. Otherwise each label shows only
        // for a non-zero count, and the divider stays hidden in this cell either way.
        if (post.likesCount == 0 && post.commentsCount == 0 && post.viewCount == 0) {
            holder.likesLayout.visibility = View.GONE
            holder.likeCommentDivider.visibility = View.GONE
            holder.viewCountLayout.visibility = View.GONE
        } else {
            holder.likesLayout.visibility = View.VISIBLE
            holder.likeCommentDivider.visibility = View.GONE
            holder.viewCountLayout.visibility = View.VISIBLE
            if (post.likesCount == 0) {
                holder.likesText.visibility = View.GONE
            } else {
                holder.likesText.visibility = View.VISIBLE
                holder.likesText.text = formatLikesText(post)
                // Tapping the likes text opens the likes sheet. Tapping the comments text opens
                // the post details instead of the comments sheet.
                holder.likesText.setOnClickListener { v: View? ->
                    showLikesPage(post)
                }
            }

            if (post.commentsCount == 0) {
                holder.commentsText.visibility = View.GONE
            } else {
                holder.commentsText.visibility = View.VISIBLE
                holder.commentsText.text = formatCommentsText(post)
                holder.commentsText.setOnClickListener { v: View? ->
                    openPostDetails(post)
                }
            }

            if (post.viewCount == 0) {
                holder.viewsText.visibility = View.GONE
            } else {
                holder.viewsText.visibility = View.VISIBLE
                holder.viewsText.text = getViewsText(post)
            }
        }

        // The options button is always shown. It opens the moderation menu in REPORTED_POST mode
        // and the edit, hide and report popup otherwise.
        holder.moreOptionsLink.visibility = View.VISIBLE

        /** Set Options Menu Interaction */
        holder.moreOptionsLink.setOnClickListener { v: View ->
            if (searchQuery.equals(
                    "REPORTED_POST",
                    ignoreCase = true
                )
            ) showMenuAt(v, holder.getPosition()) else showEditPopup(
                v,
                holder,
                post
            )
        }

        // Undo asks the server to unhide the post. The content comes back only on a successful
        // response, while an error marks the post hidden again and keeps the placeholder.
        holder.undoButton.setOnClickListener { v: View? ->
            try {
                val params = JSONObject()
                params.put("post_id", post.id)
                ApiClient.sendJsonRequest(context, 1, 1, "https://api.workout.example/v8/client/undohidepost", params, object : ResponseListener {
                    override fun onResponse(responseCode: Int, response: JSONObject) {
                        post.isHidden = (false)
                        holder.hidePostContainer.visibility = View.GONE;
                        holder.articleContainer.visibility = View.VISIBLE;
                    }

                    override fun onError2(responseCode: Int, errorResponse: JSONObject) {
                        post.isHidden = (true)
                        holder.hidePostContainer.visibility = View.VISIBLE;
                        holder.articleContainer.visibility = View.GONE;
                    }

                    override fun onArrayResponse(responseCode: Int, response: JSONArray) {}
                }, true)
            } catch (e: JSONException) {
                AppUtils.logException(e)
                e.printStackTrace()
            }
        }

        // In isLoading mode every post with a group name shows it. Otherwise the name shows only
        // when the screen's group is the timeline and the post has a group name.
        if (isLoading) {
            if (!TextUtils.isEmpty(post.groupName)) {
                holder.groupNameLayout.visibility = View.VISIBLE
                holder.groupName.text = post.groupName
            } else {
                holder.groupNameLayout.visibility = View.GONE
            }
        } else {
            if (group != null && post.groupName != null && (group!!.groupId == GroupEnum.TIMELINE.value)) {
                holder.groupNameLayout.visibility = View.VISIBLE
                holder.groupName.text = post.groupName
            } else {
                holder.groupNameLayout.visibility = View.GONE
            }
        }

        // Looks the post's group up in the cached groups JSON, parsing that JSON again on every
        // bind. parseInt throws on a non-numeric id, which ends the bind in onBindViewHolder's
        // catch.
        val group = findGroupById(Integer.parseInt(post.groupId))

        // Only the first most-useful comment is shown, and only when its text is non-empty. The
        // group found above must exist here, or group!! throws when the credit flag is read.
        if (post.mostUsefulComment != null && post.mostUsefulComment.size > 0) {
            val comment: MostUsefulComment = post.mostUsefulComment[0] as MostUsefulComment
            if (!TextUtils.isEmpty(comment.comment)) {
                holder.mostUsefulText.visibility = View.VISIBLE
                // With credits enabled ("1"), a positive useful count shows "+count" in the link
                // colour with the more icon. A zero count shows an empty grey value without the
                // more icon. With credits off, all the useful controls are hidden.
                if (group!!.isCreditEnabled == "1") {
                    if (comment.usefulCount > 0) {
                        holder.usefulCommentLayout.visibility = View.VISIBLE
                        // formatCompactCount shortens the number, and a "+" is put in front.
                        holder.usefulValue.text =
                            "+" + AppUtils.formatCompactCount(comment.usefulCount)
                        holder.usefulValue.setTextColor(context!!.getColor(R.color.app_link_color))
                        holder.usefulValue.visibility = View.VISIBLE
                        holder.usefulMore.visibility = View.VISIBLE
                    } else {
                        holder.usefulValue.text = ""
                        holder.usefulValue.setTextColor(context!!.getColor(R.color.gray))
                        holder.usefulValue.visibility = View.VISIBLE
                        holder.usefulCommentLayout.visibility = View.VISIBLE
                        holder.usefulMore.visibility = View.GONE
                    }
                } else {
                    holder.usefulCommentLayout.visibility = View.GONE
                    holder.usefulMore.visibility = View.GONE
                    holder.usefulValue.visibility = View.GONE
                    holder.usefulCommentLike.visibility = View.GONE
                }

                holder.commentUserName.text = comment.name
                holder.commentText.text = comment.comment
                AppUtils.linkifyHashtags(context, holder.commentText)

                // isMarkedUseful 0 shows the empty like icon with a grey value. Any other value
                // shows the filled icon with the value in the link colour, overriding the colour
                // set above.
                if (comment.isMarkedUseful == 0) {
                    holder.usefulCommentLike.setImageDrawable(
                        ContextCompat.getDrawable(
                            context!!,
                            R.drawable.ic_before_like
                        )
                    )
                    holder.usefulValue.setTextColor(context!!.getColor(R.color.gray))
                } else {
                    holder.usefulCommentLike.setImageDrawable(
                        ContextCompat.getDrawable(
                            context!!,
                            R.drawable.ic_after_like
                        )
                    )
                    holder.usefulValue.setTextColor(context!!.getColor(R.color.app_link_color))
                }

                // The user's own comment cannot be marked; that shows a toast instead. Otherwise
                // the mark is applied locally first: the count and flag flip, and the list
                // refreshes before the request goes out. The server's copy of the comment then
                // overwrites the local fields.
                holder.usefulCommentLayout.setOnClickListener(View.OnClickListener { v: View? ->
                    val userId: String? = FittrPreferences.getUserId(context)
                    if (userId == comment.userId) {
                        Toast.makeText(
                            context,
                            ResourceUtils.getString(R.string.cannot_mark_own_answer_useful_error_msg),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@OnClickListener
                    }

                    try {
                        if (comment.isMarkedUseful == 1) {
                            comment.usefulCount = comment.usefulCount - 1
                            comment.isMarkedUseful = 0
                        } else {
                            comment.usefulCount = comment.usefulCount + 1
                            comment.isMarkedUseful = 1
                        }
                        // notifyDataSetChanged rebinds every visible cell, not just this one, so
                        // the new count shows at once.
                        this.notifyDataSetChanged()
                        val params = MostUsefulParams()
                        params.itemId = comment.commentId
                        params.type = "2"

                        val jsonRequest = JSONObject(Gson().toJson(params))
                        ApiClient.sendJsonRequest(
                            context,
                            1,
                            1,
                            "https://api.workout.example/v8/client/markuseful",
                            jsonRequest,
                            object : ResponseListener {
                                override fun onResponse(
                                    responseCode: Int,
                                    response: JSONObject
                                ) {
                                    val json = response.toString()
                                    // parse response json to object
                                    val gson: Gson = GsonBuilder()
                                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                                        .create()
                                    val isMarkedUsefulComment = gson.fromJson(
                                        json,
                                        MostUsefulComment::class.java
                                    )
                                    // Copies every server field back into the same comment object
                                    // the post holds, so the next bind shows the server's count
                                    // and flag.
                                    comment.isMarkedUseful = isMarkedUsefulComment.isMarkedUseful
                                    comment.comment = isMarkedUsefulComment.comment
                                    comment.commentId = isMarkedUsefulComment.commentId
                                    comment.name = isMarkedUsefulComment.name
                                    comment.profilePicture = isMarkedUsefulComment.profilePicture
                                    comment.updatedAt = isMarkedUsefulComment.updatedAt
                                    comment.usefulCount = isMarkedUsefulComment.usefulCount
                                    this@FeedsRecyclerViewAdapter.notifyDataSetChanged()
                                }

                                override fun onError2(
                                    responseCode: Int,
                                    errorResponse: JSONObject
                                ) {}

                                override fun onArrayResponse(
                                    responseCode: Int,
                                    response: JSONArray
                                ) {}
                            },
                            false
                        )
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                        e.printStackTrace()
                    }
                })

                // The inner like layout opens the post's options popup, while the outer useful
                // layout above does the marking.
                holder.usefulCommentLikeLayout
                    .setOnClickListener { v: View -> showEditPopup(v, holder, post) }

                holder.commentTime
                    .setText(AppUtils.getRelativeTimeFromDateTime(comment.updatedAt))

                Glide.with(context!!)
                    .load(comment.profilePicture)
                    .apply(
                      RequestOptions()
                          .placeholder(R.drawable.profile)
                          .centerCrop()
                          .error(R.drawable.profile)
                          .centerCrop()
                    )
                    .into(holder.commentUserImage)
                // Mentions become bold links at the first indexOf of their text, so a name written
                // twice is linked only once. Text that is not found gives -1, setSpan then throws,
                // and the catch leaves the plain comment already set above.
                try {
                    val spannable = SpannableStringBuilder(comment.comment)
                    for (person: Person in comment.mentionedUsers) {
                        val clickableSpan: ClickableSpan = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                try {
                                    if (person.userId == null) {
                                        Toast.makeText(
                                            context,
                                            ResourceUtils.getString(R.string.profile_id_error_msg),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        return
                                    }
                                    val intent =
                                        Intent(context, ProfileActivity::class.java)
                                    intent.putExtra("is_coach", person.getIsCoach())
                                    intent.putExtra("profile_id", person.userId)
                                    intent.putExtra("profile_name", person.userName)
                                    context!!.startActivity(intent)
                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                    e.printStackTrace()
                                }
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = ContextCompat.getColor(context!!, R.color.app_link_color)
                                ds.isUnderlineText = false
                            }
                        }

                        if (person.text != null) {
                            spannable.setSpan(
                                clickableSpan,
                                comment.comment.indexOf(person.text),
                                comment.comment.indexOf(person.text) + person.text!!.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannable.setSpan(
                                StyleSpan(Typeface.BOLD),
                                comment.comment.indexOf(person.text),
                                comment.comment.indexOf(person.text) + person.text!!.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    holder.commentText.setClickable(true)
                    holder.commentText.setMovementMethod(LinkMovementMethod.getInstance())
                    holder.commentText.setText(spannable)
                    // Hashtags are linked again because setText just replaced the text, together
                    // with the earlier linked version.
                    AppUtils.linkifyHashtags(context, holder.commentText)
                } catch (e: java.lang.Exception) {
                    AppUtils.logException(e)
                    e.printStackTrace()
                }
            } else {
                holder.mostUsefulText.visibility = View.GONE
            }
        } else {
            holder.mostUsefulText.visibility = View.GONE
        }

        holder.mostUsefulText.setOnClickListener { v: View? ->
            openPostDetails(post)
        }

        // open post details on item click
        holder.articleContainer.setOnClickListener { v: View? ->
            val intent: Intent =
                FeedDetailsActivity.createUserDetailsIntent(context, post.id, post.groupId, false)
            // The article container opens the user-details intent for the post id and group id
            // with the flag set to false.
            context!!.startActivity(intent)
        }
    }

    /**
     * Fills an event cell with its title, date range, address, cover image and status button. The
     * button is hidden first, and only bindEventStatus, at the end, shows it, which happens only
     * for events that have an end date.
     */
    private fun bindEvent(post: Post, holder: EventViewHolder) {
        // Title
        holder.statusButton.visibility = View.GONE
        holder.nameView.text = post.eventData.title

        // Date and Time
        val dbDateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // Both dates use the 24-hour pattern in the device's default locale. Both must be present
        // and parse for the date line to be filled; a parse error is logged and the line is left
        // as it was.
        var startDate: Date? = null
        var endDate: Date? = null
        try {
            if (post.eventData.startDate != null && post.eventData.endDate != null) {
                startDate = dbDateTimeFormat.parse(post.eventData.startDate)
                endDate = dbDateTimeFormat.parse(post.eventData.endDate)
            }
        } catch (e: ParseException) {
            AppUtils.logException(e)
            e.printStackTrace()
        }

        if (startDate != null && endDate != null) {
            var formattedDateTime: String
            val dayFormat = SimpleDateFormat("E, dd MMM yyyy")

            // Each date becomes "MMM dd, yyyy" through EventViewHolder.formatDate, joined with " -
            // ".
            formattedDateTime = holder.formatDate(startDate)
            formattedDateTime += " - " + holder.formatDate(endDate)

            val time = " " + dayFormat.format(startDate)
            holder.dateView.text = formattedDateTime
        }

        // Address
        holder.locationView.text = post.eventData.address

        // Event Image
        if (post.imageUrls != null && post.imageUrls.size > 0) {
            holder.backCover.visibility = View.VISIBLE
            // Only the first image is drawn, and it has to be a String or the cast throws. Tapping
            // it opens the viewer.
            val imageURL = post.imageUrls[0] as String
            Glide.with(context!!).load(imageURL).apply(
                    RequestOptions()
                            .placeholder(R.drawable.default_placeholder)
                            .error(R.drawable.default_placeholder).centerCrop()).into(holder.backCover)

            holder.backCover.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    // The viewer gets the original images when the post has them, and the display
                    // images otherwise.
                    val finalList = ArrayList<Any>()
                    if (post.originalImageUrls != null) {
                        finalList.addAll(post.originalImageUrls)
                    } else {
                        if (finalList.isEmpty()) {
                            finalList.addAll(post.imageUrls)
                        }
                    }

                    val imageViewer = ImageViewer.Builder(
                            getContext(), finalList
                    )
                    imageViewer.setTransitionView(holder.backCover)
                    imageViewer.buildAndShow()

                }
            })
        } else {
            holder.backCover.visibility = View.GONE
        }

        // Status Button
        holder.statusButton.setOnClickListener(PostActionClickListener(this, holder, post))

        // Cell Action
        holder.view.setOnClickListener(object : View.OnClickListener {
            // Tapping anywhere else in the cell opens the event details screen for the post and
            // group.
            override fun onClick(v: View) {
                openEventDetails(post)
            }
        })
        // Runs last so its visibility and text win over the GONE set at the top.
        bindEventStatus(holder, post)
    }

    /**
     * Bind data to media item
     *
     * @param post The post to bind
     * @param holder The post ViewHolder
     * @param position The position in the list
     */
    private fun bindPost(post: Post, holder: FeedViewHolder, position: Int) {
        // Without a context, the method returns before touching the holder.
        if (context == null) return
        // Set the aspect ratio for the media item
        val aspectRatio = calculateAspectRatio(post)
        // The "width:height" string from calculateAspectRatio is passed to the layout through data
        // binding.
        holder.binding.aspectRatio = aspectRatio
        val binding = holder.binding
        binding.post = post

        val countContainer: RelativeLayout = holder.binding.countContainer
        // The counter and the read-more link start hidden and are shown further down only when
        // needed.
        countContainer.visibility = RelativeLayout.GONE

        val readMoreLink: TextView = holder.binding.readMoreLink
        readMoreLink.visibility = TextView.GONE

        val content: TextView = holder.binding.profileName
        // A plain capitalised name is set first. bindProfileName then replaces it with the linked
        // spannable whenever the post has a profile.
        content.setText(AppUtils.capitalizeFirst(if (post.userProfile?.getName() != null
            ) post.userProfile!!.getName() else ""))

        bindProfileName(post, holder)

        // Videos come before images, so the nested pager shows videos first.
        val allMediaUrls = ArrayList<Any>()

        if (post.videoUrls != null) {
            // Add video URLs to the list
            allMediaUrls.addAll(post.videoUrls!!)
        }

        if (post.images != null) {
            allMediaUrls.addAll(post.images!!)
        }
        if (!allMediaUrls.isEmpty()) {
            val recyclerView: ViewGroup = holder.binding.nestedVideoList
            recyclerView.visibility = View.VISIBLE

            // The nested list gets all media, with an empty list as the second configuration
            // argument.
            holder.setupNestedVideos(context, position, allMediaUrls, ArrayList())

            // Update start count with 1/total
            val startCountText = "1/" + allMediaUrls.size
            // The counter starts at "1/n", for example 1/3 for three items. ScrollListener updates
            // it after each swipe settles, and it is shown only when there is more than one item.
            val startCount: TextView = holder.binding.tvStartCount
            startCount.setText(startCountText)

            // Show count container only if there are multiple media items
            if (allMediaUrls.size > 1) {
                val countContainer_: RelativeLayout = holder.binding.countContainer
                countContainer_.visibility = RelativeLayout.VISIBLE
                holder.binding.nestedVideoList.setOnScrollListener(ScrollListener(holder, allMediaUrls))
            } else {
                val countContainer_: RelativeLayout = holder.binding.countContainer
                countContainer_.visibility = RelativeLayout.GONE
            }
        } else {
            val recyclerView: ViewGroup = holder.binding.nestedVideoList
            recyclerView.visibility = android.view.View.GONE

            // Hide video container when no videos
            val countContainer_: RelativeLayout = holder.binding.countContainer
            countContainer_.visibility = RelativeLayout.GONE
        }

        // A null createdAt leaves the time view unchanged.
        if (post.createdAt != null) {
            val postTime: TextView = holder.binding.postTime
            postTime.setText(AppUtils.getRelativeTimeWithTimezone(post.createdAt))
        }


        val likeButton: HeartImageView = holder.binding.btnLike
        likeButton.setChecked(post.isLiked == 1)

        // The profile row opens the author through ProfileClickListener, and the heart sends likes
        // through LikeClickListener.
        holder.binding.profileView.setOnClickListener(ProfileClickListener(holder, post))
        holder.binding.btnLike.setOnClickListener(LikeClickListener(holder, post))

        // Tapping locationView in this layout opens the comments sheet.
        holder.binding.locationView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showCommentsPage(post)
            }
        })

        // In this layout captionText carries the likes text and opens post details, while
        // likesText carries the comments text and opens the comments sheet.
        val likesText: TextView = holder.binding.captionText
        likesText.setText(formatLikesText(post))
        holder.binding.captionText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                openPostDetails(post)
            }
        })
        val commentsText: TextView = holder.binding.likesText
        commentsText.setText(formatCommentsText(post))
        holder.binding.likesText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showCommentsPage(post)
            }
        })
        // moreText shows the view count.
        val viewsText: TextView = holder.binding.moreText
        viewsText.setText(getViewsText(post))

        // The options button is always shown.
        val editPost: ImageView = holder.binding.editPost
        editPost.setVisibility(TextView.VISIBLE)
        holder.binding.editPost.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // searchQuery is compared without case. A null searchQuery does not match, so it
                // falls through to the normal post options.
                if (searchQuery.equals("REPORTED_POST", ignoreCase = true)) {
                    // The moderation menu uses the position passed to this bind, not the holder's
                    // current one.
                    showMenuAt(v, position)
                } else {
                    showEditPopup(v, holder, post)
                }
            }
        })

        if (isLoading) {
            if (!TextUtils.isEmpty(post.groupName)) {
                val groupNameLayout: LinearLayout = holder.binding.layoutGroupName
                groupNameLayout.setVisibility(LinearLayout.VISIBLE)
                val groupNameText: TextView = holder.binding.groupName
                groupNameText.setText(post.groupName)
            } else {
                val groupNameLayout: LinearLayout = holder.binding.layoutGroupName
                groupNameLayout.setVisibility(LinearLayout.GONE)
            }
        } else {
            // Outside isLoading mode, the name shows only when the screen's group is the timeline,
            // and never for a group called "Feeds" (case ignored).
            if (group != null && post.groupName != null && group!!.groupId == GroupEnum.TIMELINE.value) {
                if (!post.groupName.equals("Feeds", ignoreCase = true)) {
                    val groupNameLayout: LinearLayout = holder.binding.layoutGroupName
                    groupNameLayout.setVisibility(LinearLayout.VISIBLE)
                    val groupNameText: TextView = holder.binding.groupName
                    groupNameText.setText(post.groupName)
                } else {
                    val groupNameLayout: LinearLayout = holder.binding.layoutGroupName
                    groupNameLayout.setVisibility(LinearLayout.GONE)
                }
            } else {
                val groupNameLayout: LinearLayout = holder.binding.layoutGroupName
                groupNameLayout.setVisibility(LinearLayout.GONE)
            }
        }

        // toInt throws on a non-numeric group id and ends the bind in onBindViewHolder's catch. A
        // missing group throws later, at group!!, if there is a comment to show.
        val group = findGroupById(post.groupId.toInt())

        // Bind most valuable comment
        if (post.mostUsefulComment != null && post.mostUsefulComment!!.size > 0) {
            // Only the first most-useful comment is bound, and a null first entry throws at !!.
            val comment : MostUsefulComment = post.mostUsefulComment!!.get(0)!!
            if (!TextUtils.isEmpty(comment.comment)) {
                holder.binding.newUserCommentView.root.setVisibility(View.VISIBLE)

                // The credit flag is compared ignoring case. A positive count shows "+count" with
                // the "most useful" label, and a zero count shows an empty grey value without the
                // label.
                if(group!!.isCreditEnabled.equals("1", ignoreCase = true)){
                    if(comment.usefulCount > 0) {
                        holder.binding.newUserCommentView.usefulCommentLikeLayout.setVisibility(
                            LinearLayout.VISIBLE
                        )
                        holder.binding.newUserCommentView.usefulValue.setText(
                            "+" + AppUtils.formatCompactCount(
                                comment.usefulCount
                            )
                        )
                        holder.binding.newUserCommentView.usefulValue.setTextColor(context!!.getColor(R.color.app_link_color))
                        holder.binding.newUserCommentView.usefulValue.setVisibility(TextView.VISIBLE)
                        holder.binding.newUserCommentView.mostUsefulText.setVisibility(TextView.VISIBLE)
                    }
                    else{
                        holder.binding.newUserCommentView.usefulValue.setText("")
                        holder.binding.newUserCommentView.usefulValue.setTextColor(
                            context!!.getColor(
                                R.color.gray
                            )
                        )
                        holder.binding.newUserCommentView.usefulValue.setVisibility(TextView.VISIBLE)
                        holder.binding.newUserCommentView.usefulCommentLikeLayout.setVisibility(
                            LinearLayout.VISIBLE
                        )
                        holder.binding.newUserCommentView.mostUsefulText.setVisibility(
                            TextView.GONE
                        )
                    }
                }
                else{
                    holder.binding.newUserCommentView.usefulCommentLikeLayout.setVisibility(
                        LinearLayout.GONE
                    )
                    holder.binding.newUserCommentView.mostUsefulText.setVisibility(TextView.GONE)
                    holder.binding.newUserCommentView.usefulValue.setVisibility(TextView.GONE)
                    holder.binding.newUserCommentView.usefulCommentLike.setVisibility(ImageView.GONE)
                }
                holder.binding.newUserCommentView.commentUserName.setText(comment.name)
                holder.binding.newUserCommentView.commentText.setText(comment.comment)
                AppUtils.linkifyHashtags(
                    context, holder.binding.newUserCommentView.commentText
                )
                // The icon and value colour follow the comment's own mark: empty and grey when
                // unmarked, filled and link-coloured when marked.
                if (comment.isMarkedUseful == 0) {
                    holder.binding.newUserCommentView.usefulCommentLike.setImageDrawable(
                        ContextCompat.getDrawable(context!!, R.drawable.ic_before_like)
                    )
                    holder.binding.newUserCommentView.usefulValue.setTextColor(
                        context!!.getColor(
                            R.color.gray
                        )
                    )
                } else {
                    holder.binding.newUserCommentView.usefulCommentLike.setImageDrawable(
                        ContextCompat.getDrawable(context!!, R.drawable.ic_after_like)
                    )
                    holder.binding.newUserCommentView.usefulValue.setTextColor(
                        context!!.getColor(
                            R.color.app_link_color
                        )
                    )
                }
                // Same local-first marking as the article cell. Your own comment gets a toast;
                // otherwise the flag and count flip, every cell refreshes, and the server's copy
                // of the comment overwrites the fields when it arrives.
                holder.binding.newUserCommentView.usefulCommentLikeLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        val currentUserId = FittrPreferences.getUserId(getContext())
                        if (currentUserId == comment.userId) {
                            Toast.makeText(
                                getContext(),
                                ResourceUtils.getString4(R.string.cannot_mark_own_answer_useful_error_msg),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            try {
                                if (comment.isMarkedUseful == 1) {
                                    comment.usefulCount = comment.usefulCount - 1
                                    comment.isMarkedUseful = 0
                                } else {
                                    comment.usefulCount = comment.usefulCount + 1
                                    comment.isMarkedUseful = 1
                                }
                                notifyDataSetChanged()

                                val params = MostUsefulParams()
                                params.itemId = comment.commentId
                                params.type = "2"
                                val body = JSONObject(Gson().toJson(params))
                                ApiClient.sendJsonRequest(
                                    getContext(),
                                    1,
                                    1,
                                    "https://api.feed-service.example/v8/client/markuseful",
                                    body,
                                    object : ResponseListener {
                                        override fun onResponse(
                                            status: Int,
                                            responseJson: JSONObject
                                        ) {
                                            val updatedComment: MostUsefulComment = GsonBuilder()
                                                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                                                .create().fromJson(
                                                    responseJson.toString(),
                                                    MostUsefulComment::class.java
                                                )

                                            comment.isMarkedUseful = updatedComment.isMarkedUseful
                                            comment.comment = updatedComment.comment
                                            comment.commentId = updatedComment.commentId
                                            comment.name = updatedComment.name
                                            comment.profilePicture =
                                                updatedComment.profilePicture
                                            comment.updatedAt = updatedComment.updatedAt
                                            comment.usefulCount = updatedComment.usefulCount
                                            notifyDataSetChanged()
                                        }

                                        override fun onError2(
                                            status: Int,
                                            errorResponse: JSONObject
                                        ) {
                                        }

                                        override fun onArrayResponse(status: Int, response: JSONArray) {}
                                    },
                                    false
                                )
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                                e.printStackTrace()
                            }
                        }
                    }
                })

                // The more icon opens the post's options popup.
                holder.binding.newUserCommentView.usefulMore.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        showEditPopup(view, holder, post)
                    }
                })

                // The comment's time is shown relative to now, taking the time zone into account.
                holder.binding.newUserCommentView.commentTime.setText(
                    AppUtils.getRelativeTimeWithTimezone(
                        comment.updatedAt
                    )
                )
                Glide.with(context!!)
                    .load(comment.profilePicture)
                    .apply(
                        RequestOptions().placeholder(R.drawable.profile)
                            .error(R.drawable.profile).centerCrop()
                    )
                    .into(holder.binding.newUserCommentView.profileImage)

                try {
                    val builder =
                        SpannableStringBuilder(comment.comment)

                    // Each mention is bolded and linked at the first place its text occurs in the
                    // comment. Any throw keeps the plain text already set.
                    for (person in comment.mentionedUsers) {
                        val clickableSpan: ClickableSpan = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                try {
                                    // A mention with no user id cannot be matched to a profile, so a
                                    // toast is shown instead of opening the profile.
                                    if (person.userId == null) {
                                        Toast.makeText(
                                            getContext(),
                                            ResourceUtils.getString4(R.string.profile_id_error_msg),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        return
                                    }
                                    val intent = Intent(
                                        getContext(),
                                        ProfileActivity::class.java
                                    )
                                    intent.putExtra("is_coach", person.isCoach())
                                    // This mention link also passes is_trainer, which the other
                                    // profile links in this class do not.
                                    intent.putExtra("is_trainer", person.isTrainer())
                                    intent.putExtra("profile_id", person.userId)
                                    intent.putExtra("profile_name", person.userName)
                                    if (getContext() != null) {
                                        getContext()!!.startActivity(intent)
                                    } else {
                                        // A null context is turned into an exception so that the
                                        // catch below logs it, instead of anything being started.
                                        throw NullPointerException()
                                    }
                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                    e.printStackTrace()
                                }
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = ContextCompat.getColor(
                                    getContext()!!, R.color.app_link_color
                                )
                                ds.isUnderlineText = false
                            }
                        }

                        if (person.text != null) {
                            builder.setSpan(
                                clickableSpan, comment.comment.indexOf(person.text),
                                comment.comment.indexOf(person.text) + person.text!!.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            builder.setSpan(
                                StyleSpan(Typeface.BOLD),
                                comment.comment.indexOf(person.text),
                                comment.comment.indexOf(person.text) + person.text!!.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }

                    holder.binding.newUserCommentView.commentText.setClickable(true)
                    holder.binding.newUserCommentView.commentText.setMovementMethod(
                        LinkMovementMethod.getInstance()
                    )
                    holder.binding.newUserCommentView.commentText.setText(builder)
                    AppUtils.linkifyHashtags(
                        context, holder.binding.newUserCommentView.commentText
                    )
                } catch (e: Exception) {
                    AppUtils.logException(e)
                    e.printStackTrace()
                }
            } else {
                holder.binding.newUserCommentView.root.setVisibility(View.GONE)
            }
        } else {
            holder.binding.newUserCommentView.root.setVisibility(View.GONE)
        }

        // Tapping the comment block outside its inner controls opens the comments sheet.
        holder.binding.newUserCommentView.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showCommentsPage(post)
            }
        })
        // Product data takes priority over a shared link. The card shows the product image, title
        // and price at 12sp with a coin icon on the left, and tapping it opens the product by its
        // id.
        if (post.productData != null) {
            val sharedLinkContainer: RelativeLayout = holder.binding.sharedLinkContainer
            sharedLinkContainer.setVisibility(RelativeLayout.VISIBLE)
            Glide.with(context!!)
                .load(post.productData!!.image)
                .apply(
                    RequestOptions().placeholder(R.drawable.profile)
                        .centerCrop()
                        .error(R.drawable.profile)
                        .centerCrop()
                )
                .into(holder.binding.sharedLinkImage)
            val sharedLinkTitle: TextView = holder.binding.sharedLinkTitle
            sharedLinkTitle.setText(post.productData!!.title)
            val sharedLinkDesc: TextView = holder.binding.sharedLinkDesc
            sharedLinkDesc.setText(post.productData!!.price.toString())
            holder.binding.sharedLinkDesc.setTypeface(null, Typeface.NORMAL)
            val sharedLinkDescSize: TextView = holder.binding.sharedLinkDesc
            sharedLinkDescSize.setTextSize(12f)
            holder.binding.sharedLinkDesc.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_fitcoin, 0, 0, 0
            )



            holder.binding.sharedLinkContainer.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val intent = FitShopProductDetailActivity.companion.createIntentForId(getContext()!!, post.productData!!.id)
                    getContext()!!.startActivity(intent)
                }
            })
        } else if (post.sharedLink != null && post.sharedLink!!.url != null
            && !post.sharedLink!!.url.equals("", ignoreCase = true) && post.sharedLink!!.title != null
            && !post.sharedLink!!.title.isEmpty() && !post.sharedLink!!.title.equals(
                "null", ignoreCase = true
            )) {
            // A shared link is shown only when it has a non-empty url and a title that is neither
            // empty nor the literal text "null" (case ignored).
            val sharedLink: SharedLink = post.sharedLink!!
            val sharedLinkContainer: RelativeLayout = holder.binding.sharedLinkContainer
            sharedLinkContainer.setVisibility(RelativeLayout.VISIBLE)
            val sharedLinkTitle: TextView = holder.binding.sharedLinkTitle
            sharedLinkTitle.setText(sharedLink.title)
            val sharedLinkDesc: TextView = holder.binding.sharedLinkDesc
            sharedLinkDesc.setText(sharedLink.description)
            val sharedLinkDescSize: TextView = holder.binding.sharedLinkDesc
            sharedLinkDescSize.setTextSize(10f)
            Glide.with(context!!).load(sharedLink.imageUrl).into(holder.binding.sharedLinkImage)
            // Clears the coin icon that a product card may have left on this recycled view; the
            // description also drops to 10sp.
            holder.binding.sharedLinkDesc.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            holder.binding.sharedLinkContainer.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    try {
                        var url = sharedLink.url
                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            url = "http://$url"
                        }
                        val openLinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        if (getContext() != null) {
                            getContext()!!.startActivity(openLinkIntent)
                        }
                    } catch (e: Exception) {
                        // When no app can open the link, or anything else fails, a toast is shown
                        // and the error is logged.
                        Toast.makeText(
                            getContext(),
                            ResourceUtils.getString4(R.string.shared_link_error_msg),
                            Toast.LENGTH_SHORT
                        ).show()
                        AppUtils.logException(e)
                    }
                }
            })
        } else {
            // No product and no usable link: the card is hidden.
            val sharedLinkContainer: RelativeLayout = holder.binding.sharedLinkContainer
            sharedLinkContainer.setVisibility(RelativeLayout.GONE)
        }

        // The hide button here sends the undo-hide request. Success shows the post again, and an
        // error marks it hidden and keeps the placeholder.
        holder.binding.hideButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    val body = JSONObject()
                    body.put("post_id", post.id)
                    ApiClient.sendJsonRequest(
                        getContext(),
                        1,
                        1,
                        "https://api.feed-service.example/v8/client/undohidepost",
                        body,
                        object : ResponseListener {
                            override fun onResponse(status: Int, responseJson: JSONObject) {
                                post.isHidden = false
                                val hidePostContainer = holder.binding.hidePostContainer
                                hidePostContainer.setVisibility(RelativeLayout.GONE)
                                holder.binding.postContainer.visibility = LinearLayout.VISIBLE
                            }

                            override fun onError2(status: Int, errorResponse: JSONObject) {
                                post.isHidden = true
                                val hidePostContainer = holder.binding.hidePostContainer
                                hidePostContainer.setVisibility(RelativeLayout.VISIBLE)
                                holder.binding.postContainer.visibility = LinearLayout.GONE
                            }

                            override fun onArrayResponse(status: Int, response: JSONArray) {}
                        },
                        true
                    )
                } catch (e: JSONException) {
                    AppUtils.logException(e)
                    e.printStackTrace()
                }
            }
        })

        if (!TextUtils.isEmpty(post.description)) {
            val content: TextView = holder.binding.postText
            content.setVisibility(TextView.VISIBLE)
            val postText: TextView = holder.binding.postText
            val viewTreeObserver = postText.viewTreeObserver
            // LayoutListener runs after the next layout pass, when lineCount is known, to cut the
            // text to four lines and show the read-more link. A new listener is added on every
            // bind, and each one removes itself after it runs.
            viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(holder))
            holder.binding.readMoreLink.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // updateReadMoreLink switches between four lines and the full text, and flips
                    // the link label.
                    holder.updateReadMoreLink(getContext()!!)
                }
            })

            val builder =
                SpannableStringBuilder(post.description)

            // A mention is linked only when the description contains its text, and then only at
            // the first occurrence.
            for (i in post.mentionedUsers.indices) {
                val person: Person =
                    post.mentionedUsers.get(i)
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        try {
                            if (person.userId == null) {
                                Toast.makeText(
                                    getContext(),
                                    ResourceUtils.getString4(R.string.profile_id_error_msg),
                                    Toast.LENGTH_SHORT
                                ).show()
                                return
                            }
                            val intent = Intent(getContext(), ProfileActivity::class.java)
                            intent.putExtra("is_coach", person.isCoach())
                            intent.putExtra("profile_id", person.userId)
                            intent.putExtra("profile_name", person.userName)
                            if (getContext() != null) {
                                getContext()!!.startActivity(intent)
                            } else {
                                throw NullPointerException()
                            }
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                            e.printStackTrace()
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(getContext()!!, R.color.app_link_color)
                        ds.isUnderlineText = false
                    }
                }
                if (person.text != null) {
                    try {
                        if (post.description.contains(person.text!!)) {
                            builder.setSpan(
                                clickableSpan, post.description.indexOf(person.text!!),
                                post.description.indexOf(person.text!!) + person.text!!.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            builder.setSpan(
                                StyleSpan(Typeface.BOLD),
                                post.description.indexOf(person.text!!),
                                post.description.indexOf(person.text!!) + person.text!!.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AppUtils.logException(e)
                    }
                }
            }
            holder.binding.postText.setClickable(true)
            holder.binding.postText.setMovementMethod(LinkMovementMethod.getInstance())
            holder.binding.postText.setText(builder)
            AppUtils.linkifyHashtags(context, holder.binding.postText)

            holder.binding.postText.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val postTextView: TextView = holder.binding.postText
                    // Only react when no text is selected
                    if (postTextView.selectionEnd == -1 && postTextView.selectionStart == -1) {
                        // A collapsed post with a visible read-more link expands on tap. An
                        // expanded post, or one short enough to have no link, opens the details
                        // screen with the Post attached.
                        if (!holder.isExpanded && holder.binding.readMoreLink.visibility != TextView.GONE) {
                            holder.updateReadMoreLink(getContext()!!)
                        } else {
                            val intent = FeedDetailsActivity.createPostDataIntent(
                                holder.binding.root.context, post.id, post.groupId, false, post
                            )
                            holder.binding.root.context.startActivity(intent)
                        }
                    }
                }
            })
        } else {
            // With no description, the text view is hidden.
            val content: TextView = holder.binding.postText
            content.setVisibility(TextView.GONE)
        }
    }

    /* Recipe */

    private fun bindRecipePost(post: Post, recipeHolder: RecipeViewHolder) {
        // Fills a recipe cell: author links, timestamp, food-type icon, photo, title, nutrition
        // values, like, bookmark and share, the counters, undo-hide, the most useful comment, and
        // navigation. The title, the container and the photo open RecipeDetailsActivity with
        // recipe_post_id. The details area opens post details, and the footer and comment block
        // open the comments sheet.
        recipeHolder.binding.post = post

        val userProfile = post.userProfile
        if (null != userProfile) {
            // prepTimeText and userAvatar both open the author's profile, and only when the post
            // has a profile.
            recipeHolder.binding.prepTimeText.setOnClickListener { v ->
                val intent = Intent(getContext(), ProfileActivity::class.java)
                intent.putExtra("is_coach", userProfile.isCoach())
                intent.putExtra("profile_id", userProfile.userId)
                intent.putExtra("profile_name", userProfile.userName)
                getContext()!!.startActivity(intent)
            }

            recipeHolder.binding.userAvatar.setOnClickListener { v ->
                val intent = Intent(getContext(), ProfileActivity::class.java)
                intent.putExtra("is_coach", userProfile.isCoach())
                intent.putExtra("profile_id", userProfile.userId)
                intent.putExtra("profile_name", userProfile.userName)
                getContext()!!.startActivity(intent)
            }
        }

        recipeHolder.binding.timestamp.text = AppUtils.getRelativeTimeWithTimezone(post.createdAt)

        if (null != post.recipeType) {
            val recipeType: String? = post.recipeType

            recipeHolder.binding.recipeFoodType.text = post.recipeType
            // The icon is chosen by exact text from the listed spellings. Any other spelling, such
            // as "VEG", shows the text but sets no icon here.
            when (recipeType) {
                "Eggetarian" -> recipeHolder.binding.recipeFoodType.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_recipe_eggiterian, 0, 0)
                "Veg" -> recipeHolder.binding.recipeFoodType.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_recipe_veg, 0, 0)
                "veg" -> recipeHolder.binding.recipeFoodType.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_recipe_veg, 0, 0)
                "Vegan" -> recipeHolder.binding.recipeFoodType.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_recipe_vegan, 0, 0)
                "vegan" -> recipeHolder.binding.recipeFoodType.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_recipe_vegan, 0, 0)
                "eggetarian" -> recipeHolder.binding.recipeFoodType.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_recipe_eggiterian, 0, 0)
                "Non-Veg" -> recipeHolder.binding.recipeFoodType.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_recipe_non_veg, 0, 0)
                "nonveg" -> recipeHolder.binding.recipeFoodType.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_recipe_non_veg, 0, 0)
                "Nonveg" -> recipeHolder.binding.recipeFoodType.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_recipe_non_veg, 0, 0)
            }
        }

        // firstOrNull returns null for both a null list and an empty one. Either way the default
        // recipe image is shown and no photo click is set.
        val imageUrl = post.imageUrls?.firstOrNull()

        if (null == imageUrl)
            recipeHolder.binding.photo.setImageResource(R.drawable.recipe_default_image)
        else {
            Glide.with(mContext!!)
                .load(imageUrl)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.recipe_default_image)
                        .error(R.drawable.recipe_default_image)
                        .centerCrop()
                )
                .into(recipeHolder.binding.photo)

            recipeHolder.binding.photo.setOnClickListener {
                val intent = Intent(getContext(), RecipeDetailsActivity::class.java)
                val bundle = Bundle()
                bundle.putString("recipe_post_id", post.id)
                intent.putExtras(bundle)
                getContext()!!.startActivity(intent)
            }
        }

        recipeHolder.binding.recipeTitle.text = AppUtils.capitalizeFirst(post.title.orEmpty())
        // "#.##" keeps at most two decimals and drops trailing zeros, so "12.50" shows as 12.5 and
        // "3" as 3. Non-numeric text throws in toFloat, and the bind stops in onBindViewHolder's
        // catch.
        val format = DecimalFormat("#.##")
        recipeHolder.binding.tvCalorieValue.text =
            mContext!!.resources.getString(
                R.string.recipe_calories_value,
                format.format(post.calories.toFloat().toDouble())
            )
        recipeHolder.binding.tvProteinValue.text =
            mContext!!.resources.getString(
                R.string.recipe_nutrition,
                format.format(post.protien.toFloat().toDouble())
            )

        recipeHolder.binding.tvCarbsValue.text =
            mContext!!.resources.getString(
                R.string.recipe_nutrition,
                format.format(post.carbs.toFloat().toDouble())
            )
        recipeHolder.binding.tvFatsValue.text =
            mContext!!.resources.getString(
                R.string.recipe_nutrition,
                format.format(post.fat.toFloat().toDouble())
            )

        /* like action */
        recipeHolder.binding.btnLike.setChecked(post.isLiked == 1)
        // The heart sends likes through LikeClickListener. The details area opens post details
        // through DetailsClickListener, not the recipe screen.
        recipeHolder.binding.btnLike.setOnClickListener(LikeClickListener(recipeHolder, post))
        recipeHolder.binding.detailsLayout.setOnClickListener(DetailsClickListener(recipeHolder, post))
        recipeHolder.binding.footerLayout.setOnClickListener { showCommentsPage(post) }

        // Share
        recipeHolder.binding.shareIcon.setOnClickListener {
            // Sharing waits for the permission helper to report a grant; a denial does nothing.
            PermissionDialogHelper.showDialog(getContext() as AppCompatActivity?,
                1,
                object : ResultCallback {
                    override fun onGranted(integer: Int?) {
                        // Unless previews are enabled, the shared text is "title\nlink", because
                        // trimIndent strips the surrounding blank lines and the common indent.
                        // With previews enabled, only the link is shared.
                        if (post.previewShareLinkEnable != 1) {
                            val shareText =
                                "\n                    ${post.title}\n                    ${post.externalShareLink}\n                    ".trimIndent()
                            AppUtils.shareText(getContext(), shareText, null)
                        } else {
                            AppUtils.shareText(getContext(), post.externalShareLink, null)
                        }
                    }

                    override fun onDenied(integer: Int?) {

                    }
                })
        }
        /* Save recipe */
        if (post.isBookMarked == 1) {
            recipeHolder.binding.thumbnailImage.setImageResource(R.drawable.ic_bookmark_filled)
        } else {
            recipeHolder.binding.thumbnailImage.setImageResource(R.drawable.ic_bookmark)
        }

        // BookmarkClickListener toggles the bookmark through bindActions, which then sets this
        // icon from the server's answer.
        recipeHolder.binding.thumbnailImage.setOnClickListener(BookmarkClickListener(post, recipeHolder))

        recipeHolder.binding.likesText.text = formatLikesText(post)
        recipeHolder.binding.likesText.setOnClickListener { showLikesPage(post) }
        recipeHolder.binding.commentsText.text = formatCommentsText(post)
        recipeHolder.binding.commentsText.setOnClickListener { showCommentsPage(post) }
        recipeHolder.binding.viewsText.text = getViewsText(post)
        /* Menu action */
        recipeHolder.binding.menuIcon.setOnClickListener { view: View ->
            if (searchQuery.equals("REPORTED_POST", ignoreCase = true)) {
                // The moderation menu uses the holder's current position.
                showMenuAt(view, recipeHolder.position)
            } else {
                showEditPopup(view, recipeHolder, post)
            }
        }

        // Undo hiding the post
        recipeHolder.binding.fatText.setOnClickListener { view: View? ->
            try {
                // fatText is the undo control of a hidden recipe. Success shows the recipe
                // container again, and an error marks the post hidden and keeps the placeholder.
                val params = JSONObject()
                params.put("post_id", post.id)
                ApiClient.sendJsonRequest(getContext(), 1, 1,
                    "https://api.feedapp.example/v8/client/undohidepost",
                    params, object : ResponseListener {
                        override fun onResponse(requestId: Int, response: JSONObject) {
                            post.isHidden = false
                            recipeHolder.binding.hidePostContainer.visibility = View.GONE
                            recipeHolder.binding.recipeContainer.visibility = View.VISIBLE
                        }

                        override fun onError(requestId: Int, errorResponse: JSONObject) {
                            post.isHidden = true
                            recipeHolder.binding.hidePostContainer.visibility = View.VISIBLE
                            recipeHolder.binding.recipeContainer.visibility = View.GONE
                        }

                        override fun onArrayResponse(requestId: Int, response: JSONArray) {
                        }

                    }, true)
            } catch (e: JSONException) {
                e.printStackTrace()
                AppUtils.logException(e)
            }
        }
        // The parsed group must exist for the credit check below, or group!! throws there.
        val group = findGroupById(post.groupId.toInt())

        /* Most useful action */
        if (post.mostUsefulComment!=null&&post.mostUsefulComment!!.size > 0) {
            val commentResponse = post.mostUsefulComment!![0]
            if (!TextUtils.isEmpty(commentResponse.comment)) {
                val bindingRecipe = recipeHolder.binding.newUserCommentView
                bindingRecipe.root.visibility = View.VISIBLE
                // Credits enabled: a positive count shows "+count" with the label, and zero shows
                // an empty grey value. Credits off hides all useful controls.
                if (group!!.isCreditEnabled.equals("1", ignoreCase = true)) {
                    if (commentResponse.usefulCount > 0) {
                        recipeHolder.binding.newUserCommentView.usefulCommentLikeLayout.visibility =
                            View.VISIBLE
                        recipeHolder.binding.newUserCommentView.usefulValue.text =
                            "+" + AppUtils.formatCompactCount(
                                commentResponse.usefulCount
                            )
                        recipeHolder.binding.newUserCommentView.usefulValue.setTextColor(
                            mContext!!.getColor(
                                R.color.app_link_color
                            )
                        )
                        recipeHolder.binding.newUserCommentView.usefulValue.visibility = View.VISIBLE
                        recipeHolder.binding.newUserCommentView.mostUsefulText.visibility = View.VISIBLE
                    } else {
                        recipeHolder.binding.newUserCommentView.usefulValue.text = ""
                        recipeHolder.binding.newUserCommentView.usefulValue.setTextColor(
                            mContext!!.getColor(
                                R.color.gray
                            )
                        )
                        recipeHolder.binding.newUserCommentView.usefulValue.visibility = View.VISIBLE
                        recipeHolder.binding.newUserCommentView.usefulCommentLikeLayout.visibility =
                            View.VISIBLE
                        recipeHolder.binding.newUserCommentView.mostUsefulText.visibility = View.GONE
                    }
                } else {
                    recipeHolder.binding.newUserCommentView.usefulCommentLikeLayout.visibility = View.GONE
                    recipeHolder.binding.newUserCommentView.mostUsefulText.visibility = View.GONE
                    recipeHolder.binding.newUserCommentView.usefulValue.visibility = View.GONE
                    recipeHolder.binding.newUserCommentView.usefulCommentLike.visibility = View.GONE
                }
                recipeHolder.binding.newUserCommentView.commentUserName.text =
                    commentResponse.name
                recipeHolder.binding.newUserCommentView.commentText.text =
                    commentResponse.comment
                if (commentResponse.isMarkedUseful == 0) {
                    recipeHolder.binding.newUserCommentView.usefulCommentLike.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext!!,
                            R.drawable.ic_before_like
                        )
                    )
                    recipeHolder.binding.newUserCommentView.usefulValue.setTextColor(
                        mContext!!.getColor(
                            R.color.gray
                        )
                    )
                } else {
                    recipeHolder.binding.newUserCommentView.usefulCommentLike.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext!!,
                            R.drawable.ic_after_like
                        )
                    )
                    recipeHolder.binding.newUserCommentView.usefulValue.setTextColor(
                        mContext!!.getColor(
                            R.color.app_link_color
                        )
                    )
                }
                // In this cell the mark toggles on the like icon itself, not on its layout. Same
                // local-first update: flip, refresh, send, then copy the server's comment back.
                recipeHolder.binding.newUserCommentView.usefulCommentLike.setOnClickListener { view: View? ->
                    val loginUserId = FittrPreferences.getUserId(getContext())
                    if (loginUserId != commentResponse.userId) {
                        try {
                            if (commentResponse.isMarkedUseful == 1) {
                                commentResponse.usefulCount = commentResponse.usefulCount - 1
                                commentResponse.isMarkedUseful = 0
                            } else {
                                commentResponse.usefulCount = commentResponse.usefulCount + 1
                                commentResponse.isMarkedUseful = 1
                            }
                            notifyDataSetChanged()
                            val params = MostUsefulParams()
                            params.itemId = commentResponse.commentId
                            params.setType("2")
                            val jsonPararams =
                                JSONObject(Gson().toJson(params))
                            ApiClient.sendJsonRequest(getContext(), 1, 1,
                                "https://api.feedapp.example/v8/client/markuseful",
                                jsonPararams, object : ResponseListener {
                                    override fun onResponse(requestId: Int, response: JSONObject) {
                                        val gson: Gson =
                                            GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                                                .create()
                                        val markUseful: MostUsefulComment = gson.fromJson(
                                            response.toString(),
                                            MostUsefulComment::class.java
                                        )
                                        commentResponse.isMarkedUseful = markUseful.isMarkedUseful
                                        commentResponse.comment = markUseful.comment
                                        commentResponse.commentId = markUseful.commentId
                                        commentResponse.name = markUseful.name
                                        commentResponse.profilePicture =
                                            markUseful.profilePicture
                                        commentResponse.updatedAt = markUseful.updatedAt
                                        commentResponse.usefulCount = markUseful.usefulCount
                                        notifyDataSetChanged()
                                    }

                                    override fun onError(requestId: Int, errorResponse: JSONObject) {
                                    }

                                    override fun onArrayResponse(
                                        requestId: Int,
                                        response: JSONArray
                                    ) {
                                    }

                                }, false)
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                            e.printStackTrace()
                        }
                    } else Toast.makeText(
                        getContext(),
                        ResourceUtils.getString(R.string.cannot_mark_own_answer_useful_error_msg),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // The more icon opens the post's options popup.
                recipeHolder.binding.newUserCommentView.usefulMore.setOnClickListener { view: View ->
                    showEditPopup(
                        view,
                        recipeHolder,
                        post
                    )
                }
                recipeHolder.binding.newUserCommentView.commentTime.text =
                    AppUtils.getRelativeTimeWithTimezone(commentResponse.updatedAt)
                Glide.with(mContext!!)
                    .load(commentResponse.profilePicture)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.profile)
                            .centerCrop()
                            .error(R.drawable.profile)
                            .centerCrop()
                    )
                    .into(recipeHolder.binding.newUserCommentView.commentUserImage)
                try {
                    val spannableString = SpannableStringBuilder(commentResponse.comment)
                    // mentionedUsers!! throws for a null list. The catch then keeps the plain
                    // comment text set above.
                    for (mentionedUser in commentResponse.mentionedUsers!!) {
                        val clickableSpan: ClickableSpan = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                try {
                                    // A mention with no user id shows an error toast instead of
                                    // opening a profile.
                                    if (mentionedUser.userId == null) {
                                        Toast.makeText(
                                            getContext(),
                                            ResourceUtils.getString(R.string.profile_id_error_msg),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        return
                                    }
                                    val intent = Intent(getContext(), ProfileActivity::class.java)
                                    intent.putExtra("is_coach", mentionedUser.isCoach())
                                    intent.putExtra(
                                        "profile_id",
                                        mentionedUser.userId
                                    )
                                    intent.putExtra(
                                        "profile_name", mentionedUser.userName
                                    )
                                    getContext()!!.startActivity(intent)
                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                    e.printStackTrace()
                                }
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color =
                                    ContextCompat.getColor(getContext()!!, R.color.app_link_color)
                                ds.isUnderlineText = false
                            }
                        }
                        if (mentionedUser.text != null) {
                            // indexOf searches from 0, so the first occurrence of the mention gets
                            // the span. An absent mention gives -1 and makes setSpan throw.
                            spannableString.setSpan(
                                clickableSpan,
                                commentResponse.comment.indexOf(mentionedUser.text!!, 0),
                                commentResponse.comment
                                    .indexOf(mentionedUser.text!!, 0) +
                                        mentionedUser.text!!.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannableString.setSpan(
                                StyleSpan(Typeface.BOLD),
                                commentResponse.comment
                                    .indexOf(mentionedUser.text!!, 0),
                                commentResponse.comment
                                    .indexOf(mentionedUser.text!!, 0) +
                                        mentionedUser.text!!.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    recipeHolder.binding.newUserCommentView.commentText.isClickable = true
                    recipeHolder.binding.newUserCommentView.commentText.movementMethod =
                        LinkMovementMethod.getInstance()
                    recipeHolder.binding.newUserCommentView.commentText.text = spannableString
                    AppUtils.linkifyHashtags(mContext, recipeHolder.binding.newUserCommentView.commentText)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                    e.printStackTrace()
                }
            } else {
                recipeHolder.binding.newUserCommentView.root.visibility = View.GONE
            }
        } else {
            recipeHolder.binding.newUserCommentView.root.visibility = View.GONE
        }

        /* Click actions */
        recipeHolder.binding.newUserCommentView.root.setOnClickListener { showCommentsPage(post) }
        // Both the title and the whole container open the recipe details screen by post id.
        recipeHolder.binding.recipeTitle.setOnClickListener {
            val intent = Intent(getContext(), RecipeDetailsActivity::class.java)
            val bundle = Bundle()
            bundle.putString("recipe_post_id", post.id)
            intent.putExtras(bundle)
            getContext()!!.startActivity(intent)
        }
        recipeHolder.binding.recipeContainer.setOnClickListener {
            val intent = Intent(getContext(), RecipeDetailsActivity::class.java)
            val bundle = Bundle()
            bundle.putString("recipe_post_id", post.id)
            intent.putExtras(bundle)
            getContext()!!.startActivity(intent)
        }
    }

    /**
     * Binds a transformation post to its view holder: visibility, user and coach details,
     * likes, comments, views, the most useful comment and the click handlers.
     */
    private fun bindPost(
        post: Post, holder: TransformationsViewHolder,
        position: Int
    ) {
        // Hidden is checked before reported. A hidden post keeps undo, while a reported one has
        // undo removed.
        if (post.isHidden) {
            holder.binding.container.visibility = View.GONE
            holder.binding.hidePostContainer.visibility = View.VISIBLE
        } else if (post.isReported) {
            holder.binding.container.visibility = View.GONE
            holder.binding.hidePostContainer.visibility = View.VISIBLE
            holder.binding.undoBtn.visibility = View.GONE
        } else {
            holder.binding.container.visibility = View.VISIBLE
            holder.binding.hidePostContainer.visibility = View.GONE
        }


        if (group != null && group!!.groupId == GroupEnum.TRANSFORMATIONS.value) {
            if (group != null) {
                if (group!!.groupId == GroupEnum.TRANSFORMATIONS.value) {
                    holder.binding.companyName.visibility = View.VISIBLE
                }
            }
            holder.binding.companyName.text = post.userProfile.corporateTag
        }

        // A non-empty corporate tag is shown through the corporate_name template; otherwise the
        // label is hidden. This block sets both visibility and text, so its result is what stays
        // on screen.
        if (post.userProfile.corporateTag != null && post.userProfile.corporateTag.isNotEmpty()) {
            holder.binding.companyName.visibility = View.VISIBLE
            holder.binding.companyName.text =
                ResourceUtils.getFormattedString(R.string.corporate_name, post.userProfile.corporateTag)
        } else {
            holder.binding.companyName.visibility = View.GONE
        }


        //set description
        val context = context
        // The cached model keeps this post's expanded flag and measured line count, so a rebind
        // keeps the description the way the user left it.
        val fm: FeedRecyclerModel = getFeedModel(post)
        holder.bindDescription(context, fm, holder.binding.descriptionText)


        //bind videos
        val urls: ArrayList<Any> = ArrayList()
        // Videos come before images. The nested list shows only when there is at least one item,
        // and the second media argument is an empty list.
        if (post.videoUrls != null) {
            urls.addAll(post.videoUrls)
        }
        if (post.images != null) {
            urls.addAll(post.images)
        }

        if (!urls.isEmpty()) {
            holder.binding.nestedVideoList.visibility = View.VISIBLE
            val aspectRatios: ArrayList<Any> = ArrayList()
            holder.bindVideos(
                context,
                position,
                urls,
                aspectRatios
            )
        } else {
            holder.binding.nestedVideoList.visibility = View.GONE
        }

        val userProfile: UserProfile? = post.userProfile
        if (userProfile != null) {

            // Set user name
            holder.binding.userName.text = userProfile.name
            val imageUrl = userProfile.profilePicture
            Glide.with(context!!)
                .load(imageUrl)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.profile)
                        .centerCrop()
                        .error(R.drawable.profile)
                        .centerCrop()

                )
                .into(holder.binding.profileImage)
            if (userProfile.isCoach()) {
                holder.binding.coachBanner.visibility = View.VISIBLE
                holder.binding.coachBanner.setImageResource(R.drawable.ic_coach)
            } else {
                if (userProfile.isTrainer()) {
                    holder.binding.coachBanner.visibility = View.VISIBLE
                    holder.binding.coachBanner.setImageResource(R.drawable.ic_trainer_type)
                } else {
                    holder.binding.coachBanner.visibility = View.GONE
                }
            }


            holder.binding.userName.setOnClickListener(object : android.view.View.OnClickListener {
                override fun onClick(v: android.view.View?) {
                    val intent = Intent(getContext(), ProfileActivity::class.java)
                    intent.putExtra("is_coach", userProfile.getIsCoach())
                    intent.putExtra("profile_id", userProfile.userId)
                    intent.putExtra("profile_name", userProfile.userName)
                    getContext()!!.startActivity(intent)
                }
            })
            holder.binding.profileImage.setOnClickListener(
                object : android.view.View.OnClickListener {
                    override fun onClick(v: android.view.View?) {
                        val intent = Intent(getContext(), ProfileActivity::class.java)
                        intent.putExtra("is_coach", userProfile.getIsCoach())
                        intent.putExtra("profile_id", userProfile.userId)
                        intent.putExtra("profile_name", userProfile.userName)
                        getContext()!!.startActivity(intent)
                    }
                })
        }
        // Set timestamp
        holder.binding.timestamp.text = AppUtils.getRelativeTimeWithTimezone(post.createdAt)
        // Exactly "1" shows the private icon; anything else, including empty, shows public.
        if (!TextUtils.isEmpty(post.postPrivacy)
            && post.postPrivacy == "1"
        ) {
            holder.binding.privacyImage.setImageResource(R.drawable.ic_private)
        } else {
            holder.binding.privacyImage.setImageResource(R.drawable.ic_public)
        }
        // Coach details need a non-empty trainer list and hasMore false. The name, badge, picture
        // and rating come from the first trainer. The picture and info row open the profile from
        // transformationData's coachId and userName, passing the post author's coach flag.
        if (post.transformationData.trainer != null && post.transformationData.trainer.size > 0) {
            if (hasMore) {
                holder.binding.coachDetails.visibility = View.GONE
            } else {
                holder.binding.coachDetails.visibility = View.VISIBLE
                holder.binding.coachPicture.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val intent = Intent(getContext(), ProfileActivity::class.java)
                        intent.putExtra("is_coach", post.userProfile.getIsCoach())
                        intent.putExtra("profile_id", post.transformationData.coachId)
                        intent.putExtra("profile_name", post.transformationData.userName)
                        getContext()!!.startActivity(intent)
                    }
                })
                holder.binding.coachInfoLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val intent = Intent(getContext(), ProfileActivity::class.java)
                        intent.putExtra("is_coach", post.userProfile.getIsCoach())
                        intent.putExtra("profile_id", post.transformationData.coachId)
                        intent.putExtra("profile_name", post.transformationData.userName)
                        getContext()!!.startActivity(intent)
                    }
                })
            }
            // The first trainer is cast to Trainer; a different element type throws.
            val trainer: Trainer = post.transformationData.trainer[0] as Trainer
            holder.binding.coachName.text = trainer.name

            // Get the category button's background drawable
            holder.binding.coachCategory.apply {
                // The tier badge's background is wrapped so it can be tinted by tier name,
                // compared ignoring case: basic, standard, premium, Elite or Advanced. Any other
                // name gets a flat background colour parsed from the hex text instead.
                val drawableBackground =
                    DrawableCompat.wrap(background!!)
                val colorToCheck = "#FFA600"
                val colorToApply =
                    Color.parseColor(colorToCheck)

                // A null tier name makes the badge INVISIBLE, so it keeps its space in the layout.
                trainer.tierName?.let { tierName ->
                    visibility = View.VISIBLE
                    text = trainer.tierName

                    // Apply the color based on the tier name
                    when {
                        tierName.equals("basic", ignoreCase = true) -> {
                            DrawableCompat.setTint(
                                drawableBackground,
                                context!!.getColor(R.color.basic_pkg_color)
                            )
                            background = drawableBackground
                        }

                        tierName.equals("standard", ignoreCase = true) -> {
                            DrawableCompat.setTint(
                                drawableBackground,
                                context!!.getColor(R.color.standard_pkg_color)
                            )
                            background = drawableBackground
                        }

                        tierName.equals("premium", ignoreCase = true) -> {
                            DrawableCompat.setTint(
                                drawableBackground,
                                context!!.getColor(R.color.premium_pkg_color)
                            )
                            background = drawableBackground
                        }

                        tierName.equals("Elite", ignoreCase = true) -> {
                            DrawableCompat.setTint(
                                drawableBackground,
                                context!!.getColor(R.color.elite_pkg_color)
                            )
                            background = drawableBackground
                        }

                        tierName.equals("Advanced", ignoreCase = true) -> {
                            DrawableCompat.setTint(
                                drawableBackground,
                                context!!.getColor(R.color.advanced_pkg_color)
                            )
                            background = drawableBackground
                        }

                        else -> setBackgroundColor(colorToApply)
                    }
                } ?: run {
                    visibility = View.INVISIBLE
                }
            }
            Glide.with(context!!)
                .load(trainer.thumbnailPicture)
                .into(holder.binding.coachPicture)
            // A non-empty avgRating becomes the rating bar value; text that is not a number throws
            // in toFloat.
            if (!TextUtils.isEmpty(trainer.avgRating)) {
                holder.binding.coachRating.visibility = View.VISIBLE
                holder.binding.coachRating.rating = trainer.avgRating.toFloat()
            } else {
                holder.binding.coachRating.visibility = View.GONE
            }
        } else {
            holder.binding.coachDetails.visibility = View.GONE
        }

        // Like button
        holder.binding.btnLike.setChecked(post.isLiked == 1)
        // The heart sends likes, and the share button shares the external link through
        // ActionClickListener.
        holder.binding.btnLike.setOnClickListener(
            LikeClickListener(this@FeedsRecyclerViewAdapter, holder, post)
        )

        holder.binding.shareButton.setOnClickListener(
            ActionClickListener(
                this@FeedsRecyclerViewAdapter,
                holder,
                post
            )
        )

        if (post.isBookMarked == 1) {
            holder.binding.btnBookmark.setImageResource(R.drawable.ic_bookmark_filled)
        } else {
            holder.binding.btnBookmark.setImageResource(R.drawable.ic_bookmark)
        }

        // Bookmark Button Click
        holder.binding.btnBookmark.setOnClickListener(
            BookmarkClickListener(
                this@FeedsRecyclerViewAdapter,
                post,
                holder
            )
        )

        // The comment button opens the comments sheet.
        holder.binding.commentButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showCommentsPage(post)
            }
        })

        // Show/hide like/comment section
        if (post.likesCount == 0 && post.commentsCount == 0 && post.viewCount == 0) {
            // In this cell the divider is shown together with the counter row, unlike the article
            // cell.
            holder.binding.likeCommentLayout.visibility = View.GONE
            holder.binding.likeCommentDivider.visibility = View.GONE
            holder.binding.viewCountLayout.visibility = View.GONE
        } else {
            holder.binding.likeCommentLayout.visibility = View.VISIBLE
            holder.binding.likeCommentDivider.visibility = View.VISIBLE
            holder.binding.viewCountLayout.visibility = View.VISIBLE

            if (post.likesCount == 0) {
                holder.binding.likesText.visibility = View.GONE
            } else {
                holder.binding.likesText.visibility = View.VISIBLE
                holder.binding.likesText.text = formatLikesText(post)
                // The likes text opens post details, and the comments text opens the comments
                // sheet.
                holder.binding.likesText.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        openPostDetails(post)
                    }
                })
            }

            if (post.commentsCount == 0) {
                holder.binding.commentsText.visibility = View.GONE
            } else {
                holder.binding.commentsText.visibility = View.VISIBLE
                holder.binding.commentsText.text = formatCommentsText(post)
                holder.binding.commentsText.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        showCommentsPage(post)
                    }
                })
            }

            // View Count
            if (post.viewCount == 0) {
                holder.binding.viewsText.visibility = View.GONE
            } else {
                holder.binding.viewsText.visibility = View.VISIBLE
                holder.binding.viewsText.text = getViewsText(post)
            }
        }

        holder.binding.moreOptionsLink.setVisibility(View.VISIBLE);

        holder.binding.moreOptionsLink.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                // The moderation menu uses the holder's bound position.
                if (searchQuery.equals("REPORTED_POST", ignoreCase = true)) {
                    showMenuAt(view, holder.getBoundPosition())
                } else {
                    showEditPopup(
                        view,
                        holder,
                        post
                    )
                }
            }
        })

        // Undo asks the server to unhide. Success shows the container again, and an error marks
        // the post hidden and keeps the placeholder.
        holder.binding.undoBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val params: JSONObject
                try {
                    params = JSONObject()
                    params.put("post_id", post.id)
                    ApiClient.sendJsonRequest(getContext(), 1, 1,
                        "https://api.appserver.example/v8/client/undohidepost", params, object : ResponseListener {
                            override fun onResponse(ResponseCode: Int, Response: JSONObject) {
                                post.setHidden(false)
                                holder.binding.hidePostContainer.visibility = View.GONE
                                holder.binding.container.visibility = View.VISIBLE
                            }

                            override fun onError2(ResponseCode: Int, Response: JSONObject) {
                                post.setHidden(true)
                                holder.binding.hidePostContainer.visibility = View.VISIBLE
                                holder.binding.container.visibility = View.GONE
                            }

                            override fun onArrayResponse(ResponseCode: Int, Response: JSONArray) {}
                        }, true
                    )
                } catch (e: JSONException) {
                    AppUtils.logException(e)
                    e.printStackTrace()
                }
            }
        })

        // Same group-name rule as the other cells: every named group in isLoading mode, otherwise
        // only on the timeline screen.
        if (isLoading) {
            if (!TextUtils.isEmpty(post.groupName)) {
                holder.binding.layoutGroupName.visibility = View.VISIBLE
                holder.binding.groupName.text = post.groupName
            } else {
                holder.binding.layoutGroupName.visibility = View.GONE
            }
        } else {
            if (group != null && post.groupName != null
                && group!!.groupId == GroupEnum.TIMELINE.value
            ) {
                holder.binding.layoutGroupName.visibility = View.VISIBLE
                holder.binding.groupName.text = post.groupName
            } else {
                holder.binding.layoutGroupName.visibility = View.GONE
            }

        }

        // postGroup must exist if there is a comment to show, or postGroup!! throws at the credit
        // check.
        val postGroup: Group? = findGroupById(post.groupId.toInt())
        if (post.mostUsefulComment != null && post.mostUsefulComment.size > 0) {
            val comment: MostUsefulComment = post.mostUsefulComment.get(0) as MostUsefulComment
            if (!TextUtils.isEmpty(comment.comment)) {
                holder.binding.newUserCommentView.root.visibility = View.VISIBLE

                if (postGroup!!.isCreditEnabled.equals("1", ignoreCase = true)) {
                    if (comment.usefulCount > 0) {
                        holder.binding.newUserCommentView.usefulCommentLikeLayout.visibility =
                            View.VISIBLE
                        holder.binding.newUserCommentView.usefulValue.text =
                            "+" + AppUtils.formatCompactCount(comment.usefulCount)
                        holder.binding.newUserCommentView.usefulValue.setTextColor(
                            context!!.getColor(R.color.app_link_color)
                        )
                        holder.binding.newUserCommentView.usefulValue.visibility = View.VISIBLE
                        holder.binding.newUserCommentView.mostUsefulText.visibility = View.VISIBLE
                    } else {
                        holder.binding.newUserCommentView.usefulValue.text = ""
                        holder.binding.newUserCommentView.usefulValue.setTextColor(
                            context!!.getColor(R.color.gray)
                        )
                        holder.binding.newUserCommentView.usefulValue.visibility = View.VISIBLE
                        holder.binding.newUserCommentView.usefulCommentLikeLayout.visibility =
                            View.VISIBLE
                        holder.binding.newUserCommentView.mostUsefulText.visibility = View.GONE
                    }
                } else {
                    holder.binding.newUserCommentView.usefulCommentLikeLayout.visibility = View.GONE
                    holder.binding.newUserCommentView.mostUsefulText.visibility = View.GONE
                    holder.binding.newUserCommentView.usefulValue.visibility = View.GONE
                    holder.binding.newUserCommentView.usefulCommentLike.visibility = View.GONE
                }

                holder.binding.newUserCommentView.commentUserName.text = comment.name
                holder.binding.newUserCommentView.commentText.text = comment.comment
                AppUtils.linkifyHashtags(
                    context,
                    holder.binding.newUserCommentView.commentText
                )
                if (comment.isMarkedUseful == 0) {
                    holder.binding.newUserCommentView.usefulCommentLike.setImageDrawable(
                        ContextCompat.getDrawable(context!!, R.drawable.ic_before_like)
                    )
                    holder.binding.newUserCommentView.usefulValue.setTextColor(
                        context!!.getColor(R.color.gray)
                    )
                } else {
                    holder.binding.newUserCommentView.usefulCommentLike.setImageDrawable(
                        ContextCompat.getDrawable(context!!, R.drawable.ic_after_like)
                    )
                    holder.binding.newUserCommentView.usefulValue.setTextColor(
                        context!!.getColor(R.color.app_link_color)
                    )
                }
                // Your own comment gets a toast. Otherwise the flag and count flip locally, every
                // cell refreshes, and the server's copy of the comment overwrites the fields when
                // the request returns.
                holder.binding.newUserCommentView.usefulCommentLikeLayout.setOnClickListener(object :
                    View.OnClickListener {
                    override fun onClick(v: View) {
                        if (FittrPreferences.getUserId(getContext()) != comment.userId) {
                            if (comment.isMarkedUseful == 1) {
                                comment.usefulCount = comment.usefulCount - 1
                                comment.isMarkedUseful = 0
                            } else {
                                comment.usefulCount = comment.usefulCount + 1
                                comment.isMarkedUseful = 1
                            }
                            notifyDataSetChanged()

                            try {
                                val params: JSONObject
                                val param: MostUsefulParams = MostUsefulParams()
                                param.itemId = comment.commentId
                                param.type = "2"
                                params = JSONObject(Gson().toJson(param))

                                ApiClient.sendJsonRequest(getContext(), 1, 1,
                                    "https://api.appserver.example/v8/client/markuseful", params,
                                    object : ResponseListener {
                                        override fun onResponse(ResponseCode: Int, Response: JSONObject) {
                                            val comments: MostUsefulComment =
                                                GsonBuilder().setFieldNamingPolicy(
                                                    FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
                                                ).create().fromJson(
                                                    Response.toString(), MostUsefulComment::class.java
                                                )
                                            comment.isMarkedUseful = comments.isMarkedUseful
                                            comment.comment = comments.comment
                                            comment.commentId = comments.commentId
                                            comment.name = comments.name
                                            comment.profilePicture = comments.profilePicture
                                            comment.updatedAt = comments.updatedAt
                                            comment.usefulCount = comments.usefulCount
                                            notifyDataSetChanged()
                                        }

                                        override fun onError2(ResponseCode: Int, Response: JSONObject) {
                                        }

                                        override fun onArrayResponse(
                                            ResponseCode: Int,
                                            Response: JSONArray
                                        ) {
                                        }
                                    }, false
                                )
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                                e.printStackTrace()
                            }
                        } else {
                            Toast.makeText(
                                getContext(),
                                ResourceUtils.getString( R.string.cannot_mark_own_answer_useful_error_msg),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                })
                // The comment layout opens the post's options popup.
                holder.binding.newUserCommentView.commentLayout.setOnClickListener(object :
                    View.OnClickListener {
                    override fun onClick(v: View) {
                        showEditPopup(
                            v,
                            holder,
                            post
                        )
                    }
                })
                holder.binding.newUserCommentView.commentTime.text = AppUtils.getRelativeTimeWithTimezone(comment.updatedAt)
                Glide.with(context!!).load(comment.profilePicture)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.profile)
                            .centerCrop()
                            .error(R.drawable.profile)
                            .centerCrop()
                    )
                    .into(holder.binding.newUserCommentView.commentUserImage)

                try {
                    val spannableString = SpannableStringBuilder(comment.comment)

                    for (person in comment.mentionedUsers) {
                        // Used to set person profile link
                        val profileSpan: ClickableSpan = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                try {
                                    // A mention without a user id cannot be resolved to a profile, so
                                    // tapping it shows an error toast instead.
                                    if (person.getUserId() == null) {
                                        Toast.makeText(
                                            getContext(),
                                            ResourceUtils.getString(R.string.profile_id_error_msg),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    } else {
                                        val intent = Intent(
                                            getContext(),
                                            ProfileActivity::class.java
                                        )
                                        intent.putExtra("is_coach", person.getIsCoach())
                                        intent.putExtra("profile_id", person.getUserId())
                                        intent.putExtra("profile_name", person.getUserName())
                                        getContext()!!.startActivity(intent)
                                    }
                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                    e.printStackTrace()
                                }
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = ContextCompat.getColor(
                                    getContext()!!,
                                    R.color.app_link_color
                                )
                                // Remove the underline
                                ds.isUnderlineText = false
                            }
                        }

                        // Each mention with text is bolded and linked at the first indexOf of its
                        // text in the comment.
                        if (person.getText() != null) {
                            spannableString.setSpan(
                                profileSpan, comment.comment.indexOf(person.getText()),
                                comment.comment.indexOf(person.getText()) + person.getText().length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannableString.setSpan(
                                StyleSpan(android.graphics.Typeface.BOLD),
                                comment.comment.indexOf(person.getText()),
                                comment.comment.indexOf(person.getText()) + person.getText().length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    holder.binding.newUserCommentView.commentText.setClickable(true)
                    holder.binding.newUserCommentView.commentText.movementMethod =
                        LinkMovementMethod.getInstance()
                    holder.binding.newUserCommentView.commentText.text = spannableString
                    AppUtils.linkifyHashtags(
                        context,
                        holder.binding.newUserCommentView.commentText
                    )
                } catch (e: Exception) {
                    AppUtils.logException(e)
                    e.printStackTrace()
                }
            } else {
                holder.binding.newUserCommentView.root.visibility = View.GONE
            }
        } else {
            holder.binding.newUserCommentView.root.visibility = View.GONE
        }
        holder.binding.newUserCommentView.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                showCommentsPage(post)
            }
        })

        // The container opens the user-details intent with its flag set to true, where the article
        // cell passes false.
        holder.binding.container.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = FeedDetailsActivity.createUserDetailsIntent(
                    getContext(),
                    post.id,
                    post.groupId,
                    true
                )
                getContext()!!.startActivity(intent)
            }
        })
    }

    // Toggles the bookmark state of the post on the server and updates the holder's icon.
    private fun bindActions(
        holder: MediaItemViewHolder, post: Post
    ) {
        // This value is the bookmark state to request: 0 when the post is already bookmarked and 1
        // otherwise. A bookmarked post therefore sends bookmark=0.
        var isLiked = 1
        if (post.isBookMarked == 1) isLiked = 0

        // The post id and requested state travel in the query string, and the body is null.
        val url = "https://api.fitness.example/v8/client/addbookmark?post_id=" + post.id + "&bookmark=" + isLiked

        ApiClient.sendJsonRequest(context, 1, 1, url, null, object :
            ResponseListener {
            override fun onResponse(statusCode: Int, response: JSONObject) {
                try {
                    // The server's is_bookmarked, not the requested value, becomes the post's
                    // state and decides the icon and the toast.
                    val isBookmarked = response.getInt("is_bookmarked")
                    post.isBookMarked = isBookmarked

                    // Only recipe, article and transformation holders have a branch. Other holders
                    // get the new state in the Post with no icon or toast.
                    when (holder) {
                        is RecipeViewHolder -> {
                            if (isBookmarked == 1) {
                                holder.binding.thumbnailImage.setImageResource(R.drawable.ic_bookmark_filled)
                                showToast(ResourceUtils.getString(R.string.bookmarked_successful_msg))
                            } else {
                                holder.binding.thumbnailImage.setImageResource(R.drawable.ic_bookmark)
                                showToast(ResourceUtils.getString(R.string.bookmarked_removed_msg))
                            }
                        }

                        is PostViewHolder -> {
                            if (isBookmarked == 1) {
                                holder.bookmarkButton.setImageResource(R.drawable.ic_bookmark_filled)
                                showToast(ResourceUtils.getString(R.string.bookmarked_successful_msg))
                            } else {
                                holder.bookmarkButton.setImageResource(R.drawable.ic_bookmark)
                                showToast(ResourceUtils.getString(R.string.bookmarked_removed_msg))
                            }
                        }

                        is TransformationsViewHolder -> {
                            if (isBookmarked == 1) {
                                holder.binding.btnBookmark.setImageResource(R.drawable.ic_bookmark_filled)
                                showToast(ResourceUtils.getString(R.string.bookmarked_successful_msg))
                            } else {
                                holder.binding.btnBookmark.setImageResource(R.drawable.ic_bookmark)
                                showToast(ResourceUtils.getString(R.string.bookmarked_removed_msg))
                            }
                        }
                    }

                    // NameCount carries the post id and the new bookmark flag to other subscribers
                    // on the default EventBus.
                    EventBus.getDefault().post(NameCount(post.id, isBookmarked))

                } catch (e: JSONException) {
                    AppUtils.logException(e)
                    e.printStackTrace()
                }
            }

            override fun onError2(statusCode: Int, errorResponse: JSONObject) {
            }

            override fun onArrayResponse(statusCode: Int, response: JSONArray) {

            }

        }, false)
    }


    // Uses the tallest image or video of the post, scaled to the item width and capped at the max height.
    private fun calculateAspectRatio(post: Post): String {

        // Chooses the media item with the largest height-to-width ratio across images, then
        // videos. A dimension that does not parse counts as 1, so an item with no sizes has ratio
        // 1.
        var width = ""
        var height = ""
        // Starts at 0, so the first item with a positive ratio is picked. width and height stay ""
        // when there are no items.
        var maxAspectRatio = 0f

        post.images?.forEach { image ->
            val h = image.height.toFloatOrNull() ?: 1f
            val w = image.width.toFloatOrNull() ?: 1f
            val ar = h / w
            if (ar > maxAspectRatio) {
                maxAspectRatio = ar
                width = image.width
                height = image.height
            }
        }

        post.videoUrls?.forEach {
            val h = it.height.toFloatOrNull() ?: 1f
            val w = it.width.toFloatOrNull() ?: 1f
            val ar = h / w
            if (ar > maxAspectRatio) {
                maxAspectRatio = ar
                width = it.width
                height = it.height
            }
        }

        val widthPx = width.toFloatOrNull()
        val heightPx = height.toFloatOrNull()

        // If the chosen item's width or height text does not parse or is 0, or there were no
        // items, the result is the square "1:1".
        if (widthPx == null || widthPx == 0f || heightPx == null || heightPx == 0f)
            return "1:1"

        val targetWidth = itemWidth
        // Example: on a 1080 px wide screen, a 1080x1350 image has ratio 1.25 and gives
        // "1080:1350". A 1080x2400 image would give 2400, which is capped at maxHeight, for
        // example 1400 on a 2000 px tall screen, giving "1080:1400".
        val targetHeight = (targetWidth * maxAspectRatio).toInt()
        val cappedHeight = if (targetHeight > maxHeight) maxHeight else targetHeight

        return "${targetWidth}:${cappedHeight}"
    }



    /**
     * Opens the details screen with the post id, group id, the flag false and the Post object
     * itself.
     */
    private fun openPostDetails(post: Post) {
        context!!.startActivity(FeedDetailsActivity.createPostDataIntent(context, post.id, post.groupId, false, post))
    }

    /**
     * Opens the event details screen for the post id and group id.
     */
    private fun openEventDetails(post: Post) {
        val intent = EventDetailsNewActivity.newIntent(context, post.id, post.groupId)
        context!!.startActivity(intent)
    }

    /**
     * Builds the options popup for one post. The author sees edit and delete, and everyone else
     * sees hide and report. Recipe-group posts add add-to-favourites. An admin viewing someone
     * else's post with no coin award yet also gets award and delete. The popup is stored in dialog
     * after show(), and each item's handler dismisses through that field.
     */
    private fun showEditPopup(view: View, holder: MediaItemViewHolder, post: Post) {
        try {
            val dialog = AlertDialog.Builder(context!!)
            val layoutInflaterAndroid = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView = layoutInflaterAndroid.inflate(R.layout.profile_feeds_edit_popup, view.findViewById(R.id.profile_edit_popup))
            val editPostLay = popupView.findViewById<LinearLayout>(R.id.layout_edit_post)
            val deletePostLay = popupView.findViewById<LinearLayout>(R.id.layout_delete_post)
            val reportPostLay = popupView.findViewById<LinearLayout>(R.id.layout_report_post)
            val hidePostLay = popupView.findViewById<LinearLayout>(R.id.layout_hide_post)
            val awardFitcoin = popupView.findViewById<LinearLayout>(R.id.layout_award_fitcoin)
            val addToFavoritesLayout = popupView.findViewById<LinearLayout>(R.id.layout_add_to_favorites)
            val editPostTxt = popupView.findViewById<CustomFittrTextView>(R.id.edit_post)
            // Delete, report and add-to-favourites are handled by their own listener classes. Each
            // one dismisses this popup first.
            deletePostLay.setOnClickListener(DeletePostClickListener(post, holder, view))
            awardFitcoin.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    this@FeedsRecyclerViewAdapter.dialog!!.dismiss()
                    openAwardFitcoin(post)
                }
            })
            reportPostLay.setOnClickListener(ReportPostClickListener(holder, post))
            // Hide goes through the permission helper and then sends the hide request. Success
            // marks the post hidden and shows the cell's placeholder, and an error marks it
            // visible again.
            hidePostLay.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    this@FeedsRecyclerViewAdapter.dialog!!.dismiss()
                    PermissionDialogHelper.showDialog(getContext() as AppCompatActivity?, 1, object : ResultCallback {
                        override fun onGranted(integer: Int?) {
                            try {
                                val jsonObject = JSONObject()
                                jsonObject.put("post_id", post.id)
                                ApiClient.sendJsonRequest(getContext(), 1, 1, "https://api.workout-app.example/v8/client/hidepost", jsonObject, object : ResponseListener {
                                    public override fun onArrayResponse(requestId: Int, array: JSONArray) {}
                                    override fun onResponse(requestId: Int, response: JSONObject) {
                                        post!!.isHidden = true
                                        if (holder is FeedViewHolder) {
                                            (holder as FeedViewHolder).binding.hidePostContainer.setVisibility(View.VISIBLE)
                                            (holder as FeedViewHolder).binding.postContainer.setVisibility(View.GONE)
                                        } else if (holder is RecipeViewHolder) {
                                            (holder as RecipeViewHolder).binding.hidePostContainer.setVisibility(View.VISIBLE)
                                            (holder as RecipeViewHolder).binding.recipeContainer.setVisibility(View.GONE)
                                        } else if (holder is PostViewHolder) {
                                            (holder as PostViewHolder).hidePostContainer.setVisibility(View.VISIBLE)
                                            (holder as PostViewHolder).articleContainer.setVisibility(View.GONE)
                                        } else if (holder is TransformationsViewHolder) {
                                            (holder as TransformationsViewHolder).binding.hidePostContainer.setVisibility(View.VISIBLE)
                                            (holder as TransformationsViewHolder).binding.container.setVisibility(View.GONE)
                                        }
                                    }

                                    override fun onError2(requestId: Int, errorResponse: JSONObject) {
                                        post!!.isHidden = false
                                        if (holder is FeedViewHolder) {
                                            (holder as FeedViewHolder).binding.hidePostContainer.setVisibility(View.GONE)
                                            (holder as FeedViewHolder).binding.postContainer.setVisibility(View.VISIBLE)
                                        } else if (holder is RecipeViewHolder) {
                                            (holder as RecipeViewHolder).binding.hidePostContainer.setVisibility(View.GONE)
                                            (holder as RecipeViewHolder).binding.recipeContainer.setVisibility(View.VISIBLE)
                                        } else if (holder is PostViewHolder) {
                                            (holder as PostViewHolder).hidePostContainer.setVisibility(View.GONE)
                                            (holder as PostViewHolder).articleContainer.setVisibility(View.VISIBLE)
                                        } else if (holder is TransformationsViewHolder) {
                                            (holder as TransformationsViewHolder).binding.hidePostContainer.setVisibility(View.GONE)
                                            (holder as TransformationsViewHolder).binding.container.setVisibility(View.VISIBLE)
                                        }
                                    }
                                }, true)
                            } catch (e: JSONException) {
                                AppUtils.logException(e)
                                e.printStackTrace()
                            }
                        }

                        override fun onDenied(integer: Int?) {}
                    })
                }
            })
            popupView.findViewById<View>(R.id.add_to_favorites).setOnClickListener(AddToFavoritesClickListener(post))
            (popupView.findViewById<View>(R.id.cancel_button) as CustomFittrTextView).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    this@FeedsRecyclerViewAdapter.dialog!!.dismiss()
                }
            })
            // Add to favourites shows only when the group id is the recipe group. A non-numeric id
            // throws in toInt, and the catch at the end means the popup is not shown at all.
            if (!TextUtils.isEmpty(post.groupId)) {
                if (post.groupId!!.toInt() == GroupEnum.RECIPE.getValue()) {
                    addToFavoritesLayout.setVisibility(View.VISIBLE)
                } else {
                    addToFavoritesLayout.setVisibility(View.GONE)
                }
            } else {
                addToFavoritesLayout.setVisibility(View.GONE)
            }
            // The author's own post offers edit and delete. Everyone else's offers hide and
            // report.
            if (isOwnPost(post)) {
                editPostLay.setVisibility(View.VISIBLE)
                deletePostLay.setVisibility(View.VISIBLE)
                hidePostLay.setVisibility(View.GONE)
                reportPostLay.setVisibility(View.GONE)
                // Edit is active only when the group allows posting; otherwise its text is greyed
                // and made non-clickable, with no listener set.
                if (isGroupPostingEnabled(post)) {
                    editPostTxt.setClickable(true)
                    editPostTxt.setTextColor(ContextCompat.getColor(context!!, R.color.black_color))
                    // Both the edit row and its text open CreatePostActivity with the Post after
                    // the permission helper reports a grant.
                    editPostLay.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            this@FeedsRecyclerViewAdapter.dialog!!.dismiss()
                            PermissionDialogHelper.showDialog(getContext() as AppCompatActivity?, 1, object : ResultCallback {
                                override fun onGranted(integer: Int?) {
                                    try {
                                        val intent = Intent(getContext(), CreatePostActivity::class.java)
                                        intent.putExtra("post", post)
                                        getContext()!!.startActivity(intent)
                                    } catch (e: Exception) {
                                        AppUtils.logException(e)
                                        e.printStackTrace()
                                    }
                                }

                                override fun onDenied(integer: Int?) {}
                            })
                        }
                    })
                    editPostTxt.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            this@FeedsRecyclerViewAdapter.dialog!!.dismiss()
                            PermissionDialogHelper.showDialog(getContext() as AppCompatActivity?, 1, object : ResultCallback {
                                override fun onGranted(integer: Int?) {
                                    try {
                                        val intent = Intent(getContext(), CreatePostActivity::class.java)
                                        intent.putExtra("post", post)
                                        getContext()!!.startActivity(intent)
                                    } catch (e: Exception) {
                                        AppUtils.logException(e)
                                        e.printStackTrace()
                                    }
                                }

                                override fun onDenied(integer: Int?) {}
                            })
                        }
                    })
                } else {
                    editPostTxt.setClickable(false)
                    editPostTxt.setTextColor(ContextCompat.getColor(context!!, R.color.warm_grey))
                }
            } else {
                editPostLay.setVisibility(View.GONE)
                deletePostLay.setVisibility(View.GONE)
                hidePostLay.setVisibility(View.VISIBLE)
                reportPostLay.setVisibility(View.VISIBLE)
            }
            dialog.setView(popupView)
            dialog.setTitle("")
            // The positive button has an empty label; its listener only dismisses.
            dialog.setPositiveButton("", DismissListener.instance)
            val editAlert = dialog.create()
            // The transparent window background lets only the inflated popup layout be seen.
            if (editAlert.window != null) {
                editAlert.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            editAlert.show()
            // dialog is assigned after show() but before any tap can be handled, so the item
            // handlers' dialog!! finds this popup.
            this.dialog = editAlert
            // Admin flag 1, no coin awarded yet, and someone else's post: award appears and delete
            // is forced visible too. Otherwise award is hidden. These changes are made after
            // show() and apply to the popup on screen.
            if (FittrPreferences.getIsAdmin(context) == 1 && post.isFitcoinAwarded == 0 && FittrPreferences.getUserId(context) != post.userId) {
                awardFitcoin.setVisibility(View.VISIBLE)
                deletePostLay.setVisibility(View.VISIBLE)
            } else {
                awardFitcoin.setVisibility(View.GONE)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
            e.printStackTrace()
        }
    }

    /**
     * Moderation popup for the REPORTED_POST feed. Approve sends access_type "clear_report" and
     * remove sends "remove", each with the screen's group id and the id of the post at position.
     * In both cases the post is taken out of the list as soon as the request is sent, without
     * waiting for the answer, and the list is refreshed.
     */
    private fun showMenuAt(view: View, position: Int) {
        try {
            val dialog = AlertDialog.Builder(context!!)
            val layoutInflaterAndroid = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView = layoutInflaterAndroid.inflate(R.layout.reported_post_more_popup, view.findViewById<View>(R.id.reported_more_popup) as ViewGroup?)
            val cancelLayout = popupView.findViewById<View>(R.id.layout_cancel) as LinearLayout
            cancelLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    deleteDialog!!.dismiss()
                }
            })
            val approveLay = popupView.findViewById<View>(R.id.layout_approve) as LinearLayout
            val removeLay = popupView.findViewById<View>(R.id.layout_delete) as LinearLayout
            // The response listener only shows the server's message; the list change below happens
            // whatever the answer is.
            approveLay.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val reportParams = PostReportParams()
                    reportParams.groupId = group?.id
                    reportParams.accessType = "clear_report"
                    reportParams.postId = getPosts()[position].id
                    var jsonObject: JSONObject? = null
                    jsonObject = try {
                        JSONObject(Gson().toJson(reportParams))
                    } catch (e: JSONException) {
                        AppUtils.logException(e)
                        e.printStackTrace()
                        null
                    }
                    jsonObject.toString()
                    ApiClient.sendJsonRequest(getContext(), 1, 1,
                            "https://api.workout-app.example/v8/admin/post/changeprivacy", jsonObject, ApproveResponseListener(), true)
                    getPosts().removeAt(position)
                    notifyDataSetChanged()
                    deleteDialog!!.dismiss()
                }
            })
            removeLay.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val reportParams = PostReportParams()
                    reportParams.groupId = group?.id
                    reportParams.accessType = "remove"
                    reportParams.postId = getPosts()[position].id
                    var jsonObject: JSONObject? = null
                    jsonObject = try {
                        JSONObject(Gson().toJson(reportParams))
                    } catch (e: JSONException) {
                        AppUtils.logException(e)
                        e.printStackTrace()
                        null
                    }
                    jsonObject.toString()
                    ApiClient.sendJsonRequest(getContext(), 1, 1,
                            "https://api.workout-app.example/v8/admin/post/changeprivacy", jsonObject, RemoveResponseListener(), true)
                    getPosts().removeAt(position)
                    notifyDataSetChanged()
                    deleteDialog!!.dismiss()
                }
            })
            dialog.setView(popupView)
            dialog.setTitle("")
            dialog.setPositiveButton("", ReportPopupDismissListener.instance)
            dialog.create()
            // show() both builds and shows the dialog. Its return value is what deleteDialog holds
            // and what the three rows dismiss.
            deleteDialog = dialog.show()
        } catch (e: Exception) {
            AppUtils.logException(e)
            e.printStackTrace()
        }
    }
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. typePost, and any value not listed, falls to the FeedViewHolder branch.
     */
    private val typeRecipe: Int = 6
    private val typePost: Int = 2
    private val typeArticle: Int = 7
    private val typeTransformations: Int = 8
    private val typeEvent: Int = 10


    /**
     * Stores the flag in hasMore, which hides coach details in transformation cells.
     */
    fun setShowAds(show: Boolean) {
        this.hasMore = show
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView)
        EventBus.getDefault().register(this)
    }

    /**
     * Sends the collected post views through releaseTracker before unregistering from the
     * EventBus.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView)
    {
        super.onDetachedFromRecyclerView(recyclerView)
        releaseTracker()
        EventBus.getDefault().unregister(this)
    }

    /**
     * TextHolder carries a post id in text. The first post with that id is removed and the list
     * refreshed.
     */
    @Subscribe(sticky = false)
    fun onEvent(event: TextHolder) {
        try {
            val postId = event.text
            val size = posts.size
            // break is needed after removeAt, because the loop bound was read before removal and
            // the next index could pass the end of the list.
            for (i in 0 until size) {
                val post = posts.get(i)
                if (post.id == postId) {
                    posts.removeAt(i)
                    notifyDataSetChanged()
                    break
                }
            }
        }
        catch (e: Exception){
            AppUtils.logException(e)
            e.printStackTrace()
        }
    }

    /**
     * A recipe deleted on its details screen is removed here the same way, by first matching id.
     */
    @Subscribe(sticky = false)
    fun onEvent(event: RecipeDetailsFragment.PostDeletedEvent) {
        try {
            val postId = event.postId
            val size = posts.size
            for (i in 0 until size) {
                val post = posts.get(i)
                if (post.id == postId) {
                    posts.removeAt(i)
                    notifyDataSetChanged()
                    break
                }
            }
        }
        catch (e: Exception){
            AppUtils.logException(e)
            e.printStackTrace()
        }
    }

    /**
     * The holder's own bind runs first for every type (it records the position and, for media
     * holders, stops nested playback), then the type-specific bind. Any exception is logged and
     * leaves that cell partly filled instead of crashing the list.
     */
    override fun onBindViewHolder(viewHolder: MediaItemViewHolder, position: Int) {
        try {
            // The holder's own view type picks the bind method, so the cast below always matches
            // the class onCreateViewHolder created.
            val itemViewType = viewHolder.itemViewType
            val post = posts[position]
            viewHolder.bind(context, position, post)
            if (itemViewType == typeRecipe) {
                bindRecipePost(post, viewHolder as RecipeViewHolder)
            } else if (itemViewType == typeArticle) {
                bindPost(post, viewHolder as PostViewHolder, position)
            } else if (itemViewType == typeTransformations) {
                bindPost(post, viewHolder as TransformationsViewHolder, position)
            } else if (itemViewType == typeEvent) {
                bindEvent(post, viewHolder as EventViewHolder)
            } else {
                bindPost(post, viewHolder as FeedViewHolder, position)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
            e.printStackTrace()
        }
    }

    /**
     * Must stay in step with getItemViewType. Each type id creates the holder class its bind
     * branch casts to, and every other id gets a FeedViewHolder with the default post layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaItemViewHolder {
        val holder: MediaItemViewHolder
        if (viewType == typeRecipe) {
            val binding = FeedsRecipeCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder = RecipeViewHolder(binding)
        } else if (viewType == typeArticle) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.feeds_article_cell, parent, false)
            holder = PostViewHolder(view)
        } else if (viewType == typeTransformations) {
            LayoutInflater.from(parent.context).inflate(R.layout.feeds_transformations_cell, parent, false)
            val binding = FeedsTransformationsCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder = TransformationsViewHolder(binding)
        } else if (viewType == typeEvent) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.event_feeds_cell_new, parent, false)
            holder = EventViewHolder(view)
        } else {
            val binding = ProfilePostCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder = FeedViewHolder(binding)
        }
        return holder
    }

    /**
     * Reports each attached post's id to imageHelper as viewed. Article, feed and transformation
     * holders then attach their snap helpers; recipe and event holders skip that step.
     */
    override fun onViewAttachedToWindow(holder: MediaItemViewHolder) {
        super.onViewAttachedToWindow(holder)
        val post = posts[holder.adapterPosition]
        imageHelper.trackPost(post.id)
        val positionText = "" + holder.boundPosition.toString()
        if (holder is PostViewHolder || holder is FeedViewHolder || holder is TransformationsViewHolder) {
            holder.onAttachedToWindow()
        }
    }

    /**
     * Detach and recycle are forwarded to every holder type, so each holder can release its snap
     * helper or player state.
     */
    override fun onViewDetachedFromWindow(holder: MediaItemViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetachedFromWindow()
    }

    override fun onViewRecycled(holder: MediaItemViewHolder) {
        super.onViewRecycled(holder)
        holder.onViewRecycled()
    }

    /**
     * One row per post; there are no header or footer rows.
     */
    override fun getItemCount(): Int {
        return posts.size
    }

    /**
     * Type by group id: the recipe group first, then the article groups (articles and infs), then
     * transformations, then events, and any other group becomes a generic post. parseInt throws
     * for a non-numeric groupId.
     */
    override fun getItemViewType(position: Int): Int {
        val post = posts[position]
        val groupIdNum = Integer.parseInt(post.groupId)
        return if (groupIdNum == GroupEnum.RECIPE.value) {
            typeRecipe
        } else if (isArticleGroup(post)) {
            typeArticle
        } else if (groupIdNum == GroupEnum.TRANSFORMATIONS.value) {
            typeTransformations
        } else if (groupIdNum == GroupEnum.EVENTS.value) {
            typeEvent
        } else {
            typePost
        }
    }

    /**
     * For an event with an end date, shows one status button. It reads Expired in red when the
     * post is flagged expired or the end time is not in the future. Otherwise it reads Going in
     * green or Join in the link colour, depending on whether the user attends. A null end date
     * leaves the button hidden, as bindEvent set it.
     */
    private fun bindEventStatus(holder: EventViewHolder?, post: Post?){
        if(post != null && holder != null){
            val eventDateDiv = post.eventData
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            var eventEndDate: Date
            if(eventDateDiv.endDate !=null){
                try{
                    eventEndDate = sdf.parse(post.eventData.endDate)
                }catch (e: ParseException) {
                    AppUtils.logException(e)
                    e.printStackTrace()
                    // An end date that fails to parse is taken as the current time. The strict
                    // "later than now" test below then treats the event as expired.
                    eventEndDate = Date()
                }


                val eventEndDateCal: Calendar = Calendar.getInstance()
                eventEndDateCal.setTime(eventEndDate)

                var drawable = holder!!.statusButton.background
                drawable = DrawableCompat.wrap(drawable!!)

                if(!post!!.isExpired() && eventEndDateCal.timeInMillis > Calendar.getInstance().timeInMillis){
                    if(post.eventData.isUserAttending){
                        holder!!.statusButton.visibility = View.VISIBLE
                        holder!!.statusButton.text = ResourceUtils.getString(R.string.going_btn_str)
                        DrawableCompat.setTint(drawable, context!!.getColor(R.color.new_green_color))
                    }else{
                        holder!!.statusButton.visibility = View.VISIBLE
                        holder!!.statusButton.text = ResourceUtils.getString(R.string.join_event)
                        DrawableCompat.setTint(drawable, context!!.getColor(R.color.app_link_color))
                    }
                }else{
                    holder!!.statusButton.visibility = View.VISIBLE
                    holder!!.statusButton.text = ResourceUtils.getString(R.string.expired_str)
                    DrawableCompat.setTint(drawable, context!!.getColor(R.color.red))
                }

            }
        }
    }

    /**
     * The response is mapped with snake_case field naming, then kept in reportType and in
     * preferences. Errors and array responses are ignored, so the earlier value stays.
     */
    private fun fetchReportTypes(){
        // The request has a null body. Its answer arrives later, so reportType stays null until
        // then, and a report sheet opened earlier fails.
        ApiClient.sendJsonRequest(context, 1, 0, "https://api.service.example/v8/client/gettreporttypes", null, object : ResponseListener{
            override fun onResponse(code: Int, response: JSONObject) {
                val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                reportType = gson.fromJson<ReportTypes>(response.toString(), ReportTypes::class.java)
                // The report types are also saved in preferences for other screens.
                FittrPreferences.setReportType(getContext(), reportType)
            }

            override fun onError(statusCode: Int, errorResponse: JSONObject) {

            }

            override fun onArrayResponse(statusCode: Int, responseArray: JSONArray) {

            }

        }, false)
    }
    /**
     * Both the articles group and the infs group use the article cell. parseInt throws on a
     * non-numeric id.
     */
    protected fun isArticleGroup(post: Post): Boolean {
        val groupIdNum = Integer.parseInt(post.groupId)
        return if (groupIdNum == GroupEnum.ARTICLES.value || groupIdNum == GroupEnum.INFS.value) {
            true
        } else {
            false
        }

    }
    protected fun getContext(): Context? {
        return context
    }


    /**
     * Counts replies together with comments, so 3 comments and 2 replies give the numberOfComments
     * plural for 5. A null post gives an empty string.
     */
    private fun formatCommentsText(post: Post?): String? {
        var txt = ""
        if (post != null) {
            val commentCount = post!!.commentsCount + post.repliesCount
            txt = context!!.getResources().getQuantityString(R.plurals.numberOfComments, commentCount, commentCount)
        }
        return txt

    }

    /**
     * Parses the cached groups JSON from preferences on every call and returns the first group
     * whose numeric groupId matches, or null when none does. Gson returns null for absent JSON, so
     * the groups must be cached before any cell is bound.
     */
    private fun findGroupById(groupId: Int): Group? {
        val groupsJson = FittrPreferences.getGroupsJson(context)
        val groups: List<Group> = Gson().fromJson(groupsJson, object : TypeToken<List<Group>>() {}.type)
        for (group in groups) {
            if (group.groupId == groupId) {
                return group
            }
        }
        return null
    }

    /**
     * Likes text from the numberOfLikes plurals with the count as the argument; a null post gives
     * an empty string.
     */
    private fun formatLikesText(post: Post?): String? {
        var txt = ""
        if (post != null) {
            txt = context!!.getResources().getQuantityString(R.plurals.numberOfLikes, post.likesCount, post.likesCount)
        }
        return txt
    }

    /**
     * Matches on the string id with snake_case Gson naming, whereas findGroupById matches the
     * numeric groupId with default naming. An empty list gives null.
     */
    private fun findGroup(id: String?): Group? {
        val groups: List<Group?> = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create().fromJson(FittrPreferences.getGroupsJson(context), object : TypeToken<List<Group?>>() {}.type)
        if (groups.size == 0) {
            return null
        }
        for (group in groups) {
            if (group != null && id == group.id) {
                return group
            }
        }
        return null
    }

    // Returns the cached model for the post, creating and caching it on first use.
    private fun getFeedModel(post: Post): FeedRecyclerModel {
        // An unseen post id gets a new model, which is cached and returned; a known id returns the
        // cached one. A changed Post with the same id therefore keeps its old model and its old
        // description state.
        if (feedModels.isEmpty()) {
            val model = FeedRecyclerModel(post)
            feedModels.put(post.id, model)
            return model
        }
        if (!feedModels.containsKey(post.id)) {
            val model = FeedRecyclerModel(post)
            feedModels.put(post.id, model)
            return model
        }
        return feedModels.get(post.id)!!
    }

    /**
     * View-count text from the numberOfViews plurals; a null post gives an empty string.
     */
    private fun getViewsText(post: Post?): String? {
        var txt = ""
        if (post != null) {
            txt = context!!.getResources().getQuantityString(R.plurals.numberOfViews, post.viewCount, post.viewCount)
        }
        return txt
    }

    // A recipe can only be added to favourites when all of its nutrition details are filled in.
    private fun canAddToFavourite(post: Post): Boolean {
        // Checks the fields in the order recipe type, calories, protein, carbs, fat, title. It
        // shows an alert naming the first empty one and returns false; any exception also gives
        // false.
        var canAdd = false
        try {
            if (TextUtils.isEmpty(post.recipeType)) {
                showAlert(ResourceUtils.getString(R.string.recipe_type_empty_cannot_add_to_favourite))
                return false
            }
            if (TextUtils.isEmpty(post.calories)) {
                showAlert(ResourceUtils.getString(R.string.calories_empty_cannot_add_to_favourite))
                return false
            }
            if (TextUtils.isEmpty(post.protien)) {
                showAlert(ResourceUtils.getString(R.string.proteins_empty_cannot_add_to_favourite))
                return false
            }
            if (TextUtils.isEmpty(post.carbs)) {
                showAlert(ResourceUtils.getString(R.string.carbs_empty_cannot_add_to_favourite))
                return false
            }
            if (TextUtils.isEmpty(post.fat)) {
                showAlert(ResourceUtils.getString(R.string.fats_empty_cannot_add_to_favourite))
                return false
            }
            if (TextUtils.isEmpty(post.title)) {
                showAlert(ResourceUtils.getString(R.string.recipe_empty_cannot_add_to_favourite))
                return false
            }
            canAdd = true
        } catch (e: Exception) {
            AppUtils.logException(e)
            e.printStackTrace()
        }
        return canAdd
    }

    /**
     * Saved playback is keyed by list position, so when posts are inserted or removed the saved
     * state stays with the position, not with the post.
     */
    override fun getKeyForOrder(position: Int): Any {
        return position //or any other unique ids within the dataset
    }

    /**
     * Stores the filter id in searchQuery, which switches the options buttons into moderation
     * mode, and stores sortType in feedSource. Neither triggers a refresh.
     */
    fun setFeedFilter(id: String?, sortType: String?) {
        this.searchQuery = id
        this.feedSource = sortType
    }

    /**
     * Replaces the list reference without notifying, so the caller has to call a notify method
     * afterwards.
     */
    fun setPosts(posts: ArrayList<Post>) {
        this.posts = posts
    }

    fun setGroup(group: Group?) {
        this.group = group
    }

    /**
     * Sets isLoading; see that field for how it changes group labels.
     */
    fun setShowFooter(showFooter: Boolean) {
        this.isLoading = showFooter
    }

    fun getPosts(): ArrayList<Post> {
        return posts
    }

    /**
     * Copies the award flag onto the first post with the same id and refreshes the list.
     */
    fun updateFitcoinAwarded(post: Post) {
        for (post1 in posts) {
            if (post.id == post1.id) {
                post1.isFitcoinAwarded = post.isFitcoinAwarded
                notifyDataSetChanged()
                break
            }
        }
    }

    /**
     * Matches by comment.postId, not by the postId argument. A null comment or a null
     * comment.postId changes nothing.
     */
    fun updateCommentCount(postId: String, commentCount: Int, comment: Comment?) {
        if(comment !=null && comment.postId !=null){
            val id = comment.postId
            for (post in posts) {
                if (id == post.id ){
                    post.commentsCount = commentCount
                    notifyDataSetChanged()
                    break
                }
            }
        }

    }
    /**
     * Sets the count and liked flag on the first post with postId and refreshes.
     */
    fun updateLikes(postId: String, likeCount: Int, isLiked: Int) {
        for (post in posts) {
            if (postId == post.id ){
                post.likesCount = likeCount
                post.isLiked = isLiked
                notifyDataSetChanged()
                break
            }
        }
    }
    /**
     * Replaces that post's most-useful list with a one-item list holding the given comment, so the
     * cells show it as the first comment.
     */
    fun setMostUsefulComment(post: Post, comment: MostUsefulComment) {
        val dummyList = ArrayList<MostUsefulComment>()
        dummyList.add(comment)
        for (post1 in posts) {
            if (post.id == post1.id) {
                post1.mostUsefulComment = dummyList
                notifyDataSetChanged()
                break
            }
        }
    }



    /**
     * Puts the new Post at the same index. The loop breaks right after the change, so the list
     * changed during iteration is never iterated again.
     */
    fun replacePost(post: Post) {
        for (post1 in posts) {
            if (post1.id == post.id) {
                val pos = posts!!.indexOf(post1!!)
                posts!!.removeAt(pos)
                posts!!.add(pos, post)
                notifyDataSetChanged()
                break
            }
        }
    }

    /**
     * Appends, optionally after clearing. orgPosts!! throws for null, and after clear() that
     * leaves the list empty.
     */
    fun addPosts(orgPosts: List<Post>?, clear: Boolean) {
        if (clear) {
            posts.clear()
        }
        posts!!.addAll(orgPosts!!)
        notifyDataSetChanged()
    }

    /**
     * Asks imageHelper to send the post views it has collected; called from
     * onDetachedFromRecyclerView.
     */
    fun releaseTracker() {
        imageHelper.sendPendingPosts()
    }

    interface ResultListener {
        fun onResult(result: String?)
    }

    /**
     * Holder for the default post layout. Its nested horizontal media list is a toro Container,
     * and the holder acts as a single ToroPlayer for the outer list, turning nested playback on or
     * off through the list's PlayerSelector. A PagerSnapHelper makes the nested list snap page by
     * page while attached, and pendingScrollPosition carries the page to resume from initialize to
     * the next play().
     */
    class FeedViewHolder(val binding: ProfilePostCellBinding) :
        MediaItemViewHolder(binding.root), ToroPlayer, OnToggleListener {
        private val playbackHelper: SnapHelper = PagerSnapHelper()
        private var expanded = false
        /**
         * -1 means no page is waiting to be restored.
         */
        private var pendingScrollPosition = -1

        override fun bind(context: Context, position: Int, obj: Any) {
            setPosition(position)
            // Each bind starts with nested playback off, until the outer container calls play.
            binding.nestedVideoList.playerSelector = PlayerSelector.NONE
        }

        override fun onAttachedToWindow() {
            // The snap helper is attached on window attach and detached on detach, so it never
            // serves two lists at once.
            playbackHelper.attachToRecyclerView(binding.nestedVideoList)
        }

        override fun onDetachedFromWindow() {
            playbackHelper.attachToRecyclerView(null)
        }

        /**
         * Scrolls once to the page restored by initialize, then clears it so later plays keep the
         * page the user is on.
         */
        override fun play() {
            val value = pendingScrollPosition
            if (value >= 0)
                binding.nestedVideoList.scrollToPosition(value)

            pendingScrollPosition = -1
            binding.nestedVideoList.playerSelector = PlayerSelector.DEFAULT
        }

        override fun getPlayerView(): View {
            return binding.nestedVideoList
        }

        /**
         * onToggle(true) turns nested playback off and onToggle(false) turns it back on.
         */
        override fun onToggle(value: Boolean) {
            binding.nestedVideoList.playerSelector =
                if (value) {
                PlayerSelector.NONE
            } else {
                PlayerSelector.DEFAULT
            }
        }

        override fun wantsToPlay(): Boolean {
            // Wants to play when at least 85% of the cell's area is visible inside its parent.
            return ToroUtil.visibleAreaOffset(this, itemView.parent) >= 0.85
        }

        override fun getPlayerOrder(): Int {
            // Playback order in the outer container follows adapter position.
            return adapterPosition
        }

        override fun isPlaying(): Boolean {
            return binding.nestedVideoList.filterBy(Container.Filter.PLAYING).size > 0
        }

        override fun pause() {
            binding.nestedVideoList.playerSelector = PlayerSelector.NONE
        }

        /**
         * Each nested player that is playing has its playback info saved under its order and is
         * paused; then every managed player is released and nested playback is turned off.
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
         * Wraps the nested list's latest playback infos. When a nested player is playing, its
         * order is recorded as the window to resume.
         */
        override fun getCurrentPlaybackInfo(): PlaybackInfo {
            val sparseExtraInfo = SparseExtraInfo(binding.nestedVideoList.latestPlaybackInfos)
            val activePlayers = binding.nestedVideoList.filterBy(Container.Filter.PLAYING)
            if (activePlayers.size >= 1)
                sparseExtraInfo.resumeWindow = activePlayers[0].playerOrder

            return sparseExtraInfo
        }

        /**
         * Restores each saved nested info by key and records resumeWindow for play(). A
         * PlaybackInfo of any other type only resets the pending page.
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
         * A new PostMediaAdapter with a horizontal layout is set on every call. The cache manager
         * is set only when the list does not have one yet.
         */
        fun setupNestedVideos(context: Context?, position: Int, obj: ArrayList<Any>?, videoConfig: ArrayList<Any>?) {
            val mediaAdapter = PostMediaAdapter(context!!, obj!!, videoConfig!!, this)
            binding.nestedVideoList.adapter = mediaAdapter
            binding.nestedVideoList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            if (binding.nestedVideoList.cacheManager == null) {
                binding.nestedVideoList.cacheManager = ObjectListWrapper(obj)
            }
        }

        val isExpanded: Boolean
            get() {
                return expanded
            }

        /**
         * With more than four lines, animates maxLines to 4 when the text is currently not at 4
         * lines, and to the full line count otherwise. The duration is 20 ms per line beyond four,
         * so 9 lines animate for 100 ms. The expanded flag and the link label flip whatever the
         * line count is.
         */
        fun updateReadMoreLink(mContext: Context) {
            var linesRemoved = binding.postText.lineCount - 4
            if (linesRemoved > 0) {
                var maxlines = binding.postText.lineCount
                if (binding.postText.maxLines != 4) {
                    maxlines = 4
                }

                // determine the animation speed by the number of lines
                val animation: ObjectAnimator = ObjectAnimator.ofInt(binding.postText, "maxLines", maxlines)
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

    /**
     * Holder for article cells. Its views are looked up once by id, and the most-useful comment
     * views are looked up inside the new_user_comment_view block.
     */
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
        /**
         * The external share button is looked up again on every call instead of being kept in a
         * field.
         */
        fun getExternalShareButton(): ImageView = itemView.findViewById(R.id.iv_external_share)
        /**
         * In this layout nested_video_list is an ImageView that shows the first media item as a
         * still picture.
         */
        private val nestedVideoContainer: ImageView = itemView.findViewById(R.id.nested_video_list)
        val articleCategory: TextView = itemView.findViewById(R.id.article_category)
        val articleDescription: TextView = itemView.findViewById(R.id.article_description)

        override fun bind(context: Context, position: Int, obj: Any) {
            setPosition(position)
        }

        /**
         * Draws only items[0]: a VideoUrl's cover image or a String url, each with the feed
         * default image as placeholder and on error. Other item types leave the image as it was,
         * and an empty list throws.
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

    /**
     * Holder for transformation cells. It has a nested horizontal media list played as one
     * ToroPlayer, using the same save-and-resume scheme as FeedViewHolder, and a description that
     * collapses to model.maxLine lines ending in "... See More" and expands on tap.
     */
    internal class TransformationsViewHolder(val binding: FeedsTransformationsCellBinding) : MediaItemViewHolder(binding.root), im.ene.toro.ToroPlayer, OnToggleListener {

        /**
         * Snaps the nested list to its start edge while attached; it is attached and detached
         * together with the window.
         */
        private val snapHelper: androidx.recyclerview.widget.SnapHelper = com.wdullaer.materialdatetimepicker.GravitySnapHelper(Gravity.START)

        private var pendingScrollPosition: Int = -1
        /**
         * Links mentions at each person's stored startPosition, but only when the text contains
         * the mention and the span fits within the text. It then links every hashtag made of
         * letters, digits, underscore or hyphen.
         */
        private fun linkifyText(
            context: Context,
            text: String,
            model: FeedRecyclerModel
        ): SpannableString {

            val spannableString = SpannableString(text)
            for (person in model.post.mentionedUsers) {

                if (person.text.isNullOrEmpty())
                    continue

                if (text.contains(person.text)) {

                    try {
                        val profileClick = object : ClickableSpan() {
                            override fun onClick(view: View) {
                                try {
                                    // A mention without a user id shows a toast instead of opening
                                    // a profile.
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
                                ds.color = androidx.core.content.ContextCompat.getColor(context, com.melmetra.fittr.R.color.app_link_color)
                                ds.isUnderlineText = false
                            }
                        }

                        // Uses the stored startPosition rather than searching the text, and skips
                        // a mention whose end would pass the text's length, which is the case in a
                        // cut-down description.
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

            // Each "#word" match gets a DiscoverLinkSpan holding the tag text, including "#", plus
            // a link-colour foreground.
            val pattern = java.util.regex.Pattern
                .compile("#([A-Za-z0-9_-]+)")
            val matcher = pattern.matcher(spannableString.toString())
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
                    androidx.core.content.ContextCompat.getColor(context, com.melmetra.fittr.R.color.app_link_color)),
                    matcher.start(),
                    matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            return spannableString

        }

        /**
         * Opens the details screen from the model's post id, group id and post object, with the
         * flag set to false.
         */
        private fun openPost(context: Context, model: BaseFeedRecyclerModel) {
            val intent = FeedDetailsActivity
                .createPostDataIntent(context,
                    model.postId,
                    model.groupId,
                    false,
                    model.postObject)


            context.startActivity(intent)
        }

        /**
         * Cuts the description to where line maxLine ends on screen, less room for "... See More",
         * and marks the model collapsed. A description that fits within maxLine lines is just
         * marked expanded.
         */
        private fun collapseDescription(
            model: FeedRecyclerModel, context: Context?, descriptionView: TextView
        ) {
            if (context == null)
                return
            try {

                if ((model.descriptionExpectedLineCount ?: 0) > model.maxLine) {
                    // The layout read below is null before the view has been laid out. The catch
                    // then shows the full text.
                    val desc = model.descriptionText
                    //enter 1 more line for text as we are going to show 2 more words
                    //"See More"
                    val maxLinePos = descriptionView.layout.getLineVisibleEnd(model.maxLine - 1)
                    //check how much space to truncate
                    val seeMore = " " + "See More"
                    // Room for " See More" (9 characters) plus 3, so 12 characters are removed.
                    // For example, if the visible part ends at 120, the kept text is 108
                    // characters, then "..." and " See More".
                    val approxSpaceCount = seeMore.length + 3
                    var fixedLength = maxLinePos - approxSpaceCount
                    // A cut at or below zero falls back to keeping 4 characters.
                    if (fixedLength <= 0) {
                        fixedLength = 4
                    } // a default safe truncation

                    val truncatedDesc =
                        desc.substring(0, fixedLength) + "..." + seeMore

                    // Links are applied to the cut text, so mentions beyond the cut fail
                    // linkifyText's length check and stay plain.
                    val truncatedSpannable = linkifyText(context, truncatedDesc, model)

                    //get see more position
                    val seeMoreStartIndex = truncatedDesc.indexOf("See More")

                    //apply see more color
                    truncatedSpannable.setSpan(
                        ForegroundColorSpan(
                            androidx.core.content.ContextCompat.getColor(
                                context,
                                com.melmetra.fittr.R.color.deep_sky_blue
                            )
                        ),
                        seeMoreStartIndex,
                        seeMoreStartIndex + "See More".length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // The colour span on "See More" starts at the first "See More" found in the
                    // cut text, which is the appended one unless the kept text already contains
                    // those words.
                    descriptionView.text = truncatedSpannable
                    model.isExpanded = false
                    // One extra line leaves room for the wrapped " See More".
                    descriptionView.maxLines = model.maxLine + 1
                } else {
                    model.isExpanded = true
                }
            } catch (e: Exception) {
                // Any failure, such as the missing layout, shows the full text instead.
                descriptionView.text = model.descriptionText
                AppUtils.logException(e)
                e.printStackTrace()
            }

        }

        /**
         * Puts back the full text, marks the model expanded and lets the view grow to its current
         * line count.
         */
        private fun expandDescription(
            model: FeedRecyclerModel, context: Context?, descriptionView: TextView
        ) {
            if (context == null)
                return
            descriptionView.text = model.descriptionText
            model.isExpanded = true
            descriptionView.maxLines = descriptionView.lineCount
        }

        override fun onDetachedFromWindow() {
            snapHelper.attachToRecyclerView(null);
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
            // A new adapter and layout manager are set on every call. The cache manager keeps the
            // list from the first call made while it was unset.
            val adapter = PostMediaAdapter(context!!, transformationObjects!!, objects!!, this)
            binding.nestedVideoList.adapter = adapter
            // The 10 dp inset in pixels: 30 px at density 3, which on a 1080 px screen makes each
            // item 1050 px wide.
            val inset =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, context.resources.displayMetrics)
            val manager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                // narrows each item so that the next one peeks in
                override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                    lp?.width = (context.resources.displayMetrics.widthPixels - inset).toInt()
                    return true
                }
            }

            binding.nestedVideoList.layoutManager = manager

            if (binding.nestedVideoList.cacheManager == null) {
                binding.nestedVideoList.cacheManager = ObjectListWrapper(transformationObjects)
            }
        }

        /**
         * Hides an empty description. Otherwise the text is set after the view is posted. At that
         * point the first measured line count is stored in the model, and the expanded or
         * collapsed form is applied. Taps expand a collapsed description and open the post when it
         * is already expanded.
         */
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
                        descriptionTextView.text = model.descriptionText
                        //until the view is showing to the user, description wont be rendered
                        //hence initially after 1st render, all counts are NULL
                        //after each render, if counts are null, it will be assigned with value
                        if (model.descriptionExpectedLineCount == null) {
                            // Stored only once per model, so later rebinds collapse against the
                            // full text's line count rather than the cut text's.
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

                        if (model.isExpanded)
                            openPost(context!!, model)
                        else
                            expandDescription(model, context, descriptionTextView)
                    }
                })
            }
        }



        /**
         * Only the profile id is passed, without a name or coach flag.
         */
        fun openProfile(context: Context, profileId: String) {
            val profileIntent = Intent(context, ProfileActivity::class.java)
            profileIntent.putExtra("profile_id", profileId)

            context.startActivity(profileIntent)
        }


        /**
         * Same play, pause, release and restore scheme as FeedViewHolder, applied to this cell's
         * nested list.
         */
        override fun play() {
            if (pendingScrollPosition >= 0) {
                binding.nestedVideoList.scrollToPosition(pendingScrollPosition)
            }
            pendingScrollPosition = -1
            binding.nestedVideoList.setPlayerSelector(im.ene.toro.PlayerSelector.DEFAULT)
        }

        override fun getPlayerView(): View {
            return binding.nestedVideoList
        }

        /**
         * onToggle(true) turns nested playback off, and false turns it on.
         */
        override fun onToggle(isOn: Boolean) {
            binding.nestedVideoList.setPlayerSelector(if (isOn) im.ene.toro.PlayerSelector.NONE else im.ene.toro.PlayerSelector.DEFAULT)
        }

        /**
         * Wants to play when at least 85% of the cell is visible in its parent.
         */
        override fun wantsToPlay(): Boolean {
            return im.ene.toro.ToroUtil.visibleAreaOffset(this, this.itemView.parent) >= 0.85
        }

        override fun getPlayerOrder(): Int {
            return this.adapterPosition
        }

        override fun isPlaying(): Boolean {
            return binding.nestedVideoList.filterBy(Container.Filter.PLAYING).size > 0
        }

        override fun pause() {
            binding.nestedVideoList.setPlayerSelector(im.ene.toro.PlayerSelector.NONE)
        }

        /**
         * Each playing nested player has its info saved under its order and is paused; then all
         * managed players are released and nested playback is turned off.
         */
        override fun release() {
            val players = binding.nestedVideoList.filterBy(Container.Filter.MANAGING)
            for (player in players) {
                if (player.isPlaying()) {
                    binding.nestedVideoList.savePlaybackInfo(player.getPlayerOrder(), player.getCurrentPlaybackInfo())
                    player.pause()
                }
                player.release()
            }

            binding.nestedVideoList.setPlayerSelector(im.ene.toro.PlayerSelector.NONE)
        }

        /**
         * Wraps the latest nested infos, and records the first playing player's order as the
         * window to resume.
         */
        override fun getCurrentPlaybackInfo(): im.ene.toro.media.PlaybackInfo {
            val latestPlaybackInfos = binding.nestedVideoList.latestPlaybackInfos
            val info = SparseExtraInfo(latestPlaybackInfos)
            val players = binding.nestedVideoList.filterBy(Container.Filter.PLAYING)
            if (players.size >= 1) {
                val player = players[0]
                info.setResumeWindow(player.getPlayerOrder())
            }
            return info
        }

        /**
         * Restores saved infos by key and keeps resumeWindow for the next play(); other
         * PlaybackInfo types only reset the pending page.
         */
        override fun initialize(container: Container, playbackInfo: im.ene.toro.media.PlaybackInfo) {
            pendingScrollPosition = -1
            if (playbackInfo is SparseExtraInfo) {
                val actualInfo = playbackInfo.actualInfo
                if (actualInfo != null && actualInfo.size() > 0) {
                    for (i in 0 until actualInfo.size()) {
                        val pos = actualInfo.keyAt(i)
                        binding.nestedVideoList.savePlaybackInfo(pos, actualInfo[pos] as? im.ene.toro.media.PlaybackInfo)
                    }
                }
                pendingScrollPosition = playbackInfo.getResumeWindow()
            }
            binding.nestedVideoList.setPlayerSelector(im.ene.toro.PlayerSelector.NONE)
        }

        /**
         * Records the position and turns nested playback off for the new bind.
         */
        override fun bind(context: Context, position: Int, `object`: Any) {
            this.position = position
            binding.nestedVideoList.setPlayerSelector(im.ene.toro.PlayerSelector.NONE)

        }

        override fun onAttachedToWindow() {
            snapHelper.attachToRecyclerView(binding.nestedVideoList);
        }


    }//end TransformationsViewHolder

    /**
     * Holder for event cells, with its views looked up once in init.
     */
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

        /**
         * Builds "MMM dd, yyyy" with android's DateFormat, so the month name follows the device
         * locale.
         */
        fun  formatDate(date : Date) : String {
            val dd = DateFormat.format("dd", date) as String
            val EEEE = DateFormat.format("EEEE", date) as String
            val MMM = DateFormat.format("MMM", date) as String
            val MM = DateFormat.format("MM", date) as String
            val yyyy = DateFormat.format("yyyy", date) as String
            val formatted = MMM + " " + dd+ ", " + yyyy
            return formatted

        }
    }
    /** The heart of a post: toggles the like and sends it. */
    private inner class LikeClickListener(private val holder: MediaItemViewHolder, private val post: Post) : View.OnClickListener {
        /**
         * The adapter argument is ignored; as an inner class it already reaches the adapter.
         */
        constructor(adapter: FeedsRecyclerViewAdapter, holder: MediaItemViewHolder, post: Post) : this(holder, post)

        override fun onClick(v: View) {
            sendLike(holder, post, v as HeartImageView)
        }
    }

    /** Shares the post's public link. */
    private inner class ShareClickListener(adapter: FeedsRecyclerViewAdapter, holder: MediaItemViewHolder, private val post: Post) : View.OnClickListener {
        override fun onClick(v: View) {
            // Without an external link nothing is shared. Unlike the article's external share
            // button, there is no permission step.
            if (!post.externalShareLink.isNullOrEmpty()) {
                AppUtils.shareText(context, post.externalShareLink, null)
            }
        }
    }

    /** The share button of a transformation post: same as sharing the post's link. */
    private inner class ActionClickListener(adapter: FeedsRecyclerViewAdapter, holder: MediaItemViewHolder, private val post: Post) : View.OnClickListener {
        override fun onClick(v: View) {
            // The transformation share button behaves exactly like ShareClickListener.
            if (!post.externalShareLink.isNullOrEmpty()) {
                AppUtils.shareText(context, post.externalShareLink, null)
            }
        }
    }

    /** Toggles the post's bookmark. */
    private inner class BookmarkClickListener(private val post: Post, private val holder: MediaItemViewHolder) : View.OnClickListener {
        constructor(adapter: FeedsRecyclerViewAdapter, post: Post, holder: MediaItemViewHolder) : this(post, holder)

        override fun onClick(v: View) {
            // bindActions reads the post's current bookmark state when tapped, so each tap sends
            // the opposite of it.
            bindActions(holder, post)
        }
    }

    /** The event's status button: joins an event the user is not attending, else leaves it. */
    private inner class PostActionClickListener(adapter: FeedsRecyclerViewAdapter, private val holder: EventViewHolder, private val post: Post) : View.OnClickListener {
        override fun onClick(v: View) {
            // Expired events ignore taps. Otherwise the user is asked to join when not attending,
            // and to leave when attending.
            if (post.isExpired) return
            confirmEventJoin(post, !post.eventData.isUserAttending, holder)
        }
    }

    /** Keeps the "n/total" media counter in step with the media list's position. */
    private inner class ScrollListener(private val holder: FeedViewHolder, private val media: ArrayList<Any>) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Updates only when a scroll has settled, never mid-fling.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val position = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: return
            // Uses the first fully visible item, so settling on the third of five shows "3/5". -1,
            // meaning none is fully visible, keeps the old text.
            if (position >= 0) holder.binding.tvStartCount.text = "${position + 1}/${media.size}"
        }
    }

    /** Opens the profile of the post's author. */
    private inner class ProfileClickListener(holder: MediaItemViewHolder, private val post: Post) : View.OnClickListener {
        override fun onClick(v: View) {
            val intent = Intent(context, ProfileActivity::class.java)
            // Prefers post.userId and falls back to the profile's userId only when userId is null;
            // an empty id is passed as it is.
            intent.putExtra("profile_id", post.userId ?: post.userProfile?.userId)
            intent.putExtra("profile_name", post.userProfile?.userName)
            intent.putExtra("is_coach", post.userProfile?.isCoach() ?: false)
            context!!.startActivity(intent)
        }
    }

    /** Once the text is laid out, long descriptions are cut to four lines with a "read more" link. */
    private inner class LayoutListener(private val holder: FeedViewHolder) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val text = holder.binding.postText
            // Removes itself before doing anything else, so it runs once per bind.
            text.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // Exactly four lines or fewer shows no link. More than four clamps the view to four
            // lines and shows the link.
            if (text.lineCount > 4) {
                text.maxLines = 4
                holder.binding.readMoreLink.visibility = View.VISIBLE
            } else {
                holder.binding.readMoreLink.visibility = View.GONE
            }
        }
    }

    /** Opens the recipe post. */
    private inner class DetailsClickListener(holder: RecipeViewHolder, private val post: Post) : View.OnClickListener {
        override fun onClick(v: View) {
            // The recipe's details area opens the general post details screen.
            openPostDetails(post)
        }
    }

    /** Asks for confirmation, then deletes the post and drops it from the list. */
    private inner class DeletePostClickListener(private val post: Post, holder: MediaItemViewHolder, anchor: View) : View.OnClickListener {
        /**
         * Closes the options popup, then asks for confirmation. Only Yes sends the delete request
         * for the post id, and on success every post with that id leaves the list. Errors change
         * nothing.
         */
        override fun onClick(v: View) {
            dialog?.dismiss()
            val confirm = AlertDialogHelper(context)
            confirm.setTitle(ResourceUtils.getString(R.string.delete_post))
            confirm.setDescription(ResourceUtils.getString(R.string.delete_post_confirmation_msg))
            confirm.setPositiveButton(ResourceUtils.getString(R.string.action_yes), object : AlertDialogHelper.PositiveListener {
                override fun onAction() {
                    ApiClient.sendJsonRequest(context, 1, 3, "https://fittr-api.squats.in/v8/client/post/" + post.id, null, object : ResponseListener {
                        override fun onResponse(requestCode: Int, response: JSONObject?) {
                            // removeAll matches by id, so a post appearing twice in the list is
                            // removed in both places.
                            posts.removeAll { it.id == post.id }
                            notifyDataSetChanged()
                        }

                        override fun onArrayResponse(requestCode: Int, response: JSONArray?) {}

                        override fun onError2(requestCode: Int, errorResponse: JSONObject) {}
                    }, true)
                }
            })
            confirm.setNegativeButton(ResourceUtils.getString(R.string.action_no), object : AlertDialogHelper.NegativeListener {
                override fun onAction() {}
            })
            confirm.show()
        }
    }

    /** Opens the report sheet for the post. */
    private inner class ReportPostClickListener(private val holder: MediaItemViewHolder, private val post: Post) : View.OnClickListener {
        override fun onClick(v: View) {
            // Closes the options popup before opening the report sheet for the same holder and
            // post.
            dialog?.dismiss()
            showReportBottomSheet(v, holder, post)
        }
    }

    /** Adds the recipe to the user's foods. */
    private inner class AddToFavoritesClickListener(private val post: Post) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog?.dismiss()
            // Checks the recipe's nutrition fields first, and canAddToFavourite shows an alert for
            // the first missing one.
            if (canAddToFavourite(post)) addPostToDiet(post)
        }
    }

    /** The admin's answer on a reported post: shows the server's message. */
    private inner class ApproveResponseListener : ResponseListener {
        override fun onResponse(requestCode: Int, response: JSONObject?) {
            // optJSONObject and optString do not throw. A response without result shows no toast,
            // while a result without message gives "" and an empty toast.
            response?.optJSONObject("result")?.optString("message")?.let { showToast(it) }
        }

        override fun onArrayResponse(requestCode: Int, response: JSONArray?) {}

        override fun onError2(requestCode: Int, errorResponse: JSONObject) {}
    }

    private inner class RemoveResponseListener : ResponseListener {
        override fun onResponse(requestCode: Int, response: JSONObject?) {
            // Same message toast for the remove action; errors and array responses are ignored.
            response?.optJSONObject("result")?.optString("message")?.let { showToast(it) }
        }

        override fun onArrayResponse(requestCode: Int, response: JSONArray?) {}

        override fun onError2(requestCode: Int, errorResponse: JSONObject) {}
    }

    /** Closes a popup dialog from its button. */
    private object DismissListener {
        /**
         * A shared button listener that only dismisses the dialog it belongs to.
         */
        val instance = DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() }
    }

    private object ReportPopupDismissListener {
        /**
         * The same dismiss-only listener, used by the moderation popup.
         */
        val instance = DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() }
    }
}
