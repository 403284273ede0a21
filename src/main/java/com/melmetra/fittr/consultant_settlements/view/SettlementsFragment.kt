/*
 * Shows a consultant's settlement summary and a paged settlement history for a date range, and
 * starts an invoice preview for a chosen month. The fragment keeps the range as UTC epoch strings
 * plus a page number. Each new range resets the page to 1 before SettlementsViewModel is asked for
 * the summary and the list, and LiveData observers bind the results. The range comes from a
 * default set in onViewCreated or from a sticky EventBus event posted by the date range dialog.
 * Scrolling to the end requests the next page, and returning from the invoice web view reloads the
 * list from page 1.
 */
package com.melmetra.fittr.consultant_settlements.view

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.consultant_settlements.model.GenerateInvoiceResponseModel
import com.melmetra.fittr.consultant_settlements.model.SettlementsListModel
import com.melmetra.fittr.consultant_settlements.model.SettlementsModel
import com.melmetra.fittr.databinding.SettlementsBinding
import com.melmetra.fittr.diet.DateRangePickerDialog
import com.melmetra.fittr.leftmenu.activity.SettingsActivity
import com.melmetra.fittr.settlements.history.SettlementsHistoryAdapter
import com.melmetra.fittr.settlements.viewmodel.SettlementsViewModel
import com.melmetra.fittr.utils.AnalyticsTracker
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.MonthYearPickerDialog
import com.melmetra.fittr.utils.AppResources
import com.melmetra.fittr.webview.WebViewActivity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettlementsFragment : BaseFragment(), View.OnClickListener {

    /**
     * Start of the queried range as a UTC epoch string; lateinit and first set in onViewCreated,
     * so the scroll listener and onActivityResult depend on that having run.
     */
    private lateinit var timeStamp: String
    /**
     * End of the range; null after a single-day selection, in which case an empty end is sent to
     * both fetches.
     */
    private var endTimeStamp: String? = null
    private lateinit var settlementsViewModel: SettlementsViewModel
    private lateinit var binding: SettlementsBinding
    /**
     * Copied from each list response; 0 makes the invoice button ask the user to update
     * professional info instead of opening the month picker.
     */
    private var professionalInfoUpdated = 0
    private lateinit var settlementsAdapter: SettlementsHistoryAdapter
    /**
     * Set in onAttach and used for the adapter, dialogs and intents.
     */
    private lateinit var context: Context
    /**
     * Month and year last picked in the month dialog, forwarded to the invoice web view.
     */
    private var selectedMonth: Int = 0
    private var selectedYear: Int = 0
    /**
     * 1-based page of the history list; reset to 1 for every new range and incremented by the
     * scroll listener.
     */
    private var pageNumber = 1
    private var timeZone = AppUtils.getTimeZoneId()

    private val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Parses a dd-MM-yyyy string into a Calendar; on null, empty or unparsable input the Calendar
     * keeps the current time, so the query then starts from now instead of failing.
     */
    private fun parseDateToCalendar(dateString: String?): Calendar {
       var  calendar = Calendar.getInstance()
        if (dateString.isNullOrEmpty().not())
            try {
                calendar.time = dateFormat.parse(dateString)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        return calendar
    }

    /**
     * Sticky, so when onViewCreated registers, the last range posted by DateRangePickerDialog is
     * delivered at once on the main thread and replaces the default month range.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEnrolmentDatesSelected(selectedDates: DateRangePickerDialog.DateRangeSelectedEvent) {
        selectedDates.dates.toString()
        // Equal start and end dates mean a single day: only the start timestamp is kept and
        // endTimeStamp is cleared, so the search box shows one date.
        if (selectedDates.dates[0] == selectedDates.dates[1]) {
            try {
                val df = AppUtils.parseDate(selectedDates.dates[0], "yyyy-mm-dd")
                val formattedDate: String = AppUtils.formatDate(df, "dd-mm-yyyy")
                // Paging is reset before fetching, so the new list starts at page 1 and the list
                // observer treats an empty result as no records.
                pageNumber = 1
                settlementsViewModel.setHasMorePages(true)
                settlementsViewModel.onInvoiceIdChanged(pageNumber)
                timeStamp = AppUtils.getUtcEpochString(parseDateToCalendar(formattedDate))
                endTimeStamp = null
                binding.searchInput.setText(formattedDate)
                // endTimeStamp is null here, so orEmpty() sends an empty end, matching the empty
                // string passed to the list fetch.
                settlementsViewModel.fetchSettlements(timeStamp, timeZone, endTimeStamp.orEmpty())
                settlementsViewModel.fetchSettlementsList(timeStamp, timeZone, "", pageNumber)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        } else {
            try {
                val df = AppUtils.parseDate(selectedDates.dates[0], "yyyy-mm-dd")
                val startDate: String = AppUtils.formatDate(df, "dd-mm-yyyy")
                val df1 = AppUtils.parseDate(selectedDates.dates[1], "yyyy-mm-dd")
                val endDate: String = AppUtils.formatDate(df1, "dd-mm-yyyy")
                pageNumber = 1
                settlementsViewModel.setHasMorePages(true)
                settlementsViewModel.onInvoiceIdChanged(pageNumber)
                binding.searchInput.setText("$startDate to $endDate")
                // Both ends are parsed back from the formatted strings; an unparsable one falls
                // back to the current time inside parseDateToCalendar.
                timeStamp = AppUtils.getUtcEpochString(parseDateToCalendar(startDate))
                endTimeStamp = AppUtils.getUtcEpochString(parseDateToCalendar(endDate))
                settlementsViewModel.fetchSettlements(timeStamp, timeZone,endTimeStamp)
                settlementsViewModel.fetchSettlementsList(timeStamp, timeZone,endTimeStamp, pageNumber)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        val event: HashMap<String, Any> = HashMap()
        event["Name"] = "Settlements"
        // Tracked after either branch, including when parsing threw.
        AnalyticsTracker.events.trackEventWithParams(activity!!, "Enrolments_And_Settlements", "M_Date_Change", event)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.settlements_fragment, container, false)
        // Scoped to this fragment, so the view model and its LiveData outlive view recreation.
        settlementsViewModel = ViewModelProvider(this).get(SettlementsViewModel::class.java)
        return binding.root
    }

    private fun initViews() {
        with(binding) {
            inputLayout.setOnClickListener(this@SettlementsFragment)
            searchInput.setOnClickListener(this@SettlementsFragment)
            backButton.setOnClickListener(this@SettlementsFragment)
            // The placeholder is added once here; the list observer only toggles its visibility.
            emptyView.addView(AppUtils.showEmptyView(context, emptyView, null, AppResources.getString(R.string.no_records_to_show), null, false))
            settlementsAdapter = SettlementsHistoryAdapter(context)
            val layoutManager = LinearLayoutManager(activity)
            rvSettlementHistory.layoutManager = layoutManager
            // The RecyclerView moves with contentScroll rather than scrolling on its own, so the
            // end of the list is detected on contentScroll below.
            rvSettlementHistory.isNestedScrollingEnabled = false
            rvSettlementHistory.setHasFixedSize(false)

            // Loads the next page once the list is scrolled down to its end
            contentScroll.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
                override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                    if (v.getChildAt(v.childCount - 1) != null) {
                        // diff is how far the scroll has gone past the last child's bottom edge.
                        // For example, a child 2000 px tall in an 800 px viewport at scrollY 1200
                        // gives diff 0, which means the end has been reached.
                        val diff = scrollY - (v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight)
                        // Only a downward scroll that reaches the end can trigger a load.
                        if (diff >= 0 && scrollY > oldScrollY) {
                            val visibleItemCount = layoutManager.childCount
                            val totalItemCount = layoutManager.itemCount
                            val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
                            // True when the last adapter item is laid out. For example, 5 visible
                            // items from position 15 with 20 items in total gives 20 >= 20.
                            if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                                // Each qualifying scroll requests the following page for the
                                // current range.
                                pageNumber++

                                settlementsViewModel.onInvoiceIdChanged(pageNumber)
                                settlementsViewModel.fetchSettlementsList(timeStamp, timeZone,endTimeStamp, pageNumber)
                            }
                        }
                    }
                }
            })

            // Returning false leaves the touch to the scroll view; on release or cancel the
            // RecyclerView is told its scroll state is idle (0 is SCROLL_STATE_IDLE).
            contentScroll.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        rvSettlementHistory.onScrollStateChanged(0)
                    }
                }
                false
            }
        }
    }

    private fun observeViewModel() {
        settlementsViewModel.settlementsModelLiveData.observe(viewLifecycleOwner, object : Observer<SettlementsModel?> {
            override fun onChanged(settlementsModel: SettlementsModel?) {
                // The summary model goes straight into the layout's binding variable.
                binding.setSettlements(settlementsModel)
            }
        })

        settlementsViewModel.settlementsListLiveData.observe(viewLifecycleOwner, object : Observer<SettlementsListModel?> {
            override fun onChanged(settlementsListModel: SettlementsListModel?) {
                // Read before the empty check, so the invoice gate in onClick reflects the latest
                // response, even an empty one.
                professionalInfoUpdated = settlementsListModel!!.isProfessionalInfoUpdated
                if (settlementsListModel == null || settlementsListModel.settlements.isEmpty()) {
                    // An empty first page shows the placeholder; an empty later page just returns,
                    // leaving the rows already shown in place.
                    if (pageNumber == 1 && settlementsListModel.settlements.isEmpty()) {
                        binding.emptyView.visibility = View.VISIBLE
                        binding.rvSettlementHistory.visibility = View.GONE
                    }
                    return
                }
                binding.rvSettlementHistory.visibility = View.VISIBLE
                binding.emptyView.visibility = View.GONE
                settlementsAdapter?.let {
                    // The adapter receives the page number together with the rows and is then
                    // bound to the layout.
                    it.updateSettlements(settlementsListModel.settlements, pageNumber)
                    binding.clientItem = it
                }
            }
        })

        settlementsViewModel.invoiceLiveData.observe(viewLifecycleOwner, object : Observer<GenerateInvoiceResponseModel?> {
            override fun onChanged(invoiceResponseModel: GenerateInvoiceResponseModel?) {
                // is_submitted == 0 is passed as a flag, along with the file URL, the file name
                // and the picked month and year.
                val intent: Intent = WebViewActivity.createIntentWithDownloadInfo(context, invoiceResponseModel!!.url_data.url, true, (invoiceResponseModel.is_submitted == 0),  invoiceResponseModel.url_data.filename, selectedMonth, selectedYear)
                // Request code 0 is the one onActivityResult checks before reloading the history.
                startActivityForResult(intent, 0)
            }
        })
    }

    private fun showDateRangePicker() {
        val end = Calendar.getInstance()
        // The latest selectable day is tomorrow.
        end.add(Calendar.DAY_OF_WEEK, 1)
        val start = Calendar.getInstance()
        start[Calendar.YEAR] = 2014
        start[Calendar.MONTH] = Calendar.JANUARY
        // In a lenient Calendar, day 0 of January 2014 normalizes to 31 December 2013, which
        // becomes the earliest selectable day.
        start[Calendar.DATE] = 0
        // The dialog reports the chosen range through a sticky DateRangeSelectedEvent, which
        // onEnrolmentDatesSelected handles.
        val datePickerBuilder = DateRangePickerDialog(context, end)
        datePickerBuilder.showRange(start.time, end.time)
    }

    private fun showMonthPicker() {
        val calendar = Calendar.getInstance()
        // Defaults to the previous month; Calendar months are 0-based, hence the +1 below. For
        // example, in January this gives month 12 of the previous year.
        calendar.add(Calendar.MONTH, -1)
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH] + 1
        // EmptyDateSetListener only satisfies the constructor; the listener that acts on the
        // choice is set below.
        val dialog = MonthYearPickerDialog(year, month, EmptyDateSetListener, context)
        val fragmentManager = fragmentManager
        if (fragmentManager != null) dialog.show(fragmentManager, "")
        // The picked values are stored for the web view and used to request the invoice preview,
        // whose result arrives through invoiceLiveData.
        dialog.setOnDateSetListener { datePicker, selYear, selMonth, day ->
            selectedMonth = selMonth
            selectedYear = selYear
            settlementsViewModel.fetchInvoicePreview(selMonth, selYear, timeZone)
        }
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.et_start_date, R.id.tv_start_date -> showDateRangePicker()
            R.id.bt_generate_invoice -> {
                // 0 means professional info is missing; OK opens SettingsActivity, and cancel
                // dismisses the dialog.
                if (professionalInfoUpdated == 0) {
                    AppUtils.showConfirmDialog(context, AppResources.getString(R.string.update_professional_info_to_generate_invoice), AppResources.getString(R.string.action_Ok),
                        AppResources.getString(R.string.action_cancel), { dialogInterface: DialogInterface?, i: Int -> context.startActivity(SettingsActivity.newIntent(context, 5)) }
                    ) { dialogInterface, i -> dialogInterface.dismiss() }
                } else {
                    showMonthPicker()
                }
                // Tracked whichever branch ran.
                AnalyticsTracker.events.trackEvent(activity!!, "Enrolments_And_Settlements", "M_Invoice_Preview_Click")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val event: HashMap<String, Any> = HashMap()
        event["Name"] = "Settlements"
        // Each resume logs a tab-selection event.
        AnalyticsTracker.events.trackEventWithParams(activity!!, "Enrolments_And_Settlements", "M_Tab_Select", event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from the invoice web view reloads page 1 of the list for the current range;
        // the summary is not fetched again.
        if (requestCode == 0) {
            settlementsViewModel.setHasMorePages(true)
            settlementsViewModel.onInvoiceIdChanged(1)
            pageNumber = 1
            settlementsViewModel.fetchSettlementsList(timeStamp, timeZone,endTimeStamp, pageNumber)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs first because the list observer uses the adapter it creates.
        initViews()
        observeViewModel()
        // Default range: first day of the current month (GMT midnight) up to now
        val sdf = SimpleDateFormat("dd-MM-yyyy")
        val calendar = Calendar.getInstance()
        // The fields are set in GMT, so timeStamp is midnight GMT on the 1st, while the display
        // strings use sdf's default time zone.
        calendar.timeZone = TimeZone.getTimeZone("GMT")
        calendar[Calendar.DAY_OF_MONTH] = 1
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        timeStamp = AppUtils.getUtcEpochString(calendar)
        endTimeStamp = AppUtils.getUtcEpochString(Calendar.getInstance())
        val startDate = sdf.format(calendar.time)
        val calEnd = Calendar.getInstance()
        val endDate = sdf.format(calEnd.time)
        settlementsViewModel.fetchSettlements(timeStamp, timeZone,endTimeStamp)
        settlementsViewModel.fetchSettlementsList(timeStamp, timeZone,endTimeStamp, pageNumber)
        binding.searchInput.setText("$startDate to $endDate")
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this)
    }
}
