package com.melmetra.fittr.tools.fragment

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.consultant.model.Client
import com.melmetra.fittr.databinding.ConstraintCardBinding
import com.melmetra.fittr.databinding.ExpandableShimmerBinding
import com.melmetra.fittr.diet.viewmodel.DietChartViewModel
import com.melmetra.fittr.tools.model.model_diet_tool.DietChartDay
import com.melmetra.fittr.utils.AlertDialogHelper
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.utils.Utils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class DietToolFragment : BaseFragment(), View.OnClickListener, View.OnTouchListener {

    // To determine user is client or not
    private var isClient = false
    var client: Client? = null

    private var hasMultipleDays: Boolean = false

    private var context: Context? = null
    private lateinit var viewModel: DietChartViewModel
    private lateinit var fabMenuBinding: ConstraintCardBinding
    private lateinit var binding: ExpandableShimmerBinding

    private var dietChartDay: DietChartDay? = null
    private var dietChartHelper: DietAdapter? = null

    private var dataLoaded = false
    private var canShowStats = false
    private var chartId = 0
    private var selectedTab = 0
    private var shouldRefresh = true

    private var newCalendar: Calendar? = null
    private var calendar: Calendar? = null

    /**
     * Position 0 reads tracker and any other position reads consumedTracker. This needs
     * dietChartDay set and context attached, or the !! calls throw.
     */
    private fun updateCaloriesStats(itemPosition: Int) {
        if (itemPosition == 0) {
            // A negative tracker value is shown with its sign dropped and a leading "+" plus the
            // day's total, so -150 against a total of 2000 reads as "+150 of 2000" before the kcal
            // unit.
            if (dietChartDay!!.tracker.calories < 0) {
                binding.dietLogCaloriesStatsCell.valueCalories.text = "+" + Utils.formatDecimal(Math.abs(dietChartDay!!.tracker.calories).toString(), 1) + " of " + Utils.formatDecimal(dietChartDay!!.macros.totalCalories.toString(), 1) + " " + ResourceUtils.getString(R.string.kcals_string_caps)
            } else if (dataLoaded) {
                // Once dataLoaded is set, the "of total" part is left out and only the tracked
                // amount is shown.
                binding.dietLogCaloriesStatsCell.valueCalories.text = Utils.formatDecimal(dietChartDay!!.tracker.calories.toString(), 1) + " " + ResourceUtils.getString(R.string.kcals_string_caps)
            } else {
                binding.dietLogCaloriesStatsCell.valueCalories.text = Utils.formatDecimal(dietChartDay!!.tracker.calories.toString(), 1) + " of " + Utils.formatDecimal(dietChartDay!!.macros.totalCalories.toString(), 1) + " " + ResourceUtils.getString(R.string.kcals_string_caps)
            }
            // Both max and progress are truncated to Int, so 1999.8 becomes 1999. ProgressBar
            // clamps progress to 0..max, so a negative value shows an empty bar.
            binding.dietLogCaloriesStatsCell.progressCalories.max = dietChartDay!!.macros.totalCalories.toInt()
            binding.dietLogCaloriesStatsCell.progressCalories.progress = dietChartDay!!.tracker.calories.toInt()
            // Blue marks the target view and green marks the consumed view.
            binding.dietLogCaloriesStatsCell.progressCalories.progressDrawable?.setColorFilter(context!!.resources.getColor(R.color.deep_sky_blue), PorterDuff.Mode.SRC_IN)
        } else { //consumed calories
            if (dietChartDay!!.consumedTracker.calories < 0) {
                binding.dietLogCaloriesStatsCell.valueCalories.text = "+" + Utils.formatDecimal(Math.abs(dietChartDay!!.consumedTracker.calories).toString(), 1) + " of " + Utils.formatDecimal(dietChartDay!!.macros.totalCalories.toString(), 1) + " " + ResourceUtils.getString(R.string.kcals_string_caps)
            } else if (dataLoaded) {
                binding.dietLogCaloriesStatsCell.valueCalories.text = Utils.formatDecimal(dietChartDay!!.consumedTracker.calories.toString(), 1) + " " + ResourceUtils.getString(R.string.kcals_string_caps)
            } else {
                binding.dietLogCaloriesStatsCell.valueCalories.text = Utils.formatDecimal(dietChartDay!!.consumedTracker.calories.toString(), 1) + " of " + Utils.formatDecimal(dietChartDay!!.macros.totalCalories.toString(), 1) + " " + ResourceUtils.getString(R.string.kcals_string_caps)
            }
            binding.dietLogCaloriesStatsCell.progressCalories.max = dietChartDay!!.macros.totalCalories.toInt()
            binding.dietLogCaloriesStatsCell.progressCalories.progress = dietChartDay!!.consumedTracker.calories.toInt()
            binding.dietLogCaloriesStatsCell.progressCalories.progressDrawable?.setColorFilter(context!!.resources.getColor(R.color.green), PorterDuff.Mode.SRC_IN)
        }

        updateRemainingCalories()
    }

    /*
    * @updateCaloriesLabel is used to set calories label according to tab position
    * */
    private fun updateCaloriesLabel() {
        // Tab 0 is the target label. Every other tab shows the consumed label.
        if (selectedTab == 0) {
            binding.dietLogCaloriesStatsCell.tvCalorie.text = ResourceUtils.getString(R.string.target_calories)
        } else {
            binding.dietLogCaloriesStatsCell.tvCalorie.text = ResourceUtils.getString(R.string.consumed_calories)
        }
    }

    /*
     * @updateSwipeButton is used to copy previous chart
     * */
    private fun updateSwipeButton() {
        if (dietChartDay != null) {
            // The copy option appears only when canCopyPrevChart is 1 and the day has no active
            // diets.
            if (dietChartDay!!.canCopyPrevChart == 1 && countActiveDiets(dietChartDay!!) <= 0) {
                binding.txtCreatedLastDiet.visibility = View.VISIBLE

                val date: String? = dietChartDay?.let {
                    // preDate is in seconds and is multiplied by 1000 for milliseconds, so
                    // 1,000,000 becomes 1,000,000,000. The output uses the device's default locale
                    // and time zone.
                    SimpleDateFormat("EEE dd,MMM").format(it.preDate * 1000)
                }

                val str1 = "Last diet created on "
                val str2 = str1 + date

                val ss1 = SpannableString(str2)
                ss1.setSpan(StyleSpan(Typeface.NORMAL), 0, str1.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                // The bold span runs from the end of the prefix to the end of the string, because
                // str2 is exactly str1 followed by date.
                ss1.setSpan(StyleSpan(Typeface.BOLD), str1.length, str1.length + date!!.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                binding.txtCreatedLastDiet.text = ss1

                binding.customSwipeButton.visibility = View.VISIBLE
            } else {
                binding.txtCreatedLastDiet.visibility = View.GONE
                binding.customSwipeButton.visibility = View.GONE
            }
        } else {
            binding.txtCreatedLastDiet.visibility = View.GONE
            binding.customSwipeButton.visibility = View.GONE
        }

        // Only the swiped-on event starts a copy. The plain and swiped-off events do nothing.
        binding.customSwipeButton.setOnSwipedListener { }

        binding.customSwipeButton.setOnSwipedOnListener {
            // Copies from the previous chart's date into the day held in calendar. Both must be
            // set before the swipe, or the !! calls throw.
            viewModel.copyPrevChart(dietChartDay?.preDate!!, calendar!!)
            viewModel.copyPrevResponse.observe(this, updateResult)
        }

        binding.customSwipeButton.setOnSwipedOffListener { }
    }

    /*
     * @isSwipeAllowed is used to check swipe action is allowed or not
     * */
    private fun isSwipeAllowed(): Boolean {
        // Swiping is allowed only for a non-client with stats hidden and data not yet loaded.
        if (isClient) {
            return false
        }
        if (canShowStats) {
            return false
        }
        if (dataLoaded) {
            return false
        }
        return true
    }

    private fun createDietChart(days: ArrayList<String>) {
        if (days.size > 1) {
            hasMultipleDays = true
        }
        // This is reassigned on every call, so a single-day copy clears an earlier multi-day flag.
        hasMultipleDays = days.size > 1
        // The copy starts from the date in newCalendar.
        viewModel.copyToMultipleDays(Utils.getTimeStamp(newCalendar), chartId, days)
        viewModel.copyDietChartResponse.observe(this, copyMultipleDaysObserver)
    }

    /**
     * Show a confirmation dialog before deleting chart
     */
    private fun showDeleteDialog() {
        val mAlertDialogHelper = AlertDialogHelper(context)
        mAlertDialogHelper.setTitle(ResourceUtils.getString(R.string.delete_chart))
        mAlertDialogHelper.setDescription(ResourceUtils.getString(R.string.are_you_sure_you_want_to_delete_this_Chart))
        mAlertDialogHelper.setPositiveButton(ResourceUtils.getString(R.string.action_yes), object : AlertDialogHelper.PositiveListener {
            override fun onAction() {
                // The chart id is sent as a string together with the current day's date, so
                // dietChartDay must be loaded.
                viewModel.deleteChart(chartId.toString(), dietChartDay!!.date)
                viewModel.deleteResponse.observe(this@DietToolFragment, copyResult)
            }
        })
        mAlertDialogHelper.setNegativeButton(ResourceUtils.getString(R.string.action_no)) { }
        mAlertDialogHelper.show()
    }

}
