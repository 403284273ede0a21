/*
 * Shows a paged list of articles that can be narrowed by categories picked as chips in a bottom
 * sheet. onCreate reads the starting selection from the arguments, and onActivityCreated wires the
 * adapter, dialog, category request and endless scrolling, then loads page 1. Network results come
 * back through onResponse and onArrayResponse, which tell them apart by request code. The filter
 * menu item opens the sheet, where chips edit selectedCategories; Apply saves the selection to
 * preferences and reloads page 1, and Reset clears it. A sticky NameCount event also reloads page
 * 1.
 */
package com.melmetra.fittr.articlefilter

import android.annotation.TargetApi
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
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
import com.melmetra.fittr.article.adapter.ArticleAdapter
import com.melmetra.fittr.article.model.ArticleCellModel
import com.melmetra.fittr.author.viewmodel.AuthorViewModel
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.createpost.model.Category
import com.melmetra.fittr.databinding.RecyclerAdapterBinding
import com.melmetra.fittr.event.NameCount
import com.melmetra.fittr.feeds.models.ArticlesFilterModel
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.search.adapter.EndlessScrollListener
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.widgets.CustomFittrTextView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

class ArticleFilterFragment : BaseFragment() {

    /**
     * Request codes passed to ApiClient so the response callbacks can tell the article list from
     * the category list.
     */
    private val articleListRequestCode = 1
    private val categoriesRequestCode = 2
    /**
     * Set in onCreateView; onActivityCreated dereferences it with !!, so the view must exist by
     * then.
     */
    private var binding: RecyclerAdapterBinding? = null
    /**
     * Captured in onAttach and handed to ApiClient and FittrPreferences.
     */
    private var attachedContext: Context? = null

    /**
     * Created in onActivityCreated; the sheet's Apply and Reset handlers call reset() on it with
     * !!.
     */
    private var scrollListener: EndlessScrollListener? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * Null until the categories response arrives, and no chips are built while it is null or
     * empty.
     */
    private var categories: List<Category>? = null
    /**
     * Holds category ids. The list instance is replaced from the arguments in onCreate and from
     * the stored filter in setupSheetViews, and chip listeners read the property when they fire,
     * so they always edit the current list.
     */
    var selectedCategories = arrayListOf<String>()
        private set
    /**
     * When true, an empty selection still sends the category filter (with an empty category value)
     * instead of falling back to popular.
     */
    private var showResult: Boolean = false
    /**
     * Written when a request is sent and read when the article response arrives, so a later
     * request overwrites it before an earlier response is handled.
     */
    private var currentPage = 1;

    /**
     * Every chip created is kept here so Reset can uncheck each one.
     */
    private val chips = arrayListOf<Chip>()

    companion object {
        // A null showResult leaves its key out of the bundle, so onCreate keeps the default false.
        fun newInstance(
            categories: ArrayList<String>,
            showResult: Boolean?
        ): ArticleFilterFragment {
            return ArticleFilterFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList(EXTRA_SELECTED_CATEGORIES, categories)
                    if (showResult != null)
                        putBoolean(EXTRA_SHOW_RESULT, showResult)
                }
            }
        }

        private const val EXTRA_SELECTED_CATEGORIES = "extra_selected_categories"
        private const val EXTRA_SHOW_RESULT = "extra_show_result"
    }

    // Makes the chip's ripple transparent
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun applyRippleColor(chip: Chip) {
        // The cast throws if the chip background is not a RippleDrawable; the caller's try block
        // catches it.
        val drawable = chip.background as RippleDrawable
        val rippleColor = intArrayOf(0x000000)

        drawable.setColor(ColorStateList(arrayOf(intArrayOf(android.R.attr.state_enabled)), rippleColor))
    }

    /**
     * Inflates a fresh sheet view on each call, so chips are rebuilt from categories every time
     * the sheet opens. Exceptions are printed and swallowed here rather than reaching the menu
     * handler.
     */
    private fun showBottomSheet() {
        try {
            val sheetView = layoutInflater.inflate(R.layout.article_filter_bottom_sheet, null)

            bottomSheetDialog!!.setContentView(sheetView)

            setupSheetViews(sheetView)

            // After setContentView the sheet view sits inside the dialog's container, and the
            // behavior is taken from that parent. Skipping the collapsed state means a downward
            // drag goes straight to hidden.
            val parent = sheetView.parent as View
            bottomSheetBehavior = BottomSheetBehavior.from(parent)
            bottomSheetBehavior!!.setSkipCollapsed(true)
            bottomSheetBehavior!!.setState(3)
            bottomSheetDialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the request URL from the page and the filter. For example, page 2 with ids ["4","9"]
     * gives ".../2?filter=filter&category=4,9". Page 2 with no ids and showResult false gives
     * ".../2?filter=popular".
     */
    private fun loadArticles(page: Int) {
        currentPage = page
        var url =
            "https://api.app.example/v8/client/articlebyfilter/$page"
        url = if (selectedCategories.isEmpty() && !showResult) {
            "$url?filter=popular"
        } else {
            "$url?filter=filter&category=${selectedCategories.joinToString(",")}"
        }

        // The result is handled in onArrayResponse under articleListRequestCode.
        ApiClient.sendJsonRequest(
            attachedContext,
            articleListRequestCode,
            0,
            url,
            null, this, false
        )
    }

    private fun setupSheetViews(sheetView: View) {
        val tvResetBtn: CustomFittrTextView = sheetView.findViewById(R.id.tv_reset_btn)
        val tvApplyBtn: CustomFittrTextView = sheetView.findViewById(R.id.tv_apply_btn)
        val chipsGroup: ChipCloud = sheetView.findViewById(R.id.chip_group)

        // Apply selected filters
        tvApplyBtn.setOnClickListener {
            // Paging restarts from the first page before the new filter is saved and page 1 is
            // requested.
            scrollListener!!.reset()
            val articlesFilterModel = ArticlesFilterModel()
            articlesFilterModel.category = selectedCategories
            FittrPreferences.setArticleFilter(attachedContext, Gson().toJson(articlesFilterModel))
            loadArticles(1)
            bottomSheetDialog!!.dismiss()
        }

        // Clears the selection and the stored filter and reloads, but leaves the sheet open.
        // Unchecking each chip fires its listener, whose remove finds the id already gone.
        tvResetBtn.setOnClickListener {
            selectedCategories.clear()
            FittrPreferences.setArticleFilter(attachedContext, null)
            for (chip in chips) {
                chip.isChecked = false
            }
            chipsGroup.invalidate()
            scrollListener!!.reset()
            loadArticles(1)
        }
        // Both button listeners are already attached, so they still work when this early return
        // skips the stored filter and the chip creation.
        if (!isAdded || attachedContext == null) return

        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()

        // The stored filter overrides any selection that came from the arguments. If the stored
        // JSON cannot be parsed, it is deleted and the current selection is kept.
        try {
            val filter = gson.fromJson(
                FittrPreferences.getArticleFilter(attachedContext),
                ArticlesFilterModel::class.java
            )
            if (filter != null) {
                selectedCategories = filter.category
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FittrPreferences.setArticleFilter(attachedContext, null)
        }
        try {
            // With COMPLEX_UNIT_PX the value passes through unchanged, so the minimum width is 200
            // pixels.
            val minWidpx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                200f,
                resources.displayMetrics
            ).toInt()
            categories?.forEach { category ->
                Chip(attachedContext).apply {
                    // The chip id is parsed from the category id string. A non-numeric id throws,
                    // and the outer catch then stops chip creation for the remaining categories.
                    id = category.id.toInt()
                    text = category.name
                    isCheckable = true
                    setTextColor(
                        ContextCompat.getColorStateList(
                            this@ArticleFilterFragment.context!!, R.color.chip_select_color
                        )
                    )
                    isCheckedIconVisible = false
                    chipBackgroundColor = ContextCompat.getColorStateList(
                        this@ArticleFilterFragment.context!!,
                        R.color.chip_selector
                    )
                    minWidth = minWidpx
                    textAlignment = View.TEXT_ALIGNMENT_CENTER

                    applyRippleColor(this)

                    // The listener is attached before isChecked is set below, so restoring a
                    // checked chip runs it too, and the contains check keeps that from adding a
                    // duplicate id.
                    setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            if (!selectedCategories.contains(category.id)) {
                                selectedCategories.add(category.id)
                            }
                        } else {
                            selectedCategories.remove(category.id)
                        }
                    }
                    // Chips whose id is in the current selection start out checked.
                    isChecked = selectedCategories.contains(category.id)
                    chipsGroup.addView(this)
                    chips.add(this)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter is created only when a context is present.
        context?.let { binding?.adapter = ArticleAdapter(it) }
        bottomSheetDialog =
            BottomSheetDialog(context!!, R.style.CustomBottomSheetDialogTheme)
        // Categories are requested only when none are loaded yet, so chips exist only once the
        // response has arrived.
        if (categories == null || categories!!.isEmpty())
            ApiClient.sendJsonRequest(
                attachedContext,
                categoriesRequestCode,
                0,
                "https://api.app.example/v8/client/getarticlecategories",
                null, this, false
            )

        val lm = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding!!.recyclerView.layoutManager = lm

        scrollListener = object : EndlessScrollListener(lm) {
            // Requests the page after the number the listener passes in, and loadArticles records
            // it as currentPage.
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                loadArticles(page + 1)
            }
        }

        binding!!.recyclerView.addOnScrollListener(scrollListener!!)
        // Initial load, which uses popular unless categories were preselected or showResult is
        // true.
        loadArticles(1)
        ViewModelProvider(this).get(
            AuthorViewModel::class.java
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.attachedContext = context
        val feedsAdapter = ArticleAdapter(context)
        // Registration here is paired with unregister in onDetach, so events are received from
        // attach to detach, even while no view exists.
        EventBus.getDefault().register(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments set by newInstance seed the selection and showResult. Missing keys keep
        // the defaults.
        if (arguments != null && arguments!!.containsKey(EXTRA_SELECTED_CATEGORIES)) {
            selectedCategories =
                arguments?.getStringArrayList(EXTRA_SELECTED_CATEGORIES) ?: arrayListOf()
        }
        if (arguments != null && arguments!!.containsKey(EXTRA_SHOW_RESULT)) {
            showResult =
                arguments?.getBoolean(EXTRA_SHOW_RESULT) ?: false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_popular_article_details, container, false
        )
        return binding!!.root
    }

    override fun getMenuResId() = R.menu.menu_article_filter

    override fun onFragmentOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_filter) {
            try {
                showBottomSheet()
                return true
            } catch (e: Exception) {
                e.toString()
                e.printStackTrace()
                if (attachedContext != null && view != null && activity != null) {
                    if (!activity!!.isFinishing) AppUtils.showBanner(
                        view,
                        attachedContext, ResourceUtils.getString(R.string.something_went_wrong_message),
                        com.shasin.notificationbanner.Banner.ERROR
                    )
                }
            }
        }
        return super.onFragmentOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault()
            .unregister(this)
    }

    /**
     * Because the subscription is sticky, a NameCount posted before registration is delivered
     * right after onAttach, which triggers an extra page 1 load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: NameCount) {
        loadArticles(1)
    }

    override fun onResponse(requestCode: Int, response: JSONObject?) {
        super.onResponse(requestCode, response)
        // If parsing fails, the exception is printed and categories keeps its previous value.
        if (requestCode == categoriesRequestCode) {
            try {
                categories = Gson().fromJson(
                    response!!.getJSONArray("categories")
                        .toString(), object : TypeToken<ArrayList<Category>>() {
                    }.type
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onArrayResponse(requestCode: Int, response: JSONArray?) {
        super.onArrayResponse(requestCode, response)
        if (requestCode == articleListRequestCode) {
            // A null response becomes the text "null" through Kotlin's nullable toString, and Gson
            // then parses that as null.
            val articles = GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create().fromJson<ArrayList<ArticleCellModel>>(
                    response.toString(),
                    object : TypeToken<ArrayList<ArticleCellModel>>() {}.type
                )
            // Passes the page recorded by the latest loadArticles call. The safe call skips the
            // add once the binding or its adapter is gone.
            binding?.adapter?.addArticles(articles, currentPage)
        }
    }

}
