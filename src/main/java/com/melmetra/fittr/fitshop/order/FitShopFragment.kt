/*
 * Shows shop products in a paged two-column grid and lets the user narrow them with a sort sheet,
 * a filter sheet (category chips and a value range) and a search box that waits for typing to
 * pause. The applied sort and filter options are stored as JSON in FittrPreferences. fetchProducts
 * reads them back on each request, adds the current search keyword and posts them with a page
 * number, and onResponse merges the returned products into the one list the adapter shows.
 * onViewCreated binds views and builds the adapter and scroll listener before the first fetch,
 * because resetAndReload and the search timer use those lateinit fields. Both sheets are shown in
 * a single dialog, and each is inflated again every time it opens.
 */
package com.melmetra.fittr.fitshop.order

import android.app.SearchManager
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.appyvet.materialrangebar.RangeBar
import com.fxn.utility.Utility
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.gson.Gson
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.fitshop.adapter.ProductAdapter
import com.melmetra.fittr.fitshop.model.FitShopCategory
import com.melmetra.fittr.fitshop.model.FitShopFilter
import com.melmetra.fittr.fitshop.model.FitShopFilterData
import com.melmetra.fittr.fitshop.model.FitShopFilterOptions
import com.melmetra.fittr.fitshop.model.FitShopProduct
import com.melmetra.fittr.fitshop.model.FitShopProducts
import com.melmetra.fittr.fitshop.model.FitShopSortType
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.search.adapter.EndlessScrollListener
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.FontCache
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.widgets.CustomButton
import com.melmetra.fittr.widgets.CustomFittrTextView
import kotlin.math.max
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONObject

/**
 * Serves as the checked-change listener for every category chip built in bindFilterOptions, and is
 * passed to ApiClient as this, so network results come back through onResponse and onError2.
 */
class FitShopFragment : BaseFragment(), CompoundButton.OnCheckedChangeListener {
    private lateinit var bottomPillView: FrameLayout
    private lateinit var endlessRecyclerViewScrollListener: EndlessScrollListener
    private lateinit var popularityLayout: LinearLayout
    private lateinit var recentLayout: LinearLayout
    private lateinit var atozLayout: LinearLayout
    private lateinit var fitcoinsHighLowLayout: LinearLayout
    private lateinit var fitcoinsLowHighLayout: LinearLayout
    private var searchView: SearchView? = null
    private var searchListener: SearchView.OnQueryTextListener? = null
    /**
     * Created on the first keystroke and reused after that, so restarting it pushes back the
     * pending search.
     */
    private var searchTimer: CountDownTimer? = null
    /**
     * Set true on every text change and false when the search view closes.
     */
    private var searchActive = false
    private lateinit var llEmptyView: LinearLayout
    private lateinit var sortBy: CustomFittrTextView
    private lateinit var productFilter: CustomFittrTextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var productListAdapter: ProductAdapter
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Categories and the min/max range from the server. It stays null until the filter response
     * arrives, and bindFilterOptions then falls back to no chips and a 0–100 range.
     */
    private var filterData: FitShopFilterData? = null
    /**
     * Working copy edited by the chips and the range bar. It is reloaded from storage whenever a
     * sheet is bound, and only applyFilters writes it back.
     */
    private var filterOptions: FitShopFilterOptions? = null
    private lateinit var layoutClearAll: LinearLayout
    private lateinit var tvApplySort: CustomFittrTextView
    private lateinit var productRange: RangeBar
    private lateinit var lowRange: CustomFittrTextView
    private lateinit var highRange: CustomFittrTextView
    private lateinit var closeButton: CustomButton
    private lateinit var applyButton: CustomButton
    private lateinit var categoriesChipGroup: ChipGroup
    /**
     * onResponse and onError2 use these codes to tell product pages from filter data.
     */
    private val productsRequestCode = 1
    private val filterRequestCode = 2
    /**
     * The adapter is given this same list, so clearing it or appending to it changes what the grid
     * shows once the adapter is notified.
     */
    private var products = ArrayList<FitShopProduct>()
    private var sortType: FitShopSortType = FitShopSortType.Recent
    /**
     * The choice highlighted in the open sort sheet, copied into sortType only when Apply is
     * tapped.
     */
    private var pendingSortType: FitShopSortType = FitShopSortType.Recent
    private var searchKeyword = ""
    /**
     * The latest typed text. It becomes searchKeyword only when the search timer finishes.
     */
    private var pendingKeyword = ""

    /**
     * Uses the dialog created in bindMainViews, so bindMainViews must have run first.
     */
    private fun showFilterSheet() {
        try {
            val sheetView =
                layoutInflater.inflate(R.layout.fitshop_filter_bottom_sheet, null)
            bindFilterSheet(sheetView)
            bottomSheetDialog!!.setContentView(sheetView)
            // The sheet only has a parent after setContentView, so this lookup has to come after
            // that call.
            bottomSheetBehavior = BottomSheetBehavior.from(sheetView.parent as View)
            bottomSheetBehavior!!.setSkipCollapsed(true)
            // 3 is the library's expanded-state constant, so the sheet opens fully. Skipping the
            // collapsed state means a drag down hides it directly.
            bottomSheetBehavior!!.setState(3)
            bottomSheetDialog!!.show()
        } catch (e: Exception) {
            AppUtils.logException(e)
            e.printStackTrace()
        }
    }

    private fun fetchFilterData() {
        // The result comes back in onResponse under filterRequestCode.
        ApiClient.sendJsonRequestWithFlags(
            context,
            filterRequestCode,
            0,
            "https://api.store.example/v8/client/shopfilterdata",
            null,
            this,
            false,
            false
        )
    }

    private fun fetchProducts(pageNumber: Int) {
        val url = "https://api.store.example/v8/client/shopproducts/$pageNumber"
        // Gson returns null when nothing is stored, so the first request falls back to the current
        // sort with no filter options.
        val filter = Gson().fromJson(
            FittrPreferences.getFitshopFilter(context),
            FitShopFilter::class.java
        ) ?: FitShopFilter(sortType.value, null, null)
        // The stored filter never holds a keyword, so it is added to each request here, and only
        // when the keyword is non-empty.
        if (searchKeyword.isNotEmpty()) {
            filter.searchKeyword = searchKeyword
        }
        // The filter is serialized with Gson and parsed again into the JSONObject that ApiClient
        // takes.
        val jsonBody = JSONObject(Gson().toJson(filter))
        // The page number is part of the URL path, and the first page is 1.
        ApiClient.sendJsonRequestWithFlags(
            context,
            productsRequestCode,
            1,
            url,
            jsonBody,
            this,
            false,
            false
        )
    }

    /**
     * Reloads the sort and filterOptions from storage, so that applying only a new sort keeps the
     * stored filter options. The pending choice starts at the applied sort.
     */
    private fun bindSortSheet(sortbySheetView: View) {
        val filter = Gson().fromJson(
            FittrPreferences.getFitshopFilter(context),
            FitShopFilter::class.java
        ) ?: FitShopFilter(sortType.value, null, null)
        filterOptions = filter.filterOptions ?: FitShopFilterOptions("", null, null)
        // first{} throws when the stored sortBy matches no enum value. showSortSheet catches this
        // and shows no sheet.
        sortType = FitShopSortType.values().first { it.value == filter.sortBy }
        pendingSortType = sortType
        popularityLayout = sortbySheetView.findViewById<LinearLayout>(R.id.popularity_layout)
        recentLayout = sortbySheetView.findViewById<LinearLayout>(R.id.recent_layout)
        atozLayout = sortbySheetView.findViewById<LinearLayout>(R.id.az_layout)
        fitcoinsHighLowLayout =
            sortbySheetView.findViewById<LinearLayout>(R.id.fitcoins_high_low_layout)
        fitcoinsLowHighLayout =
            sortbySheetView.findViewById<LinearLayout>(R.id.fitcoins_low_high_layout)
        tvApplySort = sortbySheetView.findViewById<CustomFittrTextView>(R.id.tv_apply_sort)
        tvApplySort.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Tapping Apply without changing the sort just closes the sheet and sends no
                // request.
                if (sortType != pendingSortType) {
                    sortType = pendingSortType
                    // Stores the new sort together with the current filterOptions, so later pages
                    // and fetches use it.
                    applyFilters()
                    resetAndReload()
                }
                bottomSheetDialog?.dismiss()
            }
        })
        // Each option only changes the pending choice and re-highlights. Nothing is stored or
        // fetched until Apply.
        popularityLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                pendingSortType = FitShopSortType.Popularity
                highlightSortOption(sortbySheetView)
            }
        })
        recentLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                pendingSortType = FitShopSortType.Recent
                highlightSortOption(sortbySheetView)
            }
        })
        atozLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                pendingSortType = FitShopSortType.AToZ
                highlightSortOption(sortbySheetView)
            }
        })
        fitcoinsHighLowLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                pendingSortType = FitShopSortType.FitCoinsHighToLow
                highlightSortOption(sortbySheetView)
            }
        })
        fitcoinsLowHighLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                pendingSortType = FitShopSortType.FitCoinsLowToHigh
                highlightSortOption(sortbySheetView)
            }
        })
        // Bolds the applied sort when the sheet first opens, because pendingSortType was just set
        // to it.
        highlightSortOption(sortbySheetView)
    }

    private fun bindMainViews() {
        // Returns without binding anything when there is no view, which leaves the lateinit fields
        // unset.
        if (view == null) {
            return
        }
        // This one dialog is reused for both the sort sheet and the filter sheet.
        bottomSheetDialog = BottomSheetDialog(context!!, R.style.CustomBottomSheetDialogTheme)
        recyclerView = view!!.findViewById<RecyclerView>(R.id.recycler_view)
        bottomPillView = view!!.findViewById<FrameLayout>(R.id.bottom_pill_view)
        sortBy = view!!.findViewById<CustomFittrTextView>(R.id.tv_sort_by)
        productFilter = view!!.findViewById<CustomFittrTextView>(R.id.tv_filter)
        llEmptyView = view!!.findViewById<LinearLayout>(R.id.empty_view)
        sortBy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showSortSheet()
            }
        })
        productFilter.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showFilterSheet()
            }
        })
    }

    /**
     * Clears the shared list and notifies the adapter, then resets the scroll listener and
     * requests page 1.
     */
    private fun resetAndReload() {
        products.clear()
        productListAdapter.notifyDataSetChanged()
        endlessRecyclerViewScrollListener.reset()
        fetchProducts(1)
    }

    private fun applyFilters() {
        // The stored filter never holds a search keyword. When Clear All has set filterOptions to
        // null, the filter is stored without options.
        val filter = FitShopFilter(sortType.value, null, filterOptions)
        FittrPreferences.setFitshopFilter(context, Gson().toJson(filter))
        resetAndReload()
    }

    /**
     * Rebuilds the chips and the range bar from storage and filterData. It uses views bound in
     * bindFilterSheet, so it must run after that.
     */
    private fun bindFilterOptions() {
        if (context == null) {
            return
        }
        // Clears the old chips so that rebinding after Clear All does not add a second set.
        categoriesChipGroup.removeAllViews()
        val filter = Gson().fromJson(
            FittrPreferences.getFitshopFilter(context),
            FitShopFilter::class.java
        ) ?: FitShopFilter(sortType.value, null, null)
        // Reading storage again drops edits made in an earlier sheet that was closed without
        // Apply. The stored sort is kept, so applying the filter stores it again.
        filterOptions = filter.filterOptions ?: FitShopFilterOptions("", null, null)
        sortType = FitShopSortType.values().first { it.value == filter.sortBy }
        // A stored "3,7" splits into ["3","7"], and a chip is checked when its category id is in
        // that list.
        val selectedCategories = filterOptions?.categoryIds?.split(",") ?: ArrayList<String>()
        for (category in filterData?.categories ?: ArrayList<FitShopCategory>()) {
            val chip = LayoutInflater.from(context)
                .inflate(R.layout.product_category_cell, categoriesChipGroup, false) as Chip
            chip.text = category.name
            // The checked state is set before the listener is attached, so building chips does not
            // call onCheckedChanged.
            chip.isChecked = selectedCategories.contains(category.id)
            chip.tag = category.id
            chip.setOnCheckedChangeListener(this)
            categoriesChipGroup.addView(chip)
        }
        // These are the bounds used when filter data has not arrived yet.
        var minValue = filterData?.minValue ?: 0F
        var maxValue = filterData?.maxValue ?: 100F

        // The ticks cover the server range, and the pins move to the stored values if there are
        // any. For example, with a range of 0–500 and stored values of 50 and 200, the pins sit at
        // 50 and 200 and the labels read "50" and "200".
        productRange.setTickStart(minValue)
        productRange.setTickEnd(maxValue)
        productRange.setPinTextFormatter(PlainPinTextFormatter)
        if (filterOptions?.minValue != null) {
            minValue = filterOptions!!.minValue!!.toFloat()
        }
        if (filterOptions?.maxValue != null) {
            maxValue = filterOptions!!.maxValue!!.toFloat()
        }
        productRange.setRangePinsByValue(minValue, maxValue)
        highRange.text = maxValue.toInt().toString()
        lowRange.text = minValue.toInt().toString()
        productRange.setOnRangeBarChangeListener(object : RangeBar.OnRangeBarChangeListener {
            override fun onTouchStarted(rangeBar: RangeBar) {}
            override fun onTouchEnded(rangeBar: RangeBar) {}
            override fun onRangeChangeListener(
                rangeBar: RangeBar,
                leftPinIndex: Int,
                rightPinIndex: Int,
                leftPinValue: String,
                rightPinValue: String
            ) {
                // Recreates the options object if Clear All has set it to null.
                filterOptions = filterOptions ?: FitShopFilterOptions("", null, null)
                // min and max keep low ≤ high when the pins cross. Left "300" and right "120" give
                // 120 and 300.
                val leftValue = min(leftPinValue.toInt(), rightPinValue.toInt())
                val rightValue = max(leftPinValue.toInt(), rightPinValue.toInt())
                filterOptions?.minValue = leftValue
                filterOptions?.maxValue = rightValue
                highRange.text = rightValue.toString()
                lowRange.text = leftValue.toString()
            }
        })
    }

    private fun setupRecyclerView() {
        // Wraps the shared products list, the same one onResponse fills.
        productListAdapter = ProductAdapter(products, context!!)
        recyclerView.setAdapter(productListAdapter)
        val layoutManager = GridLayoutManager(context, 2)
        recyclerView.setLayoutManager(layoutManager)
        // When the user scrolls near the end, this asks for the next page, which onResponse
        // appends.
        endlessRecyclerViewScrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                fetchProducts(page + 1)
            }
        }
        recyclerView.addOnScrollListener(endlessRecyclerViewScrollListener)
        // Converts 1dp to pixels for the offset on each side, so neighbouring cells end up 2dp
        // apart.
        val spacing = Utility.convertDpToPixel(1.0f, context!!).toInt()
        recyclerView.addItemDecoration(SpacingItemDecoration(spacing))
    }

    /**
     * Works like showFilterSheet but with the sort layout. It replaces whatever content the shared
     * dialog held.
     */
    private fun showSortSheet() {
        try {
            val sortByView = layoutInflater.inflate(R.layout.fitshop_sort_by_bottom_sheet, null)
            bindSortSheet(sortByView)
            bottomSheetDialog!!.setContentView(sortByView)
            bottomSheetBehavior = BottomSheetBehavior.from(sortByView.parent as View)
            bottomSheetBehavior!!.setSkipCollapsed(true)
            bottomSheetBehavior!!.setState(3)
            bottomSheetDialog!!.show()
        } catch (e: Exception) {
            AppUtils.logException(e)
            e.printStackTrace()
        }
    }

    /**
     * Bolds the label of pendingSortType and sets every other label to regular weight. It looks
     * the labels up by id on the given sheet each time it is called.
     */
    private fun highlightSortOption(sortbySheetView: View) {
        val popularityText = sortbySheetView.findViewById<CustomFittrTextView>(R.id.tv_popularity)
        val recentText = sortbySheetView.findViewById<CustomFittrTextView>(R.id.tv_recent)
        val atozText = sortbySheetView.findViewById<CustomFittrTextView>(R.id.tv_a_to_z)
        val highToLowText = sortbySheetView.findViewById<CustomFittrTextView>(R.id.tv_high_to_low)
        val lowToHighText = sortbySheetView.findViewById<CustomFittrTextView>(R.id.tv_low_to_high)

        if (pendingSortType == FitShopSortType.Popularity) {
            popularityText.setTypeface(
                FontCache.getFontByWeight(
                    context,
                    sortbySheetView.context.resources.getInteger(R.integer.roboto_style_bold)
                )
            )
        } else {
            popularityText.setTypeface(
                FontCache.getFontByWeight(
                    context,
                    sortbySheetView.context.resources.getInteger(R.integer.roboto_style_regular)
                )
            )
        }
        if (pendingSortType == FitShopSortType.Recent) {
            recentText.setTypeface(
                FontCache.getFontByWeight(
                    context,
                    sortbySheetView.context.resources.getInteger(R.integer.roboto_style_bold)
                )
            )
        } else {
            recentText.setTypeface(
                FontCache.getFontByWeight(
                    context,
                    sortbySheetView.context.resources.getInteger(R.integer.roboto_style_regular)
                )
            )
        }
        if (pendingSortType == FitShopSortType.AToZ) {
            atozText.setTypeface(
                FontCache.getFontByWeight(
                    context,
                    sortbySheetView.context.resources.getInteger(R.integer.roboto_style_bold)
                )
            )
        } else {
            atozText.setTypeface(
                FontCache.getFontByWeight(
                    context,
                    sortbySheetView.context.resources.getInteger(R.integer.roboto_style_regular)
                )
            )
        }
        if (pendingSortType == FitShopSortType.FitCoinsHighToLow) {
            highToLowText.setTypeface(
                FontCache.getFontByWeight(
                    context,
                    sortbySheetView.context.resources.getInteger(R.integer.roboto_style_bold)
                )
            )
        } else {
            highToLowText.setTypeface(
                FontCache.getFontByWeight(
                    context,
                    sortbySheetView.context.resources.getInteger(R.integer.roboto_style_regular)
                )
            )
        }
        if (pendingSortType == FitShopSortType.FitCoinsLowToHigh) {
            lowToHighText.setTypeface(
                FontCache.getFontByWeight(
                    context,
                    sortbySheetView.context.resources.getInteger(R.integer.roboto_style_bold)
                )
            )
        } else {
            lowToHighText.setTypeface(
                FontCache.getFontByWeight(
                    context,
                    sortbySheetView.context.resources.getInteger(R.integer.roboto_style_regular)
                )
            )
        }
    }

    override fun onResponse(requestCode: Int, response: JSONObject?) {
        if (requestCode == productsRequestCode) {
            val newData = Gson().fromJson(response.toString(), FitShopProducts::class.java)
            for (item in newData.products) {
                // Skips products already in the list (by FitShopProduct equality), so a page that
                // arrives twice adds no duplicates.
                if (!products.contains(item)) {
                    products.add(item)
                }
            }
            // The empty view is shown only when nothing has loaded at all and the fragment is
            // still attached.
            if (products.isEmpty()) {
                recyclerView.setVisibility(View.GONE)
                val activity = context
                if (isAdded && activity != null) {
                    showEmptyShop(activity)
                }
            } else {
                recyclerView.setVisibility(View.VISIBLE)
                llEmptyView.setVisibility(View.GONE)
            }
            productListAdapter.setProducts(products)
            productListAdapter.notifyDataSetChanged()
        } else if (requestCode == filterRequestCode) {
            // The bottom pill is shown only after filter data has arrived.
            filterData = Gson().fromJson(response.toString(), FitShopFilterData::class.java)
            bottomPillView.visibility = View.VISIBLE
        }
    }

    override fun onError2(requestCode: Int, errorResponse: JSONObject) {
        requestCode.toString()
        val activity = context
        // Only product errors while the list is still empty show the empty view. An error on a
        // later page leaves the loaded items in place.
        if (requestCode == productsRequestCode && products.isEmpty() && isAdded && activity != null) {
            recyclerView.setVisibility(View.GONE)
            showEmptyShop(activity)
        }
    }

    /** Shows the empty-shop view in place of the list. */
    private fun showEmptyShop(activity: Context) {
        llEmptyView.setVisibility(View.VISIBLE)
        // Adds a new child to llEmptyView built by AppUtils from the empty-order icon and the shop
        // title and description strings.
        llEmptyView.addView(
            AppUtils.showNewEmptyView(
                activity,
                llEmptyView,
                R.drawable.ic_empty_my_order,
                ResourceUtils.getString(R.string.fitshop_emptyview_title),
                ResourceUtils.getString(R.string.fitshop_emptyview_desc),
                null,
                false
            )
        )
    }

    /**
     * Binds the views of the newly inflated sheet into fields that bindFilterOptions and the
     * button listeners use, then fills them.
     */
    fun bindFilterSheet(view: View) {
        val clearAll = view.findViewById<CustomFittrTextView>(R.id.tv_clear_all)
        productRange = view.findViewById<RangeBar>(R.id.product_range)
        lowRange = view.findViewById<CustomFittrTextView>(R.id.low_range)
        highRange = view.findViewById<CustomFittrTextView>(R.id.high_range)
        applyButton = view.findViewById<CustomButton>(R.id.btn_apply)
        closeButton = view.findViewById<CustomButton>(R.id.btn_close)
        layoutClearAll = view.findViewById<LinearLayout>(R.id.clear_all_layout)
        categoriesChipGroup = view.findViewById<ChipGroup>(R.id.categories_chip_group)
        // Stores the working chip and range selections, reloads from page 1 and closes the sheet.
        applyButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                applyFilters()
                bottomSheetDialog!!.dismiss()
            }
        })
        // Stores a filter with no options and reloads, then rebuilds the controls from storage, so
        // the chips are cleared and the pins return to the full range. The sheet stays open.
        layoutClearAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                filterOptions = null
                applyFilters()
                bindFilterOptions()
            }
        })
        closeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                bottomSheetDialog?.dismiss()
            }
        })
        bindFilterOptions()
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Builds the id string from a set. If "3,7" is stored and chip 7 is unchecked, the result
        // is "3". Because a HashSet is used, the joined order may differ from the order the chips
        // were picked.
        filterOptions = filterOptions ?: FitShopFilterOptions("", null, null)

        val categoryIds = filterOptions?.categoryIds?.split(",")?.toHashSet() ?: hashSetOf()
        val categoryId = buttonView?.tag?.toString()
        if (isChecked && categoryId != null) {
            categoryIds.add(categoryId)
        } else if (categoryId != null) {
            categoryIds.remove(categoryId)
        }
        // Splitting "" yields one empty entry, and this step drops it so no blank id is stored.
        val cleanedIds = categoryIds.filter { it.trim().isNotEmpty() }
        filterOptions?.categoryIds = cleanedIds.joinToString(",")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.menu_fit_shop, menu)
        val searchItem = menu.findItem(R.id.action_search)
        // "search" is the value of Context.SEARCH_SERVICE.
        val searchManager = getHostActivity()!!.getSystemService("search") as SearchManager
        if (searchItem != null) {
            searchView = searchItem.actionView as SearchView
            val searchPlate = searchView?.findViewById<View>(R.id.search_plate)
            // Color 0 is transparent, which removes the default underline plate.
            searchPlate?.setBackgroundColor(0)
        }
        if (searchView != null) {
            searchView?.setSearchableInfo(searchManager.getSearchableInfo(getHostActivity()!!.componentName))
            searchView?.queryHint = ResourceUtils.getString(R.string.action_search)
            searchListener = object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String): Boolean {
                    searchActive = true
                    try {
                        pendingKeyword = newText
                        if (searchTimer == null) {
                            searchTimer = object :
                                CountDownTimer(600 /* Request throttle */.toLong(), 1) {
                                override fun onFinish() {
                                    setProgressVisible(false)
                                    // Blank text reloads without a keyword, and 3 or more
                                    // characters reload with it. One or two characters ("ab") send
                                    // no request and keep the current keyword and paging.
                                    if (pendingKeyword.trim().isEmpty()) {
                                        searchKeyword = ""
                                        products.clear()
                                        productListAdapter.notifyDataSetChanged()
                                        fetchProducts(1)
                                        // The request for page 1 is already sent before the scroll
                                        // listener goes back to its start page.
                                        endlessRecyclerViewScrollListener.resetToStartPage()
                                    } else if (pendingKeyword.trim().length > 2) {
                                        searchKeyword = pendingKeyword
                                        products.clear()
                                        productListAdapter.notifyDataSetChanged()
                                        fetchProducts(1)
                                        endlessRecyclerViewScrollListener.resetToStartPage()
                                    }
                                }

                                override fun onTick(millisUntilFinished: Long) {
                                    setProgressVisible(true)
                                }
                            }
                        }
                        searchTimer?.cancel()
                        searchTimer?.start()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                        e.printStackTrace()
                        AppUtils.showLongToast(context, e.message)
                    }
                    return true
                }

                // Returning true marks the submit as handled, so SearchView does not launch its
                // default search intent. Results come only from the timer.
                override fun onQueryTextSubmit(query: String): Boolean {
                    return true
                }
            }
            // Returning false lets SearchView do its default close, which clears and collapses the
            // field.
            searchView?.setOnCloseListener(object : SearchView.OnCloseListener {
                override fun onClose(): Boolean {
                    searchActive = false
                    return false
                }
            })
            // Opening the search field clears the keyword without reloading. The next fetch then
            // goes out without it.
            searchView?.setOnSearchClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    searchKeyword = ""
                }
            })
            searchView?.setOnQueryTextListener(searchListener)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_fitshop, container, false)
    }

    /**
     * Views, adapter and scroll listener are set up before the two requests, which both go out at
     * once.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindMainViews()
        setHasOptionsMenu(true)
        setupRecyclerView()
        fetchProducts(1)
        fetchFilterData()
    }

    override fun onArrayResponse(requestCode: Int, array: JSONArray?) {
        array.toString()
    }

    fun setProgressVisible(visible: Boolean) {
    }

    /**
     * Cancels the timer so a pending onFinish cannot touch the list after the view is gone.
     */
    override fun onDestroyView() {
        searchTimer?.cancel()
        super.onDestroyView()
    }

    /**
     * Gives every cell the same offset on all four sides.
     */
    inner class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.top = spacing
            outRect.right = spacing
            outRect.left = spacing
            outRect.bottom = spacing
        }
    }
}
