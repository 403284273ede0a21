/*
 * Shows one nutrient's statistics (calories, protein, carbs or fats) as a total, a bar chart and a
 * per-period list, backed by DietStatsViewModel. newInstance stores the type and a second int as
 * arguments. Once the activity is created, the fragment reads them, gets the view model,
 * subscribes to its stats and fills the title, icon and unit labels. Tapping the period label
 * opens a bottom sheet that calls back into the ToolActionListener methods. Each choice dismisses
 * the sheet, tells the optional OnPeriodSelectedListener, updates the period text and asks the
 * view model to load stats, which the observer then renders.
 */
package com.melmetra.fittr.tools.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.databinding.ChartDashboardBinding
import com.melmetra.fittr.databinding.ToolItemBinding
import com.melmetra.fittr.diet.viewmodel.DietStatsViewModel
import com.melmetra.fittr.tools.activity.DietLogStatisticsActivity
import com.melmetra.fittr.tools.adapter.DayMonthAdapter
import com.melmetra.fittr.training_tool_v2.TrainingChartController
import com.melmetra.fittr.training_tool_v2.listener.ToolActionListener
import com.melmetra.fittr.utils.AppResources

class DietStatsFragment : BaseFragment(), ToolActionListener {

    /**
     * Obtained in onActivityCreated, so showPeriodText and the period handlers depend on that step
     * having run.
     */
    private lateinit var viewModel: DietStatsViewModel
    private var binding: ChartDashboardBinding? = null
    private var bottomSheetBinding: ToolItemBinding? = null
    /**
     * Set in onAttach; the non-null assertions in observeStats and showBottomSheet depend on the
     * fragment being attached.
     */
    private var context: Context? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * One of DietStatsViewModel's type keys, or -1 when no argument was given, which leaves the
     * title and unit labels empty.
     */
    private var selectedType: Int = -1
    /**
     * Holds the int stored under DietLogStatisticsActivity.clientIdKey and is passed as the last
     * argument of every loadStats call.
     */
    private var selectedPeriod:Int = -1
    private var listener: OnPeriodSelectedListener? = null
    /**
     * Read through the new instance in newInstance, so the writer and readArguments use the same
     * key.
     */
    private val typeArgKey = "MACROS_TYPE"


    companion object {
        /**
         * Puts the values in the arguments Bundle so they are restored with the fragment and read
         * back by readArguments.
         */
        fun newInstance(type: Int,clientId: Int): DietStatsFragment {
            val fragment = DietStatsFragment()
            val args = Bundle()
            args.putInt(fragment.typeArgKey, type)
            args.putInt(DietLogStatisticsActivity.clientIdKey, clientId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToParent false; the returned root is added to the container by the
        // fragment machinery.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.diet_stats_fragment, container, false
        )
        return binding?.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Arguments must be read first because the labels and every later loadStats call depend on
        // selectedType.
        readArguments()
        viewModel = ViewModelProvider(this)[DietStatsViewModel::class.java]
        viewModel.setContext(context)
        // The observer is registered before any period is chosen, so the first load result is
        // rendered.
        observeStats()
        setupClickListeners()
        updateStatsLabels()
    }

    private fun updateStatsLabels() {
        // Each known type also sets its matching icon; an unknown type yields an empty title and
        // leaves the icon as inflated.
        val titleText = when (selectedType) {
            DietStatsViewModel.caloriesKey -> {
                val title = AppResources.getString(R.string.average_calories_consumed)
                binding?.iconImage?.setImageResource(R.drawable.ic_diet_log_calories)
                title
            }
            DietStatsViewModel.proteinKey -> {
                val title = AppResources.getString(R.string.average_protein_consumed)
                binding?.iconImage?.setImageResource(R.drawable.ic_diet_log_protein)
                title
            }
            DietStatsViewModel.carbsKey -> {
                val title = AppResources.getString(R.string.average_carbs_consumed)
                binding?.iconImage?.setImageResource(R.drawable.ic_diet_log_carb)
                title
            }
            DietStatsViewModel.fatsKey -> {
                val title = AppResources.getString(R.string.average_fats_consumed)
                binding?.iconImage?.setImageResource(R.drawable.ic_diet_log_fats)
                title
            }
            else -> ""
        }
        binding?.averageTitleText?.text = titleText
        // The same title wrapped in parentheses for the second label.
        binding?.averageLabelText?.text = "( $titleText )"
        // Same mapping as getUnitLabel: kcals for calories, grams for the other three types, empty
        // otherwise.
        binding?.unitText?.text = when (selectedType) {
            DietStatsViewModel.caloriesKey -> AppResources.getString(R.string.kcals_str)
            DietStatsViewModel.proteinKey -> AppResources.getString(R.string.gms)
            DietStatsViewModel.carbsKey -> AppResources.getString(R.string.gms)
            DietStatsViewModel.fatsKey -> AppResources.getString(R.string.gms)
            else -> ""
        }
    }

    private fun setupClickListeners() {
        binding?.periodText?.setOnClickListener {
            showBottomSheet()
        }
    }
    private fun showPeriodText(period: Int) {
        // Both labels use the view model's title for the period, the subtitle prefixed with "By ".
        binding?.periodText?.text = viewModel.periodTitle(period)
        binding?.subtitleText?.text = "By ${viewModel.periodTitle(period)}"
    }

    private fun setTotalText(total: String) {
        // Parsed as Double then truncated toward zero, so "1850.7" shows 1850; a non-numeric
        // string throws NumberFormatException.
        binding?.totalText?.text =
            (total.toDouble()).toInt().toString()
    }

    private fun observeStats() {
        // Uses the fragment as lifecycle owner; each emission replaces the list adapter and builds
        // a new chart controller fed the same entries.
        viewModel.stats.observe(this, Observer { resp ->


            val adapter = DayMonthAdapter(context!!, resp.dietChartStats)
            adapter.setUnit(getUnitLabel())
            binding?.listView?.adapter = adapter
            // The total is turned into a string here and parsed back in setTotalText.
            setTotalText(resp.total_dietChartStats.toString())
            val systemChartController = TrainingChartController(context, binding?.barChart)
            systemChartController.setGraphData(resp.dietChartStats, null)
        })
    }

    private fun showBottomSheet() {
        // A new dialog and binding are created on every tap, replacing the previous references.
        bottomSheetDialog = BottomSheetDialog(context!!, R.style.CustomBottomSheetDialogTheme)
        bottomSheetBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.weeks_month_bottom_sheet, null, false
        )
        // The layout uses this fragment as its ToolActionListener, so its options reach
        // onWeekSelected, onMonthSelected or onYearSelected.
        bottomSheetBinding?.tool = this
        bottomSheetDialog?.setContentView(bottomSheetBinding?.root!!)
        // After show, the parent container of the content view is forced to the expanded state so
        // the whole sheet is visible at once.
        bottomSheetDialog?.show()
        (BottomSheetBehavior.from(bottomSheetBinding?.root!!.parent as View)).state =
            BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Unit string handed to DayMonthAdapter for its rows: kcals for calories, grams for protein,
     * carbs and fats.
     */
    private fun getUnitLabel(): String {
        return when (selectedType) {
            DietStatsViewModel.caloriesKey -> AppResources.getString(R.string.kcals_str)
            DietStatsViewModel.proteinKey -> AppResources.getString(R.string.gms)
            DietStatsViewModel.carbsKey -> AppResources.getString(R.string.gms)
            DietStatsViewModel.fatsKey -> AppResources.getString(R.string.gms)
            else -> ""
        }
    }


    /**
     * Optional; when null the period handlers still update the labels and reload.
     */
    fun setListener(listener: OnPeriodSelectedListener?) {
        this.listener = listener
    }

    /**
     * Lets the host learn which DietStatsViewModel period constant was chosen from the bottom
     * sheet.
     */
    interface OnPeriodSelectedListener {
        fun onPeriodSelected(period: Int)
    }

    private fun readArguments() {
        val args = arguments
        // Without arguments both fields keep their -1 defaults.
        if (args != null) {
            selectedType = args.getInt(typeArgKey, -1)
            selectedPeriod = args.getInt(DietLogStatisticsActivity.clientIdKey, -1)
        }
    }

    /**
     * Every period handler follows the same order: close the sheet, notify the listener, update
     * the labels, then reload for that period.
     */
    override fun onYearSelected() {
        bottomSheetDialog?.dismiss()
        listener?.onPeriodSelected(DietStatsViewModel.yearPeriod)
        showPeriodText(DietStatsViewModel.yearPeriod)
        viewModel.loadStats(selectedType, DietStatsViewModel.yearPeriod,selectedPeriod)
    }

    /**
     * Sets the labels immediately; loadStats is called only once the view model exists, and the
     * labels are set again after it.
     */
    fun setSelectedPeriod(period: Int) {
        showPeriodText(period)
        if (::viewModel.isInitialized)
        {
            viewModel.loadStats(selectedType, period,selectedPeriod)
            showPeriodText(period)
        }

    }


    override fun onWeekSelected() {
        bottomSheetDialog?.dismiss()
        listener?.onPeriodSelected(DietStatsViewModel.weekPeriod)
        showPeriodText(DietStatsViewModel.weekPeriod)
        viewModel.loadStats(selectedType, DietStatsViewModel.weekPeriod,selectedPeriod)
    }

    override fun onMonthSelected() {
        bottomSheetDialog?.dismiss()
        listener?.onPeriodSelected(DietStatsViewModel.monthPeriod)
        showPeriodText(DietStatsViewModel.monthPeriod)
        viewModel.loadStats(selectedType, DietStatsViewModel.monthPeriod,selectedPeriod)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for the adapter, the chart controller and the bottom sheet dialog.
        this.context = context
    }
}
