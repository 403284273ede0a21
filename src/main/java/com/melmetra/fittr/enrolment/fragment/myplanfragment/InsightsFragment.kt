/*
 * Shows an insights screen with a selectable body-progress line chart plus water-intake and steps
 * charts over a week, month or year. Loading is a two-step chain: requestInsightLabels fetches
 * labels, onResponse parses them into labelsData and passes the raw reply to requestInsightReport,
 * whose reply fills insightsResult and draws all three charts. initViews and the range picker set
 * startDate, endDate and duration before starting that chain, while the progress sheet only
 * changes selectedProgress and redraws from data already held. Unit preferences, read at view
 * creation and updated by UnitChangedEvent over EventBus, decide whether a progress series is
 * plotted as returned or rewritten through UnitConverter in resultCopy's lists. When the arguments
 * carry both client keys, the report request adds client_id.
 */
package com.melmetra.fittr.enrolment.fragment.myplanfragment

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.ViewIds
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.consultant.model.Client
import com.melmetra.fittr.enrolment.model.insights.InsightsLabel
import com.melmetra.fittr.enrolment.model.insights.InsightsResult
import com.melmetra.fittr.enrolment.model.insights.InsightsValue
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.training_tool_v2.LineChartController
import com.melmetra.fittr.training_tool_v2.TrainingChartController
import com.melmetra.fittr.units.UnitPreferenceSheet
import com.melmetra.fittr.units.model.UnitPreferences
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.UnitConverter
import com.melmetra.fittr.widgets.CustomFittrTextView
import com.github.mikephil.charting.data.LineData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.Calendar

class InsightsFragment : BaseFragment(), View.OnClickListener {

    /**
     * Host context captured in onAttach; both bottom sheets dereference it with !!, so they must
     * only open while the fragment is attached.
     */
    private var context35: Context? = null
    /**
     * Parsed labels reply; its labels give the chart titles used whenever no unit conversion
     * applies.
     */
    private var labelsData: InsightsLabel? = null
    /**
     * Parsed report reply, replaced on each REQUEST_INSIGHTS response and read by every chart
     * method.
     */
    private var insightsResult:InsightsResult?=null
    /**
     * Reassigned from insightsResult?.copy before drawing; the centimetre and pound branches
     * convert and plot this object's lists instead of insightsResult's.
     */
    private var resultCopy:InsightsResult?=null
    /**
     * Sent as the duration query parameter; starts as "week" to match the seven-day range and
     * "Weekly" text set in initViews.
     */
    private var duration: String = "week"
    /**
     * Readable "y-M-d H:m:s" forms of the range ends, built without zero padding, e.g. "2024-3-5
     * 0:0:0".
     */
    private var fromTime:String?=null
    private var toTime:String?=null
    /**
     * UTC epoch strings from AppUtils.getUtcEpochString; these, not fromTime/toTime, become
     * start_date and end_date in the report URL.
     */
    private var startDate: String? = null
    private var endDate: String? = null
    /**
     * Set only when the arguments carry both client keys; with isClient true requestInsightReport
     * appends client_id.
     */
    private var clientIdText:String?=null
    private var isClient:Boolean?=false
    private var client:Client?=null

    // Report views
    private var progressLabel:CustomFittrTextView?=null
    private var stepsLabel:CustomFittrTextView?=null
    private var waterIntakeLabel:CustomFittrTextView?=null
    /**
     * Tappable range label whose text mirrors the selected duration.
     */
    private var durationView: CustomFittrTextView?=null
    /**
     * Every progress method plots into lineProgressChart and hides this bar chart.
     */
    private var progressBarChart: BarChart? = null
    /**
     * Bound to R.id.lcWaterIntake in initViews and filled by showWaterIntakeChart.
     */
    private var progressChart: BarChart? = null
    private var lineProgressChart: LineChart? = null
    /**
     * Bound to R.id.lcSteps and filled by showStepsChart.
     */
    private var stepsChart: BarChart? = null
    /**
     * "cms" in measurementUnit or "pounds" in weightUnit selects the converted branches of the
     * progress methods.
     */
    private var userUnits: UnitPreferences? = null

    private var rootView: View? = null

    /**
     * Remembered so a new report or a unit change redraws the same metric through
     * showSelectedProgress.
     */
    private var selectedProgress: ProgressType = ProgressType.WEIGHT

    /**
     * The Int code follows declaration order; dispatch in showSelectedProgress switches on the
     * constant itself.
     */
    enum class ProgressType(private val value: Int) {
        WEIGHT(0), WAIST(1), BODY_FAT(2), THIGHS(3), ARMS(4), CHEST(5), HIP(6), MUSCLE_MASS(7)
    }
    private var selectedIntake: IntakeType = IntakeType.CALORIE_INTAKE

    enum class IntakeType(private val value: Int) {
        CALORIE_INTAKE(0), PROTEIN_INTAKE(1), FAT_INTAKE(2), CARB_INTAKE(3)
    }



    /**
     * Rewrites each item's val in place with UnitConverter.inchesToCmString and returns the same
     * list, so the caller's series is modified; null input yields a new empty list.
     */
    private fun formatDecimalValues(progressValues: ArrayList<InsightsValue>?): ArrayList<InsightsValue> {
        val values = progressValues ?: ArrayList()
        for (value in values) {
            value.`val` = UnitConverter.inchesToCmString(value.`val`).toString()
        }
        return values
    }

    /**
     * Same in-place pattern as formatDecimalValues, using UnitConverter.multiplyByFactorE; used
     * for the pound weight and muscle-mass series.
     */
    private fun formatIntValues(progressValues: ArrayList<InsightsValue>?): ArrayList<InsightsValue> {
        val values = progressValues ?: ArrayList()
        for (value in values) {
            value.`val` = UnitConverter.multiplyByFactorE(value.`val`).toString()
        }
        return values
    }

    /**
     * Each option moves calendarFrom back from today's midnight, leaves calendarTo at the current
     * moment, stores the range and duration, restarts the labels-then-report chain and closes the
     * sheet.
     */
    private fun showDateRangePicker() {
        // Initialize Calendar instances
        val calendarTo: Calendar = Calendar.getInstance()
        val calendarFrom: Calendar = Calendar.getInstance()

        // Set "From" time to midnight
        calendarFrom.set(Calendar.HOUR_OF_DAY, 0)
        calendarFrom.set(Calendar.MINUTE, 0)
        calendarFrom.set(Calendar.SECOND, 0)

        val dialog = BottomSheetDialog(context35!!, R.style.CustomBottomSheetDialogTheme)

        // Inflate the custom bottom sheet layout
        val bottomSheetView =
            LayoutInflater.from(context35).inflate(R.layout.insights_date_bottom_sheet, null)

        val tvWeekly = bottomSheetView.findViewById<View>(R.id.tv_weekly) as CustomFittrTextView
        val tvMonthly = bottomSheetView.findViewById<View>(R.id.tv_monthly) as CustomFittrTextView
        val tvYearly = bottomSheetView.findViewById<View>(R.id.tv_yearly) as CustomFittrTextView

        // **Click listener for Weekly**
        tvWeekly.setOnClickListener {
            // Calendar is lenient by default, so a negative day rolls into the previous month: on
            // 3 March 2023, 3 - 7 = -4 normalises to 24 February.
            calendarFrom.set(Calendar.DAY_OF_MONTH, calendarFrom.get(Calendar.DAY_OF_MONTH) - 7)
            fromTime =
                "${calendarFrom.get(Calendar.YEAR)}-${calendarFrom.get(Calendar.MONTH) + 1}-${
                    calendarFrom.get(
                        Calendar.DAY_OF_MONTH
                    )
                } ${calendarFrom.get(Calendar.HOUR_OF_DAY)}:${calendarFrom.get(Calendar.MINUTE)}:${
                    calendarFrom.get(
                        Calendar.SECOND
                    )
                }"
            toTime =
                "${calendarTo.get(Calendar.YEAR)}-${calendarTo.get(Calendar.MONTH) + 1}-${
                    calendarTo.get(
                        Calendar.DAY_OF_MONTH
                    )
                } ${calendarTo.get(Calendar.HOUR_OF_DAY)}:${calendarTo.get(Calendar.MINUTE)}:${
                    calendarTo.get(
                        Calendar.SECOND
                    )
                }"
            // These epoch strings and duration are what requestInsightReport puts in the URL once
            // the labels reply arrives.
            startDate =AppUtils.getUtcEpochString(calendarFrom)
            endDate = AppUtils.getUtcEpochString(calendarTo)
            duration = "week"
            // The report is requested only from the labels reply, so a new range starts with the
            // labels call.
            requestInsightLabels()
            durationView?.text = "Weekly"
            dialog.dismiss()
        }

        // **Click listener for Monthly**
        tvMonthly.setOnClickListener {
            // Thirty days back, normalised the same way: 10 May minus 30 is day -20 of May, which
            // becomes 10 April.
            calendarFrom.set(Calendar.DAY_OF_MONTH, calendarFrom.get(Calendar.DAY_OF_MONTH) - 30)
            fromTime =
                "${calendarFrom.get(Calendar.YEAR)}-${calendarFrom.get(Calendar.MONTH) + 1}-${
                    calendarFrom.get(
                        Calendar.DAY_OF_MONTH
                    )
                } ${calendarFrom.get(Calendar.HOUR_OF_DAY)}:${calendarFrom.get(Calendar.MINUTE)}:${
                    calendarFrom.get(
                        Calendar.SECOND
                    )
                }"
            endDate = formatDate(calendarTo)
            startDate =AppUtils.getUtcEpochString(calendarFrom)
            endDate = AppUtils.getUtcEpochString(calendarTo)
            duration = "month"
            requestInsightLabels()
            durationView?.text = "Monthly"
            dialog.dismiss()
        }

        // **Click listener for Yearly**
        tvYearly.setOnClickListener {
            // Twelve months back: MONTH 2 (March) minus 12 is -10, which normalises to March of
            // the previous year, same day.
            calendarFrom.set(Calendar.MONTH, calendarFrom.get(Calendar.MONTH) - 12)
            fromTime =
                "${calendarFrom.get(Calendar.YEAR)}-${calendarFrom.get(Calendar.MONTH) + 1}-${
                    calendarFrom.get(
                        Calendar.DAY_OF_MONTH
                    )
                } ${calendarFrom.get(Calendar.HOUR_OF_DAY)}:${calendarFrom.get(Calendar.MINUTE)}:${
                    calendarFrom.get(
                        Calendar.SECOND
                    )
                }"
            toTime =
                "${calendarTo.get(Calendar.YEAR)}-${calendarTo.get(Calendar.MONTH) + 1}-${
                    calendarTo.get(
                        Calendar.DAY_OF_MONTH
                    )
                } ${calendarTo.get(Calendar.HOUR_OF_DAY)}:${calendarTo.get(Calendar.MINUTE)}:${
                    calendarTo.get(
                        Calendar.SECOND
                    )
                }"
            startDate = AppUtils.getUtcEpochString(calendarFrom)
            endDate = AppUtils.getUtcEpochString(calendarTo)
            duration = "year"
            requestInsightLabels()
            durationView?.text = "Yearly"
            dialog.dismiss()
        }

        // Show the bottom sheet
        dialog.setContentView(bottomSheetView)
        dialog.show()

        // The sheet view has a parent only after setContentView, so this lookup and the cast must
        // follow it.
        val bottomSheet = bottomSheetView.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.setState(3)
    }


    /**
     * With "cms" units the label is fixed and resultCopy's arm values are converted in place
     * before plotting; otherwise insightsResult's values are plotted as returned under the server
     * label.
     */
    private fun showArmsChart() {
        lineProgressChart?.visibility = View.VISIBLE
        progressBarChart?.visibility = View.GONE

        var weightValues: ArrayList<InsightsValue>?
            if ("cms" == userUnits?.measurementUnit) {
                progressLabel?.text = "Arm(cm)"
                weightValues = formatDecimalValues(resultCopy?.progressArms)
                LineChartController(context35, lineProgressChart).plotInsightValues(weightValues)
            } else {
                progressLabel?.text = labelsData?.labels?.progressArms ?: ""
                weightValues = insightsResult?.progressArms ?: ArrayList()
                LineChartController(context35, lineProgressChart).plotInsightValues(weightValues)
            }


    }

    /**
     * Body fat has no unit branch: it plots insightsResult's values under the server label in
     * every case.
     */
    private fun showBodyFatChart() {
        progressLabel?.text = labelsData?.labels?.progressBodyfat ?: ""
        lineProgressChart?.visibility = View.VISIBLE
        progressBarChart?.visibility = View.GONE
        var weightValues = insightsResult?.progressBodyfat ?: ArrayList()
        LineChartController(context35, lineProgressChart).plotInsightValues(weightValues)

    }

    /**
     * Same cms-or-server branching as showArmsChart, applied to chest values.
     */
    private fun showChestChart() {

            lineProgressChart?.visibility = View.VISIBLE
            progressBarChart?.visibility = View.GONE

            if ("cms" == userUnits?.measurementUnit) {
                progressLabel?.text = "Chest(cm)"
                val chestValues = formatDecimalValues(resultCopy?.progressChest)
                LineChartController(context35, lineProgressChart).plotInsightValues(chestValues)
            } else {
                progressLabel?.text = labelsData?.labels?.progressChest ?: ""
                val chestValues =insightsResult?.progressChest ?: ArrayList()
                LineChartController(context35, lineProgressChart).plotInsightValues(chestValues)
            }


    }

    /**
     * Same cms-or-server branching as showArmsChart, applied to hip values.
     */
    private fun showHipChart() {

        lineProgressChart?.visibility = View.VISIBLE
        progressBarChart?.visibility = View.GONE

            if ("cms" == userUnits?.measurementUnit) {
                progressLabel?.text = "Hip(cm)"
                val hipValues = formatDecimalValues(resultCopy?.progressHip)
                LineChartController(context35, lineProgressChart).plotInsightValues(hipValues)
            } else {
                progressLabel?.text = labelsData?.labels?.progressHip ?: ""
                val hipValues =insightsResult?.progressHip ?: ArrayList()
                LineChartController(context35, lineProgressChart).plotInsightValues(hipValues)
            }


    }

    /**
     * Branches on weightUnit, matched ignoring case, not measurementUnit; pound values go through
     * formatIntValues on resultCopy.
     */
    private fun showMuscleMassChart() {

        lineProgressChart?.visibility = View.VISIBLE
        progressBarChart?.visibility = View.GONE

        val weightValues: ArrayList<InsightsValue>?
        if ("pounds".equals(userUnits?.weightUnit, ignoreCase = true)) {
            weightValues =formatIntValues(resultCopy?.progressMuscleMass)
            LineChartController(context35, lineProgressChart).plotInsightValues(weightValues)
            progressLabel?.text = "Muscle Mass(lbs)"
        } else {
            progressLabel?.text = labelsData?.labels?.progressMuscleMass ?: ""
            weightValues =insightsResult?.progressMuscleMass ?: ArrayList()
            LineChartController(context35, lineProgressChart).plotInsightValues(weightValues)
        }


    }

    /**
     * Same cms-or-server branching as showArmsChart, applied to thigh values.
     */
    private fun showThighsChart() {


        lineProgressChart?.visibility = View.VISIBLE
        progressBarChart?.visibility = View.GONE

        if ("cms" == userUnits?.measurementUnit) {
            progressLabel?.text = "Thigh(cm)"
            val thighsValues = formatDecimalValues(resultCopy?.progressThighs)
            LineChartController(context35, lineProgressChart).plotInsightValues(thighsValues)
        } else {
            progressLabel?.text = labelsData?.labels?.progressThighs ?: ""
            val thighsValues =insightsResult?.progressThighs ?: ArrayList()
            LineChartController(context35, lineProgressChart).plotInsightValues(thighsValues)
        }


    }

    /**
     * Same cms-or-server branching as showArmsChart, applied to waist values.
     */
    private fun showWaistChart() {


        lineProgressChart?.visibility = View.VISIBLE
        progressBarChart?.visibility = View.GONE

        val weightValues: ArrayList<InsightsValue>?
        if ("cms" == userUnits?.measurementUnit) {
            progressLabel?.text = "Waist(cm)"
            weightValues =formatDecimalValues(resultCopy?.progressWaist)
            LineChartController(context35, lineProgressChart).plotInsightValues(weightValues)
        } else {
            weightValues =insightsResult?.progressWaist ?: ArrayList()
            LineChartController(context35, lineProgressChart).plotInsightValues(weightValues)
            progressLabel?.text = labelsData?.labels?.progressWaist ?: ""
        }


    }

    /**
     * Matches "pounds" exactly, unlike showMuscleMassChart, so "Pounds" takes the server-label
     * branch. Afterwards it turns off value text on the LineData that plotInsightValues left on
     * the chart; a chart with no data yields null and is skipped.
     */
    private fun showWeightChart() {
        lineProgressChart?.visibility = View.VISIBLE
        progressBarChart?.visibility = View.GONE
        var weightValues: ArrayList<InsightsValue>?
        if ("pounds" == userUnits?.weightUnit) {
            weightValues = formatIntValues(resultCopy?.progressWeight)

            LineChartController(context35, lineProgressChart).plotInsightValues(weightValues)
            progressLabel?.text = "Weight(lbs)"
        } else {
            progressLabel?.text = labelsData?.labels?.progressWeight
            weightValues = insightsResult?.progressWeight ?: ArrayList()
            LineChartController(context35, lineProgressChart).plotInsightValues(weightValues)
        }

        val pchart = lineProgressChart?.data as LineData?
        pchart?.setDrawValues(false)
    }


    /**
     * Steps are plotted as returned, with no unit handling.
     */
    private fun showStepsChart() {
        stepsLabel?.text = labelsData?.labels?.steps ?: ""

        val steps = insightsResult?.steps ?: ArrayList()

        TrainingChartController(context35, stepsChart).setInsightsData(steps)
    }

    /**
     * Any exception from parsing or plotting is only printed, leaving the water chart as it was.
     */
    private fun showWaterIntakeChart() {
        try {
            waterIntakeLabel?.text = labelsData?.labels?.waterIntake ?: ""

            val waterIntake = insightsResult?.waterIntake ?: ArrayList()

            // Divide each value by 1000
            for (value in waterIntake) {
                // Worked: "2500" parses to 2500, and 2500 / 1000.0 is stored back as "2.5". Values
                // are overwritten inside insightsResult; this runs only from onResponse on a
                // freshly parsed report, so each list is scaled once.
                val parsedValue = AppUtils.parseLocalizedNumber(value.`val`)
                value.`val` = (parsedValue.toDouble() / 1000.0).toString()
            }

            // The same list that was just rewritten, now holding the scaled values.
            val newList = insightsResult?.waterIntake ?: ArrayList()

            TrainingChartController(context35, progressChart).setInsightsData(newList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Shared redraw point, used after a report arrives and after a unit change.
     */
    private fun showSelectedProgress() {
        when (selectedProgress) {
            ProgressType.WEIGHT -> showWeightChart()
            ProgressType.WAIST -> showWaistChart()
            ProgressType.BODY_FAT -> showBodyFatChart()
            ProgressType.THIGHS -> showThighsChart()
            ProgressType.ARMS -> showArmsChart()
            ProgressType.CHEST -> showChestChart()
            ProgressType.HIP -> showHipChart()
            ProgressType.MUSCLE_MASS -> showMuscleMassChart()
        }
    }


    /**
     * Builds the report URL from the keys of the labels reply, duration, the epoch range,
     * client_id when isClient is true, and the device time zone, then sends it as REQUEST_INSIGHTS
     * with this fragment as listener. isClient!! relies on isClient starting false and
     * onViewCreated assigning only a Boolean.
     */
    private fun requestInsightReport(response: JSONObject?) {
        var translationApi =
            "https://api.service.example/v8/client/getinsightreport" + "?keys=" +buildLabelKeys(response?.optJSONObject("labels"))+ "&duration=" + duration + "&start_date=" + startDate + "&end_date=" + endDate + (if (isClient!!) "&client_id=$clientIdText" else "")+"&timezone=" +AppUtils.getTimeZoneId() + "&new_chart=1"

        translationApi = AppUtils.encodeSpaces(translationApi)

        ApiClient.sendJsonRequestWithView(
            context35,
            REQUEST_INSIGHTS,
            0,
            translationApi,
            null,
            this,
            false,
            rootView
        )
    }

    /**
     * Joins the non-empty keys of labels with commas in iteration order, e.g. {"steps":…,
     * "water_intake":…} gives "steps,water_intake"; null or empty labels give "".
     */
    private fun buildLabelKeys(labels: JSONObject?): String {
        var keys = ""

        labels?.let {
            val iterator = it.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                if (key != null && key.length > 0) {
                    keys += key + ","
                }
            }
        }

        // Drops the single trailing comma the loop leaves.
        if (keys.length > 0 && keys.endsWith(",")) {
            keys = keys.substring(0, keys.length - 1)
        }

        return keys
    }

    /**
     * Casts context35 to AppCompatActivity to reach its fragment manager; the chosen units come
     * back through onEvent.
     */
    private fun showUnitConversionDialog() {
        val unitPreferenceDialog = UnitPreferenceSheet()
        unitPreferenceDialog.show((context35 as AppCompatActivity).supportFragmentManager, unitPreferenceDialog.tag)
    }


    /**
     * Each of the eight choices stores selectedProgress and redraws from the report already held,
     * without a new request.
     */
    private fun showProgressSelectionSheet() {
        val dialog = BottomSheetDialog(context35!!, R.style.CustomBottomSheetDialogTheme)
        val sheetView =
            LayoutInflater.from(context35).inflate(R.layout.workout_progress_bottom_sheet, null)

        val tvWeight = sheetView.findViewById<View>(R.id.tvWeight) as CustomFittrTextView
        val tvWaist = sheetView.findViewById<View>(R.id.tvWaist) as CustomFittrTextView
        val tvBodyFat = sheetView.findViewById<View>(R.id.tvBodyFat) as CustomFittrTextView
        val tvThighs = sheetView.findViewById<View>(R.id.tvThighs) as CustomFittrTextView
        val tvArms = sheetView.findViewById<View>(R.id.tvArms) as CustomFittrTextView
        val tvChest = sheetView.findViewById<View>(R.id.tvChest) as CustomFittrTextView
        val tvHip = sheetView.findViewById<View>(R.id.tvHip) as CustomFittrTextView
        val tvMuscleMass = sheetView.findViewById<View>(R.id.tvMuscleMass) as CustomFittrTextView

        // Reassigned each time the sheet opens, before any choice converts resultCopy's lists.
        resultCopy = insightsResult?.copy


        tvWeight.setOnClickListener {
            selectedProgress = ProgressType.WEIGHT
            showWeightChart()
            dialog.dismiss()
        }
        tvWaist.setOnClickListener {
            selectedProgress = ProgressType.WAIST
            showWaistChart()
            dialog.dismiss()
        }
        tvBodyFat.setOnClickListener {
            selectedProgress = ProgressType.BODY_FAT
            showBodyFatChart()
            dialog.dismiss()
        }
        tvThighs.setOnClickListener {
            selectedProgress = ProgressType.THIGHS
            showThighsChart()
            dialog.dismiss()
        }
        tvArms.setOnClickListener {
            selectedProgress = ProgressType.ARMS
            showArmsChart()
            dialog.dismiss()
        }
        tvChest.setOnClickListener {
            selectedProgress = ProgressType.CHEST
            showChestChart()
            dialog.dismiss()
        }
        tvHip.setOnClickListener {
            selectedProgress = ProgressType.HIP
            showHipChart()
            dialog.dismiss()
        }
        tvMuscleMass.setOnClickListener {
            selectedProgress = ProgressType.MUSCLE_MASS
            showMuscleMassChart()
            dialog.dismiss()
        }

        dialog.setContentView(sheetView)
        dialog.show()

        val behavior = BottomSheetBehavior.from(sheetView.parent as View)
        behavior.setState(3)
    }


    private fun showEmptyState(){
    }

    /**
     * Paired with the unregister in onDetach, so UnitChangedEvent reaches the fragment for as long
     * as it is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        context35 = context
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A null chart is ignored.
     */
    fun setChartVisibility(chart: BarChart?, visible: Boolean) {
        chart?.visibility = if (visible) View.VISIBLE else View.GONE
    }


    /**
     * First step of every load; the REQUEST_LABELS reply arrives in onResponse, which sends the
     * report request.
     */
    fun requestInsightLabels() {
        val translationApi = "https://api.service.example/v8/client/getinsightlabels"

        ApiClient.sendJsonRequestWithView(
            context35,
            REQUEST_LABELS,
            0,
            translationApi,
            null,
            this,
            false,
            rootView
        )
    }

    /**
     * Same unpadded "y-M-d H:m:s" layout as the picker's inline strings; Calendar.MONTH is
     * zero-based, hence the + 1.
     */
    fun formatDate(calendar: Calendar): String {
        return "${calendar.get(Calendar.YEAR)}-${
            calendar.get(Calendar.MONTH) + 1
        }-${calendar.get(Calendar.DAY_OF_MONTH)} ${calendar.get(Calendar.HOUR_OF_DAY)}:${
            calendar.get(
                Calendar.MINUTE
            )
        }:${calendar.get(Calendar.SECOND)}"
    }

    /**
     * Must run after onCreateView, since every lookup goes through rootView. Sets the default
     * range, seven days back from today's midnight to now, and starts the first load.
     */
    fun initViews(){

        durationView = rootView?.findViewById(R.id.tvDuration)
        progressLabel = rootView?.findViewById(R.id.tvProgressLabel)
        stepsLabel = rootView?.findViewById(R.id.tvStepsLabel)
        waterIntakeLabel = rootView?.findViewById(R.id.tvWaterIntakeLabel)
        progressBarChart = rootView?.findViewById(R.id.bcProgress)
        lineProgressChart = rootView?.findViewById(R.id.lcProgress)
        stepsChart = rootView?.findViewById(R.id.lcSteps)
        progressChart = rootView?.findViewById(R.id.lcWaterIntake)

        val calendarTo = Calendar.getInstance()
        val calendarFrom = Calendar.getInstance()

        calendarFrom.set(Calendar.HOUR_OF_DAY, 0)
        calendarFrom.set(Calendar.MINUTE, 0)
        calendarFrom.set(Calendar.SECOND, 0)
        calendarFrom.set(Calendar.DAY_OF_MONTH, calendarFrom.get(Calendar.DAY_OF_MONTH) - 7)

        fromTime = formatDate(calendarFrom)
        toTime = formatDate(calendarTo)
        startDate =AppUtils.getUtcEpochString(calendarFrom)
        endDate = AppUtils.getUtcEpochString(calendarTo)

        durationView?.text = "Weekly"
        durationView?.setOnClickListener(this)

        // Uses requireView, so the fragment's view must already exist; taps go to onClick.
        requireView().findViewById<CardView>(ViewIds.cvProgress).setOnClickListener(this)


        requestInsightLabels()
    }
    /**
     * Both branches parse with lower-case-with-underscores naming, so a JSON key like
     * progress_weight fills a progressWeight field.
     */
    override fun onResponse(requestCode: Int, response: JSONObject?) {
        super.onResponse(requestCode, response)
        if(requestCode == REQUEST_LABELS){

            val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
            // For a null response, toString() gives "null", which Gson parses to null, so the else
            // branch below runs.
            val responseObject = gson.fromJson(
                response.toString(),
                InsightsLabel::class.java
            )

            labelsData = responseObject

            if (labelsData != null) {
                // The raw response is passed on, not labelsData, because buildLabelKeys reads the
                // keys of its "labels" object.
                requestInsightReport(response)
            }else{
                showEmptyState()
            }


        }else if(requestCode == REQUEST_INSIGHTS){
            val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
            val responseObject = gson.fromJson(
                response.toString(),
                InsightsResult::class.java
            )

            insightsResult = responseObject
            // Taken before drawing so the converted branches have a resultCopy for this report.
            resultCopy = insightsResult?.copy

            if (insightsResult != null) {
                // Progress is drawn first; showWaterIntakeChart then rescales insightsResult's
                // water values in place.
                showSelectedProgress()
                showWaterIntakeChart()
                showStepsChart()
            }else{
                showEmptyState()
            }



        }
    }

    /**
     * A failure of either request, labels or report, ends in showEmptyState.
     */
    override fun onError2(requestCode: Int, errorResponse: JSONObject) {
        super.onError2(requestCode, errorResponse)
        showEmptyState()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvDuration -> showDateRangePicker()
            R.id.cvProgress -> showProgressSelectionSheet()

        }
    }



    /**
     * Opens the unit sheet for the unit-conversion item and returns false in every case.
     */
    override fun onFragmentOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.toolbar_menu_unit_conversion) {
            showUnitConversionDialog()
        }
        return false
    }

    /**
     * Hides action_done on this screen; the menu itself comes from getMenuResId.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.action_done)?.isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    override fun getMenuResId(): Int {
        return R.menu.menu_unit_conversion
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Kept in rootView because initViews and both request calls read it.
        rootView = inflater.inflate(R.layout.fragment_insights, container, false)
        return rootView
    }


    /**
     * Runs on the main thread because it touches views. Stores the new units, reassigns resultCopy
     * from insightsResult and redraws only the progress chart, the one chart with unit branches.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onEvent(event: UnitPreferenceSheet.UnitChangedEvent) {
        userUnits = event.preferences
        resultCopy = insightsResult?.copy
        showSelectedProgress()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        // Client mode is taken only when both keys are present; otherwise isClient stays false and
        // no client_id is sent.
        if (args != null && args.containsKey(IS_CLIENT_KEY) && args.containsKey(CLIENT_ID_KEY)) {
            isClient = args.getBoolean(IS_CLIENT_KEY)
            client = args.getParcelable<Parcelable>(CLIENT_ID_KEY) as Client
            clientIdText = client?.userId.toString()
        }


        // Units are loaded before initViews starts the first load, so the first progress chart
        // drawn uses them.
        userUnits = FittrPreferences.getUniversalUnitPref(context35)
        initViews()

    }

    override fun onResume() {
        super.onResume()
        val activity: FragmentActivity? = getHostActivity()
        // isClient != true holds for both false and null, so the screen view is logged except in
        // client mode.
        if (activity != null && isClient!=true) {
            AppUtils.logScreenView(
                activity, activity, "screen_insights"
            )
        }
    }



    companion object {

        /**
         * Request codes that onResponse uses to tell the labels reply from the report reply.
         */
        private const val REQUEST_LABELS = 1
        private const val REQUEST_INSIGHTS = 2
        private const val IS_CLIENT_KEY = "EXTRA_IS_CLIENT"
        private const val CLIENT_ID_KEY = "EXTRA_CLIENT_ID"

    }

}
