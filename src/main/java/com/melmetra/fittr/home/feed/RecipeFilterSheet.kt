/*
 * Lets the user pick one food type, turns it into a FeedsRecipeFilterModel and writes it to
 * FittrPreferences as Gson JSON. After writing, it calls the optional listener, posts a
 * FeedRefreshEvent on the default EventBus and dismisses itself. Reset follows the same order but
 * writes null and calls onFilterReset instead.
 */
package com.melmetra.fittr.home.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.melmetra.fittr.R
import com.melmetra.fittr.events.FeedRefreshEvent
import com.melmetra.fittr.feeds.models.FeedsRecipeFilterModel
import com.melmetra.fittr.utils.FittrPreferences
import org.greenrobot.eventbus.EventBus

/**
 * Bottom sheet that filters recipes by food type. The chosen filter is stored in preferences (the
 * home recipe tab reloads with it); a listener, when set, gets it as well. Reset clears it.
 */
class RecipeFilterSheet : BottomSheetDialogFragment() {

    interface FilterListener {
        fun onFilterApplied(filterModel: FeedsRecipeFilterModel)
        fun onFilterReset()
    }

    /**
     * Null until setListener is called; both buttons then skip the callback but still write the
     * preference and post the event.
     */
    private var listener: FilterListener? = null

    fun setListener(listener: FilterListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.recipe_filter_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val group = view.findViewById<RadioGroup>(R.id.recipe_food_type_group)
        view.findViewById<Button>(R.id.recipe_filter_apply).setOnClickListener {
            val filter = FeedsRecipeFilterModel()
            // With no button checked, checkedRadioButtonId is -1, so foodType is null and Gson
            // leaves it out of the stored JSON.
            filter.foodType = when (group.checkedRadioButtonId) {
                R.id.recipe_food_type_veg -> "veg"
                R.id.recipe_food_type_nonveg -> "nonveg"
                R.id.recipe_food_type_vegan -> "vegan"
                R.id.recipe_food_type_jain -> "jain"
                R.id.recipe_food_type_eggetarian -> "eggetarian"
                else -> null
            }
            // Written before the listener and the event, so anything that reads the preference on
            // FeedRefreshEvent sees the new filter.
            FittrPreferences.setRecipeFilter(context, Gson().toJson(filter))
            listener?.onFilterApplied(filter)
            EventBus.getDefault().post(FeedRefreshEvent())
            dismiss()
        }
        view.findViewById<Button>(R.id.recipe_filter_reset).setOnClickListener {
            // Passes null where apply passes JSON; the steps after it mirror apply.
            FittrPreferences.setRecipeFilter(context, null)
            listener?.onFilterReset()
            EventBus.getDefault().post(FeedRefreshEvent())
            dismiss()
        }
    }
}
