/*
 * Shows article categories as checkable chips in a bottom sheet, stores the checked category ids
 * as JSON in preferences, and opens the popular articles screen filtered by them. onCreateView
 * takes the activity-scoped CategoryViewModel, inflates the binding and observes the category
 * list. onViewCreated fetches categories when none are loaded and builds the chips. Every category
 * update rebuilds them through refreshFilterViews. The chip listeners and the Apply and Clear
 * handlers all share selectedCategories, which each rebuild reloads from the saved filter.
 */
package com.melmetra.fittr.home.feed

import android.annotation.TargetApi
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.article.activity.PopularArticlesActivity
import com.melmetra.fittr.databinding.FragmentArticleFilterBinding
import com.melmetra.fittr.feeds.models.ArticlesFilterModel
import com.melmetra.fittr.viewmodel2.CategoryViewModel
import com.melmetra.fittr.utils.AnalyticsTracker
import com.melmetra.fittr.utils.FittrPreferences

class ArticleFilterSheet : BottomSheetDialogFragment() {

    lateinit var binding: FragmentArticleFilterBinding

    /**
     * Ids of the checked categories; each rebuild replaces it with the saved filter's list, and
     * Apply hands this same list to the filter model and the intent.
     */
    private var selectedCategories: ArrayList<String> = ArrayList()

    /**
     * Chips now in chipCloud, kept so Clear can uncheck every one; emptied and refilled on each
     * rebuild.
     */
    private val chips: ArrayList<Chip> = ArrayList()

    /**
     * Being an object, it keeps no state, and one instance serves every dialog. It expects the
     * dialog to be a BottomSheetDialog; if the sheet view is missing, nothing changes.
     */
    object ArticleSheetShowListener : DialogInterface.OnShowListener {
        override fun onShow(dialogInterface: DialogInterface?) {
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                // Opens the sheet in state 3 and skips the collapsed state, so a drag down hides
                // it instead of stopping half-open.
                behavior.setState(3)
                behavior.setSkipCollapsed(true)
                behavior.setHideable(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the theme applies to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val categories = viewModel.categories.value
        // Fetches only when nothing is loaded, so reopening the sheet reuses categories already
        // held by the activity's ViewModel; the observer rebuilds the chips once a fetch
        // completes.
        if (categories == null || categories.isEmpty()) {
            viewModel.fetchCategories()
        }
        // Builds chips at once from whatever is loaded, which may be nothing.
        refreshFilterViews()
    }

    /**
     * Scoped to the host activity, so the category list outlives this sheet and is shared with
     * that activity.
     */
    lateinit var viewModel: CategoryViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        dialog?.setOnShowListener(ArticleSheetShowListener)
        // activity!! throws if the fragment is not attached.
        viewModel = ViewModelProvider(activity!!).get(CategoryViewModel::class.java)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_article_filter, container, false)
        // Must follow the inflate, because bindViewModel sets the lifecycle owner on the binding.
        bindViewModel()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun bindViewModel() {
        binding.setLifecycleOwner(this)
        // LiveData also delivers a value it already holds once the fragment starts, so with
        // categories cached the chips are built a second time.
        viewModel.categories.observe(this, Observer {
            refreshFilterViews()
        })
    }

    private fun setupFilterViews() {
        // Without a context nothing is wired or built.
        val context = context ?: return
        // Title acts as Apply: it saves the selection, opens PopularArticlesActivity with the ids
        // and dismisses; dismissAllowingStateLoss avoids an exception if state is already saved.
        binding.titleText.setOnClickListener {
            val filterModel = ArticlesFilterModel()
            filterModel.category = selectedCategories
            val filterJson = Gson().toJson(filterModel)
            FittrPreferences.setArticleFilter(context, filterJson)
            context.startActivity(PopularArticlesActivity.factory.createIntent(context, selectedCategories, true))
            AnalyticsTracker.trackEvent(context, "Home_Articles_Filter", "T_Apply_Click")
            dismissAllowingStateLoss()
        }
        // Subtitle acts as Clear. Unchecking each chip fires its listener, which removes the id,
        // so selectedCategories ends up empty along with the stored filter.
        binding.subtitleText.setOnClickListener {
            FittrPreferences.setArticleFilter(context, null)
            chips.forEach {
                it.isChecked = false
            }
            binding.chipCloud.invalidate()
            AnalyticsTracker.trackEvent(context, "Home_Articles_Filter", "T_Clear_Click")
        }
        // The click listeners are wired even when the fragment is not added, but the saved filter
        // and the chips are only loaded while it is.
        if (!isAdded) {
            return
        }
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
        try {
            // With no saved filter, Gson returns null and the current selection stays. A value
            // that cannot be parsed is erased, so it is not read again.
            val filter = gson.fromJson(FittrPreferences.getArticleFilter(context), ArticlesFilterModel::class.java)
            if (filter != null) {
                selectedCategories = filter.category
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FittrPreferences.setArticleFilter(context, null)
        }
        try {
            // A null list leaves chipCloud empty.
            val categories = viewModel.categories.value ?: ArrayList()
            chips.clear()
            // Clearing first keeps repeated rebuilds from stacking duplicate chips.
            binding.chipCloud.removeAllViews()
            for (category in categories) {
                val chip = Chip(context)
                // A non-numeric id throws here; the catch below ends the loop, keeping only the
                // chips added so far.
                chip.id = Integer.parseInt(category.id)
                chip.text = category.name
                chip.isCheckable = true
                chip.setTextColor(ContextCompat.getColorStateList(context, R.color.chip_select_color))
                chip.isCheckedIconVisible = false
                chip.chipBackgroundColor = ContextCompat.getColorStateList(context, R.color.chip_selector)
                tintChipRipple(chip)
                // This listener is set before the chip is checked at 148. With saved ids ["4"],
                // checking chip "4" fires it, and the contains test stops a second add and a
                // spurious analytics event.
                chip.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        if (!selectedCategories.contains(category.id)) {
                            selectedCategories.add(category.id)
                            val analEventsData = HashMap<String, Any>()
                            analEventsData["Type"] = category.name
                            AnalyticsTracker.trackEventWithParams(context, "Home_Articles_Filter", "T_Filter_Select", analEventsData)
                        }
                    } else {
                        // Removing an id that is absent does nothing.
                        selectedCategories.remove(category.id)
                    }
                }
                chip.isChecked = selectedCategories.contains(category.id)
                binding.chipCloud.addView(chip)
                chips.add(chip)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun refreshFilterViews() {
        setupFilterViews()
    }

    // Makes the chip's ripple transparent
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun tintChipRipple(chip: Chip) {
        // Assumes the chip's background is a RippleDrawable; any other drawable makes this cast
        // throw.
        val drawable = chip.background as RippleDrawable
        // One entry keyed on state_enabled, so an enabled chip gets colour 0.
        val states = arrayOf(intArrayOf(android.R.attr.state_enabled))
        val colorStateList = ColorStateList(states, intArrayOf(0))
        drawable.setColor(colorStateList)
    }
}
