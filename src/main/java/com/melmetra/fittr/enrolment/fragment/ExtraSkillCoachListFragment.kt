/*
 * Shows a two-column grid of coaches for one skill category and loads it page by page through
 * TrainerSearchViewModel. onActivityCreated reads the category from the arguments, builds the grid
 * and header, and requests page 1 and the filter options. It then registers the observers that
 * draw each page. Scrolling the NestedScrollView to its bottom asks for the next page. Typed
 * search text (after a short pause), the filter sheet and closing the search each clear
 * trainerList, change params and reload from page 1. Notify-me taps either open a slot sheet or
 * send a request directly, and the reply updates the tapped trainer's flag.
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
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.base.model.ResponseData
import com.melmetra.fittr.adapter.TrainerCoachAdapter
import com.melmetra.fittr.charts.viewmodel.TrainerSearchViewModel
import com.melmetra.fittr.databinding.CoachListFragmentBinding
import com.melmetra.fittr.enrolment.model.TrainerCoachParams
import com.melmetra.fittr.enrolment.model.trainer_coach.TrainerCoachResp
import com.melmetra.fittr.enrolment.model.trainer_coach.Trainers
import com.melmetra.fittr.profile.model.ProfessionalInfoModule.FiltersResp
import com.melmetra.fittr.profile.model.ProfessionalInfoModule.Language
import com.melmetra.fittr.ptselectslot.NoSlotsAvailableFragment
import com.melmetra.fittr.ptselectslot.model.TimeSlot
import com.melmetra.fittr.time_slot.model.Category
import com.melmetra.fittr.utils.AnalyticsEvents
import com.melmetra.fittr.utils.AnalyticsTracker
import com.melmetra.fittr.utils.AppUtils
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

class ExtraSkillCoachListFragment : BaseFragment(),
    TrainerCoachAdapter.TrainerCoachListener,
    NoSlotsAvailableFragment.OnNotifyMeListener {

    /**
     * Set in onAttach and read with !! for Glide, analytics and toasts. It is also cast to
     * AppCompatActivity to show the filter sheet, so the host activity must be one.
     */
    private var mContext: Context? = null
    /**
     * Null until onCreateView inflates the layout, so every view access goes through ?.
     */
    private var binding: CoachListFragmentBinding? = null
    private var adapter: TrainerCoachAdapter? = null
    /**
     * Holds only the most recent page received; the accumulated list is trainerList.
     */
    private var trainers: ArrayList<Trainers> = arrayListOf()
    private var params : TrainerCoachParams = TrainerCoachParams()
    /**
     * The page last requested: the scroll listener adds one, loadTrainers(1) resets it, and an
     * error response takes one back if it is above 1.
     */
    private var pageNo = 1
    /**
     * True from each request until its success or error arrives; it stops the scroll listener from
     * sending a second request for the same page.
     */
    private var isPageLoading = false
    /**
     * Set when a page comes back null or empty, which stops further scroll loads until
     * loadTrainers(1) clears it.
     */
    private var isLastPage = false
    private var layoutManager: RecyclerView.LayoutManager? = null
    private val spanCount = 2
    /**
     * The same list instance is handed to the adapter and grows page by page. Every reload from
     * page 1 clears it first so old and new results never mix.
     */
    private val trainerList: ArrayList<Trainers> = arrayListOf()
    private var searchContainer: LinearLayout? = null
    private var queryListener:SearchView.OnQueryTextListener? = null
    /**
     * Created on the first keystroke and then restarted on each later one.
     */
    private var searchTimer: CountDownTimer? = null
    /**
     * Latest query text; the timer's onFinish reads it, not the text captured when the timer was
     * created.
     */
    private var searchText = ""
    private var searchView: SearchView? = null
    private var category: Category? = null
    lateinit var viewModel: TrainerSearchViewModel
    /**
     * Set by onNotifyMeClick; the notify-me response writes is_notified back onto it.
     */
    private var selectedTrainer:Trainers? = null
    /**
     * Filled from the filters response and handed to the filter sheet each time it opens.
     */
    private var languages: ArrayList<Language>? = arrayListOf()

    companion object Factory {
        // Stores the category as a Serializable under "category", the key onActivityCreated reads
        // back.
        fun newInstance(category: Category): ExtraSkillCoachListFragment {
            val fragment = ExtraSkillCoachListFragment()
            val bundle = Bundle()
            bundle.putSerializable("category", category)
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * Asking for page 1 resets pageNo and isLastPage. Later pages rely on the caller having
     * already advanced pageNo. The method never clears trainerList; callers that restart the list
     * clear it themselves.
     */
    private fun loadTrainers(page: Int) {
        if(page == 1) {
            pageNo = 1
            isLastPage = false
        }
        isPageLoading = true
        viewModel.fetchTrainers(page, params)
    }
    private fun initUI() {
        binding?.progressBar?.visibility = View.GONE

        adapter = TrainerCoachAdapter(trainerList, this)
        adapter?.setSelectedPosition(category?.id)
        binding?.recyclerView?.setHasFixedSize(true)
        // A grid layout manager whose smooth scroll runs at 300 / densityDpi milliseconds per
        // pixel. For example, at 480 dpi that is 0.625 ms per pixel, slower than
        // LinearSmoothScroller's default.
        layoutManager = object : GridLayoutManager(mContext, spanCount) {
            override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
                val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(mContext) {
                    private val SPEED = 300f
                    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                        return SPEED / displayMetrics.densityDpi
                    }
                }
                smoothScroller.targetPosition = position
                startSmoothScroll(smoothScroller)
            }
        }
        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.adapter = adapter
        // Loads the next page once the list is scrolled down to its end
        binding?.scrollView?.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener{
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int,
            ) {
                // The bottom check needs the scroll view's last child, so an empty container is
                // skipped.
                if (v.getChildAt(v.childCount - 1) != null) {
                    // At the bottom when scrollY reaches the child's height minus the viewport
                    // height, and only while scrolling down. For example, a 3000 px child in a
                    // 1000 px view triggers from scrollY 2000.
                    if (scrollY >= v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight &&
                        scrollY > oldScrollY
                    ) {
                        val visibleItemCount: Int = layoutManager?.getChildCount()!!
                        val totalItemCount: Int = layoutManager?.getItemCount()!!
                        val ll: LinearLayoutManager? = layoutManager as GridLayoutManager?
                        val pastVisiblesItems: Int = ll?.findFirstVisibleItemPosition()!!
                        // Loads only when the last adapter item is on screen, no request is in
                        // flight and the final page has not been reached. For example, first
                        // visible 8 plus 4 visible children reaches a total of 12.
                        if (visibleItemCount + pastVisiblesItems >= totalItemCount && !isPageLoading && !isLastPage) {
                            setLoading(true)
                            //code for loading more items
                            pageNo += 1
                            loadTrainers(pageNo)
                            // Logs the page number after the increment, so the event names the
                            // page just requested.
                            val propertiesMap = HashMap<String, Any>()
                            propertiesMap["Page_No"] = pageNo
                            propertiesMap.put("Category", category!!.category)
                            AnalyticsTracker.trackEventWithParams(
                                mContext!!.applicationContext,
                                "Coaches",
                                AnalyticsEvents.scrollNextContent,
                                propertiesMap
                            )
                        }
                    }
                }
            }
        })

    }
    /**
     * Copies the category id into params.skill_id so every trainer request is limited to this
     * skill. The !! needs category to have been read from the arguments.
     */
    private fun bindCategoryHeader() {
        params.skill_id = category?.id!!
        binding?.titleText?.setText(category?.heading);
        binding?.messageText?.setText(category?.subheading);
        // With an image URL, Glide loads it and falls back to ic_personal_training on error.
        // Without one, a fixed drawable is shown.
        if(category?.image?.isNotEmpty() == true) {
            Glide.with(mContext!!)
                .load(category?.image)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.ic_personal_training)
                        .centerCrop()
                        .error(R.drawable.ic_personal_training)
                        .centerCrop()
                )
                .into(binding?.imageView!!)
        } else {
            binding?.imageView?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.ic_fitness_nutrition_card))
        }
    }

    /**
     * Appends the page to trainerList, passes the list through AppUtils.removeDuplicates and
     * redraws the grid. When the combined list is empty, an empty-state view is added to
     * headerLayout and the grid and footer are hidden. The whole body is guarded by adapter !=
     * null.
     */
    private fun showTrainers(_trainers: ArrayList<Trainers>) {
        try {
            trainers = _trainers
            setLoading(false)
            trainerList.addAll(trainers)
            if (adapter != null) {
                AppUtils.removeDuplicates(trainerList)
                adapter!!.setTrainers(trainerList)
                adapter!!.notifyDataSetChanged()
                if (trainerList.size > 0) {
                    binding?.headerLayout?.visibility = View.GONE
                    binding?.recyclerView?.visibility = View.VISIBLE
                    binding?.footerLayout?.visibility = View.VISIBLE
                } else {
                    binding?.recyclerView?.visibility = View.GONE
                    mContext?.let {
                        binding?.headerLayout?.addView(AppUtils.showNewEmptyView(it,binding?.headerLayout,R.drawable.ic_empty_search_item, "Trainer","No trainer found", null, false))
                        binding?.headerLayout?.visibility = View.VISIBLE
                        binding?.footerLayout?.visibility = View.GONE
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * On success, clears the in-flight flag, draws the page and keeps the returned seed. On error,
     * steps pageNo back so the next scroll asks for the same page again. For example, a failure on
     * page 3 leaves pageNo at 2, and the next scroll requests 3 once more.
     */
    private fun observeTrainers() {
        viewModel.getTrainerListResponse().observe(viewLifecycleOwner, object :
            Observer<ResponseData<TrainerCoachResp?>> {
            override fun onChanged(data: ResponseData<TrainerCoachResp?>) {
                data.status?.let {
                    when (data.status) {
                        ResponseData.DataStatus.SUCCESS -> {
                            data.data.let {
                                var trainers = data.data?.trainers_list
                                isPageLoading = false
                                // An empty page marks the end of the list, so the scroll listener
                                // stops asking for more.
                                if (trainers.isNullOrEmpty()) isLastPage = true
                                showTrainers(trainers!!)
                                // Stored in params, which every later fetchTrainers call sends.
                                params.seed = data.data?.seed!!
                            }
                        }
                        ResponseData.DataStatus.ERROR -> {
                            setLoading(false)
                            isPageLoading = false
                            if (pageNo > 1) pageNo -= 1
                        }
                    }
                }
            }
        })
    }

    /**
     * Keeps the filter languages for showFilterDialog; an error only hides the progress bar.
     */
    private fun observeFilters() {
        viewModel.getFiltersResponse().observe(viewLifecycleOwner, object :
            Observer<ResponseData<FiltersResp?>> {
            override fun onChanged(data: ResponseData<FiltersResp?>) {
                data.status?.let {
                    when (data.status) {
                        ResponseData.DataStatus.SUCCESS -> {
                            data.data.let {
                                languages = data.data?.languages as ArrayList<Language>?
                            }
                        }
                        ResponseData.DataStatus.ERROR -> {
                            setLoading(false)
                        }
                    }
                }
            }
        })
    }


    /**
     * Drives the shared progress bar: visible and indeterminate while loading, gone otherwise.
     */
    private fun setLoading(isLoading: Boolean) {
        binding?.progressBar?.visibility = if(isLoading) View.VISIBLE else View.GONE
        binding?.progressBar?.isIndeterminate = isLoading
    }

    /**
     * Acts only after a trainer has been tapped. It shows any "message" from the reply and copies
     * "is_notified" onto selectedTrainer, then redraws the whole grid.
     */
    private fun observeNotifyResponse() {
        viewModel.getNotifyMeResponse().observe(viewLifecycleOwner, Observer { data ->
            when (data.status) {
                ResponseData.DataStatus.SUCCESS -> {
                    if(selectedTrainer != null) {
                        if(data.data != null && data.data.has("message")) {
                            AppUtils.showLongToast(mContext, data.data?.getString("message"))
                        }
                        if(data.data != null && data.data.has("is_notified")) {
                            selectedTrainer?.is_notified = data.data?.getInt("is_notified")!!
                            adapter?.notifyDataSetChanged()
                        }
                    }
                }
                ResponseData.DataStatus.ERROR -> {
                }
            }
        })
    }

    /**
     * Wires the toolbar's search action to a debounced query listener and a close handler; it runs
     * each time the options menu is created.
     */
    private fun setupSearchView(menu: Menu) {
        val searchItem = menu.findItem(R.id.action_search)
        val searchManager =
            requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        if (searchItem != null) {
            searchView = searchItem.actionView as SearchView
        }
        searchView?.let {
            it.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
            it.queryHint = "Search coach"
            queryListener= object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String): Boolean {
                    try {
                        // Updated on every keystroke, so the timer always works on the newest
                        // text.
                        searchText = newText
                        // Debounce: the search runs once typing pauses
                        if (searchTimer == null) {
                            // A 600 ms countdown with 1 ms ticks. Because it is cancelled and
                            // restarted on each change, onFinish runs only 600 ms after the last
                            // keystroke, and onTick calls setSearchLoading(true) throughout.
                            searchTimer = object : CountDownTimer(600, 1) {
                                override fun onTick(millisUntilFinished: Long) {
                                    setSearchLoading(true)
                                }

                                override fun onFinish() {
                                    setSearchLoading(false)
                                    // Text must be longer than two characters after trimming. For
                                    // example, "yo" triggers nothing, while "yog" searches. The
                                    // untrimmed searchText is what gets sent.
                                    val query = searchText.trim { it <= ' ' }
                                    if (query.isNotEmpty()) {
                                        if(query.length > 2) {
                                            searchCoaches(searchText)
                                            val propertiesMap = HashMap<String, Any>()
                                            propertiesMap.put("Category", category!!.category)
                                            propertiesMap.put("SearchText", searchText)
                                            AnalyticsTracker.trackEventWithParams(
                                                mContext!!.applicationContext,
                                                "Coaches",
                                                "M_Coach_Search",
                                                propertiesMap
                                            )
                                        }
                                        return
                                    }else {
                                        // Empty or blank text clears the keyword and reloads the
                                        // unfiltered list from page 1.
                                        searchText =""
                                        searchCoaches(searchText.trim { it <= ' ' })
                                    }

                                }
                            }
                        }
                        searchTimer?.let {
                            it.cancel()
                            it.start()
                        }

                        return true
                    } catch (e: java.lang.Exception) {
                        AppUtils.showLongToast(mContext, e.message)
                    }
                    return true
                }

                override fun onQueryTextSubmit(query: String): Boolean {
                    return true
                }
            }

            // Returning false lets the SearchView carry out its own close after the list is reset.
            it.setOnCloseListener(object : SearchView.OnCloseListener {
                override fun onClose(): Boolean {
                    clearSearch()
                    return false
                }
            })

            it.setOnSearchClickListener(SearchClickListener())
            it.setOnQueryTextListener(this.queryListener)
        }
    }

    /**
     * Called with true on every timer tick and false when the timer finishes; the body is empty.
     */
    fun setSearchLoading(show: Boolean) {
    }



    /**
     * Both sheet callbacks clear the list, replace params with the sheet's object and reload page
     * 1. They put skill_id back because the new params object does not carry this category.
     */
    private fun showFilterDialog(){
        AnalyticsTracker.trackEvent(this.mContext!!.applicationContext, "Coaches", "M_Coach_Filter");
        AnalyticsTracker.trackEvent(this.mContext!!.applicationContext, "Coaches", "T_Coach_Filter");
        val filterSheet = TrainerCoachFilterSheet.create()
        filterSheet.setListener(object : TrainerCoachFilterSheet.FilterListener {
            override fun onFilterApplied(_params: TrainerCoachParams) {
                trainerList.clear()
                params = _params
                params.skill_id = category?.id!!
                loadTrainers(1)
                AnalyticsTracker.trackEvent(this@ExtraSkillCoachListFragment.mContext!!.applicationContext, "Coaches", "M_Coach_Filter_Apply")
                AnalyticsTracker.trackEvent(this@ExtraSkillCoachListFragment.mContext!!.applicationContext, "Coaches", "T_Coach_Filter_Apply")
            }

            override fun onFilterReset(_params: TrainerCoachParams) {
                trainerList.clear()
                params = _params
                params.skill_id = category?.id!!
                loadTrainers(1)
                AnalyticsTracker.trackEvent(this@ExtraSkillCoachListFragment.mContext!!.applicationContext, "Coaches", "M_Coach_Filter_Reset")
                AnalyticsTracker.trackEvent(this@ExtraSkillCoachListFragment.mContext!!.applicationContext, "Coaches", "T_Coach_Filter_Reset")
            }
        })
        // Languages may still be empty if the filters response has not arrived.
        filterSheet.languages = languages
        filterSheet.show((mContext as AppCompatActivity).supportFragmentManager,"Schedule")
    }

    /**
     * Restores the search container, hides the SearchView and reloads page 1 with an empty
     * keyword. Failures are only printed.
     */
    fun clearSearch() {
        try {
            searchView?.isFocusable = false;
            searchContainer?.visibility = LinearLayout.VISIBLE
            searchView?.visibility = SearchView.GONE
            trainerList.clear()
            adapter!!.notifyDataSetChanged()
            params.keyword = ""
            loadTrainers(1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Starts a fresh keyword search: the list is emptied and redrawn before page 1 is requested.
     */
    fun searchCoaches(newText: String) {
        trainerList.clear()
        adapter?.notifyDataSetChanged()
        params.keyword = newText
        loadTrainers(1)
    }


    /**
     * Opens the filter sheet for the filter item, then still hands the item to the base class.
     */
    override fun onFragmentOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() === R.id.toolbar_menu_filter) {
            try {
                showFilterDialog()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

        }
        return super.onFragmentOptionsItemSelected(item)
    }

    /**
     * When is_notified is not 1, opens the NoSlotsAvailableFragment sheet, whose onNotifyMeClicked
     * callback sends the request. Otherwise it sends the request directly with the current flag as
     * the last argument. Pending child transactions are run before show.
     */
    override fun onNotifyMeClick(trainer: Trainers) {
        selectedTrainer = trainer
        if(trainer.is_notified!! != 1) {
            val notifyCoachFragment = NoSlotsAvailableFragment.newEmptyInstance()
            notifyCoachFragment.listener = this
            childFragmentManager.executePendingTransactions()
            notifyCoachFragment.show(childFragmentManager, "noSlotFragment")
        } else {
            viewModel.requestNotifyMe("-1", selectedTrainer?.id!!, category?.id!!, selectedTrainer?.is_notified!!)
        }
    }

    /**
     * The view model is created first because loadTrainers and fetchFilters use it. The observers
     * sit outside the try, so they are still registered if setup throws. Because LiveData hands
     * its latest value to an observer once it is active, replies that arrive before registration
     * are still delivered.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(TrainerSearchViewModel::class.java)
        try {
            val args = arguments
            if (args != null && args.containsKey("category")) {
                category = args.getSerializable("category") as Category
            }
            initUI()
            bindCategoryHeader()
            setHasOptionsMenu(true)
            loadTrainers(1)
            viewModel.fetchFilters()
        } catch (pEx: java.lang.Exception) {
            pEx.printStackTrace()
        }
        observeTrainers()
        observeFilters()
        observeNotifyResponse()
    }

    /**
     * Keeps the context for later use.
     */
    override fun onAttach(ctx: Context) {
        super.onAttach(ctx)
        mContext = ctx
    }

    /**
     * Clears any existing items so the menu holds only the coach toolbar and its search view.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.coach_menu_toolbar, menu)
        setupSearchView(menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.coach_list_fragment, container, false)
        return binding?.root
    }

    /**
     * Consumes the filter item by returning true and leaves every other item to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.toolbar_menu_filter) {
            try {
                showFilterDialog()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Logs a category view on every resume; it needs category to be set.
     */
    override fun onResume() {
        super.onResume()
        val propertiesMap = HashMap<String, Any>()
        propertiesMap.put("Category", category!!.category)
        AnalyticsTracker.trackEventWithParams(
            context!!.applicationContext,
            "Coaches",
            "M_Coach_Type_View",
            propertiesMap
        )
    }

    /**
     * Sends the notify-me request for the trainer stored by onNotifyMeClick; the chosen slot is
     * not used.
     */
    override fun onNotifyMeClicked(selectedSlot: TimeSlot?) {
        viewModel.requestNotifyMe("-1", selectedTrainer?.id!!, category?.id!!)
    }

    /**
     * Response callbacks from the base class; only onError2 below does anything.
     */
    override fun onResponse(responseCode: Int, response: JSONObject) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onArrayResponse(responseCode: Int, response: JSONArray) {
    }

    /**
     * Hides the progress bar on an error callback.
     */
    override fun onError2(responseCode: Int, errorResponse: JSONObject) {
        setLoading(false)
    }
}
