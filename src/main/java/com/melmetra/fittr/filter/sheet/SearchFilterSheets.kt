/*
 * Builds bottom-sheet filters for search. A shared base turns a list of (id, name) pairs into
 * checkable chips, and two subclasses supply those pairs from stored preferences and forward the
 * result to a listener. A separate food-type sheet keeps at most one of five checks selected. Each
 * sheet reports on Apply or Reset and then dismisses itself. The listeners live only in fields set
 * by setListener, so a sheet the system recreates reports to nobody.
 */
package com.melmetra.fittr.filter.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.melmetra.fittr.R
import com.melmetra.fittr.search_module.model.ArticleFilter
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.widgets.FitterTextChecked
import org.json.JSONObject

/**
 * The global search's filter sheets. The chip sheets show one checkable chip per (id, name) pair;
 * Apply reports the checked ids, Reset clears them; both close the sheet.
 */
abstract class ChipFilterSheet : BottomSheetDialogFragment() {

    protected abstract fun options(): List<Pair<String, String>>
    protected abstract fun onApply(ids: ArrayList<String>)
    protected abstract fun onReset()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.article_filter_bottom_sheet, container, false)
        val chipGroup = view.findViewById<ViewGroup>(R.id.chip_group)
        // options() runs on every view creation, so the chips always reflect what the subclass
        // returns at that moment. The chip tag keeps the id that the Apply handler reads back.
        for ((id, name) in options()) {
            val chip = Chip(view.context)
            chip.text = name
            chip.tag = id
            chip.isCheckable = true
            chipGroup.addView(chip)
        }
        view.findViewById<TextView>(R.id.tv_apply_btn).apply { setText(R.string.apply) }.setOnClickListener {
            val ids = ArrayList<String>()
            // Walks the chips in child order, so ids come out in options() order whatever order
            // they were tapped. Every child of the group must be a Chip, or the cast throws.
            for (i in 0 until chipGroup.childCount) {
                val chip = chipGroup.getChildAt(i) as Chip
                if (chip.isChecked) ids.add(chip.tag as String)
            }
            onApply(ids)
            // dismissAllowingStateLoss closes the sheet even if the host state is already saved,
            // instead of throwing.
            dismissAllowingStateLoss()
        }
        view.findViewById<TextView>(R.id.tv_reset_btn).apply { setText(R.string.social_reset) }.setOnClickListener {
            onReset()
            dismissAllowingStateLoss()
        }
        return view
    }
}

/** Article categories, from the list the search screen stores ({"categories": [{id, name}]}). */
class ArticleFilterSheet : ChipFilterSheet() {
    interface ArticleFilterListener {
        fun onApplyFilter(filterModel: ArticleFilter)
        fun onClearFilter2()
    }

    private var listener: ArticleFilterListener? = null

    fun setListener(listener: ArticleFilterListener) {
        this.listener = listener
    }

    override fun options(): List<Pair<String, String>> {
        // A missing stored string or a missing categories array yields no chips. A stored string
        // that is not valid JSON makes JSONObject throw.
        val stored = FittrPreferences.getArticleCategories(requireContext()) ?: return emptyList()
        val categories = JSONObject(stored).optJSONArray("categories") ?: return emptyList()
        return (0 until categories.length()).map {
            val category = categories.getJSONObject(it)
            Pair(category.optString("id"), category.optString("name"))
        }
    }

    override fun onApply(ids: ArrayList<String>) {
        // The checked ids replace the filter's category. An empty list is still sent through
        // onApplyFilter, not onClearFilter2.
        listener?.onApplyFilter(ArticleFilter().apply { category = ids })
    }

    override fun onReset() {
        listener?.onClearFilter2()
    }
}

/** Exercise groups, from the groups the search screen stores. */
class ExerciseFilterSheet : ChipFilterSheet() {
    interface ExerciseFilterListener {
        fun onApplyGroups(groups: ArrayList<Int>)
        fun onClearFilter()
    }

    private var listener: ExerciseFilterListener? = null

    fun setListener(listener: ExerciseFilterListener) {
        this.listener = listener
    }

    override fun options(): List<Pair<String, String>> =
        FittrPreferences.getExerciseGroups(requireContext())?.map { Pair(it.id, it.name) } ?: emptyList()

    override fun onApply(ids: ArrayList<String>) {
        // Ids that do not parse as Int are dropped: ["4", "x", "12"] becomes [4, 12].
        listener?.onApplyGroups(ArrayList(ids.mapNotNull { it.toIntOrNull() }))
    }

    override fun onReset() {
        listener?.onClearFilter()
    }
}

/**
 * Food type of the ingredient search: one of the checks of food_filter_bottom_sheet. Apply reports
 * the checked one (its id name, e.g. "low_carb"); with none checked it acts as Reset.
 */
class FoodFilterBottomSheet : BottomSheetDialogFragment() {
    interface FilterListener {
        fun onFilterSelected(type: String)
        fun onFilterCleared()
    }

    private var listener: FilterListener? = null

    fun setListener(listener: FilterListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.food_filter_bottom_sheet, container, false)
        val checks = listOf(R.id.low_carb, R.id.moderate_carb, R.id.high_carb, R.id.high_protein, R.id.keto)
            .map { view.findViewById<FitterTextChecked>(it) }
        for (check in checks) {
            // The label is the view's resource entry name, e.g. "low_carb", the same string Apply
            // later reports.
            check.text = resources.getResourceEntryName(check.id)
            // One type at a time: checking one unchecks the others.
            check.setOnClickListener { clicked ->
                val checked = !(clicked as FitterTextChecked).isChecked
                checks.forEach { it.isChecked = false }
                clicked.isChecked = checked
            }
        }
        view.findViewById<TextView>(R.id.tv_apply_btn).apply { setText(R.string.apply) }.setOnClickListener {
            // firstOrNull is enough because the click handler keeps at most one check on.
            val selected = checks.firstOrNull { it.isChecked }
            if (selected != null) listener?.onFilterSelected(resources.getResourceEntryName(selected.id))
            else listener?.onFilterCleared()
            dismissAllowingStateLoss()
        }
        view.findViewById<TextView>(R.id.tv_reset_btn).apply { setText(R.string.social_reset) }.setOnClickListener {
            listener?.onFilterCleared()
            dismissAllowingStateLoss()
        }
        return view
    }
}
