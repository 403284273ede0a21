/*
 * Shows the appointments of one user package in a list, lets the user open a booking screen, and
 * copies a chosen appointment into the device calendar. onCreateView inflates the binding,
 * onViewCreated reads the package from the arguments, builds the list and asks the view model for
 * appointments, and the observer passes each successful result to setAppointments, which fills the
 * list or shows an empty view. EventBus events, received between onAttach and onDetach, drive the
 * rest: opening the booking sheet, refetching after a booking, removing a cancelled row, and the
 * calendar flow. That flow runs from the add-to-calendar event through the permission check to the
 * insert and a confirmation dialog.
 */
package com.melmetra.fittr.enrolment.fragment.myplanfragment

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.CalendarContract
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.base.model.ResponseData
import com.melmetra.fittr.databinding.FragmentAppointmentsBinding
import com.melmetra.fittr.enrolment.activity.BookAppointmentActivity
import com.melmetra.fittr.enrolment.activity.PlanActivity
import com.melmetra.fittr.enrolment.model.myplanmodel.MyAppointment
import com.melmetra.fittr.enrolment.model.myplanmodel.MyAppointments
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackage
import com.melmetra.fittr.adapter.AppointmentSlotAdapter
import com.melmetra.fittr.chart.list.AppointmentAdapter
import com.melmetra.fittr.plan.ui.event.MenuClickEvent
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.widgets.CustomButton
import com.melmetra.fittr.widgets.CustomFittrTextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyPlanAppointmentsFragment : BaseFragment() {
    companion object {
        /**
         * Stores the package under the key "package", which onViewCreated reads back, so both
         * places must use the same key.
         */
        fun newInstance(userPackage: UserPackage): MyPlanAppointmentsFragment {
            val fragment = MyPlanAppointmentsFragment()
            val bundle = Bundle()
            bundle.putParcelable("package", userPackage)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var viewModel: AppointmentsViewModel
    private lateinit var binding: FragmentAppointmentsBinding
    /**
     * Set in onAttach and never cleared here; most methods dereference it with !!, so they rely on
     * the fragment having been attached.
     */
    private var context: Context? = null
    private var userPackage: UserPackage? = null
    private var adapter: AppointmentAdapter? = null
    /**
     * The same list instance is given to the adapter in setupRecyclerView and is later refilled in
     * place by setAppointments and edited by the cancel handler.
     */
    private var appointments = ArrayList<MyAppointment>()
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var confirmDialog: AlertDialog? = null
    private var bookAppointmentLayout: LinearLayout? = null
    /**
     * year through minute hold the text parts that storeDateParts extracts, and
     * addAppointmentToCalendar converts them back to numbers.
     */
    private var year: String? = null
    private var month: String? = null
    private var day: String? = null
    private var hour: String? = null
    private var minute: String? = null
    /**
     * Set by the add-to-calendar event and read after the permission round trip, so it must still
     * hold the appointment when the permission result arrives.
     */
    private var myAppointment: MyAppointment? = null
    /**
     * Holds the parsed date and time during the insert, and is then overwritten with the date-only
     * value by showConfirmationDialog.
     */
    private var appointmentDate: Date? = null

    /**
     * Only WRITE_CALENDAR is checked, so the result is either empty or a one-element list holding
     * that permission.
     */
    private fun getMissingPermissions(): List<String> {
        var presentPermissions = 0
        if (ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.WRITE_CALENDAR
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            presentPermissions++
        }
        val missingPermissions: MutableList<String> = ArrayList()
        if (presentPermissions < 1) {
            missingPermissions.add(Manifest.permission.WRITE_CALENDAR)
        }
        return missingPermissions
    }

    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.myAppointmentList.layoutManager = linearLayoutManager
        // userPackage has to be read from the arguments before this runs, which is why
        // onViewCreated calls it after reading them.
        adapter = AppointmentAdapter(appointments, context, userPackage)
        binding.myAppointmentList.adapter = adapter
    }

    /**
     * Builds a new booking sheet on every menu event. Because the subscription is sticky, the last
     * posted event of this type is also delivered when the fragment registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onAddAppointmentEvent(bookAppointment: MenuClickEvent) {
        showBookAppointmentSheet()
    }

    /**
     * Refetches with the same id choice as onViewCreated: userIdName when it is present, otherwise
     * trainerId. The new list arrives through appointmentsObserver.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onAddAppointmentEvent(addAppointment: AppointmentSlotAdapter.AppointmentAddedEvent) {
        if (userPackage!!.userIdName != null) {
            viewModel.fetchAppointments("${userPackage!!.userIdName}")
        } else {
            viewModel.fetchAppointments("${userPackage!!.trainerId}")
        }
    }

    private fun showBookAppointmentSheet() {
        // Each call replaces the stored dialog. Tapping the sheet's layout dismisses it and opens
        // BookAppointmentActivity with the package's trainer id.
        bottomSheetDialog = BottomSheetDialog(
            context!!, R.style.CustomBottomSheetDialogTheme
        )
        val sheetView: View = layoutInflater
            .inflate(R.layout.book_appointment_bottomsheet_layout, null)
        bookAppointmentLayout = sheetView.findViewById(R.id.book_appointment_layout)
        bookAppointmentLayout!!.setOnClickListener {
            if (AppUtils.canUpdateUi(context, activity, this@MyPlanAppointmentsFragment)) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog!!.dismiss()
                    val bookAppointmentIntent = Intent(context, BookAppointmentActivity::class.java)
                    bookAppointmentIntent.putExtra("trainer_id", userPackage!!.trainerId)
                    startActivity(bookAppointmentIntent)
                }
            }
        }
        bottomSheetDialog!!.setContentView(sheetView)
        bottomSheetDialog!!.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        // Registration stays in effect from attach to detach, so events can arrive while the view
        // does not exist yet.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onCancelAppointmentEvent(cancelAppointment: AppointmentAdapter.CancelAppointmentEvent) {
        // remove matches by equals. If the appointment is not in the list, nothing is removed, but
        // the adapter is still refreshed.
        appointments.remove(cancelAppointment.appointment)
        adapter!!.setAppointments(appointments)
        adapter!!.notifyDataSetChanged()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onAddToCalenderEvent(addToCalender: AppointmentAdapter.AddToCalendarEvent) {
        myAppointment = addToCalender.appointment
        checkCalendarPermission()
    }

    private fun checkCalendarPermission() {
        // Below API 23 (M) there are no runtime permissions, so the insert is attempted directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestCalendarPermission()
        } else {
            addAppointmentToCalendar()
        }
    }

    private fun requestCalendarPermission() {
        val permissions = getMissingPermissions()
        if (permissions.size > 0) {
            // Request code 2 must match the check in onRequestPermissionsResult, otherwise the
            // result is ignored.
            requestPermissions(permissions.toTypedArray(), 2)
        } else {
            addAppointmentToCalendar()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any other request code returns at once, and a denial also returns without writing
        // anything.
        if (requestCode == 2) {
            if (!allPermissionsGranted(grantResults)) return
        } else {
            return
        }
        addAppointmentToCalendar()
    }

    // True when at least one of the results is a grant
    private fun allPermissionsGranted(grantResults: IntArray): Boolean {
        if (grantResults.size <= 0) {
            return false
        }
        var allGranted = false
        for (i in grantResults.indices) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                allGranted = true
            }
        }
        return allGranted
    }

    private fun addAppointmentToCalendar() {
        try {
            val format = SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US)
            // timeHour is appended after a space and parsed as "yyyy-MM-dd hh:mm a". For example,
            // "10:30 PM" gives 22:30, and parse ignores any trailing text. A timeHour that does
            // not match throws, the catch below swallows it, and no event is added.
            appointmentDate = format.parse(myAppointment!!.date + " " + myAppointment!!.timeHour)
            // Splitting into strings and rebuilding a calendar keeps the wall-clock time in the
            // default zone; for example, "10:30 PM" becomes hour "22" and minute "30".
            storeDateParts(appointmentDate!!)
            val beginTime = GregorianCalendar()
            beginTime.set(
                year!!.toInt(),
                month!!.toInt() - 1,
                day!!.toInt(),
                hour!!.toInt(),
                minute!!.toInt()
            )
            val startTime = beginTime.timeInMillis
            // The cast requires the host to be PlanActivity. Any other host throws, the catch at
            // the end absorbs it, and no event is written.
            val cr = (context as PlanActivity).contentResolver
            val values = ContentValues()
            values.put(CalendarContract.Events.DTSTART, startTime)
            // The end time is the start plus 60 * 60 * 1000 = 3,600,000 ms, so each event lasts
            // one hour.
            values.put(
                CalendarContract.Events.DTEND,
                beginTime.timeInMillis + 60 * 60 * 1000
            )
            values.put(
                CalendarContract.Events.TITLE,
                context!!.resources.getString(R.string.fittr_appointment) + " " + myAppointment!!.coachName
            )
            values.put(
                CalendarContract.Events.DESCRIPTION,
                context!!.resources.getString(R.string.appointment_message) + " " + myAppointment!!.coachName + " on " + myAppointment!!.timeHour
            )
            values.put(CalendarContract.Events.EVENT_LOCATION, "")
            values.put(CalendarContract.Events.HAS_ALARM, 1)
            values.put(CalendarContract.Events.CALENDAR_ID, 1)
            val cal = Calendar.getInstance()
            val tz = cal.timeZone
            // Uses the device's default zone, the same zone the GregorianCalendar above used, so
            // the stored start time and the zone agree.
            values.put(CalendarContract.Events.EVENT_TIMEZONE, tz.id)
            // The insert needs this permission. Without it, the method returns silently with no
            // event and no dialog.
            if (ContextCompat.checkSelfPermission(
                    (context)!!,
                    Manifest.permission.WRITE_CALENDAR
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            val uri = cr.insert(CalendarContract.Events.CONTENT_URI, values)
            if (uri != null) {
                // The row id is the last segment of the returned URI. The dialog is shown only
                // when that id parses to a value of zero or more, and view!! requires the
                // fragment's view to still exist.
                val eventID = uri.lastPathSegment!!.toLong()
                eventID.toString()
                if (eventID >= 0) {
                    showConfirmationDialog(view!!)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showConfirmationDialog(view: View) {
        try {
            val builder =
                AlertDialog.Builder(context!!)
            val dialogView = LayoutInflater.from(context!!)
                .inflate(R.layout.book_appointment_confirm_cell, null)
            val time = dialogView
                .findViewById<CustomFittrTextView>(R.id.appointment_time)
            time.text = myAppointment!!.timeHour
            val message = dialogView
                .findViewById<CustomFittrTextView>(R.id.appointment_message)
            message.text = context!!.resources
                .getString(R.string.event_added_to_calender)
            val coachName = dialogView
                .findViewById<CustomFittrTextView>(R.id.coach_name)
            coachName.text = myAppointment!!.coachName
            // Parses only the date part of the appointment, then formats it for display as "EEEE,
            // MMM dd, yyyy".
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            appointmentDate = sdf.parse(myAppointment!!.date)
            val date = dialogView
                .findViewById<CustomFittrTextView>(R.id.appointment_date)
            date.text = formatAppointmentDate(appointmentDate!!)
            val cancel = dialogView.findViewById<CustomButton>(R.id.cancel)
            // The cancel button is hidden, so the OK button, which calls hideConfirmDialog, is the
            // visible way to close the dialog.
            cancel.visibility = View.GONE
            dialogView.findViewById<ImageView>(R.id.iv_empty_appointment)
                .setImageResource(
                    R.drawable.ic_appointment_added_calender
                )
            val ok = dialogView
                .findViewById<CustomButton>(R.id.confirm)
            ok.text = "OK"
            ok.setOnClickListener {
                hideConfirmDialog()
            }
            builder.setView(dialogView)
            builder.setTitle("")
            builder.setPositiveButton("") { dialog, which -> dialog.dismiss() }
            builder.create()
            // show() creates and displays the dialog, and the returned reference is kept so
            // hideConfirmDialog can dismiss it.
            confirmDialog = builder.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hideConfirmDialog() {
        try {
            // If no dialog has been shown, the null assertion throws, and the catch only prints
            // the stack trace.
            confirmDialog!!.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun storeDateParts(date: Date) {
        // HH is the 24-hour field (00 to 23), so a parsed PM time is stored as, for example, "22"
        // rather than "10".
        day = DateFormat.format("dd", date) as String
        month = DateFormat.format("MM", date) as String
        year = DateFormat.format("yyyy", date) as String
        hour = DateFormat.format("HH", date) as String
        minute = DateFormat.format("mm", date) as String
    }

    /**
     * Returns the full weekday name, the abbreviated month, the two-digit day and the four-digit
     * year. Day and month names come from Android's DateFormat.
     */
    private fun formatAppointmentDate(timeInMillis: Date): String {
        val day = DateFormat.format("dd", timeInMillis) as String
        val dayName = DateFormat.format("EEEE", timeInMillis) as String
        val monthName = DateFormat.format("MMM", timeInMillis) as String
        val monthNum = DateFormat.format("MM", timeInMillis) as String
        val year = DateFormat.format("yyyy", timeInMillis) as String
        return "$dayName, $monthName $day, $year"
    }

    fun setAppointments(list: ArrayList<MyAppointment>) {
        // Copies the new items into the shared list, so the adapter and the cancel handler keep
        // working on the same instance.
        this.appointments.clear()
        this.appointments.addAll(list)
        adapter!!.setAppointments(this.appointments)
        // When the list is non-empty, the list is shown and both empty containers are hidden.
        // Otherwise the list is hidden and the empty view is built.
        if (this.appointments.size > 0) {
            binding.myAppointmentList.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
            binding.emptyScrollView.visibility = View.GONE
        } else {
            binding.myAppointmentList.visibility = View.GONE
            // The empty view is built only while the fragment is added and has a context, because
            // getString and the button's startActivity need both.
            if (isAdded && context != null) {
                val view = if (userPackage!!.packageExpired == 1) {
                    AppUtils.showNewEmptyView(
                        context, binding.emptyView, R.drawable.ic_empty_appointment,
                        getString(R.string.appointments), getString(R.string.no_appointments), getString(R.string.book_appointments), false
                    )
                } else {
                    AppUtils.showNewEmptyView(
                        context, binding.emptyView, R.drawable.ic_empty_appointment,
                        getString(R.string.appointments), getString(R.string.no_appointments), getString(R.string.book_appointments), false
                    )
                }
                val emptyViewButton =
                    view.findViewById<CustomButton>(R.id.empty_view_button)
                // The empty view's button opens the same booking screen as the bottom sheet, with
                // the same trainer_id extra.
                emptyViewButton.setOnClickListener {
                    val bookAppointmentIntent = Intent(context, BookAppointmentActivity::class.java)
                    bookAppointmentIntent.putExtra("trainer_id", userPackage!!.trainerId)
                    startActivity(bookAppointmentIntent)
                }
                binding.emptyView.addView(view)
                binding.emptyView.visibility = View.VISIBLE
                binding.emptyScrollView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only SUCCESS results are handled. Any other status, or a null value, leaves the current list
     * unchanged, and a SUCCESS result with null data throws at the !!.
     */
    private val appointmentsObserver: Observer<ResponseData<MyAppointments?>?> =
        object : Observer<ResponseData<MyAppointments?>?> {
            override fun onChanged(data: ResponseData<MyAppointments?>?) {
                when (data?.status) {
                    ResponseData.DataStatus.SUCCESS -> {
                        val appointments: ArrayList<MyAppointment> = data!!.data!!.slots
                        setAppointments(appointments)
                    }
                    else -> {
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A provider scoped to this fragment returns the same view model across configuration
        // changes, so fetched data outlives a recreated view.
        viewModel = ViewModelProvider(this).get(AppointmentsViewModel::class.java)
        if (arguments != null) {
            if (requireArguments().containsKey("package")) {
                userPackage = requireArguments().getParcelable("package")
            }
        }
        setupRecyclerView()
        // userIdName is preferred as the fetch key, and trainerId is used only when it is null;
        // both are turned into strings by the template.
        if (userPackage!!.userIdName != null) {
            viewModel.fetchAppointments("${userPackage!!.userIdName}")
        } else {
            viewModel.fetchAppointments("${userPackage!!.trainerId}")
        }
        // The fragment itself is the lifecycle owner here, so results are delivered only while it
        // is at least started.
        viewModel.appointments.observe(this, appointmentsObserver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding must be set here before onViewCreated, because setupRecyclerView and
        // setAppointments use it through the lateinit field.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_appointments, container, false)
        return binding.root
    }
}
