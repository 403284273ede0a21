/*
 * Holds and loads the data for one user's profile screen: the profile details, that user's posts
 * or activity feed, and the actions a viewer can take on them. A profile load draws the cached
 * copy first, then the network reply replaces it, saves it to the cache and reloads the first page
 * of the current feed. Profile, follow, unfollow, chat-invite, report-type and cover-image replies
 * all return through this class's own onResponse, keyed by request code. Other actions use their
 * own listeners and change items in the shared recyclerModels list in place. ProfileModelsProvider
 * rebuilds the whole list from the current state.
 */
package com.melmetra.fittr.profile.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.misarel.utils.ContactSyncUtils;
import com.talvotra.chat2.ChatRequests;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.R;
import com.melmetra.fittr.createpost.model.Group;
import com.melmetra.fittr.createpost.model.GroupEnum;
import com.melmetra.fittr.event.LikeModifiedEvent;
import com.melmetra.fittr.event.NameCount;
import com.melmetra.fittr.feed.action.PageListener;
import com.melmetra.fittr.feeds.models.ActivityListResponce;
import com.melmetra.fittr.feeds.models.ActivityPost;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.Report;
import com.melmetra.fittr.feeds.models.ReportPost;
import com.melmetra.fittr.feeds.models.ReportTypes;
import com.melmetra.fittr.home.model.CreatePostOptions;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.profile.model.FollowUnfollowStatus;
import com.melmetra.fittr.profile.model.coachmodel.ProfileDetails;
import com.melmetra.fittr.profile.model.profilefeeds.Posts;
import com.melmetra.fittr.profile.v4.recycler_models.BaseProfileDetailListModel;
import com.melmetra.fittr.profile.v4.recycler_models.BaseRecyclerListModel;
import com.melmetra.fittr.profile.v4.recycler_models.ProfileModelsProvider;
import com.melmetra.fittr.profile.v4.recycler_models.feed.BaseFeedRecyclerModel;
import com.melmetra.fittr.tools.model.Diet;
import com.melmetra.fittr.tools.model.model_diet_tool.AddCustomFood;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.ApiResponseCache;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.utils.ResourceUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the response listener for requests sent with `this`. Everything else reads and writes
 * shared mutable state from the request callbacks without locking.
 */
class ProfileViewModel(context: Application) : AndroidViewModel(context), ResponseListener {

  /**
   * The application context is kept instead of an activity, so toasts, preferences and requests
   * can run after the screen is gone.
   */
  @SuppressLint("StaticFieldLeak") private val appContext: Application = context
  /**
   * Set only by parseProfileDetails, from either the cache or the network, and null until the
   * first successful parse.
   */
  private var profileDetails: ProfileDetails? = null
  /**
   * Stays -1 until setTabIndex is called. It is passed unchanged to ProfileModelsProvider on every
   * rebuild.
   */
  private var tabIndex: Int = -1
  private var targetUserId: String? = null
  /**
   * Sent as user_id with every post and activity page request. When it starts empty, it is filled
   * in from the first network profile.
   */
  private var userId: String? = null
  /**
   * loadProfile uses this only when userId is empty.
   */
  private var uuid: String? = null

  private var selfProfile: Boolean = false

  private var listener: PageListener? = null

  private var reportTypes: ReportTypes? = null

  /**
   * Pages are appended here. They are cleared only on page 1, reloadProfile or clearPosts, so
   * later pages add to earlier ones.
   */
  private val posts = arrayListOf<Post>()
  private val activities = arrayListOf<ActivityPost>()

  /**
   * Updated from each parsed profile and from the cover-image reply. updateCoverImage alone does
   * not post to it.
   */
  private val coverImageData = MutableLiveData<String>()
  /**
   * Starts true. After each page it stays true only when a full page came back, so the provider
   * can tell whether more pages may follow.
   */
  private var loading = MutableLiveData(true)
  /**
   * Rebuilt from scratch by buildCreatePostOptions. The caller gets this same list object from
   * getCreatePostOptions.
   */
  private var createPostOptions = arrayListOf<CreatePostOptions>()

  private val nameData = MutableLiveData<String>()

  /**
   * Observers get a new list when a page or profile arrives. Single-item changes such as hide,
   * like, report and delete mutate the list in place instead.
   */
  private val recyclerModels = MutableLiveData<ArrayList<BaseRecyclerListModel>>()

  fun getProfileDetails(): ProfileDetails? {
    return profileDetails
  }

  fun getReportTypes(): ReportTypes? {
    return reportTypes
  }

  /**
   * Public so observers of stateLiveData can compare against them. updateDataState relies on their
   * numeric order.
   */
  val stateRefresh = 4
  val stateError = 2
  val stateLoading = 1
  val stateLoaded = 3

  private var dataState = MutableLiveData<Int>()
  /**
   * Starts at 2, which shows posts. Only the value 1 switches loadFeed and reloadProfile to the
   * activity feed.
   */
  private val viewType = MutableLiveData(2)

  /**
   * Starts empty, so every can* check returns false until a caller fills the set through
   * getFilterSet. The same set is also sent as the activity filter.
   */
  private val filterSet = MutableLiveData(hashSetOf<String>())


  /**
   * Each code picks a branch in onResponse or onError2 for requests sent with `this` as the
   * listener.
   */
  private val requestProfile = 1
  private val requestChatInvite = 2
  private val requestActivity = 4
  private val requestFollow = 5
  private val requestUnfollow = 6
  private val requestLike = 7
  private val requestDelete = 7
  private val requestHidePost = 8
  private val requestReportTypes = 9
  private val requestReport = 10
  private val requestUndoHide = 11
  private val requestCoverImage = 12
  private val requestBlock = 13
  private val requestMarkChef = 14
  private val requestReportUser = 15

  /**
   * Kotlin turns a null response into the text "null". Gson reads that as null, so the parse
   * branches then leave the state unchanged.
   */
  override fun onResponse(requestCode: Int, response: JSONObject?) {
    when (requestCode) {
      // A false flag marks this as the live network reply, so it gets cached and the feed reloads.
      requestProfile -> parseProfileDetails(response.toString(), false)
      requestFollow -> updateFollowStatus(response)
      requestUnfollow -> updateUnfollowStatus(response)
      requestChatInvite -> {
        Toast.makeText(appContext, ResourceUtils.getString(R.string.chat_invitation), Toast.LENGTH_SHORT).show()
        // Set locally because the invite reply itself is not parsed. Existing models are then
        // updated in place.
        profileDetails?.profile?.chatInvitationSent = 1
        profileDetails?.let {
          updateModelsProfile(it)
        }
      }
      // Kept for reportPost, which matches the user's chosen label against these server labels.
      requestReportTypes -> reportTypes = GsonBuilder()
          .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(response.toString(), ReportTypes::class.java)
      requestCoverImage -> {
        val profile = Gson().fromJson(response.toString(), ProfileDetails::class.java)
        profile?.let {
          coverImageData.value = it.profile.coverImage
        }
      }
    }
  }

  override fun onArrayResponse(requestCode: Int, response: JSONArray?) {
  }


  /**
   * Only a failed profile load changes the screen state. Errors for the other shared request codes
   * are ignored here.
   */
  override fun onError2(requestCode: Int, errorResponse: JSONObject) {
    if (requestProfile == requestCode) {
      updateDataState(stateError)
    }
  }

  /**
   * Rebuilds the list from the current profile, posts and activities. It reads loading.value at
   * call time, so setLoading must run first if the flag should change.
   */
  fun publishModels() {
    recyclerModels.postValue(ProfileModelsProvider(profileDetails, posts, activities, viewType,
        loading.value ?: false, tabIndex, selfProfile).generateModels())
  }


  /**
   * Handles both the cached copy (processingCache true) and the network reply. Only the network
   * path saves, caches and triggers a feed reload.
   */
  private fun parseProfileDetails(response: String, processingCache: Boolean) {
    val profile = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(response, ProfileDetails::class.java)
    // A null or unparsable result leaves the previous profile and every LiveData untouched.
    if (profile != null) {
      profileDetails = profile
      coverImageData.postValue(profileDetails!!.profile.coverImage)

      nameData.postValue(profileDetails!!.profile.name)

      publishProfileModels(profile)

      // A cached parse reports stateRefresh instead of stateLoaded.
      if (!processingCache) {
        // Only the viewer's own profile is written to preferences, and analytics properties are
        // refreshed from it.
        if ("MYPROFILE" == profileDetails?.profileType) {
          FittrPreferences.setUserProfile(appContext, response.toString())
          AnalyticsTracker.events.setProfileProperties(appContext)
        }

        updateDataState(stateLoaded)


        // The cache key comes from targetUserId if set, otherwise userId, otherwise the bare base
        // path.
        var url = "https://fittr-api.squats.in/v8/client/user/profile/"
        if (targetUserId.isNullOrEmpty()) {
          if (!userId.isNullOrEmpty()) {
            url = "https://fittr-api.squats.in/v8/client/user/profile/$userId"
          }
        } else {
          url = "https://fittr-api.squats.in/v8/client/user/profile/$targetUserId"
        }

        ApiResponseCache.saveResponse(appContext, url, response)

        // This must come before reloadProfile, because fetchPost and fetchProfileActivity send
        // userId. A uuid-only load would otherwise request an empty user_id.
        if (userId.isNullOrEmpty()) {
          userId = profile.profile?.userId
        }

        // Each network profile reply reloads page 1 of whichever feed viewType selects, and the
        // loaded page is appended to the reset list.
        reloadProfile()
      } else {
        updateDataState(stateRefresh)
      }

    }
  }

  /**
   * Same rebuild as publishModels, but with the profile just parsed rather than the stored field.
   */
  private fun publishProfileModels(profile: ProfileDetails) {
    recyclerModels.postValue(ProfileModelsProvider(profile, posts, activities, viewType,
        loading.value ?: false, tabIndex, selfProfile).generateModels())
  }

  /**
   * Mutates the profile-detail items in the current list, then posts the same list back so
   * observers are notified without a rebuild.
   */
  private fun updateModelsProfile(profile: ProfileDetails) {
    recyclerModels.value?.forEach {
      (it as? BaseProfileDetailListModel)?.updateProfile(profile)
    }
    recyclerModels.postValue(recyclerModels.value)
  }

  /**
   * follow_status is stored as text in followingStatus. updateUnfollowStatus below does exactly
   * the same with the unfollow reply.
   */
  private fun updateFollowStatus(response: JSONObject?) {
    val followUnfollowStatus = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(response.toString(), FollowUnfollowStatus::class.java)
    profileDetails?.profile?.followingStatus = followUnfollowStatus.followStatus.toString()
    profileDetails?.let {
      updateModelsProfile(it)
    }
  }

  private fun updateUnfollowStatus(response: JSONObject?) {
    val followUnfollowStatus = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(response.toString(), FollowUnfollowStatus::class.java)
    profileDetails?.profile?.followingStatus = followUnfollowStatus.followStatus.toString()
    profileDetails?.let {
      updateModelsProfile(it)
    }
  }

  fun getListener(): PageListener? {
    return listener
  }

  fun getUserId(): String? {
    return userId
  }

  fun getTargetUserId(): String? {
    return targetUserId
  }

  /**
   * An empty id sends nothing. On success the matching feed item is flagged hidden in place, and
   * the listener gets its index so that row can refresh.
   */
  fun hidePost(postId: String) {
    if (postId.isEmpty()) {
      return
    }
    val request: JSONObject = JSONObject()
    request.put("post_id", postId)


    ApiClient.sendJsonRequest(appContext, requestHidePost, 1, "https://fittr-api.squats.in/v8/client/hidepost", request, object : ResponseListener {
      override fun onResponse(requestCode: Int, response: JSONObject) {
        // Only BaseFeedRecyclerModel items carry a postId. Profile or other rows never match, and
        // a missing post gives -1.
        var postIndex = recyclerModels.value?.indexOfFirst {
          postId == (it as? BaseFeedRecyclerModel)?.postId
        } ?: -1

        if (postIndex == -1) return

        ((recyclerModels.value?.get(postIndex)) as? BaseFeedRecyclerModel)?.isHidden = true
        listener?.onPageScrolled(postIndex)
      }

      override fun onArrayResponse(requestCode: Int, response: JSONArray) {}

      override fun onError2(requestCode: Int, errorResponse: JSONObject) {}
    }, true)

  }

  /**
   * Each can* check looks up one permission key in filterSet. When the set is empty or unset, the
   * check returns false.
   */
  fun canComment(): Boolean {
    return filterSet.value?.contains("comment_post") ?: false
  }

  fun canFollow(): Boolean {
    return filterSet.value?.contains("follow") ?: false
  }

  fun canLikeComment(): Boolean {
    return filterSet.value?.contains("like_comment") ?: false
  }

  fun canLikePost(): Boolean {
    return filterSet.value?.contains("like_post") ?: false
  }

  fun canMarkUseful(): Boolean {
    return filterSet.value?.contains("mark_useful") ?: false
  }

  /**
   * Sends POST as like_object with the post id. The reply's is_liked and likes_count update the
   * matching item and go out on the EventBus for other screens.
   */
  fun likePost(postId: String) {
    if (postId.isEmpty()) return
    val request: MutableMap<String, String> = hashMapOf()
    request.put("like_object", "POST")
    request.put("id", postId)
    val json = JSONObject(request)
    ApiClient.sendJsonRequest(appContext, requestLike, 1, "https://fittr-api.squats.in/v8/client/like", json, object : ResponseListener {
      override fun onResponse(requestCode: Int, response: JSONObject) {
        try {
          // A reply missing either key throws here. The exception is logged, and neither the model
          // nor the event is updated.
          val isLike: Int = response.getInt("is_liked")
          val likeCount: Int = response.getInt("likes_count")

          val postIndex = recyclerModels.value?.indexOfFirst {
            postId == (it as? BaseFeedRecyclerModel)?.postId
          } ?: -1

          // The event is posted only when the post is in this list. A like on a post not shown
          // here updates nothing.
          if (postIndex == -1) {
            return
          }
          ((recyclerModels.value?.get(postIndex)) as? BaseFeedRecyclerModel)?.updateLikeData(isLike, likeCount)

          val likeModifiedEvent = LikeModifiedEvent(postId, likeCount, isLike)
          EventBus.getDefault().post(likeModifiedEvent)

        } catch (e: JSONException) {
          AppUtils.logException(e)
          e.printStackTrace()
        }

      }

      override fun onArrayResponse(requestCode: Int, response: JSONArray) {}

      override fun onError2(requestCode: Int, errorResponse: JSONObject) {
      }
    }, false)
  }

  fun loadFeed(pageIndex: Int) {
    // view type 1 shows the activity list, anything else the posts
    if (1 == viewType.value) {
      fetchProfileActivity(pageIndex)
    } else {
      fetchPost(pageIndex)
    }
  }

  /**
   * The page number doubles as the request code. This is harmless because the reply goes to this
   * private listener.
   */
  private fun fetchPost(pageIndex: Int) {
    setLoading(true)
    ApiClient.sendJsonRequestWithFlags(appContext, pageIndex, 0, "https://fittr-api.squats.in/v8/client/post/" + pageIndex + "?user_id=" + userId, null, object : ResponseListener {
      override fun onResponse(requestCode: Int, response: JSONObject?) {
        // Page 1 replaces the list and later pages append. Example: page 1 then page 2 of 10 posts
        // each gives 20 posts.
        if (pageIndex == 1) {
          posts.clear()
        }
        parsePosts(response)
      }

      override fun onArrayResponse(requestCode: Int, response: JSONArray?) {}

      override fun onError2(requestCode: Int, errorResponse: JSONObject) {
        setLoading(false)
      }
    }, false, false)
  }

  private fun parsePosts(response: JSONObject?) {
    val postData = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(response?.toString() ?: "", Posts::class.java)
    postData?.let {
      posts.addAll(it.posts)
      // Exactly 10 items keeps loading true, since more pages may follow. 7 items sets it false.
      // setLoading runs before the rebuild so the provider sees the new flag.
      setLoading(it.posts.size == 10)
      recyclerModels.postValue(ProfileModelsProvider(profileDetails, posts, activities, viewType,
          loading.value ?: false, tabIndex, selfProfile).generateModels())
    }

  }

  /**
   * The report type is sent as a fixed server code picked by matching the label. An empty
   * reportType leaves the Report default in place.
   */
  fun reportPost(postId: String, reason: String, reportType: String) {
    val objReport: ReportPost = ReportPost()
    val report: Report = Report()
    report.postId = postId
    report.description = reason
    if (!TextUtils.isEmpty(reportType)) {
      // The match ignores case. If reportTypes has not been fetched yet, no branch matches and the
      // type becomes "". Example: "Spam" against a typeSpam of "spam" gives spam_malware.
      report.reportType = when {
        reportType.equals(reportTypes?.typeNudity, true) -> "nudity"
        reportType.equals(reportTypes?.typeHarassment, true) -> "harrasment_hate"
        reportType.equals(reportTypes?.typeSpam, true) -> "spam_malware"
        reportType.equals(reportTypes?.typeViolence, true) -> "violence"
        else -> ""
      }
    }
    objReport.report = report

    val request = JSONObject(Gson().toJson(objReport))
    // A reply without result.message throws before the item is flagged. The exception is logged,
    // and the post stays unmarked.
    ApiClient.sendJsonRequest(appContext, requestReport, 1, "https://fittr-api.squats.in/v8/client/reportpost", request, object : ResponseListener {
      override fun onResponse(requestCode: Int, response: JSONObject) {
        try {
          val result = response.getJSONObject("result")
          val message = result.getString("message")
          AppUtils.showLongToast(appContext, message)


          val postIndex = recyclerModels.value?.indexOfFirst {
            postId == (it as? BaseFeedRecyclerModel)?.postId
          } ?: -1

          if (postIndex == -1) {
            return
          }

          (recyclerModels.value?.get(postIndex) as? BaseFeedRecyclerModel)?.isReported = true

          listener?.onPageScrolled(postIndex)
        } catch (e: Exception) {
          AppUtils.logException(e)
          e.printStackTrace()
        }
      }

      override fun onArrayResponse(requestCode: Int, response: JSONArray) {}

      override fun onError2(requestCode: Int, errorResponse: JSONObject) {}
    }, true)
  }

  /**
   * Invites the given user to chat with an optional trimmed message. The invite reply lands in
   * this class's onResponse under requestChatInvite.
   */
  fun sendChatInvite(userId: String, message: String?) {

    val params = hashMapOf<String, String>()
    params["invitee_id"] = userId
    if (!message.isNullOrEmpty()) {
      // The trim removes leading and trailing spaces and control characters. A message that is
      // empty or null is left out of the request entirely.
      params["invitation_msg"] = message.trim { it <= ' ' }
    }

    val request = JSONObject(params)

    ApiClient.sendJsonRequest(appContext, requestChatInvite, 1, "https://fittr-api.squats.in/v8/client/sendchatinvite", request, this, false)

    // The contact is added to both chat stores right after sending, without waiting for the server
    // reply. It uses the loaded profile, not the userId argument.
    profileDetails?.let { profileDetail ->
      profileDetail.profile?.let { profile ->
        ChatRequests.addContactFromUser(profile.uuid, profile.name, profile.profilePicture)
        ContactSyncUtils().addToRoster(profile.uuid, profile.name)
      }
    }
  }

  /**
   * Call this before getCreatePostOptions. The list is cleared first, so repeated calls don't
   * duplicate entries.
   */
  fun buildCreatePostOptions() {
    val list = loadGroups()
    createPostOptions.clear()

    // Go live comes first, and only for coaches, admins (flag 1) or personal trainers. It does not
    // depend on the groups.
    if (FittrPreferences.isCoach(appContext) ||
        1 == FittrPreferences.getIsAdmin(appContext) || FittrPreferences.isPersonalTrainer(appContext)) {
      createPostOptions.add(CreatePostOptions(R.string.go_live, R.drawable.ic_go_live, GroupEnum.GO_LIVE))
    }

    // Each option appears at most once, in a fixed order (general, timeline, transformation,
    // recipe, article, event), whatever order the groups arrive in.
    if (list.isNotEmpty()) {
      var generalItem: CreatePostOptions? = null
      var timeLineItem: CreatePostOptions? = null
      var transformationItem: CreatePostOptions? = null
      var recipeItem: CreatePostOptions? = null
      var articleItem: CreatePostOptions? = null
      var eventItem: CreatePostOptions? = null

      val size = list.size
      for (i in 0 until size) {
        val group = list[i]
        val id = group.groupId

        if (id == GroupEnum.GENERAL.value) {
          if (isPostingAllowed(group)) {
            generalItem = CreatePostOptions(R.string.start_discussion, R.drawable.ic_ask_a_query_fab, GroupEnum.GENERAL)
          }
        } else if (id == GroupEnum.TIMELINE.value) {
          if (isPostingAllowed(group)) {
            timeLineItem = CreatePostOptions(R.string.post_an_update, R.drawable.ic_filter_post, GroupEnum.TIMELINE)
          }
        } else if (id == GroupEnum.TRANSFORMATIONS.value) {
          if (isPostingAllowed(group)) {
            transformationItem = CreatePostOptions(R.string.post_a_transformation,
                R.drawable.ic_transformation_fab, GroupEnum.TRANSFORMATIONS)
          }
        } else if (id == GroupEnum.RECIPE.value) {
          if (isPostingAllowed(group)) {
            recipeItem = CreatePostOptions(R.string.post_a_recipe, R.drawable.ic_recipe_fab, GroupEnum.RECIPE)
          }
        } else if (id == GroupEnum.ARTICLES.value) {
          if (isPostingAllowed(group)) {
            articleItem = CreatePostOptions(R.string.post_a_article, R.drawable.ic_article_fab, GroupEnum.ARTICLES)
          }
        } else if ((id == GroupEnum.EVENTS.value) && isPostingAllowed(group)) {
          eventItem = CreatePostOptions(R.string.create_event, R.drawable.ic_fab_event_post, GroupEnum.EVENTS)
        }
      }

      // A slot stays null when its group is missing, not joined, or has posting disabled, so that
      // option is left out.
      generalItem?.let {
        createPostOptions.add(it)
      }
      timeLineItem?.let {
        createPostOptions.add(it)
      }
      transformationItem?.let {
        createPostOptions.add(it)
      }
      recipeItem?.let {
        createPostOptions.add(it)
      }
      articleItem?.let {
        createPostOptions.add(it)
      }
      eventItem?.let {
        createPostOptions.add(it)
      }
    }
  }

  fun getAppContext(): Application {
    return appContext
  }

  fun getViewType(): MutableLiveData<Int> {
    return viewType
  }

  val stateLiveData: LiveData<Int>
    get() = dataState

  fun setSelfProfile(selfProfile: Boolean) {
    this.selfProfile = selfProfile
  }

  fun setTabIndex(tabIndex: Int) {
    this.tabIndex = tabIndex
  }

  fun setListener(listener: PageListener?) {
    this.listener = listener
  }

  /**
   * Reads the groups from preferences on every call and returns the first group with a matching
   * id. It returns null when none match or the list is empty.
   */
  fun findGroupById(id: Int): Group? {
    val groups: List<Group>? = loadGroups()
    val data: List<Group>
    val size: Int
    if (!groups.isNullOrEmpty()) {
      data = groups
      size = data.size
      if (size > 0) {
        for (i in 0 until size) {
          if (data[i].groupId == id) {
            return data[i]
          }
        }
      }
    }

    return null
  }

  /**
   * Clears the list for the current view type before asking for page 1, so the reply starts a
   * fresh list.
   */
  fun reloadProfile() {
    if (1 == viewType.value) {
      activities.clear()
      fetchProfileActivity(1)
    } else {
      posts.clear()
      fetchPost(1)
    }
  }

  /**
   * Groups come from JSON stored in preferences. Stored text that is missing or parses to null
   * gives an empty list, so callers never see null.
   */
  private fun loadGroups(): List<Group> {
    val jsonString = FittrPreferences.getGroupsJson(appContext)

    val gson = Gson()

    val listType = object : TypeToken<List<Group>>() {

    }.type

    val groupList: List<Group>? = gson.fromJson(jsonString, listType)

    return groupList ?: arrayListOf()
  }

  /**
   * Saves a recipe post as a custom food for the current user, as one piece in the Miscellaneous
   * category. Its macros are converted to floats from the post.
   */
  fun saveRecipeAsFood(post: Post) {
    val customFood = AddCustomFood()
    customFood.setUserId(FittrPreferences.getUserId(appContext))
    val foodItem = Diet()
    foodItem.category = "Miscellaneous"
    foodItem.unit = "Piece"
    foodItem.quantity = "1".toFloat()
    foodItem.foodType = post.recipeType
    foodItem.calories = post.getCalories().toFloat()
    foodItem.carbs = post.getCarbs().toFloat()
    foodItem.protein = post.getProtien().toFloat()
    foodItem.fats = post.getFat().toFloat()
    foodItem.name = post.getTitle()
    customFood.setFoodItem(foodItem)

    // The body is wrapped as {"params": ...}.
    val paramasObj = hashMapOf<String, JSONObject?>()
    var finalElement: JSONObject? = null
    try {
      val gsonBuilder = GsonBuilder()
      val gson = gsonBuilder.create()
      val jsonElement = gson.toJson(customFood)
      finalElement = JSONObject(jsonElement)
      // drop the food item fields that are not sent with a custom food
      val foodObject = finalElement.getJSONObject("food_item")
      foodObject.remove("id")
      foodObject.remove("food_type_image")
      foodObject.remove("date")
      foodObject.remove("consumed")
      foodObject.remove("is_selected")
      foodObject.remove("is_favorite")
      foodObject.remove("image")
      foodObject.remove("old_quantity")
      foodObject.remove("restaurant")
      foodObject.remove("alcohol")
      foodObject.remove("fiber")
    } catch (e: Exception) {
      AppUtils.logException(e)
      e.printStackTrace()
    }

    // If serialization failed, finalElement is still null at this point. If only the food_item
    // lookup failed, the object is sent without those removals.
    paramasObj["params"] = finalElement

    val request = JSONObject(paramasObj)
    val requestString = request.toString()
    // Request code 1 does not clash with requestProfile here, because the reply goes to this
    // private listener.
    ApiClient.sendJsonRequest(appContext, 1, 1,
        "https://diettool.squats.in/v5/appuserfooditem/", request, object : ResponseListener {
      override fun onResponse(requestCode: Int, response: JSONObject) {
        try {
          val result = response.getJSONObject("result")
          val message = result.getString("message")
          Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show()
        } catch (e: JSONException) {
          AppUtils.logException(e)
          e.printStackTrace()
        }
      }

      override fun onArrayResponse(requestCode: Int, response: JSONArray) {}

      override fun onError2(requestCode: Int, errorResponse: JSONObject) {}
    }, false)
  }

  /**
   * Posting needs both the enabled flag equal to 1 and a joined status of "joined".
   */
  private fun isPostingAllowed(group: Group): Boolean {
    return group.isPostingEnabled == 1 && "joined" == group.joinedStatus
  }

  fun setUserId(userId: String?) {
    this.userId = userId
  }

  /**
   * isBookmark is the current state, so the request sends the opposite. A true value sends
   * bookmark=0, and false sends bookmark=1.
   */
  fun bookmarkPost(postId: String, isBookmark: Boolean) {
    val urlString =
        ("https://fittr-api.squats.in/v8/client/addbookmark?"
            + "post_id=" + postId + "&bookmark=" + if (isBookmark) 0 else 1)
    ApiClient.sendJsonRequest(appContext, 1, 1, urlString, null, object : ResponseListener {
      override fun onResponse(requestCode: Int, response: JSONObject) {
        try {
          // The server's is_bookmarked value becomes the new state. A reply missing it throws,
          // which is caught and logged.
          val isBookmark: Int = response.getInt("is_bookmarked")

          val postIndex = recyclerModels.value?.indexOfFirst {
            postId == (it as? BaseFeedRecyclerModel)?.postId
          } ?: -1

          if (postIndex != -1) {
            (recyclerModels.value?.get(postIndex) as? BaseFeedRecyclerModel)?.updateBookmarked(isBookmark)

            listener?.onPageScrolled(postIndex)
          }

          // Unlike likePost, the event is posted even when the post is not in this list.
          val nameCount = NameCount(postId, isBookmark)
          EventBus.getDefault().post(nameCount)

        } catch (e: JSONException) {
          AppUtils.logException(e)
          e.printStackTrace()
        }

      }

      override fun onArrayResponse(requestCode: Int, response: JSONArray) {}

      override fun onError2(requestCode: Int, errorResponse: JSONObject) {
      }
    }, false)
  }

  fun setTargetUserId(targetUserId: String?) {
    this.targetUserId = targetUserId
  }

  fun clearActivities() {
    activities.clear()
    publishModels()
  }

  fun clearPosts() {
    posts.clear()
    publishModels()
  }

  fun setUuid(uuid: String?) {
    this.uuid = uuid
  }

  fun getRecyclerModels(): MutableLiveData<ArrayList<BaseRecyclerListModel>> {
    return recyclerModels
  }

  /**
   * Removes the post on the server. On success the matching item is removed from the list in
   * place, and its index goes to onPageSelected.
   */
  fun deletePost(postId: String) {
    val urlString = "https://fittr-api.squats.in/v8/client/post/$postId"
    ApiClient.sendJsonRequest(appContext, requestDelete, 3, urlString, null, object : ResponseListener {
      override fun onResponse(requestCode: Int, response: JSONObject?) {
        Toast.makeText(appContext, ResourceUtils.getString(R.string.post_delete_msg), Toast.LENGTH_SHORT).show()

        val postIndex = recyclerModels.value?.indexOfFirst {
          postId == (it as? BaseFeedRecyclerModel)?.postId
        } ?: -1

        if (postIndex == -1) {
          return
        }
        recyclerModels.value?.removeAt(postIndex)
        listener?.onPageSelected(postIndex)
      }

      override fun onArrayResponse(requestCode: Int, response: JSONArray?) {}

      override fun onError2(requestCode: Int, errorResponse: JSONObject) {
      }
    }, true)
  }

  fun getFilterSet(): MutableLiveData<HashSet<String>> {
    return filterSet
  }

  /**
   * States only move forward in the order loading 1, error 2, loaded 3, refresh 4; an unset value
   * counts as 0. After loaded (3), a later error (2) or loading (1) is dropped.
   */
  private fun updateDataState(state: Int) {
    val currentState = dataState.value ?: 0
    if (state > currentState) {
      dataState.value = state
    }
  }

  /**
   * The value is written only when it changes, so observers aren't notified again for the same
   * state. LiveData requires this setter to run on the main thread.
   */
  fun setLoading(startLoading: Boolean) {
    if (startLoading != loading.value) {
      loading.value = startLoading
    }
  }

  /**
   * With an empty uuid the user name stands alone in the path. With an empty user name the path
   * segment is blank and the uuid goes in the query.
   */
  private fun fetchProfile(userName: String?, uuidP: String?) {
    var url = "https://fittr-api.squats.in/v8/client/user/profile/$userName"
    if (!uuidP.isNullOrEmpty()) {
      url = "https://fittr-api.squats.in/v8/client/user/profile/$userName?uuid=$uuidP"
    }

    val message = "URL --> $url"

    // The reply is asynchronous, so the cached copy parsed below is normally shown first and then
    // replaced.
    ApiClient.sendJsonRequest(appContext, requestProfile, 0, url, null, this, false)

    // show the cached profile until the request returns
    val response = ApiResponseCache.getResponse(appContext, url)
    try {
      parseProfileDetails(response, true)

    } catch (e: Exception) {
      e.printStackTrace()
      // A cached response that throws while parsing clears the whole response cache, not just this
      // entry.
      ApiResponseCache(appContext).clearCache()
    }

    // Loading is the lowest state, so this only takes effect when nothing has been set yet.
    updateDataState(stateLoading)
  }

  /**
   * userId takes priority over uuid. When both are empty, nothing is requested and the state stays
   * unset.
   */
  fun loadProfile() {
    when {
      !userId.isNullOrEmpty() -> fetchProfile(userId, "")
      !uuid.isNullOrEmpty() -> fetchProfile("", uuid)
    }
  }


  /**
   * Sends an empty JSON body. The reply goes to onResponse under requestUnfollow, which stores the
   * new following status.
   */
  fun unfollowUser(id: String) {
    val request = hashMapOf<String, String>()
    val params = JSONObject(request)
    ApiClient.sendJsonRequestWithFlags(appContext, requestUnfollow, 2,
        "https://fittr-api.squats.in/v8/client/unfollow/$id", params, this, false, false)
  }

  /**
   * Blocks the user with this uuid; an admin blocks through the admin path, as in the buddies list.
   */
  fun blockUser(uuid: String) {
    val params = JSONObject()
    params.put("uuid", uuid)
    // The admin flag must equal 1 exactly to take the admin path.
    val url = if (FittrPreferences.getIsAdmin(appContext) == 1) "https://fittr-api.squats.in/v8/admin/post/blockuser"
    else "https://fittr-api.squats.in/v8/client/block"
    ApiClient.sendJsonRequest(appContext, requestBlock, 1, url, params, object : ResponseListener {
      override fun onResponse(requestCode: Int, response: JSONObject?) {
        // Success reloads only the current feed's first page, not the profile details.
        reloadProfile()
      }

      override fun onArrayResponse(requestCode: Int, response: JSONArray?) {}

      override fun onError2(requestCode: Int, errorResponse: JSONObject) {}
    }, true)
  }

  /**
   * Admin action: status 1 marks the user as a chef, any other value as a verified chef.
   */
  fun markAsChef(userName: String, status: Int) {
    val params = JSONObject()
    params.put("user_name", userName)
    params.put("status", status)
    ApiClient.sendJsonRequest(appContext, requestMarkChef, 1, "https://fittr-api.squats.in/v8/admin/markchef", params, object : ResponseListener {
      override fun onResponse(requestCode: Int, response: JSONObject?) {
        reloadProfile()
      }

      override fun onArrayResponse(requestCode: Int, response: JSONArray?) {}

      override fun onError2(requestCode: Int, errorResponse: JSONObject) {}
    }, true)
  }

  /**
   * The server's result.message is shown as a toast when present. A reply without it shows nothing
   * and throws nothing.
   */
  fun reportUser(userId: String, reason: String) {
    val params = JSONObject()
    params.put("user_id", userId)
    params.put("description", reason)
    ApiClient.sendJsonRequest(appContext, requestReportUser, 1, "https://fittr-api.squats.in/v8/client/reportuser", params, object : ResponseListener {
      override fun onResponse(requestCode: Int, response: JSONObject?) {
        response?.optJSONObject("result")?.optString("message")?.let { AppUtils.showLongToast(appContext, it) }
      }

      override fun onArrayResponse(requestCode: Int, response: JSONArray?) {}

      override fun onError2(requestCode: Int, errorResponse: JSONObject) {}
    }, true)
  }

  /**
   * The reply is stored in reportTypes through onResponse. It must arrive before reportPost can
   * map labels to codes.
   */
  fun fetchReportTypes() {
    ApiClient.sendJsonRequest(appContext, requestReportTypes, 0,
        "https://fittr-api.squats.in/v8/client/gettreporttypes", null, this, false)
  }

  /**
   * This reverses hidePost: the matching item's hidden flag is cleared in place and its index goes
   * to the listener.
   */
  fun undoHidePost(postId: String) {
    val request: JSONObject = JSONObject()
    request.put("post_id", postId)

    ApiClient.sendJsonRequest(appContext, requestUndoHide, 1, "https://fittr-api.squats.in/v8/client/undohidepost", request, object : ResponseListener {
      override fun onResponse(requestCode: Int, response: JSONObject) {

        val postIndex = recyclerModels.value?.indexOfFirst {
          postId == (it as? BaseFeedRecyclerModel)?.postId
        } ?: -1

        if (postIndex == -1) {
          return
        }

        (recyclerModels.value?.get(postIndex) as? BaseFeedRecyclerModel)?.isHidden = false

        listener?.onPageScrolled(postIndex)
      }

      override fun onArrayResponse(requestCode: Int, response: JSONArray) {}

      override fun onError2(requestCode: Int, errorResponse: JSONObject) {}
    }, true)
  }

  /**
   * The local profile takes the new URL at once. coverImageData changes only when the reply
   * arrives and is parsed in onResponse.
   */
  fun updateCoverImage(imageUrl: String?) {
    val params = hashMapOf<String, String?>()
    params["cover_image"] = imageUrl

    ApiClient.sendJsonRequest(appContext, requestCoverImage, 1, "https://fittr-api.squats.in/v8/client/update/coverimage", JSONObject(params), this, true)

    profileDetails?.profile?.coverImage = imageUrl
  }


  /**
   * Sends userId (empty text when null) and the current filter set with the page number in the
   * path.
   */
  private fun fetchProfileActivity(pageIndex: Int) {
    setLoading(true)

    val params = hashMapOf<String, Any>()
    params["user_id"] = userId ?: ""
    params["filter"] = filterSet.value ?: hashSetOf<String>()

    val request = JSONObject(params)

    ApiClient.sendJsonRequestWithFlags(appContext, requestActivity, 1, "https://fittr-api.squats.in/v8/client/profileactivity/" + pageIndex, request, object : ResponseListener {
      override fun onResponse(requestCode: Int, response: JSONObject?) {
        // Page 1 replaces the activity list, just as page 1 does for posts in fetchPost.
        if (pageIndex == 1) {
          activities.clear()
        }
        parseActivities(response)
      }

      override fun onArrayResponse(requestCode: Int, response: JSONArray?) {}

      override fun onError2(requestCode: Int, errorResponse: JSONObject) {
        setLoading(false)
      }
    }, false, false)
  }

  private fun parseActivities(response: JSONObject?) {
    val activityResponse = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(response?.toString()
        ?: "", ActivityListResponce::class.java)
    activityResponse?.let {
      activities.addAll(it.getActivities())
      // As with posts, exactly 10 activities keeps loading true for another page, and fewer sets
      // it false before the list is rebuilt.
      setLoading(it.getActivities().size == 10)
      recyclerModels.postValue(ProfileModelsProvider(profileDetails, posts, activities, viewType,
          loading.value ?: false, tabIndex, selfProfile).generateModels())
    }
  }

  /**
   * Sends an empty JSON body. The reply reaches onResponse under requestFollow and updates the
   * following status shown in the models.
   */
  fun followUser(id: String) {
    val request = hashMapOf<String, String>()
    val params = JSONObject(request)
    ApiClient.sendJsonRequestWithFlags(appContext, requestFollow, 1, "https://fittr-api.squats.in/v8/client/follow/$id", params,
        this, false, false)
  }

  fun getCoverImageData(): MutableLiveData<String> {
    return coverImageData
  }

  fun getCreatePostOptions(): ArrayList<CreatePostOptions> {
    return createPostOptions
  }

}
