/*
 * Shows one day of a training chart: it picks a selected day, loads that day's exercises from
 * TrainingToolViewModel on every resume and lists them through ExerciseAdapter. LiveData
 * observers, registered once in init, keep the list and the empty/header/FAB layout in step with
 * loads, saves, deletes and plan deletions. The isTemplate flag, read from the latest exercises
 * JSON, decides which empty layout appears. Bottom-sheet callbacks lead to picking another day,
 * adding exercises, copying the day forward, deleting the plan or exporting, mostly behind
 * PermissionDialogHelper. Every request turns the shared selectedCalendar into epoch seconds.
 */
package com.melmetra.fittr.training_tool_v2.add_exercise

import android.content.Context
import android.content.DialogInterface
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.base.model.ResponseData
import com.melmetra.fittr.consultant.training_tool.model.request.TTSequenceUpdateRequest
import com.melmetra.fittr.databinding.TrainingToolHomeV2FragmentBinding
import com.melmetra.fittr.databinding.TtFabV2BottomsheetLayoutBinding
import com.melmetra.fittr.clients.DragStartListener
import com.melmetra.fittr.permission.PermissionDialogHelper
import com.melmetra.fittr.permission.ResultCallback
import com.melmetra.fittr.tools.model.model_diet_tool.ExportSuccess
import com.melmetra.fittr.tools.model.model_training_tool.UserExerciseData
import com.melmetra.fittr.training_tool_v2.ReorderCallback
import com.melmetra.fittr.training_tool_v2.activity.TrainingToolSelectExerciseV2Activity
import com.melmetra.fittr.training_tool_v2.activity.TrainingToolStatisticsActivity
import com.melmetra.fittr.training_tool_v2.adapter.ExerciseAdapter
import com.melmetra.fittr.training_tool_v2.exercise.TrainingToolViewModel
import com.melmetra.fittr.training_tool_v2.listener.ToolStateListener
import com.melmetra.fittr.training_tool_v2.listener.ToolVisibilityListener
import com.melmetra.fittr.training_tool_v2.listener.UserExerciseListener
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FormulaTextBuilder
import com.melmetra.fittr.utils.string
import com.melmetra.fittr.utils.ww
import com.melmetra.fittr.webview.WebViewActivity
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class TrainingToolHomeFragment : BaseFragment(), ToolVisibilityListener, DragStartListener,
    UserExerciseListener, AddExerciseBottomSheet.Listener, ToolStateListener {
    /**
     * True when the last exercises JSON has is_template equal to 1. It chooses between the two
     * empty layouts and is sent with copy, delete-plan and select-exercise requests. It stays
     * false until that JSON arrives.
     */
    private var isTemplate = false

    /**
     * Built in showBottomSheet and kept so the action callbacks can dismiss it before opening
     * their own dialogs.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var exerciseAdapter: ExerciseAdapter? = null
    /**
     * Captured in onAttach. Most dialogs and intents read it with !!, so they require the fragment
     * to be attached.
     */
    private var context1: Context? = null
    private var binding: TrainingToolHomeV2FragmentBinding? = null
    /**
     * Created once in setupAdapter and reused. attachItemTouchHelper(false) clears it to null,
     * after which the next setupAdapter call builds a new one.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    private var dragCallbackAdapter: ReorderCallback? = null
    /**
     * The day being shown. init sets it from defaultSelectedDate, the date picker changes it in
     * place, and every load, save, copy, sequence and export request is derived from it.
     */
    private var selectedCalendar: Calendar? = null
    /**
     * Latest raw response from userExercisesResponse. Its user_exercises string is parsed when the
     * bottom sheet opens; null there means no response has arrived yet.
     */
    private var exerciseJson: JSONObject? = null
    /**
     * Rebuilt on every copy request, so its minimum date always follows the current
     * selectedCalendar.
     */
    private var copyDatePicker: DatePickerDialog? = null

    /**
     * Set to now in init. The copy picker opens on this day and overwrites its fields with the
     * picked target date.
     */
    private var todayCalendar: Calendar? = null

    /**
     * Target day of the last copy. It starts as now in init and is replaced when the copy picker
     * reports a date.
     */
    private var selectedDateValue: Date? = null

    /**
     * Optional range taken from the arguments. Both are set together or neither is, and when set
     * they bound the default selected day.
     */
    private var fromDate: Calendar? = null
    private var toDate: Calendar? = null
    private lateinit var viewModel: TrainingToolViewModel

    /**
     * With true, hooks the current helper to the exercise list so drags can start. With false,
     * detaches it and drops the reference so setupAdapter creates a fresh one.
     */
    private fun attachItemTouchHelper(attach: Boolean) {
        "Attach helper $attach".ww()
        if (attach) {
            itemTouchHelper?.attachToRecyclerView(binding?.exercisesRecycler)
        } else {
            itemTouchHelper?.attachToRecyclerView(null)
            itemTouchHelper = null
        }
    }

    /**
     * Stores the whole response and derives isTemplate from it. org.json's getInt throws
     * JSONException when is_template is missing.
     */
    private fun observeExerciseJson() {
        viewModel.userExercisesResponse.observe(viewLifecycleOwner, Observer { json ->
            exerciseJson = json
            isTemplate = exerciseJson?.getInt("is_template") == 1
        })
    }

    /**
     * Each emitted list replaces the adapter entirely through setupAdapter, with the touch helper
     * attached.
     */
    private fun observeExercises() {
        viewModel.userExercises.observe(viewLifecycleOwner, Observer { exercises ->
            setupAdapter(exercises, true, true)
        })
    }

    /**
     * Reads the range only when FROM_DATE is present and then also requires TO_DATE; both must
     * hold Calendar values for the casts to succeed.
     */
    private fun readDateArguments() {
        arguments?.let { args ->
            if (args.containsKey("FROM_DATE")) {
                fromDate = args.getSerializable("FROM_DATE") as Calendar
                toDate = args.getSerializable("TO_DATE") as Calendar
            }
        }
    }

    /**
     * On SUCCESS with a non-null, non-empty url, opens it in WebViewActivity. Every status,
     * including failures, ends by invalidating the options menu.
     */
    private val exportObserver = Observer<ResponseData<ExportSuccess>> { listItem ->
        when (listItem.status) {
            ResponseData.DataStatus.SUCCESS -> {
                val data = listItem.data!!
                if (data.url != null) {
                    if (data.url != "") {
                        val intent = WebViewActivity.createIntent(
                            context1,
                            data.url!!, true
                        )
                        context1!!.startActivity(intent)
                    }
                }
            }
            else -> {
            }
        }
        refreshOptionsMenu()

    }

    /**
     * The host activity is checked for null first, so a detached fragment skips the menu rebuild.
     */
    private fun refreshOptionsMenu() {
        if (getHostActivity() != null) {
            getHostActivity()!!.invalidateOptionsMenu()
        }
    }

    /**
     * With exercises, shows the list and, for templates, also hides contentLayout. Without
     * exercises, shows the header, and contentLayout is visible only for templates. The delete
     * observers below repeat this empty-state branch.
     */
    private fun observeLoading() {

        viewModel.hasExercises.observe(viewLifecycleOwner, Observer { hasExercises ->
            if (hasExercises) {
                if (isTemplate)
                    binding?.contentLayout?.visibility = View.GONE

                updateFabVisibility(true)
            } else {

                if (isTemplate) {
                    updateFabVisibility(false)
                    binding?.headerLayout?.visibility = View.GONE
                    binding?.contentLayout?.visibility = View.VISIBLE
                } else {
                    updateFabVisibility(false)
                    binding?.contentLayout?.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Shows the three rows of the action sheet only when the day has at least one exercise. The
     * user_exercises string is parsed with snake_case field naming into UserExerciseData before
     * the branches run. When no response has arrived, an error banner is shown instead, provided
     * both context and view exist.
     */
    private fun bindExerciseVisibility(binding: TtFabV2BottomsheetLayoutBinding) {
        val userExerciseData =
            exerciseJson?.getString("user_exercises")
        val jsonObject =
            GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()
        // The TypeToken subclass carries the generic ArrayList<UserExerciseData> type to Gson at
        // runtime, which a plain class literal would lose to erasure.
        val listItemType = ExerciseListType().type

        val userExercises =
            jsonObject.fromJson<ArrayList<UserExerciseData>>(userExerciseData, listItemType)

        when {
            exerciseJson == null && context1 != null && view != null -> {
                AppUtils.showBanner(
                    view,
                    context1,
                    R.string.something_went_wrong_message.string(),
                    com.shasin.notificationbanner.Banner.ERROR
                )
            }
            exerciseJson != null -> {
                // For example, a response whose user_exercises is [] parses to size 0 and hides
                // bottomRow, extraRow and middleRow.
                if (userExercises.size == 0) {

                    binding.bottomRow.visibility = View.GONE
                    binding.extraRow.visibility = View.GONE
                    binding.middleRow.visibility = View.GONE

                } else {

                    binding.bottomRow.visibility = View.VISIBLE
                    binding.extraRow.visibility = View.VISIBLE
                    binding.middleRow.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Inflates a fresh layout on every call. It binds this fragment as the layout's trainingItem
     * and sets row visibility before the dialog is shown.
     */
    private fun showBottomSheet() {
        val binding: TtFabV2BottomsheetLayoutBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.tt_fab_v2_bottomsheet_layout, null, false
        )

        bottomSheetDialog =
            BottomSheetDialog(context1!!, R.style.CustomBottomSheetDialogTheme)
        binding.trainingItem = this
        bindExerciseVisibility(binding)
        bottomSheetDialog?.setContentView(binding.root)
        bottomSheetDialog?.show()
    }

    /**
     * Opens on the selected day. A pick changes selectedCalendar in place, keeping its time of
     * day, then reloads exercises and relabels the header; exceptions in the callback are caught.
     * This load divides local milliseconds by 1000 directly, while onResume goes through
     * AppUtils.getUtcEpochSeconds.
     */
    private fun showDatePicker() {
        val today = Calendar.getInstance()
        today.time = selectedCalendar?.time
        today.timeZone = TimeZone.getDefault()
        val datePickerDialog = DatePickerDialog(
            context1!!, R.style.datepickertrainingtool,
            { view, year, monthOfYear, dayOfMonth ->
                try {
                    selectedCalendar?.timeZone = TimeZone.getDefault()
                    selectedCalendar?.set(year, monthOfYear, dayOfMonth)
                    val tt_date = TimeUnit.MILLISECONDS.toSeconds(selectedCalendar?.timeInMillis!!)
                    viewModel.loadUserExercises(tt_date)
                    updateDateLabel()

                } catch (e: Exception) {
                    "${e.message}".ww()
                }
            },
            today.get(Calendar.YEAR),
            today.get(Calendar.MONTH),
            today.get(Calendar.DAY_OF_MONTH)
        )
        // AlertDialog buttons exist only after show(), so their colors are applied afterwards.
        datePickerDialog.show()
        datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            .setBackgroundColor(Color.TRANSPARENT)
        datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            .setTextColor(resources.getColor(R.color.new_blue_color))
        datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setBackgroundColor(Color.TRANSPARENT)
        datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(resources.getColor(R.color.new_blue_color))


    }


    /**
     * The copy dialog opens on todayCalendar, and its minimum is one day after selectedCalendar,
     * so a chart can only be copied forward. On a pick, the source day goes through
     * AppUtils.getUtcEpochSeconds while the target is raw milliseconds turned into seconds. Both
     * go to copyChart together with isTemplate.
     */
    private fun buildCopyDatePicker() {
        copyDatePicker = DatePickerDialog(
            context1!!, R.style.datepickertrainingtool,
            DatePickerDialog.OnDateSetListener { _: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                todayCalendar?.set(year, monthOfYear, dayOfMonth)
                try {
                    selectedDateValue = todayCalendar?.time
                    val tt_copy_date = AppUtils.getUtcEpochSeconds(selectedCalendar)
                    val tt_Paste_date =
                        TimeUnit.MILLISECONDS.toSeconds(selectedDateValue?.time!!)
                    viewModel.copyChart(tt_copy_date, tt_Paste_date, isTemplate)
                } catch (e: Exception) {
                    "${e.message}".ww()
                }
            }, todayCalendar!![Calendar.YEAR],
            todayCalendar!![Calendar.MONTH],
            todayCalendar!![Calendar.DAY_OF_MONTH]
        )
        // Example: a selected day D at 09:00 gives D+1 at 09:00 as the earliest selectable moment.
        val nextDayCal = Calendar.getInstance()
        nextDayCal.timeInMillis = selectedCalendar!!.timeInMillis

        nextDayCal.add(Calendar.DAY_OF_MONTH, 1)
        copyDatePicker?.datePicker?.minDate = nextDayCal.timeInMillis
    }

    /**
     * Without a range, returns now. With a range, returns now when it lies strictly inside, else
     * whichever endpoint falls on today, else fromDate. For example, a range lying wholly in the
     * past returns fromDate. The endpoints are returned as the same objects, so later in-place
     * edits of selectedCalendar also change fromDate or toDate.
     */
    private fun defaultSelectedDate(): Calendar {
        val today = Calendar.getInstance()

        if (fromDate != null && toDate != null) {
            // If today's date lies between from & to date then return today's date
            if (today.after(fromDate) && today.before(toDate)) {
                return today
            }

            // If today's date is same as from or to date then return that date
            if (DateUtils.isToday(fromDate!!.timeInMillis))
                return fromDate!!
            else if (DateUtils.isToday(toDate!!.timeInMillis))
                return toDate!!

            // Default
            return fromDate!!
        }

        return today
    }

    /**
     * Shows the today string for any time on the current day. Otherwise it shows day, short month,
     * year and weekday in the device locale.
     */
    private fun updateDateLabel() {
        if (DateUtils.isToday(selectedCalendar!!.timeInMillis)) {
            binding?.caloriesText?.text = resources.getText(R.string.today)
        } else {
            val sdfdate =
                SimpleDateFormat("dd MMM yyyy, EEEE", Locale.getDefault())
            binding?.caloriesText?.text = sdfdate.format(selectedCalendar!!.time)
        }
    }

    /**
     * Removes the first row whose exercise_id matches the deleted one; rows are matched by id, not
     * by position. Once the list is empty, it applies the same empty layout as observeLoading.
     */
    private fun observeExerciseDelete() {
        viewModel.deletedExercise.observe(viewLifecycleOwner, Observer { userExerciseData ->
            val exercises = exerciseAdapter!!.exercisesArrayList
            for (i in exercises.indices) {
                if (exercises[i].exercise_id == userExerciseData.exercise_id) {
                    exercises.removeAt(i)
                    exerciseAdapter?.notifyDataSetChanged()
                    break
                }
            }
            if (exerciseAdapter?.exercisesArrayList?.isEmpty() == true) {
                if (isTemplate) {
                    updateFabVisibility(false)
                    binding?.headerLayout?.visibility = View.GONE
                    binding?.contentLayout?.visibility = View.VISIBLE

                } else {
                    updateFabVisibility(false)
                    binding?.contentLayout?.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Any plan-deletion response, whatever its content, switches to the empty layout without
     * reloading.
     */
    private fun observeEmptyState() {
        viewModel.deletedPlanResponse.observe(viewLifecycleOwner, Observer { response ->
            if (isTemplate) {
                updateFabVisibility(false)
                binding?.headerLayout?.visibility = View.GONE
                binding?.contentLayout?.visibility = View.VISIBLE
            } else {
                updateFabVisibility(false)
                binding?.contentLayout?.visibility = View.GONE
            }
        })
    }

    /**
     * Replaces the row with the same exercise_id with the saved object. If no row matches, the
     * list is unchanged but still redrawn.
     */
    private fun observeExerciseUpdate() {
        viewModel.savedExercise.observe(viewLifecycleOwner, Observer { userExerciseData ->
            val exercises = exerciseAdapter!!.exercisesArrayList
            for (i in exercises.indices) {
                if (userExerciseData.exercise_id == exercises[i].exercise_id) {
                    exercises[i] = userExerciseData
                    break
                }
            }

            exerciseAdapter?.notifyDataSetChanged()
        })
    }

    /**
     * Builds a new adapter over the given list, with stable ids, the sets label shown, and
     * selectors and drag handles hidden. The ReorderCallback and ItemTouchHelper are created once
     * and repointed at each new adapter. attachHelper counts only when useAttachHelper is true;
     * otherwise the helper is detached.
     */
    private fun setupAdapter(
        exercises: ArrayList<UserExerciseData>,
        attachHelper: Boolean,
        useAttachHelper: Boolean
    ) {
        exerciseAdapter = ExerciseAdapter(context1!!, exercises, this, this)
        exerciseAdapter?.setHasStableIds(true)
        exerciseAdapter?.showSetsLabel = true
        exerciseAdapter?.showSelectors = false
        exerciseAdapter?.showDragHandles = false

        if (dragCallbackAdapter == null) {
            dragCallbackAdapter = ReorderCallback(exerciseAdapter!!)
        }

        dragCallbackAdapter?.setAdapter(exerciseAdapter!!)
        if (itemTouchHelper == null) {
            itemTouchHelper = ItemTouchHelper(dragCallbackAdapter!!)
        }

        if (useAttachHelper) {
            attachItemTouchHelper(attachHelper)
        } else {
            attachItemTouchHelper(false)
        }

        binding?.exercisesRecycler?.adapter = exerciseAdapter
    }

    /**
     * true shows the list, duration text and add button and hides the header and contentLayout.
     * false hides the list, duration text and button and shows the header, leaving contentLayout
     * to the caller.
     */
    private fun updateFabVisibility(showList: Boolean) {
        if (showList) {
            binding?.addButton?.show()

            binding?.headerLayout?.visibility = View.GONE
            binding?.exercisesRecycler?.visibility = View.VISIBLE
            binding?.durationText?.visibility = View.VISIBLE
            binding?.contentLayout?.visibility = View.GONE
        } else {
            binding?.addButton?.hide()
            binding?.headerLayout?.visibility = View.VISIBLE
            binding?.exercisesRecycler?.visibility = View.GONE
            binding?.durationText?.visibility = View.GONE
        }
    }

    /**
     * Passes the selected day as UTC epoch seconds under selectedDate, plus is_template, as intent
     * extras.
     */
    private fun openSelectExerciseScreen() {
        val intent = Intent(context1, TrainingToolSelectExerciseV2Activity::class.java)
        val bundle = Bundle()
        val tt_date = AppUtils.getUtcEpochSeconds(selectedCalendar)
        bundle.putLong("selectedDate", tt_date)
        bundle.putBoolean("is_template", isTemplate)
        intent.putExtras(bundle)
        context1!!.startActivity(intent)
    }

    /**
     * Observers are registered only after viewModel exists, and selectedCalendar is set before
     * onResume first reads it. LinkMovementMethod lets any clickable spans in the text built by
     * FormulaTextBuilder respond to taps.
     */
    private fun init() {
        binding?.trainingToolModel = this
        todayCalendar = Calendar.getInstance()
        selectedCalendar = defaultSelectedDate()
        observeLoading()
        observeExercises()
        observeExerciseJson()
        observeExerciseUpdate()
        observeEmptyState()
        observeExerciseDelete()
        selectedDateValue = Date()
        binding?.titleText?.movementMethod = LinkMovementMethod()
        binding?.titleText?.setText(
            FormulaTextBuilder.buildFormulaText(
                context1
            ), TextView.BufferType.SPANNABLE
        )
    }

    /**
     * Creates viewModel and gives it the context before init registers observers.
     * readDateArguments must run before init because defaultSelectedDate reads fromDate and
     * toDate.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
        viewModel = ViewModelProvider(this).get(TrainingToolViewModel::class.java)
        viewModel.setContext(context1!!)
        readDateArguments()
        init()

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context1 = context
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_training_tool_home, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.training_tool_home_v2_fragment, container, false)
        return binding?.root
    }

    /**
     * Only the stats item is handled here; other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_stats -> {
                startActivity(
                    Intent(
                        context1,
                        TrainingToolStatisticsActivity::class.java
                    )
                )
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reloads on every resume, including returns from activities started from this fragment, so
     * the list reflects their changes.
     */
    override fun onResume() {
        super.onResume()
        val date = AppUtils.getUtcEpochSeconds(selectedCalendar)
        viewModel.loadUserExercises(date)
        updateDateLabel()
    }

    override fun onExerciseAdded(userExerciseData: UserExerciseData) {
        PermissionDialogHelper.showDialog(
            context as AppCompatActivity?,
            1,
            object : ResultCallback {
                override fun onGranted(result: Int?) {
                    val tt_date = AppUtils.getUtcEpochSeconds(selectedCalendar)
                    viewModel.confirmDeleteExercise(tt_date, userExerciseData)
                }

                override fun onDenied(result: Int?) {
                }
            })
    }

    /**
     * Opens AddExerciseBottomSheet for this exercise with both flags true and registers this
     * fragment for its callbacks.
     */
    override fun onExerciseEdited(userExerciseData: UserExerciseData) {
        val bottomSheetFragment = AddExerciseBottomSheet.newInstance(userExerciseData, true, true)
        bottomSheetFragment.setListener(this)
        bottomSheetFragment.show(childFragmentManager, bottomSheetFragment.tag)
    }

    /**
     * Redraws at once, then saves. The row itself is replaced only when savedExercise emits to
     * observeExerciseUpdate.
     */
    override fun onExerciseUpdated(userExerciseData: UserExerciseData, shouldUpdate: Boolean) {
        if (shouldUpdate) {
            exerciseAdapter?.notifyDataSetChanged()
            val date = AppUtils.getUtcEpochSeconds(selectedCalendar!!)
            viewModel.saveUserExercise(date, userExerciseData)
        }
    }

    /**
     * Opens the same sheet as onExerciseEdited, but with the first flag false.
     */
    override fun onExerciseDeleted(userExerciseData: UserExerciseData) {
        val bottomSheetFragment = AddExerciseBottomSheet.newInstance(userExerciseData, false, true)
        bottomSheetFragment.setListener(this)
        bottomSheetFragment.show(childFragmentManager, bottomSheetFragment.tag)
    }

    /**
     * Adapter positions are 0-based while the request orders are 1-based: moving row 0 to row 2
     * sends currentOrder 1 and dropOrder 3. A drop back at the starting position sends nothing.
     * The device time zone id is sent along with the date.
     */
    override fun onExerciseSetChanged(from: Int, to: Int, userExercise: UserExerciseData) {
        if (from != to) {
            val request = TTSequenceUpdateRequest()
            request.exerciseId = userExercise.exercise_id
            request.currentOrder = from + 1
            request.dropOrder = to + 1
            val date = AppUtils.getUtcEpochSeconds(selectedCalendar)
            request.date = date
            val tz = TimeZone.getDefault()
            request.timezone = tz.id
            request.isTemplate = userExercise.isTemplate
            viewModel.updateSequence(request)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Starts a drag only while a helper exists. After a detach the helper is null and the call is
     * ignored.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
        if (itemTouchHelper != null) {
            itemTouchHelper!!.startDrag(viewHolder!!)
        }
    }

    /**
     * Opens the action bottom sheet.
     */
    override fun onNext() {
        showBottomSheet()
    }

    /**
     * Closes the sheet, then, once permission is granted, either warns that there is nothing to
     * copy or opens a copy picker built fresh for the current day. When the adapter is still null,
     * the picker opens anyway.
     */
    override fun onRefresh() {
        bottomSheetDialog?.dismiss()
        PermissionDialogHelper.showDialog(
            context as AppCompatActivity?,
            1,
            object : ResultCallback {
                override fun onGranted(result: Int?) {
                    if (exerciseAdapter != null && exerciseAdapter!!.itemCount == 0)
                        AppUtils.showLongToast(context1, "No exercise added to copy")
                    else {
                        buildCopyDatePicker()
                        copyDatePicker?.show()
                        copyDatePicker?.getButton(DialogInterface.BUTTON_NEGATIVE)
                            ?.setBackgroundColor(Color.TRANSPARENT)
                        copyDatePicker?.getButton(DialogInterface.BUTTON_NEGATIVE)
                            ?.setTextColor(resources.getColor(R.color.new_blue_color))
                        copyDatePicker?.getButton(DialogInterface.BUTTON_POSITIVE)
                            ?.setBackgroundColor(Color.TRANSPARENT)
                        copyDatePicker?.getButton(DialogInterface.BUTTON_POSITIVE)
                            ?.setTextColor(resources.getColor(R.color.new_blue_color))
                    }
                }

                override fun onDenied(result: Int?) {
                }
            })
    }

    /**
     * Opens the day picker to switch the shown day.
     */
    override fun onCancel() {
        showDatePicker()
    }

    /**
     * Opens the select-exercise screen once permission is granted, as onPrevious also does.
     */
    override fun onConfirm() {
        PermissionDialogHelper.showDialog(
            context as AppCompatActivity?,
            1,
            object : ResultCallback {
                override fun onGranted(result: Int?) {
                    openSelectExerciseScreen()
                }

                override fun onDenied(result: Int?) {
                }
            })

    }

    /**
     * Closes the sheet and, once permission is granted, deletes the whole day's plan, unless the
     * adapter exists and has no rows. The empty layout then follows through deletedPlanResponse.
     */
    override fun onReset() {
        bottomSheetDialog?.dismiss()
        PermissionDialogHelper.showDialog(
            context as AppCompatActivity?,
            1,
            object : ResultCallback {
                override fun onGranted(result: Int?) {
                    if (exerciseAdapter != null && exerciseAdapter!!.itemCount == 0) AppUtils.showLongToast(
                        context1,
                        R.string.no_exercise_to_delete.string()
                    ) else viewModel.confirmDeletePlan(selectedCalendar!!, isTemplate)
                }

                override fun onDenied(result: Int?) {
                }
            })
    }

    override fun onPrevious() {
        PermissionDialogHelper.showDialog(
            context as AppCompatActivity?,
            1,
            object : ResultCallback {
                override fun onGranted(result: Int?) {
                    openSelectExerciseScreen()
                }

                override fun onDenied(result: Int?) {
                }
            })
    }

    /**
     * Closes the sheet and starts the export only once permission is granted.
     */
    override fun onDismiss2() {
        bottomSheetDialog?.dismiss()
        PermissionDialogHelper.showDialog(
            context as AppCompatActivity?,
            1,
            object : ResultCallback {
                override fun onDenied(result: Int?) {
                    println("Not Verified")

                }

                override fun onGranted(result: Int?) {
                    loadExportData()
                }
            })
    }

    /**
     * Requests an export of the selected day and observes exportResult with the fragment itself as
     * lifecycle owner.
     */
    fun loadExportData() {
        viewModel.exportTrainingChart(selectedCalendar)
        viewModel.exportResult.observe(this, exportObserver)

    }

    private class ExerciseListType : TypeToken<ArrayList<UserExerciseData>>()

    /**
     * Copies FROM_DATE and TO_DATE from the launching intent into the arguments only when present,
     * so readDateArguments finds the same keys. Their values are passed on without type checks.
     */
    companion object Factory {
        fun newInstance(intent: Intent): TrainingToolHomeFragment {
            val fragment = TrainingToolHomeFragment()
            val args = Bundle()
            val tt_fromData = intent.getSerializableExtra("FROM_DATE")
            val tt_todate = intent.getSerializableExtra("TO_DATE")
            if (tt_fromData != null) args.putSerializable("FROM_DATE", tt_fromData)
            if (tt_todate != null) args.putSerializable("TO_DATE", tt_todate)

            fragment.arguments = args
            return fragment
        }
    }
}
