/*
 * Lets a user write a schedule message with a date, a time and @-mentions, saves it through
 * ScheduleViewModel and, when calendar permission allows, also writes a one-hour event with a
 * 10-minute alert into the device calendar. The save button runs checkPermissionsAndSave, which
 * asks for missing calendar permissions and then reaches insertCalendarEvent; that path ends in
 * saveSchedule whether the calendar write succeeds, is skipped or throws. selectedCalendar is the
 * shared state: the date and time pickers write into it, and validation, the calendar event and
 * the stored UTC epoch all read it. Typing '@' sends the keywords to a search request, and its
 * results, minus users already mentioned, fill the suggestion list; a tap on a suggestion arrives
 * as a sticky EventBus event and inserts the mention. When the view model reports a create, update
 * or delete for a client, the updated client is posted on EventBus and the host activity finishes.
 */
package com.melmetra.fittr.schedule_module.fragment

import android.Manifest
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.CalendarContract
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.network.ProgressHelper
import com.melmetra.fittr.base.BaseActivity
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.consultant.model.Client
import com.linkedin.android.spyglass.mentions.MentionSpan
import com.linkedin.android.spyglass.suggestions.SuggestionsResult
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager
import com.linkedin.android.spyglass.tokenization.QueryToken
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizer
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver
import com.melmetra.fittr.databinding.MentionEditorBinding
import com.melmetra.fittr.dailyschedule.viewmodel.ScheduleViewModel
import com.melmetra.fittr.event.ValueHolder
import com.melmetra.fittr.mentions.adapter.MentionPeopleAdapter
import com.melmetra.fittr.mentions.model.MentionSearchResult
import com.melmetra.fittr.mentions.model.Person
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.schedule_module.model.Schedule
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class AddScheduleFragment : BaseFragment(), QueryTokenReceiver, SuggestionsVisibilityManager {
    /**
     * Queries start after an explicit '@'. A comma or a space breaks words, a query spans at most
     * two words, and the threshold is one character.
     */
    private val tokenizerConfig = WordTokenizerConfig.Builder().apply {
        setWordBreakChars(", ")
        setExplicitChars("@")
        setMaxNumKeywords(2)
        setThreshold(1)
    }.build()

    /**
     * The single bucket name that onQueryReceived returns for every query.
     */
    private val bucket = "members-network"

    /**
     * The current suggestion data. onQueryReceived clears and refills it on each search response,
     * and setupViews uses it as the first adapter's list.
     */
    private val users: ArrayList<Person> = arrayListOf()

    /**
     * The people mentioned in the editor, rebuilt from the editor's spans by collectMentions. It
     * is saved with the schedule and keeps already-mentioned users out of new suggestions.
     */
    private val mentionedUsers: ArrayList<Person> = arrayListOf()

    /**
     * The date and time being chosen. It starts at now, the pickers change its fields, and
     * populateScheduleFields overwrites it from a stored schedule. Its millis give the event start
     * and, through AppUtils, the saved scheduledAt.
     */
    private var selectedCalendar: Calendar? = Calendar.getInstance()

    private lateinit var viewModel: ScheduleViewModel
    private var attachedContext: Context? = null
    private var mentionSearchResult: MentionSearchResult? = null
    private var mentionsAdapter: MentionPeopleAdapter? = null
    private var layoutManager: RecyclerView.LayoutManager? = null
    private lateinit var binding: MentionEditorBinding

    private var datePickerDialog: DatePickerDialog? = null

    /**
     * The schedule being edited, taken from the 'New Task' argument or from the client's schedule.
     * A non-null schedule with a non-zero id is updated; anything else leads to a create.
     */
    private var schedule: Schedule? = null
    private var client: Client? = null
    /**
     * Controls the delete menu item, the toolbar title and the submit button text.
     */
    private var isEdit: Boolean = false
    /**
     * The row id of the calendar event inserted by insertCalendarEvent, held as an Int. It stays 0
     * when no event was inserted, and saveSchedule stores it as a string.
     */
    private var androidCalendarId = 0
    private val permissionRequestCode = 1001

    /**
     * Checks the inputs and that the time is still in the future. It then inserts an event from
     * selectedCalendar to one hour later (60*60*1000 = 3,600,000 ms) into the chosen calendar,
     * adds a reminder and saves the schedule. Any exception in the calendar work still leads to
     * saveSchedule.
     */
    private fun insertCalendarEvent() {
        if (!validateInputs()) {
            return
        }
        if (!isSelectedTimeInFuture) {
            AppUtils.showBanner(view, attachedContext, ResourceUtils.getString4(R.string.select_future_time), com.shasin.notificationbanner.Banner.ERROR)
            return
        }
        try {
            // Gets 0L when the device has no visible calendar.
            val selectedCalendarId = findPrimaryCalendarId(attachedContext!!)
            val cr = attachedContext!!.contentResolver
            val values = ContentValues()
            values.put(CalendarContract.Events.DTSTART, selectedCalendar!!.timeInMillis)
            values.put(CalendarContract.Events.DTEND, selectedCalendar!!.timeInMillis + 60 * 60 * 1000)
            values.put(CalendarContract.Events.TITLE, ResourceUtils.getString4(R.string.schedule))
            values.put(CalendarContract.Events.DESCRIPTION, binding.mentionUsers.text.toString())
            values.put(CalendarContract.Events.EVENT_LOCATION, "")
            values.put(CalendarContract.Events.HAS_ALARM, 1)
            values.put(CalendarContract.Events.CALENDAR_ID, selectedCalendarId)
            values.put(CalendarContract.Events.EVENT_TIMEZONE, AppUtils.getTimeZoneId())

            // Without WRITE_CALENDAR no event is inserted, but the schedule is still saved.
            if (ContextCompat.checkSelfPermission(attachedContext!!, Manifest.permission.WRITE_CALENDAR)
                != PackageManager.PERMISSION_GRANTED
            ) {
                saveSchedule()
                return
            }

            val uri = cr.insert(CalendarContract.Events.CONTENT_URI, values)
            if (uri != null) {
                // Adds a 10-minute alert reminder to the inserted event
                val REMINDERS_URI = Uri.parse(getCalendarUri(true) + "reminders")
                val values1 = ContentValues()
                // The inserted event's id is the last path segment of the returned URI, so a URI
                // ending in /events/42 gives 42. The reminder links to that id, and the same id is
                // kept for the saved schedule.
                values1.put(CalendarContract.Reminders.EVENT_ID, uri.lastPathSegment!!.toLong())
                androidCalendarId = uri.lastPathSegment!!.toLong().toInt()
                values1.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
                values1.put(CalendarContract.Reminders.MINUTES, 10)
                cr.insert(REMINDERS_URI, values1)
            }
            saveSchedule()
        } catch (e: Exception) {
            saveSchedule()
            e.printStackTrace()
        }
    }


    /**
     * True only when selectedCalendar is strictly after the current instant. It is checked again
     * at save time because time passes after the picker closes.
     */
    private val isSelectedTimeInFuture: Boolean
        get() {
            val now = Calendar.getInstance().time
            return now.before(selectedCalendar!!.time)
        }

    /**
     * On create, the returned schedule is stored before finishing so the client event carries it.
     * On update, the event carries the schedule already held. On delete, the client's schedule is
     * replaced by an empty Schedule before it is posted.
     */
    private fun observeViewModel() {
        viewModel.createdSchedule.observe(viewLifecycleOwner) {
            schedule = it
            saveClientAndFinish()
        }

        viewModel.updatedSchedule.observe(viewLifecycleOwner) {
            saveClientAndFinish()
        }

        // Without a client, nothing is posted and the activity stays open.
        viewModel.deleteResult.observe(viewLifecycleOwner) {
            if (client != null) {
                val clientEvent = ClientEvent()
                client?.schedule = Schedule()
                clientEvent.client = client
                EventBus.getDefault().post(clientEvent)
                (attachedContext as AppCompatActivity).finish()
            }
        }
    }

    /**
     * True if at least one entry is granted. An empty array, as from a cancelled request, gives
     * false.
     */
    private fun anyPermissionGranted(grantResults: IntArray): Boolean {
        for (result in grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true
            }
        }
        return false
    }

    /**
     * Below API 23, permissions are granted at install time, so the event is inserted directly.
     */
    private fun checkPermissionsAndSave() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestMissingPermissions()
        } else {
            insertCalendarEvent()
        }
    }

    /**
     * Requests only the calendar permissions not yet held, and the answer arrives in
     * onRequestPermissionsResult. When both are already held, it goes straight on to the insert.
     */
    private fun requestMissingPermissions() {
        val permissionsToRequest = getMissingPermissions()
        if (permissionsToRequest.size > 0) {
            requestPermissions(permissionsToRequest.toTypedArray(), permissionRequestCode)
        } else {
            insertCalendarEvent()
        }
    }

    private fun setupClickListeners() {
        binding.addUpadteBtn.setOnClickListener {
            checkPermissionsAndSave()
        }
        binding.cancelButton.setOnClickListener { (attachedContext as AppCompatActivity).finish() }
    }

    /**
     * Checks the date, the time and then the message. Only the first empty field gets a banner,
     * and the method returns false.
     */
    private fun validateInputs(): Boolean {
        if (TextUtils.isEmpty(binding.etDate.text!!)) {
            AppUtils.showBanner(view, attachedContext, ResourceUtils.getString4(R.string.select_date), com.shasin.notificationbanner.Banner.ERROR)
            return false
        } else if (TextUtils.isEmpty(binding.etTime.text!!)) {
            AppUtils.showBanner(view, attachedContext, ResourceUtils.getString4(R.string.select_time), com.shasin.notificationbanner.Banner.ERROR)
            return false
        } else if (TextUtils.isEmpty(binding.mentionUsers.text!!)) {
            AppUtils.showBanner(view, attachedContext, ResourceUtils.getString4(R.string.enter_schedule_message), com.shasin.notificationbanner.Banner.ERROR)
            return false
        }
        return true
    }

    /**
     * Repeats the checks because onRequestPermissionsResult can also call it directly. A schedule
     * with a non-zero id is updated in place with fresh mentions, time and text; otherwise a new
     * one is created. The outcome comes back through the observers set up in observeViewModel.
     */
    private fun saveSchedule() {
        if (!validateInputs()) {
            return
        }
        if (!isSelectedTimeInFuture) {
            AppUtils.showBanner(view, attachedContext, ResourceUtils.getString4(R.string.select_future_time), com.shasin.notificationbanner.Banner.ERROR)
            return
        }

        try {
            if (schedule != null && schedule!!.id != 0) {
                collectMentions()
                schedule!!.scheduledAt = AppUtils.getUtcEpochString(selectedCalendar!!).toLong()
                schedule!!.message = binding.mentionUsers.text.toString().trim()
                schedule!!.mentionedUsers = mentionedUsers
                // Only a positive id overwrites the stored calendar id, so an update that inserts
                // no new event keeps the old value.
                if (androidCalendarId > 0) {
                    schedule!!.androidCalendarId = androidCalendarId.toString()
                }
                viewModel.updateSchedule(schedule!!, client, attachedContext!!)
            } else {
                val newSchedule = Schedule()
                newSchedule.scheduledAt = AppUtils.getUtcEpochString(selectedCalendar!!).toLong()
                newSchedule.message = binding.mentionUsers.text.toString().trim()
                newSchedule.mentionedUsers = mentionedUsers
                // Stored even when no event was inserted, in which case it is the string "0".
                newSchedule.androidCalendarId = androidCalendarId.toString()
                viewModel.createSchedule(newSchedule, client, attachedContext!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * scheduledAt is in seconds, so it is multiplied by 1000; for example, 1,700,000,000 becomes
     * 1,700,000,000,000 ms. Calendar.MONTH is 0-based, so month index 2 is shown as 3 in the
     * day-month-year text.
     */
    private fun populateScheduleFields() {
        selectedCalendar!!.timeInMillis = schedule!!.scheduledAt * 1000
        binding.etDate.setText("${selectedCalendar!!.get(Calendar.DAY_OF_MONTH)}-${selectedCalendar!!.get(Calendar.MONTH) + 1}-${selectedCalendar!!.get(
            Calendar.YEAR)}")
        binding.etDate.setSelection(binding.etDate.text!!.length)
        binding.etTime.setText(formatSelectedTime())
        binding.etTime.setSelection(binding.etTime.text!!.length)
        restoreMentionSpans()
    }


    /**
     * Rebuilds the mention spans from the stored message and mentionedUsers. Each person is
     * inserted into the editor, and a MentionSpan is set over the first place their text occurs in
     * the message. The built text then replaces the editor content, so the result is the stored
     * message carrying spans.
     */
    private fun restoreMentionSpans() {
        schedule?.message ?: return
        val spanBuilder = SpannableStringBuilder(schedule!!.message!!)
        schedule!!.mentionedUsers.forEach { person ->
            person.name = person.text
            binding.mentionUsers.insertMention(person)
            binding.mentionUsersRecyclerView.swapAdapter(MentionPeopleAdapter(attachedContext, arrayListOf()), true)
            displaySuggestions(false)

            val mentionText = person.text
            // Only the first occurrence gets a span. A person whose text no longer appears in the
            // message gets none.
            if (mentionText != null && schedule!!.message!!.contains(mentionText)) {
                spanBuilder.setSpan(mentionText,
                    schedule!!.message!!.indexOf(mentionText),
                    schedule!!.message!!.indexOf(mentionText) + person.text!!.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spanBuilder.setSpan(MentionSpan(person),
                    schedule!!.message!!.indexOf(mentionText),
                    schedule!!.message!!.indexOf(mentionText) + person.text!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.mentionUsers.requestFocus()
        }
        binding.mentionUsers.setText(spanBuilder)
        binding.mentionUsers.setSelection(binding.mentionUsers.text.length)
    }

    override fun getMenuResId(): Int {
        return R.menu.menu_delete
    }

    /**
     * Delete only asks the view model; the deleteResult observer closes the screen. The method
     * returns false in every case.
     */
    override fun onFragmentOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_delete -> {
                viewModel.deleteSchedule(attachedContext, schedule)
            }
        }
        return false
    }

    /**
     * The delete item is visible only in edit mode.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val item = menu.findItem(R.id.action_delete)
        item.isVisible = isEdit
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Runs after a create or update result. It dismisses the progress dialog, puts the current
     * schedule on the client and posts it as a ClientEvent, so EventBus subscribers receive the
     * updated client.
     */
    private fun saveClientAndFinish() {
        ProgressHelper.dismissProgress(context)
        // The progress dialog always closes. The event and finish happen only with a client.
        if (client != null) {
            val event = ClientEvent()
            client?.schedule = schedule
            event.client = client
            EventBus.getDefault().post(event)
            (attachedContext as AppCompatActivity).finish()
        }
    }

    private fun setToolbarTitle() {
        if (isEdit) {
            (attachedContext as BaseActivity).setToolbarTitleText(ResourceUtils.getString4(R.string.edit_schedule_update))
        } else {
            (attachedContext as BaseActivity).setToolbarTitleText(ResourceUtils.getString4(R.string.schedule_update))
        }
    }

    /**
     * Reads the client passed by newEditInstance and takes its schedule, which replaces any
     * schedule read from 'New Task' in onActivityCreated. is_edit is read only when the client key
     * is present.
     */
    private fun readArguments() {
        val args = arguments
        if (args != null) {
            if (args.containsKey("client")) {
                client = args.getParcelable("client")
                schedule = client?.schedule
            }
            if (args.containsKey("client")) {
                isEdit = args.getBoolean("is_edit")
            }
        }
    }

    /**
     * The mention tokenizer and its two callbacks are attached only when there is no client, so
     * mention search runs only in that case.
     */
    private fun setupViews() {
        if (client == null) {
            binding.mentionUsers.setTokenizer(WordTokenizer(tokenizerConfig))
            binding.mentionUsers.setQueryTokenReceiver(this)
            binding.mentionUsers.setSuggestionsVisibilityManager(this)
        }
        mentionsAdapter = MentionPeopleAdapter(attachedContext, users)
        binding.mentionUsersRecyclerView.setHasFixedSize(true)
        // Speed per pixel is 300 / densityDpi ms. At 480 dpi that is 0.625 ms per pixel, so a 1000
        // px scroll takes about 625 ms.
        layoutManager = object : LinearLayoutManager(attachedContext) {
            override fun smoothScrollToPosition(
                recyclerView: RecyclerView, state: RecyclerView.State?, position: Int,
            ) {
                startSmoothScroll(object : LinearSmoothScroller(attachedContext) {
                    private val speedFactor = 300f

                    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                        return speedFactor / displayMetrics.densityDpi
                    }
                }.apply { targetPosition = position })
            }
        }
        binding.mentionUsersRecyclerView.layoutManager = layoutManager
        binding.mentionUsersRecyclerView.adapter = mentionsAdapter

        // The time is cleared first, so any new choice needs a fresh time. Without a date, the
        // picker does not open and a banner is shown.
        binding.etTime.setOnClickListener {
            binding.etTime.setText("")
            if (binding.etDate.text!!.isNotEmpty()) {
                showTimePicker()
            } else {
                AppUtils.showBanner(view, attachedContext, ResourceUtils.getString4(R.string.select_date), com.shasin.notificationbanner.Banner.ERROR)
            }
        }

        binding.etDate.setOnClickListener {
            showDatePicker()
        }
    }

    private fun bindClientProfile() {
        if (client != null) {
            binding.clClientProfile.visibility = View.VISIBLE
            Glide.with(binding.root.context).load(client?.profilePicture)
                .apply(
                    RequestOptions().placeholder(R.drawable.profile).centerCrop().error(R.drawable.profile).centerCrop()
                ).into(binding.avatarImage)
            binding.tvProfileName.text = client?.name
        } else {
            binding.clClientProfile.visibility = View.GONE
        }
    }

    private fun updateSubmitButtonText() {
        binding.addUpadteBtn.text = if (isEdit) ResourceUtils.getString4(R.string.update_camel_case) else ResourceUtils.getString4(R.string.add_camel_case)
    }

    /**
     * Opens a picker that starts at today and does not allow earlier days. Picking a date sets
     * only the day, month and year of selectedCalendar and keeps its hour and minute. The field
     * shows the month plus one.
     */
    private fun showDatePicker() {
        val initialDate = Calendar.getInstance()
        val context = attachedContext!!
        val onDateSetListener = DatePickerDialog.OnDateSetListener { _: DatePicker?, year: Int, month: Int, day: Int ->
            try {
                selectedCalendar!!.set(Calendar.DATE, day)
                selectedCalendar!!.set(Calendar.MONTH, month)
                selectedCalendar!!.set(Calendar.YEAR, year)
                binding.etDate.setText("$day-${month + 1}-$year")
                binding.etDate.setSelection(binding.etDate.text!!.length)
                "${selectedCalendar!!.get(Calendar.DATE)}-${selectedCalendar!!.get(Calendar.MONTH)}-${selectedCalendar!!.get(
                    Calendar.YEAR)} "
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        datePickerDialog = DatePickerDialog(context, R.style.datepickerdiettool, onDateSetListener, initialDate.get(Calendar.YEAR), initialDate.get(Calendar.MONTH), initialDate.get(Calendar.DAY_OF_MONTH))

        datePickerDialog!!.datePicker.minDate = initialDate.timeInMillis
        styleDatePickerButtons()
    }

    /**
     * show() comes before getButton because the dialog's buttons exist only once it is shown. Both
     * buttons get a transparent background and the blue text color.
     */
    private fun styleDatePickerButtons() {
        try {
            val dialog = datePickerDialog!!
            dialog.show()
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundColor(Color.TRANSPARENT)
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(resources.getColor(R.color.new_blue_color))
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundColor(Color.TRANSPARENT)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.new_blue_color))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens a 12-hour picker at selectedCalendar's hour and minute. A past time is still written
     * into selectedCalendar but is not shown in the field, so validateInputs blocks saving until a
     * future time is chosen.
     */
    private fun showTimePicker() {
        val hour = selectedCalendar!!.get(Calendar.HOUR_OF_DAY)
        val minute = selectedCalendar!!.get(Calendar.MINUTE)
        TimePickerDialog(attachedContext, { view, hourOfDay, minute ->
            selectedCalendar!!.set(Calendar.HOUR_OF_DAY, hourOfDay)
            selectedCalendar!!.set(Calendar.MINUTE, minute)
            if (isSelectedTimeInFuture) {
                binding.etTime.setText(formatTime(selectedCalendar!!))
                binding.etTime.setSelection(binding.etTime.text!!.length)
            } else {
                AppUtils.showBanner(view, attachedContext, ResourceUtils.getString4(R.string.select_future_time), com.shasin.notificationbanner.Banner.ERROR)
            }
        }, hour, minute, false).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.add_schedule_fragment, container, false)
        return binding.root
    }

    /**
     * Arguments are read before the views are set up. Fields are filled only for a schedule with a
     * non-zero id, and this happens before the toolbar, observers, profile and buttons are set.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(ScheduleViewModel::class.java)
        if (arguments != null) {
            // The 'New Task' schedule is read first; readArguments replaces it when a client
            // argument exists.
            if (arguments!!.containsKey("New Task")) {
                schedule = arguments!!.getParcelable<Schedule>("New Task") ?: throw TypeCastException(
                    "null cannot be cast to non-null type com.melmetra.fittr.schedule_module.model.Schedule")
            }
        }
        readArguments()
        setupViews()
        if (schedule != null && schedule!!.id != 0) {
            populateScheduleFields()
        }
        setToolbarTitle()
        observeViewModel()
        bindClientProfile()
        updateSubmitButtonText()
        setupClickListeners()
    }

    /**
     * EventBus registration here pairs with the unregister in onDetach, so the subscribed events
     * arrive only while the fragment is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
        EventBus.getDefault().register(this)
    }

    /**
     * Formats selectedCalendar as 12-hour time with an upper-case marker, so 14:05 gives 02:05 PM.
     */
    private fun formatSelectedTime(): String {
        val date = Date(selectedCalendar!!.timeInMillis)
        val dateFormat = SimpleDateFormat("hh:mm a")
        return dateFormat.format(date).uppercase(Locale.getDefault())
    }

    /**
     * Same format as formatSelectedTime, for any given calendar, with the default time zone set
     * explicitly.
     */
    private fun formatTime(calendar: Calendar): String {
        val dateFormat = SimpleDateFormat("hh:mm a")
        dateFormat.timeZone = TimeZone.getDefault()
        return dateFormat.format(calendar.time).uppercase(Locale.getDefault())
    }

    /**
     * Suggestions count as shown only while the editor has focus and the list is visible.
     */
    override fun isDisplayingSuggestions(): Boolean {
        return binding.mentionUsers.hasFocus() && binding.mentionUsersRecyclerView.visibility == View.VISIBLE
    }

    /**
     * Returns WRITE_CALENDAR and then READ_CALENDAR, each only when it is not granted. The list is
     * empty when both are held.
     */
    private fun getMissingPermissions(): List<String> {
        val writeCalendarPermission = ContextCompat.checkSelfPermission(attachedContext!!, Manifest.permission.WRITE_CALENDAR)
        val readCalendarPermission = ContextCompat.checkSelfPermission(attachedContext!!, Manifest.permission.READ_CALENDAR)

        val listPermissionsNeeded = mutableListOf<String>()
        if (writeCalendarPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_CALENDAR)
        }
        if (readCalendarPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_CALENDAR)
        }
        return listPermissionsNeeded
    }

    /**
     * Handles only the request code used by requestMissingPermissions.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            permissionRequestCode -> {
                // With no calendar permission the schedule is still saved, without an event.
                if (anyPermissionGranted(grantResults)) {
                    insertCalendarEvent()
                } else {
                    saveSchedule()
                }
            }
        }
    }

    /**
     * Up to API 7, the calendar provider used the 'calendar' authority, and later
     * 'com.android.calendar'. primary selects the root URI; otherwise the calendars table is
     * returned.
     */
    private fun getCalendarUri(primary: Boolean): String {
        var calendarUri: Uri? = null
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
                calendarUri = Uri.parse(if (primary) "content://calendar/" else "content://calendar/calendars")
            } else {
                calendarUri = Uri.parse(
                    if (primary)
                        "content://com.android.calendar/"
                    else
                        "content://com.android.calendar/calendars"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return calendarUri.toString()
    }

    /**
     * Looks for a visible primary calendar and falls back to any visible calendar, then takes the
     * lowest _ID. It returns 0L when no row is found, and the cursor is closed on each path.
     */
    private fun findPrimaryCalendarId(context: Context): Long? {
        val projection = arrayOf(CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME)
        var cur: Cursor? = context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            projection,
            CalendarContract.Calendars.VISIBLE + " = 1 AND " + CalendarContract.Calendars.IS_PRIMARY + "=1",
            null,
            CalendarContract.Calendars._ID + " ASC"
        )

        // A null cursor or zero rows triggers the wider query.
        if (cur == null || cur.count <= 0) {
            cur?.close()
            cur = context.contentResolver.query(
                CalendarContract.Calendars.CONTENT_URI,
                projection,
                CalendarContract.Calendars.VISIBLE + " = 1",
                null,
                CalendarContract.Calendars._ID + " ASC"
            )
        }

        if (cur != null && cur.moveToFirst()) {
            val displayNameColumn = cur.getColumnIndex(projection[1])
            val idColumn = cur.getColumnIndex(projection[0])

            val displayName = cur.getString(displayNameColumn)
            val calendarId = cur.getString(idColumn)
            val debugInfo = "Calendar name = $displayName Calendar ID = $calendarId"
            cur.close()
            return calendarId.toLong()
        }
        cur?.close()
        return 0L
    }


    /**
     * Rebuilds mentionedUsers from the editor's mention spans, recording each span's display text,
     * start offset and length. For example, a span showing 'Ann' at offset 6 gives startPosition 6
     * and length 3.
     */
    private fun collectMentions() {
        val mentionSpans = binding.mentionUsers.mentionsText.getMentionSpans()
        mentionedUsers.clear()

        for (span in mentionSpans) {
            val person = span.getMention() as Person
            person.text = span.getDisplayString()
            person.startPosition = binding.mentionUsers.mentionsText.getSpanStart(span)
            person.length = span.getDisplayString().length
            mentionedUsers.add(person)
        }
    }


    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The subscription is sticky, so a tap posted before registration is still delivered. The
     * mention is inserted only while the editor has focus; the suggestion list is then emptied and
     * hidden, and mentionedUsers is rebuilt.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSuggestionTapEvent(addMention: MentionPeopleAdapter.MentionClickEvent) {
        if (binding.mentionUsers.hasFocus()) {
            binding.mentionUsers.insertMention(addMention.person)
            binding.mentionUsersRecyclerView.swapAdapter(MentionPeopleAdapter(attachedContext, arrayListOf()), true)
            displaySuggestions(false)
            collectMentions()
            binding.mentionUsers.requestFocus()
        }
    }

    /**
     * Visibility changes only while the editor has focus; otherwise the panel stays as it is.
     */
    override fun displaySuggestions(show: Boolean) {
        if (binding.mentionUsers.hasFocus()) {
            binding.mentionUsersView.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Swaps in a new adapter over the results and shows the panel only when there is at least one
     * person.
     */
    fun showMentionSuggestions(suggestions: SuggestionsResult, bucket: String) {
        if (binding.mentionUsers.hasFocus()) {
            val personList = suggestions.getSuggestions() as ArrayList<Person>
            mentionsAdapter = MentionPeopleAdapter(attachedContext, personList)
            binding.mentionUsersRecyclerView.swapAdapter(mentionsAdapter, true)
            displaySuggestions(personList != null && personList.size > 0)
        }
    }

    /**
     * For an explicit '@' query, sends the URL-encoded keywords to the mention search and fills
     * the suggestions asynchronously in onResponse. A non-explicit token sends no request. Both
     * cases return the same bucket list.
     */
    override fun onQueryReceived(queryToken: QueryToken): List<String> {
        val queryString = queryToken.getKeywords()
        val encodedQueryString = queryString?.let { AppUtils.urlEncode(it) }
        if (queryToken.isExplicit()) {
            val url = "https://api.example/v8/client/mentions?search_text=" + encodedQueryString!!
            ApiClient.sendJsonRequest(attachedContext, 1, 0, url, null, object : ResponseListener {
                override fun onResponse(statusCode: Int, responseObject: JSONObject) {
                    try {
                        // Maps snake_case JSON keys to the model's camelCase fields.
                        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                        mentionSearchResult = gson.fromJson(responseObject.toString(), MentionSearchResult::class.java)

                        val suggestionList = listOf(bucket)
                        // users is cleared even when the editor has lost focus, so a response that
                        // arrives then leaves the list empty.
                        users.clear()
                        if (binding.mentionUsers.hasFocus()) {
                            // When mentionedUsers is not empty, a result is added only when its
                            // userId matches no mentioned user (case-insensitive).
                            mentionSearchResult!!.users.forEach {
                                if (mentionedUsers.size > 0) {
                                    if (mentionedUsers.none { people -> it.userId.equals(people.userId, true) }) {
                                        users.add(it)
                                    }
                                } else {
                                    users.add(it)
                                }
                            }
                        }
                        // Duplicates are removed from the filtered list before it becomes the
                        // suggestion result.
                        AppUtils.removeDuplicates(users)
                        val result = SuggestionsResult(queryToken, users)

                        showMentionSuggestions(result, bucket)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                // An error response leaves the current suggestions unchanged.
                override fun onError2(statusCode: Int, errorObject: JSONObject) {
                }

                override fun onArrayResponse(statusCode: Int, responseArray: JSONArray) {
                }
            }, false)


            return listOf(bucket)
        } else {
            return listOf(bucket)
        }
    }

    /**
     * Removes the sticky event first so it is handled once. It then deletes the device calendar
     * event whose id is the holder's value, parsed with toLong. A null or empty value does
     * nothing.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: ValueHolder) {
        EventBus.getDefault().removeStickyEvent(event)

        val valueToDelete = event.value
        if (valueToDelete == null || valueToDelete.isEmpty()) {
            return
        }

        val deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, valueToDelete.toLong())
        attachedContext!!.contentResolver.delete(deleteUri, null, null)
    }

    /**
     * The EventBus payload posted after a create, update or delete. It carries the client with its
     * new or cleared schedule.
     */
    class ClientEvent {
        var client: Client? = null
    }

    companion object {
        /**
         * With no arguments there is no client, so the mention editor is active and saving creates
         * a new schedule.
         */
        fun newInstance(): AddScheduleFragment {
            return AddScheduleFragment()
        }

        /**
         * Passes the client whose schedule is edited. is_edit switches the title, the button text
         * and the delete item.
         */
        fun newEditInstance(client: Client?, isEdit: Boolean): AddScheduleFragment {
            val fragment = AddScheduleFragment()
            val args = Bundle()
            args.putParcelable("client", client)
            args.putBoolean("is_edit", isEdit)
            fragment.arguments = args
            return fragment
        }

        /**
         * Passes a schedule under 'New Task'. It is updated only if its id is non-zero; otherwise
         * a new schedule is created.
         */
        fun newInstanceForSchedule(schedule: Schedule): AddScheduleFragment {
            val fragment = AddScheduleFragment()
            val args = Bundle()
            args.putParcelable("New Task", schedule)
            fragment.arguments = args
            return fragment
        }
    }
}
