/*
 * Shows a paged list of articles, filtered by categories chosen in a bottom sheet of checkable
 * chips. onActivityCreated sets up the adapter, the dialog, a category request and an endless
 * scroll listener, then loads page 1. Replies come back through onResponse for categories and
 * onArrayResponse for articles, and each is matched by its request code. The chosen ids live in
 * selectedCategoryIds: chip listeners edit it, Apply stores it as JSON in preferences, and
 * bindSheetViews restores it each time the sheet opens. A sticky NameCount event, received between
 * onAttach and onDetach, updates a bookmark in the adapter and reloads page 1.
 */
package com.melmetra.fittr.articlefilter

import android.annotation.TargetApi
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adroitandroid.chipcloud.ChipCloud
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.melmetra.fittr.R
import com.melmetra.fittr.article.adapter.ExploreArticleAdapter
import com.melmetra.fittr.article.model.ExploreArticleModel
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.createpost.model.Category
import com.melmetra.fittr.databinding.FragmentExploreArticleBinding
import com.melmetra.fittr.event.NameCount
import com.melmetra.fittr.feeds.models.ArticlesFilterModel
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.search.adapter.EndlessScrollListener
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.widgets.CustomFittrTextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

class ExploreArticleFilterFragment : BaseFragment() {

    /**
     * Set in onCreateView and null before it.
     */
    private var binding: FragmentExploreArticleBinding? = null
    /**
     * Set in onAttach, then passed to ApiClient and FittrPreferences.
     */
    private var appContext: Context? = null

    /**
     * Starts at 1 and only goes down (0, -1, ...), so it never equals categoriesRequestCode, which
     * is 3.
     */
    private var articlesRequestCode = 1
    private val categoriesRequestCode = 3
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Stays null until the category reply is parsed. If the sheet opens before that, it shows no
     * chips.
     */
    private var categories: List<Category>? = null
    private var adapter: ExploreArticleAdapter? = null
    private var scrollListener: EndlessScrollListener? = null
    /**
     * The page number last requested. onArrayResponse hands it to the adapter with each list.
     */
    var page = 1
    /**
     * May be replaced by the list read from preferences. Chip listeners, Apply and fetchArticles
     * all read this field, so they act on whichever list is current.
     */
    private var selectedCategoryIds = ArrayList<String>()
    /**
     * Reset walks this list to uncheck every chip.
     */
    private val chips = ArrayList<Chip>()

    override fun getMenuResId(): Int = R.menu.menu_article_filter

    /**
     * Returns true only for the filter action, so other items fall through to other handlers.
     */
    override fun onFragmentOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_filter -> {
                showFilterSheet()
                true
            }
            else -> false
        }
    }

    private fun showFilterSheet() {
        try {
            // The layout is inflated with no parent because setContentView attaches it. It is
            // rebuilt on every open, so the chips reflect the stored filter.
            val layout = layoutInflater.inflate(R.layout.article_filter_bottom_sheet, null)

            bottomSheetDialog!!.setContentView(layout)
            bindSheetViews(layout)

            // The parent exists only after setContentView has wrapped the layout, so this step
            // must come after it.
            val parent = layout.parent as View
            bottomSheetBehavior = BottomSheetBehavior.from(parent)
            bottomSheetBehavior!!.isHideable = true
            bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetDialog!!.show()

        } catch (e: Exception) {
            // Any failure here is only logged, and the sheet is not shown.
            e.printStackTrace()
        }
    }

    /**
     * Because the subscription is sticky, an event posted before registration in onAttach is
     * delivered at once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(nameCount: NameCount) {
        // The adapter may still be null if the event arrives before onActivityCreated. Page 1 is
        // requested either way.
        adapter?.setBookmarkById(nameCount.name, nameCount.count)
        fetchArticles(1)
    }

    private fun bindSheetViews(view: View) {
        val resetBtn = view.findViewById<CustomFittrTextView>(R.id.tv_reset_btn)
        val applyBtn = view.findViewById<CustomFittrTextView>(R.id.tv_apply_btn)
        val chipCloud = view.findViewById<ChipCloud>(R.id.chip_group)

        applyBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The current ids are saved so that the next sheet can restore them. The reload
                // itself uses selectedCategoryIds directly.
                val filter = ArticlesFilterModel()
                filter.category = selectedCategoryIds
                FittrPreferences.setArticleFilter(appContext, Gson().toJson(filter))
                fetchArticles(1)
                bottomSheetDialog!!.dismiss()
            }
        })

        resetBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Reset clears the ids and the stored filter, unchecks the chips and reloads. The
                // sheet stays open.
                selectedCategoryIds.clear()
                FittrPreferences.setArticleFilter(appContext, null)
                for (chip in chips) {
                    chip.isChecked = false
                }
                chipCloud.invalidate()
                fetchArticles(1)
            }
        })

        // Chips and preferences need an attached fragment and a context.
        if (isAdded && appContext != null) {
            val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

            try {
                val filter = gson.fromJson(
                        FittrPreferences.getArticleFilter(appContext),
                        ArticlesFilterModel::class.java
                )
                // Gson returns null for a null string, so when no filter is stored, the current
                // ids are kept.
                if (filter != null) {
                    selectedCategoryIds = filter.category
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // An unreadable stored filter is dropped so it cannot fail again on the next open.
                FittrPreferences.setArticleFilter(appContext, null)
            }

            try {
                val mResources = resources
                // COMPLEX_UNIT_PX returns the value unchanged, so px is 200 on every screen.
                val px = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_PX,
                        200f,
                        mResources.displayMetrics
                ).toInt()

                // If categories is null, it is treated as empty and no chips are built.
                val fitCategories = categories ?: ArrayList()
                for (category in fitCategories) {
                    val chip = Chip(appContext)
                    // The string id is converted with toInt. A non-numeric id throws, which is
                    // caught below and stops the remaining chips.
                    chip.id = category.id.toInt()
                    chip.text = category.name
                    chip.isCheckable = true

                    chip.setTextColor(ContextCompat.getColorStateList(getContext()!!, R.color.chip_select_color))
                    chip.isCheckedIconVisible = false
                    chip.chipBackgroundColor =
                            ContextCompat.getColorStateList(getContext()!!, R.color.chip_selector)
                    chip.minWidth = px
                    chip.textAlignment = View.TEXT_ALIGNMENT_CENTER

                    applyChipRipple(chip)

                    // Keeps selectedCategoryIds in step with the chip's state, with no duplicate
                    // ids.
                    chip.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                            if (isChecked) {
                                if (!selectedCategoryIds.contains(category.id)) {
                                    selectedCategoryIds.add(category.id)
                                }
                            } else {
                                selectedCategoryIds.remove(category.id)
                            }
                        }
                    })
                    // This is set after the listener, so checking a restored chip runs the
                    // listener. The contains check stops it from adding the id twice.
                    chip.isChecked = selectedCategoryIds.contains(category.id)
                    chipCloud.addView(chip)
                    chips.add(chip)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Makes the chip's ripple transparent.
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun applyChipRipple(chip: Chip) {
        val back = chip.background as RippleDrawable
        back.setColor(
                ColorStateList(
                        arrayOf(intArrayOf(android.R.attr.state_enabled)),
                        intArrayOf(Color.TRANSPARENT)
                )
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val context = getContext()
        // The adapter is created only when a binding exists. Article lists reach it only through
        // binding.listModel.
        if (context != null && binding != null) {
            adapter = ExploreArticleAdapter(context)
            binding!!.listModel = adapter
        }
        // The dialog is created once here, and showFilterSheet relies on it being non-null.
        bottomSheetDialog = BottomSheetDialog(getContext()!!, R.style.CustomBottomSheetDialogTheme)
        // Categories are requested when the list is null or empty, and skipped when they are
        // already loaded.
        if (categories != null) {
            if (categories!!.isEmpty()) {
                ApiClient.sendJsonRequest(appContext, categoriesRequestCode, 0, "https://api.workout-app.example/v8/client/getarticlecategories", null, this, false)
            }
        } else {
            ApiClient.sendJsonRequest(appContext, categoriesRequestCode, 0, "https://api.workout-app.example/v8/client/getarticlecategories", null, this, false)
        }

        val layoutManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
        binding!!.exploreArticleRecyclerView.setLayoutManager(layoutManager)
        scrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(currentPage: Int, totalItemsCount: Int, view: RecyclerView) {
                // For example, currentPage 1 requests page 2. fetchArticles stores the page again
                // itself.
                this@ExploreArticleFilterFragment.page = currentPage + 1
                fetchArticles(this@ExploreArticleFilterFragment.page)
            }
        }
        binding!!.exploreArticleRecyclerView.addOnScrollListener(scrollListener!!)
        // The first page uses whatever selection is current.
        fetchArticles(1)
    }

    override fun onResponse(httpStatus: Int, response: JSONObject?) {
        super.onResponse(httpStatus, response)

        // Only the category reply is handled here. Article replies come as arrays to
        // onArrayResponse.
        if (httpStatus == categoriesRequestCode) {
            try {
                // The reply must hold a "categories" array. If the response is null or the key is
                // missing, it throws, and categories stays unchanged.
                val articCat = response!!.getJSONArray("categories")
                categories =
                        Gson().fromJson<ArrayList<Category>>(articCat.toString(), CategoryListType().type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun fetchArticles(page: Int) {
        this.page = page
        // Page 1 starts a new list under a new, lower request code (never categoriesRequestCode),
        // so a reply to an earlier request, such as a next page still in flight, no longer matches.
        if (page == 1) articlesRequestCode--
        var url: String
        url = "https://api.workout-app.example/v8/client/articlebyfilter/$page"
        // With no selection, the explore filter is used. Otherwise the ids are joined with commas:
        // ids "4" and "9" on page 2 give a URL ending in
        // "articlebyfilter/2?filter=filter&category=4,9".
        if (selectedCategoryIds.isEmpty()) {
            url =  "$url?filter=explore"
        } else {
            url = "$url?filter=filter&category=" + selectedCategoryIds.joinToString(",")
        }

        // A reply sent under an older articlesRequestCode is ignored by onArrayResponse.
        ApiClient.sendJsonRequest(appContext, articlesRequestCode, 0, url, null, this, false)
    }

    override fun onAttach(context: Context) {

        super.onAttach(context)
        appContext = context
        // Registers here and unregisters in onDetach, so events arrive only while the fragment is
        // attached.
        EventBus.getDefault().register(this)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_explore_article, container, false)
        return binding!!.root
    }

    override fun onArrayResponse(httpStatus: Int, response: JSONArray?) {
        super.onArrayResponse(httpStatus, response)
        // Replies under any other code, such as pages from before the last reset, are dropped.
        if (httpStatus == articlesRequestCode) {
            val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create()
            // A TypeToken subclass keeps the generic element type, which Gson needs at runtime.
            val exploreArticleList =
                    gson.fromJson<ArrayList<ExploreArticleModel>>(response.toString(), ExploreArticleListType().type)

            if (binding != null && binding!!.listModel != null) {
                // The list is passed only once both the binding and its adapter exist.
                binding!!.listModel!!.setArticleList(exploreArticleList, page)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Captures ArrayList<ExploreArticleModel> as a type for Gson.
     */
    internal class ExploreArticleListType : TypeToken<ArrayList<ExploreArticleModel>>() {

    }

    /**
     * Captures ArrayList<Category> as a type for Gson.
     */
    internal class CategoryListType : TypeToken<ArrayList<Category>>() {

    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with the registration in onAttach.
        EventBus.getDefault().unregister(this)
    }

}
