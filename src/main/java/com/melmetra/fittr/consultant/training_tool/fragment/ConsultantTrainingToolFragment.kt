/*
 * Shows one training template as a tabbed ViewPager with one page per day. It also offers a
 * floating button that opens a bottom sheet of day actions, and menu items to assign and export
 * the template. The bundle built by newInstance is read back by readArguments, which sets the
 * template, client and flags; setupViewPager then builds the day pages from the template's day
 * count. Page selection keeps two indices in step: a zero-based page index and a one-based day
 * number, and the day number is sent to the server. Copy, delete and export requests go through
 * ApiClient and come back to onResponse by request code. Assigning a template runs from the date
 * range picker to an EventBus event, an overloading-chart request, a name dialog and finally a
 * create request.
 */
package com.melmetra.fittr.consultant.training_tool.fragment

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.assigntemplate.AssignTemplateBottomSheet
import com.melmetra.fittr.assigntemplate.CopyDaysBottomSheet
import com.melmetra.fittr.assigntemplate.CopyDaysBottomSheet.DaysSelectionListener
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.consultant.model.Client
import com.melmetra.fittr.consultant.training_tool.activity.ConsultantTrainingToolActivity
import com.melmetra.fittr.consultant.training_tool.model.intent_pass.TrainingToolFlags
import com.melmetra.fittr.consultant.training_tool.model.request.TTCreateTemplateReq
import com.melmetra.fittr.consultant.training_tool.model.response.Trainingtooltemplate
import com.melmetra.fittr.databinding.MainTabsBinding
import com.melmetra.fittr.diet.DateRangePickerDialog
import com.melmetra.fittr.enrolment.model.Tab
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.adapter.FragmentTitlePagerAdapter
import com.melmetra.fittr.tools.model.model_diet_tool.ExportSuccess
import com.melmetra.fittr.training_tool_v2.activity.TrainingToolSelectExerciseV2Activity
import com.melmetra.fittr.training_tool_v2.add_exercise.SelectExerciseFragment
import com.melmetra.fittr.training_tool_v2.add_exercise.TemplateDayFragment
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.webview.WebViewActivity
import com.melmetra.fittr.widgets.CustomButton

import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the click listener for both the floating button and the bottom-sheet rows, and as the
 * CopyDaysBottomSheet callback that receives the target days.
 */
class ConsultantTrainingToolFragment : BaseFragment(), View.OnClickListener, DaysSelectionListener {
    /**
     * Filled by readArguments; the later code reads isMyTemplateNavDrawer through !!, so most menu
     * actions expect this to be set.
     */
    private var trainingToolFlags: TrainingToolFlags? = null
    private var binding: MainTabsBinding? = null
    /**
     * Created once in setupFragmentViews and kept, so the copy-chart date picker cannot go earlier
     * than the moment the views were first set up.
     */
    private var minDateCalendar: Calendar? = null
    /**
     * Reset to the current time in setupFragmentViews; the copy-chart picker starts on this date
     * and writes the chosen date back into it.
     */
    private var pickerCalendar: Calendar? = null
    private var datePickerDialog: DatePickerDialog? = null
    /**
     * Set in onAttach; used as the context for every dialog, toast, request and activity start in
     * this class.
     */
    private var attachedContext: Context? = null

    /**
     * The four bottom-sheet rows start as null and are assigned only in showFabMenu, so
     * updateFabVisibility and hideFabButtons must run after it.
     */
    private var fabAddExercise: LinearLayout? = null
    private var fabApplyChart: LinearLayout? = null
    private var fabDayCopy: LinearLayout? = null
    private var fabDeleteDayExercise: LinearLayout? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Zero-based index of the visible ViewPager page, used to look up the day fragment.
     */
    private var selectedDayIndex: Int = 0
    private var pagerAdapter: FragmentTitlePagerAdapter? = null
    private var template: Trainingtooltemplate? = null
    private var editable = false
    private var orderId: String? = null
    private var client: Client? = null
    private var consultant = false

    /**
     * Holds one entry per day page, in the same order as the adapter's pages, so tab index i and
     * page i always describe the same day.
     */
    private val tabs = ArrayList<Tab>()
    /**
     * One-based day number of the visible page (page index + 1); it stays -1 until the first
     * onPageSelected. It is the value sent as the day to the server and to other screens.
     */
    private var selectedTabIndex = -1

    /**
     * Defaults to true when no flags are passed; readArguments overwrites it, and
     * onCreateOptionsMenu reads it.
     */
    private var showAssignButton = true;

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Paired with EventBus.getDefault().unregister(this) in onDetach, so the two calls span attach to detach.
        this.attachedContext = context
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.consultant_training_tool_fragment, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setupMenu: setupViewPager needs the template, editable and consultant
        // values, and the options menu needs showAssignButton.
        readArguments()
        setupMenu()
        // Only ever called with true here, so the floating button is shown exactly when the
        // fragment is in consultant mode and editable.
        updateLoadingState(true)
    }

    private fun setupMenu() {
        // Turns on onCreateOptionsMenu and onOptionsItemSelected for this fragment, then builds
        // the pager.
        setHasOptionsMenu(true)
        setupFragmentViews()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_assign_training_tool, menu)
        val exportItem = menu.findItem(R.id.action_export)
        val assignItem = menu.findItem(R.id.action_assign)
        // Reads showAssignButton, which readArguments has already set by the time the menu is
        // created.
        assignItem.isVisible = showAssignButton
        exportItem.isVisible = true
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_assign) {
            try {
                // If trainingToolFlags is null, the !! throws; the catch below then consumes the
                // click and returns true.
                if (trainingToolFlags?.isMyTemplateNavDrawer!!) {
                    // Templates opened from the user's own template list are assigned through
                    // AssignTemplateBottomSheet; every other template goes through the date range
                    // flow below.
                    val bottomSheetDialog = AssignTemplateBottomSheet.newInstance(template!!)
                    bottomSheetDialog.show((attachedContext as AppCompatActivity).supportFragmentManager, "Assign template")
                    return true
                } else {
                    val minDate = Calendar.getInstance()
                    // Calendar is lenient by default, so a month past December rolls into the next
                    // year; for example November (10) + 3 becomes February of the next year.
                    minDate.set(Calendar.MONTH, minDate.get(Calendar.MONTH) + 3)

                    // Nothing is returned from here; the chosen range comes back as a
                    // DateRangeSelectedEvent, which onMessageEvent passes to loadOverloadingChart.
                    DateRangePickerDialog(attachedContext!!, minDate).showPicker()
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return true
            }
        }
        else if(item.itemId == R.id.action_export){
            // Sends the export request and then falls through to super.onOptionsItemSelected; the
            // download link arrives later in onResponse under REQ_EXPORT_TEMPLATE.
            handleExportFlags()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun handleExportFlags(){
        // A user's own template is exported with only its id; any other template also carries the
        // viewer's age, height, weight and name.
        if (trainingToolFlags?.isMyTemplateNavDrawer!!) {
            // exporting template made by user
            ApiClient.sendJsonRequest(attachedContext,
                REQ_EXPORT_TEMPLATE,
                METHOD_GET,
                "https://api.training-app.example/v8/client/trainingtool/exporttemplate?template_id=" + template!!.id,
                null,
                this,
                true)
        }
        else {
            // The profile comes from stored package data; if it is null, no export request is sent
            // at all.
            val profile = FittrPreferences.getUserPackageData(attachedContext).profile
            var customer_name = profile?.name
            // The client's name, when there is one, replaces the profile name so the export is
            // labelled for the client.
            if(client != null && client?.name != null) {
                customer_name = client?.name
            }
            if (profile != null) {
                // The name is URL-encoded, but the numeric fields are concatenated as they are. If
                // both names are null, the let yields null and the query carries the text "null".
                ApiClient.sendJsonRequest(
                    attachedContext,
                    REQ_EXPORT_TEMPLATE,
                    METHOD_GET,
                    ("https://api.training-app.example/v8/client/trainingtool/exporttemplate"
                            + "?template_id=" + template!!.id
                            + "&age=" + profile.age
                            + "&height=" + profile.height
                            + "&weight=" + profile.weight
                            + "&customer_name=" + customer_name?.let { URLEncoder.encode(it, "UTF-8") }),
                    null,
                    this, true
                )
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Ends the EventBus registration that began in onAttach.
        EventBus.getDefault().unregister(this)
    }

    private fun readArguments() {

        // Every key is optional; any value that is missing keeps its field default (template null,
        // editable false, showAssignButton true, consultant false).
        if (arguments == null) {
            return
        }
        val arguments = arguments!!
        if (arguments.containsKey(ConsultantTrainingToolActivity.TEMPLATE_EXTRA)) {
            template = arguments.getParcelable(ConsultantTrainingToolActivity.TEMPLATE_EXTRA)
        }
        if (arguments.containsKey("order_id")) {
            orderId = arguments.getString("order_id")
        }
        if (arguments.containsKey("client")) {
            // Reads the client only when a non-null parcelable is stored, because newInstance
            // always writes the key even when the client is null.
            if (arguments.getParcelable<Parcelable>("client") != null) {
                client = arguments.getParcelable("client")
            }
        }
        if (arguments.containsKey(ConsultantTrainingToolActivity.FLAGS_EXTRA)) {
            // The flags decide the mode: editable controls the floating button and is passed on to
            // each day page; consultant selects which bottom-sheet rows appear.
            trainingToolFlags = arguments.getParcelable(ConsultantTrainingToolActivity.FLAGS_EXTRA)
            if (trainingToolFlags != null) {
                editable = trainingToolFlags!!.isEditable
                showAssignButton = trainingToolFlags!!.isShouldShowAssignBtn
                consultant = trainingToolFlags!!.isConsultant
            }
        }
    }

    private fun setupFragmentViews() {
        // Returns without wiring the floating button or the pager when there is no context or the
        // host activity is finishing or destroyed.
        if (attachedContext == null || getHostActivity() == null || getHostActivity()!!.isFinishing || getHostActivity()!!.isDestroyed) return

        if (minDateCalendar == null) minDateCalendar = Calendar.getInstance()
        pickerCalendar = Calendar.getInstance()

        binding!!.fab.setOnClickListener(this)

        // With no template, no pager is built, and later calls that use pagerAdapter or template
        // through !! depend on this having happened.
        template?.let {
            setupViewPager(it.days)
        }
    }

    private fun updateFabVisibility() {
        // Add-exercise and apply-chart are opposites: consultants see add-exercise, and everyone
        // else sees apply-chart.
        fabAddExercise!!.visibility = if (consultant) View.VISIBLE else View.GONE

        fabApplyChart!!.visibility = if (consultant) View.GONE else View.VISIBLE

        var currentDayExerciseCount = 0
        // A value of -1 means no page has been selected yet; in that case the exercise count stays
        // 0 and the copy row stays hidden.
        if (selectedTabIndex > 0) {
            // Converts the one-based day number back to a page index; for example, day 3 becomes
            // page 2.
            val currentFragment = pagerAdapter?.instantiateItem(binding!!.viewPager, selectedTabIndex - 1) as TemplateDayFragment
            currentDayExerciseCount = currentFragment.getExercises().size
        }
        // Copying a day needs consultant mode, at least two days to copy between, and at least one
        // exercise on the current day.
        fabDayCopy!!.visibility =
            if (consultant && (template!!.days > 1)
                && currentDayExerciseCount > 0
            ) View.VISIBLE else View.GONE


        fabDeleteDayExercise!!.visibility = if (consultant) View.VISIBLE else View.GONE
    }

    private fun showFabMenu() {
        // A new sheet and new row views are built on every tap, so the row fields always point at
        // the sheet that is currently showing.
        bottomSheetDialog = BottomSheetDialog(attachedContext!!, R.style.CustomBottomSheetDialogTheme)
        val sheetView = layoutInflater.inflate(
            R.layout.consultant_training_tool_fab_bottomsheet_layout, null
        )

        fabAddExercise = sheetView.findViewById(R.id.fab_add_exercise)
        fabApplyChart = sheetView.findViewById(R.id.fab_apply_chart)
        fabDayCopy = sheetView.findViewById(R.id.fab_day_copy)
        fabDeleteDayExercise = sheetView.findViewById(R.id.fab_delete_day_exercise)
        // Runs after the findViewById calls because it writes to the row fields just assigned.
        updateFabVisibility()

        fabAddExercise?.setOnClickListener(this)
        fabDayCopy?.setOnClickListener(this)
        fabApplyChart?.setOnClickListener(this)
        fabDeleteDayExercise?.setOnClickListener(this)

        bottomSheetDialog!!.setContentView(sheetView)
        bottomSheetDialog!!.show()
    }

    private fun hideFabButtons() {
        // Used before leaving for the exercise picker; every row is hidden regardless of mode.
        fabAddExercise!!.visibility = View.GONE
        fabDayCopy!!.visibility = View.GONE
        fabApplyChart!!.visibility = View.GONE
        fabDeleteDayExercise!!.visibility = View.GONE
    }

    private fun showCopyDatePicker() {
        // Builds and configures the dialog without showing it; the fab_apply_chart click shows it
        // and styles its buttons afterwards.
        val context = attachedContext!!
        val listener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
            pickerCalendar!![year, month] = day
            try {
                // Any failure while sending the copy request is caught and dropped, so the picker
                // always closes normally.
                copyTrainingChart(pickerCalendar!!.time)
            } catch (e: Exception) {
                e.message
            }
        }

        val year = pickerCalendar!![Calendar.YEAR]
        val month = pickerCalendar!![Calendar.MONTH]
        val day = pickerCalendar!![Calendar.DATE]

        datePickerDialog = DatePickerDialog(
            context, R.style.datepickertrainingtool, listener, year, month, day
        )

        val minDate = Calendar.getInstance()
        // A copy of minDateCalendar is taken so that setting the picker's floor never changes the
        // stored calendar.
        minDate.timeInMillis = minDateCalendar!!.timeInMillis

        val datePickerView = datePickerDialog!!.datePicker
        datePickerView.minDate = minDate.timeInMillis
    }

    private fun updateLoadingState(isLoading: Boolean) {
        // Truth table: a non-consultant or non-editable view never shows the button; in
        // consultant, editable mode it is shown when isLoading is true and hidden when false.
        if (!consultant) {
            binding!!.fab.hide()
            return
        }
        if (editable) {
            if (isLoading) binding!!.fab.show()
            else binding!!.fab.hide()
        }
        else binding!!.fab.hide()
    }


    private fun setupViewPager(totalDays: Int) {
        // Clears the tabs first, so calling this again starts from an empty list and a new adapter
        // instead of adding days on top.
        tabs.clear()
        pagerAdapter = FragmentTitlePagerAdapter(childFragmentManager)
        // Days run from 1 to totalDays; each page gets its template id, its one-based day number,
        // and the editable and consultant flags. Zero days builds no pages.
        for (i in 1..totalDays) {
            val tab = Tab()
            tab.tabName = "Day $i"
            tabs.add(tab)

            val templateDayFragment = TemplateDayFragment.newInstance(template!!.id, i, editable, consultant)
            // The page titles are empty; the visible "Day i" labels come from the custom tab views
            // made in createTabs.
            pagerAdapter!!.addFragment(templateDayFragment, "")
        }

        binding!!.viewPager.adapter = pagerAdapter
        // Keeps one page on each side of the current page alive.
        binding!!.viewPager.offscreenPageLimit = 1

        binding!!.tabLayout.setupWithViewPager(binding!!.viewPager)
        binding!!.tabLayout.setTabTextColors(
            ContextCompat.getColorStateList(
                attachedContext!!,
                R.color.black_color
            )
        )
        // Keeps the tab indicator in step with swipes; the listener below handles the day-specific
        // work.
        binding!!.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding!!.tabLayout))

        val pageChangeListenerImpl: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            override fun onPageSelected(currentPage: Int) {
                // The two indices are kept in step here; for example, page 2 gives
                // selectedDayIndex 2 and selectedTabIndex 3.
                selectedDayIndex = currentPage
                selectedTabIndex = currentPage + 1
                // Requires the custom tab views made by createTabs; if they are missing, the
                // exception is caught inside updateTabStyles.
                updateTabStyles(selectedDayIndex)
                (pagerAdapter?.instantiateItem(binding!!.viewPager, currentPage) as TemplateDayFragment).loadTemplateDay()
            }

            override fun onPageScrollStateChanged(p0: Int) {
            }
        }

        binding!!.viewPager.addOnPageChangeListener(pageChangeListenerImpl)
        // ViewPager does not call onPageSelected for the page it starts on, so the selection is
        // run by hand once. It is posted, so it runs after the current-item change and createTabs
        // below.
        binding!!.viewPager.post { pageChangeListenerImpl.onPageSelected(binding!!.viewPager.currentItem) }

        binding!!.viewPager.currentItem = selectedDayIndex
        // Creates each tab's custom view once; updateTabStyles later only restyles these views.
        createTabs(selectedDayIndex)
    }

    /**
     * Restyles the existing custom tab views so only the tab at position looks selected; any
     * failure, such as a missing custom view, is swallowed.
     */
    fun updateTabStyles(position: Int) {
        try {
            for ((i, tab) in tabs.withIndex()) {
                // Get custom view
                val tabView = binding!!.tabLayout.getTabAt(i)!!.customView
                // Each custom view is expected to hold a CustomButton with id name; the cast
                // throws if it does not, and the catch below handles that.
                val tabNameView = tabView!!.findViewById<View>(R.id.name) as CustomButton
                tabNameView.text = tab.tabName
                // Apply styles based on selection
                if (position == i) {
                    tabNameView.setTextColor(ContextCompat.getColor(attachedContext!!, R.color.black_color))
                    tabNameView.setBackgroundColor(ContextCompat.getColor(attachedContext!!, R.color.tab_enalble_background_color))
                    tabNameView.setTypeface(null, Typeface.NORMAL)
                    tabNameView.setBackgroundTintList(ContextCompat.getColorStateList(attachedContext!!, R.color.tab_selected_state))
                }
                else {
                    tabNameView.setTextColor(ContextCompat.getColor(attachedContext!!, R.color.tab_disable_text_color))
                    tabNameView.setBackgroundColor(ContextCompat.getColor(attachedContext!!, R.color.home_quick_link_bg))
                    tabNameView.setTypeface(null, Typeface.NORMAL)
                    tabNameView.setBackgroundTintList(ContextCompat.getColorStateList(attachedContext!!, R.color.tab_disabled_state))
                    // Only unselected tabs lose their state-list animator; the selected tab keeps
                    // its own.
                    tabNameView.setStateListAnimator(null)
                }
            }
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * Uses the same selected and unselected styling as updateTabStyles, but inflates a new custom
     * view for each tab and attaches it.
     */
    fun createTabs(selectedTab: Int) {
        try {
            for ((i, tab) in tabs.withIndex()) {
                // Inflate custom tab layout
                val tabView = LayoutInflater.from(attachedContext)
                    .inflate(R.layout.custom_tab_group, null)
                val tabNameView = tabView.findViewById<View>(R.id.name) as CustomButton
                tabNameView.text = tab.tabName
                // Apply styles based on selection
                if (selectedTab == i) {
                    tabNameView.setTextColor(ContextCompat.getColor(attachedContext!!, R.color.black_color))
                    tabNameView.setBackgroundColor(ContextCompat.getColor(attachedContext!!,R.color.tab_enalble_background_color))
                    tabNameView.setTypeface(null, Typeface.NORMAL)
                    tabNameView.setBackgroundTintList(ContextCompat.getColorStateList(attachedContext!!, R.color.tab_selected_state))
                }
                else {
                    tabNameView.setTextColor(ContextCompat.getColor(attachedContext!!, R.color.tab_disable_text_color))
                    tabNameView.setBackgroundColor(ContextCompat.getColor(attachedContext!!, R.color.home_quick_link_bg))
                    tabNameView.setTypeface(null, Typeface.NORMAL)
                    tabNameView.setBackgroundTintList(ContextCompat.getColorStateList(attachedContext!!, R.color.tab_disabled_state))
                    tabNameView.setStateListAnimator(null)
                }
                // Set custom view to tab
                binding!!.tabLayout.getTabAt(i)?.setCustomView(tabView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Because the subscription is sticky, the last posted ExerciseListEvent is delivered again
     * whenever this fragment registers, not only when it is posted.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SelectExerciseFragment.ExerciseListEvent?) {
        val bundle = event?.bundle ?: return
        val action = bundle.getString("action", "")
        // Only the done action from the exercise picker reloads a day; any other action, or a
        // missing action (read as ""), is ignored.
        if (SelectExerciseFragment.actionDoneClick == action) {

            val currentDay : Int = bundle.getInt("current_day", 0)
            // current_day is one-based; for example, 3 selects page 2. A value of 0 or a missing
            // value keeps the current page.
            if(currentDay > 0){
                selectedDayIndex = currentDay -1
            }
            val currentFragment = pagerAdapter!!.instantiateItem(binding!!.viewPager, selectedDayIndex) as TemplateDayFragment
            currentFragment.loadTemplateDay()
        }
    }

    @Subscribe(sticky = false)
    fun onMessageEvent(eventDateRangeSelected: DateRangePickerDialog.DateRangeSelectedEvent) {
        val epochs = eventDateRangeSelected.dates
        // Only the first two entries are used, as the start and end of the range; a list with
        // fewer entries starts no request.
        if (epochs.size > 1) {
            loadOverloadingChart(epochs[0].toLong(), epochs[1].toLong())
        }
    }


    /**
     * Responses come here by request code; the create-template and overloading-chart requests use
     * their own inline listeners and never reach this method.
     */
    override fun onResponse(requestCode: Int, response: JSONObject) {
        when (requestCode) {
            // Both copy requests only show the server's result.message; a reply without that path
            // is printed and dropped.
            REQ_COPY_CHART_TEMPLATE, REQ_COPY_DAY_CHART_TEMPLATE -> {
                try {
                    val message =
                        response.getJSONObject("result").getString("message")
                    AppUtils.showLongToast(attachedContext, message)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            REQ_DELETE_EXERCISE_TEMPLATE -> {
                // Reloads the visible day so the deleted exercises disappear.
                val currentFragment = pagerAdapter!!.instantiateItem(binding!!.viewPager, selectedDayIndex) as TemplateDayFragment
                currentFragment.loadTemplateDay()
            }

            REQ_EXPORT_TEMPLATE -> {
                try {

                    val gson = GsonBuilder()
                    // LOWER_CASE_WITH_UNDERSCORES maps snake_case JSON keys onto the camelCase
                    // fields of ExportSuccess.
                    gson.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    val successResponse = gson.create().fromJson(response.toString(), ExportSuccess::class.java)
                    // The web view opens only for a URL that is neither null nor empty; any other
                    // reply does nothing.
                    if (successResponse.url != null && successResponse.url != "") {
                        startActivity(WebViewActivity.createIntent(attachedContext, successResponse.url, true))
                    }
                }
                catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    override fun onClick(view: View) {
            when (view.id) {
                R.id.floating_action_button -> {
                    showFabMenu()
                }

                R.id.fab_add_exercise -> {
                    hideFabButtons()
                    // The sheet is dismissed before the picker activity starts; when the user
                    // finishes there, the pick comes back through the sticky ExerciseListEvent.
                    bottomSheetDialog!!.dismiss()
                    openSelectExercise()
                }

                R.id.fab_day_copy -> {
                    bottomSheetDialog!!.dismiss()
                    // This repeats the two-day rule from updateFabVisibility, so a one-day
                    // template opens no copy sheet.
                    if (template!!.days > 1) {
                        val copyDaysBottomSheet = CopyDaysBottomSheet.Companion.newInstance()
                        copyDaysBottomSheet.setDayCount(template!!.days)
                        // Passes the one-based day number; the chosen target days come back
                        // through onDaysSelected.
                        copyDaysBottomSheet.setCurrentDay(selectedTabIndex)
                        copyDaysBottomSheet.setListener(this)
                        copyDaysBottomSheet.show((attachedContext as AppCompatActivity).supportFragmentManager,"workout type")
                    }
                }

                R.id.fab_apply_chart -> {
                    bottomSheetDialog!!.dismiss()
                    // showCopyDatePicker must run first, because it creates the datePickerDialog
                    // used on the next line.
                    showCopyDatePicker()
                    datePickerDialog!!.show()
                    // getButton is only called after show(), because an AlertDialog creates its
                    // buttons when it is first shown.
                    datePickerDialog!!.getButton(DatePickerDialog.BUTTON_NEGATIVE)
                        .setBackgroundColor(Color.TRANSPARENT)
                    datePickerDialog!!.getButton(DatePickerDialog.BUTTON_NEGATIVE)
                        .setTextColor(resources.getColor(R.color.new_blue_color))
                    datePickerDialog!!.getButton(DatePickerDialog.BUTTON_POSITIVE)
                        .setBackgroundColor(Color.TRANSPARENT)
                    datePickerDialog!!.getButton(DatePickerDialog.BUTTON_POSITIVE)
                        .setTextColor(resources.getColor(R.color.new_blue_color))
                }

                R.id.fab_delete_day_exercise -> {
                    bottomSheetDialog!!.dismiss()
                    val dayFragment = pagerAdapter!!.instantiateItem(binding!!.viewPager, selectedDayIndex) as TemplateDayFragment
                    // An empty day shows a toast instead of the confirmation dialog.
                    if (dayFragment.getExerciseCount() == 0) {
                        AppUtils.showLongToast(
                            attachedContext,
                            "No exercise to delete"
                        )
                    } else {
                        showDeleteExerciseDialog()
                    }
                }
            }
        }

    private fun createTemplateFromDialog(
        template: Trainingtooltemplate?,
        trim: String,
        from: Long,
        three_month: Long
    ) {
        val req = TTCreateTemplateReq()
        // The server copy is named from the entered name, an underscore and a yyyy-MM-dd HH:mm:ss
        // stamp of the current local time.
        req.name = "${trim}_${getFormattedDate()}"
        req.days = template!!.days
        req.level = template.level
        req.isInjuries = template.isInjuries
        req.type = template.type
        req.gender = template.gender
        req.templateId = template.id
        val gson = Gson()
        // Gson turns the request model into JSON, and JSONObject then adds the fields that are not
        // part of the model.
        val jsonString = gson.toJson(req)
        try {
            val requestObject = JSONObject(jsonString)
            // client!! throws when no client was passed; the catch below prints the error and
            // nothing is sent.
            requestObject.put("client_id", client!!.userId)
            // A stored active package invoice id, when it is not empty, takes the place of the
            // orderId argument.
            if (!FittrPreferences.getActivePackageInvoiceId(attachedContext).equals("",ignoreCase = true)
            ) {
                requestObject.put(
                    "order_id",
                    FittrPreferences.getActivePackageInvoiceId(attachedContext)
                )
            } else {
                requestObject.put("order_id", orderId)
            }
            // is_assign 1 makes this a create-and-assign call over the chosen range.
            requestObject.put("is_assign", 1)
            requestObject.put("from_date", from)
            requestObject.put("to_date", three_month)
            ApiClient.sendJsonRequest(
                attachedContext,
                REQ_CREATE_TEMPLATE,
                METHOD_POST,
                "https://api.training-app.example/v8/client/trainingtool/createcoachtemplate",
                requestObject,
                object : ResponseListener {
                    override fun onResponse(requestCode: Int, response: JSONObject) {
                        try {
                            val message =
                                response.getJSONObject("result").getString("message")
                            AppUtils.showLongToast(attachedContext, message)
                            (attachedContext as AppCompatActivity?)!!.finish()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError2(requestCode: Int, errorResponse: JSONObject) {
                        //call when error
                    }

                    override fun onArrayResponse(requestCode: Int, response: JSONArray) {
                        //call when loaded response is Array
                    }
                },
                false
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getFormattedDate(): String {
        // A new formatter is made on each call and uses the default locale and time zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return sdf.format(Date())
    }

    private fun copyTrainingChart(date: Date) {
        // toSeconds drops the fraction of a second; for example, 90,500 ms becomes 90.
        val seconds = TimeUnit.MILLISECONDS.toSeconds(date.time)
        val timeZone = TimeZone.getDefault()
        val requestObject = JSONObject()
        try {
            requestObject.put("template_id", template!!.id)
            // The date is sent as a string of seconds, along with the device's default time zone
            // ID.
            requestObject.put("date", seconds.toString())
            requestObject.put("timezone", timeZone.id)
            ApiClient.sendJsonRequest(
                attachedContext,
                REQ_COPY_CHART_TEMPLATE,
                METHOD_POST,
                "https://api.training-app.example/v8/client/trainingtool/copytrainingchart",
                requestObject,
                this,
                true
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun copyDayChart(fromDate: Int, toDate: ArrayList<Int>) {
        val timeZone = TimeZone.getDefault()
        val requestObject = JSONObject()
        try {
            requestObject.put("template_id", template!!.id)
            // from is the one-based source day; to holds the target days chosen in
            // CopyDaysBottomSheet.
            requestObject.put("from", fromDate)
            requestObject.put("to", JSONArray(toDate))
            requestObject.put("timezone", timeZone.id)
            ApiClient.sendJsonRequest(
                attachedContext,
                REQ_COPY_DAY_CHART_TEMPLATE,
                METHOD_POST,
                "https://api.training-app.example/v8/client/trainingtool/copydaychart",
                requestObject,
                this,
                true
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onDaysSelected(selectedDays: ArrayList<Int>) {
        selectedDays.toString()
        // Copies from the day currently shown (its one-based number) to every selected day.
        copyDayChart(selectedTabIndex, selectedDays)
    }

    private fun showDeleteExerciseDialog() {
        try {
            // Declared before the listeners so that they dismiss the dialog assigned further down;
            // it is set before show(), so it is no longer null once a click can happen.
            var dialog: AlertDialog? = null
            val dialogBuilder = AlertDialog.Builder(attachedContext!!)
            val listLayoutRoot = LayoutInflater
                .from(attachedContext!!)
                .inflate(R.layout.delete_template_dialog,null)
            val delete: TextView = listLayoutRoot.findViewById(R.id.delete)
            val cancel = listLayoutRoot.findViewById<TextView>(R.id.cancel)

            delete.setOnClickListener {
                dialog?.dismiss()
                val requestObject = JSONObject()
                try {
                    // Sends nothing if no page has been selected yet or there is no template; the
                    // dialog has already been dismissed.
                    if (selectedTabIndex == -1 || template == null) {
                        return@setOnClickListener
                    }
                    requestObject.put("template_id", template!!.id)
                    // The server gets the one-based day number; on success, onResponse reloads
                    // that day's page.
                    requestObject.put("day", selectedTabIndex)
                    ApiClient.sendJsonRequest(
                        attachedContext,
                        REQ_DELETE_EXERCISE_TEMPLATE,
                        METHOD_POST,
                        "https://api.training-app.example/v8/client/trainingtool/deletetemplatedayexercise",
                        requestObject,
                        this@ConsultantTrainingToolFragment,
                        true
                    )
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            cancel.setOnClickListener { dialog?.dismiss() }

            dialogBuilder.setView(listLayoutRoot)
            dialogBuilder.setTitle("")
            dialogBuilder.setPositiveButton("") { dialogInterface, _ -> dialogInterface.dismiss() }
            dialogBuilder.create()
            dialog = dialogBuilder.create()

            // The transparent window background lets the custom layout's own background show
            // through.
            dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.show()

            // Runs after show(): the width is fixed at 253 dp converted to pixels, and the height
            // wraps the content.
            dialog!!.window?.setLayout(AppUtils.dpToPx(253), ViewGroup.LayoutParams.WRAP_CONTENT)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadOverloadingChart(fromDate: Long, toDate: Long) {
        // Returns without a request when there is no stored profile.
        if (FittrPreferences.getUserPackageData(attachedContext).profile != null) {
            ApiClient.sendJsonRequest(attachedContext,
                REQ_GET_OVERLOADING_CHART,
                METHOD_GET,
                ("https://api.training-app.example/v8/client/trainingtool/overloadingchart"
                        + "?client_id=" + client!!.userId
                        + "&from_date=" + fromDate
                        + "&to_date=" + toDate
                        + "&order_id=" + orderId
                        + "&timezone=" + AppUtils.getTimeZoneId()),
                null,
                object : ResponseListener {
                    override fun onResponse(requestCode: Int, response: JSONObject) {
                        // Any successful reply opens the name dialog with the same range; the body
                        // is not read, and errors are ignored.
                        showAssignDialog(fromDate, toDate)
                    }

                    override fun onError2(requestCode: Int, errorResponse: JSONObject) {
                    }

                    override fun onArrayResponse(requestCode: Int, response: JSONArray) {
                    }
                },
                true)
        }
    }

    private fun openSelectExercise() {
        val intent = Intent(attachedContext, TrainingToolSelectExerciseV2Activity::class.java)
        val bundle = Bundle()
        val selectedSeconds =
            AppUtils.getUtcEpochSeconds(Calendar.getInstance())
        bundle.putLong("selectedDate", selectedSeconds)
        bundle.putBoolean("is_consultant_workflow", true)
        bundle.putInt("template_id", template!!.id)
        // day_count carries the one-based day number of the visible page, not the number of days.
        bundle.putInt("day_count", selectedTabIndex)
        bundle.putBoolean("is_template", true)
        intent.putExtras(bundle)
        attachedContext!!.startActivity(intent)
    }

    private fun showAssignDialog(fromDate: Long, toDate: Long) {
        val dialogLayout =
            LayoutInflater.from(attachedContext as AppCompatActivity)
                .inflate(R.layout.assign_template_alert, null)

        val dialog = AlertDialog.Builder(attachedContext!!).create()
        dialog.setView(dialogLayout)

        val editText: EditText = dialogLayout.findViewById(R.id.edittext_template_name)
        // Pre-fills the template's name and puts the cursor at the end of it.
        editText.setText(template!!.name)
        editText.setSelection(editText.text.length)


        val confirmButton = dialogLayout.findViewById<View>(R.id.tv_ok)
        confirmButton.setOnClickListener {
            // Trims every character at or below a space, including control characters, from both
            // ends.
            val enteredName = editText.text.toString().trim { it <= ' ' }
            // An empty name keeps the dialog open and shows a toast; a valid name sends the create
            // request and closes the dialog.
            if (!TextUtils.isEmpty(enteredName)) {
                createTemplateFromDialog(template, enteredName, fromDate, toDate)
                dialog.dismiss()
            } else {
                Toast.makeText(attachedContext, R.string.template_name_cannot_be_empty, Toast.LENGTH_SHORT)
                    .show()
            }
        }

        val cancelButton = dialogLayout.findViewById<View>(R.id.tv_cancel)
        cancelButton.setOnClickListener { dialog.dismiss() }
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.show()
    }

    companion object {
        // HTTP methods understood by ApiClient
        private const val METHOD_GET = 0
        private const val METHOD_POST = 1

        /**
         * Each request code is different, so onResponse can tell the replies apart.
         */
        private const val REQ_CREATE_TEMPLATE = 4

        private const val REQ_DELETE_EXERCISE_TEMPLATE = 2

        private const val REQ_COPY_CHART_TEMPLATE = 3

        private const val REQ_COPY_DAY_CHART_TEMPLATE = 5

        private const val REQ_GET_OVERLOADING_CHART = 7

        @JvmStatic
        fun newInstance(unit: Trainingtooltemplate?, client: Client?, orderId: String?, trainingToolFlags: TrainingToolFlags?): ConsultantTrainingToolFragment {
            val fragment = ConsultantTrainingToolFragment()
            val bundle = Bundle()
            bundle.putParcelable(
                ConsultantTrainingToolActivity.TEMPLATE_EXTRA,
                unit
            )
            bundle.putParcelable("client", client)
            bundle.putString("order_id", orderId)
            bundle.putParcelable(ConsultantTrainingToolActivity.FLAGS_EXTRA, trainingToolFlags)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Used by handleExportFlags; onResponse matches on it to open the exported file's URL.
         */
        private const val REQ_EXPORT_TEMPLATE = 6
    }
}
