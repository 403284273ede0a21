/*
 * Shows a paged grid of coaches for one category, loaded through CoachListViewModel with a JSON
 * filter object held in objectParams. onActivityCreated reads the category argument, builds the
 * grid and header, resets objectParams to an empty filter, requests page 1 and the filter options,
 * then observes the view model's three LiveData streams. Scrolling to the end of the
 * NestedScrollView adds the last response's seed to objectParams and requests the next page.
 * Debounced search text, the filter sheet and closing the search each clear trainers, rebuild
 * objectParams and request page 1 again. Each coach response is appended to trainers, and the
 * adapter is given a de-duplicated list built from it.
 */
package com.melmetra.fittr.enrolment.fragment

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.melmetra.fittr.R
import com.melmetra.fittr.adapter.CoachListAdapter
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.base.model.ResponseData
import com.melmetra.fittr.base.model.ResponseData.DataStatus
import com.melmetra.fittr.charts.viewmodel.CoachListViewModel
import com.melmetra.fittr.databinding.CoachListFragmentBinding
import com.melmetra.fittr.enrolment.model.CoachListData
import com.melmetra.fittr.enrolment.model.RequestCallResponse
import com.melmetra.fittr.enrolment.model.Trainer
import com.melmetra.fittr.enrolment.model.filter.Filter
import com.melmetra.fittr.enrolment.model.filter.FilterParams
import com.melmetra.fittr.permission.PermissionDialogHelper
import com.melmetra.fittr.permission.ResultCallback
import com.melmetra.fittr.profile.model.ProfessionalInfoModule.Categories
import com.melmetra.fittr.profile.model.ProfessionalInfoModule.FiltersResp
import com.melmetra.fittr.profile.model.ProfessionalInfoModule.Language
import com.melmetra.fittr.profile.model.ProfessionalInfoModule.Tiers
import com.melmetra.fittr.time_slot.model.Category
import com.melmetra.fittr.utils.AlertDialogHelper
import com.melmetra.fittr.utils.AnalyticsEvents
import com.melmetra.fittr.utils.AnalyticsTracker
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.AppResources
import org.json.JSONException
import org.json.JSONObject

/**
 * Expects a serializable "category" argument, as newInstance stores it; the header and the scroll
 * analytics read it.
 */
class CoachListFragment : BaseFragment() {
    private var defaultLayout : LinearLayout? = null
    private var searchView: androidx.appcompat.widget.SearchView? = null
    private var adapter: CoachListAdapter? = null
    private var coachListData: CoachListData? = null
    /**
     * Last page requested: reset to 1 by fetchCoaches(1) and incremented by the scroll handler
     * before each next-page request.
     */
    private var pageNo = 1
    private var layoutManager: androidx.recyclerview.widget.RecyclerView.LayoutManager? = null
    /**
     * Coaches accumulated across pages for the current query; cleared whenever a new page-1 query
     * starts and appended to in bindCoachList.
     */
    private val trainers = ArrayList<Trainer>()
    /**
     * Request body sent with every fetch; lateinit, so onActivityCreated calls resetFilter before
     * the first fetchCoaches. The scroll handler adds a seed key to it in place.
     */
    private lateinit var objectParams: JSONObject
    private var queryListener: androidx.appcompat.widget.SearchView.OnQueryTextListener? = null
    /**
     * Created on the first text change and restarted on each later one, so only the last change
     * within the countdown reaches onFinish.
     */
    private var searchTimer: CountDownTimer? = null
    /**
     * Latest query text, read by the timer when it finishes rather than captured per keystroke.
     */
    private var searchText = ""
    /**
     * Filter options handed to the filter sheet; replaced, possibly with null, on each successful
     * filters response.
     */
    private var languages: ArrayList<Language>? = ArrayList()
    private var tiers: ArrayList<Tiers>? = ArrayList()
    private var categories: ArrayList<Categories>? = ArrayList()
    private var binding: CoachListFragmentBinding? = null
    private var category: Category? = null
    lateinit var viewModel: CoachListViewModel
    /**
     * Set in onAttach; many methods dereference it with !!, so they need the fragment to be
     * attached.
     */
    private var mContext: Context? = null
    private var filterDialog: CoachFilterSheet? = null


    /**
     * Only a page-1 request resets the pageNo field; for later pages the scroll handler has
     * already advanced it. Results arrive through coachListResponse, not as a return value.
     */
    private fun fetchCoaches(pageNo: Int){
        if (pageNo == 1) this.pageNo = 1
        viewModel.fetchCoaches(pageNo, objectParams)
    }

    private fun initUI() {
        binding?.progressBar?.visibility = View.GONE
        adapter = CoachListAdapter(mContext, trainers)
        binding?.recyclerView?.setHasFixedSize(true)
        // Grid with SPAN_COUNT columns whose smooth scrolls use a slower custom scroller instead
        // of the default one.
        layoutManager = object : androidx.recyclerview.widget.GridLayoutManager(mContext,
            SPAN_COUNT
        ) {
            override fun smoothScrollToPosition(
                recyclerView: androidx.recyclerview.widget.RecyclerView,
                state: androidx.recyclerview.widget.RecyclerView.State,
                position: Int
            ) {
                val smoothScroller =
                    object : androidx.recyclerview.widget.LinearSmoothScroller(mContext) {
                        // scroll time per inch; larger values scroll more slowly
                        private val MILLISECONDS_PER_INCH = 300f
                        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                            // Milliseconds per pixel: on a 480 dpi screen, 300 / 480 = 0.625 ms
                            // for each pixel scrolled.
                            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
                        }
                    }
                smoothScroller.targetPosition = position
                startSmoothScroll(smoothScroller)
            }
        }
        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.adapter = adapter
        binding?.scrollView?.setOnScrollChangeListener(object : androidx.core.widget.NestedScrollView.OnScrollChangeListener{
            override fun onScrollChange(v: androidx.core.widget.NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // The scroll view's last child is its content; the paging check runs only when
                // that child exists.
                if (v.getChildAt(v.childCount - 1) != null) {
                    // load the next page once the end of the list is scrolled into view
                    if (scrollY >= v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight && scrollY > oldScrollY) {
                        // The scroll-position test above is backed by the grid's own counts: first
                        // visible position plus visible children reaching the item count means the
                        // last item is laid out. Example: 10 items, first visible 4 and 6 children
                        // gives 10 >= 10, so the next page is requested.
                        val visibleItemCount = layoutManager?.childCount
                        val totalItemCount = layoutManager?.itemCount
                        val pastVisiblesItems = (layoutManager as androidx.recyclerview.widget.GridLayoutManager?)?.findFirstVisibleItemPosition()
                        if (visibleItemCount!! + pastVisiblesItems!! >= totalItemCount!!) {
                            setProgressBarVisible(true)
                            try {
                                // Later pages are requested with the seed from the last response;
                                // if no response has arrived yet the !! throws, the catch prints
                                // it, and the request goes out without a seed.
                                objectParams.put("seed", coachListData!!.seed)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // Incremented before the call so fetchCoaches receives the next page
                            // number and the field matches what was requested.
                            pageNo++
                            fetchCoaches(pageNo)
                            val mapKey = HashMap<String, Any>()
                            mapKey["Page_No"] = pageNo
                            // Needs the category argument; the event records the page just
                            // requested together with the category.
                            mapKey["Category"] = category!!.category
                            AnalyticsTracker.trackEventWithParams(
                                mContext!!.applicationContext,
                                "Coaches",
                                AnalyticsEvents.scrollNextContent,
                                mapKey
                            )
                        }
                    }
                }
            }
        })
    }

    /**
     * Shows the permission dialog with request code 1; only on grant does it show a yes/no
     * confirmation, and yes calls viewModel.requestCallback, whose result reaches
     * observeRequestCall.
     */
    private fun onCallbackClicked() {
        PermissionDialogHelper
            .showDialog(context as AppCompatActivity?, 1, object :
                ResultCallback {
                override fun onGranted(requestCode: Int?) {
                    val alertDialogHelper = AlertDialogHelper(context)
                    alertDialogHelper.setTitle(AppResources.getString(R.string.callback_title))
                    alertDialogHelper.setDescription(AppResources.getString(R.string.are_u_want_our_team_call_you_back))
                    alertDialogHelper.setPositiveButton(
                        AppResources.getString(R.string.prompt_yes),
                        object : AlertDialogHelper.PositiveListener {
                            override fun onAction() {
                                viewModel.requestCallback()
                            }

                        })
                    alertDialogHelper.setCancelButton(AppResources.getString(R.string.prompt_no),
                        CancelDialogListener)
                    alertDialogHelper.show()
                }

                override fun onDenied(requestCode: Int?) {

                }

            })
    }

    /**
     * Header text comes from the category's heading and subheading; the action button starts the
     * callback flow.
     */
    private fun bindHeader() {
        binding?.titleText?.text = category?.heading
        binding?.messageText?.text = category?.subheading
        binding?.imageView?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.ic_fitness_nutrition_card))
        binding?.actionButton?.visibility = View.VISIBLE
        binding?.actionButton?.setOnClickListener {
            onCallbackClicked()
        }
    }

    /**
     * Appends the new page to trainers, then gives the adapter the list from
     * AppUtils.removeDuplicates and refreshes it. The size of trainers decides between showing the
     * grid and header or the empty-state footer. Any exception here is only printed.
     */
    private fun bindCoachList(data: CoachListData) {
        try {
            coachListData = data
            setProgressBarVisible(false)
            if (coachListData?.trainerList != null) {
                trainers.addAll(coachListData!!.trainerList!!)
            }
            adapter!!.setCoaches(AppUtils.removeDuplicates(trainers) as ArrayList<Trainer>)
            adapter!!.notifyDataSetChanged()
            if (trainers.size > 0) {
                binding?.footerLayout?.visibility = View.GONE
                binding?.recyclerView?.visibility = View.VISIBLE
                binding?.headerLayout?.visibility = View.VISIBLE
            } else {
                binding?.recyclerView?.visibility = View.GONE
                // The empty state is built only while attached, since its strings come from
                // mContext.
                if (mContext != null) {
                    if (binding?.footerLayout != null) {
                        val msg = mContext!!.getString(R.string.coach_str)
                        binding?.footerLayout?.addView(
                            AppUtils.showNewEmptyView(
                                mContext!!,
                                binding?.footerLayout,
                                R.drawable.ic_empty_search_item,
                                msg,
                                mContext!!.getString(R.string.no_coach_found),
                                null,
                                false
                            )
                        )
                    }
                    binding?.footerLayout?.visibility = View.VISIBLE
                    binding?.headerLayout?.visibility = View.GONE
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * SUCCESS binds the page and requires non-null data; ERROR only hides the progress bar; any
     * other status is ignored.
     */
    private fun observeCoaches() {
        viewModel.coachListResponse.observe(viewLifecycleOwner, object :
            Observer<ResponseData<CoachListData>> {
            override fun onChanged(data: ResponseData<CoachListData>) {
                data.status?.let {
                    when (it) {
                        DataStatus.SUCCESS -> {
                            bindCoachList(data.data!!)
                        }
                        DataStatus.ERROR -> setProgressBarVisible(false)
                        else -> {}
                    }
                }
            }
        })
    }


    /**
     * Builds a Filter with empty strings and empty lists, serialises it with Gson and re-parses it
     * as a JSONObject that replaces objectParams, so a seed added during paging is dropped too. On
     * JSONException objectParams keeps its previous value.
     */
    private fun resetFilter() {
            val filter = Filter()
            filter.sortParams = ""
            val filterParams = FilterParams()
            filterParams.name = ""
            filterParams.rating = ""
            filterParams.sex = ""
            filterParams.slots = ""
            filterParams.languages = arrayListOf()
            filterParams.tierId = arrayListOf()
            filterParams.category = arrayListOf()
            filter.filterParams = filterParams
            try {
                objectParams = JSONObject(Gson().toJson(filter))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
    }

    /**
     * Stores the filter options for showFilterDialog; ERROR only hides the progress bar.
     */
    private fun observeFilters() {
        viewModel.filtersResponse.observe(viewLifecycleOwner, object : Observer<ResponseData<FiltersResp>> {
            override fun onChanged(data: ResponseData<FiltersResp>) {
                data.status?.let {
                    when (it) {
                        DataStatus.SUCCESS -> {
                            languages = data.data?.languages
                            categories = data.data?.categories
                            tiers = data.data?.tiers
                        }
                        DataStatus.ERROR -> setProgressBarVisible(false)
                        else -> {}
                    }
                }
            }
        })
    }

    /**
     * Indeterminate mode is switched together with visibility.
     */
    private fun setProgressBarVisible(b: Boolean) {
        binding?.progressBar?.visibility = if (b) View.VISIBLE else View.GONE
        binding?.progressBar?.isIndeterminate = b
    }

    /**
     * Only SUCCESS is handled; a null title or message becomes an empty string before the dialog
     * is shown.
     */
    private fun observeRequestCall() {
        viewModel.requestCallResponse.observe(viewLifecycleOwner, object :
            Observer<ResponseData<RequestCallResponse>> {
            override fun onChanged(data: ResponseData<RequestCallResponse>) {
                data.status?.let {
                    when (it) {
                        DataStatus.SUCCESS -> {
                            val title = data.data?.title?:""
                            val message = data.data?.message?:""
                            showMessageDialog(title, message)
                        }
                        else -> {}
                    }
                }
            }
        })
    }

    /**
     * Same shape as resetFilter but with name set to the search text and languages left at the
     * FilterParams default. Replacing objectParams drops earlier filter-sheet choices and any
     * paging seed.
     */
    private fun applySearchFilter(text: String) {
        val filter = Filter()
        filter.sortParams = ""
        val filterParams = FilterParams()
        filterParams.name = text
        filterParams.rating = ""
        filterParams.sex = ""
        filterParams.slots = ""
        filterParams.tierId = arrayListOf()
        filterParams.category = arrayListOf()
        filter.filterParams = filterParams
        try {
            objectParams = JSONObject(Gson().toJson(filter))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Wires the toolbar search item's SearchView; when there is neither a search item nor an
     * earlier SearchView, no listeners are set.
     */
    private fun setupSearchView(menu: Menu) {
        val searchItem = menu.findItem(R.id.action_search)
        val searchManager =
            requireActivity().getSystemService(AppCompatActivity.SEARCH_SERVICE) as SearchManager
        if (searchItem != null) {
            searchView = searchItem.actionView as androidx.appcompat.widget.SearchView
        }
        if (searchView != null) {
            searchView!!.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
            searchView!!.queryHint = "Search coach"
            queryListener = object : androidx.appcompat.widget.SearchView.OnQueryTextListener{
                // Returning true marks the submit as handled, so SearchView skips its default
                // action; searching is driven only by text changes.
                override fun onQueryTextSubmit(query: String): Boolean {

                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    try {
                        searchText = newText
                        if (searchTimer == null) {
                            // debounces typing before the search is sent
                            searchTimer = object : CountDownTimer(600, 1) {
                                // With a 1 ms interval this calls setSearchLoading(true)
                                // repeatedly during the countdown.
                                override fun onTick(l: Long) {
                                    setSearchLoading(true)
                                }

                                // Runs once typing has paused for the full countdown. Blank text
                                // clears the search and reloads the unfiltered list, 3 or more
                                // trimmed characters search, and 1 or 2 characters do nothing.
                                // Example: "ab " trims to length 2, so no request is made.
                                override fun onFinish() {
                                    setSearchLoading(false)
                                    if (searchText.trim().isEmpty()) {
                                        searchText = ""
                                        searchCoaches(searchText)
                                        return
                                    }  else if (searchText.trim().length > 2) {
                                        searchCoaches(searchText)
                                    }
                                }
                            }
                        }
                        // Cancel then start restarts the full countdown, so each keystroke pushes
                        // the search back.
                        if (searchTimer != null) {
                            searchTimer!!.cancel()
                            searchTimer!!.start()
                        }
                    } catch (ex: Exception) {
                        // Errors are shown to the user as a long toast with the exception message.
                        AppUtils.showLongToast(mContext, ex.message)
                    }
                    return true
                }
            }
            // Returning false lets SearchView go on to clear and close as usual after closeSearch.
            searchView?.setOnCloseListener(object : androidx.appcompat.widget.SearchView.OnCloseListener{
                override fun onClose(): Boolean {
                    closeSearch()
                    return false
                }
            })
            searchView?.setOnSearchClickListener(SearchClickListener())
            searchView?.setOnQueryTextListener(queryListener)
        }
    }


    /**
     * A new sheet is created on each call and kept in filterDialog for onDetach. Both callbacks
     * clear trainers, take the sheet's JSON as objectParams and request page 1; reset and apply
     * differ only in their analytics events. categories must be non-null and the context must be
     * an AppCompatActivity.
     */
    private fun showFilterDialog(){
        AnalyticsTracker.trackEvent(
            mContext!!.applicationContext,
            "Coaches",
            "M_Coach_Filter"
        )
        AnalyticsTracker.trackEvent(
            mContext!!.applicationContext,
            "Coaches",
            "T_Coach_Filter"
        )
        filterDialog = CoachFilterSheet.create()
        filterDialog!!.setFilterListener(object : CoachFilterSheet.FilterListener{
            override fun onFilterReset(params: JSONObject) {
                trainers.clear()
                objectParams = params
                AnalyticsTracker.trackEvent(
                    mContext!!.applicationContext,
                    "Coaches",
                    "M_Coach_Filter_Reset"
                )
                AnalyticsTracker.trackEvent(
                    mContext!!.applicationContext,
                    "Coaches",
                    "T_Coach_Filter_Reset"
                )
                fetchCoaches(1)
            }

            override fun onFilterApplied(params: JSONObject) {
                trainers.clear()
                objectParams = params
                fetchCoaches(1)
                AnalyticsTracker.trackEvent(
                    mContext!!.applicationContext,
                    "Coaches",
                    "M_Coach_Filter_Apply"
                )
                AnalyticsTracker.trackEvent(
                    mContext!!.applicationContext,
                    "Coaches",
                    "T_Coach_Filter_Apply"
                )
            }
        })
        filterDialog!!.setLanguages(languages)
        filterDialog!!.setTiers(tiers)
        filterDialog!!.setCategories(categories!!)
        filterDialog!!.show((mContext as AppCompatActivity).supportFragmentManager,
            "Schedule")
    }


    /**
     * Shows the given title and message with a single OK button.
     */
    private fun showMessageDialog(title: String, message: String) {
        val alertDialogHelper = AlertDialogHelper(mContext)
        alertDialogHelper.setTitle(title)
        alertDialogHelper.setDescription(message)
        alertDialogHelper.setNegativeButton(AppResources.getString(R.string.ok), OkDialogListener)
        alertDialogHelper.show()
    }

    private object OkDialogListener : AlertDialogHelper.NegativeListener{
        override fun onAction() {

        }
    }

    private object CancelDialogListener : AlertDialogHelper.CancelListener{
        override fun onAction() {

        }
    }


    /**
     * Called when the SearchView closes: restores the default list by clearing trainers,
     * rebuilding an empty filter and requesting page 1.
     */
    fun closeSearch() {
        try {
            searchView?.clearFocus()
            defaultLayout?.visibility = View.VISIBLE
            searchView?.visibility = View.VISIBLE
            trainers.clear()
            adapter!!.notifyDataSetChanged()
            resetFilter()
            fetchCoaches(1)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Clears the shown list at once, so old results do not linger while the searched page loads.
     */
    fun searchCoaches(newText: String) {
        trainers.clear()
        adapter?.notifyDataSetChanged()
        applySearchFilter(newText)
        fetchCoaches(1)
    }

    fun setSearchLoading(loading: Boolean){

    }

    /**
     * Same steps as searchCoaches, but adapter!! requires initUI to have run first.
     */
    fun performSearch(query: String) {
        trainers.clear()
        adapter!!.notifyDataSetChanged()
        applySearchFilter(query)
        fetchCoaches(1)
    }


    /**
     * Opens the filter sheet for the filter item and still passes every item on to the base class;
     * errors from opening the sheet are printed.
     */
    override fun onFragmentOptionsItemSelected(item: MenuItem): Boolean {
            if (item.itemId == R.id.toolbar_menu_filter) {
                try {
                    showFilterDialog()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        return super.onFragmentOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the LiveData observed below belongs to this instance.
        viewModel = ViewModelProvider(this).get(CoachListViewModel::class.java)
        try {
            arguments?.let {
                if (it.containsKey("category")) {
                    // The cast requires the argument to be a Category, as newInstance stores it.
                    category = it.getSerializable("category") as Category
                }
            }
            initUI()
            bindHeader()
            setHasOptionsMenu(true)
            // Must come before fetchCoaches so objectParams is initialised.
            resetFilter()
            fetchCoaches(1)
            viewModel.fetchFilters()
        }  catch (ex : Exception) {
            ex.printStackTrace()
        }
        // Registered outside the try, so observers are set up even if the setup above throws;
        // LiveData then delivers any value the view model already holds.
        observeCoaches()
        observeFilters()
        observeRequestCall()
    }

    /**
     * Kept for dialogs and strings; showFilterDialog casts it to AppCompatActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears existing items before inflating this fragment's menu; setupSearchView then runs
        // on every menu creation.
        menu.clear()
        inflater.inflate(R.menu.coach_menu_toolbar, menu)
        setupSearchView(menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // All UI updates go through binding?., so they do nothing until this has run.
        binding = DataBindingUtil.inflate(inflater, R.layout.coach_list_fragment, container, false)
        return  binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onDetach() {
        super.onDetach()
        // filterDialog holds only the most recently created sheet, so only that one is reset.
        filterDialog?.resetFilters()
    }

    /**
     * Returns true after handling the filter item; other items go to the base implementation.
     */
    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            R.id.toolbar_menu_filter -> {
                try {
                    showFilterDialog()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            else -> return super.onOptionsItemSelected(item)

        }
        return true
    }

    private class SearchClickListener : View.OnClickListener{
        override fun onClick(v: View) {

        }
    }

    companion object {
        private val SPAN_COUNT = 2

        /**
         * Stores the category under the "category" key that onActivityCreated reads back.
         */
        fun newInstance(category: Category): CoachListFragment {
            val fragment = CoachListFragment()
            val bundle = Bundle()
            bundle.putSerializable("category", category)
            fragment.arguments = bundle
            return fragment
        }
    }
}
