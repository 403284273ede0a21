/*
 * Shows workout statistics for a chosen period (weekly, monthly or yearly) as a total value, a
 * per-period list and a chart, in one of three modes read from the fragment arguments.
 * onActivityCreated reads the arguments, loads unit preferences, creates the view model, asks it
 * for weekly data and then observes two LiveData streams, stats and keyedStats; both copy entries,
 * unit, title and total into fields and redraw everything. The period bottom sheet calls back
 * through the ToolActionListener methods, which reload with the same three-way mode split. A unit
 * change delivered over EventBus replaces the preferences and redraws from the stored fields
 * through updateChart.
 */
package com.melmetra.fittr.training_tool_v2.add_exercise

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.databinding.OverallStatsFragmentBinding
import com.melmetra.fittr.databinding.ToolItemBinding
import com.melmetra.fittr.training_tool_v2.TrainingChartController
import com.melmetra.fittr.training_tool_v2.activity.TrainingToolStatisticsActivity
import com.melmetra.fittr.training_tool_v2.activity.TrainingToolStatisticsDetailsActivity
import com.melmetra.fittr.tools.adapter.DayMonthAdapter
import com.melmetra.fittr.training_tool_v2.exercise.OverallStatsViewModel
import com.melmetra.fittr.training_tool_v2.model.DayMonthItem
import com.melmetra.fittr.training_tool_v2.model.OverallStats
import com.melmetra.fittr.training_tool_v2.listener.ToolActionListener
import com.melmetra.fittr.units.UnitPreferenceSheet
import com.melmetra.fittr.units.model.UnitPreferences
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FittrConstants
import com.melmetra.fittr.utils.FittrPreferences
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OverallStatsFragment : BaseFragment(), ToolActionListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every binding?. update silently does
     * nothing while no view exists.
     */
    private var binding: OverallStatsFragmentBinding? = null
    private var weeksMonthBottomSheetBinding: ToolItemBinding? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Assigned only by the two observers, together with unitValue, so a non-null unitValue means
     * this and unit are initialised.
     */
    private lateinit var unitTitle: String
    private lateinit var viewModel: OverallStatsViewModel
    /**
     * Stays -1 when no action argument was passed; any value other than TYPE_ONE or TYPE_TWO is
     * handled as the overall mode.
     */
    private var displayMode: Int = -1
    private var preferences: UnitPreferences? = null
    /**
     * Shadows the Fragment context property; assigned in onAttach and never cleared.
     */
    private var context:Context? = null
    /**
     * Total from the latest emission, kept as text; null until the first one arrives, which
     * onEvent uses as its guard.
     */
    private var unitValue:String? = null
    private var entries = ArrayList<DayMonthItem>()
    private var itemId: String = ""
    private var clientId: Int = -1
    private lateinit var unit: String

    /**
     * Throws NumberFormatException for non-numeric text; for example "10" becomes 10 times
     * kgToPoundConstant, formatted by AppUtils.formatDouble.
     */
    private fun convertToPounds(value: String): String {
        val valueKg = value.toDouble()
        val valueLb = valueKg * FittrConstants.kgToPoundConstant
        val valueLbStr = AppUtils.formatDouble(valueLb)
        return valueLbStr
    }


    /**
     * A new dialog and binding are built on every tap. The layout gets this fragment as its tool
     * variable, whose period callbacks dismiss the dialog.
     */
    private fun showWeeksMonthBottomSheet() {
        bottomSheetDialog = BottomSheetDialog(context!!, R.style.CustomBottomSheetDialogTheme)
        weeksMonthBottomSheetBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.weeks_month_bottom_sheet, null, false)
        weeksMonthBottomSheetBinding?.tool = this
        bottomSheetDialog?.setContentView(weeksMonthBottomSheetBinding?.root!!)
        bottomSheetDialog?.show()
        // The parent exists only after setContentView, and forcing STATE_EXPANDED opens the sheet
        // at full height instead of the peek height.
        val view = weeksMonthBottomSheetBinding?.root!!
        val parent = view.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Missing keys fall back to "" and -1; Bundle.getString with a default also returns "" when
     * fromIntent stored a null id.
     */
    private fun readArguments() {
        arguments?.let {
            itemId = it.getString(TrainingToolStatisticsDetailsActivity.ID, "")
            displayMode = it.getInt(TrainingToolStatisticsDetailsActivity.actionKey,-1)
            clientId = it.getInt(TrainingToolStatisticsActivity.clientIdKey, -1)
        }
    }

    /**
     * Writes the preference unit first ("pounds" is shown as "lbs") and then lets the mode
     * override it: TYPE_ONE shows graphUnit, TYPE_TWO stores graphUnit but hides the label, and
     * other modes keep the preference unit. For example, weightUnit "pounds" in overall mode shows
     * "lbs". Throws if preferences is still null.
     */
    private fun updateUnitLabels(title: String, graphUnit: String){
        // Update unit labels
        var unit = preferences!!.weightUnit
        if (unit.equals("pounds", ignoreCase = true)) unit = "lbs"
        binding?.valueLabel4?.text = title
        binding?.valueLabel3?.text = "( $title )"
        // Preference-based unit label, replaced below for the detail modes
        if (unit!!.isNotEmpty()) {
            binding?.valueLabel5?.text = unit
        }
        if(displayMode == TrainingToolStatisticsDetailsActivity.TYPE_ONE){
            binding?.valueLabel5?.text = graphUnit
            binding?.valueLabel5?.visibility = View.VISIBLE
        }else if(displayMode == TrainingToolStatisticsDetailsActivity.TYPE_TWO){
            binding?.valueLabel5?.text = graphUnit
            binding?.valueLabel5?.visibility = View.GONE
        }else{
            binding?.valueLabel5?.visibility = View.VISIBLE
        }
    }

    private fun setupClickListeners() {
        binding?.valueLabel1?.setOnClickListener{
            showWeeksMonthBottomSheet()
        }
    }

    /**
     * Both labels take the view model's title for the filter, the second with a "By " prefix.
     */
    private fun updateTitle(it: Int) {
        binding?.valueLabel1?.text = viewModel.getDurationTitle(it)
        binding?.valueLabel2?.text = "By ${viewModel.getDurationTitle(it)}"
    }

    /**
     * Redraws from the stored fields without reloading, so it reflects the last emission with the
     * current preferences. It passes false as a third chart argument, which the observers leave
     * out.
     */
    private fun updateChart() {
        // Update adapter with latest entries
        binding?.list?.adapter = DayMonthAdapter(context!!, entries)
        // Update value label with unit-adjusted value
        updateValueLabel(unitValue!!)
        // Update chart
        if(displayMode == TrainingToolStatisticsDetailsActivity.TYPE_ONE){
            // TYPE_ONE charts in the unit that came with the data; every other mode uses the
            // preference weight unit.
            TrainingChartController(context, binding?.chart)
                .setGraphData(entries, unit, false)
        }else{
            TrainingChartController(context, binding?.chart)
                .setGraphData(entries, preferences!!.weightUnit, false)
        }
        // Update unit labels and unit text
        updateUnitLabels(unitTitle, unit)
    }

    /**
     * The key in the first half of the pair is ignored; the rendering matches observeStatistics
     * step for step.
     */
    private fun observeViewModelData() {
        // This observer is bound to the fragment's view lifecycle, as is observeStatistics.
        viewModel.keyedStats.observe(viewLifecycleOwner, object : Observer<Pair<String, OverallStats>> {
            override fun onChanged(pair: Pair<String, OverallStats>) {
                entries = pair.second.workoutStats
                unit = pair.second.unit
                unitTitle = pair.second.unitTitle
                unitValue = pair.second.totalWorkoutStats
                updateValueLabel(pair.second.totalWorkoutStats)
                binding?.list?.adapter = DayMonthAdapter(context!!, pair.second.workoutStats)
                if(displayMode == TrainingToolStatisticsDetailsActivity.TYPE_ONE){
                    TrainingChartController(context, binding?.chart)
                        .setGraphData(pair.second.workoutStats, unit)
                }else{
                    TrainingChartController(context, binding?.chart)
                        .setGraphData(pair.second.workoutStats, preferences!!.weightUnit!!)
                }
                updateUnitLabels(pair.second.unitTitle, pair.second.unit)
            }
        })
    }

    /**
     * Both detail modes show the total truncated toward zero, for example "12.7" becomes 12 and
     * "-3.9" becomes -3; the overall mode converts by the preference unit instead. Non-numeric
     * text throws in both detail modes.
     */
    private fun updateValueLabel(value: String){
        if (displayMode == TrainingToolStatisticsDetailsActivity.TYPE_TWO || displayMode == TrainingToolStatisticsDetailsActivity.TYPE_ONE) {
            val number = value.toDouble()
            val truncated = number.toInt()
            binding?.valueLabel6?.text = truncated.toString()
        } else {
            updateValueWithUnit(value)
        }
    }

    /**
     * Each emission replaces the stored fields before drawing, so a later updateChart redraws this
     * data.
     */
    private fun observeStatistics() {
        viewModel.stats.observe(viewLifecycleOwner, object : Observer<OverallStats> {
            override fun onChanged(it: OverallStats) {

                entries = it.workoutStats
                unit = it.unit
                unitTitle = it.unitTitle
                unitValue = it.totalWorkoutStats
                updateValueLabel(it.totalWorkoutStats)
                binding?.list?.adapter = DayMonthAdapter(context!!, it.workoutStats)
                if(displayMode == TrainingToolStatisticsDetailsActivity.TYPE_ONE){
                    TrainingChartController(context, binding?.chart)
                        .setGraphData(it.workoutStats, unit)
                }else{
                    TrainingChartController(context, binding?.chart)
                        .setGraphData(it.workoutStats, preferences!!.weightUnit)
                }
                updateUnitLabels(it.unitTitle, it.unit)
            }
        })
    }

    /**
     * Sets the unit label before the value, from the same preferences.
     */
    private fun updateValueWithUnit(value: String) {
        val weightUnit = preferences?.weightUnit
        updateUnitText()
        updateConvertedValue(weightUnit, value)
    }

    /**
     * Any weightUnit other than "kg" in any case, including null, is labelled "lbs".
     */
    private fun updateUnitText() {
        if (preferences!!.weightUnit.equals("kg", ignoreCase = true)) {
            binding?.valueLabel5?.text = "kg"
        } else {
            binding?.valueLabel5?.text = "lbs"
        }
    }

    /**
     * Matches only the exact strings "kg" and "pounds"; any other value, such as "KG" or null,
     * leaves the previous value text in place while updateUnitText has already changed the label.
     */
    private fun updateConvertedValue(weightUnit: String?, value: String) {
        when (weightUnit) {
            "kg" -> {
                binding?.valueLabel6?.text = value
            }
            "pounds" -> {
                val roundedValue = convertToPounds(value)
                binding?.valueLabel6?.text = roundedValue
            }
        }
    }

    /**
     * Throws ClassCastException when the host is not an AppCompatActivity; onOptionsItemSelected
     * catches that.
     */
    private fun showUnitConversionDialog() {
        val fragment = UnitPreferenceSheet()
        fragment.show((context as AppCompatActivity).supportFragmentManager, fragment.tag)
    }


    companion object {
        /**
         * Only the client id is set, so displayMode stays -1 and itemId "" and the fragment runs
         * in overall mode.
         */
        fun newInstance(clientId: Int): OverallStatsFragment {

            val fragment = OverallStatsFragment()
            val bundle = Bundle()
            bundle.putInt(TrainingToolStatisticsActivity.clientIdKey, clientId)
            fragment.arguments = bundle

            return fragment

        }

        /**
         * Copies the three extras. A missing action becomes 0 rather than -1, which still falls
         * into the overall branch unless 0 equals a TYPE constant.
         */
        fun fromIntent(intent: Intent): OverallStatsFragment {

            val fragment = OverallStatsFragment()
            val bundle = Bundle()
            bundle.putInt(TrainingToolStatisticsDetailsActivity.actionKey, intent.getIntExtra(TrainingToolStatisticsDetailsActivity.actionKey, 0))
            bundle.putString(TrainingToolStatisticsDetailsActivity.ID, intent.getStringExtra(TrainingToolStatisticsDetailsActivity.ID))
            bundle.putInt(TrainingToolStatisticsActivity.clientIdKey, intent.getIntExtra(TrainingToolStatisticsActivity.clientIdKey, -1))
            fragment.arguments = bundle

            return fragment

        }
    }

    /**
     * Always starts from the weekly filter. TYPE_ONE filters by body part and TYPE_TWO by exercise
     * for itemId; other modes load overall stats for the client.
     */
    private fun loadInitialData() {

        updateTitle(OverallStatsViewModel.Companion.getWeeklyFilter())

        if(displayMode == TrainingToolStatisticsDetailsActivity.TYPE_ONE){
            viewModel.loadFilteredStats(OverallStatsViewModel.Companion.getBodyPartFilter(), OverallStatsViewModel.Companion.getWeeklyFilter(), itemId, clientId)
            updateTitle(OverallStatsViewModel.Companion.getWeeklyFilter())
        }else if(displayMode == TrainingToolStatisticsDetailsActivity.TYPE_TWO){
            viewModel.loadFilteredStats(OverallStatsViewModel.Companion.getExerciseFilter(), OverallStatsViewModel.Companion.getWeeklyFilter(), itemId, clientId)
            updateTitle(OverallStatsViewModel.Companion.getWeeklyFilter())
        }else{
            viewModel.loadOverallStats(OverallStatsViewModel.Companion.getWeeklyFilter(),clientId)
            updateTitle(OverallStatsViewModel.Companion.getWeeklyFilter())
        }
    }

    /**
     * The order matters: arguments must be read before loading, preferences must exist before any
     * emission because the observers dereference them, and setContext comes before the first load.
     * Observing after the load request loses nothing, because LiveData hands the latest value to a
     * new observer.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        readArguments()
        setHasOptionsMenu(true)
        preferences = FittrPreferences.getUniversalUnitPref(context)
        viewModel = ViewModelProvider(this).get(OverallStatsViewModel::class.java)
        viewModel.setContext(context)
        loadInitialData()
        observeStatistics()
        observeViewModelData()
        setupClickListeners()
    }

    /**
     * The title is set before the reload, so it changes even while data is still loading; the week
     * and month handlers follow the same steps with their own filter.
     */
    override fun onYearSelected() {
        bottomSheetDialog?.dismiss()
        updateTitle(OverallStatsViewModel.Companion.getYearlyFilter())
        if(displayMode == TrainingToolStatisticsDetailsActivity.TYPE_ONE){
            viewModel.loadFilteredStats(OverallStatsViewModel.Companion.getBodyPartFilter(), OverallStatsViewModel.Companion.getYearlyFilter(), itemId, clientId)
        }else if(displayMode == TrainingToolStatisticsDetailsActivity.TYPE_TWO){
            viewModel.loadFilteredStats(OverallStatsViewModel.Companion.getExerciseFilter(), OverallStatsViewModel.Companion.getYearlyFilter(), itemId, clientId)
        }else{
            viewModel.loadOverallStats(OverallStatsViewModel.Companion.getYearlyFilter(),clientId)
        }
    }

    /**
     * Same steps as onYearSelected with the weekly filter.
     */
    override fun onWeekSelected() {
        bottomSheetDialog?.dismiss()
        updateTitle(OverallStatsViewModel.Companion.getWeeklyFilter())

        if(displayMode == TrainingToolStatisticsDetailsActivity.TYPE_ONE){
            viewModel.loadFilteredStats(OverallStatsViewModel.Companion.getBodyPartFilter(), OverallStatsViewModel.Companion.getWeeklyFilter(), itemId, clientId)
        }else if(displayMode == TrainingToolStatisticsDetailsActivity.TYPE_TWO){
            viewModel.loadFilteredStats(OverallStatsViewModel.Companion.getExerciseFilter(), OverallStatsViewModel.Companion.getWeeklyFilter(), itemId, clientId)
        }else{
            viewModel.loadOverallStats(OverallStatsViewModel.Companion.getWeeklyFilter(),clientId)
        }
    }

    /**
     * Same steps as onYearSelected with the monthly filter.
     */
    override fun onMonthSelected() {
        bottomSheetDialog?.dismiss()
        updateTitle(OverallStatsViewModel.Companion.getMonthlyFilter())

        if(displayMode == TrainingToolStatisticsDetailsActivity.TYPE_ONE){
            viewModel.loadFilteredStats(OverallStatsViewModel.Companion.getBodyPartFilter(), OverallStatsViewModel.Companion.getMonthlyFilter(), itemId, clientId)
        }else if(displayMode == TrainingToolStatisticsDetailsActivity.TYPE_TWO){
            viewModel.loadFilteredStats(OverallStatsViewModel.Companion.getExerciseFilter(), OverallStatsViewModel.Companion.getMonthlyFilter(), itemId, clientId)
        }else{
            viewModel.loadOverallStats(OverallStatsViewModel.Companion.getMonthlyFilter(),clientId)
        }
    }

    /**
     * Registration is tied to attach and detach, not to the view, so events can arrive while
     * binding is null; the binding?. calls then do nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        EventBus.getDefault().register(this)
    }

    /**
     * Unregisters once per onAttach registration, so the default bus holds no reference after the
     * fragment is detached.
     */
    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Receives the unit preference change event and re-renders the UI
     * with the preferences carried by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onEvent(event: UnitPreferenceSheet.UnitChangedEvent) {
        // Update local preferences reference
        this.preferences = event.preferences
        // Re-render UI based on updated preferences
        if (unitValue != null) updateChart()
    }

    /**
     * The binding is created here but only used from onActivityCreated onward, where the views are
     * already inflated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.overall_stats_fragment, container, false)
        return binding?.root
    }

    /**
     * Adds a units toggle option in the toolbar menu and hides it in TYPE_ONE mode.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // action_done is always hidden, and the unit option is hidden in TYPE_ONE, where the chart
        // unit comes from the data.
        inflater.inflate(R.menu.menu_unit_conversion, menu)
        //hide activity done option
        val doneMenu = menu.findItem(R.id.action_done)
        val unitConversionMenu = menu.findItem(R.id.toolbar_menu_unit_conversion)
        doneMenu.setVisible(false)
        // Show unit conversion menu item only if displayMode is not TYPE_ONE
        unitConversionMenu.setVisible(displayMode != TrainingToolStatisticsDetailsActivity.TYPE_ONE)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Returns true for the unit option even when showing the sheet failed; the exception is only
     * printed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.toolbar_menu_unit_conversion) {
            try {
                showUnitConversionDialog()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The dialog is dismissed before its reference is dropped so its window does not outlive the
     * fragment view.
     */
    override fun onDestroyView() {
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        weeksMonthBottomSheetBinding = null
        binding = null
        super.onDestroyView()
    }


}
