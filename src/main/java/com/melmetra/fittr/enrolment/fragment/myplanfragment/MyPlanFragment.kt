/*
 * Shows a list of packages as a swipeable pager of pages, with a tabbed pager of charts below it
 * for the package currently selected. onViewCreated reads the arguments, creates
 * ClientPackagesViewModel and starts a package fetch. observePackages stores the result and calls
 * setPlanData, which rebuilds the package pager and then calls loadDayWiseCharts to rebuild the
 * chart tabs for the selected package. The floating button behaves differently by mode: when
 * isClient is set it opens a bottom sheet of nutrition and training plan actions, and otherwise it
 * posts a booking menu event. One of those actions opens a template dialog whose validated input
 * is sent as JSON, and observeChart then opens the training tool with the created template. All of
 * these paths share packages, currentCoachesFragment, currentParentFragment, selectedPosition and
 * userPackage.
 */
package com.melmetra.fittr.enrolment.fragment.myplanfragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.base.model.ResponseData
import com.melmetra.fittr.consultant.activity.PreloadedNutritionChartsActivity
import com.melmetra.fittr.consultant.activity.PreloadedTrainingChartsActivity
import com.melmetra.fittr.consultant.model.Client
import com.melmetra.fittr.consultant.model.pt.PTClient
import com.melmetra.fittr.consultant.training_tool.activity.ConsultantTrainingToolActivity
import com.melmetra.fittr.consultant.training_tool.model.intent_pass.TrainingToolFlags
import com.melmetra.fittr.consultant.training_tool.model.response.Trainingtooltemplate
import com.melmetra.fittr.databinding.CreateNewTtTemplateBinding
import com.melmetra.fittr.databinding.FragmentMyPlanBinding
import com.melmetra.fittr.databinding.PlanChartsBottomsheetLayoutBinding
import com.melmetra.fittr.enrolment.model.Tab
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackage
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackageData
import com.melmetra.fittr.userinfosheet.fragment.SetUserInfoDataFragment
import com.melmetra.fittr.chart.list.ChartTabsPagerAdapter
import com.melmetra.fittr.timeslot.ui.MyPlanFragment as PtPlanFragment
import com.melmetra.fittr.chart.list.ChartTabsStatePagerAdapter
import com.melmetra.fittr.plan.ui.event.MenuClickEvent
import com.melmetra.fittr.charts.viewmodel.ClientPackagesViewModel
import com.melmetra.fittr.tools.diettool.activity.DietLogActivity
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FontCache
import com.melmetra.fittr.utils.FormulaTextBuilder
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.widgets.CustomButton
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

class MyPlanFragment : BaseFragment(), View.OnClickListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Set in onAttach and then dereferenced with !! throughout, so most methods assume the
     * fragment is attached.
     */
    private var mContext: Context? = null
    private var viewModel: ClientPackagesViewModel? = null
    private var bindingMyPlan: FragmentMyPlanBinding? = null
    /**
     * Binding of the plan-actions bottom sheet; showBottomSheet creates a new one on every call,
     * and the option helpers below change its rows.
     */
    private var progressBinding: PlanChartsBottomsheetLayoutBinding? = null
    /**
     * Binding of the template dialog; initCreateTemplateDialog recreates it on every open, and
     * validate, buildDietTemplate and the text watchers all read the current instance.
     */
    private var createTtBinding: CreateNewTtTemplateBinding? = null
    /**
     * Adapter of the package pager; setPlanData replaces it on every successful fetch with one
     * page per package.
     */
    private var mAdapterPlan: ChartTabsStatePagerAdapter? = null
    /**
     * Adapter of the chart tabs; loadDayWiseCharts replaces it each time the selected package is
     * loaded, and its pages line up by index with tabs.
     */
    private var mAdapterChart: ChartTabsPagerAdapter? = null
    private var vpCoaches: ViewPager? = null
    private var vpTabs: ViewPager? = null
    private var tabLayout: TabLayout? = null
    private var viewPagerIndicator: ScrollingPagerIndicator? = null
    /**
     * Filled only from EXTRA_CLIENT arguments. In the PT_PLAN argument form it stays null, so
     * every branch that requires client != null is skipped.
     */
    private var client: Client? = null
    private var userPackage: UserPackage? = null
    private var userPackageData: UserPackageData? = null
    private var isClient = false
    /**
     * When true, selecting a page in the package pager does not reload the charts; observePackages
     * sets it for the placeholder package case.
     */
    private var userScrolled = false
    private var clientStatus: String? = null
    /**
     * Tab titles in the same order as the pages of mAdapterChart; updateTabStyles and
     * updateTabsFromPosition pair them with TabLayout tabs by position.
     */
    private val tabs = ArrayList<Tab>()
    /**
     * Replaced by the fetched package list on each success and indexed by currentCoachesFragment
     * wherever a package is needed.
     */
    private var packages: ArrayList<UserPackage>? = ArrayList()
    /**
     * Index of the selected chart tab. It is -1 until loadDayWiseCharts first runs, and it is
     * compared against tabNutrition and TAB_COACHES to pick bottom-sheet options and formula-text
     * visibility.
     */
    private var selectedPosition = -1
    /**
     * Position of the Nutrition tab, which loadDayWiseCharts always adds first.
     */
    private var tabNutrition = 0
    /**
     * Compared with chart tab positions; value 1 is the Training tab, which loadDayWiseCharts
     * always adds second.
     */
    private val TAB_COACHES = 1
    /**
     * Chart tab position 2; when isClient is set that is the Infosheet tab, where the floating
     * button is hidden.
     */
    private val TAB_CHART = 2
    /**
     * Chart tab position 2 when isClient is not set; that is Appointment when the package's
     * my-plan flag is on, and Learn otherwise.
     */
    private val PAGE_PLAN = 2
    /**
     * Index of the selected package page. It survives refetches, so setPlanData and
     * loadDayWiseCharts reopen the same page after a reload.
     */
    var currentCoachesFragment = 0
    /**
     * Index of the selected chart tab. It survives rebuilds of the tab adapter so
     * loadDayWiseCharts can restore it.
     */
    var currentParentFragment = 0
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var dialog: AlertDialog? = null
    /**
     * Kept after the template is built so handleChartCreated can copy it and apply the id returned
     * by the server.
     */
    private var templateData: Trainingtooltemplate? = null
    /**
     * The Infosheet page, kept so setUserVisibleHint can forward visibility to it.
     */
    private var mInfoSheetFragment: SetUserInfoDataFragment? = null
    /**
     * Kept so setPlanData can remove the previous listener before adding a new one; otherwise each
     * refetch would stack another page callback.
     */
    private var coachPageListener: ViewPager.OnPageChangeListener? = null
    /**
     * The listeners currently attached to the chart pager, removed as a group before
     * loadDayWiseCharts attaches a fresh set.
     */
    private val tabPageListeners = ArrayList<ViewPager.OnPageChangeListener>()
    /**
     * The gender disclaimer dialog, held so its close icon can dismiss it.
     */
    var alertDialog: AlertDialog? = null

    /**
     * Handles each package fetch result: on success it stores the data, replaces packages and
     * rebuilds the UI; on error it shows a banner; other statuses are ignored.
     */
    private val observePackages = Observer<ResponseData<UserPackageData>> { data ->
        when (data.status) {
            ResponseData.DataStatus.SUCCESS -> {
                try {
                    // Empties the previous list object before the field is pointed at the new list
                    // below.
                    packages!!.clear()
                    val data1 = data.data
                    // The whole response is saved to preferences before any UI work, so it is
                    // stored even if a later step throws.
                    FittrPreferences.setUserPackageData(mContext, data1)
                    // A null id and an empty id both store an empty string; a non-empty id is
                    // stored as it is.
                    if (data1!!.activePackageInvoiceId != null) {
                        if (!data1.activePackageInvoiceId.equals("", ignoreCase = true)) {
                            FittrPreferences.setActivePackageInvoiceId(mContext, data1.activePackageInvoiceId)
                        } else {
                            FittrPreferences.setActivePackageInvoiceId(mContext, "")
                        }
                    } else {
                        FittrPreferences.setActivePackageInvoiceId(mContext, "")
                    }
                    userPackageData = data1
                    packages = data1.packages

                    // An empty list gets one placeholder package with the my-plan flag off, so the
                    // coach pager still has a page and loadDayWiseCharts can read index 0.
                    // userScrolled is set so page selection no longer reloads charts. A later
                    // fetch with real packages sets it back to false.
                    if (packages!!.size > 0) {
                        // With real packages, page swipes reload the charts again.
                        userScrolled = false
                        setPlanData(data1)
                    } else {
                        val up = UserPackage()
                        up.setMyPlanFlag(false)
                        packages!!.add(up)
                        data1.packages = packages
                        userScrolled = true
                        setPlanData(data1)
                    }

                } catch (e: Exception) {
                    // Any exception in this block, including a null payload, is only printed and
                    // leaves the current screen unchanged.
                    e.printStackTrace()
                }
            }
            ResponseData.DataStatus.ERROR -> {
                // Shows an error banner; the existing pager content stays as it was.
                AppUtils.showBanner(bindingMyPlan!!.root, context, "Error while getting packages.", com.shasin.notificationbanner.Banner.ERROR)
            }
            else -> {
            }
        }
    }

    /**
     * Receives the result of createCoachTemplate started by createTrainingTemplate.
     */
    private val observeChart = Observer<ResponseData<JSONObject>> { data ->
        when (data.status) {
            ResponseData.DataStatus.SUCCESS -> {
                try {
                    // A null payload throws here and is only printed, so the dialog stays open.
                    handleChartCreated(data.data!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            ResponseData.DataStatus.ERROR -> {
                try {
                    AppUtils.showBanner(bindingMyPlan!!.root, mContext, "Error while creating chart.", com.shasin.notificationbanner.Banner.ERROR)
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            }
            else -> {
            }
        }
    }


    /**
     * Shows or hides the floating menu button; the callers decide the rule from mode, expiry and
     * tab.
     */
    private fun setPackageVisibility(flag: Boolean) {
        if (flag) {
            bindingMyPlan!!.menuFloatingAction.show()
        } else {
            bindingMyPlan!!.menuFloatingAction.hide()
        }
    }

    /**
     * True only when the selected package has both a trainerId and an orderId; onClick uses it to
     * allow loading a nutrition template.
     */
    private fun isPreloaded(): Boolean {
        return packages!![currentCoachesFragment].trainerId != null &&
                packages!![currentCoachesFragment].orderId != null
    }

    /**
     * Runs when the dialog's create button is pressed. It builds the template from the form,
     * serialises it with Gson, and moves the id into an integer template_id key before sending it.
     */
    private fun createTrainingTemplate() {
        templateData = buildDietTemplate()
        // buildDietTemplate returns null when validation fails; the field errors are already
        // shown, so nothing is sent.
        if (templateData == null) return
        val g = Gson()
        val s = g.toJson(templateData)
        try {
            val jsonObject = JSONObject(s)
            if (templateData!!.id != null) {
                // Example: a template id of 12 is sent as "template_id": 12 and the "id" key is
                // removed.
                jsonObject.put("template_id", templateData!!.id!!.toInt())
            }
            jsonObject.remove("id")
            viewModel!!.createCoachTemplate(jsonObject)
            // Observing again with the same observer and owner on later presses does not add a
            // second subscription in LiveData.
            viewModel!!.getTemplateResponse().observe(this, observeChart)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the button only when isClient is set and the selected package is not expired
     * (packageExpired 0).
     */
    private fun updateFabVisibility() {
        if (userPackage!!.packageExpired == 0 && isClient) {
            bindingMyPlan!!.menuFloatingAction.show()
        } else {
            bindingMyPlan!!.menuFloatingAction.hide()
        }
    }

    /**
     * Turns the dialog inputs into a Trainingtooltemplate, or returns null when validate fails.
     * Spinner positions become codes: type and level are position plus 1, so HIIT at position 1
     * becomes type 2. Injuries is the position itself, so No is 0 and Yes is 1.
     */
    private fun buildDietTemplate(): Trainingtooltemplate? {
        var template: Trainingtooltemplate? = null
        if (validate()) {
            template = Trainingtooltemplate()
            if (createTtBinding!!.etNameValue != null) {
                template.setName(createTtBinding!!.etNameValue.text!!.toString())
            }
            if (createTtBinding!!.etDaysValue != null) {
                // validate has already accepted this text as a whole number from 1 to 7.
                template.setDays(Integer.parseInt(createTtBinding!!.etDaysValue.text!!.toString()))
            }
            if (createTtBinding!!.spinnerType != null) {
                template.setType(createTtBinding!!.spinnerType.selectedItemPosition + 1)
            }
            if (createTtBinding!!.spinnerGender != null) {
                when (createTtBinding!!.spinnerGender.selectedItemPosition) {
                    // Positions follow the gender spinner order set in initCreateTemplateDialog;
                    // any other position falls back to male.
                    0 -> template.setGender("male")
                    1 -> template.setGender("female")
                    2 -> template.setGender("general")
                    else -> template.setGender("male")
                }
            }
            if (createTtBinding!!.spinnerLevel != null) {
                template.setLevel(createTtBinding!!.spinnerLevel.selectedItemPosition + 1)
            }
            if (createTtBinding!!.spinnerInjuries != null) {
                template.setIsInjuries(createTtBinding!!.spinnerInjuries.selectedItemPosition)
            }
        }
        return template
    }

    /**
     * Builds and shows a new template dialog on every call. The spinner contents set here
     * determine the codes buildDietTemplate produces. The dialog stays open after create is
     * pressed until handleChartCreated dismisses it.
     */
    private fun initCreateTemplateDialog() {
        createTtBinding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.create_new_tt_template, null, false
        )
        // A new AlertDialog is created each time; the previous one is only replaced in the field
        // and is not dismissed here.
        dialog = AlertDialog.Builder(mContext!!).create()
        dialog!!.setView(createTtBinding!!.root)

        //Spinner Type
        var arHint = ArrayList<String?>()
        // The order of the entries in every spinner must stay in step with the position-to-code
        // mapping in buildDietTemplate.
        arHint.add("Home Workout")
        arHint.add("HIIT")
        arHint.add("Resistance Training")
        var adapter = ArrayAdapter(
            mContext!!,
            R.layout.free_tools_spinner_text, arHint
        )
        createTtBinding!!.spinnerType.adapter = adapter
        createTtBinding!!.spinnerType.setSelection(0)

        //Spinner Level
        arHint = ArrayList()
        arHint.add("Zero to One Year")
        arHint.add("One to Four Year")
        arHint.add("Four Plus(4+) year")
        adapter = ArrayAdapter(
            mContext!!,
            R.layout.free_tools_spinner_text, arHint
        )
        createTtBinding!!.spinnerLevel.adapter = adapter
        createTtBinding!!.spinnerLevel.setSelection(0)

        //Spinner Injuries
        arHint = ArrayList()
        arHint.add("No")
        arHint.add("Yes")
        adapter = ArrayAdapter(
            mContext!!,
            R.layout.free_tools_spinner_text, arHint
        )
        createTtBinding!!.spinnerInjuries.adapter = adapter
        createTtBinding!!.spinnerInjuries.setSelection(0)

        //Spinner Gender
        arHint = ArrayList()
        arHint.add("Male")
        arHint.add("Female")
        arHint.add("General")
        adapter = ArrayAdapter(
            mContext!!,
            R.layout.free_tools_spinner_text, arHint
        )
        createTtBinding!!.spinnerGender.adapter = adapter
        createTtBinding!!.spinnerGender.setSelection(0)
        // Validation and sending both happen in createTrainingTemplate.
        createTtBinding!!.createButton.setOnClickListener {
            createTrainingTemplate()
        }
        val window: Window = dialog!!.window!!
        // A transparent window background lets the inflated layout's own background show.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        createTtBinding!!.genderInfoButton.setOnClickListener {
            showDisclaimerDialog()
        }

        //Adding textChangedListener
        addTextChangedListeners()
        // The text watchers are attached before the dialog is shown, so errors update as the user
        // types.
        dialog!!.show()
    }

    /**
     * Checks the name first and then the days, stops at the first failure and sets that field's
     * error. Example: name "Push", days "9" fails with the 1 to 7 message; days "3" passes.
     */
    private fun validate(): Boolean {
        var valid = true
        if (createTtBinding!!.etNameValue == null) {
            createTtBinding!!.editNameInputLayout.error = "Error"
            return false
        } else if (createTtBinding!!.etNameValue.text != null && createTtBinding!!.etNameValue.text.toString()
                .trim { it <= ' ' }
                .isEmpty()
        ) {
            createTtBinding!!.editNameInputLayout.error = "Please enter name of template!"
            return false
        }
        if (createTtBinding!!.etDaysValue == null) {
            createTtBinding!!.editDaysInputLayout.error = "Error"
            return false
        } else if (createTtBinding!!.etDaysValue.text != null && createTtBinding!!.etDaysValue.text
                .toString()
                .trim { it <= ' ' }
                .isEmpty()
        ) {
            createTtBinding!!.editDaysInputLayout.error = "Please enter days!"
            return false
        } else {
            // The text is non-blank here and is trimmed before parsing.
            val days = createTtBinding!!.etDaysValue.text!!.toString()
            val daysInt = Integer.valueOf(days.trim { it <= ' ' })
            // Accepted range is 1 to 7 inclusive; 0 and 8 are both rejected.
            if (daysInt < 1 || daysInt > 7) {
                createTtBinding!!.editDaysInputLayout.error = "Please enter days between 1 to 7"
                return false
            }
        }
        return valid
    }

    /**
     * Shows the formula text only on chart tab 0 (Nutrition) or tab 1 (Training); for example,
     * position 2 hides it.
     */
    private fun updateDays(clientCoachId: Int) {
        // TAB_COACHES has value 1, which is the Training tab position.
        if (clientCoachId == TAB_COACHES || clientCoachId == tabNutrition) {
            bindingMyPlan!!.formulaText.visibility = View.VISIBLE
        } else {
            bindingMyPlan!!.formulaText.visibility = View.GONE
        }
    }

    /**
     * Gives live feedback as the user types, using the same messages and the same 1 to 7 rule that
     * validate applies on submit.
     */
    private fun addTextChangedListeners() {
        if (createTtBinding!!.etNameValue != null) {
            createTtBinding!!.etNameValue.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // An error is set for blank input and cleared once any non-blank text is
                    // present.
                    if (s != null && !s.toString().trim { it <= ' ' }.isEmpty()) {
                        createTtBinding!!.editNameInputLayout.error = null
                    } else {
                        createTtBinding!!.editNameInputLayout.error = "Please enter name of template!"
                    }
                }

                override fun afterTextChanged(s: Editable) {}
            })
        }
        if (createTtBinding!!.etDaysValue != null) {
            createTtBinding!!.etDaysValue.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Example: "5" clears the error, "12" shows the range message, and blank shows
                    // the missing-days message.
                    if (s != null && !s.toString().trim { it <= ' ' }.isEmpty()) {
                        val days = s.toString()
                        val daysInt = Integer.valueOf(days.trim { it <= ' ' })
                        if (daysInt < 1 || daysInt > 7) {
                            createTtBinding!!.editDaysInputLayout.error = "Please enter days between 1 to 7"
                        } else {
                            createTtBinding!!.editDaysInputLayout.error = null
                        }
                    } else {
                        createTtBinding!!.editDaysInputLayout.error = "Please enter days!"
                    }
                }

                override fun afterTextChanged(s: Editable) {}
            })
        }
    }

    /**
     * Builds a new bottom sheet whose four rows all report to onClick. Which rows are visible
     * depends on the selected chart tab.
     */
    private fun showBottomSheet() {
        bottomSheetDialog =
            BottomSheetDialog(mContext!!, R.style.CustomBottomSheetDialogTheme)
        progressBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.plan_charts_bottomsheet_layout, null, false)

        //Setting onClickListeners
        progressBinding!!.createNewPlanLayout.setOnClickListener(this)
        progressBinding!!.loadFromTemplateLayout.setOnClickListener(this)
        progressBinding!!.createTrainingPlanLayout.setOnClickListener(this)
        progressBinding!!.loadTrainingTemplate.setOnClickListener(this)
        // Nutrition tab shows the create and load nutrition rows; Training tab shows the training
        // rows; any other tab, including -1, shows none.
        when (selectedPosition) {
            tabNutrition -> {
                showCreateOptions()
            }
            TAB_COACHES -> {
                showLoadOptions()
            }
            else -> hideAllOptions()
        }

        //showing bottomSheet in UI
        bottomSheetDialog!!.setContentView(progressBinding!!.root)
        // The sheet is shown even when every row is hidden.
        bottomSheetDialog!!.show()
    }

    private fun hideAllOptions() {
        progressBinding!!.createNewPlanLayout.visibility = View.GONE
        progressBinding!!.loadFromTemplateLayout.visibility = View.GONE
        progressBinding!!.createTrainingPlanLayout.visibility = View.GONE
        progressBinding!!.loadTrainingTemplate.visibility = View.GONE
    }

    private fun showCreateOptions() {
        progressBinding!!.createNewPlanLayout.visibility = View.VISIBLE
        progressBinding!!.loadFromTemplateLayout.visibility = View.VISIBLE
        progressBinding!!.createTrainingPlanLayout.visibility = View.GONE
        progressBinding!!.loadTrainingTemplate.visibility = View.GONE
    }

    private fun showLoadOptions() {
        progressBinding!!.createNewPlanLayout.visibility = View.GONE
        progressBinding!!.loadFromTemplateLayout.visibility = View.GONE
        progressBinding!!.createTrainingPlanLayout.visibility = View.VISIBLE
        progressBinding!!.loadTrainingTemplate.visibility = View.VISIBLE
    }

    /**
     * Opens the gender disclaimer as a rounded dialog whose close icon and blank positive button
     * both dismiss it.
     */
    private fun showDisclaimerDialog() {
        val alertBuilder = AlertDialog.Builder(
            mContext!!
        )
        val inflater: LayoutInflater =
            mContext!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Uses the fragment's view, so this requires the view to exist while the dialog opens.
        val dialogView: View = inflater.inflate(
            R.layout.gender_disclaimer_dialog,
            view!!.findViewById<ViewGroup>(R.id.gender_disclaimer_dialog)
        )
        dialogView.findViewById<ImageView>(R.id.close).setOnClickListener {
            dismissAlertDialog()
        }
        alertBuilder.setView(dialogView)
        alertBuilder.setTitle("")
        // The button has an empty label; dialogClickListener only dismisses.
        alertBuilder.setPositiveButton("", dialogClickListener)

        alertBuilder.create()
        // The dialog returned by show is the one kept, and it is the one dismissAlertDialog
        // closes.
        alertDialog = alertBuilder.show()
        alertDialog?.window
            ?.setBackgroundDrawableResource(R.drawable.alert_dialog_rounded_background)
    }

    private fun dismissAlertDialog() {
        alertDialog?.dismiss()
    }

    /**
     * Rebuilds the package pager with one MyCoachFragment per package, restores the selected page
     * and then loads that package's charts. Exceptions are logged and leave the previous UI in
     * place.
     */
    private fun setPlanData(userPackageData: UserPackageData) {
        try {
            if (userPackageData.packages!!.isNotEmpty()) {

                // The old adapter and pager references are dropped before new ones are taken from
                // the binding.
                mAdapterPlan = null
                vpCoaches = null
                vpCoaches = bindingMyPlan!!.coachesViewPager
                viewPagerIndicator =
                    bindingMyPlan!!.pagerIndicator
                mAdapterPlan = ChartTabsStatePagerAdapter(childFragmentManager)
                // Iterates the packages field, which observePackages set to this same
                // userPackageData list.
                for (plan in packages!!) {
                    mAdapterPlan!!.addFragment(MyCoachFragment.companion.newInstance(plan, userPackageData, isClient), "")
                }
                vpCoaches!!.adapter = mAdapterPlan
                // The page indicator appears only for two or more packages; a single package or
                // the placeholder hides it.
                if (userPackageData.packages!!.size > 1) {
                    viewPagerIndicator!!.visibility = View.VISIBLE
                    viewPagerIndicator!!.attachToPager(vpCoaches!!)
                } else {
                    viewPagerIndicator!!.visibility = View.GONE
                }
                // Removing the previous listener keeps exactly one page callback on the pager
                // across refetches.
                coachPageListener?.let { vpCoaches!!.removeOnPageChangeListener(it) }
                coachPageListener = object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    // Records the page so onClick, isPreloaded and loadDayWiseCharts use the
                    // package the user is viewing.
                    override fun onPageSelected(position: Int) {
                        currentCoachesFragment = position
                        // Skipped while userScrolled is true, as for the placeholder page.
                        if (!userScrolled) loadDayWiseCharts(position, userPackageData)
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                }
                vpCoaches!!.addOnPageChangeListener(coachPageListener!!)
                // Restores the page from before the refetch.
                vpCoaches!!.currentItem = currentCoachesFragment
            }
            // Charts are loaded explicitly because selecting the already current item need not
            // fire onPageSelected.
            loadDayWiseCharts(currentCoachesFragment, userPackageData)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * Rebuilds everything tied to the selected package: button visibility, the saved package, the
     * client's profile fields, the tab titles and the chart pages. The package index is read from
     * currentCoachesFragment; callers set it to the same value they pass as curr.
     */
    fun loadDayWiseCharts(
        curr: Int,
        userPackageData: UserPackageData?
    ) {
        try {
            // The package is read by index, so the index must be inside the package list;
            // otherwise the outer catch logs the error and nothing is rebuilt.
            userPackage = userPackageData!!.packages!![currentCoachesFragment]

            if (userPackage!!.packageExpired == 0 && isClient) {
                setPackageVisibility(true)
            } else {
                setPackageVisibility(false)
            }
            // The selected package is saved to preferences as JSON each time it is loaded.
            FittrPreferences.setSelectedPackage(mContext!!, Gson().toJson(userPackage))
            try {
                // Profile values are copied into client in their own try, so a missing profile
                // only skips this step and the tabs are still built.
                if (isClient && client != null) {
                    client!!.setEmail(userPackageData.profile!!.email)
                    client!!.setGender(userPackageData.profile!!.gender)
                    client!!.setProfilePicture(userPackageData.profile!!.profilePicture)
                    client!!.setPhoneNumber(userPackageData.profile!!.phone)
                    client!!.setOrderId(userPackage!!.orderId)
                    client!!.setCountryCode(userPackageData.profile!!.countryCode)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // A new adapter is always created rather than reused, so fragments built for the
            // previous package are not shown.
            mAdapterChart = null
            vpTabs = null
            tabLayout = null
            tabLayout = bindingMyPlan!!.tabLayout
            vpTabs = bindingMyPlan!!.chartsViewPager
            mAdapterChart = ChartTabsPagerAdapter(childFragmentManager)

            // The tab list is rebuilt for the newly selected package
            tabs.clear()
            tabs.add(Tab().apply {
                this.setTabName("Nutrition")
            })
            tabs.add(Tab().apply {
                this.setTabName("Training")
            })
            // When isClient is set the tabs are Nutrition, Training and Infosheet; otherwise they
            // are Nutrition and Training, then Appointment if the my-plan flag is on, then Learn.
            if (isClient) {

                mAdapterChart!!.addFragment(
                    NutritionChartsFragment.newClientInstance(
                        isClient,
                        client!!, userPackage!!,
                        userPackageData
                    ), ""
                )
                mAdapterChart!!.addFragment(
                    TrainingChartsFragment.newInstanceForClient(
                        isClient,
                        client!!, userPackage!!,
                        userPackageData
                    ), ""
                )
                tabs.add(Tab().apply {
                    this.setTabName("Infosheet")
                })
                // A missing profile or userId passes an empty string.
                mInfoSheetFragment = SetUserInfoDataFragment.newInstance(
                    userPackageData.profile?.userId ?: "",
                    isClient
                )
                mAdapterChart!!.addFragment(mInfoSheetFragment!!, "")
            } else {

                mAdapterChart!!.addFragment(
                    NutritionChartsFragment.newInstance(
                        userPackage!!,
                        userPackageData
                    ), ""
                )
                mAdapterChart!!.addFragment(
                    TrainingChartsFragment.newInstance(
                        userPackage!!,
                        userPackageData
                    ), ""
                )
            }

            // Appointment is added only when isClient is not set and the my-plan flag is on, which
            // moves Learn from position 2 to position 3.
            if (userPackage!!.isMyPlanFlag) {
                if (!isClient) {
                    tabs.add(Tab().apply {
                        this.setTabName("Appointment")
                    })
                    mAdapterChart!!.addFragment(
                        MyPlanAppointmentsFragment.newInstance(userPackage!!),
                        ""
                    )
                }
            }
            // Learn is always the last tab when isClient is not set.
            if (!isClient) {
                tabs.add(Tab().apply {
                    this.setTabName("Learn")
                })
                mAdapterChart!!.addFragment(LearnFragment.newInstance(), "")
            }



            // The new adapter and the tabs list now hold the same number of entries.
            vpTabs!!.adapter = mAdapterChart
            // At most four chart pages exist, so this limit keeps every page alive once it has
            // been created.
            vpTabs!!.offscreenPageLimit = 4
            // The tabs are recreated from the adapter, which drops custom views; updateTabStyles
            // runs at the end to add them again.
            tabLayout!!.setupWithViewPager(vpTabs)
            // The previous set of listeners is removed first so each page change is handled once.
            for (listener in tabPageListeners) vpTabs!!.removeOnPageChangeListener(listener)
            tabPageListeners.clear()
            tabPageListeners.add(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
            tabPageListeners.add(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Keeps the selection state, formula text, tab styling and floating button in step
                // with the chart tab the user picks.
                override fun onPageSelected(position: Int) {
                    currentParentFragment = position
                    selectedPosition = position
                    updateDays(selectedPosition)
                    updateTabsFromPosition(currentParentFragment)

                    // Example: with isClient not set, an unexpired package and position 2, the
                    // button is shown; every other tab hides it in that mode.
                    if (!isClient && userPackage!!.packageExpired == 0 && position == PAGE_PLAN) {
                        setPackageVisibility(true)
                    } else {
                        // When isClient is set, tab 2 (Infosheet) always hides the button; other
                        // tabs show it only for an unexpired package.
                        if (isClient) {
                            if (position == TAB_CHART) {
                                bindingMyPlan!!.menuFloatingAction.hide()
                            } else {
                                updateFabVisibility()
                            }
                        } else {
                            setPackageVisibility(false)
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            // Listeners are attached only after the list is complete, so both see every page
            // change.
            for (listener in tabPageListeners) vpTabs!!.addOnPageChangeListener(listener)
            // Restores the previously selected chart tab on the new adapter.
            vpTabs!!.currentItem = currentParentFragment
            selectedPosition = currentParentFragment
            updateDays(selectedPosition)
            // Custom tab views must exist before updateTabsFromPosition runs, because that method
            // reads each tab's customView.
            updateTabStyles(currentParentFragment)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }


    /**
     * Handles a successful template creation. It dismisses the dialog, shows the server message
     * and opens the training tool for the new template with editing, assignment and consultant
     * flags set. It returns early, leaving the dialog open, if there is no dialog or no client.
     */
    private fun handleChartCreated(data: JSONObject) {
        if (dialog == null || client == null) return
        dialog!!.dismiss()
        try {
            // Example: {"result":{"message":"Created","coach_template_id":5}} toasts "Created" and
            // opens template 5; a missing key throws JSONException, which is only printed after
            // the dialog is already dismissed.
            val result = data.getJSONObject("result")
            val message = result.getString("message")
            val template_id = result.getInt("coach_template_id")
            AppUtils.showShortToast(mContext, message)
            // A copy of the submitted template is used, so templateData itself keeps its old id.
            val template = Trainingtooltemplate.newCopy(templateData)
            template.setId(template_id)
            val flags = TrainingToolFlags()
            flags.setEditable(true)
            flags.setShouldShowAssignBtn(true)
            flags.setConsultant(true)
            // The order id comes from the package selected in the pager.
            startActivity(
                ConsultantTrainingToolActivity.newIntent(
                    mContext,
                    template,
                    client,
                    packages!![currentCoachesFragment].orderId,
                    flags
                )
            )
        } catch (ex: JSONException) {
            ex.printStackTrace()
        }
    }

    /**
     * Updates the titles and colours of the existing tab views for the selected position.
     *
     * @param checkedPosition
     */
    fun updateTabsFromPosition(checkedPosition: Int) {
        // Walks tabs and the TabLayout tabs together by index and stops at the first missing tab.
        // The selected index gets the enabled colours and black text; every other tab gets the
        // disabled text colour and tint and has its state list animator removed.
        try {
            var counter = 0
            for (plan in tabs) {
                if (tabLayout == null) {
                    break
                }
                val tab = tabLayout!!.getTabAt(counter)
                if (tab == null) {
                    break
                }
                // Requires the custom view set by updateTabStyles; a tab without one throws, and
                // the catch below ends the loop.
                val customView: View = tab.customView!!
                val tabName: CustomButton = customView.findViewById<View>(R.id.tab_name) as CustomButton
                tabName.text = plan.tabName
                if (checkedPosition == counter) {
                    tabName.setTextColor(ContextCompat.getColor(mContext!!, R.color.black_color))
                    tabName.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.tab_enalble_background_color))
                    tabName.setTypeface(FontCache.getFontByWeight(mContext, 3), Typeface.NORMAL)
                    tabName.setBackgroundTintList(
                        ContextCompat.getColorStateList(
                            mContext!!, R.color.tab_selected_state
                        )
                    )
                } else {
                    tabName.setTextColor(ContextCompat.getColor(mContext!!, R.color.tab_disable_text_color))
                    tabName.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.home_quick_link_bg))
                    tabName.setTypeface(FontCache.getFontByWeight(mContext, 3), Typeface.NORMAL)
                    tabName.setBackgroundTintList(
                        ContextCompat.getColorStateList(
                            mContext!!, R.color.tab_disabled_state
                        )
                    )
                    tabName.stateListAnimator = null
                }
                counter++
            }
        } catch (e: Exception) {
            e.toString()
        }

    }

    // Inflates a fresh custom view for every tab, styled for the selected position
    fun updateTabStyles(checkedPosition: Int) {
        // Called after each adapter rebuild. It inflates a new custom view per tab, styles it for
        // the selected index and attaches it. Unselected tabs here keep black text;
        // updateTabsFromPosition applies the disabled text colour on the next page change.
        try {
            var textView: CustomButton
            var counter = 0
            for (plan in tabs) {
                val viewT: View =
                    LayoutInflater.from(mContext).inflate(R.layout.custom_tab_layout_my_plan, null)
                textView = viewT.findViewById(R.id.tab_name)
                textView.text = plan.tabName
                if (checkedPosition == counter) {
                    textView.setBackgroundColor(
                        ContextCompat.getColor(
                            mContext!!,
                            R.color.tab_enalble_background_color
                        )
                    )
                    textView.backgroundTintList = ContextCompat.getColorStateList(
                        mContext!!, R.color.tab_selected_state
                    )
                    textView.setTypeface(FontCache.getFontByWeight(mContext, 3), Typeface.NORMAL)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            getBaseActivity()!!,
                            R.color.black
                        )
                    )
                } else {
                    textView.setBackgroundColor(
                        ContextCompat.getColor(
                            mContext!!,
                            R.color.challenge_text_deselected
                        )
                    )
                    textView.setTypeface(FontCache.getFontByWeight(mContext, 3), Typeface.NORMAL)
                    textView.stateListAnimator = null
                    textView.backgroundTintList = ContextCompat.getColorStateList(
                        mContext!!, R.color.disable_tab_color
                    )
                    textView.setTextColor(
                        ContextCompat.getColor(
                            getBaseActivity()!!,
                            R.color.black
                        )
                    )
                }
                // Relies on tabs and the TabLayout having the same count; a missing tab throws,
                // and the catch stops the loop.
                tabLayout?.getTabAt(counter)!!.customView = viewT
                counter++
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0); any collapse
     * disables it.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (bindingMyPlan != null) {
            if (verticalOffset == 0) {
                bindingMyPlan!!.refresh.isEnabled = true
            } else {
                bindingMyPlan!!.refresh.isEnabled = false // it is used to refresh loader
            }
        }
    }

    /**
     * The context is stored here, before onViewCreated and the observers use it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * Handles the four bottom-sheet rows and the floating button. Each sheet row dismisses the
     * sheet first, and most launches require a non-empty package list and a client.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.create_new_plan_layout -> {
                bottomSheetDialog!!.dismiss()
                // The selected package gets the fetched profile before it is passed on; trainerId
                // and orderId must be present, because they are dereferenced with !!.
                if (packages!!.size > 0 && client != null) {
                    val packageData = packages!![currentCoachesFragment]
                    packageData.setProfile(userPackageData!!.profile!!)
                    val intent = DietLogActivity().createClientChartIntent(
                        mContext!!,
                        isClient,
                        false,
                        client!!,
                        packages!![currentCoachesFragment].trainerId!!,
                        packages!![currentCoachesFragment].orderId!!,
                        packageData,
                        "0",
                        "",
                        false
                    )
                    mContext!!.startActivity(intent)
                }
            }
            R.id.create_training_plan_layout -> {
                bottomSheetDialog!!.dismiss()
                initCreateTemplateDialog()
            }
            R.id.load_from_template_layout -> {
                bottomSheetDialog!!.dismiss()
                // Loading a nutrition template requires both trainerId and orderId on the selected
                // package; otherwise a generic failure toast is shown.
                if (isPreloaded()) {
                    if (packages!!.size > 0 && client != null) {
                        val packageData = packages!![currentCoachesFragment]
                        packageData.setProfile(userPackageData!!.profile!!)
                        val intent = PreloadedNutritionChartsActivity.createIntent(
                            mContext!!,
                            client, packages!![currentCoachesFragment].trainerId,
                            packages!![currentCoachesFragment].orderId,
                            packageData
                        )
                        mContext!!.startActivity(intent)
                    }
                } else {
                    // Shown whenever isPreloaded is false.
                    Toast.makeText(mContext, "Something went wrong!! Try again", Toast.LENGTH_SHORT)
                        .show()
                }
            }
            R.id.load_training_template -> {
                bottomSheetDialog!!.dismiss()
                if (packages!!.size > 0 && client != null) {
                    val intent =
                        PreloadedTrainingChartsActivity.createIntent(
                            mContext!!,
                            client!!,
                            packages!![currentCoachesFragment].trainerId,
                            packages!![currentCoachesFragment].orderId
                        )
                    mContext!!.startActivity(intent)
                }
            }
            // When isClient is set the button opens the plan sheet; otherwise, for a loaded
            // unexpired package, it posts a menu event on the default EventBus. Expired or missing
            // packages do nothing.
            R.id.menu_floating_action -> if (isClient) {
                showBottomSheet()
            } else if (userPackage != null && userPackage!!.packageExpired == 0) {
                val keyEvent = MenuClickEvent()
                keyEvent.setMenuName("BookAppointmentMenu")
                EventBus.getDefault().post(keyEvent)
            }
            else -> {
            }
        }
    }

    /**
     * Inflates the layout without attaching it and keeps the binding that every other method
     * reads.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindingMyPlan = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_my_plan,
            container,
            false
        )
        return bindingMyPlan!!.root
    }

    /**
     * Paired with the registration in onResume, so offset callbacks arrive only while the fragment
     * is resumed.
     */
    override fun onPause() {
        super.onPause()
        if (bindingMyPlan != null) {
            bindingMyPlan!!.appBar.removeOnOffsetChangedListener(this)
        }
    }

    /**
     * Fetches packages again each time the fragment resumes, so returning from a launched activity
     * shows fresh data.
     */
    override fun onResume() {
        super.onResume()

        // The client-specific fetch needs isClient, a client and a status; any missing value falls
        // back to fetchPackages.
        if (isClient && client != null && clientStatus != null) {
            viewModel!!.fetchClientPackages(client!!, isClient, clientStatus!!)
        } else {
            viewModel!!.fetchPackages()
        }
        // Re-observing with the same observer and lifecycle owner is accepted by LiveData without
        // a duplicate subscription.
        viewModel!!.getUserPackagesResponse().observe(viewLifecycleOwner, observePackages)
        if (bindingMyPlan != null) {
            bindingMyPlan!!.appBar.addOnOffsetChangedListener(this)
        }

        // A screen view is logged only when isClient is not set.
        getBaseActivity()?.apply {
            if (!isClient) AppUtils.logScreenView(this, this, "screen_my_plan")
        }

    }

    /**
     * Reads the mode from the arguments, then starts the first fetch and wires the button.
     * viewModel must be assigned before setupRefresh, which uses it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the view model survives configuration changes together with
        // it.
        viewModel = ViewModelProvider(this).get(ClientPackagesViewModel::class.java)
        // The PT_PLAN form reads isClient and status from keys owned by PtPlanFragment but leaves
        // client null, so fetches take the fetchPackages branch.
        if (arguments != null && requireArguments().containsKey("PT_PLAN")) {
            val ptClient: PTClient? =
                requireArguments().getParcelable(PtPlanFragment.getPtClientKey())
            isClient = requireArguments().getBoolean(PtPlanFragment.getIsClientKey())
            clientStatus = requireArguments().getString(PtPlanFragment.getStatusKey())
        } else if (arguments != null) {
            // The keys written by newClientInstance.
            client = requireArguments().getParcelable(EXTRA_CLIENT)
            isClient = requireArguments().getBoolean(EXTRA_IS_CLIENT)
            clientStatus = requireArguments().getString(EXTRA_CLIENT_STATUS)
        }
        // With no arguments, isClient stays false and client stays null.
        setupRefresh()
        setupFab()
    }

    /**
     * Sets the pull-to-refresh action, fetches immediately, subscribes to results and prepares the
     * formula text.
     */
    fun setupRefresh() {
        // A pull uses the same fetch choice as onResume.
        bindingMyPlan!!.refresh.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            if (isClient && client != null && clientStatus != null) {
                viewModel!!.fetchClientPackages(client!!, isClient, clientStatus!!)
            } else {
                viewModel!!.fetchPackages()
            }
            // The spinner is cleared right away, without waiting for the result.
            bindingMyPlan!!.refresh.isRefreshing = false
        })
        if (isClient && client != null && clientStatus != null) {
            viewModel!!.fetchClientPackages(client!!, isClient, clientStatus!!)
        } else {
            viewModel!!.fetchPackages()
        }
        viewModel!!.getUserPackagesResponse().observe(viewLifecycleOwner, observePackages)
        // LinkMovementMethod makes the spans built by FormulaTextBuilder respond to taps.
        bindingMyPlan!!.formulaText.movementMethod = LinkMovementMethod()
        bindingMyPlan!!.formulaText.setText(
            FormulaTextBuilder.buildFormulaText(mContext),
            TextView.BufferType.SPANNABLE
        )
    }



    /**
     * Sends button clicks to onClick, where the menu_floating_action branch handles them.
     */
    fun setupFab() {
        bindingMyPlan!!.menuFloatingAction.setOnClickListener(this)
    }

    /**
     * Forwards this fragment's visibility to the Infosheet page when one has been created.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        mInfoSheetFragment?.setMenuVisibility(isVisibleToUser)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Used as the disclaimer dialog's positive button; it only dismisses.
     */
    private val dialogClickListener =
        DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }

    /**
     * Argument keys used by newClientInstance and read back in onViewCreated.
     */
    companion object {

        private val EXTRA_IS_CLIENT = "EXTRA_IS_CLIENT"
        private val EXTRA_CLIENT = "EXTRA_CLIENT"
        private val EXTRA_CLIENT_STATUS = "EXTRA_CLIENT_STATUS"

        /**
         * Creates the fragment with no arguments, so it runs with isClient false and no client.
         */
        fun newInstance(): MyPlanFragment {
            return MyPlanFragment()
        }

        /**
         * Packs the mode, client and status under the EXTRA_ keys; onViewCreated's second branch
         * reads them back.
         */
        fun newClientInstance(
            isClient: Boolean,
            client: Client,
            clientStatus: String
        ): MyPlanFragment {
            val frag = MyPlanFragment()
            val bundle = Bundle()
            bundle.putBoolean(EXTRA_IS_CLIENT, isClient)
            bundle.putParcelable(EXTRA_CLIENT, client)
            bundle.putString(EXTRA_CLIENT_STATUS, clientStatus)
            frag.arguments = bundle
            return frag
        }
    }

}
