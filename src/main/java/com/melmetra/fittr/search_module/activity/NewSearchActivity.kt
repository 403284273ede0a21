/*
 * Runs a tabbed search screen. A debounced query box and a row of group tabs feed performSearch,
 * which picks one SearchViewModel call from the current group and any active filter. LiveData
 * observers then put the results into one of three adapters on a single RecyclerView. searchTerm,
 * searchGroup and the filter fields are shared state that performSearch reads, so every tab
 * change, filter sheet callback and scroll-driven page load updates them first and then asks for
 * page 1 or the next page. The view model's currentPage tells each observer whether to replace or
 * append rows. onCreate must read the comments flag before setupTabs, and setupTabs must run
 * before setupRecyclerViewPeople, because both the tab set and the chosen adapter depend on what
 * came before.
 */
package com.melmetra.fittr.search_module.activity

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseActivity
import com.melmetra.fittr.databinding.NewActivitySearchBinding
import com.melmetra.fittr.feeds.models.FeedsRecipeFilterModel
import com.melmetra.fittr.search.adapter.EndlessScrollListener
import com.melmetra.fittr.search.adapter2.SearchGroupAdapter
import com.melmetra.fittr.search.adapter2.SearchResultAdapter
import com.melmetra.fittr.filter.sheet.ArticleFilterSheet
import com.melmetra.fittr.filter.sheet.ExerciseFilterSheet
import com.melmetra.fittr.filter.sheet.FoodFilterBottomSheet
import com.melmetra.fittr.home.feed.RecipeFilterSheet
import com.melmetra.fittr.search.viewmodel.SearchViewModel
import com.melmetra.fittr.search_module.model.ArticleFilter
import com.melmetra.fittr.search_module.model.Post
import com.melmetra.fittr.search_module.model.Users
import com.melmetra.fittr.tools.adapter.DietListAdapter
import com.melmetra.fittr.tools.model.Diet
import com.melmetra.fittr.utils.AnalyticsTracker
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.widgets.CustomButton

/**
 * Listens for four kinds of filter sheet and for "see all" clicks from the grouped adapter; each
 * filter callback changes one filter field and restarts the search at page 1.
 */
class NewSearchActivity : BaseActivity(), View.OnClickListener, SearchGroupAdapter.OnItemClickListener,
    ArticleFilterSheet.ArticleFilterListener, FoodFilterBottomSheet.FilterListener,
    ExerciseFilterSheet.ExerciseFilterListener, RecipeFilterSheet.FilterListener{
    lateinit var searchViewModel: SearchViewModel

    private lateinit var binding: NewActivitySearchBinding
    private var dietAdapter: DietListAdapter? = null
    /**
     * Adapter for the "all" group, where each row is a whole group (the users block or one post
     * group) rather than a single result.
     */
    private val allResultsAdapter = SearchGroupAdapter(this)
    /**
     * Used for every group other than "all" and "food"; setSearchKey tells it which group its rows
     * belong to before new items are set.
     */
    private val postAdapter = SearchResultAdapter()
    private var queryListener: SearchView.OnQueryTextListener? = null
    /**
     * Built on the first keystroke and reused afterwards; restarting it on each text change is
     * what debounces the query.
     */
    private var debounceTimer: CountDownTimer? = null
    private var isSearching = false
    /**
     * Replaced on every setupRecyclerViewPeople call; callers reset it whenever a search restarts
     * at page 1, so its page count starts over.
     */
    private var endlessScrollListener: EndlessScrollListener? = null

    /**
     * Null means no recipe filter; when both this and articleFilter are set, performSearch uses
     * this one.
     */
    private var recipeFilter: FeedsRecipeFilterModel? = null
    private var articleFilter: ArticleFilter? = null


    /**
     * Exercise group ids from the exercise sheet; null selects the plain exercise search.
     */
    private var selectedGroups: ArrayList<Int>? = null

    private var launchedFromComments: Boolean = false
    private var originTag : String? = null
    /**
     * Working list for the "all" group, cleared on page 1 and refilled from the users block and
     * each non-empty post group.
     */
    private val userPosts = ArrayList<Any>()
    private val dietList = ArrayList<Diet>()
    /**
     * Request key of the current tab, such as "all", "people", "food" or "exercise"; it is empty
     * until setupTabs picks the first key.
     */
    private var searchGroup = ""
    private var searchTerm = ""
    /**
     * Empty means no food-type filter for the ingredient search.
     */
    private var foodType = ""



    /**
     * Routes one page request to the view model by searchGroup and the active filters. Results
     * come back through the LiveData observers, not as a return value. Page 1 also logs both
     * search analytics events, using the term before it is trimmed. Example: group "food" with a
     * non-empty foodType calls searchIngredientsByType, and a recipes group with a recipe filter
     * calls globalSearchWithFeedsFilter even if an article filter is also set.
     */
    private fun performSearch(pageNo: Int) {
        val bundle = Bundle()
        bundle.putString("search_term", searchTerm)
        bundle.putString("search_group", searchGroup)
        if (pageNo == 1) {
           AppUtils.logAnalyticsEvent(this, "search", bundle)
           AnalyticsTracker.events.trackSearch(
                this,
                searchTerm,
                originTag ?: "",      // activity_origin
                searchGroup             // search_type
            )
        }
        // Trimmed in place, so a term made only of spaces counts as empty and shows the empty
        // state instead of sending a request.
        searchTerm = searchTerm.trim()
        if (searchTerm.isNotEmpty()) {
            when {
                searchGroup == "exercise" -> {
                    // A non-null selectedGroups restricts the exercise search to those groups;
                    // otherwise the elvis branch runs the plain exercise search.
                    selectedGroups?.let {
                        searchViewModel.searchExercisesByGroups(
                            pageNo,
                            searchTerm,
                            false,
                            it
                        )
                    } ?: searchViewModel.searchExercises(
                        pageNo,
                        searchTerm,
                        false
                    )
                }

                searchGroup == "food" -> {
                    if (foodType.isNotEmpty()) {
                        searchViewModel.searchIngredientsByType(searchTerm, pageNo, foodType)
                    } else {
                        searchViewModel.searchIngredients(searchTerm, pageNo)
                    }
                }

                else -> recipeFilter?.let {
                    searchViewModel.globalSearchWithFeedsFilter(
                        searchGroup,
                        searchTerm,
                        pageNo,
                        it
                    )
                }
                    ?: articleFilter?.let {
                        searchViewModel.globalSearchWithFilter(
                            searchGroup, searchTerm, pageNo, it
                        )
                    }
                    ?: searchViewModel.globalSearch(searchGroup, searchTerm, pageNo)
            }
        } else {
            // No request is made for an empty term; the no-results view is shown directly.
            updateEmptyState(true)
        }
    }

    /**
     * Builds one custom tab per search key from the view model and makes the first key the current
     * searchGroup. The listener is attached only after the tabs are added, so building them does
     * not run onTabSelected; the first tab is highlighted by hand instead.
     */
    private fun setupTabs() {
        try {
            binding.tabLayout.removeAllTabs()
            val globalSearchKeys = searchViewModel.getGlobalSearchKeys(launchedFromComments)

            // With no keys the method stops here, so searchGroup stays empty and no tab listener
            // is attached.
            if (globalSearchKeys.isEmpty()) return

            searchGroup = globalSearchKeys[0].searchKey

            for (key in globalSearchKeys) {

                val view =
                    LayoutInflater.from(this).inflate(R.layout.custom_tab_group, null)


                // The tab shows the display value (searchVal); the request key (searchKey) is
                // looked up again by that value when the tab is selected.
                view.findViewById<CustomButton>(R.id.name).text = key.searchVal


                if (launchedFromComments.not()) {
                    binding.tabLayout.addTab(
                        binding.tabLayout.newTab().setCustomView(view)
                    )
                } else {
                    // Launched from comments: the "All" and "People" tabs are left out
                    if (key.searchVal != "All" && key.searchVal != "People") {
                        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(view))
                    }
                }

            }
            highlightSelectedTab(0)
            updateFilterVisibility()
            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Maps the tab position to its searchVal and then to the matching searchKey,
                // rebuilds the list for that group, and searches page 1 with the current term.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val position =
                        tab.position   // Get the position of the selected tab
                    val searchVal =
                        globalSearchKeys[position].searchVal  //get searchval
                    val params = HashMap<String, Any>()
                    params["Name"] = searchVal
                    AnalyticsTracker.events.trackEventWithParams(applicationContext,"Search","M_Tab_Select", params)

                    // Perform actions based on the selected tab
                    for (i in globalSearchKeys) {
                        if (i.searchVal == searchVal) {
                            searchGroup = i.searchKey
                            break
                        }
                    }
                    // Only a non-empty key rebuilds the RecyclerView adapter and restarts paging.
                    if (searchGroup.isNotEmpty()) {
                        setupRecyclerViewPeople()
                        endlessScrollListener?.reset()
                        performSearch(1)
                    }
                    // Highlight the selected tab
                    highlightSelectedTab(position)
                    // Run again so the filter row shows for the new group and its click handler is
                    // bound to the new tab's type.
                    updateFilterVisibility()
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
        } catch (e: Resources.NotFoundException) {
            // A missing resource is logged, and the tabs keep whatever was built before the
            // failure.
            e.printStackTrace()
        }
    }

    /**
     * Exercise results arrive on their own LiveData: page 1 replaces the rows, later pages append,
     * and the empty view appears when the adapter ends up with no items.
     */
    private fun observeExercises() {
        searchViewModel.getExerciseLiveData().observe(this) { searchData ->
            postAdapter.setSearchKey(
                searchGroup
            )
            postAdapter.setItems(searchData.exercises, searchViewModel.currentPage == 1)
            postAdapter.notifyDataSetChanged()
            updateEmptyState(postAdapter.itemCount < 1)
        }
    }

    /**
     * Food results go to the diet adapter, which is created on the first emission and attached to
     * the RecyclerView at that point; in comments mode it is switched to select mode. dietList
     * collects the pages, and the whole list is handed back to the adapter each time.
     */
    private fun observeDietTypes() {
        searchViewModel.dietTypeLiveData.observe(this) { it ->
            // Initialize adapter if needed
            if (dietAdapter == null) {
                dietAdapter = DietListAdapter(this, it.dataList).apply {
                    setHideActions(true)
                }
                // Attached here because setupRecyclerViewPeople may have assigned the "food"
                // adapter while dietAdapter was still null.
                binding.recyclerViewPeople.adapter = dietAdapter
                if (launchedFromComments) {
                    dietAdapter!!.setSelectMode(launchedFromComments)
                    dietAdapter!!.setActivity(this)
                }
            }

            // Reset list on first page (the ingredient search counts pages from zero)
            if (searchViewModel.currentPage == 0) {
                dietList.clear()
            }
            dietList.addAll(it.dataList)
            dietAdapter!!.updateDiets(dietList)
            dietAdapter!!.notifyDataSetChanged()
            updateEmptyState(dietAdapter!!.itemCount < 1)
        }
    }

    /**
     * Sends search results by searchGroup to the grouped adapter ("all"), to the people rows, or
     * to the first post group's rows. It also ties the progress bar to the count of pending
     * requests.
     */
    private fun observeSearchResults() {
        searchViewModel.searchLiveData.observe(
            this
        ) { searchData ->
            if (searchGroup == "all") {
                if (searchViewModel.currentPage == 1) {
                    userPosts.clear()
                }
                // The users block enters the grouped list as a single item, and only when its list
                // is non-empty; post groups follow, one item each. Example: 3 users and post
                // groups of sizes 0 and 5 give 2 items.
                searchData?.users?.list?.let {
                    if (it.isNotEmpty()) {
                        userPosts.add(searchData.users)
                    }
                }
                searchData.posts.forEach { post ->
                    if (post.list.isNotEmpty()) {
                        userPosts.add(post)
                    }
                }
                // The second argument is true on page 1, which tells the adapter to replace its
                // rows rather than append.
                allResultsAdapter.addItems(userPosts, searchViewModel.currentPage == 1)
                updateEmptyState(allResultsAdapter.itemCount < 1)
            } else if (searchGroup == "people") {
                postAdapter.setSearchKey(searchGroup)
                // Page 1 starts from a cleared adapter. On later pages an empty or null users
                // list leaves the adapter untouched, so a page with no users keeps the rows shown.
                if (searchViewModel.currentPage == 1) {
                    postAdapter.clearItems()
                }
                searchData.users.list?.let {
                    if (it.isNotEmpty()) {
                        postAdapter.setItems(
                            searchData.users.list,
                            searchViewModel.currentPage == 1
                        )
                    }
                }
                updateEmptyState(postAdapter.itemCount < 1)
            } else {
                postAdapter.setSearchKey(
                    searchGroup
                )
                // Page 1 starts from a cleared adapter, as on the People tab.
                if (searchViewModel.currentPage == 1) {
                    postAdapter.clearItems()
                }
                // A single-group tab shows only the first post group's list.
                searchData.posts.let {
                    if (it.isNotEmpty()) {
                        postAdapter.setItems(
                            searchData.posts[0].list,
                            searchViewModel.currentPage == 1
                        )
                    }
                }
                updateEmptyState(postAdapter.itemCount < 1)
            }
        }

        searchViewModel.pendingRequestsLiveData.observe(
            this
        ) { pendingRequests: Int ->
            binding.progressBar.visibility =
                if ((pendingRequests > 0)) View.VISIBLE else View.GONE
        }
    }

    /**
     * Opens the search box expanded and wires the query listener. Submitting does nothing extra,
     * because every text change already schedules a search.
     */
    private fun setupSearchView() {
        binding.toolbar.searchView.isFocusable = true
        binding.toolbar.searchView.isIconified = false
        queryListener = object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                isSearching = true
                try {
                    searchTerm = newText
                    // The timer is built once and closes over searchTerm, so onFinish reads the
                    // latest text rather than the text that first started it.
                    if (debounceTimer == null) {
                        debounceTimer = object :
                            CountDownTimer(
                                DEBOUNCE_DELAY.toLong(),
                                1L
                            ) {
                            override fun onTick(millisUntilFinished: Long) {}
                            override fun onFinish() {
                                // MIN_SEARCH_LENGTH is 1 and the test is strict, so "a" is ignored
                                // while "ab" searches. An empty term also passes, and
                                // performSearch then shows the empty state.
                                if (searchTerm.length > MIN_SEARCH_LENGTH || searchTerm.isEmpty()) {
                                    performSearch(1)
                                    // Restarts paging so the next scroll asks for page 2 of the
                                    // new term.
                                    endlessScrollListener!!.reset()
                                }
                            }
                        }
                    }
                    // Cancelling and then starting resets the 800 ms countdown on each keystroke.
                    // Typing "ab" and then "abc" within 800 ms yields one search, for "abc".
                    debounceTimer?.cancel()
                    debounceTimer?.start()
                } catch (e: Exception) {
                    AppUtils.showLongToast(this@NewSearchActivity, e.message)
                }
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                return true
            }
        }
        // Closing the box brings back the initial prompt view; returning false lets SearchView run
        // its own close handling.
        binding.toolbar.searchView.setOnCloseListener(SearchView.OnCloseListener {
            isSearching = false
            showInitialEmptyView()
            false
        })
        // Opening the search icon clears the stored term, so the next debounce starts from
        // nothing.
        binding.toolbar.searchView.setOnSearchClickListener { v: View? -> searchTerm = "" }
        binding.toolbar.searchView.setOnQueryTextListener(queryListener)
    }

    /**
     * Rebuilds the layout manager, the adapter choice and the paging listener for the current
     * searchGroup. It is called from onCreate and again on each tab change.
     */
    private fun setupRecyclerViewPeople() {
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerViewPeople.layoutManager = layoutManager
        binding.recyclerViewPeople.isNestedScrollingEnabled = false
        binding.recyclerViewPeople.setHasFixedSize(false)
        if ("all" == searchGroup) {
            binding.recyclerViewPeople.adapter = allResultsAdapter
            allResultsAdapter.clear()
        } else if ("food" == searchGroup) {
            // dietAdapter is null until the first food result arrives; observeDietTypes attaches
            // it then.
            binding.recyclerViewPeople.adapter = dietAdapter
        } else {
            binding.recyclerViewPeople.adapter = postAdapter
            postAdapter.clearItems()
        }
        // The old listener is removed first, so scroll events do not stack one listener per tab
        // change.
        endlessScrollListener?.let { binding.recyclerViewPeople.removeOnScrollListener(it) }
        endlessScrollListener = object :
            EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // The request is for the page after the one the listener reports; the "all" group
                // never loads further pages.
                val nextPage = page + 1
                if ("all" != searchGroup) {
                    performSearch(nextPage)
                }
            }
        }
        binding.recyclerViewPeople.addOnScrollListener(endlessScrollListener!!)
    }

    /**
     * Shows the starting prompt before any search: it hides the list, shows the empty container
     * and centres the image inside the inflated view.
     */
    private fun showInitialEmptyView() {
        val view = AppUtils.showNewEmptyView(
            this,
            binding.emptyView,
            R.drawable.ic_empty_search_item,
            ResourceUtils.getString(R.string.filtered_article),
            ResourceUtils.getString(R.string.find_people_posts_recipes_and_more),
            null,
            false
        )
        val imageView = view.findViewById<View>(R.id.empty_view_image) as ImageView
        binding.recyclerViewPeople.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER
        imageView.layoutParams = params
        imageView.requestLayout()
        binding.emptyView.addView(view)
    }

    /**
     * When isEmpty is true, builds the no-results view with the same layout as the initial prompt
     * and returns early. When it is false, shows the list and hides the empty container.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        //adding empty view
        if (isEmpty) {
            val view = AppUtils.showNewEmptyView(
                this,
                binding.emptyView,
                R.drawable.ic_empty_search_item,
                ResourceUtils.getString(R.string.filtered_article),
                ResourceUtils.getString(R.string.tutorials_result_not_found_msg),
                null,
                false
            )
            val imageView = view.findViewById<View>(R.id.empty_view_image) as ImageView
            binding.recyclerViewPeople.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.CENTER
            imageView.layoutParams = params
            imageView.requestLayout()
            binding.emptyView.addView(view)
            return
        }
        binding.recyclerViewPeople.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
    }

    /**
     * Only the back button id is handled; any other id falls through with no action.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.back_button_layout -> {
                finish()
            }
        }
    }



        /**
         * Styles every tab's custom button. The tab at position gets the selected colours and
         * tint; the others get the disabled colours and have their state list animator removed.
         * Tabs and custom views that are null are skipped.
         */
        fun highlightSelectedTab(position: Int) {
            try {
                val tabCount = binding.tabLayout.tabCount
                for (i in 0 until tabCount) {
                    val tab = binding.tabLayout.getTabAt(i) ?: continue

                    val customView = tab.customView ?: continue

                    val textView = customView.findViewById<CustomButton>(R.id.name)


                    if (position == i) {
                        textView.setTextColor(ContextCompat.getColor(this, R.color.black_color))
                        textView.setBackgroundColor( ContextCompat.getColor(this, R.color.tab_enalble_background_color))
                        textView.setTypeface(null, Typeface.NORMAL)
                        textView.setBackgroundTintList(ContextCompat.getColorStateList(this,
                            R.color.tab_selected_state));
                    } else {
                        textView.setTextColor(resources.getColor(R.color.tab_disable_text_color))
                        textView.setBackgroundColor(ContextCompat.getColor(this, R.color.home_quick_link_bg))

                        textView.setTypeface(null, Typeface.NORMAL)
                        textView.stateListAnimator = null
                        textView.setBackgroundTintList(ContextCompat.getColorStateList(this,
                            R.color.tab_disabled_state))

                    }
                }
            } catch (exception: Resources.NotFoundException) {
                exception.printStackTrace()
            }
        }

    /**
     * Binds the header image click to open the filter sheet for the tab selected right now. The
     * type is read once, so this must be called again after each tab change. Recipes opens the
     * recipe sheet, Articles the article sheet, Foods FoodFilterBottomSheet and Exercises
     * ExerciseFilterSheet; any other label does nothing.
     */
    fun setupFilterButton() {
        val selectedTab = binding.tabLayout.selectedTabPosition
        val type = searchViewModel.getGlobalSearchKeys(launchedFromComments)[selectedTab].searchVal
        binding.headerImage.setOnClickListener {
            val params = HashMap<String, Any>()
            params["Type"] = type
            AnalyticsTracker.events.trackEventWithParams(applicationContext,"Search","M_Filter_Click", params)
            when (type) {

                RECIPES_KEY -> {
                    // For Recipes
                    showRecipeFilterDialog(
                    )
                }

                ARTICLES_KEY -> {
                    showArticleFilterDialog()
                }

                FOODS_KEY -> {
                    showGroupFilterDialog()
                }

                EXERCISES_KEY -> {
                    showFoodTypeDialog()
                }
            }
        }
    }

        /**
         * Each sheet gets this activity as its listener and reports back through the filter
         * callbacks below.
         */
        private fun showArticleFilterDialog() {
            val sheet = ArticleFilterSheet()
            sheet.setListener(this)
            sheet.show(supportFragmentManager, "")
        }

        private fun showFoodTypeDialog() {
            val dialogSheet = ExerciseFilterSheet().apply {
                setListener(this@NewSearchActivity)
            }
            dialogSheet.show(supportFragmentManager, "")
        }

        private fun showGroupFilterDialog() {
            val sheetDialog = FoodFilterBottomSheet().apply { setListener(this@NewSearchActivity) }
            sheetDialog.show(supportFragmentManager, "")
        }

        private fun showRecipeFilterDialog() {
            val dialogSheet = RecipeFilterSheet().apply {
                setListener(this@NewSearchActivity)
            }
            dialogSheet.show(supportFragmentManager, "")
        }


    /**
     * Dropping the article filter sends the same group back to the unfiltered global search from
     * page 1.
     */
    override fun onClearFilter2() {
        articleFilter = null
        performSearch(1)
    }

    /**
     * With no groups selected, performSearch falls back to the plain exercise search.
     */
    override fun onClearFilter() {
        selectedGroups = null
        endlessScrollListener?.reset()
        performSearch(1)
    }



    /**
     * Stores the food type from the food sheet, resets paging, and starts the ingredient search by
     * type at page 1. The call goes straight to the view model, without performSearch's trim,
     * empty-term check and search analytics.
     */
    override fun onFilterSelected(type: String) {
        val params = HashMap<String, Any>()
        params["Type"] = searchGroup
        AnalyticsTracker.events.trackEventWithParams(applicationContext,"Search","M_Filter_Apply", params)
        foodType = type
        endlessScrollListener?.reset()
        searchViewModel.searchIngredientsByType(searchTerm, 1, foodType)
    }

    /**
     * An empty foodType sends performSearch back to the unfiltered ingredient search.
     */
    override fun onFilterCleared() {
        foodType = ""
        endlessScrollListener?.reset()
        performSearch(1)
    }

    /**
     * The group ids take effect through performSearch's exercise branch.
     */
    override fun onApplyGroups(groups: java.util.ArrayList<Int>) {
        val params = HashMap<String, Any>()
        params["Type"] = searchGroup
        AnalyticsTracker.events.trackEventWithParams(applicationContext,"Search","M_Filter_Apply", params)
        selectedGroups = groups
        endlessScrollListener?.reset()
        performSearch(1)
    }


    override fun onApplyFilter(filterModel: ArticleFilter) {
        // Apply article filter and refresh list
        val params = HashMap<String, Any>()
        params["Type"] = searchGroup
        AnalyticsTracker.events.trackEventWithParams(applicationContext,"Search","M_Filter_Apply", params)
        articleFilter = filterModel
        endlessScrollListener?.reset()
        performSearch(1)
    }


    override fun onFilterApplied(filterModel: FeedsRecipeFilterModel) {
        // Apply recipe filter and refresh list
        val params = HashMap<String, Any>()
        params["Type"] = searchGroup
        AnalyticsTracker.events.trackEventWithParams(applicationContext,"Search","M_Filter_Apply", params)
        recipeFilter = filterModel
        performSearch(1)
    }

    override fun onFilterReset() {
        // Clear recipe filter and refresh list
        recipeFilter = null
        endlessScrollListener?.reset()
        performSearch(1)
    }


    /**
     * Handles "see all" on a group row. The value of a Users or Post item is matched, ignoring
     * case, against the tab labels, and the matching tab is selected, which runs onTabSelected and
     * that group's search. Example: a Post whose value is "recipes" selects the "Recipes" tab.
     * Other item types, or values with no matching tab, only log the event.
     */
    override fun onItemClick(item: Any) {
        var searchType = ""
        val globalSearchKeys = searchViewModel.getGlobalSearchKeys(launchedFromComments)
        // Perform actions based on item type
        when (item) {
            is Users -> {
                searchType = item.value
            }

            is Post -> {
                searchType = item.value
            }

            else -> {}
        }
        val params = HashMap<String, Any>()
        params["Type"] = searchType
        AnalyticsTracker.events.trackEventWithParams(applicationContext,"Search","M_See_All_Click", params)
        for (i in globalSearchKeys.indices) {
            if (searchType.equals(globalSearchKeys[i].searchVal, ignoreCase = true)) {
                binding.tabLayout.getTabAt(i)!!.select()
                return
            }
        }
    }

    /**
     * Shows the filter row only for the four filterable labels, compared ignoring case, and
     * rebinds its click there; every other tab hides the row.
     */
    fun updateFilterVisibility() {

        val selectedTab = binding.tabLayout.selectedTabPosition
        val type = searchViewModel.getGlobalSearchKeys(launchedFromComments)[selectedTab].searchVal

        when {
            type.equals(ARTICLES_KEY, ignoreCase = true) ||
                    type.equals(RECIPES_KEY, ignoreCase = true) ||
                    type.equals(FOODS_KEY, ignoreCase = true) ||
                    type.equals(EXERCISES_KEY, ignoreCase = true) -> {

                binding.filterLayout.visibility = View.VISIBLE
                setupFilterButton()  //  只有在需要显示时才绑定点击事件
            }

            else -> {
                binding.filterLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Keys and tab labels shared with callers that build intents and with the label checks above.
     */
    companion object {
        private const val MIN_SEARCH_LENGTH = 1
        private const val DEBOUNCE_DELAY = 800
        private const val ORIGIN_KEY = "activity_origin"
        private const val RECIPES_KEY = "Recipes"
        private const val ARTICLES_KEY = "Articles"
        private const val FOODS_KEY = "Foods"
        private const val EXERCISES_KEY = "Exercises"
        private const val COMMENTS_FLAG_KEY = "is_launched_from_comments"

        fun getOriginKey() = ORIGIN_KEY

        fun getCommentsFlagKey() = COMMENTS_FLAG_KEY

        fun getRecipesKey() = RECIPES_KEY

        fun getArticlesKey() = ARTICLES_KEY

        fun getFoodsKey() = FOODS_KEY

        fun getExercisesKey() = EXERCISES_KEY

        /**
         * Plain entry point: the intent carries only the origin, which performSearch passes to
         * trackSearch on page 1.
         */
        fun createIntent(context: Context, origin: String): Intent {
            return Intent(context, NewSearchActivity::class.java).apply {
                putExtra(getOriginKey(), origin)
            }
        }

        /**
         * Comments entry point: sets the comments flag and the origin "comments". The flag hides
         * the All and People tabs and puts the adapters in select mode.
         */
        fun createCommentsIntent(context: Context, launchedFromComments: Boolean): Intent {
            return Intent(context, NewSearchActivity::class.java).apply {
                putExtra(getCommentsFlagKey(), launchedFromComments)
                putExtra(getOriginKey(), "comments")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.logScreenView(this, this,   "screen_global_search")
        binding = DataBindingUtil.setContentView(this, R.layout.new_activity_search)
        binding.toolbar.backButtonLayout.setOnClickListener(this)
        searchViewModel = ViewModelProvider(this).get(SearchViewModel::class.java)
        // Read before setupTabs so the tab set and the adapter select mode match the flag.
        if(intent.hasExtra(COMMENTS_FLAG_KEY)) {
            launchedFromComments = intent.getBooleanExtra(COMMENTS_FLAG_KEY, false)
            postAdapter.setSelectMode(launchedFromComments)
            postAdapter.setActivity(this)
        }
        if(intent.hasExtra(ORIGIN_KEY)) {
            originTag = intent.getStringExtra(ORIGIN_KEY) ?: ""
        }

        // setupTabs sets searchGroup, which setupRecyclerViewPeople needs when choosing its
        // adapter.
        setupTabs()
        observeSearchResults()
        observeExercises()
        observeDietTypes()
        setupSearchView()
        searchViewModel.getGlobalSearchKeys(launchedFromComments)
        searchViewModel.loadCuisinesIfMissing()
        searchViewModel.loadArticleCategoriesIfMissing()
        searchViewModel.loadExerciseGroupsIfMissing()

        setupRecyclerViewPeople()

        // The screen starts on the prompt view; the list appears only once results arrive.
        showInitialEmptyView()
        AnalyticsTracker.events.trackEvent(applicationContext,"Search","M_Page_View")

    }
}
