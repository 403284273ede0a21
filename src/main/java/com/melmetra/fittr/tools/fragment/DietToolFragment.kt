package com.melmetra.fittr.tools.fragment

import android.app.DatePickerDialog
import android.content.Context
import android.os.Handler
import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseActivity
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.base.model.ResponseData
import com.melmetra.fittr.consultant.model.Client
import com.melmetra.fittr.databinding.ConstraintCardBinding
import com.melmetra.fittr.databinding.ExpandableShimmerBinding
import com.melmetra.fittr.databinding.FormBinding3
import com.melmetra.fittr.diet.viewmodel.DietChartViewModel
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackage
import com.melmetra.fittr.tools.adapter.DietToolAdapter
import com.melmetra.fittr.tools.model.Diet
import com.melmetra.fittr.tools.model.model_diet_tool.DietChartDay
import com.melmetra.fittr.tools.model.model_diet_tool.ExportSuccess
import com.melmetra.fittr.tools.model.model_diet_tool.notes.Notes
import com.melmetra.fittr.utils.Resources2
import com.melmetra.fittr.utils.SharedPreferencesManager
import com.melmetra.fittr.utils.Utils
import com.melmetra.fittr.webview.WebViewActivity
import java.util.Calendar

class DietToolFragment : BaseFragment(), View.OnClickListener, View.OnTouchListener {

    private lateinit var binding: ExpandableShimmerBinding
    private lateinit var fabMenuBinding: ConstraintCardBinding
    private lateinit var assignChartBottomSheetBinding: FormBinding3
    private var dietChartDay: DietChartDay? = null
    private var dietChartHelper: DietAdapter? = null
    private var consumedFragment: DietAdapter? = null

    private var selectedDate: String? = null
    private var client: Client? = null
    private var userPackage: UserPackage? = null

    private var chartId = 0
    private var chartPosition = 0
    private var chartName = ""
    private var selectedTab = 0
    private var selectedDay = 0

    private var fabMenuBottomSheet: com.google.android.material.bottomsheet.a? = null
    private var assignChartBottomSheet: com.google.android.material.bottomsheet.a? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    var adapter: DietToolAdapter? = null

    private var dietList = ArrayList<Diet>()

    private var isPlanLoaded = false

    private var isRefreshEnabled = true

    private var multipleDays = false

    private var hidden = true

    lateinit var touchHelper: androidx.recyclerview.widget.l_2
    private var dataLoaded = false
    private var hasChanges = false
    private var checkStats = false
    private var isAnalyticsHidden = false
    private var isDietToolAvailable = false
    private var isNutritionPlan = false
    var isRevampedDietChart = false

    private var newCalendar: Calendar? = null
    private var calendar2: Calendar? = null
    private var dummyCalendar: Calendar? = null
    private var datePickerDialog: DatePickerDialog? = null

    private var baseActivity: BaseActivity? = null

    private var mContext: Context? = null

    private lateinit var viewModel: DietChartViewModel

    /**
     * Handles a plain chart fetch. Unlike the update observer below, it does not save the chart,
     * clear hasChanges, apply the nutrition template day or update the swipe state.
     */
    private val dietChartObserver = object : Observer<ResponseData<DietChartDay>> {
        override fun onChanged(data: ResponseData<DietChartDay>) {
            when (data.status) {
                ResponseData.DataStatus.SUCCESS -> {

                    dietChartDay = data.data

                    adapter?.updateDietChart(
                        dietChartDay = dietChartDay,

                        isAnalyticsHidden = isAnalyticsHidden,
                        isDietToolAvailable = isDietToolAvailable,
                        customerEnrolment = client,

                        selectedDay = selectedDay,
                        dietToolMode = chartPosition,
                        isRevampedDietChart = isRevampedDietChart
                    )

                    refreshChartFromOutside()
                    refreshPending()
                    refreshAvatarStatic()


                }

                ResponseData.DataStatus.ERROR -> {

                }

                else -> {

                }
            }
            // The options menu is refreshed for every status, including loading and error, so it
            // always follows the latest response.
            refreshOptionsMenu()
        }
    }

    /**
     * Handles the chart returned after an update. It saves revamped charts, clears pending changes
     * and may move selectedDay to the plan's template day.
     */
    private val dietChartUpdateObserver = object : Observer<ResponseData<DietChartDay>> {
        override fun onChanged(data: ResponseData<DietChartDay>) {

            when (data.status) {
                ResponseData.DataStatus.SUCCESS -> {

                    dietChartDay = data.data

                    // Only the revamped chart stores the returned day through saveDietChart; the
                    // older chart only refreshes the adapter.
                    if (isRevampedDietChart) {
                        saveDietChart(dietChartDay!!)
                    }

                    adapter?.updateDietChart(
                        dietChartDay = dietChartDay,

                        isAnalyticsHidden = isAnalyticsHidden,
                        isDietToolAvailable = isDietToolAvailable,
                        customerEnrolment = client,

                        selectedDay = selectedDay,
                        dietToolMode = chartPosition,
                        isRevampedDietChart = isRevampedDietChart
                    )

                    // This runs while hasChanges still holds its value from before the save; the
                    // flag is cleared only afterwards, because the chart shown now matches the one
                    // the server returned.
                    hasUnsavedChanges()
                    hasChanges = false

                    // For a nutrition plan, a positive templateId from the returned macros
                    // replaces selectedDay. Zero or a negative value keeps the current day. The
                    // adapter above has already been updated with the old selectedDay.
                    if (isNutritionPlan && dietChartDay != null) {
                        if (dietChartDay!!.macros!!.templateId > 0) {
                            selectedDay = dietChartDay!!.macros!!.templateId
                        }
                    }

                    refreshChartFromOutside()
                    refreshPending()
                    refreshAvatarStatic()
                    updateSwipeFromOutside()
                }

                ResponseData.DataStatus.ERROR -> {

                }

                else -> {

                }
            }
            refreshOptionsMenu()
        }
    }

    /**
     * Sets the fetched notes of the day on the adapter
     */
    private val notesObserver = object : Observer<ResponseData<Notes?>> {
        override fun onChanged(data: ResponseData<Notes?>) {
            when (data.status) {
                ResponseData.DataStatus.SUCCESS -> {
                    adapter?.updateDietChart(
                        dietChartDay = dietChartDay,

                        isAnalyticsHidden = isAnalyticsHidden,
                        isDietToolAvailable = isDietToolAvailable,
                        customerEnrolment = client,

                        selectedDay = selectedDay,
                        dietToolMode = chartPosition,
                        isRevampedDietChart = isRevampedDietChart
                    )

                    // The chart is pushed to the adapter before the notes, so the notes for
                    // chartPosition are set on the current day's data.
                    adapter?.setNotes(data.data, chartPosition)

                    // Nutrient values and hiding the shimmer run 200 ms after the notes are set.
                    // chartPosition is read when the delay ends, not when the task is posted.
                    // Handler() binds to the looper of the thread delivering this LiveData update.
                    Handler().postDelayed({
                        // Only chart position 1 gets nutrient values; other positions just hide
                        // the shimmer.
                        if (chartPosition == 1) {
                            adapter?.setNutrientValues(
                                chartPosition,
                                dietChartDay
                            )
                        }
                        hideShimmer()
                    }, 200)
                }

                // A failed notes fetch still hides the shimmer, so loading never stays on screen.
                ResponseData.DataStatus.ERROR -> {
                    Utils.showBanner(
                        view,
                        mContext!!,
                        Resources2.getString4(R.string.unable_to_get_diet_chart_notes),
                        com.shasin.notificationbanner.Banner.ERROR
                    )
                    hideShimmer()
                }

                else -> {

                }
            }
        }
    }

    private val copyChartObserver = object : Observer<ResponseData<String?>> {
        override fun onChanged(data: ResponseData<String?>) {
            when (data.status) {
                ResponseData.DataStatus.SUCCESS -> {
                    Utils.showBanner(
                        binding.root,
                        mContext,
                        Resources2.getString4(R.string.chart_copied_successfully),
                        com.shasin.notificationbanner.Banner.SUCCESS
                    )

                    // A successful copy unchecks and hides the swipe button and its caption, then
                    // reloads the day so the copied chart is shown.
                    binding.customSwipeButton.isChecked = false
                    binding.customSwipeButton.visibility = View.GONE
                    binding.txtCreatedLastDiet.visibility = View.GONE

                    // Fetch chart again
                    viewModel.fetchAppDietChart(
                        mContext!!, Utils.getFormattedDate(newCalendar),
                        SharedPreferencesManager.getUserId(mContext),
                        Utils.getTimeStampLocalTimeZone(newCalendar)
                    )
                }

                // The copy failed, so the swipe button is checked again to restore its state from
                // before the swipe.
                ResponseData.DataStatus.ERROR -> {
                    // Reset the selection
                    binding.customSwipeButton.isChecked = true
                }

                else -> {

                }
            }
            refreshOptionsMenu()
        }

    }

    /**
     * Only the options menu reacts to copy status; every status leaves the rest of the screen
     * unchanged.
     */
    private val copyStatusObserver = object : Observer<ResponseData<Boolean?>> {
        override fun onChanged(data: ResponseData<Boolean?>) {

            when (data.status) {
                ResponseData.DataStatus.LOADING -> {

                }

                ResponseData.DataStatus.SUCCESS -> {

                }

                else -> {

                }
            }

            refreshOptionsMenu()
        }
    }

    /**
     * Chart status changes only refresh the options menu.
     */
    private val dietChartStatusObserver = object : Observer<ResponseData<DietChartDay>> {
        override fun onChanged(data: ResponseData<DietChartDay>) {
            when (data.status) {
                ResponseData.DataStatus.LOADING -> {

                }

                ResponseData.DataStatus.SUCCESS -> {

                }

                ResponseData.DataStatus.ERROR -> {

                }

                else -> {

                }
            }

            refreshOptionsMenu()
        }
    }

    private val exportObserver = object : Observer<ResponseData<ExportSuccess?>> {
        override fun onChanged(data: ResponseData<ExportSuccess?>) {

            when (data.status) {
                ResponseData.DataStatus.SUCCESS -> {

                    // The web view opens only for a non-null, non-empty chart URL; otherwise a
                    // successful export shows nothing.
                    if (data.data!!.chartUrl != null &&
                        !data.data!!.chartUrl.equals("")
                    ) {
                        val intent = WebViewActivity.createIntent(
                            mContext,
                            data.data!!.chartUrl,
                            true
                        )
                        mContext!!.startActivity(intent)
                    }

                }

                ResponseData.DataStatus.ERROR -> {

                }

                else -> {

                }
            }

            refreshOptionsMenu()
        }
    }

    /**
     * After a delete, the same date (newCalendar) is fetched again so the screen shows what is
     * left for that day.
     */
    private val deleteChartObserver = object : Observer<ResponseData<String?>> {
        override fun onChanged(data: ResponseData<String?>) {

            when (data.status) {
                ResponseData.DataStatus.SUCCESS -> {

                    Utils.showLongToast(mContext, Resources2.getString4(R.string.chart_deleted_successfully))

                    // Fetch chart again
                    viewModel.fetchAppDietChart(
                        mContext!!,
                        Utils.getFormattedDate(newCalendar),
                        SharedPreferencesManager.getUserId(mContext),
                        Utils.getTimeStampLocalTimeZone(newCalendar)
                    )


                    refreshAvatarStatic()
                }

                else -> {

                }
            }


            refreshOptionsMenu()
        }
    }

    // Observer for the assign/update diet chart response. On success it shows a message and goes back.
    private val assignChartObserver = object : Observer<ResponseData<String?>> {
        override fun onChanged(data: ResponseData<String?>) {

            when (data.status) {
                ResponseData.DataStatus.SUCCESS -> {
                    // The chart data is observed again before the screen is left. The message
                    // depends on whether the diet tool was already available (update) or not
                    // (assign).
                    observeChartData()

                    if (isDietToolAvailable) {
                        Utils.showLongToast(mContext, Resources2.getString4(R.string.chart_updated_successfully))
                    } else {
                        Utils.showLongToast(mContext, Resources2.getString4(R.string.chart_assigned_successfully))
                    }

                    // Go back
                    if (this@DietToolFragment.activity != null) {
                        this@DietToolFragment.activity!!.onBackPressed()
                    }
                }

                else -> {

                }
            }

            refreshOptionsMenu()
        }
    }

    private val copyMultipleDaysObserver = object : Observer<ResponseData<String?>> {
        override fun onChanged(data: ResponseData<String?>) {

            when (data.status) {
                ResponseData.DataStatus.SUCCESS -> {
                    // multipleDays picks between the single-day and multi-day success banner. The
                    // chart is not fetched again here.
                    if (multipleDays) {
                        Utils.showBanner(
                            binding.root,
                            mContext,
                            Resources2.getString4(R.string.chart_copy_success_for_multiple_days),
                            com.shasin.notificationbanner.Banner.SUCCESS
                        )
                    } else {
                        Utils.showBanner(
                            binding.root,
                            mContext,
                            Resources2.getString4(R.string.chart_copy_success_for_single_day),
                            com.shasin.notificationbanner.Banner.SUCCESS
                        )
                    }
                }

                else -> {

                }
            }

            refreshOptionsMenu()
        }
    }

    /**
     * Every refetch uses newCalendar for both the formatted date and the local-time timestamp, so
     * the currently shown day is reloaded.
     */
    private val copyDayObserver = object : Observer<ResponseData<String?>> {
        override fun onChanged(data: ResponseData<String?>) {

            when (data.status) {
                ResponseData.DataStatus.SUCCESS -> {

                    // Fetch chart again
                    viewModel.fetchAppDietChart(
                        mContext!!,
                        Utils.getFormattedDate(newCalendar),
                        SharedPreferencesManager.getUserId(mContext),
                        Utils.getTimeStampLocalTimeZone(newCalendar)
                    )
                }

                else -> {

                }
            }

            refreshOptionsMenu()
        }
    }

    private val refreshObserver = object : Observer<ResponseData<String?>> {
        override fun onChanged(data: ResponseData<String?>) {

            when (data.status) {
                ResponseData.DataStatus.SUCCESS -> {

                    // Fetch chart again
                    viewModel.fetchAppDietChart(
                        mContext!!,
                        Utils.getFormattedDate(newCalendar),
                        SharedPreferencesManager.getUserId(mContext),
                        Utils.getTimeStampLocalTimeZone(newCalendar)
                    )
                }

                else -> {

                }
            }


            refreshOptionsMenu()
        }
    }

    private val updateChartObserver = object : Observer<ResponseData<String?>> {
        override fun onChanged(data: ResponseData<String?>) {

            when (data.status) {
                ResponseData.DataStatus.SUCCESS -> {
                    // isPlanLoaded is cleared before the refetch, so the reloaded chart counts as
                    // not yet loaded.
                    isPlanLoaded = false

                    // Fetch chart again
                    viewModel.fetchAppDietChart(
                        mContext!!,
                        Utils.getFormattedDate(newCalendar),
                        SharedPreferencesManager.getUserId(mContext),
                        Utils.getTimeStampLocalTimeZone(newCalendar)
                    )
                }

                else -> {

                }
            }

            refreshOptionsMenu()
        }
    }

    private val deletedDiets = ArrayList<Diet>()

}
