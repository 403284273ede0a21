/*
 * Home screen state. Each server call uses its own anonymous Listener, and its callback stores the
 * result in a field and calls publish, which pushes builder.items into feedItemsLiveData. Feed
 * posts are kept per group id in postsByGroup. The timeline sorted by activity (sort 2) goes into
 * homeActivityPosts, and the recipe and article groups use their own fields. Calling
 * loadLocalCache first shows the dashboard and page-one feed stored by the last session in
 * preferences and Realm, until fetchHomeData's answers replace them. Post actions change both the
 * held Post and its displayed row model once the server answers.
 */
package com.melmetra.fittr.home.feed

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.melmetra.fittr.article.model.ArticleResponse
import com.melmetra.fittr.createpost.model.Group
import com.melmetra.fittr.createpost.model.GroupEnum
import com.melmetra.fittr.diet.viewmodel.UserProfileViewModel
import com.melmetra.fittr.enrolment.model.billingaddress.CountryCode
import com.melmetra.fittr.enrolment.model.billingaddress.CountryCodeList
import com.melmetra.fittr.event.LikeModifiedEvent
import com.melmetra.fittr.feed.action.PageListener
import com.melmetra.fittr.feeds.models.FeedsFilterModel
import com.melmetra.fittr.feeds.models.FeedsRecipeFilterModel
import com.melmetra.fittr.feeds.models.Post
import com.melmetra.fittr.feeds.models.Report
import com.melmetra.fittr.feeds.models.ReportPost
import com.melmetra.fittr.feeds.models.ReportTypes
import com.melmetra.fittr.feeds.models.challenge.Challenge
import com.melmetra.fittr.fitnesssync.FitnessDataSync
import com.melmetra.fittr.home.builder.HomeListBuilder
import com.melmetra.fittr.home.model.CommunityModel
import com.melmetra.fittr.home.model.HomeModel
import com.melmetra.fittr.home.model.HomeQuickLink
import com.melmetra.fittr.home.model.HomeQuickLinksData
import com.melmetra.fittr.login.model.UserInfo
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.profile.model.LocalResponseModel
import com.melmetra.fittr.profile.model.profilefeeds.HomeActivityPosts
import com.melmetra.fittr.profile.model.profilefeeds.Posts
import com.melmetra.fittr.profile.v4.recycler_models.BaseRecyclerListModel
import com.melmetra.fittr.profile.v4.recycler_models.feed.BaseFeedRecyclerModel
import com.melmetra.fittr.recipe_module.model.RecipeResp
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FittrPreferences
import io.realm.Realm
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.Calendar

/**
 * State of the home screen: the dashboard (quick links, banners, live sessions, challenges), the
 * group tabs and the feed of the selected group, and the signed-in user's details. Every change
 * rebuilds the flat item list that the home adapter shows (HomeListBuilder).
 */
class HomeViewModel(context: Application) : AndroidViewModel(context) {

    /**
     * Holds the Application rather than an Activity, so keeping it for the view model's lifetime
     * ties no screen to it.
     */
    @SuppressLint("StaticFieldLeak")
    private val appContext: Application = context
    /**
     * Maps camelCase fields to snake_case JSON keys, for example likesCount to likes_count. It is
     * used for server replies and the stored filter and dashboard.
     */
    private val gson: Gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
    /**
     * The builder gets only a weak reference to this model, so it does not keep the model
     * reachable on its own.
     */
    private val builder = HomeListBuilder(WeakReference(this))
    /**
     * Used here only to save the user profile JSON after refreshUserInfo.
     */
    private val profileStore = UserProfileViewModel(context)
    /**
     * Key is the group id. Page one replaces a group's list and later pages append to it.
     */
    private val postsByGroup = HashMap<Int, ArrayList<Post>>()
    /**
     * Last page requested per group; set to 1 by refreshFeed and to the scrolled page by
     * trackFeedPage.
     */
    private var pageByGroup = HashMap<Int, Int>()
    private var homeModel: HomeModel? = null
    private var homeActivityPosts: HomeActivityPosts? = null
    private var recipes: RecipeResp? = null
    private var articles: ArticleResponse? = null
    /**
     * Weak so the adapter is not kept alive by this model; hidePost uses it to redraw one row.
     */
    private var listener: WeakReference<PageListener>? = null

    var reportTypes: ReportTypes? = null
    /**
     * Must stay declared after appContext and gson, because Kotlin runs property initializers in
     * order and readFeedsFilter uses both.
     */
    var feedsFilter: FeedsFilterModel = readFeedsFilter()

    val feedItemsLiveData = MutableLiveData<ArrayList<BaseRecyclerListModel>>(ArrayList())
    val selectedGroupLiveData = MutableLiveData<Int>()
    val feedSortLiveData = MutableLiveData<Int>(0)
    val loadingLiveData = MutableLiveData<Boolean>(false)
    val isLoadingLiveData = MutableLiveData<Boolean>()
    val loadMoreLiveData = MutableLiveData<Boolean>()
    val buttonVisibilityLiveData = MutableLiveData<Boolean>(false)
    val userInfoLiveData = MutableLiveData<UserInfo>()
    val userDetailLiveData = MutableLiveData<UserInfo>()
    val countryCodesLiveData = MutableLiveData<CountryCodeList>()
    val profileUpdatedLiveData = MutableLiveData<Boolean>()
    val communityModelLiveEvent = MutableLiveData<CommunityModel>()

    /** The groups the user has stored, in server order. */
    val groups: ArrayList<Group>
        get() {
            // The groups JSON is parsed with a plain Gson, so Group field names must match its
            // keys as written. This differs from the snake_case gson field.
            val json = FittrPreferences.getGroupsJson(appContext)
            if (TextUtils.isEmpty(json)) return ArrayList()
            return Gson().fromJson(json, object : TypeToken<ArrayList<Group>>() {}.type) ?: ArrayList()
        }

    /** The groups that can filter the timeline, each marked with whether the saved filter holds it. */
    val filteredGroups: ArrayList<Group>
        get() {
            val list = ArrayList<Group>()
            for (group in groups) {
                // Only groups whose isFilterEnabled is the string "1" are offered. Each call
                // re-reads the groups from preferences, so the filterSelected marks go onto fresh
                // objects.
                if ("1" == group.isFilterEnabled) {
                    group.filterSelected = if (feedsFilter.filterGroupPosts.contains(group.groupId)) 1 else 0
                    list.add(group)
                }
            }
            return list
        }

    val isCoach: Boolean
        get() = FittrPreferences.isCoach(appContext)

    val quickLinks: List<HomeQuickLink>
        get() = HomeQuickLinksData().getQuickLinkData(appContext)

    fun getAppContext(): Application = appContext

    fun getHomeModel(): HomeModel? = homeModel

    fun getHomeActivityPosts(): HomeActivityPosts? = homeActivityPosts

    fun getRecipes(): RecipeResp? = recipes

    fun getArticles(): ArticleResponse? = articles

    fun getUserInfo(): MutableLiveData<UserInfo> = userInfoLiveData

    /**
     * A null id means the timeline.
     */
    fun getPostsForGroup(groupId: Int?): ArrayList<Post>? = postsByGroup[groupId ?: GroupEnum.TIMELINE.value]

    fun setFeedAdapter(listener: PageListener) {
        this.listener = WeakReference(listener)
    }

    private fun readFeedsFilter(): FeedsFilterModel {
        val json = FittrPreferences.getFeedsSortInfo(appContext)
        // A missing, empty or null-parsing stored value falls back to a new default
        // FeedsFilterModel.
        return (if (TextUtils.isEmpty(json)) null else gson.fromJson(json, FeedsFilterModel::class.java)) ?: FeedsFilterModel()
    }

    fun saveFeedsFilter() {
        FittrPreferences.setFeedsSortInfo(appContext, gson.toJson(feedsFilter))
    }

    /** Rebuilds the list the adapter shows from the data held now. */
    private fun publish() {
        feedItemsLiveData.value = builder.items
    }

    /**
     * Shows what the last session stored (dashboard, user, the selected group's first feed page) before the
     * server answers.
     */
    fun loadLocalCache() {
        // An empty or unparsable stored dashboard leaves homeModel null.
        homeModel = readHomeModel(FittrPreferences.getHomeDashboard(appContext))
        val userJson = FittrPreferences.getUserInfoJson(appContext)
        if (!TextUtils.isEmpty(userJson)) {
            gson.fromJson(userJson, UserInfo::class.java)?.let { userInfoLiveData.value = it }
        }
        val group = selectedGroupLiveData.value ?: GroupEnum.TIMELINE.value
        // The response string is copied out inside use, before the Realm instance is closed.
        val cached = Realm.getDefaultInstance().use { it.where(LocalResponseModel::class.java)
            .equalTo("identifier", feedCacheIdentifier(group)).findFirst()?.response }
        // Cached posts fill in only a group with no list yet, so a list already loaded from the
        // server is not overwritten.
        if (cached != null && postsByGroup[group] == null) {
            postsByGroup[group] = gson.fromJson(cached, Posts::class.java)?.posts ?: ArrayList()
        }
        publish()
    }

    /**
     * For example, group 3 gives "home_feed_identifier3". loadPage writes under the same key that
     * loadLocalCache reads.
     */
    private fun feedCacheIdentifier(group: Int) = "home_feed_identifier$group"

    private fun readHomeModel(json: String?): HomeModel? {
        if (TextUtils.isEmpty(json)) return null
        return try {
            gson.fromJson(json, HomeModel::class.java)
        } catch (e: Exception) {
            // Malformed JSON is logged and treated as no dashboard rather than thrown.
            AppUtils.logException(e)
            null
        }
    }

    /** Fetches the dashboard, the groups and the first page of the selected feed. */
    fun fetchHomeData() {
        ApiClient.sendJsonRequest(appContext, REQUEST_HOME, 0, "https://fittr-api.squats.in/v8/client/home", null, object : Listener() {
            override fun onResponse(requestCode: Int, response: JSONObject?) {
                // The raw dashboard JSON is stored so that loadLocalCache can show it on the next
                // start.
                FittrPreferences.setHomeDashboard(appContext, response.toString())
                homeModel = readHomeModel(response.toString())
                publish()
            }
        }, false)
        // These three requests are sent right after the dashboard request without waiting for it,
        // and each callback publishes on its own.
        fetchGroups()
        refreshUserInfo()
        refreshFeed()
    }

    private fun fetchGroups() {
        ApiClient.sendJsonRequest(appContext, REQUEST_GROUPS, 0, "https://fittr-api.squats.in/v8/client/groups", null, object : Listener() {
            override fun onResponse(requestCode: Int, response: JSONObject?) {
                // The groups may come as an object with a "groups" array or as a bare array
                // (onArrayResponse). Both are stored as the same array text that the groups getter
                // reads.
                val array = response?.optJSONArray("groups") ?: return
                FittrPreferences.setGroupsJson(appContext, array.toString())
                publish()
            }

            override fun onArrayResponse(requestCode: Int, response: JSONArray?) {
                FittrPreferences.setGroupsJson(appContext, response.toString())
                publish()
            }
        }, false)
    }

    fun refreshUserInfo() {
        ApiClient.sendJsonRequest(appContext, REQUEST_USER, 0, "https://fittr-api.squats.in/v8/client/myuserprofile", null, object : Listener() {
            override fun onResponse(requestCode: Int, response: JSONObject?) {
                // A reply that parses to null returns before anything is saved or posted.
                val userInfo = gson.fromJson(response.toString(), UserInfo::class.java) ?: return
                profileStore.saveUserInfo(response)
                userInfoLiveData.value = userInfo
                userDetailLiveData.value = userInfo
                // Both user LiveData fields get the same parsed object.
                profileUpdatedLiveData.value = true
            }
        }, false)
    }

    fun fetchUserProfile() = refreshUserInfo()

    /** Starts the feed of the selected group again from its first page. */
    fun refreshFeed() {
        val group = selectedGroupLiveData.value ?: GroupEnum.TIMELINE.value
        // The loading flag is set and published before the request is sent, so the list can show
        // loading state first.
        pageByGroup[group] = 1
        loadingLiveData.value = true
        publish()
        loadPage(group, 1)
    }

    fun resetAndRefresh() {
        // Clearing the held posts and pages means the page-one replies fill empty lists.
        postsByGroup.clear()
        pageByGroup.clear()
        homeActivityPosts = null
        fetchHomeData()
    }

    fun refreshAll() = resetAndRefresh()

    fun fetchPending() = refreshFeed()

    fun notifyFeedUpdated() = publish()

    /** The list scrolled to the end of a page: the next page of the selected group is loaded. */
    fun trackFeedPage(page: Int) {
        val group = selectedGroupLiveData.value ?: GroupEnum.TIMELINE.value
        // A page already loading blocks a second one. Recipe and article groups load only the page
        // refreshFeed asks for.
        if (loadMoreLiveData.value == true || group == GroupEnum.RECIPE.value || group == GroupEnum.ARTICLES.value) return
        pageByGroup[group] = page
        loadMoreLiveData.value = true
        loadPage(group, page)
    }

    private fun loadPage(group: Int, page: Int) {
        val sort = feedSortLiveData.value ?: 0
        // The selected group and sort choose the endpoint. For example, group 5 with sort 0 on
        // page 3 asks for the post list with page 3, group_id=5 and sort=0. The timeline with sort
        // 2 uses profile activity instead.
        val url = when {
            group == GroupEnum.RECIPE.value -> "https://fittr-api.squats.in/v8/client/recipebyfilter/$page?filter=home&keyword=" + recipeFilterQuery()
            group == GroupEnum.ARTICLES.value -> "https://fittr-api.squats.in/v8/client/articlebyfilter/$page?filter=home"
            group == GroupEnum.TIMELINE.value && sort == 2 -> "https://fittr-api.squats.in/v8/client/profileactivity/$page?home=1"
            else -> "https://fittr-api.squats.in/v8/client/post/$page?group_id=$group&sort=$sort"
        }
        ApiClient.sendJsonRequest(appContext, REQUEST_FEED, 0, url, null, object : Listener() {
            override fun onResponse(requestCode: Int, response: JSONObject?) {
                val json = response.toString()
                when {
                    // Recipe and article replies replace the held object whatever the page.
                    group == GroupEnum.RECIPE.value -> recipes = gson.fromJson(json, RecipeResp::class.java)
                    group == GroupEnum.ARTICLES.value -> articles = gson.fromJson(json, ArticleResponse::class.java)
                    group == GroupEnum.TIMELINE.value && sort == 2 -> {
                        val received = gson.fromJson(json, HomeActivityPosts::class.java)
                        // Page one, or no activity list yet, replaces the list; later pages append
                        // their posts.
                        if (page == 1 || homeActivityPosts == null) homeActivityPosts = received
                        else received?.posts?.let { homeActivityPosts?.posts?.addAll(it) }
                    }
                    else -> {
                        val received = gson.fromJson(json, Posts::class.java)?.posts ?: ArrayList()
                        if (page == 1) {
                            // Only page one of a plain group feed is cached, under that group's
                            // identifier, for loadLocalCache.
                            Realm.getDefaultInstance().use { it.executeTransactionAsync(
                                SaveResponseTransaction(LocalResponseModel(feedCacheIdentifier(group), url, json))) }
                        }
                        // Page one starts a new list, and later pages add to the held one. For
                        // example, with 10 held posts, page 2 bringing 10 more gives 20.
                        val list = if (page == 1) ArrayList() else postsByGroup[group] ?: ArrayList()
                        list.addAll(received)
                        postsByGroup[group] = list
                    }
                }
                finishLoading(false)
            }

            override fun onError2(requestCode: Int, errorResponse: JSONObject) {
                // The retry button shows only when page one fails. A failed later page just ends
                // the loading state.
                finishLoading(page == 1)
            }
        }, false)
    }

    /** The recipe filter the filter sheet stored, as query parameters ("" for none). */
    private fun recipeFilterQuery(): String {
        val json = FittrPreferences.getRecipeFilter(appContext)
        if (TextUtils.isEmpty(json)) return ""
        val filter = Gson().fromJson(json, FeedsRecipeFilterModel::class.java) ?: return ""
        val query = filter.filterString
        // For example, a stored filterString "a=1" gives "&a=1", which is appended after the empty
        // keyword parameter.
        return if (query.isEmpty()) "" else "&$query"
    }

    /** With showRetry the retry button shows, as when the first page could not be loaded. */
    private fun finishLoading(showRetry: Boolean) {
        // All three loading flags are cleared together, whatever started the load.
        loadingLiveData.value = false
        loadMoreLiveData.value = false
        isLoadingLiveData.value = false
        buttonVisibilityLiveData.value = showRetry
        publish()
    }

    private fun findPost(postId: String?): Post? {
        if (postId == null) return null
        // Searches every group list first, then the activity posts, and returns the first post
        // with that id.
        for (list in postsByGroup.values) list.firstOrNull { it.id == postId }?.let { return it }
        return homeActivityPosts?.posts?.firstOrNull { it.id == postId }
    }

    /**
     * Looks in the displayed items, not in the held posts, and matches only BaseFeedRecyclerModel
     * rows.
     */
    private fun findModel(postId: String?): BaseFeedRecyclerModel? =
        feedItemsLiveData.value?.firstOrNull { (it as? BaseFeedRecyclerModel)?.postId == postId } as? BaseFeedRecyclerModel

    private fun removePost(postId: String) {
        // The post is removed from every group list and from the activity posts, since the same id
        // can appear in more than one.
        for (list in postsByGroup.values) list.removeAll { it.id == postId }
        homeActivityPosts?.posts?.removeAll { it.id == postId }
        publish()
    }

    fun likePost(postId: String) {
        // An empty id sends no request.
        if (postId.isEmpty()) return
        val request = JSONObject()
        request.put("like_object", "POST")
        request.put("id", postId)
        ApiClient.sendJsonRequest(appContext, REQUEST_LIKE, 1, "https://fittr-api.squats.in/v8/client/like", request, object : Listener() {
            override fun onResponse(requestCode: Int, response: JSONObject?) {
                // Returns only when the response is null. A missing key reads as 0 through optInt.
                val isLiked = response?.optInt("is_liked") ?: return
                val likesCount = response.optInt("likes_count")
                updateLike(postId, likesCount, isLiked)
                // The server's counts are applied here first, then the event is posted so other
                // screens can apply the same values.
                EventBus.getDefault().post(LikeModifiedEvent(postId, likesCount, isLiked))
            }
        }, false)
    }

    /**
     * Updates the held Post and the displayed row model without republishing the list.
     */
    fun updateLike(postId: String, count: Int, likedState: Int) {
        findPost(postId)?.let {
            it.likesCount = count
            it.isLiked = likedState
        }
        findModel(postId)?.updateLikeData(likedState, count)
    }

    fun updateBookmark(postId: String, isBookmarked: Boolean) {
        // isBookmarked is the current state and the request asks for the opposite: true sends 0,
        // and false sends 1.
        val bookmark = if (isBookmarked) 0 else 1
        ApiClient.sendJsonRequest(appContext, REQUEST_BOOKMARK, 1,
            "https://fittr-api.squats.in/v8/client/addbookmark?post_id=$postId&bookmark=$bookmark", null, object : Listener() {
                override fun onResponse(requestCode: Int, response: JSONObject?) {
                    // A null reply or one missing is_bookmarked falls back to the requested value.
                    val state = response?.optInt("is_bookmarked", bookmark) ?: bookmark
                    findPost(postId)?.isBookMarked = state
                    findModel(postId)?.updateBookmarked(state)
                    publish()
                }
            }, false)
    }

    fun hidePost(postId: String) {
        if (postId.isEmpty()) return
        val request = JSONObject()
        request.put("post_id", postId)
        ApiClient.sendJsonRequest(appContext, REQUEST_HIDE, 1, "https://fittr-api.squats.in/v8/client/hidepost", request, object : Listener() {
            override fun onResponse(requestCode: Int, response: JSONObject?) {
                // The row stays and shows its hidden state; a rebuilt list would drop the hidden post.
                val model = findModel(postId) ?: return
                model.isHidden = true
                // The row's position in the displayed list is passed to the listener. A missing
                // model or listener does nothing.
                listener?.get()?.onPageScrolled(feedItemsLiveData.value?.indexOf(model) ?: return)
            }
        }, true)
    }

    /** Undoes the hiding of a post (the undo button on a hidden post). */
    fun selectFeedItem(postId: String) {
        val request = JSONObject()
        request.put("post_id", postId)
        ApiClient.sendJsonRequest(appContext, REQUEST_UNDO_HIDE, 1, "https://fittr-api.squats.in/v8/client/undohidepost", request, object : Listener() {
            override fun onResponse(requestCode: Int, response: JSONObject?) {
                // Clears the hidden flag on both the displayed model and the held Post.
                findModel(postId)?.isHidden = false
                findPost(postId)?.isHidden = false
                publish()
            }
        }, true)
    }

    fun deletePost(postId: String) {
        // Removes the post locally only after the server answers.
        ApiClient.sendJsonRequest(appContext, REQUEST_DELETE, 3, "https://fittr-api.squats.in/v8/client/post/$postId", null, object : Listener() {
            override fun onResponse(requestCode: Int, response: JSONObject?) {
                removePost(postId)
            }
        }, true)
    }

    fun reportPost(postId: String, reason: String, reportType: String) {
        val report = Report()
        report.postId = postId
        report.description = reason
        // The chosen label is compared, ignoring case, with the labels from fetchReportTypes and
        // mapped to the server's key. With no report types loaded, or no match, the key is an
        // empty string.
        report.reportType = when {
            reportType.equals(reportTypes?.typeNudity, true) -> "nudity"
            reportType.equals(reportTypes?.typeHarassment, true) -> "harrasment_hate"
            reportType.equals(reportTypes?.typeSpam, true) -> "spam_malware"
            reportType.equals(reportTypes?.typeViolence, true) -> "violence"
            else -> ""
        }
        val reportPost = ReportPost()
        reportPost.report = report
        // The report is serialized with a plain Gson, so the body uses the field names of Report
        // and ReportPost as written.
        ApiClient.sendJsonRequest(appContext, REQUEST_REPORT, 1, "https://fittr-api.squats.in/v8/client/reportpost",
            JSONObject(Gson().toJson(reportPost)), object : Listener() {
                override fun onResponse(requestCode: Int, response: JSONObject?) {
                    response?.optJSONObject("result")?.optString("message")?.let { AppUtils.showLongToast(appContext, it) }
                    findModel(postId)?.isReported = true
                    findPost(postId)?.isReported = true
                    publish()
                }
            }, true)
    }

    fun fetchReportTypes() {
        ApiClient.sendJsonRequest(appContext, REQUEST_REPORT_TYPES, 0, "https://fittr-api.squats.in/v8/client/gettreporttypes", null, object : Listener() {
            override fun onResponse(requestCode: Int, response: JSONObject?) {
                reportTypes = gson.fromJson(response.toString(), ReportTypes::class.java)
                // Stored in preferences as well as in the field.
                FittrPreferences.setReportType(appContext, reportTypes)
            }
        }, false)
    }

    /** Reloads one post (after its most useful comment changed) and puts it in place of the old one. */
    fun fetchPost(postId: String) {
        // Asks for page one filtered by post_id and uses the first post in the reply; an empty
        // reply changes nothing.
        ApiClient.sendJsonRequest(appContext, REQUEST_POST, 0, "https://fittr-api.squats.in/v8/client/post/1?post_id=$postId", null, object : Listener() {
            override fun onResponse(requestCode: Int, response: JSONObject?) {
                val post = gson.fromJson(response.toString(), Posts::class.java)?.posts?.firstOrNull() ?: return
                replacePost(post)
            }
        }, false)
    }

    private fun replacePost(post: Post) {
        // Each group list that holds the id gets the new object at the same index, and then the
        // list is republished.
        for (list in postsByGroup.values) {
            val index = list.indexOfFirst { it.id == post.id }
            if (index >= 0) list[index] = post
        }
        publish()
    }

    fun updateCommentedPost(post: Post?, postId: String, position: Int) {
        // With no new post, the held one is put back in place, which republishes the list.
        if (post != null) replacePost(post) else findPost(postId)?.let { replacePost(it) }
    }

    fun updatePostStatus(postId: String, status: String?) {
        findPost(postId)?.postStatus = status
        publish()
    }

    fun participateChallenge(challenge: Challenge, withOption: Boolean, selectedOption: String) {
        val request = JSONObject()
        request.put("challenge_id", challenge.id)
        // join_type is sent only when withOption is true.
        if (withOption) request.put("join_type", selectedOption)
        ApiClient.sendJsonRequest(appContext, REQUEST_CHALLENGE, 1, "https://fittr-api.squats.in/v8/client/challenge/participate", request, object : Listener() {
            override fun onResponse(requestCode: Int, response: JSONObject?) {
                // The whole home screen is fetched again after joining.
                fetchHomeData()
            }
        }, true)
    }

    fun fetchCountries() {
        ApiClient.sendJsonRequest(appContext, REQUEST_COUNTRIES, 0, "https://fittr-api.squats.in/v8/client/getcountries", null, object : Listener() {
            override fun onResponse(requestCode: Int, response: JSONObject?) {
                countryCodesLiveData.value = gson.fromJson(response.toString(), CountryCodeList::class.java)
            }
        }, false)
    }

    fun updateCountry(code: CountryCode) {
        val request = JSONObject()
        // The CountryCode is sent as a JSON string inside the country_code field, not as a nested
        // object.
        request.put("country_code", Gson().toJson(code))
        ApiClient.sendJsonRequest(appContext, REQUEST_COUNTRY, 1, "https://fittr-api.squats.in/v8/client/user/profile", request, object : Listener() {
            override fun onResponse(requestCode: Int, response: JSONObject?) {
                // Refreshes the user so the new country reaches the user LiveData fields.
                refreshUserInfo()
            }
        }, true)
    }

    /** Asks for the diet goal that fits the user's details; a found template stops later requests. */
    fun updateDietProfile(userInfo: UserInfo) {
        val request = JSONObject()
        request.put("user_id", userInfo.userId)
        request.put("name", userInfo.name)
        ApiClient.sendJsonRequest(appContext, REQUEST_GOAL, 1, "https://fittr-api.squats.in/v5/goal/", request, object : Listener() {
            override fun onResponse(requestCode: Int, response: JSONObject?) {
                // Only an explicit true template_found turns the flag off; any other reply leaves
                // it as it was.
                if (response?.optBoolean("template_found") == true) {
                    FittrPreferences.setShouldFetchGoal(appContext, false)
                }
            }
        }, false)
    }

    /**
     * Logs the post as one piece of food in the Miscellaneous category, using the post's nutrient
     * values as floats.
     */
    fun addPostToDiet(post: Post) {
        val food = JSONObject()
        food.put("category", "Miscellaneous")
        food.put("unit", "Piece")
        food.put("quantity", 1)
        food.put("food_type", post.recipeType)
        food.put("calories", post.calories.toFloat())
        food.put("carbs", post.carbs.toFloat())
        food.put("protein", post.protien.toFloat())
        food.put("fats", post.fat.toFloat())
        food.put("name", post.title)
        val item = JSONObject()
        item.put("user_id", FittrPreferences.getUserId(appContext))
        item.put("food_item", food)
        val request = JSONObject()
        // The food item and user id go under a "params" object.
        request.put("params", item)
        ApiClient.sendJsonRequest(appContext, REQUEST_DIET, 1, "https://fittr-api.squats.in/v5/appuserfooditem/", request, object : Listener() {
            override fun onResponse(requestCode: Int, response: JSONObject?) {
                response?.optJSONObject("result")?.optString("message")?.let { AppUtils.showLongToast(appContext, it) }
            }
        }, false)
    }

    /** Reads the step count from Google Fit for the last week when the user has allowed it. */
    fun syncHealthData(activity: FragmentActivity) {
        val sync = FitnessDataSync(appContext, activity)
        // Without activity permission, nothing is read.
        if (!sync.hasActivityPermission()) return
        val from = Calendar.getInstance()
        // The range runs from seven days before now to now.
        from.add(Calendar.DAY_OF_YEAR, -7)
        sync.readSteps(from, Calendar.getInstance())
    }

    fun fetchGuidelines(page: Int) {
        ApiClient.sendJsonRequest(appContext, REQUEST_GUIDELINES, 0, "https://fittr-api.squats.in/v8/client/communityguidelines/$page", null, object : Listener() {
            override fun onResponse(requestCode: Int, response: JSONObject?) {
                // An object reply is read from its "result" array, or from "[]" when that array is
                // missing. A bare array reply is parsed directly in onArrayResponse.
                communityModelLiveEvent.value = gson.fromJson(response?.optJSONArray("result")?.toString() ?: "[]", CommunityModel::class.java)
            }

            override fun onArrayResponse(requestCode: Int, response: JSONArray?) {
                communityModelLiveEvent.value = gson.fromJson(response.toString(), CommunityModel::class.java)
            }
        }, false)
    }

    /**
     * Gives no-op array and error callbacks, so each request's listener overrides only the
     * callbacks it needs.
     */
    private abstract class Listener : ResponseListener {
        override fun onArrayResponse(requestCode: Int, response: JSONArray?) {}
        override fun onError2(requestCode: Int, errorResponse: JSONObject) {}
    }

    /**
     * Request codes passed to ApiClient, one distinct value per kind of request.
     */
    companion object {
        private const val REQUEST_HOME = 1
        private const val REQUEST_GROUPS = 2
        private const val REQUEST_USER = 3
        private const val REQUEST_FEED = 4
        private const val REQUEST_LIKE = 5
        private const val REQUEST_BOOKMARK = 6
        private const val REQUEST_HIDE = 7
        private const val REQUEST_UNDO_HIDE = 8
        private const val REQUEST_DELETE = 9
        private const val REQUEST_REPORT = 10
        private const val REQUEST_REPORT_TYPES = 11
        private const val REQUEST_POST = 12
        private const val REQUEST_CHALLENGE = 13
        private const val REQUEST_COUNTRIES = 14
        private const val REQUEST_COUNTRY = 15
        private const val REQUEST_GOAL = 16
        private const val REQUEST_DIET = 17
        private const val REQUEST_GUIDELINES = 18
    }
}
