package com.melmetra.fittr.tools.fragment

import android.app.DatePickerDialog
import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseActivity
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.consultant.model.Client
import com.melmetra.fittr.databinding.ConstraintCardBinding
import com.melmetra.fittr.databinding.ExpandableShimmerBinding
import com.melmetra.fittr.diet.DietCopyTask
import com.melmetra.fittr.ui.dialog.CopyFoodItemPopup
import com.melmetra.fittr.diet.viewmodel.DietChartViewModel
import com.melmetra.fittr.diet.viewmodel.DietSelectionViewModel
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackage
import com.melmetra.fittr.home.model.DietGoal
import com.melmetra.fittr.tools.model.Diet
import com.melmetra.fittr.tools.model.model_diet_tool.DietChartDay
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.Resources2
import com.melmetra.fittr.utils.SharedPreferencesManager
import com.melmetra.fittr.widgets.GestureTouchListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class DietToolFragment : BaseFragment(), View.OnClickListener, View.OnTouchListener {
    private var label: String? = null
    private var client: Client? = null
    private var userPackage: UserPackage? = null
    private var isClient = false
    private var dayIndex = 0
    private var copyMultipleDays = false
    private var assignBottomSheet: BottomSheetDialog? = null
    private var assignDialog: BottomSheetDialog? = null

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var hasChanges = false
    private var baseActivity: BaseActivity? = null
    private var calendar: Calendar? = null

    /** Whether the target hint may be shown */
    private var isRefreshEnabled = true
    private var isConsumedHintEnabled = true

    private var dietChartHelper: DietAdapter? = null

    private var mContext: Context? = null

    private lateinit var viewModel: DietChartViewModel

    private lateinit var binding: ExpandableShimmerBinding
    private lateinit var fabMenuBinding: ConstraintCardBinding

    private var dietChartDay: DietChartDay? = null
    private var datePickerDialog: DatePickerDialog? = null

    private var dataLoaded = false
    private var canShowStats = false
    private var canUpdateChart = false
    private var chartId = 0
    private var selectedPosition = 0
    private var selectedTab = 0

    private var dietList = ArrayList<Diet>()

    /** Asks the host activity to rebuild its options menu. */
    private fun invalidateOptionsMenu() {
        // The fragment may be detached, in which case there is no activity to rebuild.
        if (getParentActivity() != null) {
            getParentActivity()!!.invalidateOptionsMenu()
        }
    }

    /**
     * Clients never see the hint block. Otherwise only the selected tab's hint may show, gated by
     * its flag and stored preference, and the other tab's hint is hidden. Any other tab value
     * leaves both unchanged.
     */
    private fun updateHintVisibility() {
        if (!isClient) {
            if (selectedTab == TAB_TARGET) {
                if (isRefreshEnabled && SharedPreferencesManager.isTargetHintVisible(mContext)) {
                    binding.llTargetHint.visibility = View.VISIBLE
                } else {
                    binding.llTargetHint.visibility = View.GONE
                }

                binding.llConsumedHint.visibility = View.GONE
            } else if (selectedTab == TAB_CONSUMED) {
                if (isConsumedHintEnabled && SharedPreferencesManager.isConsumeHintVisible(mContext)) {
                    binding.llConsumedHint.visibility = View.VISIBLE
                } else {
                    binding.llConsumedHint.visibility = View.GONE
                }

                binding.llTargetHint.visibility = View.GONE
            }
        } else binding.llHint.visibility = View.GONE
    }

    private fun setupViews() {
        // One listener is shared by the calories layout and the stats card; a single tap on either
        // refreshes the diet.
        val touchListener = object : GestureTouchListener(mContext) {
            override fun onSingleTap() {
                refreshDietStatic(this@DietToolFragment)
            }
        }

        binding.expandableLayoutCalories.setOnTouchListener(touchListener)
        binding.badgeIcon.setOnClickListener(this)

        binding.dietLogCaloriesStatsCell.caloriesCard.setOnTouchListener(touchListener)

        // The calorie text follows whatever expanded state the layout has at setup time.
        if (binding.expandableLayoutCalories.isExpanded) {
            binding.dietLogCaloriesStatsCell.tvCalorie.visibility = View.VISIBLE
        } else {
            binding.dietLogCaloriesStatsCell.tvCalorie.visibility = View.GONE
        }

        updateCaloriesLabel()
        binding.badgeIcon.setOnClickListener(this)

        val model = ViewModelProvider(requireActivity())[DietSelectionViewModel::class.java]
        // The activity is the lifecycle owner, so this observer stays registered for the
        // activity's lifetime rather than the fragment view's.
        model.getSelectedState().observe(
            requireActivity(),
            object : Observer<Boolean?> {
                override fun onChanged(flag: Boolean?) {
                    refreshDietStatic(this@DietToolFragment)
                }
            }
        )

        // Branch order sets priority: loaded plan, then client, then stats. Only the last case
        // shows the tabs, the hint and the toolbar centre text.
        if (dataLoaded) {
            binding.layoutNutritionPlan.visibility = View.VISIBLE

            // Gson returns null for a missing stored plan. The resulting NullPointerException, or
            // one from a missing goal, is caught below and leaves the stats partly filled.
            val dietGoal = Gson().fromJson(
                SharedPreferencesManager.getNutritionPlan(mContext),
                DietGoal::class.java
            )

            try {
                val name = SharedPreferencesManager.getMessage(mContext)
                updateGreeting(name, dietGoal)

                binding.layoutNutritionPlanStats.visibility = View.VISIBLE
                binding.valueCurrentWeight.text = dietGoal.weight.toString()
                binding.valueTargetWeight.text = dietGoal.goal.idealWeight.toString()

                val gender = dietGoal.gender
                val bodyFat = dietGoal.bodyFat

                setAvatarImage(gender, bodyFat)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            binding.tabLayout.visibility = View.GONE
            binding.llHint.visibility = View.GONE

            baseActivity?.setToolbarCenterTextVisibility(false)
        } else if (isClient) {
            binding.llHint.visibility = View.GONE
            binding.tabLayout.visibility = View.GONE

            baseActivity?.setToolbarCenterTextVisibility(false)
        } else if (canShowStats) {
            binding.llHint.visibility = View.GONE
            binding.tabLayout.visibility = View.GONE

            baseActivity?.setToolbarCenterTextVisibility(false)
        } else {
            binding.llHint.visibility = View.VISIBLE
            binding.tabLayout.visibility = View.VISIBLE

            baseActivity?.setToolbarCenterTextVisibility(true)
        }
    }

    private fun populateList(list: ArrayList<String>, replaceChart: Boolean) {
        copyPreviousChart(list, replaceChart)
    }

    /**
     * Shows the popup for copying a food item to another meal
     */
    private fun showCopyFoodDialog(diet: Diet, meal: String?) {
        val dialog = CopyFoodItemPopup.show(
            mContext!!, meal, object : CopyFoodItemPopup.Callback2 {
                override fun onMealSelected(onOptionSelected: String) {
                    adapter?.copyFoodItem(onOptionSelected, diet)
                }
            }
        )

        dialog.show(childFragmentManager, "CopyFoodItemPopup")
    }

    private fun showFabMenu() {
        assignBottomSheet = BottomSheetDialog(mContext!!, R.style.CustomBottomSheetDialogTheme)

        // A new binding is inflated each time the menu opens. All listeners below are attached to
        // this fresh binding, so they must be set after this line.
        fabMenuBinding = DataBindingUtil.inflate(getParentActivity()!!.layoutInflater, R.layout.diet_log_fab_bottomsheet_layout, null, false)
        assignBottomSheet!!.setContentView(fabMenuBinding.root)
        assignBottomSheet!!.show()

        fabMenuBinding.sheetBackground.setBackgroundResource(R.drawable.bottomsheet_background)

        // The menu's day-specific state is only refreshed once a day is loaded.
        if (dietChartDay != null) {
            updateFabMenu()
        }

        fabMenuBinding.addOption.setOnClickListener(this)
        fabMenuBinding.bottomSection.setOnClickListener(this)
        fabMenuBinding.topSection.setOnClickListener(this)
        fabMenuBinding.middleSection.setOnClickListener(this)

        fabMenuBinding.assignOption.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val packageData = SharedPreferencesManager.getUserPackageData(mContext)

                // singleOrNull yields null when no package, or more than one, matches the active
                // invoice id. Either case falls through to the "no item" toast below.
                val data = packageData.packages?.singleOrNull { data ->
                    data.orderId.equals(SharedPreferencesManager.getActivePackageInvoiceId(mContext), ignoreCase = true)
                }

                // Assigning needs a positive calorie status and exactly one matching package.
                if (getCalorieStatus(this@DietToolFragment) > 0 && data != null) {
                    val date = Date()
                    val format = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")

                    val calendar = Calendar.getInstance().apply {
                        // Sets the calendar to the day before the package end date. The pattern on
                        // 228 must match the stored packageEnd format, or parse throws before the
                        // task starts.
                        time = format.parse(data.packageEnd)!!
                        add(Calendar.DATE, -1)
                    }

                    val task = DietCopyTask(mContext!!, calendar, getClient(this@DietToolFragment))
                    task.execute()
                } else {
                    AppUtils.showLongToast(mContext, Resources2.getString(R.string.no_item_added_to_assign_the_chart))
                }

                // The sheet is dismissed whichever branch ran, including after the toast.
                getBottomSheetDialog(this@DietToolFragment)!!.dismiss()
            }
        })

        fabMenuBinding.footerSection.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (getCalorieStatus(this@DietToolFragment) > 0) {
                    // With no package, or when the chart may not be updated, nothing is copied and
                    // no toast is shown, but the sheet still closes.
                    if (userPackage != null && canUpdateChart)
                        copyChartFromOutside(this@DietToolFragment, ArrayList(), true)
                } else {
                    AppUtils.showLongToast(mContext, Resources2.getString(R.string.no_item_added_to_assign_the_chart))
                }

                getBottomSheetDialog(this@DietToolFragment)!!.dismiss()
            }
        })
    }

    companion object {
        /**
         * Compared against selectedTab to pick which hint to show.
         */
        const val TAB_TARGET = 0
        const val TAB_CONSUMED = 1
    }
}
