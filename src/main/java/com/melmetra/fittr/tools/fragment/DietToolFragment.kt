/*
 * Shows one day's diet chart: a calorie header that can switch between target and consumed values,
 * and a RecyclerView of the four meals built by DietToolAdapter. onViewCreated reads the arguments
 * to pick a mode (nutrition plan, client chart, chart by id, date range or the user's own day) and
 * asks DietChartViewModel for a chart. LiveData observers store each result in dietChartDay, push
 * it into the adapter and redraw through refreshChart, updateTitle and refreshDisplay. Item edits
 * either go out as JSON requests through ApiClient or as ViewModel calls that end in a refetch.
 * EventBus, registered from onAttach to onDetach, delivers chosen dates, macro holders, food
 * events and edited charts.
 */
package com.melmetra.fittr.tools.fragment

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.DatePicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melmetra.fittr.BR
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseActivity
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.base.model.ResponseData
import com.melmetra.fittr.consultant.model.Client
import com.melmetra.fittr.custom_calendar.CalendarDay
import com.melmetra.fittr.custom_calendar.CalendarUtilsKt
import com.melmetra.fittr.databinding.ConstraintCardBinding
import com.melmetra.fittr.databinding.ExpandableShimmerBinding
import com.melmetra.fittr.databinding.FeedCardBinding
import com.melmetra.fittr.databinding.AsignChartNameBottomSheetBinding
import com.melmetra.fittr.databinding.FragmentDietToolBinding
import com.melmetra.fittr.diet.DateRangePickerDialog.DateRangeSelectedEvent
import com.melmetra.fittr.diet.DietCopyTask
import com.melmetra.fittr.diet.getDietCache
import com.melmetra.fittr.diet.lowercaseDayTypes
import com.melmetra.fittr.diet.viewmodel.DietChartViewModel
import com.melmetra.fittr.diet.viewmodel.DietSelectionViewModel
import com.melmetra.fittr.dietdrag.DietToolItemTouchCallback
import com.melmetra.fittr.dietnotes.DietToolNotesFragment
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackage
import com.melmetra.fittr.home.model.DietGoal
import com.melmetra.fittr.login.model.UserInfo
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.permission.PermissionDialogHelper
import com.melmetra.fittr.permission.ResultCallback
import com.melmetra.fittr.profile.model.Profile
import com.melmetra.fittr.tools.activity.DietLogStatisticsActivity
import com.melmetra.fittr.tools.activity.SetMacrosActivity
import com.melmetra.fittr.tools.adapter.DietToolAdapter
import com.melmetra.fittr.tools.diettool.activity.AddFoodActivity
import com.melmetra.fittr.tools.diettool.activity.DietLogActivity
import com.melmetra.fittr.tools.model.ConsumeFood
import com.melmetra.fittr.tools.model.Diet
import com.melmetra.fittr.tools.model.model_diet_tool.CopyFoodItem
import com.melmetra.fittr.tools.model.model_diet_tool.DietChart
import com.melmetra.fittr.tools.model.model_diet_tool.DietChartDay
import com.melmetra.fittr.tools.model.model_diet_tool.DietTemplate
import com.melmetra.fittr.tools.model.model_diet_tool.ExportSuccess
import com.melmetra.fittr.tools.model.model_diet_tool.FavoriteItem
import com.melmetra.fittr.tools.model.model_diet_tool.ReplaceFood
import com.melmetra.fittr.tools.model.model_diet_tool.Tracker
import com.melmetra.fittr.tools.model.model_diet_tool.notes.Note
import com.melmetra.fittr.tools.model.model_diet_tool.notes.Notes
import com.melmetra.fittr.ui.dialog.CopyFoodItemPopup
import com.melmetra.fittr.ui.dialog.SetMacrosPopup
import com.melmetra.fittr.utils.AlertDialogHelper
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.FormulaTextBuilder
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.utils.AppResources
import com.melmetra.fittr.webview.WebViewActivity
import com.melmetra.fittr.widgets.GestureTouchListener
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.stream.Collectors
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Serves as the click listener for the fab-menu rows and the expand arrow, and as a touch
 * listener; onClick dereferences the view with !!, so it must only be called with a real view.
 */
class DietToolFragment : BaseFragment(), View.OnClickListener, View.OnTouchListener {
    /**
     * Inflated in onCreateView from new_diet_log_fragment; being lateinit, any use before
     * onCreateView throws.
     */
    private lateinit var binding: ExpandableShimmerBinding

    /**
     * Inflated again on every showFabMenu call, so updateFabMenu must only run after showFabMenu
     * has created it; hideFabMenuItems checks isInitialized for the case where the menu was never
     * opened.
     */
    private lateinit var fabMenuBinding: ConstraintCardBinding

    /**
     * Inflated again on every copyPreviousChart call; the save and update click handlers read the
     * name fields from this binding.
     */
    private lateinit var assignChartBottomSheetBinding: AsignChartNameBottomSheetBinding

    /**
     * The loaded day. The observers replace it on success, while markDietDeleted, setMealItems,
     * updateMealSection, toggleConsumed and the DietChartEvent subscriber change it in place; many
     * methods use !! on it, so they must run only after a load.
     */
    private var dietChartDay: DietChartDay? = null

    /**
     * Child fragment for the target numbers, placed in the caloriesViewPager container;
     * setupCalorieViews builds a new one on each call.
     */
    private var dietChartHelper: DietAdapter? = null

    /**
     * Consumed-calories counterpart of dietChartHelper; it is only created when isSwipeAllowed
     * returns true, and the consumed tab handler uses it with !!.
     */
    private var consumedFragment: DietAdapter? = null

    private var selectedDate: String? = null

    private var client: Client? = null

    private var userPackage: UserPackage? = null

    /**
     * Parsed from the "chart_id" argument, so 0 means no chart id was given; a positive value
     * enables fetchMyPlanByIds, the export row for clients and the templateId sent by
     * saveDietChart.
     */
    var chartId = 0

    /**
     * Handed to the adapter as dietToolMode and to setNotes; notesObserver fills nutrient values
     * only when this is 1.
     */
    private var chartPosition = 0

    /**
     * From the "chart_name" argument; when empty, copyPreviousChart prefills the name field with
     * buildChartFileName instead of client name plus this value.
     */
    private var chartName = ""

    /**
     * 0 is TAB_TARGET and 1 is TAB_CONSUMED; it decides whether tracker or consumedTracker feeds
     * the label, the progress bar and the remaining calories.
     */
    private var selectedTab = 0

    /**
     * Passed to the adapter on every update; in nutrition plan mode dietChartUpdateObserver
     * overwrites it with macros.templateId when that is positive.
     */
    private var selectedDay = 0

    private var fabMenuBottomSheet: BottomSheetDialog? = null

    private var assignChartBottomSheet: BottomSheetDialog? = null

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * Replaced in nutrition plan mode by a second adapter bound to rvDietToolDefaultDiet; the
     * observers and request callbacks reach whichever instance is stored here last.
     */
    var adapter: DietToolAdapter? = null

    /**
     * Backing list of the adapter; onViewCreated seeds it with one placeholder row per meal before
     * any chart arrives.
     */
    private var dietList = ArrayList<Diet>()

    private var isPlanLoaded = false

    /**
     * Gate for the target-tab hint in updateHintVisibility, checked together with the stored hint
     * preference.
     */
    private var isRefreshEnabled = true

    private var multipleDays = false

    private var hidden = true

    lateinit var touchHelper: ItemTouchHelper

    private var dataLoaded = false

    /**
     * Set after a successful delete or replace request, handed to updateToolbar by
     * dietChartUpdateObserver and then cleared.
     */
    private var hasChanges = false

    private var checkStats = false

    /**
     * Passed through to the adapter with every updateDietChart call.
     */
    private var isAnalyticsHidden = false

    /**
     * Passed to the adapter and used by assignChartObserver to choose between the updated and the
     * assigned message.
     */
    private var isDietToolAvailable = false

    /**
     * Separate from isNutritionalPlan, which onViewCreated reads from the arguments; this flag is
     * the one checked by dietChartUpdateObserver, sendDeleteDietRequest, replaceFood and
     * onCopyViewCreated.
     */
    private var isNutritionPlan = false

    /**
     * When true, dietChartUpdateObserver saves each successful chart as a draft through
     * saveDietChart(DietChartDay).
     */
    var isRevampedDietChart = false

    // The day shown: the same value as calendar, which the date picker and onViewCreated set.
    private var newCalendar: Calendar?
        get() = calendar
        set(value) { calendar = value }

    /**
     * Start of the allowed date range, read from FROM_DATE; together with endCalendar it bounds
     * the day chosen by getSelectedCalendar.
     */
    private var calendar2: Calendar? = null

    private var dummyCalendar: Calendar? = null

    private var datePickerDialog: DatePickerDialog? = null

    /**
     * Set through setActivity; the toolbar calls use safe calls, so a null activity only skips the
     * toolbar text.
     */
    private var baseActivity: BaseActivity? = null

    /**
     * Set in onAttach and again in onCopyViewCreated; most request paths dereference it with !!,
     * so they need the fragment attached.
     */
    private var mContext: Context? = null

    /**
     * Created with ViewModelProvider(this) in onViewCreated or onCopyViewCreated, so it lives with
     * the fragment and is lateinit until then.
     */
    private lateinit var viewModel: DietChartViewModel

    /**
     * Registered by observeDiets on templateResponse, which carries the drafted template for a
     * client that has no chart id; only SUCCESS changes state, every status refreshes the menu.
     */
    private val dietChartObserver = object : Observer<ResponseData<DietChartDay>> {
        override fun onChanged(data: ResponseData<DietChartDay>) {
            when (data.status) {
                ResponseData.DataStatus.SUCCESS -> {

                    // A successful response with null data clears dietChartDay; setupCalorieViews
                    // then returns early on its null check.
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

                    // refreshDisplay comes last because, when dataLoaded is false, it calls
                    // fetchDietChart, whose notesObserver ends the shimmer; running it first would
                    // redraw with the previous title.
                    refreshChart()
                    updateTitle()
                    refreshDisplay()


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
     * Registered on getDietChartResponse in onViewCreated for each mode that fetches a chart, and
     * reused by every later fetchAppDietChart call through the same LiveData.
     */
    private val dietChartUpdateObserver = object : Observer<ResponseData<DietChartDay>> {
        override fun onChanged(data: ResponseData<DietChartDay>) {

            when (data.status) {
                ResponseData.DataStatus.SUCCESS -> {

                    dietChartDay = data.data

                    if (isRevampedDietChart) {
                        // The draft is saved with the very object that the adapter receives next,
                        // so a successful response must carry data when this flag is on.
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

                    // hasChanges is handed on once and cleared, so only the first chart update
                    // after a delete or replace passes true.
                    updateToolbar(hasChanges)
                    hasChanges = false

                    // In nutrition plan mode the day index follows the template id from macros,
                    // e.g. templateId 3 sets selectedDay to 3 while 0 keeps the previous value;
                    // macros is dereferenced with !!.
                    if (isNutritionPlan && dietChartDay != null) {
                        if (dietChartDay!!.macros!!.templateId > 0) {
                            selectedDay = dietChartDay!!.macros!!.templateId
                        }
                    }

                    refreshChart()
                    updateTitle()
                    refreshDisplay()
                    // Only this observer updates the swipe-to-copy control, so charts loaded
                    // through dietChartObserver keep whatever state it had.
                    updateSwipeButton()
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
        // Registered by fetchDietChart with the view lifecycle owner; on success the chart is
        // pushed again before the notes so both reach the adapter together.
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

                    adapter?.setNotes(data.data, chartPosition)

                    // Waits 200 ms on the calling thread's looper; hideShimmer adds another 500
                    // ms, so the list appears about 700 ms after the notes arrive.
                    Handler().postDelayed({
                        if (chartPosition == 1) {
                            adapter?.setNutrientValues(
                                chartPosition,
                                dietChartDay
                            )
                        }
                        hideShimmer()
                    }, 200)
                }

                // The shimmer is hidden on error too, so a failed notes request does not leave the
                // screen in its loading state.
                ResponseData.DataStatus.ERROR -> {
                    AppUtils.showBanner(
                        view,
                        mContext!!,
                        AppResources.getString4(R.string.unable_to_get_diet_chart_notes),
                        com.shasin.notificationbanner.Banner.ERROR
                    )
                    hideShimmer()
                }

                else -> {

                }
            }
        }
    }

    /**
     * Registered by the swipe control and by copyChart; a success hides the swipe control and its
     * caption and fetches the shown day again.
     */
    private val copyChartObserver = object : Observer<ResponseData<String?>> {
        override fun onChanged(data: ResponseData<String?>) {
            when (data.status) {
                ResponseData.DataStatus.SUCCESS -> {
                    AppUtils.showBanner(
                        binding.root,
                        mContext,
                        AppResources.getString4(R.string.chart_copied_successfully),
                        com.shasin.notificationbanner.Banner.SUCCESS
                    )

                    // Unchecking first, then hiding, leaves the control unchecked for the next
                    // time updateSwipeButton shows it.
                    binding.customSwipeButton.isChecked = false
                    binding.customSwipeButton.visibility = View.GONE
                    binding.txtCreatedLastDiet.visibility = View.GONE

                    // Fetch chart again
                    viewModel.fetchAppDietChart(
                        mContext!!, AppUtils.formatCalendarIso(newCalendar),
                        FittrPreferences.getUserId(mContext),
                        AppUtils.getEpochSecondsString(newCalendar)
                    )
                }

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

    private val copyStatusObserver = object : Observer<ResponseData<Boolean?>> {
        override fun onChanged(data: ResponseData<Boolean?>) {

            when (data.status) {
                ResponseData.DataStatus.SUCCESS -> {

                }

                else -> {

                }
            }

            refreshOptionsMenu()
        }
    }

    /**
     * Registered by observeChartData on pendingChartResponse; every status only rebuilds the
     * options menu.
     */
    private val dietChartStatusObserver = object : Observer<ResponseData<DietChartDay>> {
        override fun onChanged(data: ResponseData<DietChartDay>) {
            when (data.status) {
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

    /**
     * Registered after each generatePdf call; LiveData ignores a second observe with the same
     * observer and owner, so repeated exports do not stack observers.
     */
    private val exportObserver = object : Observer<ResponseData<ExportSuccess?>> {
        override fun onChanged(data: ResponseData<ExportSuccess?>) {

            when (data.status) {
                ResponseData.DataStatus.SUCCESS -> {

                    // Only a non-null, non-empty chartUrl opens WebViewActivity; an empty url ends
                    // the export silently.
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
     * Registered from the delete confirmation; refreshDisplay runs right away with the chart still
     * held, before the refetch answers.
     */
    private val deleteChartObserver = object : Observer<ResponseData<String?>> {
        override fun onChanged(data: ResponseData<String?>) {

            when (data.status) {
                ResponseData.DataStatus.SUCCESS -> {

                    AppUtils.showLongToast(mContext, AppResources.getString4(R.string.chart_deleted_successfully))

                    // Fetch chart again
                    viewModel.fetchAppDietChart(
                        mContext!!,
                        AppUtils.formatCalendarIso(newCalendar),
                        FittrPreferences.getUserId(mContext),
                        AppUtils.getEpochSecondsString(newCalendar)
                    )


                    refreshDisplay()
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
                    // The drafted chart for this client is deleted before the message and the back
                    // navigation.
                    observeChartData()

                    if (isDietToolAvailable) {
                        AppUtils.showLongToast(mContext, AppResources.getString4(R.string.chart_updated_successfully))
                    } else {
                        AppUtils.showLongToast(mContext, AppResources.getString4(R.string.chart_assigned_successfully))
                    }

                    // Go back
                    if (this@DietToolFragment.activity != null) {
                        // Going back closes this screen, so nothing after a successful assign
                        // redraws the chart here.
                        this@DietToolFragment.activity!!.onBackPressed()
                    }
                }

                else -> {

                }
            }

            refreshOptionsMenu()
        }
    }

    /**
     * Registered by createDietChart on copyDietChartResponse; createDietChart sets hasMultipleDays
     * from the number of chosen days before sending.
     */
    private val copyMultipleDaysObserver = object : Observer<ResponseData<String?>> {
        override fun onChanged(data: ResponseData<String?>) {

            when (data.status) {
                ResponseData.DataStatus.SUCCESS -> {
                    // hasMultipleDays picks between the single-day and multi-day success banner. The
                    // chart is not fetched again here.
                    if (hasMultipleDays) {
                        AppUtils.showBanner(
                            binding.root,
                            mContext,
                            AppResources.getString4(R.string.chart_copy_success_for_multiple_days),
                            com.shasin.notificationbanner.Banner.SUCCESS
                        )
                    } else {
                        AppUtils.showBanner(
                            binding.root,
                            mContext,
                            AppResources.getString4(R.string.chart_copy_success_for_single_day),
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
     * Registered by copyFoodItem(origin, dest, i) on sequenceResponse; a success fetches the shown
     * day again so the moved item appears.
     */
    private val copyDayObserver = object : Observer<ResponseData<String?>> {
        override fun onChanged(data: ResponseData<String?>) {

            when (data.status) {
                ResponseData.DataStatus.SUCCESS -> {

                    // Fetch chart again
                    viewModel.fetchAppDietChart(
                        mContext!!,
                        AppUtils.formatCalendarIso(newCalendar),
                        FittrPreferences.getUserId(mContext),
                        AppUtils.getEpochSecondsString(newCalendar)
                    )
                }

                else -> {

                }
            }

            refreshOptionsMenu()
        }
    }

    /**
     * Registered by copyFoodItem(diet, origin) on copyDayTypeResponse; a success fetches the shown
     * day again.
     */
    private val refreshObserver = object : Observer<ResponseData<String?>> {
        override fun onChanged(data: ResponseData<String?>) {

            when (data.status) {
                ResponseData.DataStatus.SUCCESS -> {

                    // Fetch chart again
                    viewModel.fetchAppDietChart(
                        mContext!!,
                        AppUtils.formatCalendarIso(newCalendar),
                        FittrPreferences.getUserId(mContext),
                        AppUtils.getEpochSecondsString(newCalendar)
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
                    isPlanLoaded = false

                    // Fetch chart again
                    viewModel.fetchAppDietChart(
                        mContext!!,
                        AppUtils.formatCalendarIso(newCalendar),
                        FittrPreferences.getUserId(mContext),
                        AppUtils.getEpochSecondsString(newCalendar)
                    )
                }

                else -> {

                }
            }

            refreshOptionsMenu()
        }
    }

    /**
     * Items flagged by markDietDeleted, kept out of the chart's meal lists until the 5-argument
     * saveDietChart puts them back by dayType and clears this list.
     */
    private val deletedDiets = ArrayList<Diet>()

    /**
     * Picks the export source in showChartOptions: true reads cached user info, false reads the
     * profile of userPackage; the date picker's cancel handler also reads it.
     */
    private var hintsHidden = true

    /**
     * Sums calories, fats, carbs and protein of the non-deleted items of all four meals into a new
     * Tracker on the held dietChartDay, not on the argument; e.g. a 300 kcal breakfast item plus a
     * deleted 200 kcal lunch item gives 300. consumedTracker is left as it was.
     */
    private fun updateTrackerTotals(dietChart: DietChart) {
        var totalCalories = 0.0f
        var totalFat = 0.0f
        var totalCarbs = 0.0f
        var totalProtein = 0.0f
        // Sum the nutrients of every item that is not deleted, across all meals
        for (diet in dietChart.breakfast) {
            if (!diet.isDeleted) {
                totalCalories += diet.calories
                totalFat += diet.fats
                totalCarbs += diet.carbs
                totalProtein += diet.protein
            }
        }
        for (diet in dietChart.dinner) {
            if (!diet.isDeleted) {
                totalCalories += diet.calories
                totalFat += diet.fats
                totalCarbs += diet.carbs
                totalProtein += diet.protein
            }
        }
        for (diet in dietChart.lunch) {
            if (!diet.isDeleted) {
                totalCalories += diet.calories
                totalFat += diet.fats
                totalCarbs += diet.carbs
                totalProtein += diet.protein
            }
        }
        for (diet in dietChart.snacks) {
            if (!diet.isDeleted) {
                totalCalories += diet.calories
                totalFat += diet.fats
                totalCarbs += diet.carbs
                totalProtein += diet.protein
            }
        }
        val tracker = Tracker()
        tracker.calories = totalCalories
        tracker.carbs = totalCarbs
        tracker.fats = totalFat
        tracker.protein = totalProtein
        dietChartDay!!.tracker = tracker
    }

    /**
     * The arrow turns 180 to 0 degrees on collapse and 0 to 180 on expand; the label visibility
     * below is set from isExpanded read after the call.
     */
    private fun toggleCaloriesLayout() {
        if (binding.expandableLayoutCalories.isExpanded) {
            binding.badgeIcon.startAnimation(createCollapseAnimation())
            binding.expandableLayoutCalories.collapse()
        } else {
            binding.badgeIcon.startAnimation(createExpandAnimation())
            binding.expandableLayoutCalories.expand()
        }

        //To hide/show calories tv on click of arrow
        if (binding.expandableLayoutCalories.isExpanded
        ) binding.dietLogCaloriesStatsCell.tvCalorie.visibility = View.VISIBLE else binding.dietLogCaloriesStatsCell.tvCalorie.visibility =
            View.GONE
    }

    /**
     * Routes each menu row through PermissionDialogHelper; onGranted receives the row id and runs
     * the matching action, a denial does nothing. The context must be an AppCompatActivity or the
     * cast throws.
     */
    private fun showChartOptions(userAction: Int) {
        PermissionDialogHelper.showDialog(
            context as AppCompatActivity,
            userAction,
            object : ResultCallback {
                override fun onGranted(permission: Int?) {
                    if (permission == R.id.export_chart_layout
                    ) {
                        // hintsHidden picks the data source for the export: cached user info when
                        // true, the userPackage profile when false.
                        if (hintsHidden) {
                            populateChartFromUserInfo()
                        } else {
                            populateChartFromProfile()
                        }
                        assignBottomSheet!!.dismiss()
                    } else if (permission == R.id.copy_chart_layout) {
                        assignBottomSheet!!.dismiss()
                        if (dietChartDay != null) {
                            // Raw list sizes are summed, so deleted items still count; a chart
                            // whose items are all flagged deleted can still be copied.
                            if (dietChartDay!!.dietChart.breakfast.size + dietChartDay!!.dietChart.lunch.size + dietChartDay!!.dietChart.snacks.size + dietChartDay!!.dietChart.dinner.size > 0) {
                                val calendar = Calendar.getInstance()
                                // The end date is today plus 89 days; Calendar is lenient by
                                // default, so an overflowing day rolls over, e.g. day 10 of a
                                // 31-day month becomes day 99, which settles on day 9 three months
                                // on in a non-leap year.
                                calendar[Calendar.DAY_OF_MONTH] =
                                    calendar[Calendar.DAY_OF_MONTH] + 89
                                DietCopyTask(
                                    mContext ?: throw NullPointerException(),
                                    calendar,
                                    client
                                ).start()
                            } else {
                                AppUtils.showLongToast(
                                    mContext,
                                    AppResources.getString(R.string.no_item_added_to_copy)
                                )
                            }
                        } else {
                            AppUtils.showLongToast(
                                mContext,
                                AppResources.getString(R.string.could_not_copy_chart)
                            )
                        }
                        // chart copy code
                    } else if (permission == R.id.set_macros_layout) {
                        assignBottomSheet!!.dismiss()
                        try {
                            val intent = Intent(mContext, SetMacrosActivity::class.java)
                            // The thrown exception is caught below, so a missing chart or context
                            // skips SetMacrosActivity without a message.
                            if (dietChartDay == null) throw NullPointerException()
                            intent.putExtra(
                                "calories",
                                dietChartDay!!.macros.totalCalories.toString()
                            )
                            intent.putExtra("MACROS_FLAG", true)
                            intent.putExtra("is_client", true)
                            intent.putExtra("SET_MACRO_FLAG", true)
                            mContext ?: throw NullPointerException()
                            mContext!!.startActivity(intent)
                        } catch (e: Exception) {
                        }
                        // update macros code
                    } else if (permission == R.id.delete_chart_layout) {
                        assignBottomSheet!!.dismiss()
                        //delete chart code
                        showDeleteDialog()
                    }
                }

                override fun onDenied(permission: Int?) {}
            })
    }

    /**
     * Fills the chart's identity fields from the user info JSON cached in preferences and starts a
     * PDF export. Gson returns null for a null string, which shows the profile banner.
     */
    private fun populateChartFromUserInfo() {
        val gson = Gson()
        val json = FittrPreferences.getUserInfoJson(mContext)
        val userInfo = gson.fromJson(json, UserInfo::class.java)
        if (userInfo == null) {
            AppUtils.showBanner(
                view,
                mContext,
                AppResources.getString(R.string.unable_to_get_user_profile),
                com.shasin.notificationbanner.Banner.ERROR
            )
        } else if (dietChartDay == null) {
            AppUtils.showBanner(
                view,
                mContext,
                AppResources.getString(R.string.unable_to_get_diet_chart_data),
                com.shasin.notificationbanner.Banner.ERROR
            )
        } else {
            if (validateUserInfo(userInfo)) {
                dietChartDay!!.clientId = userInfo.userId
                dietChartDay!!.age = AppUtils.getAgeFromDate(userInfo.dob).toString()
                // The value is printed as a float, so a height of 170 is sent as "170.0"; weight
                // is handled the same way.
                dietChartDay!!.height = userInfo.height.toFloat().toString()
                dietChartDay!!.weight = userInfo.weight.toFloat().toString()
                dietChartDay!!.customerName = userInfo.name
                // The chart name joins name and user id with an underscore, e.g. "Name_42"; spaces
                // are kept here, unlike populateChartFromProfile.
                dietChartDay!!.name = userInfo.name + "_" + userInfo.userId
                dietChartDay!!.profileUrl = userInfo.profilePicture
                val dietTemplate = DietTemplate()
                dietTemplate.name = "" + userInfo.name + "_" + userInfo.userId
                dietTemplate.gender = userInfo.gender
                dietChartDay!!.dietTemplate = dietTemplate
                // Day types are converted in place by lowercaseDayTypes before the chart leaves
                // the fragment, as in both save paths.
                lowercaseDayTypes(dietChartDay)
                viewModel.generatePdf(dietChartDay!!, mContext!!)
                viewModel.exportResponse.observe(this, exportObserver)
            }
        }
    }

    /**
     * Same export as populateChartFromUserInfo but from the profile of userPackage; clientId comes
     * from client, which must be set or the !! throws.
     */
    private fun populateChartFromProfile() {
        val userProfile = if (userPackage != null) userPackage!!.profile else null
        if (userProfile == null) {
            AppUtils.showBanner(
                view,
                mContext,
                AppResources.getString(R.string.unable_to_get_user_profile),
                com.shasin.notificationbanner.Banner.ERROR
            )
        } else if (dietChartDay == null) {
            AppUtils.showBanner(
                view,
                mContext,
                AppResources.getString(R.string.unable_to_get_diet_chart_data),
                com.shasin.notificationbanner.Banner.ERROR
            )
        } else {
            if (validateProfile(userProfile)) {
                dietChartDay!!.clientId = client!!.userId.toString()
                dietChartDay!!.age = userProfile.age
                dietChartDay!!.height = userProfile.height.toString()
                dietChartDay!!.weight = userProfile.weight.toString()
                dietChartDay!!.customerName = userProfile.name
                dietChartDay!!.name = userProfile.name + "_" + userProfile.userId
                // Whitespace is removed, so "My Name_7" becomes "MyName_7" for the chart and
                // template names while name keeps the space.
                dietChartDay!!.chartName =
                    (userProfile.name + "_" + userProfile.userId).replace("\\s".toRegex(), "")
                dietChartDay!!.profileUrl = userProfile.profilePicture
                val dietTemplate = DietTemplate()
                dietTemplate.name =
                    (userProfile.name + "_" + userProfile.userId).replace("\\s".toRegex(), "")
                dietTemplate.gender = userProfile.gender
                dietChartDay!!.dietTemplate = dietTemplate
                lowercaseDayTypes(dietChartDay)
                viewModel.generatePdf(dietChartDay!!, mContext!!)
                viewModel.exportResponse.observe(this, exportObserver)
            }
        }
    }

    /**
     * The first failing check shows its banner and returns false; unlike validateUserInfo, height
     * and weight are not checked.
     */
    private fun validateProfile(userProfile: Profile): Boolean {
        return if (userProfile.userId == null || userProfile.userId.equals("")) {
            AppUtils.showBanner(
                view,
                mContext,
                AppResources.getString(R.string.user_id_null),
                com.shasin.notificationbanner.Banner.ERROR
            )
            false
        } else if (userProfile.name == null || userProfile.name!!.isEmpty()) {
            AppUtils.showBanner(
                view,
                mContext,
                AppResources.getString(R.string.diet_chart_name_null_Please_assign_the_chart_first),
                com.shasin.notificationbanner.Banner.ERROR
            )
            false
        } else {
            true
        }
    }

    private fun hideFabMenuItems() {
        if (this::fabMenuBinding.isInitialized) {
            if (fabMenuBinding.copyChartLayout != null &&
                fabMenuBinding.setMacrosLayout != null && fabMenuBinding.deleteChartLayout != null
            ) {
                fabMenuBinding.copyChartLayout.visibility = View.GONE
                fabMenuBinding.setMacrosLayout.visibility = View.GONE
                fabMenuBinding.deleteChartLayout.visibility = View.GONE
            }
        }
    }

    /**
     * From the "is_client" argument; client mode hides tabs and hints, routes chosen dates to
     * populateList and changes which notes are fetched.
     */
    var isClient: Boolean = false

    private var isSnackBarShowing: Boolean = false

    /**
     * From the "order_id" argument; compared ignoring case with the active package invoice id to
     * decide whether update and save actions are shown.
     */
    private var orderId: String? = null

    /**
     * The fab menu sheet built by showFabMenu; the row handlers dismiss it with !!, so they expect
     * the menu to have been opened.
     */
    private var assignBottomSheet: BottomSheetDialog? = null

    /**
     * Set from "is_fittr_chart" in onViewCreated or "from_simplified_diet_builder" in
     * onCopyViewCreated; it turns off tabs, swipe and the consumed view.
     */
    private var canShowStats: Boolean = false

    /**
     * From the "is_edit" argument; needed for the update row, the update button and for
     * saveDietChart to send chartId as templateId.
     */
    private var canUpdateChart: Boolean = false

    /**
     * Checks run in order and the first failure shows its banner and returns false, e.g. an empty
     * name never reaches the height and weight check.
     */
    private fun validateUserInfo(info: UserInfo): Boolean {
        if (info.userId == null || info.userId == "") {
            AppUtils.showBanner(
                view,
                mContext,
                AppResources.getString(R.string.user_id_null),
                com.shasin.notificationbanner.Banner.ERROR
            )
            return false
        }
        if (info.name == null || info.name == "") {
            AppUtils.showBanner(
                view,
                mContext,
                AppResources.getString(R.string.diet_chart_name_null_Please_assign_the_chart_first),
                com.shasin.notificationbanner.Banner.ERROR
            )
            return false
        }

        if (info.height == null || info.weight == null) {
            AppUtils.showBanner(
                view,
                mContext,
                AppResources.getString(R.string.height_weight_is_null),
                com.shasin.notificationbanner.Banner.ERROR
            )
            return false
        }
        return true
    }

    /**
     * Updates which options of the fab menu are visible.
     */
    private fun updateFabMenu() {
        // Counts every item, deleted ones included, and is 0 when no chart is held.
        val mealCount: Int = if (dietChartDay != null) getTotalMealCount() else 0
        if (dataLoaded) {
            updateToolbar(false)
            fabMenuBinding.copyChartLayout.visibility = View.VISIBLE
            fabMenuBinding.setMacrosLayout.visibility = View.GONE
            fabMenuBinding.deleteChartLayout.visibility = View.GONE
            if (mealCount > 0) {
                fabMenuBinding.exportChartLayout.visibility = View.VISIBLE
            }

        } else {
            if (isClient) {
                updateToolbar(if (dietChartDay?.macros != null && dietChartDay!!.macros.totalCalories > 0) true else false)
                fabMenuBinding.copyChartLayout.visibility = View.GONE
                fabMenuBinding.setMacrosLayout.visibility = View.VISIBLE
                fabMenuBinding.deleteChartLayout.visibility = View.GONE
                if (mealCount > 0 && chartId > 0) {
                    fabMenuBinding.exportChartLayout.visibility = View.VISIBLE
                }
                // The update row needs edit rights, a chart with items, and orderId equal to the
                // active invoice id ignoring case.
                if (canUpdateChart && dietChartDay != null && mealCount > 0 &&
                    FittrPreferences.getActivePackageInvoiceId(mContext).equals(
                        orderId,
                        true
                    )
                ) {
                    fabMenuBinding.updateChartLayout.visibility = View.VISIBLE

                }
                // Requires more items than deleted ones, i.e. at least one active item, e.g. 3
                // items with 3 deleted keeps the row hidden; the active invoice id must also be
                // non-empty.
                if (dietChartDay != null && mealCount > countDeletedMeals() &&
                    !FittrPreferences.getActivePackageInvoiceId(mContext).equals("", true)
                ) {
                    fabMenuBinding.assignChartLayout.visibility = View.VISIBLE
                }
            } else {
                if (canShowStats) {
                    if (dietChartDay != null) {
                        updateToolbar(false)
                        fabMenuBinding.copyChartLayout.visibility = View.VISIBLE
                        fabMenuBinding.setMacrosLayout.visibility = View.GONE
                        fabMenuBinding.deleteChartLayout.visibility = View.GONE
                    }
                    if (mealCount > 0)  // there are items
                        fabMenuBinding.exportChartLayout.visibility = View.VISIBLE

                } else {

                    if (dietChartDay != null) {
                        if (mealCount > 0) {
                            fabMenuBinding.copyChartLayout.visibility = View.VISIBLE
                            fabMenuBinding.deleteChartLayout.visibility = View.VISIBLE
                        } else {
                            fabMenuBinding.copyChartLayout.visibility = View.GONE
                            fabMenuBinding.deleteChartLayout.visibility = View.GONE
                        }

                        // For template days, while now is before the chart's date, delete and set
                        // macros stay hidden; from then on set macros shows and delete shows when
                        // items exist.
                        if (dietChartDay!!.isTemplate == 1) {
                            val today = Calendar.getInstance().time
                            updateToolbar(if (today.before(AppUtils.parseDateToCalendar(dietChartDay!!.date).time)) false else true)
                            if (Calendar.getInstance().time.before(AppUtils.parseDateToCalendar(dietChartDay!!.date).time)) {
                                fabMenuBinding.deleteChartLayout.visibility = View.GONE
                                fabMenuBinding.setMacrosLayout.visibility = View.GONE
                            } else {
                                if (mealCount > 0)  // there are items
                                    fabMenuBinding.deleteChartLayout.visibility = View.VISIBLE
                                else
                                    fabMenuBinding.deleteChartLayout.visibility = View.GONE
                                fabMenuBinding.setMacrosLayout.visibility = View.VISIBLE
                            }
                        } else {
                            fabMenuBinding.setMacrosLayout.visibility = View.VISIBLE
                            updateToolbar(if (selectedTab == 1) false else true)
                        }

                    }


                    if (mealCount > 0)  // there are items
                        fabMenuBinding.exportChartLayout.visibility = View.VISIBLE

                }
            }

        }

    }

    /**
     * Raw sizes of the four meal lists, deleted items included; needs a held chart.
     */
    private fun getTotalMealCount(): Int {
        return dietChartDay!!.dietChart.breakfast.size +
                dietChartDay!!.dietChart.lunch.size +
                dietChartDay!!.dietChart.snacks.size +
                dietChartDay!!.dietChart.dinner.size
    }

    /**
     * Only flagged items are counted, so getTotalMealCount minus this is the number of active
     * items.
     */
    private fun countDeletedMeals(): Int {
        return dietChartDay!!.dietChart.breakfast.count { it.isDeleted } +
                dietChartDay!!.dietChart.lunch.count { it.isDeleted } +
                dietChartDay!!.dietChart.snacks.count { it.isDeleted } +
                dietChartDay!!.dietChart.dinner.count { it.isDeleted }
    }

    /**
     * Builds the pdf file name from the client's name and the given date.
     *
     * @return The pdf file name, e.g. Name_dd_MM_yyyy
     */
    private fun buildChartFileName(date: Date): String {
        // Day and month are zero padded, so the fifth day of the third month gives "05" and "03";
        // client must be set or the !! throws.
        val day = DateFormat.format("dd", date) as String
        val month = DateFormat.format("MM", date) as String
        val year = DateFormat.format("yyyy", date) as String
        return client!!.name + "_" + day + "_" + month + "_" + year
    }

    private var label: String? = null

    private var dayIndex = 0

    /**
     * Set from "copy_multiple_days" in onCopyViewCreated and set true by onSetMacros for
     * non-clients; it makes updateChartResponseObserver copy the chart and isDataModified report
     * true.
     */
    private var copyMultipleDays = false

    /**
     * The chart name sheet built by copyPreviousChart; its button handlers dismiss it with !!.
     */
    private var assignDialog: BottomSheetDialog? = null

    private var calendar: Calendar? = null

    /**
     * Gate for the consumed-tab hint, checked together with the stored preference.
     */
    private var isConsumedHintEnabled = true

    private var selectionObserved = false

    private var selectedPosition = 0

    /** Asks the host activity to rebuild its options menu. */
    private fun refreshOptionsMenu() {
        if (getParentActivity() != null) {
            getParentActivity()!!.invalidateOptionsMenu()
        }
    }

    /**
     * For non-clients only the hint of the selected tab can show, and only when its flag and
     * preference allow; a client always hides the whole hint container.
     */
    private fun updateHintVisibility() {
        if (!isClient) {
            if (selectedTab == TAB_TARGET) {
                if (isRefreshEnabled && FittrPreferences.isTargetHintVisible(mContext)) {
                    binding.llTargetHint.visibility = View.VISIBLE
                } else {
                    binding.llTargetHint.visibility = View.GONE
                }

                binding.llConsumedHint.visibility = View.GONE
            } else if (selectedTab == TAB_CONSUMED) {
                if (isConsumedHintEnabled && FittrPreferences.isConsumedHintVisible(mContext)) {
                    binding.llConsumedHint.visibility = View.VISIBLE
                } else {
                    binding.llConsumedHint.visibility = View.GONE
                }

                binding.llTargetHint.visibility = View.GONE
            }
        } else binding.llHint.visibility = View.GONE
    }

    /**
     * Runs on every refreshDisplay, so the listeners are set again each time and replace the
     * earlier ones.
     */
    private fun setupViews() {
        val touchListener = object : GestureTouchListener(mContext) {
            // A single tap on the calories area redraws the screen, which fetches the notes again
            // while dataLoaded is false.
            override fun onSingleTap() {
                refreshDisplay()
            }
        }

        binding.expandableLayoutCalories.setOnTouchListener(touchListener)
        binding.badgeIcon.setOnClickListener(this)

        binding.dietLogCaloriesStatsCell.caloriesCard.setOnTouchListener(touchListener)

        if (binding.expandableLayoutCalories.isExpanded) {
            binding.dietLogCaloriesStatsCell.tvCalorie.visibility = View.VISIBLE
        } else {
            binding.dietLogCaloriesStatsCell.tvCalorie.visibility = View.GONE
        }

        updateCaloriesLabel()
        binding.badgeIcon.setOnClickListener(this)

        // Scoped to the activity, so any screen of the same activity that changes the selected
        // state makes this fragment redraw.
        val model = ViewModelProvider(requireActivity())[DietSelectionViewModel::class.java]
        // The fragment is the lifecycle owner and observes once: SingleLiveEvent wraps each
        // observe call in a new observer, so repeated setup must not observe again.
        if (!selectionObserved) {
            selectionObserved = true
            model.getSelectedState().observe(
                this,
                object : Observer<Boolean?> {
                    override fun onChanged(flag: Boolean?) {
                        refreshDisplay()
                    }
                }
            )
        }

        // Nutrition plan header: values come from the DietGoal JSON in preferences; any exception
        // inside the try skips the rest of the stats but the tabs and hints are still hidden
        // below.
        if (dataLoaded) {
            binding.layoutNutritionPlan.visibility = View.VISIBLE

            val dietGoal = Gson().fromJson(
                FittrPreferences.getNutritionPlan(mContext),
                DietGoal::class.java
            )

            try {
                val name = FittrPreferences.getMessage(mContext)
                updateGreeting(name, dietGoal)

                binding.layoutNutritionPlanStats.visibility = View.VISIBLE
                binding.valueCurrentWeight.text = dietGoal.weight.toString()
                binding.valueTargetWeight.text = dietGoal.goal.idealWeight.toString()

                val gender = dietGoal.gender
                val bodyFat = dietGoal.bodyFat

                // bodyFat is the number bucketed by tens in setAvatarImage, e.g. 23 falls in
                // bucket 2.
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

    /**
     * Opens the chart name sheet with the chosen epoch-second dates; the flag becomes isUpdate in
     * copyPreviousChart.
     */
    private fun populateList(list: ArrayList<String>, replaceChart: Boolean) {
        copyPreviousChart(list, replaceChart)
    }

    /**
     * Shows the popup for copying a food item to another meal
     */
    private fun showCopyFoodDialog(diet: Diet, meal: String?) {
        val dialog = CopyFoodItemPopup.show(
            mContext!!, meal, object : CopyFoodItemPopup.Callback {
                override fun onMealSelected(onOptionSelected: String) {
                    adapter?.copyFoodItem(onOptionSelected, diet)
                }
            }
        )

        dialog.show(childFragmentManager, "CopyFoodItemPopup")
    }

    /**
     * Builds a new sheet and binding on each call; updateFabMenu runs only when a chart is held,
     * otherwise the rows keep their layout state.
     */
    private fun showFabMenu() {
        assignBottomSheet = BottomSheetDialog(mContext!!, R.style.CustomBottomSheetDialogTheme)

        fabMenuBinding = DataBindingUtil.inflate(getParentActivity()!!.layoutInflater, R.layout.diet_log_fab_bottomsheet_layout, null, false)
        assignBottomSheet!!.setContentView(fabMenuBinding.root)
        assignBottomSheet!!.show()

        fabMenuBinding.sheetBackground.setBackgroundResource(R.drawable.bottomsheet_background)

        if (dietChartDay != null) {
            updateFabMenu()
        }

        fabMenuBinding.addOption.setOnClickListener(this)
        fabMenuBinding.bottomSection.setOnClickListener(this)
        fabMenuBinding.topSection.setOnClickListener(this)
        fabMenuBinding.middleSection.setOnClickListener(this)

        fabMenuBinding.assignOption.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val packageData = FittrPreferences.getUserPackageData(mContext)

                // singleOrNull gives null both when no package matches the active invoice id and
                // when more than one does, and either case shows the toast.
                val data = packageData.packages?.singleOrNull { data ->
                    data.orderId.equals(FittrPreferences.getActivePackageInvoiceId(mContext), ignoreCase = true)
                }

                if (getTotalMealCount() > 0 && data != null) {
                    val date = Date()
                    val format = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")

                    val calendar = Calendar.getInstance().apply {
                        // The copy range ends one day before packageEnd; parse with !! throws when
                        // packageEnd does not match the pattern.
                        time = format.parse(data.packageEnd)!!
                        add(Calendar.DATE, -1)
                    }

                    val task = DietCopyTask(mContext!!, calendar, client)
                    task.execute()
                } else {
                    AppUtils.showLongToast(mContext, AppResources.getString(R.string.no_item_added_to_assign_the_chart))
                }

                assignBottomSheet!!.dismiss()
            }
        })

        // The update path opens the name sheet with no dates and isUpdate true; without
        // userPackage or edit rights nothing opens, but the menu still closes.
        fabMenuBinding.footerSection.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (getTotalMealCount() > 0) {
                    if (userPackage != null && canUpdateChart)
                        copyPreviousChart(ArrayList(), true)
                } else {
                    AppUtils.showLongToast(mContext, AppResources.getString(R.string.no_item_added_to_assign_the_chart))
                }

                assignBottomSheet!!.dismiss()
            }
        })
    }

    private var chartIndex: Int = 0

    private var fromTemplate: Boolean = false

    private var hintsVisible: Boolean = true

    var chartDirty: Boolean = false

    private fun createCollapseAnimation(): RotateAnimation {
        // Rotates around the icon centre for 300 ms; fillAfter keeps the final angle so the arrow
        // stays turned after the animation ends.
        val animation = RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = 300
        animation.fillAfter = true
        return animation
    }

    private fun createExpandAnimation(): RotateAnimation {
        val animation = RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = 300
        animation.fillAfter = true
        return animation
    }

    /**
     * Counts only items not flagged deleted, e.g. 4 items with 1 deleted gives 3; the options menu
     * and swipe control use it.
     */
    private fun countActiveDiets(dietChartDay: DietChartDay): Int {
        var count = 0

        for (diet in dietChartDay.dietChart.breakfast) {
            if (!diet.isDeleted) count++
        }
        for (diet in dietChartDay.dietChart.snacks) {
            if (!diet.isDeleted) count++
        }
        for (diet in dietChartDay.dietChart.lunch) {
            if (!diet.isDeleted) count++
        }
        for (diet in dietChartDay.dietChart.dinner) {
            if (!diet.isDeleted) count++
        }
        return count
    }

    // Enables or disables the toolbar actions depending on the chart's state and date
    private fun refreshChart() {
        if (dataLoaded) {
            updateToolbar(false)
        } else if (isClient) {
            // Parsed as (totalCalories ?: 0f) > 0, so a missing chart or missing macros counts as
            // zero calories.
            if (dietChartDay?.macros?.totalCalories ?: 0f > 0) {
                updateToolbar(true)
            } else {
                updateToolbar(false)
            }
        } else if (canShowStats) {
            dietChartDay?.let { updateToolbar(false) }
        } else if (dietChartDay != null) {
            if (dietChartDay!!.isTemplate == 1) {
                val currentDate = Calendar.getInstance().time
                val dayDate = AppUtils.parseDateToCalendar(dietChartDay!!.date)
                updateToolbar(!currentDate.before(dayDate.time))
            } else if (chartDirty) {
                updateToolbar(true)
            } else {
                val currentDate = Calendar.getInstance().time
                val dayDate = AppUtils.parseDateToCalendar(dietChartDay!!.date)
                if (currentDate.before(dayDate.time)) {
                    updateToolbar(dietChartDay!!.isTemplate != 1)
                } else {
                    updateToolbar(true)
                }
            }
        }
    }

    /**
     * The dialog is shown before getButton because an AlertDialog's buttons exist only after show;
     * any exception, including a null dialog, is swallowed.
     */
    private fun showDatePicker() {
        try {
            datePickerDialog!!.show()
            val buttonNegative = datePickerDialog!!.getButton(DialogInterface.BUTTON_NEGATIVE)
            buttonNegative.setBackgroundColor(Color.TRANSPARENT)
            buttonNegative.setTextColor(resources.getColor(R.color.new_blue_color))

            val buttonPositive = datePickerDialog!!.getButton(DialogInterface.BUTTON_POSITIVE)
            buttonPositive.setBackgroundColor(Color.TRANSPARENT)
            buttonPositive.setTextColor(resources.getColor(R.color.new_blue_color))

            datePickerDialog!!.setOnCancelListener(object : DialogInterface.OnCancelListener {
                override fun onCancel(dialogInterface: DialogInterface?) {
                    if (!hintsHidden) {
                        binding.dateRangeToggle.isChecked = false
                    }
                }
            })
        } catch (ignored: Exception) {
        }
    }

    // Puts removed and dragged items back into the chart before sending it
    private fun saveDietChart(templateName: String, isTemplate: Boolean, dates: ArrayList<String>, name: String, isSaveTemplate: Int) {
        try {
            val dietTemplate = DietTemplate()
            dietTemplate.gender = client!!.gender
            dietTemplate.name = templateName
            dietTemplate.consultantTemplateName = name

            // Deleted items are matched on exact capitalised day types, while the cache below is
            // lowercased before matching, so "BREAKFAST" is placed only from the cache.
            if (deletedDiets.isNotEmpty()) {
                for (i in deletedDiets.indices) {
                    when (deletedDiets[i].dayType) {
                        "Snacks" -> dietChartDay!!.dietChart.snacks.add(deletedDiets[i])
                        "Lunch" -> dietChartDay!!.dietChart.lunch.add(deletedDiets[i])
                        "Breakfast" -> dietChartDay!!.dietChart.breakfast.add(deletedDiets[i])
                        "Dinner" -> dietChartDay!!.dietChart.dinner.add(deletedDiets[i])
                    }
                }
                deletedDiets.clear()
            }

            if (getDietCache().isNotEmpty()) {
                for (i in getDietCache().indices) {
                    when (getDietCache()[i].dayType!!.lowercase(Locale.ROOT)) {
                        "breakfast" -> dietChartDay!!.dietChart.breakfast.add(getDietCache()[i])
                        "dinner" -> dietChartDay!!.dietChart.dinner.add(getDietCache()[i])
                        "snacks" -> dietChartDay!!.dietChart.snacks.add(getDietCache()[i])
                        "lunch" -> dietChartDay!!.dietChart.lunch.add(getDietCache()[i])
                    }
                }
                getDietCache().clear()
            }

            lowercaseDayTypes(dietChartDay)
            val chartDay = DietChartDay()
            chartDay.dietChart = dietChartDay!!.dietChart
            chartDay.macros = dietChartDay!!.macros
            chartDay.dietTemplate = dietTemplate
            chartDay.timezone = AppUtils.getTimeZoneId()
            chartDay.clientId = client!!.userId.toString()
            chartDay.clientEmail = client!!.email
            chartDay.isSaveAsTemplate = isSaveTemplate
            chartDay.templateId = ""

            // A new assignment carries the chosen days as longs parsed from epoch-second strings;
            // a non-numeric string throws, the catch below swallows it and nothing is sent.
            if (!isTemplate) {
                val dateList = ArrayList<Long>()
                for (i in dates.indices) {
                    dateList.add(dates[i].toLong())
                }
                chartDay.dates = dateList
            }

            // A client's new assignment uses the active invoice id; updates and non-client charts
            // keep orderId.
            if (isClient) {
                if (isTemplate) {
                    chartDay.orderId = orderId
                } else {
                    chartDay.orderId = FittrPreferences.getActivePackageInvoiceId(mContext)
                }
            } else {
                chartDay.orderId = orderId
            }

            // templateId is filled only when an existing chart is updated with edit rights; any
            // other case sends an empty id.
            if (chartId > 0 && canUpdateChart && isTemplate) {
                chartDay.templateId = chartId.toString()
            } else {
                chartDay.templateId = ""
            }

            // id carries chartIndex, which onViewCreated parses from "profile_id".
            chartDay.id = chartIndex.toString()

            viewModel.assignDietChart(chartDay, mContext!!)
            viewModel.assignResponse.observe(this, assignChartObserver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * While dataLoaded is false the notes are fetched and notesObserver finishes the update;
     * otherwise the held chart goes straight into the adapter and every row is rebound.
     */
    private fun refreshDisplay() {
        setupViews()
        updateTitle()
        setupCalorieViews()

        if (!dataLoaded) {
            fetchDietChart()
        } else {
            adapter?.setChartData(
                dietChartDay,
                isClient,
                canUpdateChart,
                client,
                chartId,
                selectedTab,
                fromTemplate
            )
            adapter?.notifyDataSetChanged()
        }
    }

    private var index = 0

    private var isFirst = true

    /**
     * Shows the sheet for naming the chart before saving; isTemplate and templateName are locals
     * captured by the checkbox listener and read by the save handler.
     */
    private fun copyPreviousChart(
        dataList: ArrayList<String>,
        isUpdate: Boolean
    ) {
        assignDialog = BottomSheetDialog(mContext!!, R.style.BottomSheetDialogTheme)
        val inflater = activity!!.layoutInflater

        assignChartBottomSheetBinding =
            DataBindingUtil.inflate(inflater, R.layout.asign_chart_name_bottom_sheet, null, false)

        var isTemplate = 0
        var templateName = ""
        assignChartBottomSheetBinding.saveAsTemplateCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                isTemplate = 1
                assignChartBottomSheetBinding.chartTemplateName.visibility = View.VISIBLE
            } else {
                isTemplate = 0
                assignChartBottomSheetBinding.chartTemplateName.visibility = View.GONE
            }
        }

        if (!isUpdate)
            assignChartBottomSheetBinding.saveAsTemplateLayout.visibility = View.VISIBLE
        else
            assignChartBottomSheetBinding.saveAsTemplateLayout.visibility = View.GONE

        // With edit rights and a matching order the save button reads "Save as new"; without edit
        // rights it reads "Save"; isUpdate below overrides both and leaves only the update button.
        if (canUpdateChart) {
            assignChartBottomSheetBinding.saveChart.text = "Save as new"


            if (FittrPreferences.getActivePackageInvoiceId(mContext)
                    .equals(orderId, true)
            ) {
                assignChartBottomSheetBinding.saveChart.visibility = View.VISIBLE
                assignChartBottomSheetBinding.updateChart.visibility = View.GONE

            }
        } else {
            assignChartBottomSheetBinding.saveChart.visibility = View.VISIBLE
            assignChartBottomSheetBinding.saveChart.text = "Save"
            assignChartBottomSheetBinding.updateChart.visibility = View.GONE
        }

        if (isUpdate) {
            assignChartBottomSheetBinding.saveChart.visibility = View.GONE
            assignChartBottomSheetBinding.updateChart.visibility = View.VISIBLE
        }


        if (assignChartBottomSheetBinding.chartName != null) {
            // An empty chartName prefills the client name with today's date, otherwise client name
            // and chartName joined by an underscore.
            if (chartName.isEmpty())
                assignChartBottomSheetBinding.chartName.setText(
                    buildChartFileName(Calendar.getInstance().time)
                )
            else
                assignChartBottomSheetBinding.chartName.setText("${client!!.name}_$chartName")

            // Puts the cursor after the prefilled text.
            assignChartBottomSheetBinding.chartName.setSelection(assignChartBottomSheetBinding.chartName.text!!.length)
        }

        assignChartBottomSheetBinding.saveChart.setOnClickListener {
            if (assignChartBottomSheetBinding.chartName.text!!.isEmpty()) {
                assignChartBottomSheetBinding.chartName.error = AppResources.getString(R.string.add_chart_name)
            } else {
                // Saving as a template also needs a template name; without it the error is shown
                // and the sheet stays open.
                if (isTemplate == 1) {
                    if (assignChartBottomSheetBinding.chartTemplateName.text!!.isNotEmpty()) {
                        templateName = assignChartBottomSheetBinding.chartTemplateName.text.toString()

                        saveDietChart(
                            assignChartBottomSheetBinding.chartName.text.toString(), false, dataList, templateName, isTemplate
                        )
                        assignDialog!!.dismiss()

                    } else {
                        assignChartBottomSheetBinding.chartTemplateName.error =
                            AppResources.getString(R.string.add_template_name)
                    }
                } else {

                    saveDietChart(
                        assignChartBottomSheetBinding.chartName.text.toString(), false, dataList, templateName, isTemplate
                    )
                    assignDialog!!.dismiss()
                }
            }
        }

        assignChartBottomSheetBinding.updateChart.setOnClickListener {
            if (assignChartBottomSheetBinding.chartName.text!!.isNotEmpty()) {
                // Update calls saveDietChart with isTemplate true, so no dates are sent and
                // chartId becomes templateId when edit rights allow.
                saveDietChart(assignChartBottomSheetBinding.chartName.text.toString(), true, dataList, "", 0)
                assignDialog!!.dismiss()

            } else {
                assignChartBottomSheetBinding.chartName.error = AppResources.getString(R.string.add_chart_name)
            }
        }

        assignDialog!!.setContentView(assignChartBottomSheetBinding.root)
        assignDialog!!.show()
        // setContentView places the root inside the dialog's sheet container, whose layout params
        // hold the behaviour; it is expanded so the whole form shows at once.
        bottomSheetBehavior = BottomSheetBehavior.from(assignChartBottomSheetBinding.root.parent as View)
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED

    }

    private var assignChartBinding: AsignChartNameBottomSheetBinding? = null

    private var consumedTabLabel: String? = null

    private var swipeEnabled = true

    @SuppressLint("SetTextI18n")
private fun setupCalorieViews() {
    try {
        binding.rlConsumedCal.visibility = View.GONE
        dietChartHelper = DietAdapter.newInstance(false,dietChartDay ?: return,false)

        // The consumed tab is only offered when swiping between charts is allowed
        if (isSwipeAllowed()) {
            binding.rlConsumedCal.visibility = View.VISIBLE
            consumedFragment = DietAdapter.newInstance(false,dietChartDay ?: return,true)
        }
        // commitAllowingStateLoss lets this run after the state has been saved without throwing.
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
            binding.extraTextOne.setTextColor(ContextCompat.getColor(mContext?:return,R.color.chat_tab_color))
        }

        // Selecting a tab stores it, swaps the container content and redraws label, hints, stats
        // and the adapter's chart for that tab.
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
                    addToBackStack(null)
                    commit()
                }
                updateCaloriesLabel()
                updateHintVisibility()
                updateCaloriesStats(selectedTab)
                adapter?.updateChart(chartPosition,dietChartDay)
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
                    // The consumed area is only visible when isSwipeAllowed created
                    // consumedFragment, so this !! relies on that.
                    replace(R.id.caloriesViewPager, consumedFragment!!)
                    addToBackStack(null)
                    commit()
                }
                updateCaloriesLabel()
                updateHintVisibility()
                updateCaloriesStats(selectedTab)
                adapter?.updateChart(chartPosition,dietChartDay)
            }
        })

        dietChartHelper?.setDietChartDay(dietChartDay ?: return)
        if (isSwipeAllowed()) {
            consumedFragment?.setDietChartDay(dietChartDay ?: return)
        }
        updateCaloriesStats(selectedTab)
    } catch (e: Exception) {
        return
    }
}

    // Shows the calories left for the day, or by how much the day's total was exceeded
    private fun updateRemainingCalories() {
        if (mContext != null) {
            val totalCalories: Float = if (selectedTab == 1) {
                dietChartDay!!.macros.totalCalories - abs(dietChartDay!!.consumedTracker.calories)
            } else {
                dietChartDay!!.macros.totalCalories - abs(dietChartDay!!.tracker.calories)
            }
            binding.includedLayout.tvRemainingCalorie.visibility = View.VISIBLE
            binding.includedLayout.tvRemainingCalorieValue.visibility = View.VISIBLE
            if (totalCalories > 0) {
                binding.includedLayout.tvRemainingCalorie.text = AppResources.getString(R.string.remaining)
                binding.includedLayout.tvRemainingCalorieValue.text =
                    AppUtils.formatDecimal(
                        totalCalories.toDouble().toString(),
                        1
                    ) + " " +
                            AppResources.getString(R.string.kcals_string_caps)
                binding.includedLayout.tvRemainingCalorie.setTextColor(resources.getColor(R.color.black_color))
                binding.includedLayout.tvRemainingCalorieValue.setTextColor(resources.getColor(R.color.black_color))
            } else if (totalCalories == 0f) {
                binding.includedLayout.tvRemainingCalorie.visibility=View.GONE
                binding.includedLayout.tvRemainingCalorieValue.visibility=View.GONE
            } else {
                binding.includedLayout.tvRemainingCalorie.text = AppResources.getString(R.string.exceeds_by)
                binding.includedLayout.tvRemainingCalorieValue.text =
                    AppUtils.formatDecimal(
                        (totalCalories * -1).toDouble().toString(),
                        1
                    ) + " " +
                            AppResources.getString(R.string.kcals_string_caps)

                binding.includedLayout.tvRemainingCalorie.setTextColor(resources.getColor(R.color.red))
                binding.includedLayout.tvRemainingCalorieValue.setTextColor(resources.getColor(R.color.red))
            }
        }
    }

    private var hasMultipleDays: Boolean = false

    private var shouldRefresh = true

    /**
     * Position 0 reads tracker and any other position reads consumedTracker. This needs
     * dietChartDay set and mContext attached, or the !! calls throw.
     */
    private fun updateCaloriesStats(itemPosition: Int) {
        if (itemPosition == 0) {
            if (dietChartDay!!.tracker.calories < 0) {
                binding.dietLogCaloriesStatsCell.valueCalories.text = "+" + AppUtils.formatDecimal(Math.abs(dietChartDay!!.tracker.calories).toString(), 1) + " of " + AppUtils.formatDecimal(dietChartDay!!.macros.totalCalories.toString(), 1) + " " + ResourceUtils.getString(R.string.kcals_string_caps)
            } else if (dataLoaded) {
                binding.dietLogCaloriesStatsCell.valueCalories.text = AppUtils.formatDecimal(dietChartDay!!.tracker.calories.toString(), 1) + " " + ResourceUtils.getString(R.string.kcals_string_caps)
            } else {
                binding.dietLogCaloriesStatsCell.valueCalories.text = AppUtils.formatDecimal(dietChartDay!!.tracker.calories.toString(), 1) + " of " + AppUtils.formatDecimal(dietChartDay!!.macros.totalCalories.toString(), 1) + " " + ResourceUtils.getString(R.string.kcals_string_caps)
            }
            binding.dietLogCaloriesStatsCell.progressCalories.max = dietChartDay!!.macros.totalCalories.toInt()
            binding.dietLogCaloriesStatsCell.progressCalories.progress = dietChartDay!!.tracker.calories.toInt()
            binding.dietLogCaloriesStatsCell.progressCalories.progressDrawable?.setColorFilter(mContext!!.resources.getColor(R.color.deep_sky_blue), PorterDuff.Mode.SRC_IN)
        } else { //consumed calories
            if (dietChartDay!!.consumedTracker.calories < 0) {
                binding.dietLogCaloriesStatsCell.valueCalories.text = "+" + AppUtils.formatDecimal(Math.abs(dietChartDay!!.consumedTracker.calories).toString(), 1) + " of " + AppUtils.formatDecimal(dietChartDay!!.macros.totalCalories.toString(), 1) + " " + ResourceUtils.getString(R.string.kcals_string_caps)
            } else if (dataLoaded) {
                binding.dietLogCaloriesStatsCell.valueCalories.text = AppUtils.formatDecimal(dietChartDay!!.consumedTracker.calories.toString(), 1) + " " + ResourceUtils.getString(R.string.kcals_string_caps)
            } else {
                binding.dietLogCaloriesStatsCell.valueCalories.text = AppUtils.formatDecimal(dietChartDay!!.consumedTracker.calories.toString(), 1) + " of " + AppUtils.formatDecimal(dietChartDay!!.macros.totalCalories.toString(), 1) + " " + ResourceUtils.getString(R.string.kcals_string_caps)
            }
            binding.dietLogCaloriesStatsCell.progressCalories.max = dietChartDay!!.macros.totalCalories.toInt()
            binding.dietLogCaloriesStatsCell.progressCalories.progress = dietChartDay!!.consumedTracker.calories.toInt()
            binding.dietLogCaloriesStatsCell.progressCalories.progressDrawable?.setColorFilter(mContext!!.resources.getColor(R.color.green), PorterDuff.Mode.SRC_IN)
        }

        updateRemainingCalories()
    }

    /*
    * @updateCaloriesLabel is used to set calories label according to tab position
    * */
    private fun updateCaloriesLabel() {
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
            if (dietChartDay!!.canCopyPrevChart == 1 && countActiveDiets(dietChartDay!!) <= 0) {
                binding.txtCreatedLastDiet.visibility = View.VISIBLE

                val date: String? = dietChartDay?.let {
                    // preDate is in epoch seconds, so it is turned into milliseconds before
                    // formatting.
                    SimpleDateFormat("EEE dd,MMM").format(it.preDate * 1000)
                }

                val prefix = "Last diet created on "
                val text = prefix + date

                val styledText = SpannableString(text)
                styledText.setSpan(StyleSpan(Typeface.NORMAL), 0, prefix.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                // The bold span runs from the end of the prefix to the end of the string, because
                // text is exactly prefix followed by date.
                styledText.setSpan(StyleSpan(Typeface.BOLD), prefix.length, prefix.length + date!!.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                binding.txtCreatedLastDiet.text = styledText

                binding.customSwipeButton.visibility = View.VISIBLE
            } else {
                binding.txtCreatedLastDiet.visibility = View.GONE
                binding.customSwipeButton.visibility = View.GONE
            }
        } else {
            binding.txtCreatedLastDiet.visibility = View.GONE
            binding.customSwipeButton.visibility = View.GONE
        }

        binding.customSwipeButton.setOnSwipedListener { }

        // Swiping on copies the chart from preDate onto the shown day, and copyChartObserver then
        // hides the control and refetches.
        binding.customSwipeButton.setOnSwipedOnListener {
            viewModel.copyPrevChart(dietChartDay?.preDate!!, calendar!!)
            viewModel.copyPrevResponse.observe(this, copyChartObserver)
        }

        binding.customSwipeButton.setOnSwipedOffListener { }
    }

    /*
     * @isSwipeAllowed is used to check swipe action is allowed or not
     * */
    private fun isSwipeAllowed(): Boolean {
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

    /**
     * Sends a copy of the chart shown on newCalendar, identified by chartId, to the chosen days
     * given as epoch-second strings.
     */
    private fun createDietChart(days: ArrayList<String>) {
        if (days.size > 1) {
            hasMultipleDays = true
        }
        hasMultipleDays = days.size > 1
        viewModel.copyToMultipleDays(AppUtils.getUtcEpochString(newCalendar), chartId, days)
        viewModel.copyDietChartResponse.observe(this, copyMultipleDaysObserver)
    }

    /**
     * Show a confirmation dialog before deleting chart
     */
    private fun showDeleteDialog() {
        // On yes, the chart is deleted by chartId and the held chart's date, read when the button
        // is pressed.
        val mAlertDialogHelper = AlertDialogHelper(mContext)
        mAlertDialogHelper.setTitle(ResourceUtils.getString(R.string.delete_chart))
        mAlertDialogHelper.setDescription(ResourceUtils.getString(R.string.are_you_sure_you_want_to_delete_this_Chart))
        mAlertDialogHelper.setPositiveButton(ResourceUtils.getString(R.string.action_yes), object : AlertDialogHelper.PositiveListener {
            override fun onAction() {
                viewModel.deleteChart(chartId.toString(), dietChartDay!!.date)
                viewModel.deleteResponse.observe(this@DietToolFragment, deleteChartObserver)
            }
        })
        mAlertDialogHelper.setNegativeButton(ResourceUtils.getString(R.string.action_no)) { }
        mAlertDialogHelper.show()
    }

    private var endCalendar: Calendar? = null

    private var isFirstTime = false

    /**
     * Keeps the shown day inside the range: a day strictly between the bounds is kept, otherwise a
     * bound that is today wins, then the end if the day is after the start, else the start.
     */
    private fun getSelectedCalendar(): Calendar {
        if (newCalendar!!.after(calendar2) && newCalendar!!.before(endCalendar))
            return newCalendar!!
        else if (DateUtils.isToday(calendar2!!.timeInMillis))
            newCalendar = calendar2
        else if (DateUtils.isToday(endCalendar!!.timeInMillis))
            newCalendar = endCalendar
        else if (newCalendar!!.after(calendar2))
            newCalendar = endCalendar!!
        else
            newCalendar = calendar2!!
        return newCalendar!!
    }

    /**
     * The toolbar shows "Today" for the current day and the ISO date for any other.
     */
    private fun updateTitle() {
        if (DateUtils.isToday(newCalendar!!.timeInMillis)) {
            baseActivity?.setToolbarCenterText("Today")
        } else {
            baseActivity?.setToolbarCenterText(AppUtils.formatCalendarIso(newCalendar))
        }
    }

    /**
     * Deletes one item on the server; on success the row at position is removed from the given
     * list, so position must still point at the same item when the answer arrives. Errors leave
     * the list untouched.
     */
    private fun sendDeleteDietRequest(dietList: ArrayList<Diet>, position: Int) {
        val diet = dietList[position]
        val params = JSONObject()
        try {
            params.put("food_item_id", diet.id)
            params.put("day_type", diet.dayType)
            params.put("user_id", FittrPreferences.getUserId(mContext))
            params.put("timezone", AppUtils.getTimeZoneId())
            // The server receives the chart's date as epoch seconds.
            params.put(
                "date",
                AppUtils.getEpochSecondsForDate(dietChartDay?.date).toString()
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The fields are sent wrapped under a "params" key, as in the other ApiClient requests
        // here.
        val requestBody = JSONObject()
        try {
            requestBody.put("params", params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        params.toString()
        ApiClient.sendJsonRequest(
            mContext, 1,
            1, "https://diettool.api.example/v5/delete/", requestBody, object : ResponseListener {
                override fun onResponse(i: Int, response: JSONObject) {
                    dietList.removeAt(position)
                    adapter?.notifyItemRemoved(position)
                    hasChanges = true
                    if (!isNutritionPlan) {
                        // Nutrition plans are not refetched here; other charts are reloaded for
                        // the shown day.
                        viewModel.fetchAppDietChart(
                            mContext!!,
                            AppUtils.formatCalendarIso(newCalendar),
                            FittrPreferences.getUserId(mContext),
                            AppUtils.getEpochSecondsString(newCalendar)
                        )
                    }
                }

                override fun onError2(i: Int, errorResponse: JSONObject) {
                }

                override fun onArrayResponse(i: Int, response: JSONArray) {
                }
            }, false
        )
    }

    /**
     * The message is set only when the stored greeting is non-null; the name line is formatted
     * from dietGoal.name.
     */
    private fun updateGreeting(greeting: String?, dietGoal : DietGoal) {

        val ssb = SpannableStringBuilder(greeting)
        if (greeting != null) {
            val modfiedName = AppResources.getFormattedString(R.string.home_diet_plan_greeting_name, dietGoal.name)
            binding.greetingName.text = modfiedName

            binding.greetingMessage.text = ssb
        }
    }

    //avatar
    private fun setAvatarImage(gender: String, age: Int) {
        when (gender.lowercase(Locale.getDefault())) {
            "male" -> {
                when (age / 10) {
                    0 -> binding.arrowIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext!!,
                            R.drawable.ic_male_1
                        )
                    )
                    1 -> binding.arrowIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext!!,
                            R.drawable.ic_male_2
                        )
                    )
                    2 -> binding.arrowIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext!!,
                            R.drawable.ic_male_3
                        )
                    )
                    3 -> binding.arrowIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext!!,
                            R.drawable.ic_male_4
                        )
                    )
                    4 -> binding.arrowIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext!!,
                            R.drawable.ic_male_5
                        )
                    )
                    else -> binding.arrowIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext!!,
                            R.drawable.ic_male_5
                        )
                    )
                }
            }
            "female" -> {
                when (age / 10) {
                    0 -> binding.arrowIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext!!,
                            R.drawable.ic_female_1
                        )
                    )
                    1 -> binding.arrowIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext!!,
                            R.drawable.ic_female_2
                        )
                    )
                    2 -> binding.arrowIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext!!,
                            R.drawable.ic_female_3
                        )
                    )
                    3 -> binding.arrowIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext!!,
                            R.drawable.ic_female_4
                        )
                    )
                    4 -> binding.arrowIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext!!,
                            R.drawable.ic_female_5
                        )
                    )
                    else -> binding.arrowIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext!!,
                            R.drawable.ic_female_5
                        )
                    )
                }
            }
            else -> {
            }
        }
    }

    /**
     * Confirming the popup opens SetMacrosActivity for the given day.
     */
    private fun showSetMacrosPopup(day: DietChartDay) {
        SetMacrosPopup.show(mContext!!, object : SetMacrosPopup.Callback {
            override fun onConfirm() {
                openSetMacrosActivity(day)
            }

        }).show(childFragmentManager, "SetMacrosPopup")
    }

    /**
     * The calories extra is a string; a null day or macros sends the text "null".
     */
    private fun openSetMacrosActivity(day :DietChartDay?) {
        val intent = Intent(binding.root.context, SetMacrosActivity::class.java)
        intent.putExtra("calories", day?.macros?.totalCalories.toString())
        intent.putExtra("MACROS_FLAG",true)
        intent.putExtra("is_client", true)
        intent.putExtra("SET_MACRO_FLAG",true)
        binding.root.context.startActivity(intent)
    }

    /**
     * Builds CopyFoodItem as (UTC epoch of the shown day, destination meal lowercased, i, origin
     * meal lowercased, time zone) and sends it as a sequence update; copyDayObserver refetches on
     * success.
     */
    fun copyFoodItem(origin:String, dest:String, i :Int){


        val utcEpochString = AppUtils.getUtcEpochString(newCalendar)
        val copyFoodItem= CopyFoodItem(utcEpochString, dest.lowercase(Locale.getDefault()), i, origin.lowercase(Locale.getDefault()), AppUtils.getTimeZoneId())
        viewModel.updateFoodSequence(copyFoodItem)
        viewModel.sequenceResponse.observe(this, copyDayObserver)

    }

    /**
     * Hides the list behind the shimmer until hideShimmer reverses it.
     */
    fun showShimmerLoading(){
        binding.shimmerViewContainer.visibility = View.VISIBLE
        binding.shimmerViewContainer.startShimmer()
        binding.llMain.visibility = View.GONE
    }

    /**
     * Chooses the notes request: a client with an editable chart by chartId, a client otherwise by
     * drafted notes, and any other mode by chartId with no client id. The shown day is
     * newCalendar.
     */
    fun fetchDietChart(){
        if(isClient && client != null){
            if(chartId > 0 && canUpdateChart){
                viewModel.fetchClientNotes(mContext!!, 1, "", client?.userId.toString(), chartId, newCalendar!!)
            }
            else{
                viewModel.fetchDraftedNotes(mContext!!, "", client?.userId.toString())
            }
        }
        else{
            viewModel.fetchClientNotes(mContext!!, 1, "", "", chartId, newCalendar!!)
        }
        viewModel.notesResponse.observe(viewLifecycleOwner, notesObserver)
    }

    private var isFirstLoad = true

    /**
     * Fetches the drafted template of the client for the current user; dietChartObserver handles
     * the answer.
     */
    fun observeDiets() {
        viewModel.fetchDraftedTemplate(mContext!!, client?.userId.toString(), FittrPreferences.getUserId(mContext))
        viewModel.templateResponse.observe(viewLifecycleOwner, dietChartObserver)
    }

    val isLoaded: Boolean
        get() = fromTemplate

    /**
     * Acts only while the shimmer is visible, so repeated calls after it is gone do nothing; the
     * swap happens after 500 ms.
     */
    fun hideShimmer() {
        if (binding.shimmerViewContainer.visibility == View.VISIBLE) {
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    run {
                        binding.shimmerViewContainer.stopShimmer()
                        binding.shimmerViewContainer.visibility = View.GONE
                        binding.llMain.visibility = View.VISIBLE
                    }
                }
            }, 500)
        }
    }

    fun setActivity(baseActivity: BaseActivity?) {
        this.baseActivity = baseActivity
    }

    /**
     * Handles the three menu items; every path returns false, and exceptions are printed.
     */
    override fun onFragmentOptionsItemSelected(item: MenuItem): Boolean {
        try {
            if (item.itemId == R.id.menu_stats) {

                startActivity(
                    Intent(mContext, DietLogStatisticsActivity::class.java)
                )
            }
            if (item.itemId == R.id.menu_copy) {
                // Copy range ends 89 days after today
                val calendar = Calendar.getInstance()
                calendar[Calendar.DAY_OF_MONTH] = calendar[Calendar.DAY_OF_MONTH] + 89
                // Same end date as the copy row in showChartOptions; client stays null unless
                // client arguments set it.
                val copyTask = DietCopyTask(mContext!!, calendar, client)
                copyTask.start()
            }

            if (item.itemId == R.id.menu_extras) {
                showFabMenu()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * True only when the list is neither computing a layout nor scrolling.
     */
    val isRecyclerViewIdle: Boolean
        get() = !binding.rvDietTool.isComputingLayout && binding.rvDietTool.scrollState == RecyclerView.SCROLL_STATE_IDLE

    /**
     * Flags the item, rebuilds that meal in the held chart from the remaining rows, collects
     * flagged rows in deletedDiets and posts a DietChartEvent, which this fragment's subscriber
     * turns into new totals and a draft save.
     */
    fun markDietDeleted(dietList: ArrayList<Diet>, position: Int, dietChartDay: DietChartDay?) {
        if (dietChartDay != null) {

            dietList[position].isDeleted = true

            // The chart keeps the remaining items of the meal, the deleted ones are collected separately
            val dayType = dietList[position].dayType.uppercase(Locale.ROOT)
            when {
                dayType.equals("BREAKFAST", ignoreCase = true) -> {

                    if (this.dietChartDay != null && this.dietChartDay!!.dietChart != null) {
                        this.dietChartDay!!.dietChart.breakfast = dietList.stream()
                            .filter { diet: Diet ->
                                diet.dayType == "Breakfast" && diet.foodType != null && diet.getNotes() == null && !diet.isDeleted
                            }.collect(
                                Collectors.toCollection { ArrayList<Diet>() }
                            )
                    }
                    // This adds every flagged item of the meal still in dietList, not just the one
                    // at position. Items already collected by earlier calls are skipped.
                    deletedDiets.addAll(dietList.stream()
                        .filter { diet: Diet ->
                            diet.dayType == "Breakfast" && diet.foodType != null && diet.getNotes() == null && diet.isDeleted && deletedDiets.none { it === diet }
                        }.collect(
                            Collectors.toList<Diet>()
                        ))
                }
                dayType.equals("LUNCH", ignoreCase = true) -> {

                    if (this.dietChartDay != null && this.dietChartDay!!.dietChart != null) {
                        this.dietChartDay!!.dietChart.lunch = dietList.stream()
                            .filter { diet: Diet ->
                                diet.dayType == "Lunch" && diet.foodType != null && diet.getNotes() == null && !diet.isDeleted
                            }.collect(Collectors.toCollection { ArrayList<Diet>() })
                    }
                    deletedDiets.addAll(dietList.stream().filter { diet: Diet ->
                        diet.dayType == "Lunch" && diet.foodType != null && diet.getNotes() == null && diet.isDeleted && deletedDiets.none { it === diet }
                    }.collect(
                        Collectors.toList<Diet>()
                    ))
                }
                dayType.equals("SNACKS", ignoreCase = true) -> {

                    if (this.dietChartDay != null && this.dietChartDay!!.dietChart != null) {
                        this.dietChartDay!!.dietChart.snacks = dietList.stream()
                            .filter { diet: Diet ->
                                diet.dayType == "Snacks" && diet.foodType != null && diet.getNotes() == null && !diet.isDeleted
                            }.collect(
                                Collectors.toCollection { ArrayList<Diet>() }
                            )
                    }
                    deletedDiets.addAll(dietList.stream()
                        .filter { diet: Diet ->
                            diet.dayType == "Snacks" && diet.foodType != null && diet.getNotes() == null && diet.isDeleted && deletedDiets.none { it === diet }
                        }.collect(
                            Collectors.toList<Diet>()
                        ))
                }
                dayType.equals("DINNER", ignoreCase = true) -> {

                    if (this.dietChartDay != null && this.dietChartDay!!.dietChart != null) {
                        this.dietChartDay!!.dietChart.dinner = dietList.stream()
                            .filter { diet: Diet ->
                                diet.dayType == "Dinner" && diet.foodType != null && diet.getNotes() == null && !diet.isDeleted
                            }.collect(
                                Collectors.toCollection { ArrayList<Diet>() }
                            )
                    }
                    deletedDiets.addAll(dietList.stream()
                        .filter { diet: Diet ->
                            diet.dayType == "Dinner" && diet.foodType != null && diet.getNotes() == null && diet.isDeleted && deletedDiets.none { it === diet }
                        }.collect(
                            Collectors.toList<Diet>()
                        ))
                }
            }


            val chartEvent: AddFoodFragment.DietChartEvent =
                AddFoodFragment.DietChartEvent()

            this.dietChartDay?.macros = this.dietChartDay?.macros

            chartEvent.chart = this.dietChartDay!!


            // onAssignChart(DietChartEvent) uses EventBus's default posting mode, so it runs
            // inside this post on the same thread.
            EventBus.getDefault().post(chartEvent)
        }
    }

    /**
     * On yes, sendDeleteDietRequest removes the item at position once the server answers.
     */
    fun confirmDelete(dietList: ArrayList<Diet>, position: Int) {
        val alertDialogHelper = AlertDialogHelper(mContext)
        alertDialogHelper.setTitle(AppResources.getString(R.string.delete_item))
        alertDialogHelper.setDescription(AppResources.getString((R.string.are_you_sure_you_want_to_delete_this_item)))
        alertDialogHelper.setPositiveButton(
            AppResources.getString(R.string.action_yes),
            object : AlertDialogHelper.PositiveListener {
                override fun onAction() {
                    sendDeleteDietRequest(dietList, position)
                }
            })
        alertDialogHelper.setNegativeButton(
            AppResources.getString(R.string.action_no)
        ) { }
        alertDialogHelper.show()
    }

    /**
     * Rebuilds one meal from a copy of mealList, keeping deleted rows too, then posts the chart
     * for the DietChartEvent subscriber when a context is attached.
     */
    fun setMealItems(mealList: ArrayList<Diet>, mealType: String) {
        val mealItems = ArrayList<Diet>()
        mealItems.addAll(mealList)
        val upperMealType = mealType.uppercase(Locale.ROOT)
        when {
            upperMealType.equals("BREAKFAST", ignoreCase = true) -> {
                if (this.dietChartDay != null && this.dietChartDay!!.dietChart != null) this.dietChartDay!!.dietChart.breakfast =
                    mealItems.stream()
                        .filter { diet: Diet ->
                            diet.dayType == "Breakfast" && diet.foodType != null && diet.getNotes() == null
                        }.collect(
                            Collectors.toCollection { ArrayList<Diet>() }
                        )
            }
            upperMealType.equals("LUNCH", ignoreCase = true) -> {
                if (this.dietChartDay != null && this.dietChartDay!!.dietChart != null) this.dietChartDay!!.dietChart.lunch =
                    mealItems.stream()
                        .filter { diet: Diet ->
                            diet.dayType == "Lunch" && diet.foodType != null && diet.getNotes() == null
                        }.collect(
                            Collectors.toCollection { ArrayList<Diet>() }
                        )
            }
            upperMealType.equals("SNACKS", ignoreCase = true) -> {
                if (this.dietChartDay != null && this.dietChartDay!!.dietChart != null) this.dietChartDay!!.dietChart.snacks =
                    mealItems.stream()
                        .filter { diet: Diet ->
                            diet.dayType == "Snacks" && diet.foodType != null && diet.getNotes() == null
                        }.collect(
                            Collectors.toCollection { ArrayList<Diet>() }
                        )
            }
            upperMealType.equals("DINNER", ignoreCase = true) -> {
                if (this.dietChartDay != null && this.dietChartDay!!.dietChart != null) this.dietChartDay!!.dietChart.dinner =
                    mealItems.stream()
                        .filter { diet: Diet ->
                            diet.dayType == "Dinner" && diet.foodType != null && diet.getNotes() == null
                        }.collect(
                            Collectors.toCollection { ArrayList<Diet>() }
                        )
            }
        }
        if (mContext != null) {
            val chartEvent: AddFoodFragment.DietChartEvent =
                AddFoodFragment.DietChartEvent()

            this.dietChartDay?.macros = this.dietChartDay?.macros

            chartEvent.chart = this.dietChartDay!!

            EventBus.getDefault().post(chartEvent)
        }
    }

    /**
     * touchHelper is lateinit and set in onViewCreated, so dragging before that throws.
     */
    fun startDrag(viewHolder: RecyclerView.ViewHolder, binding: FeedCardBinding) {
        touchHelper.startDrag(viewHolder)
    }

    /**
     * Opens the copy popup with the item's meal in capitals; any other day type does nothing.
     */
    fun removeDietItem(dietList: ArrayList<Diet>, position: Int)  {
        when (dietList[position].dayType) {
            "Snacks" ->         showCopyFoodDialog(dietList[position], "SNACKS")

            "Lunch" ->  showCopyFoodDialog(dietList[position], "LUNCH")

            "Breakfast" ->
                showCopyFoodDialog(dietList[position], "BREAKFAST")

            "Dinner" ->  showCopyFoodDialog(dietList[position], "DINNER")

        }

    }

    private var uuid: String? = null

    fun <T : ViewDataBinding?> onInflateLayout(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): T?
    {
        // The cast to T is unchecked at runtime, so a wrong T fails only where the caller uses it.
        val binding = DataBindingUtil.inflate(inflater, R.layout.fragment_diet_tool, container, false) as T
        return binding
    }

    /** The copy screen's list: the same adapter over dietList as onViewCreated builds. */
    private fun setupAdapter() {
        adapter = DietToolAdapter(dietList, mContext, this)
        binding.rvDietTool.layoutManager = LinearLayoutManager(mContext)
        binding.rvDietTool.adapter = adapter
    }

    /**
     * Sets up the copy screen from its arguments; binding must already exist, and a chart in copy
     * mode is shown directly instead of fetched.
     */
    fun onCopyViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            isClient = it.getBoolean("is_client")
            client = it.getSerializable("client") as Client?
            dietChartDay = it.getSerializable("chart") as DietChartDay?
            uuid = it.getString("uuid")
        }

        mContext = view.context

        viewModel = ViewModelProvider(this)[DietChartViewModel::class.java]
        // Missing arguments default to no copy mode, refresh on resume, and no stats mode.
        copyMultipleDays = arguments?.getBoolean("copy_multiple_days", false) == true
        shouldRefresh = arguments?.getBoolean("should_refresh", true) != false
        canShowStats = arguments?.getBoolean("from_simplified_diet_builder", false) == true
        // Options show only outside copy, client and stats modes.
        binding.setVariable(BR.showOptions, !copyMultipleDays && !isClient && !canShowStats)

        binding.setVariable(BR.isNutritionPlan, isNutritionPlan)
        binding.setVariable(BR.isRotationPlanLocked, false)

        setupAdapter()

        if (copyMultipleDays) {
            // The chart's date must be a number string, or toLong throws.
            calendar = AppUtils.convertToCalendar(dietChartDay!!.getDate()!!.toLong())
            adapter!!.setDataForDay(AppUtils.convertToCalendar(dietChartDay!!.getDate()!!.toLong()), dietChartDay!!)
        } else {
            calendar = arguments?.getSerializable("calendar") as Calendar?
            if (savedInstanceState == null) {
                if (calendar != null) {
                    loadDietChart()
                }
            } else {
                dataLoaded = savedInstanceState!!.getBoolean("data_loaded", false)
            }
        }
        binding.setVariable(BR.vm, this)
        binding.setVariable(BR.currentDate, calendar)
        binding.executePendingBindings()

        if (!isClient && !isNutritionPlan) {
            viewModel.saveDraftResponse
                .observe(getViewLifecycleOwner(), draftSaveObserver)
        }

        binding.setVariable(BR.adapter, adapter)
    }

    /**
     * Every status only rebuilds the options menu; a null response throws on !!.
     */
    private val draftSaveObserver: Observer<ResponseData<Boolean?>?> =
        Observer<ResponseData<Boolean?>?> { responseData ->
            when (responseData!!.getStatus()) {
                ResponseData.DataStatus.SUCCESS -> {}
                ResponseData.DataStatus.ERROR -> {}
            }
            refreshOptionsMenu()
        }

    /**
     * Needs mContext and calendar, which are set in onViewCreated, or the !! throws.
     */
    fun initDatePicker(toolDetailsActivity: BaseActivity) {
        val pickerContext = mContext!!
        val dateSetListener = DatePickerDialog.OnDateSetListener { _: DatePicker?, year: Int, month: Int, dayOfMonth: Int ->
            calendar!!.set(year, month, dayOfMonth)
            updateTitle()
            viewModel.fetchAppDietChart(
                mContext!!,
                AppUtils.formatCalendarIso(calendar),
                FittrPreferences.getUserId(mContext),
                AppUtils.getEpochSecondsString(calendar)
            )
        }
        datePickerDialog = DatePickerDialog(
            pickerContext,
            R.style.datepicker,
            dateSetListener,
            calendar!!.get(Calendar.YEAR),
            calendar!!.get(Calendar.MONTH),
            calendar!!.get(Calendar.DAY_OF_MONTH)
        )
        showDatePicker()
    }

    /**
     * Rebinds one row; does nothing before an adapter exists.
     */
    fun refreshItem(position: Int) {
        if (adapter != null) {
            adapter!!.notifyItemChanged(position)
        }
    }

    /**
     * True when the chart's template flag is 4.
     */
    val isActiveEntry: Boolean
        get() = dietChartDay?.getIsTemplate() == 4

    /**
     * Every resume calls loadDietChart while shouldRefresh is true; loadDietChart itself skips the
     * fetch outside the own-day mode.
     */
    override fun onResume() {
        super.onResume()
        if (shouldRefresh) {
            loadDietChart()
        }
    }

    // Rebuilds the chart's list for the given meal from dietList, leaving out the food with dietFoodId
    fun updateMealSection(dietList: ArrayList<Diet>, destDayType: String, dietFoodId: Int) {
        if (destDayType == "Breakfast") {
            if (dietList.any { it.dayType == destDayType && it.id != dietFoodId && it.foodType != null }) {
                dietChartDay?.dietChart?.breakfast!!.clear()
                dietChartDay?.dietChart?.breakfast!!.addAll(dietList.filter {
                    it.dayType == destDayType && it.id != dietFoodId && it.foodType != null
                })
            } else {
                dietChartDay?.dietChart?.breakfast = arrayListOf()
            }
        }
        if (destDayType == "Lunch") {
            if (dietList.any { it.dayType == destDayType && it.id != dietFoodId && it.foodType != null }) {
                dietChartDay?.dietChart?.lunch!!.clear()
                dietChartDay?.dietChart?.lunch!!.addAll(dietList.filter {
                    it.dayType == destDayType && it.id != dietFoodId && it.foodType != null
                })
            } else {
                dietChartDay?.dietChart?.lunch = arrayListOf()
            }
        }
        if (destDayType == "Snacks") {
            if (dietList.any { it.dayType == destDayType && it.id != dietFoodId && it.foodType != null }) {
                dietChartDay?.dietChart?.snacks!!.clear()
                dietChartDay?.dietChart?.snacks!!.addAll(dietList.filter {
                    it.dayType == destDayType && it.id != dietFoodId && it.foodType != null
                })
            } else {
                dietChartDay?.dietChart?.snacks = arrayListOf()
            }
        }
        if (destDayType == "Dinner") {
            if (dietList.any { it.dayType == destDayType && it.id != dietFoodId && it.foodType != null }) {
                dietChartDay?.dietChart?.dinner!!.clear()
                dietChartDay?.dietChart?.dinner!!.addAll(dietList.filter {
                    it.dayType == destDayType && it.id != dietFoodId && it.foodType != null
                })
            } else {
                dietChartDay?.dietChart?.dinner = arrayListOf()
            }
        }

    }

    /**
     * The new food is reset to unconsumed and not deleted before sending; userId is filled from
     * dietChartDay.id and the template flag is read with !!, so a chart must be held.
     */
    fun replaceFood(oldFood: Diet, replacedFoodDiet: Diet, pos: Int) {
        val replaceFood = ReplaceFood()
        try {
            replacedFoodDiet.isConsumed = 0
            replacedFoodDiet.isDeleted = false
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        replaceFood.dayType = oldFood.dayType
        replaceFood.timezone = AppUtils.getTimeZoneId()
        replaceFood.date = AppUtils.getEpochSecondsForDate(dietChartDay?.date).toString()
        replaceFood.userId = dietChartDay?.id
        replaceFood.foodItemId = oldFood.id
        replaceFood.foodDetail = replacedFoodDiet
        replaceFood.setTemplate(dietChartDay?.isTemplate!!)

        // The ReplaceFood object is turned into JSON by Gson and wrapped under a "params" key.
        val params: MutableMap<String, Any> = HashMap()
        val data = Gson().toJson(replaceFood)

        val paramsObject = JSONObject(data)
        params["params"] = paramsObject
        val jsonObject = JSONObject(params)
        ApiClient.sendJsonRequest(mContext, 1, 1, "https://diettool.app.example/v5/replace/", jsonObject, object:ResponseListener{
            override fun onResponse(action: Int, response: JSONObject) {
                // The row is swapped locally first, then the day is refetched unless a nutrition
                // plan is shown.
                adapter?.replaceFoodAt(replacedFoodDiet, pos)
                adapter?.notifyItemChanged(pos)
                hasChanges = true
                if (!isNutritionPlan) viewModel.fetchAppDietChart(mContext!!, AppUtils.formatCalendarIso(calendar), FittrPreferences.getUserId(mContext), AppUtils.getEpochSecondsString(calendar))
            }

            override fun onArrayResponse(action: Int, response: JSONArray) {}

            override fun onError2(action: Int, error: JSONObject) {}

        }, false)
    }

    /**
     * Adds calories only for items whose isConsumed is 1, e.g. 300 consumed and 200 not gives 300.
     */
    fun sumConsumedCalories(list: ArrayList<Diet>): Float {
        var total = 0.0F
        for (diet in list) {
            if (diet.isConsumed == 1) {
                total += diet.calories
            }
        }
        return total
    }

    /**
     * Adds calories of items not flagged deleted.
     */
    fun sumActiveCalories(list: ArrayList<Diet>): Float {
        var total = 0.0F
        for (diet in list) {
            if (!diet.isDeleted) {
                total += diet.calories
            }
        }
        return total
    }

    /**
     * Saves the chart as a draft after lowercasing its day types in place; a missing client sends
     * the text "null" as client id.
     */
    fun saveDietChart(dietChartDay: DietChartDay) {
        lowercaseDayTypes(dietChartDay)

        viewModel.saveDraftChart(
            mContext!!,
            dietChartDay,
            client?.userId.toString(),
            FittrPreferences.getUserId(mContext)

        )
        viewModel.saveDraftResponse.observe(viewLifecycleOwner, draftSaveObserver)
    }

    /**
     * Opens food search only when the day has positive total calories; otherwise the user is sent
     * to set macros first. A null day or macros throws on !! before either branch.
     */
    fun openAddFood(
        mealType: String,
        dayOfWeekIndex: DietChartDay?,
        set: Boolean,
        isClient: Boolean,
    ) {
        if (dayOfWeekIndex?.macros?.totalCalories!! > 0) {
            binding.getRoot().getContext().startActivity(
                AddFoodActivity.createIntent(
                    binding.getRoot().getContext(), dayOfWeekIndex, set, isClient, mealType,
                ),
            )
        } else {
            // set chooses between the confirmation popup and opening SetMacrosActivity directly;
            // any failure is shown as an error banner.
            try {
                if (set) showSetMacrosPopup(dayOfWeekIndex) else openSetMacrosActivity(dayOfWeekIndex)
            } catch (e: Exception) {
                AppUtils.showBanner(
                    binding.getRoot(), binding.getRoot().getContext(),
                    e.message, com.shasin.notificationbanner.Banner.ERROR,
                )
            }
        }
    }

    fun toggleFavorite(diet: Diet, pos: Int) {
        var jsonObject: JSONObject? = null

        try {
            // The favourite flag is flipped before the request and flipped back on error, so the
            // row shows the new state at once.
            diet.isFavorite = !diet.isFavorite

            val favoriteItem = FavoriteItem()
            favoriteItem.userId = (FittrPreferences.getUserId(mContext))
            favoriteItem.diet = (diet)
            jsonObject = JSONObject(Gson().toJson(favoriteItem))

            val params: MutableMap<String?, Any?> = HashMap<String?, Any?>()
            params.put("params", jsonObject)
            jsonObject = JSONObject(params)
            jsonObject.toString()
        } catch (e: Exception) {
            e.toString()
        }

        ApiClient.sendJsonRequest(
            mContext, 1, 1, "https://api.example/v5/appingredients/",
            jsonObject, object : ResponseListener {
                override fun onError2(errorCode: Int, errorResponse: JSONObject) {
                    diet.isFavorite = !diet.isFavorite
                }


                override fun onResponse(errorCode: Int, response: JSONObject) {
                    // assignedDietAdapter is null when assignedDietList has no adapter, and then
                    // nothing is notified.
                    assignedDietAdapter?.notifyFavoriteChanged(pos)
                }


                override fun onArrayResponse(code: Int, response: JSONArray) {
                }
            }, false,
        )
    }

    /**
     * Sticky, so a range chosen before registration is delivered on register; the event is not
     * removed here and stays sticky. Clients go to the name sheet, other users copy straight to
     * the dates.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onAssignChart(selectedDates: DateRangeSelectedEvent) {
        selectedDates.dates.toString()

        if (isClient) {
            populateList(selectedDates.dates, false)
        } else {
            createDietChart(selectedDates.dates)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        // EventBus hands over already posted sticky events during register, which runs before
        // onCreateView; onDetach unregisters.
        EventBus.getDefault().register(this)
    }

    /**
     * Each chart row closes the menu and goes through showChartOptions; the export row calls it
     * before closing.
     */
    override fun onClick(v: View?) {
        when (v!!.getId()) {
            R.id.set_macros_layout -> {
                (assignBottomSheet!!.dismiss())

                showChartOptions(R.id.set_macros_layout)
            }

            R.id.copy_chart_layout -> {
                (assignBottomSheet!!.dismiss())

                showChartOptions(R.id.copy_chart_layout)
            }

            R.id.delete_chart_layout -> {
                (assignBottomSheet!!.dismiss())

                showChartOptions(R.id.delete_chart_layout)
            }

            R.id.export_chart_layout -> {
                showChartOptions(R.id.export_chart_layout)

                (assignBottomSheet!!.dismiss())
            }

            R.id.ivExpandArrow -> toggleCaloriesLayout()
        }
    }

    /**
     * Inflates new_diet_log_fragment into binding; every later view access depends on this running
     * first.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate<ExpandableShimmerBinding>(
            inflater, R.layout.new_diet_log_fragment, container, false,
        )
        return binding.getRoot()
    }

    override fun onDetach() {
        super.onDetach()

        EventBus.getDefault().unregister(this)
    }

    /**
     * Sticky: a food event posted while this screen was away is delivered on register; it
     * refetches the shown day unless a plan is loaded.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onFoodEvent(event: DietToolAdapter.FoodEvent) {
        if (dataLoaded.not()) {
            viewModel.fetchAppDietChart(
                mContext!!, AppUtils.formatCalendarIso(newCalendar),
                FittrPreferences.getUserId(mContext), AppUtils.getEpochSecondsString(newCalendar),
            )
        }
    }

    /**
     * For clients both items are hidden wherever a branch touches them; for others stats is always
     * visible and copy only when the chart has active items.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        if (isClient) {
            if (dietChartDay != null) {
                if (countActiveDiets(dietChartDay!!) > 0) {
                    menu.findItem(R.id.menu_stats).setVisible(false)
                    menu.findItem(R.id.menu_copy).setVisible(false)
                } else {
                    menu.findItem(R.id.menu_stats).setVisible(false)
                    menu.findItem(R.id.menu_copy).setVisible(false)
                }
            }

            // can update chart
            if (canUpdateChart) {
                if (dietChartDay != null) {
                    if (countActiveDiets(dietChartDay!!) > 0) {
                        if (FittrPreferences.getActivePackageInvoiceId(mContext)
                                .equals(orderId, ignoreCase = true)
                        ) {
                            menu.findItem(R.id.menu_stats).setVisible(false)
                            menu.findItem(R.id.menu_copy).setVisible(false)
                        } else {
                            if (FittrPreferences.getActivePackageInvoiceId(mContext)
                                    .equals("", ignoreCase = true)
                            ) {
                                menu.findItem(R.id.menu_stats).setVisible(false)
                                menu.findItem(R.id.menu_copy).setVisible(false)
                            } else {
                                menu.findItem(R.id.menu_stats).setVisible(false)
                                menu.findItem(R.id.menu_copy).setVisible(false)
                            }
                        }
                    }
                }
            }
        } else {
            // not client

            if (dietChartDay != null && countActiveDiets(dietChartDay!!) > 0 && canShowStats) {
                menu.findItem(R.id.menu_stats).setVisible(true)

                menu.findItem(R.id.menu_copy).setVisible(true)

                super.onPrepareOptionsMenu(menu)
                return
            }

            menu.findItem(R.id.menu_stats).setVisible(true)

            menu.findItem(R.id.menu_copy).setVisible(
                dietChartDay != null && countActiveDiets(dietChartDay!!) > 0,
            )
        }

        super.onPrepareOptionsMenu(menu)
    }

    /**
     * The holder is removed once received, so it is applied only once; a non-client saves the
     * macros and then copies the chart, a client only redraws locally.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSetMacros(setMacros: MacroCalculatorFragment.MacrosHolder) {
        setMacros.macros.toString()
        EventBus.getDefault().removeStickyEvent(setMacros)
        // A holder that arrives before a chart day is loaded has nothing to apply to.
        if (dietChartDay == null) return

        if (isClient.not()) {
            dietChartDay!!.setMacros(setMacros.macros)
            // Both flags make isDataModified true, and copyMultipleDays lets
            // updateChartResponseObserver run the copy.
            chartDirty = true
            copyMultipleDays = true

            viewModel.setMacros(
                setMacros.macros, newCalendar!!,
            )
            viewModel.getMacrosResponse().observe(this, updateChartResponseObserver)
        } else {
            dietChartDay!!.setMacros(setMacros.macros)

            refreshDisplay()
            refreshChart()
        }
    }

    /**
     * Returns true, so every event is consumed; ACTION_UP forwards to performClick and ACTION_DOWN
     * toggles the calories layout for the two listed views.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val view = v!!.getId()

        when (event!!.getAction()) {
            MotionEvent.ACTION_UP -> v.performClick()
            MotionEvent.ACTION_DOWN -> {
                if (view == R.id.expandable_layout_calories || view == R.id.single_macro_cell_diet_tool) {
                    toggleCaloriesLayout()
                }
            }

            else -> { // Do nothing.
            }
        }

        return true
    }

    /**
     * Load diet chart
     */
    fun loadDietChart() {
        if (viewModel.getSelectedDateEpoch() != viewModel.getDetailsEpoch()) {
            // The set macros view is hidden while the selected date differs from the details date.
            binding.setMacros.setVisibility(View.INVISIBLE)
        }

        // if data not already loaded, fetch the own day from server; the fetch is skipped when there
        // is no mContext or user id, and in copy, client or chart mode, which show their own day.
        if (dataLoaded.not() && mContext != null && FittrPreferences.getUserId(mContext) != null &&
            !copyMultipleDays && !isClient && !canShowStats
        ) {
            // The activity's swipe_cal view is clicked before the fetch.
            requireActivity().findViewById<View>(R.id.swipe_cal).callOnClick()

            viewModel.fetchAppDietChart(
                mContext!!, AppUtils.formatCalendarIso(newCalendar),
                FittrPreferences.getUserId(mContext),
                AppUtils.getEpochSecondsString(newCalendar),
            )
        }
    }

    /**
     * Read by toggleFavorite and isDataModified; the getter returns null when no adapter is set.
     */
    val assignedDietAdapter: DietToolAdapter?
        /**
         * Get details assignedDietAdapter
         *
         * @return details assignedDietAdapter
         */
        get() {
            if (binding.assignedDietList.getAdapter() != null) {
                // Throws if the list holds an assignedDietAdapter of another type.
                return (binding.assignedDietList.getAdapter() as DietToolAdapter?)!!
            }

            return null
        }

    /**
     * Check is dialog is showing
     *
     * @return is specific dialog is showing
     */
    val isDialogShowing: Boolean
        get() {
            if (assignBottomSheet != null) {
                return assignBottomSheet!!.isShowing()
            }

            return false
        }

    /**
     * Check if data has been modified or not
     *
     * @return if data modified or not
     */
    val isDataModified: Boolean
        get() {
            if (assignedDietAdapter != null && dietChartDay != null) {
                var order = 0

                // Each assignedDietAdapter row at position i is checked against dietChartDay.diets[i], so the
                // assignedDietAdapter list must not be longer than diets. For example, order indices 0,1,2
                // mean nothing moved; dragging the third item to the top puts 2 at position 0 and
                // reports a change.
                for (d in assignedDietAdapter!!.list) {
                    // order changed
                    if ((d.dietOrderIndex == order).not()) {
                        return true
                    }

                    // Recommended meal type changed
                    if (d.recommendedMealType != dietChartDay!!.diets.get(order)
                            .recommendedMealType
                    ) {
                        return true
                    }

                    // Show on client changed
                    if (d.isShow != dietChartDay!!.diets.get(order).isShow) {
                        return true
                    }

                    order++
                }
            }

            // Reached when no row differs, or when there is no assignedDietAdapter or chart day yet; the flags
            // set by onSetMacros then decide.
            return (chartDirty || copyMultipleDays)
        }

    /**
     * Bound to the main looper, so the delayed copy runs on the main thread whatever thread called
     * postDelayed.
     */
    private val mainThreadHandler = Handler(Looper.getMainLooper())

    /**
     * Registered by onSetMacros; an error message is shown as a snackbar.
     */
    private val updateChartResponseObserver: Observer<ResponseData<String>> = Observer { response: ResponseData<String> ->
        if (response.getErrormessage() != null) {
            AppUtils.showSnackBar(binding.getRoot(), mContext, response.getErrormessage())
        }
        if (AppUtils.isNetworkAvailable(mContext) && copyMultipleDays) {
            // The copy is posted on the main thread after AppUtils.CALLBACK_DELAY. It needs network
            // and copyMultipleDays, and it runs even when the response carried an error message.
            mainThreadHandler.postDelayed(
                { copyChart(newCalendar, dietChartDay) },
                AppUtils.CALLBACK_DELAY,
            )
        }
    }

    /** Copies [chartDay]'s chart onto the day of [calendar] with the copy-chart request. */
    private fun copyChart(calendar: Calendar?, chartDay: DietChartDay?) {
        // The source is the held chart's date as epoch seconds; calendar must be non-null.
        viewModel.copyPrevChart(AppUtils.getEpochSecondsForDate(chartDay?.date), calendar!!)
        viewModel.copyPrevResponse.observe(this, copyChartObserver)
    }

    /**
     * Holds the stored user id parsed as Int; a missing id gives 0 and a toast, a non-numeric id
     * throws.
     */
    private var selectedDayCount: Int=0

    /**
     * From "IS_NUTRITIONAL_PLAN"; selects the nutrition plan branch below.
     */
    private var isNutritionalPlan = false

    private var showDefaultDiet = true

    // Reads the fragment arguments, sets up the diet lists and starts loading the matching diet chart.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.run { supportFragmentManager }
        setHasOptionsMenu(true)
        // The shimmer covers the list until notesObserver calls hideShimmer.
        showShimmerLoading()
        viewModel = ViewModelProvider(this).get(DietChartViewModel::class.java)

        // The shown day starts as now; range and client modes may move it before the first fetch.
        calendar = Calendar.getInstance()
        if (arguments != null) {
            val args = this.arguments
            args?.let {
                if (it.containsKey("IS_NUTRITIONAL_PLAN")) {
                    isNutritionalPlan = it.getBoolean("IS_NUTRITIONAL_PLAN")
                }
            }
        }
        if (arguments != null) {
            val args = this.arguments
            args?.let {
                if (it.containsKey("FROM_DATE")) {
                    if (it.containsKey("FROM_DATE")) {
                        // Both keys are cast to non-null Calendar, so FROM_DATE without TO_DATE
                        // throws; newInstanceForRange sets both.
                        calendar2 = arguments?.getSerializable("FROM_DATE") as Calendar
                        endCalendar = arguments?.getSerializable("TO_DATE") as Calendar
                    }
                }
            }
        }
        if (arguments != null) {
            val args = this.arguments
            args?.let {
                if (it.containsKey("IS_NUTRITIONAL_PLAN")) {
                    isNutritionalPlan = it.getBoolean("IS_NUTRITIONAL_PLAN")
                }
            }
        }
        if (arguments != null) {
            val args = arguments
            args?.let {
                // Client mode needs a DietLogActivity host and numeric "profile_id" and
                // "chart_id", plus a non-null "chart_name"; newInstanceForClient puts them all.
                if (it.containsKey("is_client")) {
                    (context as DietLogActivity).setToolbarElevation(true)
                    (context as DietLogActivity).setBackButtonVisibility(true)
                    (context as DietLogActivity).setToolbarTitleText("Diet")

                    isClient = it.getBoolean("is_client")
                    canUpdateChart = it.getBoolean("is_edit")
                    client = it.getParcelable<Parcelable>("client") as Client
                    chartIndex = it.getString("profile_id")!!.toInt()
                    orderId = it.getString("order_id")
                    userPackage = it.getParcelable<Parcelable>("package") as UserPackage
                    chartId = it.getString("chart_id")!!.toInt()

                    chartName = it.getString("chart_name")!!
                    fromTemplate = it.getBoolean("from_template")
                }
            }
        }

        if (arguments != null) {
            val args = this.arguments
            args?.let {
                // Stats mode reads only the flag and a numeric "chart_id".
                if (it.containsKey("is_fittr_chart")) {
                    (context as DietLogActivity).setToolbarElevation(true)
                    (context as DietLogActivity).setBackButtonVisibility(true)
                    (context as DietLogActivity).setToolbarTitleText("Diet")
                    canShowStats = it.getBoolean("is_fittr_chart")
                    chartId = it.getString("chart_id")!!.toInt()
                }
            }
        }

        // One placeholder row per meal, in the order breakfast, lunch, snacks, dinner, holding
        // only its day type.
        val dietObjBF = Diet()
        dietObjBF.dayType = "Breakfast"
        dietList.add(dietObjBF)
        val dietObjLunch = Diet()
        dietObjLunch.dayType = "Lunch"
        dietList.add(dietObjLunch)
        val dietObjSnack = Diet()
        dietObjSnack.dayType = "Snacks"
        dietList.add(dietObjSnack)
        val dietObjDinner = Diet()
        dietObjDinner.dayType = "Dinner"
        dietList.add(dietObjDinner)
        adapter = DietToolAdapter(dietList, mContext, this)
        binding.rvDietTool.layoutManager = LinearLayoutManager(
            mContext
        )
        // The adapter is attached in a posted message, after onViewCreated has returned.
        Handler().post {
            binding.rvDietTool.adapter = adapter
        }
        binding.rvDietTool.isFocusableInTouchMode = true
        // The touch callback wraps the adapter created just above.
        val mCallback: ItemTouchHelper.Callback = DietToolItemTouchCallback(adapter!!)
        touchHelper = ItemTouchHelper(mCallback)
        touchHelper.attachToRecyclerView(binding.rvDietTool)
        selectedDayCount = (FittrPreferences.getUserId(mContext) ?: "0").toInt()
        if (isNutritionalPlan) {
            // Nutritional plan
            if (selectedDayCount > 0) {
                viewModel.fetchMyPlan(mContext!!, selectedDayCount.toString())
                viewModel.getDietChartResponse().observe(viewLifecycleOwner, dietChartUpdateObserver)
            } else {
                AppUtils.showLongToast(
                    mContext,
                    ResourceUtils.getString(R.string.user_id_not_found_str)
                )
            }

            // Nutrition plans use a second adapter on rvDietToolDefaultDiet and hide the main
            // list.
            adapter = DietToolAdapter(dietList, mContext, this)
            binding.rvDietToolDefaultDiet.layoutManager = LinearLayoutManager(
                mContext
            )
            binding.rvDietToolDefaultDiet.adapter = adapter
            binding.rvDietToolDefaultDiet.isFocusableInTouchMode = true
            binding.rvDietTool.visibility = View.GONE
            adapter?.setDefaultDietMode(true)
        } else {
            if (isClient) {
                // Client chart
                if (chartIndex > 0) {
                    if (chartId > 0) {
                        viewModel.fetchMyPlanByIds(chartIndex, chartId)
                        viewModel.getDietChartResponse().observe(viewLifecycleOwner, dietChartUpdateObserver)
                    } else {
                        observeDiets()
                    }
                } else {
                    AppUtils.showLongToast(
                        mContext,
                        ResourceUtils.getString(R.string.user_id_not_found_str)
                    )
                }
            } else {
                // FITTR chart
                if (canShowStats) {
                    if (selectedDayCount > 0) {
                        viewModel.fetchMyPlanByIds(selectedDayCount, chartId)
                        viewModel.getDietChartResponse().observe(viewLifecycleOwner, dietChartUpdateObserver)
                    } else {
                        AppUtils.showLongToast(
                            mContext,
                            ResourceUtils.getString(R.string.user_id_not_found_str)
                        )
                    }
                    adapter?.setFittrChartMode(true)
                } else {
                    if (selectedDayCount > 0) {
                        // With a range the shown day is first clamped by getSelectedCalendar;
                        // setActivity casts the context to BaseActivity.
                        if (calendar2 != null && endCalendar != null) {
                            setActivity(mContext as BaseActivity)
                            val currentDate = AppUtils.formatCalendarIso(getSelectedCalendar())
                            val userId = FittrPreferences.getUserId(mContext)
                            val epochDate = AppUtils.getEpochSecondsString(getSelectedCalendar())
                            viewModel.fetchAppDietChart(mContext!!, currentDate, userId, epochDate)
                        } else {
                            val currentDate = AppUtils.formatCalendarIso(Calendar.getInstance())
                            val userId = FittrPreferences.getUserId(mContext)
                            val epochDate = AppUtils.getEpochSecondsString(Calendar.getInstance())
                            viewModel.fetchAppDietChart(mContext!!, currentDate, userId, epochDate)
                        }
                        viewModel.getDietChartResponse().observe(viewLifecycleOwner, dietChartUpdateObserver)
                    } else {
                        AppUtils.showLongToast(
                            mContext,
                            ResourceUtils.getString(R.string.user_id_not_found_str)
                        )
                    }
                }
            }
        }
        // LinkMovementMethod makes the clickable spans of the formula text respond to taps.
        binding.formulaText.movementMethod = LinkMovementMethod()
        binding.formulaText.setText(
            FormulaTextBuilder.buildFormulaText(mContext),
            TextView.BufferType.SPANNABLE
        )
    }

    private var showAddButton: Boolean = true

    private var showDeleteButton: Boolean = true

    /**
     * Builds CopyFoodItem as (UTC epoch of the shown day, item's meal lowercased, item id, origin
     * lowercased, time zone) and sends it as a meal copy; refreshObserver refetches.
     */
    fun copyFoodItem(diet: Diet, origin: String) {

        val copyFoodItem = CopyFoodItem(
            AppUtils.getUtcEpochString(newCalendar),
            diet.dayType.lowercase(Locale.ROOT),
            diet.id,
            origin.lowercase(Locale.ROOT),
            AppUtils.getTimeZoneId()
        )
        viewModel.copyDayTypeFood(copyFoodItem)
        viewModel.copyDayTypeResponse.observe(this, refreshObserver)

    }

    /**
     * Flips the consumed state: 0 becomes 1 and any other value becomes 0. The local item is
     * changed before the request, and the reply's macros and trackers replace the held ones.
     */
    fun toggleConsumed(dietList: ArrayList<Diet>, position: Int) {
        val diet = dietList[position]
        val consumeFood = ConsumeFood()
        consumeFood.timezone = AppUtils.getTimeZoneId()
        consumeFood.date =
            AppUtils.getEpochSecondsForDate(dietChartDay?.date).toString()
        consumeFood.dayType = diet.dayType
        consumeFood.foodItemId = diet.id
        consumeFood.isConsumed =
            if (diet.isConsumed == 0) {
                1
            } else {
                0
            }
        consumeFood.userId = FittrPreferences.getUserId(mContext)
        val requestMap: MutableMap<String, Any?> = HashMap()
        var jsonBody: JSONObject? = null
        try {
            diet.isConsumed = consumeFood.isConsumed
            jsonBody = JSONObject(Gson().toJson(consumeFood))
            // The tracker update is sent wrapped under a "params" key
            requestMap["params"] = jsonBody
            jsonBody = JSONObject(requestMap as Map<*, *>)
        } catch (e: Exception) {
            e.toString()
        }

        ApiClient.sendJsonRequest(mContext, 1, 1, "https://diettool.service.example/v5/updatetracker/",
            jsonBody, object :
                ResponseListener {
                override fun onResponse(requestCode: Int, response: JSONObject) {

                    val mDietChartDay =
                        GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                            .fromJson(response.toString(), DietChartDay::class.java)

                    adapter?.updateConsumedItem(dietList, position, mDietChartDay)
                    dietChartDay!!.macros = mDietChartDay.macros
                    dietChartDay!!.tracker = mDietChartDay.tracker
                    dietChartDay!!.consumedTracker = mDietChartDay.consumedTracker
                    // The current tab's label, total and what remains are drawn again from the
                    // macros and trackers just copied in.
                    updateCaloriesLabel()
                    updateCaloriesStats(selectedTab)
                }

                override fun onArrayResponse(requestCode: Int, response: JSONArray) {
                }

                override fun onError2(requestCode: Int, errorResponse: JSONObject) {
                }
            }, false)
    }

    /**
     * Deletes this client's drafted chart for the current user; dietChartStatusObserver only
     * rebuilds the menu.
     */
    fun observeChartData() {

        viewModel.deleteDraftedChart(
            mContext!!,
            client?.userId.toString(),
            FittrPreferences.getUserId(mContext)
        )

        viewModel.pendingChartResponse.observe(viewLifecycleOwner, dietChartStatusObserver)

    }

    /**
     * Cleared by the consumed hint's close button.
     */
    fun setShowDeleteButton(showDeleteButton: Boolean) {
        this.showDeleteButton = showDeleteButton
    }

    /**
     * A client with a user id deletes drafted notes for group 0 or templates, and otherwise client
     * notes by group as template_id; other users always delete client notes by template_id.
     * Success reloads the notes.
     */
    fun deleteNote(note: Note, mealType: String, groupPosition: Int, position: Int) {
        val params = JSONObject()
        var url = ""
        // Client notes on the first group or from a template are removed as drafted notes
        if (isClient && client != null && client?.userId != null) {
            if (groupPosition == 0 || fromTemplate) {
                params.put("client_id", client?.userId!!)
                params.put("note_id", note.id)
                url = "https://api.service.example/v8/client/diettool/deletedraftednote"
            } else {
                params.put("template_id", groupPosition)
                params.put("note_id", note.id)
                url = "https://api.service.example/v8/client/diettool/deleteclientnote"
            }
        } else {
            params.put("template_id", groupPosition)
            params.put("note_id", note.id)
            url = "https://api.service.example/v8/client/diettool/deleteclientnote"
        }
        ApiClient.sendJsonRequest(
            mContext,
            1,
            1,
            url,
            params,
            object :
                ResponseListener {
                override fun onResponse(requestCode: Int, response: JSONObject?) {
                    fetchDietChart()
                }

                override fun onArrayResponse(requestCode: Int, response: JSONArray?) {
                }

                override fun onError2(requestCode: Int, errorResponse: JSONObject) {
                }
            }, false)
    }

    /**
     * Cleared by the target hint's close button.
     */
    fun setShowAddButton(show: Boolean) {
        showAddButton = show
    }

    /**
     * Chooses the notes dialog: client edit when there are notes and a client, template when in
     * stats mode with a positive position, else the plain edit dialog; the context must be an
     * AppCompatActivity.
     */
    fun showMealNotesDialogWithPosition(
        mealType: String,
        hasNotes: Boolean,
        client: Client?,
        context: Context?,
        position: Int,
        groupPosition: Int,
        addNote: Boolean
    ) {
        val dietToolNotesFragment = if (hasNotes and (client != null)) {
            DietToolNotesFragment.newClientEditInstance(mealType, hasNotes,client!!, position, true, newCalendar, addNote)
        } else if (this.canShowStats and (position > 0)) {
            DietToolNotesFragment.newTemplateInstance(mealType, position, newCalendar, addNote)
        } else {
            DietToolNotesFragment.newEditInstance(mealType, true, newCalendar, addNote)
        }
        dietToolNotesFragment.dietToolFragment = this
        dietToolNotesFragment.onPositionChanged(groupPosition)
        dietToolNotesFragment.show((context as AppCompatActivity).supportFragmentManager, "DietToolNotesFragments")
    }

    /**
     * Same choice as showMealNotesDialogWithPosition, using the client and default dialogs and
     * without a group position.
     */
    fun showMealNotesDialog(mealType: String,hasNotes: Boolean,client: Client?,context: Context?,position: Int,addNote: Boolean) {
        val dietToolNotesFragment = if (hasNotes and (client != null)) {
            DietToolNotesFragment.newClientInstance(mealType, hasNotes, client!!, position, newCalendar, addNote)
        } else if (this.canShowStats and (position > 0)) {
            DietToolNotesFragment.newTemplateInstance(mealType, position, newCalendar, addNote)
        } else {
            DietToolNotesFragment.newDefaultInstance(mealType, newCalendar, addNote)
        }
        dietToolNotesFragment.dietToolFragment = this
        dietToolNotesFragment.show((context as AppCompatActivity).supportFragmentManager, "DietToolNotesFragments")
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onAssignChart(selectedDates: DietCopyTask.SelectedDates) {
        val days = CalendarUtilsKt.getDays()

        if (days.size > 0) {
            val dateList: ArrayList<String> = ArrayList<String>()

            for (i in 0 until days.size) {

                val day = days.get(i) as CalendarDay
                val calObj: Calendar = Calendar.getInstance()
                calObj.setTime(day.calendar.getTime())

                dateList.add(
                    TimeUnit.MILLISECONDS.toSeconds(
                        calObj.getTimeInMillis()
                    ).toString()
                )

            }
            if (isClient)
                populateList(dateList, false)
            else
                createDietChart(dateList)
        }
    }

    @Subscribe(sticky = false)
    fun onAssignChart(assignChart: AddFoodFragment.DietChartEvent) {

        val dietChart = assignChart.chart.dietChart
        updateTrackerTotals(dietChart)
        dietChartDay!!.macros = assignChart.chart.macros
        dietChartDay!!.dietChart = assignChart.chart.dietChart
        refreshOptionsMenu()
        refreshDisplay()
        refreshChart()
        saveDietChart(dietChartDay!!)

        // All rows are rebound 300 ms later, after the redraws above.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                adapter?.notifyDataSetChanged()
            }
        }, 300)
    }

    private fun updateToolbar(hasChanged: Boolean) {

    }

    /**
     * menu_assign supplies menu_stats, menu_copy and menu_extras, which onPrepareOptionsMenu and
     * onFragmentOptionsItemSelected look up.
     */
    override fun getMenuResId(): Int {
        return R.menu.menu_assign
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each factory puts only the keys its mode needs; onViewCreated picks the mode from which keys
     * are present.
     */
    companion object {

        const val TAB_TARGET = 0
        const val TAB_CONSUMED = 1



        /**
         * chart_id must be a numeric string, since onViewCreated parses it with toInt.
         */
        fun newInstanceForChart(
            isFittrDietChart: Boolean,
            chartId: String ): DietToolFragment {
            val diettoolFragment = DietToolFragment()
            val bundle = Bundle()
            bundle.putBoolean("is_fittr_chart", isFittrDietChart)
            bundle.putString("chart_id", chartId)
            diettoolFragment.arguments = bundle
            return diettoolFragment
        }

        /**
         * isFittrDietChart is stored as "is_client" and fromServePlan as "is_edit"; coachId and
         * chartId must be numeric strings because they are parsed as Int.
         */
        fun newInstanceForClient(
            isFittrDietChart: Boolean,
            fromServePlan: Boolean,
            client: Client,
            coachId: String,
            orderId: String,
            userPackage: UserPackage,
            chartId: String,
            chartName: String, fromTemplate: Boolean
        ): DietToolFragment {
            val diettoolFragment = DietToolFragment()
            val bundle = Bundle()
            bundle.putBoolean("is_client", isFittrDietChart)
            bundle.putBoolean("is_edit", fromServePlan)
            bundle.putParcelable("client", client)
            bundle.putString("chart_id", chartId)
            bundle.putString("profile_id", coachId)
            bundle.putString("order_id", orderId)
            bundle.putParcelable("package", userPackage)
            bundle.putString("chart_name", chartName)
            bundle.putBoolean("from_template", fromTemplate)
            diettoolFragment.arguments = bundle
            return diettoolFragment
        }

        /**
         * Both bounds are read by onViewCreated and used by getSelectedCalendar.
         */
        fun newInstanceForRange(fromDate: Calendar, toDate: Calendar): DietToolFragment {
            val diettoolFragment = DietToolFragment()
            val bundle = Bundle()
            bundle.putSerializable("FROM_DATE", fromDate)
            bundle.putSerializable("TO_DATE", toDate)
            diettoolFragment.arguments = bundle
            return diettoolFragment
        }

        /**
         * Sets the key that switches onViewCreated to the nutrition plan branch.
         */
        fun newInstanceNutritional(nutritionPlanMode: Boolean): DietToolFragment {
            val diettoolFragment = DietToolFragment()
            val bundle = Bundle()
            bundle.putBoolean("IS_NUTRITIONAL_PLAN", nutritionPlanMode)
            diettoolFragment.arguments = bundle
            return diettoolFragment
        }
    }
}
