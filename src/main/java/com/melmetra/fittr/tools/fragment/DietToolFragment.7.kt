package com.melmetra.fittr.tools.fragment

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.databinding.AssignChartBinding
import com.melmetra.fittr.databinding.ExpandableShimmerBinding
import com.melmetra.fittr.diet.viewmodel.DietChartViewModel
import com.melmetra.fittr.tools.adapter.DietToolAdapter
import com.melmetra.fittr.tools.model.model_diet_tool.DietChartDay
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.ResourceHelper
import java.util.Calendar
import kotlin.math.abs

@SuppressLint("ClickableViewAccessibility")
class DietToolFragment : BaseFragment(), View.OnClickListener, View.OnTouchListener {
    lateinit var touchHelper: androidx.recyclerview.widget.l_2
    private var adapter: DietToolAdapter? = null



    private var calendar: Calendar? = null
    private var dietChartHelper: DietAdapter? = null
    private var consumedFragment: DietAdapter? = null
    private var mContext: Context? = null
    private var viewModel: DietChartViewModel? = null
    private lateinit var binding: ExpandableShimmerBinding
    private var assignChartBinding: AssignChartBinding? = null
    private var dietChartDay: DietChartDay? = null
    private var datePickerDialog: DatePickerDialog? = null
    private var dataLoaded: Boolean = false
    private var chartPosition = 0
    private var selectedTab = 0
    private var isRefreshEnabled = true
    private var consumedTabLabel: String? = null
    private var swipeEnabled = true
    @SuppressLint("SetTextI18n")
private fun setupCalorieViews() {
    try {
        binding.rlConsumedCal.visibility = View.GONE
        // A null dietChartDay ends setup here, so the consumed tab stays hidden and no listeners
        // are attached.
        dietChartHelper = DietAdapter.newInstance(false,dietChartDay ?: return,false)

        // The consumed tab is only offered when swiping between charts is allowed
        if (isSwipeAllowed()) {
            binding.rlConsumedCal.visibility = View.VISIBLE
            // The final true gives the consumed variant; this fragment exists only when swiping is
            // allowed, the same case in which its tab is made visible.
            consumedFragment = DietAdapter.newInstance(false,dietChartDay ?: return,true)
        }
        // The first chart is shown without a back stack entry and may commit after state is saved;
        // later tab switches differ on both counts.
        childFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.enter_anim,R.anim.exit_anim)
            replace(R.id.caloriesViewPager, dietChartHelper ?: return)
            commitAllowingStateLoss()
        }

        updateHintVisibility()
        updateCaloriesLabel()

        binding.imageTwo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                setShowAddButton(false)
                binding.llTargetHint.visibility = View.GONE
                // Dismissing the hint is saved, so it stays hidden on later visits.
                FittrPreferences.setTargetHintVisible(mContext, false)
            }
        })
        binding.imageOne.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                setShowDeleteButton(false)
                binding.llConsumedHint.visibility = View.GONE
                FittrPreferences.setConsumedHintVisible(mContext, false)
            }
        })

        if (selectedTab == 0) {
            // With no context, setup stops here, before the tab listeners are set and the chart
            // days are pushed.
            binding.extraTextOne.setTextColor(ContextCompat.getColor(mContext?:return,R.color.chat_tab_color))
        }

        binding.targetTab.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                selectedTab = 0
                binding.targetIndicator.visibility = View.VISIBLE
                binding.consumedIndicator.visibility=View.GONE
                binding.extraTextOne.setTextColor(ContextCompat.getColor(mContext!!,R.color.chat_tab_color))
                binding.headerText.setTextColor(ContextCompat.getColor(mContext!!,R.color.new_greyish_color))
                childFragmentManager.beginTransaction().apply {
                    setCustomAnimations(R.anim.enter_anim,R.anim.exit_anim)
                    replace(R.id.caloriesViewPager, dietChartHelper!!)
                    // Each tab switch pushes its own back stack entry, so back undoes switches one
                    // at a time.
                    addToBackStack(null)
                    commit()
                }
                selectTab(chartPosition)
                refreshHintVisibility()
                refreshStats()
                getAdapter()?.updateChart(chartPosition,dietChartDay)
            }
        })
        binding.rlConsumedCal.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                selectedTab = 1
                binding.targetIndicator.visibility = View.GONE
                binding.consumedIndicator.visibility=View.VISIBLE
                binding.extraTextOne.setTextColor(ContextCompat.getColor(mContext!!,R.color.new_greyish_color))
                binding.headerText.setTextColor(ContextCompat.getColor(mContext!!,R.color.chat_tab_color))
                childFragmentManager.beginTransaction().apply {
                    setCustomAnimations(R.anim.enter_anim,R.anim.exit_anim)
                    // This tab is only clickable when visible, which is the only case where
                    // consumedFragment was created.
                    replace(R.id.caloriesViewPager, consumedFragment!!)
                    addToBackStack(null)
                    commit()
                }
                selectTab(chartPosition)
                refreshHintVisibility()
                refreshStats()
                getAdapter()?.updateChart(chartPosition,dietChartDay)
            }
        })

        // Both charts get the current day so that switching tabs shows up-to-date data.
        dietChartHelper?.updateDietChartDay(dietChartDay ?: return)
        if (isSwipeAllowed()) {
            consumedFragment?.updateDietChartDay(dietChartDay ?: return)
        }
        // Stats follow whichever tab is selected, so 1 reads the consumed tracker.
        updateCaloriesStats(selectedTab)
    } catch (e: Exception) {
        // Any exception ends setup silently, skipping whichever steps had not yet run.
        return
    }
}

    // Shows the calories left for the day, or by how much the day's total was exceeded
    private fun updateRemainingCalories() {
        // Without a context, nothing is updated.
        if (mContext != null) {
            // abs ignores the tracker's sign. For example, a total of 2000 with 2100 consumed
            // gives -100, shown as exceeded by 100.0 kcals.
            val totalCalories: Float = if (selectedTab == 1) {
                dietChartDay!!.macros.totalCalories - abs(dietChartDay!!.consumedTracker.calories)
            } else {
                dietChartDay!!.macros.totalCalories - abs(dietChartDay!!.tracker.calories)
            }
            if (totalCalories > 0) {
                binding.includedLayout.tvRemainingCalorie.text = ResourceHelper.getString(R.string.remaining)
                binding.includedLayout.tvRemainingCalorieValue.text =
                    AppUtils.formatDecimal(
                        totalCalories.toDouble().toString(),
                        1
                    ) + " " +
                            ResourceHelper.getString(R.string.kcals_string_caps)
                binding.includedLayout.tvRemainingCalorie.setTextColor(resources.getColor(R.color.black_color))
                binding.includedLayout.tvRemainingCalorieValue.setTextColor(resources.getColor(R.color.black_color))
            } else if (totalCalories == 0f) {
                binding.includedLayout.tvRemainingCalorie.visibility=View.GONE
                binding.includedLayout.tvRemainingCalorieValue.visibility=View.GONE
            } else {
                binding.includedLayout.tvRemainingCalorie.text = ResourceHelper.getString(R.string.exceeds_by)
                binding.includedLayout.tvRemainingCalorieValue.text =
                    AppUtils.formatDecimal(
                        (totalCalories * -1).toDouble().toString(),
                        1
                    ) + " " +
                            ResourceHelper.getString(R.string.kcals_string_caps)

                binding.includedLayout.tvRemainingCalorie.setTextColor(resources.getColor(R.color.red))
                binding.includedLayout.tvRemainingCalorieValue.setTextColor(resources.getColor(R.color.red))
            }
        }
    }


}
