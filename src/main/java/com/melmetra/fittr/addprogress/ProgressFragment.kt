/*
 * Shows and edits one day's body measurements, water intake, steps and sleep, either for the
 * signed-in user or, read-only, for a client passed in the arguments. After the views are set up,
 * a detail request for today fills a measurement adapter and a water-intake strip. Picking a past
 * day in the calendar dialog repeats that request for the chosen date. Replies to requests sent
 * with this fragment as listener reach onResponse, which branches on codes 3, 4, 6 and 10.
 * Submitting rebuilds the measurements from the adapter, posts them, redraws from the reply, then
 * fetches the profile so a diet goal can be created and the loader closed; water edits are
 * debounced and sent on their own, and unit changes arrive as EventBus events.
 */
package com.melmetra.fittr.addprogress

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.applandeo.materialcalendarview.CalendarView
import com.applandeo.materialcalendarview.EventDay
import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener
import com.applandeo.materialcalendarview.listeners.OnDayClickListener
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.base.model.TargetPrompt
import com.melmetra.fittr.consultant.model.Client
import com.melmetra.fittr.enrolment.activity.PlanActivity
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackage
import com.melmetra.fittr.event.PostEvent
import com.melmetra.fittr.feeds.models.Post
import com.melmetra.fittr.fitnesssync.FitnessDataSync
import com.melmetra.fittr.home.model.DietGoal
import com.melmetra.fittr.login.model.UserInfo
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.permission.PermissionDialogHelper
import com.melmetra.fittr.permission.ResultCallback
import com.melmetra.fittr.progress.adapter2.MeasurementAdapter
import com.melmetra.fittr.progress.adapter2.WaterIntakeAdapter
import com.melmetra.fittr.progress_new.model.AddProgress
import com.melmetra.fittr.progress_new.model.BodyMeasurementModule
import com.melmetra.fittr.progress_new.model.ProgressUpdatedDates
import com.melmetra.fittr.tools.activity.ToolDetailsActivity
import com.melmetra.fittr.tools.fragment.DIYToolsFragment
import com.melmetra.fittr.units.UnitPreferenceSheet
import com.melmetra.fittr.units.model.UnitPreferences
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FittrConstants
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.PromptQueue
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.utils.UnitConverter
import com.melmetra.fittr.widgets.CustomButton
import com.melmetra.fittr.widgets.CustomEditText
import com.melmetra.fittr.widgets.CustomFittrTextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Fragment for tracking and displaying user's body measurements and daily progress
 */
class ProgressFragment : BaseFragment(), View.OnClickListener, WaterIntakeAdapter.WaterIntakeListener {

    companion object {
        /**
         * Request code used only for the diet-goal call, whose reply goes to its own anonymous
         * listener and never to onResponse.
         */
        private const val REQUEST_DIET_GOAL = 11
    }

    /**
     * Last progress parsed from a detail (code 3) or post (code 4) reply; submitProgress replaces
     * it with a fresh object built from the adapter, so edits never start from this copy.
     */
    private var progressData: AddProgress? = null
    /**
     * Whether the shown day may be edited; set on every detail fetch and read by
     * onPrepareOptionsMenu for the done item and by each new WaterIntakeAdapter.
     */
    private var isEditable = false

    private var stepsText: CustomFittrTextView? = null
    private var sleepText: CustomFittrTextView? = null
    private var waterIntakeInput: CustomEditText? = null
    private lateinit var waterIntakeList: RecyclerView
    private lateinit var waterIntakeAdapter: WaterIntakeAdapter
    private var remindMeText: CustomFittrTextView? = null
    private lateinit var waterIntakeUnitText: CustomFittrTextView
    private lateinit var calendarDialog: AlertDialog
    private lateinit var calendarView: CalendarView

    private lateinit var stepsSleepContainer: LinearLayout
    private var stepConfigureButton: CustomButton? = null
    private var sleepConfigureButton: CustomButton? = null
    private var doneMenuItem: MenuItem? = null
    /**
     * Created lazily on the first keystroke and then reused; cancel plus start on every change
     * restarts its 600 ms window.
     */
    private lateinit var debounceTimer: CountDownTimer
    private var waterUpdatePending: Boolean = false
    private var stepConfigureLayout: LinearLayout? = null
    private var sleepConfigureLayout: LinearLayout? = null

    /**
     * Latest water text in the user's liquid unit, or "0" when the field is blank or has no digit;
     * the debounce timer reads it when it finishes, not when it was started.
     */
    private var waterIntakeText: String? = null
    /**
     * Day that water-intake updates are dated with; it starts at the moment the fragment is
     * created and changes only when a day is picked in the calendar.
     */
    private var selectedCalendar = Calendar.getInstance()
    /**
     * Liquid unit the water field is currently shown in, compared with incoming unit changes to
     * decide whether the field must be redrawn.
     */
    private var unitName: String? = null

    /**
     * Single loading dialog, reused while it is still showing.
     */
    private var loader: ProgressDialog? = null
    private lateinit var bodyMeasurementList: RecyclerView
    private lateinit var progressAdapter: MeasurementAdapter
    /**
     * Context captured in onAttach; many calls cast it to AppCompatActivity or PlanActivity, and
     * those casts only succeed when the host is such an activity.
     */
    private var hostContext: Context? = null
    private var dateText: CustomFittrTextView? = null
    /**
     * Set only when both client keys are in the arguments; fetchProgressDetail dereferences it
     * with !! whenever isClient is true, so client mode needs it.
     */
    private var client: Client? = null
    private var isClient: Boolean = false
    private var userPackage: UserPackage? = null
    /**
     * Post wrapper sent on submit; created once with group "7" and reused for later submissions,
     * and also carried by the PostEvent after a successful post.
     */
    private var post: Post? = null
    /**
     * Day and time stamped on submitted progress; picking a calendar day keeps this time of day
     * and swaps only the date.
     */
    private var selectedDate = Date()
    private var emptyView: LinearLayout? = null
    /**
     * The picked day as yyyy-MM-dd in the default locale; compared against today's key to choose
     * the date label.
     */
    private var selectedDateKey: String = ""
    /**
     * UTC epoch string of the shown day, handed to the measurement adapter.
     */
    private var selectedTimestamp: String = ""
    /**
     * Written only by loadUserPackage.
     */
    private var packageEndDate: Date = Date()
    /**
     * Units for display and conversion; loaded in onViewCreated, with metric defaults when none
     * are saved, and replaced on unit events. Many methods use !! on it, so they assume
     * onViewCreated has run.
     */
    private var unitConfig: UnitPreferences? = null

    // Body measurement keys
    private val KEY_WEIGHT = "weight"
    private val KEY_FAT = "fat"
    private val KEY_WAIST = "waist"
    private val KEY_ARM = "arm"
    private val KEY_HIP = "hip"
    private val KEY_CHEST = "chest"
    private val KEY_MUSCLE_MASS = "muscle_mass"
    private val KEY_THIGH = "thigh"

    /**
     * Builds an AddProgress object from measurement module data
     */
    private fun buildProgressFromModules(): AddProgress {
        // Keys not listed below, including the photo row's empty key, match no branch and leave
        // that field unset. Each value is stored through toString, so a Double 72.5 becomes
        // "72.5".
        val input = AddProgress()

        // When getMeasurements() returns null, every field stays as a new AddProgress leaves it.
        progressAdapter.getMeasurements()?.forEach { item ->
            item?.getKey()?.let { key ->
                when (key) {
                    KEY_WEIGHT -> input.setWeight(item.getValue().toString())
                    KEY_FAT -> input.setFat(item.getValue().toString())
                    KEY_WAIST -> input.setWaist(item.getValue().toString())
                    KEY_ARM -> input.setArm(item.getValue().toString())
                    KEY_HIP -> input.setHip(item.getValue().toString())
                    KEY_CHEST -> input.setChest(item.getValue().toString())
                    KEY_MUSCLE_MASS -> input.setMuscleMass(item.getValue().toString())
                    KEY_THIGH -> input.setThigh(item.getValue().toString())
                }
            }
        }

        return input
    }

    /**
     * Parses progress response into measurement module list
     */
    private fun parseBodyMeasurements(item: JSONObject): List<BodyMeasurementModule> {
        // The photo entry always comes first, so the list is never empty and measurements start at
        // position one.
        val modules = mutableListOf<BodyMeasurementModule>()

        // Add photo module
        val cameraItem = BodyMeasurementModule().apply {
            // The empty key marks the photo row; buildProgressFromModules skips it.
            setKey("")
            setTitle(ResourceUtils.getString(R.string.progress_photo))
            setValue(0.0)
        }
        modules.add(cameraItem)

        // Add measurement modules
        val keys = item.keys()
        // Keys come in the JSON object's own iteration order, which sets the row order after the
        // photo.
        while (keys.hasNext()) {
            val key = keys.next()
            if (key.isNullOrEmpty()) continue

            try {
                // Only these eight keys produce rows; any other key maps to null and is skipped
                // without error.
                val titleRes: Int? = when (key) {
                    KEY_WEIGHT -> R.string.body_weight_text
                    KEY_FAT -> R.string.body_fat_str
                    KEY_WAIST -> R.string.progress_waist_title
                    KEY_ARM -> R.string.progress_arm_title
                    KEY_HIP -> R.string.progress_hip_title
                    KEY_CHEST -> R.string.progress_chest_title
                    KEY_MUSCLE_MASS -> R.string.progress_muscle_mass_title
                    KEY_THIGH -> R.string.progress_quad_title
                    else -> null
                }

                titleRes?.let {
                    val module = BodyMeasurementModule().apply {
                        setKey(key)
                        setTitle(ResourceUtils.getString(it))
                        // getDouble throws JSONException when the value cannot be read as a
                        // number; the catch below drops that row only and the loop moves on.
                        // Example: {"weight":70,"fat":"x"} yields the photo row and a weight row
                        // of 70.0.
                        setValue(item.getDouble(key))
                    }
                    modules.add(module)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        return modules
    }

    /**
     * Fetches progress details for a specific date
     */
    private fun fetchProgressDetail(date: String, isEditable: Boolean) {
        // Stored before the request, so the done item and water strip pick up the new mode once
        // the code-3 reply refreshes the menu and rebuilds the strip.
        this.isEditable = isEditable
        progressAdapter.setExpandable(isEditable)

        // In client mode the client's id is added and client must be non-null; otherwise the
        // signed-in user's own detail is requested. The time zone id from AppUtils goes with both.
        val url = if (isClient) {
            "https://api.fitness-app.example/v8/client/progressdetail?date=$date&client_id=${client!!.userId}&timezone=${AppUtils.getTimeZoneId()}"
        } else {
            "https://api.fitness-app.example/v8/client/progressdetail?date=$date&timezone=${AppUtils.getTimeZoneId()}"
        }

        // Code 3 routes the reply to the first branch of onResponse.
        ApiClient.sendJsonRequest(hostContext, 3, 0, url, null, this, false)
    }

    /**
     * Fetches dates that have progress updates
     */
    private fun fetchProgressUpdatedDates(month: Int, year: Int, clientId: String) {
        // month is 1-based here because callers add one to Calendar.MONTH; an empty clientId is
        // sent when no client applies.
        val url = "https://api.fitness-app.example/v8/client/getprogressupdateddates?timezone=${AppUtils.getTimeZoneId()}&month=$month&year=$year&client_uuid=$clientId"
        // The reply arrives as code 6, which draws the dots in calendarView.
        ApiClient.sendJsonRequest(hostContext, 6, 0, url, null, this, false)
    }

    /**
     * Validates if user profile has all required fields completed
     */
    private fun isProfileComplete(info: UserInfo?): Boolean {
        // Checks run in order and the first failing one returns false; any exception thrown while
        // reading a field also yields false.
        if (info == null) return false
        try {
            if (TextUtils.isEmpty(info.userId)) return false
            if (TextUtils.isEmpty(info.name)) return false
            if (!info.isMale && !info.isFemale) return false
            if (info.getDietType() == null) return false
            if (TextUtils.isEmpty(info.getDietType().toString())) return false
            if (info.height == null) return false
            // Height goes Float to String to Double, so 170 becomes 170.0; the two compares reject
            // only values strictly outside the min and max, so either bound itself passes.
            val height: Double = java.lang.Double.parseDouble(info.height.toFloat().toString())
            if (java.lang.Double.compare(height, FittrConstants.minHeight.toDouble()) < 0) return false
            if (java.lang.Double.compare(height, FittrConstants.maxHeight.toDouble()) > 0) return false
            if (info.weight == null) return false
            // A Float's string form is never empty, so this check passes for any non-null weight.
            if (TextUtils.isEmpty(info.weight.toFloat().toString())) return false
            if (info.fat == null) return false
            if (TextUtils.isEmpty(info.fat.toString())) return false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * Initializes all views and sets up their listeners
     */
    private fun initViews(root: View) {
        // Finds views, wires listeners, builds the measurement adapter and then requests today's
        // detail; the adapter must exist before fetchProgressDetail because that call sets its
        // expandability.
        bodyMeasurementList = root.findViewById(R.id.rv_body_measurement)

        emptyView = root.findViewById(R.id.empty_view)

        dateText = root.findViewById(R.id.date)

        // The list stays hidden behind a loading placeholder until a code-3 reply swaps the two.
        bodyMeasurementList.visibility = View.GONE
        emptyView?.visibility = View.VISIBLE

        stepsText = root.findViewById(R.id.tv_steps_value)
        sleepText = root.findViewById(R.id.tv_sleep_value)

        waterIntakeInput = root.findViewById(R.id.tv_water_intake_value)
        waterIntakeList = root.findViewById(R.id.rv_water_intake)
        waterIntakeUnitText = root.findViewById(R.id.water_intake_unit)

        remindMeText = root.findViewById(R.id.tv_remind_me)

        // The placeholder built by AppUtils shows the loading text inside emptyView.
        emptyView?.addView(
            AppUtils.showEmptyView(
                hostContext,
                emptyView, null,
                ResourceUtils.getString(R.string.loading_str),
                null, false
            )
        )

        // Initialize configure layouts and buttons
        stepConfigureLayout = root.findViewById(R.id.step_configure_device_layout)
        sleepConfigureLayout = root.findViewById(R.id.sleep_configure_device_layout)
        stepConfigureButton = root.findViewById(R.id.step_configure_button)
        sleepConfigureButton = root.findViewById(R.id.sleep_configure_button)

        // Both buttons route to onClick, which opens the same tools screen for either.
        stepConfigureButton?.setOnClickListener(this)
        sleepConfigureButton?.setOnClickListener(this)

        // Water intake input listeners
        waterIntakeInput?.addTextChangedListener(waterTextWatcher)

        waterIntakeInput?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The field only becomes focusable after the helper reports a grant for request 1;
                // on denial it stays as it was.
                PermissionDialogHelper.showDialog((context as AppCompatActivity?), 1, object : ResultCallback {
                    override fun onGranted(requestCode: Int?) {
                        waterIntakeInput?.setFocusable(true)
                        waterIntakeInput?.setFocusableInTouchMode(true)
                        waterIntakeInput?.requestFocus()
                    }

                    override fun onDenied(requestCode: Int?) {}
                })
            }
        })

        dateText?.setOnClickListener(this)
        remindMeText?.setOnClickListener(this)

        // Starts empty; rows arrive with the code-3 reply.
        progressAdapter = MeasurementAdapter(arrayListOf())
        progressAdapter.setHasStableIds(true)
        // Client id and mode are passed to the adapter before any rows arrive.
        client?.let { progressAdapter.setClientId(it.userId) }
        progressAdapter.setClientMode(isClient)

        bodyMeasurementList.setHasFixedSize(true)
        // unitConfig is already set here because onViewCreated assigns it before calling this
        // method.
        progressAdapter.setUnitPreferences(this.unitConfig)
        bodyMeasurementList.adapter = progressAdapter
        bodyMeasurementList.layoutManager = LinearLayoutManager(hostContext)

        stepsSleepContainer = root.findViewById(R.id.ll_steps_sleep_container)

        // Must follow the findViewById calls above, since both visibility paths dereference those
        // views with !!.
        updateConfigureVisibility()

        // Initialize with current date
        selectedDate = Date()
        // The first fetch is for today: editable for the user's own progress, not editable in
        // client mode.
        val calendar = Calendar.getInstance()
        calendar.time = selectedDate
        val created = AppUtils.getUtcEpochString(calendar)

        fetchProgressDetail(created, !isClient)
        // Built from the same calendar as the request, so the adapter and the fetch refer to the
        // same moment.
        selectedTimestamp = AppUtils.getUtcEpochString(calendar)
        progressAdapter.setSelectedDate(selectedTimestamp)
    }

    /**
     * TextWatcher for water intake input with debouncing
     */
    private val waterTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Each change is validated, reset when invalid, drawn into the strip, and then the
            // debounce restarts so the upload happens once typing pauses.
            waterIntakeText = s.toString()
            // trim with it <= ' ' strips spaces and control characters, so whitespace-only text
            // counts as blank and becomes "0".
            if (waterIntakeText!!.trim { it <= ' ' }.isNotEmpty()) {
                try {
                    if (containsDigit(waterIntakeText!!)) {
                        val amount = Objects.requireNonNull(waterIntakeInput!!.text).toString()
                        // volumeToBase converts from the chosen liquid unit; a result above 20000
                        // warns, clears the field and resets the pending value to "0".
                        val baseValue = UnitConverter.volumeToBase(amount, unitConfig!!.liquidUnit)

                        if (baseValue > 20000) {
                            showWaterLimitWarning()
                            // The watcher is still attached here, so this setText re-enters
                            // onTextChanged with empty text, which takes the blank branch.
                            waterIntakeInput!!.setText("")
                            waterIntakeText = "0"
                        }
                    } else {
                        // Text with no digit at all, such as "abc", is wiped and treated as zero.
                        waterIntakeText = "0"
                        waterIntakeInput!!.setText("")
                    }
                } catch (e: Exception) {
                    // A conversion or parse failure leaves waterIntakeText as typed and shows an
                    // invalid-value toast; the strip and timer below still run.
                    e.printStackTrace()
                    AppUtils.showLongToast(hostContext, ResourceUtils.getString(R.string.valid_water_intake_value))
                }
            } else {
                waterIntakeText = "0"
            }

            // false means the typed value is in the user's unit and goes through convertToLiters,
            // and the field itself is not rewritten.
            setupWaterIntakeList(waterIntakeText, false)

            try {
                if (!::debounceTimer.isInitialized) {
                    // 600 ms total with 1 ms ticks; each keystroke cancels and restarts it, so
                    // typing "1", "15", "150" within 600 ms sends a single update for "150".
                    debounceTimer = object : CountDownTimer(600, 1) {
                        override fun onTick(millisUntilFinished: Long) {
                            waterUpdatePending = true
                        }

                        // Reads waterIntakeText at finish time, converts it to the base unit,
                        // truncates to Int and uploads without rewriting the field, so the text
                        // being typed is left alone.
                        override fun onFinish() {
                            val waterText = waterIntakeText
                            val updatedVolume = UnitConverter.volumeToBase(waterText, unitConfig!!.liquidUnit)

                            updateWaterIntake(updatedVolume.toInt(), false)
                            waterUpdatePending = false
                        }
                    }
                }
                debounceTimer.cancel()
                debounceTimer.start()
            } catch (e: Exception) {
                // Timer failures only surface as a toast with the exception message.
                AppUtils.showLongToast(hostContext, e.message)
            }
        }

        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * Checks if string contains any digit
     */
    private fun containsDigit(s: String): Boolean = Regex(".*\\d.*").matches(s)

    /**
     * Handles user profile response and creates diet goal if needed
     */
    private fun handleUserProfileResponse(responseBody: JSONObject) {
        // The body is mapped with snake_case field naming, as in the other Gson parses of this
        // fragment.
        val info = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
            .fromJson(responseBody.toString(), UserInfo::class.java)

        // This is the last step of the submit chain: either the diet-goal call later dismisses the
        // loader, or it is dismissed right here.
        if (info != null) {
            // submitProgress sets this flag to true just after posting, so the profile reply that
            // follows a submit asks for a diet goal.
            if (FittrPreferences.shouldFetchGoal(context)) {
                createDietGoal(info)
            } else {
                getHostActivity()?.let { dismissLoader(it) }
            }
        } else {
            getHostActivity()?.let { dismissLoader(it) }
        }
    }

    /**
     * Configures activity appearance for tools section
     */
    private fun configureActivityForTools() {
        // The host must be a PlanActivity; otherwise this cast throws, which the calling onClick
        // branches catch.
        val activity = hostContext as PlanActivity
        activity.setToolbarElevation(true)
        activity.setBackButtonVisibility(true)
        activity.setToolbarTitleText(ResourceUtils.getString(R.string.tutorial_home_tools_title))
    }

    /**
     * Updates water intake amount via API
     */
    private fun updateWaterIntake(milli: Int, updateInput: Boolean) {
        // Strip taps pass true so the field shows the chosen amount; debounced typing passes false
        // so the field is not rewritten while being edited.
        if (waterIntakeInput != null && updateInput) {
            updateWaterIntakeDisplay(milli.toString())
        }

        // Stored before the request, so restoreWaterIntake can redraw this value after a unit
        // change whatever the request's outcome.
        FittrPreferences.setWaterIntakeMilli(hostContext, milli.toString())

        val postObject = JSONObject()
        try {
            postObject.put("intake", milli)
            // Dated with selectedCalendar, that is the last day picked in the calendar, or the
            // fragment's creation time if none was picked.
            postObject.put("date", AppUtils.getUtcEpochString(selectedCalendar))
            postObject.put("timezone", AppUtils.getTimeZoneId())
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Code 5 has no branch in onResponse, so its reply causes no change on screen.
        ApiClient.sendJsonRequestWithFlags(
            hostContext,
            5,
            1,
            "https://api.fitness-app.example/v8/client/tool/updatewaterintake",
            postObject, this, false, false
        )
    }

    /**
     * Sets sleep count display
     */
    private fun setSleepCount(sleepCount: String?) {
        // A null or empty count shows "--"; nothing happens before the view has been found.
        if (sleepText != null) {
            if (sleepCount != null && sleepCount.isNotEmpty()) {
                sleepText?.setText(sleepCount)
            } else {
                sleepText?.setText("--")
            }
        }
    }

    /**
     * Updates visibility of configure buttons based on client mode
     */
    private fun updateConfigureVisibility() {
        // Client mode makes the water field read-only and hides the reminder link and both
        // configure prompts; own mode leaves them to the activity-permission check.
        if (isClient) {
            waterIntakeInput!!.isEnabled = false
            remindMeText!!.visibility = View.GONE
            sleepConfigureLayout!!.visibility = View.GONE
            stepConfigureLayout!!.visibility = View.GONE
        } else {
            updateDeviceVisibility()
        }
    }

    /**
     * Sets step count display
     */
    private fun setStepCount(stepCount: String?) {
        // Same rule as the sleep count: null or empty shows "--".
        if (stepsText != null) {
            if (stepCount != null && stepCount.isNotEmpty()) {
                stepsText?.setText(stepCount)
            } else {
                stepsText?.setText("--")
            }
        }
    }

    /**
     * Updates water intake display with proper unit conversion
     */
    private fun updateWaterIntakeDisplay(amount: String) {
        // unitConfig must be set; the label is updated first so it matches the number written
        // below.
        val liquidUnit = unitConfig?.liquidUnit
        updateUnitLabel(liquidUnit!!)
        // The watcher is removed so these setText calls do not start a debounce and re-upload the
        // value just shown; it is added back at the end.
        waterIntakeInput!!.removeTextChangedListener(waterTextWatcher)

        when {
            // amount is in the unit updateWaterIntake stores: ml shows it unchanged, gallon and
            // f_ounces show it scaled by their factors, and any other unit leaves the field's text
            // untouched.
            unitConfig!!.liquidUnit.equals("ml", true) -> {
                waterIntakeInput!!.setText(amount)
            }
            unitConfig!!.liquidUnit.equals("gallon", true) -> {
                val updatedAmount = UnitConverter.multiplyByGallonFactor(amount)
                waterIntakeInput!!.setText(updatedAmount)
            }
            unitConfig!!.liquidUnit.equals("f_ounces", true) -> {
                val converted = UnitConverter.multiplyByOunceFactor(amount)
                waterIntakeInput!!.setText(converted)
            }
        }

        waterIntakeInput!!.addTextChangedListener(waterTextWatcher)
    }

    /**
     * Sets up water intake list with current value
     */
    private fun setupWaterIntakeList(waterIntakeText: String?, updateList: Boolean) {
        // Null or empty text keeps the current strip; otherwise a new adapter replaces it each
        // time.
        waterIntakeText?.let {
            if (it.isNotEmpty()) {
                val numericValue = AppUtils.parseLocalizedNumber(it).toDouble()
                // With updateList true (server replies) the text is the stored amount: the field
                // is redrawn from it and liters are amount / 1000, so "2500" gives 2.5. With false
                // it is in the user's unit and goes through convertToLiters.
                val liters = if (waterIntakeInput != null && updateList) {
                    updateWaterIntakeDisplay(it)
                    numericValue / 1000
                } else {
                    convertToLiters(numericValue)
                }

                // isEditable is captured when the adapter is built, so a mode change shows only
                // after the next rebuild, such as the one a detail reply triggers.
                waterIntakeAdapter = WaterIntakeAdapter(liters, this, isEditable)

                waterIntakeList.setHasFixedSize(true)
                waterIntakeList.adapter = waterIntakeAdapter

                val layoutManager = LinearLayoutManager(hostContext, LinearLayoutManager.HORIZONTAL, false)
                waterIntakeList.layoutManager = layoutManager
            }
        }
    }

    /**
     * Restores water intake from preferences
     */
    private fun restoreWaterIntake() {
        // unitName is updated first, so a repeat event for the same unit skips this method.
        unitName = unitConfig!!.liquidUnit
        // The stored value is the unconverted amount written by updateWaterIntake or a detail
        // reply, so passing it through updateWaterIntakeDisplay shows it in the new unit.
        val waterIntakeMilli = FittrPreferences.getWaterIntakeMilli(hostContext)
        updateWaterIntakeDisplay(waterIntakeMilli)
    }

    /**
     * Converts an amount in the selected liquid unit to liters for display
     */
    private fun convertToLiters(amount: Double): Double {
        // For ml the value is divided by 1000 and passed through format and parse, so 2500 becomes
        // 2.5.
        val config = unitConfig!!
        return if (config.liquidUnit.equals("ml", true)) {
            AppUtils.parseLocalizedNumber(AppUtils.formatDouble(amount / 1000)).toDouble()
        } else {
            // Other units are converted to the base amount, rounded to two decimals through
            // formatDecimal, then divided by 1000 like the ml path.
            val baseAmount = UnitConverter.volumeToBaseString(amount.toString(), unitConfig!!.liquidUnit)
            val ml = AppUtils.parseLocalizedNumber(AppUtils.formatDecimal(baseAmount, 2)).toDouble()
            ml / 1000
        }
    }

    /**
     * Shows calendar dialog for date selection
     */
    private fun showCalendarDialog() {
        // Builds a fresh dialog and CalendarView on each call; any failure is printed and no
        // dialog appears.
        try {
            val builder = AlertDialog.Builder(hostContext!!)
            val li = hostContext!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialogView: View = li.inflate(R.layout.progress_display_calendar_dialog, null)
            calendarView = dialogView.findViewById(R.id.calendarView)
            calendarView.setForwardButtonImage(ContextCompat.getDrawable(hostContext!!, R.drawable.progress_updated_calendar_arrow_right)!!)
            calendarView.setPreviousButtonImage(ContextCompat.getDrawable(hostContext!!, R.drawable.progress_updated_dates_back_arrow)!!)

            // The minimum date is exactly one year before now.
            val actualMinDate = Calendar.getInstance()
            actualMinDate[Calendar.YEAR] = actualMinDate[Calendar.YEAR] - 1
            val actualMaxDate = Calendar.getInstance()
            actualMaxDate[Calendar.DATE] = actualMinDate[Calendar.DATE]

            calendarView.setMinimumDate(actualMinDate)
            calendarView.setMaximumDate(actualMaxDate)

            val calendar = Calendar.getInstance()
            calendarView.setDate(calendar)
            calendarView.setOnDayClickListener(object : OnDayClickListener {
                override fun onDayClick(eventDay: EventDay) {
                val clickedDayCalendar = eventDay.calendar
                val clickedDay: String = clickedDayCalendar.timeInMillis.toString()

                // Only today or earlier days are accepted; a tap on a future day does nothing and
                // the dialog stays open.
                if (DateUtils.isToday(clickedDayCalendar.timeInMillis) || clickedDayCalendar.before(Calendar.getInstance())) {
                    calendarDialog.dismiss()
                    // selectedDateKey uses the default locale and time zone, while
                    // selectedTimestamp is a UTC epoch string.
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    selectedDateKey = sdf.format(clickedDayCalendar.timeInMillis)
                    selectedTimestamp = AppUtils.getUtcEpochString(clickedDayCalendar)

                    val sdf1 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val calendar1 = Calendar.getInstance()
                    val todayKey = sdf1.format(calendar1.timeInMillis)
                    val newDate = clickedDayCalendar.time
                    // The picked day keeps the previous time of day: a picked day at midnight with
                    // selectedDate at 14:05:30 becomes that day at 14:05:30, which is what submit
                    // stamps as created_at.
                    newDate.hours = selectedDate.hours
                    newDate.minutes = selectedDate.minutes
                    newDate.seconds = selectedDate.seconds
                    selectedDate = newDate
                    val isEditable: Boolean
                    // Both branches set the same editability and adapter date; only the label
                    // differs, the "today" text versus the yyyy-MM-dd key.
                    if (selectedDateKey.equals(todayKey, true)) {
                        dateText!!.text = ResourceUtils.getString(R.string.today)
                        isEditable = !isClient
                        progressAdapter.setSelectedDate(selectedTimestamp)
                    } else {
                        dateText!!.text = selectedDateKey
                        progressAdapter.setSelectedDate(selectedTimestamp)
                        isEditable = !isClient
                    }

                    // selectedCalendar is replaced so later water updates are dated with the
                    // picked day.
                    selectedCalendar = Calendar.getInstance()
                    selectedCalendar.time = selectedDate
                    val date = AppUtils.getUtcEpochString(selectedCalendar)
                    fetchProgressDetail(date, isEditable)
                }
            }
            })

            calendarView.setOnPreviousPageChangeListener(object : OnCalendarPageChangeListener {
                override fun onChange() {
                // Calendar.MONTH is zero-based, so adding one sends January as 1.
                val year = calendarView.currentPageDate[Calendar.YEAR]
                val month = calendarView.currentPageDate[Calendar.MONTH] + 1

                // A coach viewing a client with a uuid asks for that client's dates; every other
                // case sends an empty id.
                if (FittrPreferences.isCoach(hostContext) && client != null && client?.uuid != null) {
                    fetchProgressUpdatedDates(month, year, client?.uuid ?: "")
                } else {
                    fetchProgressUpdatedDates(month, year, "")
                }
            }
            })

            // Forward paging repeats the previous-page logic for the newly shown month.
            calendarView.setOnForwardPageChangeListener(object : OnCalendarPageChangeListener {
                override fun onChange() {
                val year = calendarView.currentPageDate[Calendar.YEAR]
                val month = calendarView.currentPageDate[Calendar.MONTH] + 1

                if (FittrPreferences.isCoach(hostContext) && client != null && client?.uuid != null) {
                    fetchProgressUpdatedDates(month, year, client?.uuid ?: "")
                } else {
                    fetchProgressUpdatedDates(month, year, "")
                }
            }
            })

            // The positive button has an empty label and a no-op listener.
            builder.setView(dialogView)
                .setTitle("")
                .setPositiveButton("", DismissDialogListener)
            calendarDialog = builder.create()

            // The transparent background is set before show so the inflated layout alone gives the
            // dialog its look.
            if (!calendarDialog.isShowing) {
                if (calendarDialog.window != null) {
                    calendarDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
                calendarDialog.show()
            }

            // Dots for the month first shown are requested once the dialog is up; the page
            // listeners handle later months.
            val year = calendarView.currentPageDate[Calendar.YEAR]
            val month = calendarView.currentPageDate[Calendar.MONTH] + 1

            if (FittrPreferences.isCoach(hostContext) && client != null && client?.uuid != null) {
                fetchProgressUpdatedDates(month, year, client?.uuid ?: "")
            } else {
                fetchProgressUpdatedDates(month, year, "")
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // No-op listener for the dialog button
    private object DismissDialogListener : DialogInterface.OnClickListener {
        /**
         * Does nothing itself; the AlertDialog still closes when its button is pressed.
         */
        override fun onClick(dialog: DialogInterface?, which: Int) {}
    }

    /**
     * Shows tutorial for date selection (once)
     */
    private fun showDateTutorial() {
        // The tutorial is queued only while the flag under this key is unset; the prompt carries
        // the same key.
        if (!FittrPreferences.isTutorialFlagSet(hostContext, "tutorial_my_progress_date")) {
            val prompt = TargetPrompt(hostContext as AppCompatActivity?)
            prompt.setPrimaryText(ResourceUtils.getString(R.string.tutorial_my_progress_date_title))
            prompt.setTargetID(R.id.date_container)
            prompt.setPromptKey("tutorial_my_progress_date")
            PromptQueue.addPrompt(prompt)
            PromptQueue.showQueuedPrompts()
        }
    }

    /**
     * Shows unit conversion dialog
     */
    private fun showUnitConversionDialog() {
        // The sheet is shown on the host's fragment manager, so the host must be an
        // AppCompatActivity.
        val unitFragment = UnitPreferenceSheet()
        unitFragment.show((hostContext as AppCompatActivity).supportFragmentManager, unitFragment.tag)
    }

    /**
     * Updates device-related visibility based on permissions
     */
    private fun updateDeviceVisibility() {
        // Runs only in own mode. Steps and sleep stay visible either way; with activity permission
        // the configure prompts and reminder link are hidden, without it they are all shown.
        val appContext = hostContext!!
        val activity = requireActivity()
        val dataSync = FitnessDataSync(appContext, activity)

        if (dataSync.hasActivityPermission()) {
            stepsSleepContainer.visibility = View.VISIBLE
            stepConfigureLayout!!.visibility = View.GONE
            sleepConfigureLayout!!.visibility = View.GONE
            remindMeText!!.visibility = View.GONE
        } else {
            stepsSleepContainer.visibility = View.VISIBLE
            stepConfigureLayout!!.visibility = View.VISIBLE
            sleepConfigureLayout!!.visibility = View.VISIBLE
            remindMeText!!.visibility = View.VISIBLE
        }
    }

    /**
     * Shows loading dialog
     */
    fun showLoader(context: Context?) {
        try {
            // Nothing is shown for a null, non-activity or finishing context.
            if (context is AppCompatActivity && !context.isFinishing) {
                // A new dialog is created only when there is none or the old one is no longer
                // showing; a loader that is showing is reused.
                if (loader == null) {
                    loader = ProgressDialog.show(context, null, null)
                } else if (!loader!!.isShowing) {
                    loader = ProgressDialog.show(context, null, null)
                }

                // Custom layout, and neither back nor an outside touch cancels it, so only
                // dismissLoader or the timer close it.
                loader?.setContentView(R.layout.custom_loader_view)
                loader?.setCancelable(false)
                loader?.setCanceledOnTouchOutside(false)

                if (loader?.window == null) return
                val window = loader?.window
                window!!.setBackgroundDrawableResource(android.R.color.transparent)

                // Auto-dismiss after 15 seconds
                val timer = Timer()
                // Each call schedules its own timer that closes the loader after 15 × 1000 = 15000
                // ms even if no reply arrives, then cancels itself.
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        loader?.dismiss()
                        timer.cancel()
                    }
                }, (DateUtils.SECOND_IN_MILLIS * 15))
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
            e.printStackTrace()
        }
    }

    /**
     * Dismisses loading dialog
     */
    fun dismissLoader(context: Context) {
        try {
            // No-op when there is no loader or it is already hidden; the context must be an
            // AppCompatActivity, or the cast throws and is only printed.
            if (loader == null || !loader!!.isShowing) return
            if (!(context as AppCompatActivity).isFinishing) {
                loader?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Creates diet goal from updated profile
     */
    fun createDietGoal(user: UserInfo) {
        // Marks the plan ready before the request; both failure paths below set it back to "NO"
        // and ask for the goal to be fetched again.
        if (isProfileComplete(user)) {
            try {
                FittrPreferences.setPlanReady(context, "YES")
                val obj = JSONObject()
                obj.put("user_id", user.userId)
                obj.put("name", user.name)
                obj.put("diet_type", user.getDietType().toString())
                obj.put("height", user.height.toFloat().toString())
                obj.put("weight", user.weight.toFloat().toString())
                // fat goes through String and Double to Int, so 18.6 becomes 18; height and weight
                // stay as Float strings such as "170.0".
                val fat: Int = java.lang.Double.parseDouble(user.fat.toString()).toInt()
                obj.put("fat", fat)
                obj.put("age", AppUtils.getAgeFromDate(user.dob))
                // gender must be non-null here; a null throws and is caught below.
                obj.put("gender", user.gender!!.lowercase(Locale.getDefault()))
                obj.toString()

                // Code 11 and the anonymous listener keep this reply out of onResponse.
                ApiClient.sendJsonRequest(context, REQUEST_DIET_GOAL,
                    1, "https://diet.fitness-app.example/v5/goal/", obj, object : ResponseListener {
                        override fun onResponse(requestCode: Int, responseBody: JSONObject) {
                            val goal = GsonBuilder()
                                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                                .create()
                                .fromJson(responseBody.toString(), DietGoal::class.java)

                            // Only a found template stops further goal fetches and stores the plan
                            // and message; either way the loader is closed.
                            if (goal.templateFound) {
                                FittrPreferences.setShouldFetchGoal(context, false)
                                FittrPreferences.setNutritionPlan(context, Gson().toJson(goal))
                                // Calories are truncated, so 1850.7 becomes 1850; the goal
                                // statement must be non-null.
                                val kcals = goal.goal.chartCalories.toInt()
                                val msg = ResourceUtils.getFormattedString(R.string.home_diet_plan_success_msg,
                                    "", goal.goal.statement!!.lowercase(Locale.getDefault()), kcals, goal.goal.diet)
                                FittrPreferences.setMessage(context, msg)
                            }
                            hostContext?.let { dismissLoader(it) }
                        }

                        // A server error resets the flags and stores a failure message naming the
                        // user.
                        override fun onError2(requestCode: Int, errorResponse: JSONObject) {
                            FittrPreferences.setPlanReady(context, "NO")
                            FittrPreferences.setShouldFetchGoal(context, true)
                            val msg = ResourceUtils.getFormattedString(R.string.home_diet_plan_failure_msg, user.name)
                            FittrPreferences.setMessage(context, msg)
                            hostContext?.let { dismissLoader(it) }
                        }

                        // Array replies are ignored.
                        override fun onArrayResponse(requestCode: Int, response: JSONArray) {}
                    }, false)

            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // An incomplete profile takes the same route as a server error, without sending a
            // request.
            FittrPreferences.setPlanReady(context, "NO")
            FittrPreferences.setShouldFetchGoal(context, true)
            val msg = ResourceUtils.getFormattedString(R.string.home_diet_plan_failure_msg, user.name)
            FittrPreferences.setMessage(context, msg)
            hostContext?.let { dismissLoader(it) }
        }
    }

    /**
     * Loads user's selected package details
     */
    fun loadUserPackage() {
        try {
            // Parses the stored package JSON; when nothing is stored, Gson yields null and the
            // method returns.
            val packageJson = FittrPreferences.getSelectedPackage(hostContext)
            userPackage = GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()
                .fromJson(packageJson, UserPackage::class.java)

            if (userPackage == null) return

            val start: Date = if (userPackage!!.packageStart != null) {
                // Dates are parsed as "yyyy-MM-dd"; a missing start or end falls back to now, and
                // only the end date is kept.
                SimpleDateFormat("yyyy-MM-dd").parse(userPackage!!.packageStart)
            } else {
                Date()
            }

            val end: Date = if (userPackage!!.packageEnd != null) {
                SimpleDateFormat("yyyy-MM-dd").parse(userPackage!!.packageEnd)
            } else {
                Date()
            }

            packageEndDate = end

            val now = Calendar.getInstance().time
            packageEndDate.after(now)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // hostContext is set here, before the view callbacks that use it; the registration is
        // paired with unregistering in onDetach.
        hostContext = context
        // Registration lets onEvent receive unit changes on the main thread.
        EventBus.getDefault().register(this)
    }

    override fun onClick(v: View) {
        // The date branch does not return, but the later checks compare other ids, so none of them
        // runs for a date tap.
        if (v.id == R.id.date) {
            showCalendarDialog()
        }

        if (v.id == R.id.tv_remind_me) {
            try {
                // Opens the tool details screen with the water reminder as its tool type.
                val intent = Intent(hostContext, ToolDetailsActivity::class.java)
                intent.putExtra("tool_type", DIYToolsFragment.waterReminderTitle)
                hostContext!!.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }

        // Step and sleep buttons do the same thing: open the tools fragment with "flag" true,
        // restyle the toolbar and hide the done item. doneMenuItem must already have been found by
        // onPrepareOptionsMenu, or the !! throws and is caught.
        if (v.id == R.id.step_configure_button) {
            try {
                val args = Bundle()
                args.putBoolean("flag", true)

                val diyToolsFragment = DIYToolsFragment()
                diyToolsFragment.arguments = args

                showInActivity(hostContext as AppCompatActivity?, diyToolsFragment, false)

                configureActivityForTools()
                doneMenuItem!!.isVisible = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }

        // Same steps as the step-configure branch.
        if (v.id == R.id.sleep_configure_button) {
            try {
                val args = Bundle()
                args.putBoolean("flag", true)

                val diyToolsFragment = DIYToolsFragment()
                diyToolsFragment.arguments = args

                showInActivity(hostContext as AppCompatActivity?, diyToolsFragment, false)

                configureActivityForTools()
                doneMenuItem!!.isVisible = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Client mode needs both keys; with either missing the fragment stays in own mode with no
        // client.
        if (arguments != null && requireArguments().containsKey("EXTRA_IS_CLIENT") && requireArguments().containsKey("EXTRA_CLIENT_ID")) {
            // The parcelable is cast straight to Client, so any other type under this key throws.
            client = requireArguments().getParcelable<Parcelable>("EXTRA_CLIENT_ID") as Client
            isClient = requireArguments().getBoolean("EXTRA_IS_CLIENT")
            requireArguments().getString("EXTRA_CLIENT_STATUS")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (getHostActivity() != null) {
            // Asks the host to rebuild its menu so onPrepareOptionsMenu runs with this fragment's
            // state.
            requireActivity().invalidateOptionsMenu()
        }
        return inflater.inflate(R.layout.fragment_progress_new, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        // Matches the register call in onAttach.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onEvent(event: UnitPreferenceSheet.UnitChangedEvent) {
        // Relies on initViews having created progressAdapter; the water field is redrawn only when
        // the liquid unit really changed, compared case-insensitively.
        unitConfig = event.preferences
        progressAdapter.updatingText = true
        progressAdapter.setUnitPreferences(unitConfig)

        if (unitConfig != null && !unitConfig!!.liquidUnit.equals(unitName, true)) {
            restoreWaterIntake()
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The done item is cached for onClick and shown only when the current day is editable.
        doneMenuItem = menu.findItem(R.id.action_done)
        doneMenuItem?.isVisible = isEditable
        super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        getHostActivity()?.let {
            // Screen views are logged only for the user's own progress.
            if (!isClient) {
                AppUtils.logScreenView(it, it, "screen_my_progress")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // unitConfig must be ready before initViews, which hands it to the adapter and lets the
        // water watcher convert.
        val localUnitConfig = FittrPreferences.getUniversalUnitPref(hostContext)
        if (localUnitConfig != null) {
            unitConfig = localUnitConfig
        } else {
            // Metric defaults apply when no preference was saved.
            unitConfig = UnitPreferences().apply {
                weightUnit = "kg"
                energyUnit = "cal"
                foodQuantityUnit = "gms"
                liquidUnit = "ml"
                measurementUnit = "cms"
                lengthUnit = "meter"
            }
        }

        unitName = unitConfig!!.liquidUnit
        initViews(view)
    }

    /**
     * Shows appropriate water limit warning based on unit
     */
    fun showWaterLimitWarning() {
        // Picks the toast text for the current liquid unit; any other unit shows nothing.
        when (unitConfig!!.liquidUnit) {
            "ml" -> AppUtils.showLongToast(hostContext, ResourceUtils.getString(R.string.water_intake_should_not_exceed_2000))
            "f_ounces" -> AppUtils.showLongToast(hostContext, ResourceUtils.getString(R.string.water_intake_should_not_exceed_676point_28))
            "gallon" -> AppUtils.showLongToast(hostContext, ResourceUtils.getString(R.string.water_intake_should_not_exceed_5dot28))
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The tutorial is queued 500 ms later, and only once the host, the context and the date
        // view exist.
        if (isVisibleToUser) {

            if (getHostActivity() != null && hostContext != null && dateText != null) {
                Handler().postDelayed({
                    showDateTutorial()
                }, 500)
            }
        }
    }

    override fun getMenuResId(): Int {
        return R.menu.menu_unit_conversion
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResponse(requestCode: Int, responseBody: JSONObject) {
        // Code 3 is a day's detail: the menu is refreshed so the done item follows isEditable, the
        // list replaces the placeholder, and measurements, water, steps and sleep are redrawn.
        if (requestCode == 3) {
            try {
                (hostContext as AppCompatActivity?)!!.invalidateOptionsMenu()

                emptyView!!.visibility = View.GONE
                bodyMeasurementList.visibility = View.VISIBLE

                // A missing progress_data throws after the placeholder is hidden, leaving the list
                // with its previous rows.
                val progressObject = responseBody.getJSONObject("progress_data")
                progressData = GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create()
                    .fromJson(progressObject.toString(), AddProgress::class.java)

                val list = parseBodyMeasurements(progressObject)
                progressAdapter.setMeasurements(list)

                // true means the server value is the stored amount, shown in the user's unit and
                // divided by 1000 for the strip.
                setupWaterIntakeList(progressData?.getWaterIntake(), true)
                // Kept so restoreWaterIntake can redraw it after a unit change.
                FittrPreferences.setWaterIntakeMilli(hostContext, progressData?.getWaterIntake())
                setStepCount(progressData?.getStepCount())
                setSleepCount(progressData?.getSleepCount())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (requestCode == 4) {
            // Code 4 is the submit reply: the server's message is toasted, the screen is redrawn
            // from the returned post, then the profile is fetched as code 10, which can close the
            // loader.
            try {
                val result = responseBody.getJSONObject("result")
                val message = result.getString("message")
                val post = result.getJSONObject("post")
                val progressObject = post.getJSONObject("progress_data")
                AppUtils.showLongToast(hostContext, message)

                progressData = GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create()
                    .fromJson(progressObject.toString(), AddProgress::class.java)

                val list = parseBodyMeasurements(progressObject)
                progressAdapter.setMeasurements(list)

                setupWaterIntakeList(progressData?.getWaterIntake(), true)
                setStepCount(progressData?.getStepCount())
                setSleepCount(progressData?.getSleepCount())

                // Sends the local post wrapper, not the post in the reply.
                EventBus.getDefault().post(PostEvent(this.post))

                ApiClient.sendJsonRequest(hostContext, 10,
                    0, "https://api.fitness-app.example/v8/client/myuserprofile", null, this, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (requestCode == 6) {
            // Code 6 marks days that have progress; timestamps are in seconds, so 86400 becomes
            // 86400000 ms. A null list or entry throws, and the dots are left unchanged.
            try {
                val result = GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create()
                    .fromJson(responseBody.toString(), ProgressUpdatedDates::class.java)

                val eventDays: MutableList<EventDay> = ArrayList()

                val dateTimestamps = result.updatedDates!!
                for (timestamp in dateTimestamps) {
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = (timestamp!! * 1000L)
                    eventDays.add(EventDay(calendar, R.drawable.progress_updated_calendar_dot))
                }

                // calendarView is set before any code-6 request, since those are only sent from
                // showCalendarDialog.
                calendarView.setEvents(eventDays)
            } catch (e: Exception) {
                // Exception ignored
            }
        } else if (requestCode == 10) {
            try {
                // Profile handling runs first; the phone-verified flag is stored as true only when
                // the value equals 1.
                handleUserProfileResponse(responseBody)

                val user = GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create()
                    .fromJson(responseBody.toString(), UserInfo::class.java)

                FittrPreferences.setMobileVerified(context, user.getIsPhoneVerified() == 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onAmountSelected(amount: Double) {
        // Strip taps arrive here; the amount is truncated to Int and the field is redrawn from it.
        updateWaterIntake(amount.toInt(), true)
    }

    /**
     * Handles menu item selection
     */
    override fun onFragmentOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Submitting waits for the permission helper's grant for request 1; a denial does nothing.
        if (id == R.id.action_done) {
            PermissionDialogHelper.showDialog((context as AppCompatActivity?),
                1, object : ResultCallback {
                    override fun onGranted(requestCode: Int?) = submitProgress()
                    override fun onDenied(requestCode: Int?) {}
                })
        }
        if (id == R.id.toolbar_menu_unit_conversion) {
            showUnitConversionDialog()
        }
        // Returns false for every item, including the two handled above.
        return false
    }

    /**
     * Submits progress data to server
     */
    private fun submitProgress() {
        try {
            // Builds {"posts": post, "timezone": id}; the post is reused across submits while its
            // progress data is rebuilt from the adapter each time.
            val postObject = mutableMapOf<String, Any?>()

            if (post == null) {
                post = Post()
                post!!.setGroupId("7")
            }

            // Only the eight measurement fields are filled by buildProgressFromModules.
            progressData = buildProgressFromModules()

            // selectedDate's day and time become created_at as epoch seconds, stored as a string
            // in AddProgress.
            val calendar = Calendar.getInstance()
            calendar.time = selectedDate
            progressData?.let { input ->
                input.setCreatedAt(AppUtils.getEpochSecondsString(calendar))
                post!!.setProgressData(input)

                val gson = GsonBuilder().create()
                val tz = TimeZone.getDefault()

                // The loader opens before the request; it closes through the profile and diet-goal
                // chain, or after 15 seconds.
                showLoader(hostContext)

                val obj = JSONObject(gson.toJson(post))
                // Gson writes created_at as a string; it is swapped for a number, so "86400"
                // becomes 86400 in the payload.
                val createdAt = obj.getJSONObject("progress_data").getString("created_at").toLong()
                obj.getJSONObject("progress_data").remove("created_at")
                obj.getJSONObject("progress_data").put("created_at", createdAt)

                postObject["posts"] = obj
                val jsonObject = JSONObject(postObject)
                jsonObject.put("timezone", tz.id)

                ApiClient.sendJsonRequest(hostContext, 4, 1,
                    "https://api.fitness-app.example/v8/client/posts", jsonObject, this, false)
                // Makes the following profile reply (code 10) request a new diet goal.
                FittrPreferences.setShouldFetchGoal(hostContext, true)
                // Analytics get the submitted values, the device time zone and the numeric
                // created_at.
                val bundle = Bundle()
                bundle.putString("weight", input.getWeight())
                bundle.putString("fat", input.getFat())
                bundle.putString("waist", input.getWaist())
                bundle.putString("arm", input.getArm())
                bundle.putString("thigh", input.getThigh())
                bundle.putString("chest", input.getChest())
                bundle.putString("hip", input.getHip())
                bundle.putString("muscle_mass", input.getMuscleMass())
                bundle.putString("timezone", tz.id)
                bundle.putLong("created_at", createdAt)
                AppUtils.logAnalyticsEvent(hostContext, "Progress Update",
                    bundle)

            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Updates unit label display
     */
    private fun updateUnitLabel(unitId: String) {
        // Other unit ids leave the label unchanged; f_ounces shows as "founces".
        when (unitId) {
            "ml" -> waterIntakeUnitText.setText("ml")
            "f_ounces" -> waterIntakeUnitText.setText("founces")
            "gallon" -> waterIntakeUnitText.setText("gallon")
        }
    }

}
