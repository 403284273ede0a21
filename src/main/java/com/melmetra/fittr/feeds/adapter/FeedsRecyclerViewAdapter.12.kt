package com.melmetra.fittr.feeds.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.melmetra.fittr.R
import com.melmetra.fittr.chefdetails.RecipeDetailsFragment
import com.melmetra.fittr.createpost.model.Group
import com.melmetra.fittr.createpost.model.GroupEnum
import com.melmetra.fittr.databinding.FeedsRecipeCellBinding
import com.melmetra.fittr.databinding.FeedsTransformationsCellBinding
import com.melmetra.fittr.databinding.ProfilePostRecyclerCellBinding
import com.melmetra.fittr.event.TextHolder
import com.melmetra.fittr.feeds.models.MostUsefulComment
import com.melmetra.fittr.feeds.models.Post
import com.melmetra.fittr.feeds.models.ReportTypes
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.profile.model.Comment
import com.melmetra.fittr.profile.v4.recycler_models.feed.FeedRecyclerModel
import com.melmetra.fittr.utils.AppPreferences
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.PostViewTracker
import com.melmetra.fittr.utils.ResourceHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

internal class FeedsRecyclerViewAdapter : RecyclerView.Adapter<MediaItemViewHolder>(), j.a.a.a {
    private var context: Context? = null
    private val typeRecipe: Int
    private val typePost: Int
    private val typeArticle: Int
    private var isLoading: Boolean = false
    private var feedSource: String? = null
    private var currentUserId: String? = null
    private var hasMore: Boolean = false
    private var posts: ArrayList<Post> = ArrayList()
    private var group: Group? = null
    private val typeTransformations: Int
    private val feedModels = LinkedHashMap<String, FeedRecyclerModel>()
    private val typeEvent: Int
    private val maxHeight: Int
    private val imageHelper: PostViewTracker

    class RecipeViewHolder(val binding: FeedsRecipeCellBinding) : MediaItemViewHolder(binding.root) {


        override fun bind(context: Context, position: Int, item: Any) {

            setPosition(position)
        }

    }


    fun setShowAds(show: Boolean) {
        this.hasMore = show
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView)
        // This registration is paired with the unregister in onDetachedFromRecyclerView. Removal
        // events reach the adapter only while it is attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView)
    {
        super.onDetachedFromRecyclerView(recyclerView)
        // Pending tracked views are flushed before unregistering, so views seen in this session
        // are sent before the list goes away.
        releaseTracker()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = false)
    fun onEvent(event: TextHolder) {
        try {
            val postId = event.text
            val size = posts.size
            // The size is read once before the loop, so the break is required. Going on after
            // removeAt would index past the new end of the list. Only the first post with this id
            // is removed.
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

    @Subscribe(sticky = false)
    fun onEvent(event: RecipeDetailsFragment.PostDeletedEvent) {
        try {
            val postId = event.postId
            val size = posts.size
            // Same rule as the TextHolder handler: stop after the first removal, because the size
            // captured above is then stale.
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
     * The common bind runs first with the position, then the type-specific binding. Any exception
     * is logged so that one bad post does not stop the list from binding.
     */
    override fun onBindViewHolder(viewHolder: MediaItemViewHolder, position: Int) {
        try {
            val itemViewType = viewHolder.itemViewType
            val post = posts[position]
            viewHolder.bind(context, position, post)
            if (itemViewType == typeRecipe) {
                bindRecipePost(post, viewHolder as RecipeViewHolder)
            } else if (itemViewType == typeArticle) {
                bindPost(post, viewHolder as FeedViewHolder, position)
            } else if (itemViewType == typeTransformations) {
                bindPost(post, viewHolder as TransformationsViewHolder, position)
            } else if (itemViewType == typeEvent) {
                bindEvent(post, viewHolder as EventViewHolder)
            } else {
                bindPost(post, viewHolder as PostViewHolder, position)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
            e.printStackTrace()
        }
    }

    /**
     * Each view type here must create the holder class that onBindViewHolder casts to for that
     * same type. Otherwise the cast throws and the cell is left unbound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaItemViewHolder {
        val holder: MediaItemViewHolder
        if (viewType == typeRecipe) {
            val binding = FeedsRecipeCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder = RecipeViewHolder(binding)
        } else if (viewType == typeArticle) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.feeds_article_cell, parent, false)
            holder = FeedViewHolder(view)
        } else if (viewType == typeTransformations) {
            LayoutInflater.from(parent.context).inflate(R.layout.feeds_transformations_cell, parent, false)
            val binding = FeedsTransformationsCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder = TransformationsViewHolder(binding)
        } else if (viewType == typeEvent) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.event_feeds_cell_new, parent, false)
            holder = EventViewHolder(view)
        } else {
            val binding = ProfilePostRecyclerCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder = PostViewHolder(binding)
        }
        return holder
    }

    override fun onViewAttachedToWindow(holder: MediaItemViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Each attach of a cell records its post id with the view tracker, so a post scrolled back
        // into view is tracked again.
        val post = posts[holder.adapterPosition]
        imageHelper.trackPost(post.id)
        val positionText = "" + holder.boundPosition.toString()
        if (holder is PostViewHolder) {
            holder.onAttachedToWindow()
        }
    }

    override fun onViewDetachedFromWindow(holder: MediaItemViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetachedFromWindow()
    }

    override fun onViewRecycled(holder: MediaItemViewHolder) {
        super.onViewRecycled(holder)
        holder.onViewRecycled()
    }

    override fun getItemCount(): Int {
        return posts.size
    }

    /**
     * The groupId must be a decimal integer string; otherwise parseInt throws
     * NumberFormatException. The checks run in order: recipe, then article groups, transformations
     * and events. Any other group id gets the plain post cell.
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
     * The status button is updated only when the event has an end date. The end date is parsed in
     * "yyyy-MM-dd HH:mm:ss" using the device's default time zone. Before that end, an attending
     * user sees the green going label and anyone else sees the join label. Otherwise the button
     * shows the red expired label.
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
                    // An end date that cannot be parsed falls back to the current time. That time
                    // is not later than the check below, so the event shows as expired.
                    eventEndDate = Date()
                }


                val eventEndDateCal: Calendar = Calendar.getInstance()
                eventEndDateCal.setTime(eventEndDate)

                var drawable = holder!!.statusButton.background
                // The drawable is wrapped so that the tint calls below apply on older API levels
                // too.
                drawable = DrawableCompat.wrap(drawable!!)

                if(!post!!.isExpired() && eventEndDateCal.timeInMillis > Calendar.getInstance().timeInMillis){
                    if(post.eventData.isUserAttending){
                        holder!!.statusButton.visibility = View.VISIBLE
                        holder!!.statusButton.text = ResourceHelper.getString(R.string.going_btn_str)
                        DrawableCompat.setTint(drawable, context!!.getColor(R.color.new_green_color))
                    }else{
                        holder!!.statusButton.visibility = View.VISIBLE
                        holder!!.statusButton.text = ResourceHelper.getString(R.string.join_event)
                        DrawableCompat.setTint(drawable, context!!.getColor(R.color.app_link_color))
                    }
                }else{
                    holder!!.statusButton.visibility = View.VISIBLE
                    holder!!.statusButton.text = ResourceHelper.getString(R.string.expired_str)
                    DrawableCompat.setTint(drawable, context!!.getColor(R.color.red))
                }

            }
        }
    }

    /**
     * The response is mapped with snake_case field naming, then kept in reportTypes and in
     * preferences. Errors and array responses are ignored, so the earlier value stays.
     */
    private fun fetchReportTypes(){
        ApiClient.sendJsonRequest(context, 1, 0, "https://api.service.example/v8/client/gettreporttypes", null, object : ResponseListener{
            override fun onResponse(code: Int, response: JSONObject) {
                val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                reportTypes = gson.fromJson<ReportTypes>(response.toString(), ReportTypes::class.java)
                AppPreferences.setReportType(getContext(), reportTypes)
            }

            override fun onError(statusCode: Int, errorResponse: JSONObject) {

            }

            override fun onArrayResponse(statusCode: Int, responseArray: JSONArray) {

            }

        }, false)
    }
    /**
     * Both ARTICLES and INFS groups use the article cell.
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
     * Replies are counted together with comments. For example, 3 comments and 2 replies give a
     * quantity of 5 for the plural lookup. A null post gives an empty string.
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
     * The stored groups JSON is parsed again on every call with default field naming, and matching
     * is by numeric groupId.
     */
    private fun findGroupById(groupId: Int): Group? {
        val groupsJson = AppPreferences.getGroupsJson(context)
        val groups: List<Group> = Gson().fromJson(groupsJson, object : TypeToken<List<Group>>() {}.type)
        for (group in groups) {
            if (group.groupId == groupId) {
                return group
            }
        }
        return null
    }

    private fun formatLikesText(post: Post?): String? {
        var txt = ""
        if (post != null) {
            txt = context!!.getResources().getQuantityString(R.plurals.numberOfLikes, post.likesCount, post.likesCount)
        }
        return txt
    }

    /**
     * Unlike findGroupById, this parses with snake_case naming and matches the string id. Null
     * entries are skipped.
     */
    private fun findGroup(id: String?): Group? {
        val groups: List<Group?> = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create().fromJson(AppPreferences.getGroupsJson(context), object : TypeToken<List<Group?>>() {}.type)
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

    private fun getViewsText(post: Post?): String? {
        var txt = ""
        if (post != null) {
            txt = context!!.getResources().getQuantityString(R.plurals.numberOfViews, post.viewCount, post.viewCount)
        }
        return txt
    }

    // A recipe can only be added to favourites when all of its nutrition details are filled in.
    private fun canAddToFavourite(post: Post): Boolean {
        var canAdd = false
        try {
            if (TextUtils.isEmpty(post.recipeType)) {
                showAlert(ResourceHelper.getString(R.string.recipe_type_empty_cannot_add_to_favourite))
                return false
            }
            if (TextUtils.isEmpty(post.calories)) {
                showAlert(ResourceHelper.getString(R.string.calories_empty_cannot_add_to_favourite))
                return false
            }
            if (TextUtils.isEmpty(post.protien)) {
                showAlert(ResourceHelper.getString(R.string.proteins_empty_cannot_add_to_favourite))
                return false
            }
            if (TextUtils.isEmpty(post.carbs)) {
                showAlert(ResourceHelper.getString(R.string.carbs_empty_cannot_add_to_favourite))
                return false
            }
            if (TextUtils.isEmpty(post.fat)) {
                showAlert(ResourceHelper.getString(R.string.fats_empty_cannot_add_to_favourite))
                return false
            }
            if (TextUtils.isEmpty(post.title)) {
                showAlert(ResourceHelper.getString(R.string.recipe_empty_cannot_add_to_favourite))
                return false
            }
            canAdd = true
        } catch (e: Exception) {
            AppUtils.logException(e)
            e.printStackTrace()
        }
        return canAdd
    }

    override fun v(position: Int): Any {
        return position //or any other unique ids within the dataset
    }

    fun setFeedFilter(id: String?, sortType: String?) {
        this.currentUserId = id
        this.feedSource = sortType
    }

    /**
     * The caller's list is kept by reference, so later changes to it by the caller show up on the
     * next notify. No notify is sent here.
     */
    fun setPosts(posts: ArrayList<Post>) {
        this.posts = posts
    }

    fun setGroup(group: Group?) {
        this.group = group
    }

    fun setShowFooter(showFooter: Boolean) {
        this.isLoading = showFooter
    }

    fun getPosts(): ArrayList<Post> {
        return posts
    }

    /**
     * Only the first post with the same id is updated.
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
     * The match uses the comment's postId, not the postId parameter. Nothing changes when the
     * comment or its postId is null.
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
     * Any earlier most useful comments on the matching post are replaced by a list holding just
     * this one.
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
     * The loop stops right after removeAt and add, so the for-each iterator is never advanced over
     * the changed list. The new post takes the same index as the one it replaces.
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
     * With clear set to true, the list is replaced instead of appended to. A null list throws,
     * because of the non-null assertion.
     */
    fun addPosts(orgPosts: List<Post>?, clear: Boolean) {
        if (clear) {
            posts.clear()
        }
        posts!!.addAll(orgPosts!!)
        notifyDataSetChanged()
    }

    /**
     * This is also called when the adapter is detached from its RecyclerView.
     */
    fun releaseTracker() {
        imageHelper.sendPendingPosts()
    }

    interface ResultListener {
        fun onResult(result: String?)
    }
}
