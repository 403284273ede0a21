/*
 * Shows one day's schedule in a bottom sheet: coach and personal-training slots, check-in
 * appointments, the diet chart, logged exercises, water intake and body weight, with previous,
 * next and date-picker navigation. onViewCreated creates both view models and calls setupViews,
 * which builds today's Calendar and calls loadDate. For each section, loadDate drops the old
 * LiveData observers, asks FitnessDataViewModel or TrainingToolViewModel to fetch data for that
 * date, and observes again; the observers rebuild adapters and switch views between list and empty
 * states. Water and weight edits are posted through ApiClient with this sheet as the
 * ResponseListener. EventBus events, registered in onAttach, reload single sections. The shared
 * calendar field holds the selected day and is changed in place by navigation.
 */
package com.melmetra.fittr.home.feed

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.base.model.ResponseData
import com.melmetra.fittr.clients.DragStartListener
import com.melmetra.fittr.clients.adapter.PtScheduleAdapter
import com.melmetra.fittr.clients.adapter.PtTrainerScheduleAdapter
import com.melmetra.fittr.consultant.model.pt.PTSchedules
import com.melmetra.fittr.consultant.model.pt.PTTrainerSchedules
import com.melmetra.fittr.dailyschedule.adapter.ScheduleAdapter
import com.melmetra.fittr.dailyschedule.adapter.HomeScheduleAdapter
import com.melmetra.fittr.databinding.MainContentBinding
import com.melmetra.fittr.enrolment.activity.PlanActivity
import com.melmetra.fittr.enrolment.fragment.myplanfragment.PlanProgressFragment
import com.melmetra.fittr.event.PostEvent
import com.melmetra.fittr.feeds.models.Post
import com.melmetra.fittr.home.model.appointmet_slot.AppointmentSlot
import com.melmetra.fittr.tools.adapter2.DietAdapter
import com.melmetra.fittr.tools.adapter2.WaterIntakeAdapter
import com.melmetra.fittr.login.model.UserInfo
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ProgressHelper
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.permission.PermissionDialogHelper
import com.melmetra.fittr.permission.ResultCallback
import com.melmetra.fittr.progress_new.model.AddProgress
import com.melmetra.fittr.schedule_module.activity.ScheduleActivity
import com.melmetra.fittr.schedule_module.model.Schedule
import com.melmetra.fittr.tools.activity.ToolDetailsActivity
import com.melmetra.fittr.tools.diettool.activity.DietLogActivity
import com.melmetra.fittr.tools.fragment.DIYToolsFragment
import com.melmetra.fittr.tools.model.Diet
import com.melmetra.fittr.tools.model.UpdatedDailyScheduleItems
import com.melmetra.fittr.tools.model.model_diet_tool.DietChart
import com.melmetra.fittr.tools.model.model_diet_tool.DietChartDay
import com.melmetra.fittr.tools.model.model_training_tool.UserExerciseData
import com.melmetra.fittr.training_tool_v2.activity.TrainingToolV2Activity
import com.melmetra.fittr.training_tool_v2.add_exercise.AddExerciseBottomSheet
import com.melmetra.fittr.training_tool_v2.adapter.ExerciseAdapter
import com.melmetra.fittr.training_tool_v2.exercise.TrainingToolViewModel
import com.melmetra.fittr.training_tool_v2.listener.UserExerciseListener
import com.melmetra.fittr.units.UnitPreferenceSheet
import com.melmetra.fittr.units.model.UnitPreferences
import com.melmetra.fittr.utils.FittrConstants
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.FontCache
import com.melmetra.fittr.utils.FormulaTextBuilder
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.utils.UnitConverter
import com.melmetra.fittr.utils.AppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.regex.Matcher
import java.util.regex.Pattern

class DailyScheduleSheet : BottomSheetDialogFragment(),
        WaterIntakeAdapter.WaterIntakeListener, ResponseListener,
        DragStartListener, UserExerciseListener, AddExerciseBottomSheet.Listener {

    /**
     * The full exercise list from the latest userExercises emission, while the adapter may hold
     * only the first three. Expanding the section copies from here. It stays null until the first
     * emission.
     */
    private var exerciseList: ArrayList<UserExerciseData>? = null
    /**
     * Inside this class, `context` means this field, set in onAttach, and not the Fragment
     * property of the same name. The two places that need the Fragment's own value call
     * getContext() explicitly.
     */
    private var context: Context? = null
    /**
     * Assigned in onCreateView. Every view access depends on it, so nothing that touches binding
     * may run before that callback.
     */
    private lateinit var binding: MainContentBinding
    /**
     * Assigned in onViewCreated before setupViews, because loadDate and every observer setup reads
     * it.
     */
    private lateinit var viewModel: FitnessDataViewModel
    private lateinit var exerciseViewModel: TrainingToolViewModel // Training Tool ViewModel
    private var dietAdapter: DietAdapter? = null
    private var exerciseAdapter: ExerciseAdapter? = null // Exercise Adapter
    /**
     * Replaced by a new ScheduleAdapter on every appointmentSlots emission, not updated in place.
     */
    private var appointmentAdapter: ScheduleAdapter? = null

    private var waterAdapter: WaterIntakeAdapter? = null
    /**
     * Meals flattened in a fixed order (breakfast, lunch, snacks, dinner), refilled on each
     * dietChart emission. The collapse/expand toggle copies from this list.
     */
    private val dietItems = ArrayList<Diet>()
    /**
     * Holds a sorted copy of the latest appointment emission, so the LiveData's own list is never
     * sorted in place.
     */
    private val appointmentSlots = ArrayList<AppointmentSlot>()

    /**
     * True when every exercise is shown and false when the list is cut to three. Each new emission
     * resets it to false, so the arrow and list start collapsed after a reload.
     */
    private var exerciseExpanded = false // Exercise expansion state
    private var dietExpanded = false

    /**
     * Created lazily on the first weight save with a group id, then reused. Each save replaces
     * only its progress data.
     */
    private var post: Post? = null
    private var addProgress: AddProgress? = null
    private var selectedDate: Date? = null
    private var timeStamp: String? = null
    /**
     * The selected day, created in setupViews and shifted in place by the arrows and the date
     * picker. Saves and event handlers read it with !!, so they rely on setupViews having run. It
     * keeps the current time of day, which the "past or today" checks compare against now.
     */
    private var calendar: Calendar? = null
    private var datePickerDialog: DatePickerDialog? = null
    /**
     * The last water text typed, normalised to "0" when blank or not numeric. The debounce timer's
     * onFinish reads it, so it must hold the final value when the timer fires.
     */
    private var waterText: String? = null
    /**
     * Created once and then cancelled and restarted on every keystroke. Only a pause of 600 ms
     * after the last change lets onFinish save.
     */
    private var waterTimer: CountDownTimer? = null
    /**
     * Filled by loadUnitPreferences at the start of setupViews and replaced by UnitChangedEvent.
     * The many !! reads assume setupViews ran first.
     */
    private var unitPreferences: UnitPreferences? = null
    /**
     * Kept in a field so the watcher can unregister itself while it rewrites the weight text,
     * which stops it from handling its own change.
     */
    private var weightWatcher: TextWatcher? = null

    /**
     * Set only through newInstance. Notified after a successful progress save so the home screen
     * can refresh.
     */
    private var homeListener: HomeFragment? = null

    /**
     * Shows the trainer's PT slots. SUCCESS with at least one slot shows the card with a freshly
     * built adapter. An empty list or ERROR hides the card. Any other status leaves the card as it
     * is.
     */
    private val trainingScheduleObserver = Observer<ResponseData<PTTrainerSchedules>> { data ->
        when (data.status) {
            ResponseData.DataStatus.SUCCESS -> {
                if (data.data!!.ptslots.size > 0) {
                    binding.clPtScheduleTrainer.visibility = View.VISIBLE
                    val adapter = PtTrainerScheduleAdapter(context!!)
                    adapter.addSchedules(data.data!!.ptslots)
                    val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    binding.recyclerviewPtScheduleTrainer.layoutManager = layoutManager
                    binding.recyclerviewPtScheduleTrainer.adapter = adapter
                } else {
                    binding.clPtScheduleTrainer.visibility = View.GONE
                }
            }
            ResponseData.DataStatus.ERROR -> {
                binding.clPtScheduleTrainer.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    /**
     * Same handling as trainingScheduleObserver, but for the user's own PT slots and their card.
     */
    private val ptScheduleObserver = Observer<ResponseData<PTSchedules>> { data ->
        when (data.status) {
            ResponseData.DataStatus.SUCCESS -> {
                if (data.data!!.slots.size > 0) {
                    binding.clPtMySchedule.visibility = View.VISIBLE
                    val adapter = PtScheduleAdapter(context!!)
                    adapter.addSchedules(data.data!!.slots)
                    val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    binding.recyclerviewMyPtSchedule.layoutManager = layoutManager
                    binding.recyclerviewMyPtSchedule.adapter = adapter
                } else {
                    binding.clPtMySchedule.visibility = View.GONE
                }
            }
            ResponseData.DataStatus.ERROR -> {
                binding.clPtMySchedule.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    /**
     * Only starts the fetch. The coachSchedules observer is attached once, in onViewCreated
     * through observeSchedules, so results for each new date reach that same observer.
     */
    private fun setupViewModelDate(calendar: Calendar) {
        viewModel.fetchCoachSchedule(calendar)
    }

    /**
     * Uses a single observer instance and the view lifecycle owner, so calling observe again on
     * each date change does not stack observers. LiveData ignores re-adding the same observer with
     * the same owner.
     */
    private fun loadExerciseSchedule(calendar: Calendar) {
        viewModel.fetchPtSlots(calendar)
        viewModel.ptSchedules.observe(viewLifecycleOwner, ptScheduleObserver)
    }

    /**
     * Only users flagged as personal trainers in preferences fetch or observe trainer slots. For
     * everyone else the trainer card keeps its layout default.
     */
    private fun loadPtTrainerSchedules(calendar: Calendar) {
        if (FittrPreferences.isPersonalTrainer(context)) {
            viewModel.fetchPtTrainerSchedules(calendar)
            viewModel.ptTrainerSchedules.observe(viewLifecycleOwner, trainingScheduleObserver)
        }
    }

    /**
     * Reloads every section for the given day and is called after each date change.
     * setupExerciseList must come before loadUserExercises at the end, so the emission lands in
     * the new adapter and observer. The setup calls in between replace the click listeners each
     * time rather than adding to them.
     */
    fun loadDate(calendar: Calendar) {
        setupViewModelDate(calendar)
        loadExerciseSchedule(calendar)
        loadPtTrainerSchedules(calendar)
        loadDietSection(calendar)
        setupDietClick()
        setupTrainingClick()
        setupExerciseList()
        loadWaterIntake(calendar)
        setupDietSection()
        setupExerciseSection()
        observeExerciseCompleted()
        // Exercises are keyed by the selected day's UTC epoch seconds, while appointments and diet
        // below use other date formats.
        exerciseViewModel.loadUserExercises(AppUtils.getUtcEpochSeconds(calendar))


        // The stored user JSON uses snake_case keys, hence the naming policy. The null check
        // covers a missing stored value, for which Gson returns null.
        val userInfo = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(FittrPreferences.getUserInfoJson(context), UserInfo::class.java)
        // enrolled clients who are not coaches can check in with their coach
        if (userInfo != null && userInfo.getIsCurrentlyEnrolled() == 1 && userInfo.getIsCoach() == 0) {
            // The card is shown before appointments arrive. observeAppointments hides it again if
            // the result is empty.
            binding.clCheckInWithCoach.visibility = View.VISIBLE
            loadAppointments(calendar)
        } else {
            binding.clCheckInWithCoach.visibility = View.GONE
        }
    }

    /**
     * Removes earlier observers first, because observeAppointments registers a new lambda on each
     * call. Without the removal, every date change would add another observer. The date is sent as
     * epoch seconds of the local calendar.
     */
    fun loadAppointments(calendar: Calendar) {
        viewModel.appointmentSlots.removeObservers(viewLifecycleOwner)
        val dateStr: String = AppUtils.getEpochSecondsString(calendar)
        viewModel.fetchTodayAppointments(dateStr)
        observeAppointments()
    }

    /**
     * On each emission: copies and sorts the slots, builds a new layout manager and adapter, and
     * hides both the list and the whole card when the adapter has no items. The emitted list is
     * expected to be non-null.
     */
    private fun observeAppointments() {
        viewModel.appointmentSlots.observe(viewLifecycleOwner, Observer<ArrayList<AppointmentSlot>?> { appointmentSlots ->
            this.appointmentSlots.clear()
            this.appointmentSlots.addAll(appointmentSlots!!)
            val layoutManager = LinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false)
            binding.recyclerViewCheckInWithCoach.layoutManager = layoutManager
            appointmentAdapter = ScheduleAdapter(context!!)
            binding.recyclerViewCheckInWithCoach.adapter = appointmentAdapter
            AppUtils.sortAppointments(this.appointmentSlots)
            appointmentAdapter!!.addSchedules(this.appointmentSlots)
            if (appointmentAdapter!!.itemCount <= 0) {
                binding.recyclerViewCheckInWithCoach.visibility = View.GONE
                binding.clCheckInWithCoach.visibility = View.GONE
            } else {
                binding.recyclerViewCheckInWithCoach.visibility = View.VISIBLE
                binding.clCheckInWithCoach.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Setup Exercise Tool Section
     */
    private fun setupExerciseSection() {
        // Quick access to exercise tool
        binding.trainingDetails
                .setOnClickListener {
                    // Opens the full training tool from the section header.
                    val intent = Intent(context, TrainingToolV2Activity::class.java)
                    startActivity(intent)
                }

        // Toggle exercise list expansion
        binding.llActivityArrow
                .setOnClickListener {
                    // Works on a copy of exerciseList, so the adapter never shares the list that
                    // the next emission will replace.
                    val allExercises = ArrayList<UserExerciseData>()
                    if (exerciseList != null && exerciseList!!.size > 0) {
                        allExercises.addAll(exerciseList!!)
                    }
                    // The flag records the state before the tap. When expanded, the list collapses
                    // to three and the arrow turns up; when collapsed, every item is shown and the
                    // arrow turns down. The flag flips last.
                    if (exerciseExpanded) {
                        exerciseAdapter?.exercisesArrayList = limitExerciseItems(allExercises)
                        AppUtils.rotateArrowUp(findArrowIcon(binding.llActivityArrow))
                    } else {
                        exerciseAdapter?.exercisesArrayList = allExercises
                        findArrowIcon(binding.llActivityArrow)?.let { AppUtils.rotateArrowDown(it) }
                    }
                    exerciseAdapter?.notifyDataSetChanged()
                    exerciseExpanded = !exerciseExpanded
                }
    }

    /**
     * Each emission stores the full list and gives the adapter at most three items. The arrow
     * appears only above three items; for example, 5 exercises show 3 plus an arrow, and 3
     * exercises show no arrow. The arrow cell is re-inflated so its icon returns to the collapsed
     * orientation.
     */
    private fun observeExercises() {
        exerciseViewModel.userExercises
                .observe(viewLifecycleOwner, Observer<ArrayList<UserExerciseData>> { exercises ->
                    exerciseList = exercises
                    exerciseAdapter?.exercisesArrayList = limitExerciseItems(exercises)
                    exerciseAdapter?.notifyDataSetChanged()
                    setActivityArrowVisibility(exercises.size > 3)
                    exerciseExpanded = false
                    addArrowCell(binding.llActivityArrow)
                })
    }

    /**
     * A new lambda is registered on every loadDate, so earlier observers are removed first. The
     * value switches between the exercise list and the empty view.
     */
    private fun observeExerciseCompleted() {
        exerciseViewModel.hasExercises.removeObservers(viewLifecycleOwner)
        exerciseViewModel.hasExercises
                .observe(viewLifecycleOwner, Observer<Boolean> { hasExercises ->
                    setActivitySectionState(hasExercises)
                })
    }

    /**
     * Handles typing in the water field. Blank text becomes "0". Text matching the pattern ("2",
     * "2.", "2,5", ".5") is checked against the cap. Anything else resets to "0" and clears the
     * field. Clearing the field fires this watcher again with empty text, which sets "0" once
     * more.
     */
    private val waterIntakeWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {
            waterText = s.toString()
            if (waterText!!.trim { it <= ' ' }.isEmpty()) {
                waterText = "0"
            } else {
                try {
                    // Accepts a dot or a comma as the decimal separator, so locales that type
                    // commas pass.
                    if (waterText!!.matches(Regex("\\d+([.,]\\d*)?|[.,]\\d+"))) {
                        val enteredValue = binding.tvWaterIntakeValue.text!!.toString()
                        // intake is capped at 20 litres
                        if (UnitConverter.volumeToBase(enteredValue, unitPreferences!!.getLiquidUnit()) > 20000) {
                            showWaterLimitWarning()
                            binding.tvWaterIntakeValue.setText("")
                            waterText = "0"
                        }
                    } else {
                        waterText = "0"
                        binding.tvWaterIntakeValue.setText("")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppUtils.showLongToast(context, ResourceUtils.getString(R.string.valid_water_intake_value))
                }
            }
            // Rebuilds the water glasses from the normalised text. With false, the value goes
            // through convertWaterIntake instead of rewriting the field under the cursor.
            updateWaterInput(waterText, false)

            // the intake is saved once typing pauses
            try {
                if (waterTimer == null) {
                    // A 600 ms countdown with 1 ms ticks that are ignored. onFinish converts
                    // waterText to the base unit and saves the truncated Int with updateLabel
                    // false, so typing "1", "5", "0", "0" quickly sends one save with the final
                    // value.
                    waterTimer = object : CountDownTimer(600, 1) {
                        override fun onFinish() {
                            val k = UnitConverter.volumeToBase(waterText, unitPreferences!!.getLiquidUnit())
                            saveWaterIntake(k.toInt(), false)
                        }

                        override fun onTick(millisUntilFinished: Long) {
                        }
                    }
                }
                waterTimer?.cancel()
                waterTimer?.start()
            } catch (e: Exception) {
                AppUtils.showLongToast(context, e.message)
            }
        }

        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * The header opens the diet log. The arrow toggles the diet list between its first three items
     * and all dietItems, in the same way as the exercise section, with dietExpanded flipped after
     * the swap.
     */
    private fun setupDietSection() {
        binding.dietDetails
                .setOnClickListener {
                    val intent = Intent(getContext(), DietLogActivity::class.java)
                    startActivity(intent)
                }
        binding.llFoodArrow
                .setOnClickListener {
                    val allDiets = ArrayList<Diet>()
                    if (dietItems.size > 0) {
                        allDiets.addAll(dietItems)
                    }
                    if (dietExpanded) {
                        dietAdapter?.setDailyScheduleFoodList(limitDietItems(allDiets))
                        dietAdapter?.notifyDataSetChanged()
                        AppUtils.rotateArrowUp(findArrowIcon(binding.llFoodArrow))
                    } else {
                        dietAdapter?.setDailyScheduleFoodList(allDiets)
                        dietAdapter?.notifyDataSetChanged()
                        AppUtils.rotateArrowDown(findArrowIcon(binding.llFoodArrow))
                    }
                    dietExpanded = !dietExpanded
                }
    }

    /**
     * Turns each case-insensitive "Diet Tool" in the localised empty message into a link that
     * opens ToolDetailsActivity for the diet tool. If a translation lacks the phrase, no span is
     * added and the text stays plain. LinkMovementMethod is what lets the span receive taps, and
     * the transparent highlight removes the press tint.
     */
    private fun setupDietEmptyText() {
        val str: String = ResourceUtils.getString(R.string.food_schedule_empty_str)
        val spannableStringBuilder = SpannableStringBuilder(str)
        val pattern: Pattern = Pattern.compile("Diet Tool", Pattern.CASE_INSENSITIVE)
        val matcher: Matcher = pattern.matcher(str)
        while (matcher.find()) {
            spannableStringBuilder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, ToolDetailsActivity::class.java)
                    intent.putExtra("tool_type", "Diet Tool")
                    context?.startActivity(intent)
                }

                override fun updateDrawState(textPaint: TextPaint) {
                    // The link colour, underline and regular font are applied when the span draws,
                    // overriding the TextView's own paint for that range.
                    textPaint.color = resources.getColor(R.color.app_link_color)
                    textPaint.isUnderlineText = true
                    textPaint.typeface = FontCache.getFontByWeight(context, R.integer.roboto_style_regular)
                }
            }, matcher.start(), matcher.end(), 0)
        }
        binding.foodEmptyText.highlightColor = Color.TRANSPARENT
        binding.foodEmptyText.isClickable = true
        binding.foodEmptyText.movementMethod = LinkMovementMethod.getInstance()
        binding.foodEmptyText.text = spannableStringBuilder
    }

    private fun setupExerciseEmptyText() {
        val s1: String = ResourceUtils.getString(R.string.exercise_schedule_empty_str)
        val spannableStringBuilder = SpannableStringBuilder(s1)
        // Flag 2 is Pattern.CASE_INSENSITIVE, so this matches the phrase in any case, as the diet
        // version does.
        val pattern = Pattern.compile("Training Tool", 2)
        val matcher = pattern.matcher(s1)

        while (matcher.find()) {
            spannableStringBuilder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, ToolDetailsActivity::class.java)
                    intent.putExtra("tool_type", "Training Tool")
                    context?.startActivity(intent)
                }

                override fun updateDrawState(textPaint: TextPaint) {
                    textPaint.color = resources.getColor(R.color.app_link_color)
                    textPaint.isUnderlineText = true
                    textPaint.typeface = FontCache.getFontByWeight(context, R.integer.roboto_style_regular)
                }
            }, matcher.start(), matcher.end(), 0)
        }

        binding.exerciseEmptyText.setHighlightColor(Color.TRANSPARENT)
        binding.exerciseEmptyText.setClickable(true)
        binding.exerciseEmptyText.setMovementMethod(LinkMovementMethod.getInstance())
        binding.exerciseEmptyText.setText(spannableStringBuilder)
    }

    /**
     * Tapping anywhere on the empty exercise view opens the training tool details, not only the
     * link inside it.
     */
    private fun setupTrainingClick() {
        binding.emptyViewActivity
                .setOnClickListener {
                    val toolDetailsIntent = Intent(context, ToolDetailsActivity::class.java)
                    toolDetailsIntent.putExtra("tool_type", "Training Tool")
                    context?.startActivity(toolDetailsIntent)
                }
    }

    private fun setupDietClick() {
        binding.emptyViewFood
                .setOnClickListener {
                    val toolDetailsIntent = Intent(context, ToolDetailsActivity::class.java)
                    toolDetailsIntent.putExtra("tool_type", "Diet Tool")
                    context?.startActivity(toolDetailsIntent)
                }
    }

    /**
     * Must run after showDatePickerDialog has built the dialog. The buttons are restyled after
     * show() because AlertDialog creates them only then. Any failure is swallowed and leaves the
     * default styling.
     */
    private fun showDatePicker() {
        try {
            datePickerDialog!!.show()
            datePickerDialog!!.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundColor(Color.TRANSPARENT)
            datePickerDialog!!.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(resources.getColor(R.color.new_blue_color))
            datePickerDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundColor(Color.TRANSPARENT)
            datePickerDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.new_blue_color))
        } catch (e: Exception) {
        }
    }

    /**
     * Builds a new dialog on every open, starting at the selected day. A pick changes the shared
     * calendar in place (keeping its time of day), then updates the label and reloads every
     * section.
     */
    private fun showDatePickerDialog() {
        datePickerDialog = DatePickerDialog(context!!, R.style.datepickerdietlog, { _, year, month, day ->
            calendar!!.set(year, month, day)
            try {
                updateDayLabel(calendar!!)
                loadDate(calendar!!)
            } catch (e: Exception) {
                e.message
            }
        }, calendar!!.get(Calendar.YEAR), calendar!!.get(Calendar.MONTH), calendar!!.get(Calendar.DAY_OF_MONTH))
    }

    /**
     * On each emission: flattens the four meals, builds a new adapter around the whole
     * DietChartDay, and shows at most three items with the arrow only above three. With no items,
     * the empty view is shown instead. An empty chart leaves the previous arrow visibility
     * untouched.
     */
    private fun observeDiet() {
        viewModel.dietChart
                .observe(viewLifecycleOwner, Observer<DietChartDay?> { dietChartDay ->
                    dietItems.clear()
                    val chart: DietChart = dietChartDay!!.dietChart
                    dietItems.addAll(chart.breakfast)
                    dietItems.addAll(chart.lunch)
                    dietItems.addAll(chart.snacks)
                    dietItems.addAll(chart.dinner)
                    val layoutManager = LinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false)
                    binding.recyclerViewFood.layoutManager = layoutManager
                    dietAdapter = DietAdapter(context!!, dietChartDay)
                    binding.recyclerViewFood.adapter = dietAdapter
                    if (dietItems.size > 0) {
                        dietAdapter?.setDailyScheduleFoodList(limitDietItems(dietItems))
                        setFoodArrowVisibility(dietItems.size > 3)
                        dietExpanded = false
                        addArrowCell(binding.llFoodArrow)
                        setFoodSectionState(true)
                    } else {
                        setFoodSectionState(false)
                    }
                })
    }

    /**
     * Takes litres and writes the value into the field in the stored preferred unit, falling back
     * to ml when the UI cannot be updated or no preference is set. The watcher is detached during
     * setText so this programmatic change does not trigger a save. For example, 1.5 with ml shows
     * "1500.0". An unrecognised unit string leaves the field unchanged.
     */
    private fun updateWaterUnitLabel(waterConsumed: Double) {
        var pref: String?
        if (AppUtils.canUpdateUi(context, activity, this)) {
            pref = if (FittrPreferences.getUniversalUnitPref(context)?.getLiquidUnit() != null) {
                FittrPreferences.getUniversalUnitPref(context)?.getLiquidUnit()
            } else {
                ResourceUtils.getString(R.string.ml)
            }
        } else {
            pref = ResourceUtils.getString(R.string.ml)
        }
        binding.tvWaterIntakeValue.removeTextChangedListener(waterIntakeWatcher)
        when (pref) {
            "ml" -> {
                var consumedWater = waterConsumed
                consumedWater *= 1000
                binding.tvWaterIntakeValue.setText(consumedWater.toString() + "")
                binding.tvWaterIntakeUnit.text = ResourceUtils.getString(R.string.ml)
            }
            "f_ounces" -> {
                var consumedWater = waterConsumed
                consumedWater *= 1000
                consumedWater *= FittrConstants.milliLiterToFluidOunces
                val oz: String = AppUtils.formatDouble(consumedWater)
                binding.tvWaterIntakeValue.setText(oz)
                binding.tvWaterIntakeUnit.text = ResourceUtils.getString(R.string.f_ounces)
            }
            "gallon" -> {
                var consumedWater = waterConsumed
                consumedWater *= 1000
                consumedWater *= FittrConstants.miliLiterToGallon
                val gallon: String = AppUtils.formatDouble(consumedWater)
                binding.tvWaterIntakeValue.setText(gallon)
                binding.tvWaterIntakeUnit.text = ResourceUtils.getString(R.string.gallon)
            }
        }
        binding.tvWaterIntakeValue.addTextChangedListener(waterIntakeWatcher)
    }

    /**
     * On each progress emission: updates the weight when both weight and change are present,
     * converts the stored millilitres to litres for display, and rebuilds the water glasses. Water
     * is editable only for today or a past day: a future calendar time is after now, so the field
     * and glasses are locked.
     */
    private fun observeWaterIntake() {
        viewModel.progressDetail.observe(viewLifecycleOwner, Observer<JSONObject?> { `object` ->
            val progressObject: JSONObject = `object`!!.getJSONObject("progress_data")
            val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
            val progressData: AddProgress = gson.fromJson(progressObject.toString(), AddProgress::class.java)
            if (progressData != null && progressData.getWeightChangeValue() != null && progressData.getWeight() != null) {
                updateWeightDisplay(progressData.getWeight() as String, progressData.getWeightChangeValue().toString())
            }

            var consumedWater: Double = progressData.getWaterIntake().toDouble() // ml base value
            if (binding.tvWaterIntakeValue != null) {
                consumedWater = consumedWater / 1000
                updateWaterUnitLabel(consumedWater) //lts base value
            }

            val layoutManager = LinearLayoutManager(context!!, LinearLayoutManager.HORIZONTAL, false)
            binding.rvWaterIntake.layoutManager = layoutManager
            var edittext = false
            // A past day gives true because now is after it, a future day gives false, and today
            // always gives true.
            edittext = if (!DateUtils.isToday(calendar!!.timeInMillis)) {
                val startCal = Calendar.getInstance()
                val endDate = startCal.time
                if (endDate.after(calendar!!.time)) {
                    true
                } else false
            } else {
                true
            }
            binding.tvWaterIntakeValue.isFocusable = edittext
            binding.tvWaterIntakeValue.isEnabled = edittext
            // The adapter receives litres and the editable flag; its taps come back through
            // onAmountSelected.
            waterAdapter = WaterIntakeAdapter(consumedWater, this, edittext)
            binding.rvWaterIntake.adapter = waterAdapter
            selectedDate = Date()
            // This local calendar shadows the selected-day field. It holds the current moment, not
            // the selected day.
            val calendar = Calendar.getInstance()
            calendar.setTime(selectedDate!!)
            timeStamp = AppUtils.getUtcEpochString(calendar)
        })
    }

    /**
     * Removes earlier observers before observing again, since observeWaterIntake registers a new
     * lambda each time. The date is sent as the UTC epoch string of the selected day.
     */
    fun loadWaterIntake(calendar: Calendar) {
        viewModel.progressDetail.removeObservers(viewLifecycleOwner)
        val dateTimeStamp: String = AppUtils.getUtcEpochString(calendar)
        viewModel.fetchProgressDetail(dateTimeStamp)
        observeWaterIntake()
    }

    /**
     * Attached once, and covers three cases. With schedules, the list is shown, and a navigation
     * event from the adapter dismisses the sheet. A coach with no schedules sees an empty card
     * that opens ScheduleActivity for the selected day. Anyone else with no schedules sees the
     * container hidden.
     */
    private fun observeSchedules() {
        viewModel.coachSchedules.observe(viewLifecycleOwner, Observer<ArrayList<Schedule>?> { scheduleItems ->
            if (scheduleItems!!.size > 0) {
                binding.scheduleContainer.visibility = View.VISIBLE
                binding.layoutSchedule.visibility = View.VISIBLE
                val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                binding.recyclerView.layoutManager = layoutManager
                val adapter = HomeScheduleAdapter(context!!)
                binding.recyclerView.adapter = adapter
                adapter.showNextIcon = FittrPreferences.isCoach(context)
                adapter.addSchedules(scheduleItems)
                adapter.navigationEvent.observe(viewLifecycleOwner, Observer<Boolean?> { dismiss() })
                binding.layoutScheduleEmpty.visibility = View.GONE
            } else if (FittrPreferences.isCoach(context)) {
                binding.scheduleContainer.visibility = View.VISIBLE
                binding.layoutSchedule.visibility = View.GONE
                binding.layoutScheduleEmpty.visibility = View.VISIBLE
                binding.layoutScheduleEmpty.setOnClickListener {
                    val intent = Intent(context, ScheduleActivity::class.java)
                    // The calendar field is read when the card is tapped, so the activity gets
                    // whatever day is selected at that moment.
                    intent.putExtra(ScheduleActivity.Companion.getDateKey(), calendar)
                    startActivity(intent)
                }
            } else {
                binding.scheduleContainer.visibility = View.GONE
            }
        })
    }

    /**
     * Rebuilds the empty-state link, then fetches the diet chart by converting the selected day's
     * ISO date to epoch seconds. With no stored user id, a banner is shown and no fetch runs, but
     * the observer is still attached.
     */
    fun loadDietSection(calendar: Calendar) {
        setupDietEmptyText()
        viewModel.dietChart.removeObservers(viewLifecycleOwner)
        val userId = FittrPreferences.getUserId(context)
        if (userId != null) {
            val date = AppUtils.formatCalendarIso(calendar)
            viewModel.fetchDietChart(AppUtils.getEpochSecondsForDate(date).toString(), userId)
        } else {
            AppUtils.showBanner(view, context, ResourceUtils.getString(R.string.user_id_cannot_be_null), com.shasin.notificationbanner.Banner.ERROR)
        }
        observeDiet()
    }

    /**
     * For today, shows "today" and the shortcut buttons; for other days, shows the ISO date and
     * hides them. The weight field is then enabled for today and past days only, overriding the
     * disable in the else branch.
     */
    fun updateDayLabel(calendar: Calendar) {
        var editText = false
        if (DateUtils.isToday(calendar.timeInMillis)) {
            binding.tvDay.text = ResourceUtils.getString(R.string.today)
            binding.dietDetails.visibility = View.VISIBLE
            binding.trainingDetails.visibility = View.VISIBLE
            binding.ivProgressNext.visibility = View.VISIBLE
        } else {
            binding.dietDetails.visibility = View.GONE
            binding.trainingDetails.visibility = View.GONE
            binding.ivProgressNext.visibility = View.GONE
            binding.etWeight.isEnabled = false
            val date: String = AppUtils.formatCalendarIso(calendar)
            binding.tvDay.text = date
        }
        if (!DateUtils.isToday(calendar.timeInMillis)) {
            val startCal = Calendar.getInstance()
            val endDate = startCal.time
            if (endDate.after(calendar.time)) {
                editText = true
            }
        } else {
            editText = true
        }
        binding.etWeight.isEnabled = editText
    }

    /**
     * Called by the water adapter with the tapped amount. The field is rewritten from that amount
     * because updateLabel is true.
     */
    override fun onAmountSelected(water: Int) {
        saveWaterIntake(water, true)
    }

    /**
     * Posts the intake, the selected day as a UTC epoch string, and the device time zone. With
     * updateLabel, the amount is treated as millilitres and shown via litres; for example, 250
     * becomes 0.25 and then "250.0" in ml. A JSON failure is only logged, and the request is still
     * sent.
     */
    private fun saveWaterIntake(waterAmount: Int, updateLabel: Boolean) {
        val dateTimeStamp = AppUtils.getUtcEpochString(calendar)
        if (binding.tvWaterIntakeValue != null && updateLabel) {
            updateWaterUnitLabel((waterAmount / 1000.0)) //lts base value
        }
        val postObject = JSONObject()
        try {
            postObject.put("intake", waterAmount)
            postObject.put("date", dateTimeStamp)
            postObject.put("timezone", AppUtils.getTimeZoneId())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // This request passes requestCode in the argument position where saveProgress passes 1.
        // onResponse handles only type 1, so any response to this save is ignored there.
        ApiClient.sendJsonRequestWithFlags(context, requestCode, 1, "https://api.fitnessapp.example/v8/client/tool/updatewaterintake", postObject, this, false, false)
    }

    /**
     * Saves the weight as kilograms. The text is used as typed when the unit is kg; otherwise it
     * goes through divideByFactorE. A new AddProgress is built for each save and attached to the
     * reused post. Progress is shown, and the answer arrives in onResponse.
     */
    private fun saveProgress() {
        try {
            val map: MutableMap<String, Any> = HashMap()
            if (post == null) {
                post = Post()
                post?.setGroupId("7")
            }
            addProgress = AddProgress()
            addProgress?.setCreatedAt(AppUtils.getUtcEpochString(calendar))
            if (unitPreferences!!.getWeightUnit().equals("kg", ignoreCase = true)) {
                addProgress?.setWeight(binding.etWeight.text.toString())
            } else {
                val weightInKg = UnitConverter.divideByFactorE(binding.etWeight.text.toString())
                addProgress?.setWeight(weightInKg.toString())
            }
            post?.setProgressData(addProgress)
            val gson: Gson = GsonBuilder().create()
            val timeZone = TimeZone.getDefault()
            val postJson = JSONObject(gson.toJson(post))
            // the API expects created_at as a number, not a string
            val createdAt = postJson.getJSONObject("progress_data").getString("created_at").toLong()
            postJson.getJSONObject("progress_data").remove("created_at")
            postJson.getJSONObject("progress_data").put("created_at", createdAt)
            map["posts"] = postJson
            val params = JSONObject(map as Map<*, *>)
            params.put("timezone", timeZone.id)
            ProgressHelper.showProgress(context)
            ApiClient.sendJsonRequest(context, 1, 1, "https://api.fitnessapp.example/v8/client/posts", params, this, false)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Copies at most the first three items; shorter lists are copied whole, and an empty list
     * gives an empty copy. The copy keeps the adapter independent of later changes to the source.
     */
    private fun limitDietItems(allDiets: ArrayList<Diet>): ArrayList<Diet> {
        val limitedDiets = ArrayList<Diet>()
        for (diet in allDiets.subList(0, Math.min(3, allDiets.size))) {
            limitedDiets.add(diet)
        }
        return limitedDiets
    }

    /**
     * Same three-item limit as limitDietItems, for exercises.
     */
    private fun limitExerciseItems(allExercises: ArrayList<UserExerciseData>): ArrayList<UserExerciseData> {
        val limitedExercises = ArrayList<UserExerciseData>()
        for (exercise in allExercises.subList(0, Math.min(3, allExercises.size))) {
            limitedExercises.add(exercise)
        }
        return limitedExercises
    }

    /**
     * Shows either the food list or its empty view, never both.
     */
    private fun setFoodSectionState(visible: Boolean) {
        if (visible) {
            binding.recyclerViewFood.visibility = View.VISIBLE
            binding.emptyViewFood.visibility = View.GONE
        } else {
            binding.recyclerViewFood.visibility = View.GONE
            binding.emptyViewFood.visibility = View.VISIBLE
        }
    }

    /**
     * Shows either the exercise list or its empty view, never both.
     */
    private fun setActivitySectionState(visible: Boolean) {
        if (visible) {
            binding.recyclerViewActivity.visibility = View.VISIBLE
            binding.emptyViewActivity.visibility = View.GONE
        } else {
            binding.recyclerViewActivity.visibility = View.GONE
            binding.emptyViewActivity.visibility = View.VISIBLE
        }
    }

    private fun setFoodArrowVisibility(visible: Boolean) {
        binding.llFoodArrow.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setActivityArrowVisibility(visible: Boolean) {
        binding.llActivityArrow.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The weight arrives in kilograms, and the change carries a sign. For kg, the first character
     * of the change is dropped as the sign and the rest is formatted to two places, so "+1.5"
     * shows as "+" plus the formatted 1.5 plus "kg". A formatted weight of "0" clears the field.
     * For lbs, both values go through multiplyByFactorE. Any exception, such as substring on an
     * empty change, ends the update silently.
     */
    private fun updateWeightDisplay(weight: String, weightChange: String) {
        try {
            if (unitPreferences!!.getWeightUnit().equals("kg", ignoreCase = true)) {
                val converted = AppUtils.formatDecimal(weight, 2)
                if (converted.equals("0", ignoreCase = true)) {
                    binding.etWeight.setText("")
                } else {
                    binding.etWeight.setText(converted)
                }
                val unitBasedWeightChange = weightChange.substring(1)

                val changeValue = AppUtils.formatDecimal(unitBasedWeightChange, 2)
                if (weightChange.contains("+")) {
                    binding.tvProgressWeightChange.text = "+" + changeValue + "kg"
                } else if (weightChange.contains("-")) {
                    binding.tvProgressWeightChange.text = "-" + changeValue + "kg"
                } else {
                    binding.tvProgressWeightChange.text = weightChange
                }
                binding.weightUnitLabel.text = "kg"
                return
            }
            val convertedWeight: Double = UnitConverter.multiplyByFactorE(weight)
            val unitBasedWeightChange = AppUtils.formatDouble(UnitConverter.multiplyByFactorE(weightChange))
            val convertedWeightStr = AppUtils.formatDecimal(convertedWeight.toString(), 2)
            if (convertedWeightStr.equals("0", ignoreCase = true)) {
                binding.etWeight.setText("")
            } else {
                binding.etWeight.setText(convertedWeightStr)
            }
            binding.weightUnitLabel.text = "lbs"
            if (weightChange.contains("+")) {
                binding.tvProgressWeightChange.text = "+" + unitBasedWeightChange + "lbs"
            } else if (weightChange.contains("-")) {
                binding.tvProgressWeightChange.text = unitBasedWeightChange + "lbs"
            } else {
                binding.tvProgressWeightChange.text = ""
            }
        } catch (e: Exception) {
            return
        }
    }

    /**
     * Clears the container and inflates a fresh arrow cell, so any earlier rotation is discarded.
     * findArrowIcon relies on this cell containing iv_arrow.
     */
    private fun addArrowCell(layout: LinearLayout) {
        layout.removeAllViews()
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val convertView: View = inflater.inflate(R.layout.schedule_arrow_cell, null)
        layout.addView(convertView)
    }

    /**
     * Parses the text with locale-aware rules and rebuilds the water glasses adapter. With
     * isEditable false, the value is converted to litres by convertWaterIntake. Blank or null text
     * leaves the glasses as they are.
     */
    private fun updateWaterInput(waterText: String?, isEditable: Boolean) {
        if (waterText != null && !waterText.isEmpty()) {
            val waterValue: Double = AppUtils.parseLocalizedNumber(waterText).toDouble()
            val WaterAdapter: Double
            if (binding.tvWaterIntakeValue != null && isEditable) {
                updateWaterUnitLabel(waterValue)
                WaterAdapter = waterValue / 1000
            } else {
                WaterAdapter = convertWaterIntake(waterValue)!!
            }
            waterAdapter = WaterIntakeAdapter(WaterAdapter, this, isEditable)
            binding.rvWaterIntake.setHasFixedSize(true)
            binding.rvWaterIntake.adapter = waterAdapter
            val layoutmanager: LinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.rvWaterIntake.layoutManager = layoutmanager
        }
    }

    /**
     * Returns litres from a value in the preferred unit. For ml, it divides by 1000 and
     * round-trips through formatting; for example, 1500 becomes 1.5. Other units are first
     * converted to ml, rounded to two decimals, then divided by 1000.
     */
    private fun convertWaterIntake(waterValue: Double): Double? {
        val unit1 = "ml"
        var results: Double? = null
        results = if (unitPreferences!!.getLiquidUnit().equals(unit1, ignoreCase = true)) {
            AppUtils.parseLocalizedNumber(AppUtils.formatDouble((waterValue / 1000))).toDouble()
        } else {
            val convertWaterToMl = UnitConverter.volumeToBaseString(waterValue.toString(), unitPreferences!!.getLiquidUnit())
            val stringMl = AppUtils.formatDecimal(convertWaterToMl, 2)
            (AppUtils.parseLocalizedNumber(stringMl).toDouble() / 1000)
        }
        return results
    }

    /**
     * Returns null when the arrow cell has not been inflated yet, that is, when the layout has no
     * children.
     */
    private fun findArrowIcon(layout: LinearLayout?): ImageView? {
        return if (layout != null && layout.childCount > 0) layout.findViewById<ImageView>(R.id.iv_arrow) else null
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {}

    /**
     * Handles only request type 1, the progress save. It shows the server message, parses the
     * returned progress_data, updates the weight display and moves the cursor to the end, logs an
     * analytics event when created_at is present, then asks the home fragment to refresh.
     */
    override fun onResponse(requestType: Int, response: JSONObject?) {
        if (requestType == 1) {
            val result = response?.getJSONObject("result")
            val message = result?.getString("message")
            val postJsonObject = result?.getJSONObject("post")?.getJSONObject("progress_data")
            AppUtils.showLongToast(context, message)
            // snake_case mapping matches the server keys for progress_data.
            var gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
            addProgress = gson.fromJson(postJsonObject.toString(), AddProgress::class.java)
            if (addProgress != null && addProgress!!.getWeightChangeValue() != null) {
                if (addProgress!!.getWeight() != null) {
                    updateWeightDisplay(addProgress!!.getWeight() as String, addProgress!!.getWeightChangeValue().toString())
                    binding.etWeight.setSelection(binding.etWeight.text!!.length)
                }
            }
            try {
                val tz = TimeZone.getDefault()
                val bundle = Bundle()
                bundle.putString("weight", addProgress?.getWeight())
                bundle.putString("timezone", tz.id)
                val timestamp = addProgress?.getCreatedAt()
                if (timestamp != null) {
                    bundle.putLong("created_at", timestamp.toLong())
                    AppUtils.logEvent(context, "Progress Update", bundle)
                }
            } catch (e: Exception) {
            }
            homeListener?.refreshHome()
        }
    }

    override fun onError2(requestType: Int, errorResponse: JSONObject) {}
    override fun onArrayResponse(requestType: Int, response: JSONArray?) {}

    /**
     * Uses the stored universal preferences if present. Otherwise it builds metric defaults, so
     * later !! reads of unitPreferences have a value.
     */
    fun loadUnitPreferences() {
        unitPreferences = if (FittrPreferences.getUniversalUnitPref(context) != null) {
            FittrPreferences.getUniversalUnitPref(context)
        } else {
            val unitPref = UnitPreferences()
            unitPref.setWeightUnit("kg")
            unitPref.setEnergyUnit("cal")
            unitPref.setFoodQuantityUnit("gms")
            unitPref.setLiquidUnit("ml")
            unitPref.setMeasurementUnit("cms")
            unitPref.setLengthUnit("meter")
            unitPref
        }
    }

    /**
     * Shows the cap message for ml, fluid ounces or gallons. Any other unit shows nothing.
     */
    fun showWaterLimitWarning() {
        when (unitPreferences!!.getLiquidUnit()) {
            "ml" -> AppUtils.showLongToast(context, ResourceUtils.getString(R.string.water_intake_should_not_exceed_2000))
            "f_ounces" -> AppUtils.showLongToast(context, ResourceUtils.getString(R.string.water_intake_should_not_exceed_676point_28))
            "gallon" -> AppUtils.showLongToast(context, ResourceUtils.getString(R.string.water_intake_should_not_exceed_5dot28))
        }
    }

    /**
     * Order matters: preferences first, because watchers and observers read them; then the
     * calendar, because loadDate and every listener use it; then the first load. The water watcher
     * is attached only after loadDate, so the initial fill does not trigger a save.
     */
    fun setupViews() {
        loadUnitPreferences()
        try {
            calendar = Calendar.getInstance()
        } catch (e: Exception) {
        }
        binding.ivProgressNext.setOnClickListener {
            val intent = Intent(context, PlanActivity::class.java)
            intent.putExtra(PlanActivity.selectedFragmentKey(), PlanProgressFragment.Companion.progressTabKey())
            context!!.startActivity(intent)
        }
        loadDate(calendar!!)
        binding.tvWaterIntakeValue.addTextChangedListener(waterIntakeWatcher)
        binding.tvWaterIntakeValue.setOnClickListener {
            binding.tvWaterIntakeValue.isFocusable = true
            binding.tvWaterIntakeValue.isFocusableInTouchMode = true
            binding.tvWaterIntakeValue.requestFocus()
        }
        // Shifts the shared calendar by one day and reloads. Calendar.add rolls over months and
        // years, so 1 March minus one day gives the last day of February.
        binding.ivPrevious.setOnClickListener {
            calendar!!.add(Calendar.DAY_OF_MONTH, -1)
            updateDayLabel(calendar!!)
            loadDate(calendar!!)
        }
        binding.ivNext.setOnClickListener {
            calendar!!.add(Calendar.DAY_OF_MONTH, 1)
            updateDayLabel(calendar!!)
            loadDate(calendar!!)
        }
        // The dialog must be built before showDatePicker styles it, which is why both calls are
        // paired here and on the calendar icon.
        binding.tvDay.setOnClickListener {
            showDatePickerDialog()
            showDatePicker()
        }
        binding.ivCalendar.setOnClickListener {
            showDatePickerDialog()
            showDatePicker()
        }
        binding.tvTrackProgress.setOnClickListener {
            try {
                val intent = Intent(context, ToolDetailsActivity::class.java)
                intent.putExtra("tool_type", DIYToolsFragment.PROGRESS_TOOL)
                context!!.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // a fourth digit typed without a separator becomes the first decimal
        weightWatcher = object : TextWatcher {
            // Example: typing "7255" becomes "725.5". Only four-character text without a separator
            // is rewritten, and the watcher removes itself around setText so the rewrite does not
            // trigger it again.
            override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {
                val text = s.toString()
                if (text.length == 4 && !text.contains(".") && !text.contains(",")) {
                    val lastDigit = text.substring(3)
                    val firstDigits = text.substring(0, 3)
                    val formatted = firstDigits + "." + lastDigit
                    binding.etWeight.removeTextChangedListener(weightWatcher)
                    binding.etWeight.setText(formatted)
                    binding.etWeight.setSelection(formatted.length)
                    binding.etWeight.addTextChangedListener(weightWatcher)
                }
            }

            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}
        }
        binding.etWeight.addTextChangedListener(weightWatcher)
        // Done on the keyboard runs the permission dialog with type 1, and saves only when it is
        // granted. Returning true consumes every editor action, not only Done.
        binding.etWeight.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                PermissionDialogHelper.showDialog(getContext() as AppCompatActivity?, 1, object : ResultCallback {
                    override fun onGranted(type: Int?) {
                        saveProgress()
                    }

                    override fun onDenied(type: Int?) {}
                })
            }
            true
        }
        // The formula text carries spans, so a movement method is set for them to receive taps.
        binding.tvUnitInfo.movementMethod = LinkMovementMethod()
        binding.tvUnitInfo.setText(FormulaTextBuilder.buildFormulaText(context), TextView.BufferType.SPANNABLE)
    }

    /**
     * The context is stored before anything else uses it. EventBus registration here is paired
     * with the unregistration in onDetach, so events reach the sheet only while it is attached.
     */
    override fun onAttach(context: Context) {
        this.context = context
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    /**
     * Applies the custom bottom-sheet theme; it must be set before the dialog is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    /**
     * Inflates the layout and keeps the binding every method uses.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.new_daily_schedule_fragment, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Any new post event reloads only the water and progress section. With no thread mode given,
     * EventBus delivers on the posting thread.
     */
    @Subscribe(sticky = false)
    fun onEvent(event: PostEvent) {
        loadWaterIntake(calendar!!)
    }

    /**
     * Both view models must exist before setupViews, because loadDate uses them. The coach
     * schedule observer is attached once after that. The final loadUserExercises uses the current
     * moment rather than the calendar field.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(FitnessDataViewModel::class.java)
        exerciseViewModel = ViewModelProvider(this).get(TrainingToolViewModel::class.java)
        exerciseViewModel.setContext(context!!)
        setupViews()
        observeSchedules()
        exerciseViewModel.loadUserExercises(AppUtils.getUtcEpochSeconds(Calendar.getInstance()))
    }

    /**
     * Replaces the exercise adapter with an empty one that shows selectors but no drag handles or
     * add-set controls, and drops earlier observers before observeExercises registers a new one.
     * The next userExercises emission fills it.
     */
    fun setupExerciseList() {
        exerciseViewModel.userExercises.removeObservers(viewLifecycleOwner)
        val layoutManager = LinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false)
        binding.recyclerViewActivity.layoutManager = layoutManager
        val exercises = ArrayList<UserExerciseData>()
        exerciseAdapter = ExerciseAdapter(context!!, exercises, this, this)
        exerciseAdapter?.showDragHandles = false
        exerciseAdapter?.showSelectors = true
        exerciseAdapter?.showAddSets = false
        binding.recyclerViewActivity.adapter = exerciseAdapter
        setupExerciseEmptyText()
        observeExercises()
    }

    /**
     * Swaps in the new units and reloads only the water section. Diet and exercise sections keep
     * their current rendering.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onEvent(event: UnitPreferenceSheet.UnitChangedEvent) {
        unitPreferences = event.preferences
        loadWaterIntake(calendar!!)
    }

    /**
     * Reacts to two action keys from the bundle: "Update_food" reloads the diet for the selected
     * day, and "update_exercises" reloads exercises. Other or empty actions, or a null bundle, are
     * ignored.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onEvent(updatedDailyScheduleItems: UpdatedDailyScheduleItems) {
        val bundle = updatedDailyScheduleItems.bundle
        if (bundle != null) {
            val strAction: String = bundle.getString("action", "")
            if (strAction.isNotEmpty()) {
                when (strAction) {
                    "Update_food" -> loadDietSection(calendar!!)
                    "update_exercises" -> exerciseViewModel.loadUserExercises(AppUtils.getUtcEpochSeconds(calendar))
                }
            }
        }
    }

    override fun onExerciseAdded(userExerciseData: UserExerciseData) {

    }

    override fun onExerciseEdited(userExerciseData: UserExerciseData) {

    }

    override fun onSetChanged(isAdded: Boolean, exerciseId: Int) {

    }

    override fun onExerciseUpdated(userExerciseData: UserExerciseData, isLogged: Boolean) {
    }

    /**
     * Opens AddExerciseBottomSheet for the given exercise with both flags false, using this sheet
     * as its listener and the child fragment manager as host.
     */
    override fun onExerciseDeleted(userExerciseData: UserExerciseData) {
        val bottomSheet = AddExerciseBottomSheet.newInstance(userExerciseData, false, false)
        bottomSheet.setListener(this)
        bottomSheet.show(childFragmentManager, bottomSheet.tag)
    }

    override fun onExerciseSetChanged(setCount: Int, repCount: Int, userExercise: UserExerciseData) {
    }

    companion object {
        /**
         * Passed to ApiClient only by saveWaterIntake.
         */
        private const val requestCode = 5

        /**
         * The only place homeListener is set. An instance created any other way leaves it null,
         * and onResponse then skips refreshHome.
         */
        fun newInstance(newHomeFragment: HomeFragment): DailyScheduleSheet {
            val sheet = DailyScheduleSheet()
            sheet.homeListener = newHomeFragment
            return sheet
        }
    }
}
