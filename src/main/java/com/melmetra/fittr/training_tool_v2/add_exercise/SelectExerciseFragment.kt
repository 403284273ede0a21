/*
 * Shows exercise groups as tabs over a ViewPager, with one ExerciseListFragment page per group,
 * and gathers the exercises the user changes into one shared map. When the user taps done or goes
 * back, it saves that map through the view model and then closes the host activity. onAttach
 * registers on EventBus and onCreateView inflates the binding. onActivityCreated reads the
 * arguments, observes the group and save LiveData and asks for the groups, and each group emission
 * rebuilds the tabs and pages. Changed exercises arrive as ExerciseListFragment.ActionEvent posts.
 * Adding an own exercise goes from a permission dialog to a bottom sheet and then to a network
 * request whose reply reloads the visible page.
 */
package com.melmetra.fittr.training_tool_v2.add_exercise

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.consultant.training_tool.model.intent_pass.SelectExerciseListParameters
import com.melmetra.fittr.databinding.SelectExercisesFragmentV2FragmentBinding
import com.melmetra.fittr.enrolment.model.Tab
import com.melmetra.fittr.tools.training_tool.ExerciseListFragment
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.permission.PermissionDialogHelper
import com.melmetra.fittr.permission.ResultCallback
import com.melmetra.fittr.tools.adapter.FragmentTabsAdapter
import com.melmetra.fittr.tools.model.ExerciseGroup
import com.melmetra.fittr.tools.model.UpdatedDailyScheduleItems
import com.melmetra.fittr.tools.model.model_training_tool.AddOwnExerciseResp
import com.melmetra.fittr.tools.model.model_training_tool.ExerciseData
import com.melmetra.fittr.tools.model.model_training_tool.UserExerciseData
import com.melmetra.fittr.training_tool_v2.add_exercise.AddOwnExerciseBottomSheet
import com.melmetra.fittr.training_tool_v2.exercise.ExerciseGroupsViewModel
import com.melmetra.fittr.utils.AlertDialogHelper
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.FontCache
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.widgets.CustomButton
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.TimeZone

/**
 * The fragment is the bottom sheet's submit callback and the ResponseListener for that sheet's
 * network request, so both results come back here.
 */
class SelectExerciseFragment : BaseFragment(), AddOwnExerciseBottomSheet.OnExerciseSubmittedListener, ResponseListener {

    /**
     * EventBus payload whose Bundle carries an action string and extra values; postActionDoneEvent
     * is the only place here that fills it.
     */
    class ExerciseListEvent {
        var bundle: Bundle? = null
    }

    companion object {
        /**
         * Action value put under "action" in ExerciseListEvent after a consultant-workflow save.
         */
        val actionDoneClick = "action_done_click"
        /**
         * Compared in onMessageEvent; the matching bundle must hold a UserExerciseData parcelable
         * under "updated_exercise".
         */
        private const val actionAddExercise = "action_add_exercise"
        /**
         * Compared in onMessageEvent; the bundle's "is_show" flag shows or hides tabLayout.
         */
        private const val actionHideOwnExercise = "action_hide_own_exercise"
        /**
         * Lives in the companion, so it is shared by every instance and outlives any one fragment.
         * Keys are exercise_id strings, so a later event for the same exercise replaces the
         * earlier value while keeping its first insertion order. It is cleared in onDetach and
         * after a save.
         */
        val updatedExerciseMap = LinkedHashMap<String, UserExerciseData>()
        fun newInstance() = SelectExerciseFragment()
    }

    private var binding: SelectExercisesFragmentV2FragmentBinding? = null
    private lateinit var viewModel: ExerciseGroupsViewModel
    /**
     * Set in onAttach and used for resources, preferences and casts to AppCompatActivity;
     * selectTab checks it together with isAdded.
     */
    private var context: Context? = null
    /**
     * Filled from the arguments, then replaced by the view model's group list. addAllGroup and
     * setupTabs insert into this same list object, so the emitted list itself gains the extra
     * entries.
     */
    private var selectedExerciseList: ArrayList<ExerciseGroup>? = null
    private var pagerAdapter: FragmentTabsAdapter? = null
    /**
     * The page that was selected last; onResponse reloads it and tab switches clear its search.
     */
    private var currentFragment: ExerciseListFragment? = null
    private val tabs = ArrayList<Tab>()
    private var selectedDate: Long? = null
    /**
     * Group name from the arguments; setupTabs compares it without case to choose the first tab.
     */
    private var selectedChipName = ""
    private var isConsultantWorkflow = false
    /**
     * A value of -1 means no day was passed; it goes unchanged into the list parameters, the done
     * event and the consultant save payload.
     */
    private var dayCount = -1
    private var templateId = -1
    /**
     * A value of -1 means no group matched selectedChipName, and selectCurrentTab then falls back
     * to tab 0.
     */
    private var selectedTabIndex = -1
    private var isTemplate = false
    private var currentPosition = 0


    /**
     * Puts a synthetic "All" group with id "-1" at index 0, but only when the list does not
     * already start with one, so a rebuild of the same list does not stack duplicates.
     * selectedExerciseList must be non-null.
     */
    private fun addAllGroup() {
        val exerciseGroup = ExerciseGroup()
        exerciseGroup.name = "All"
        exerciseGroup.id = "-1"
        if (!isAllGroupFirst()) {
            selectedExerciseList!!.add(0, exerciseGroup)
        }
    }


    /**
     * The dialog is shown on childFragmentManager with this fragment as its callback, so
     * onExerciseSubmitted receives the created exercise.
     */
    private fun openAddExerciseDialog() {
        val dialog = AddOwnExerciseBottomSheet.newInstance(selectedDate)
        dialog.setCallback(this)
        dialog.show(childFragmentManager, dialog.tag)
    }

    /**
     * Each value is read only when its key is present, so missing keys keep the field defaults.
     */
    private fun readArguments() {
        val args = arguments
        if (args != null) {
            if (args.containsKey("selectedList")) {
                selectedExerciseList = args.getParcelableArrayList("selectedList")
                // This is read only alongside selectedList and asserted non-null, so a bundle with
                // selectedList but no selectedChipName throws here.
                selectedChipName = args.getString("selectedChipName")!!
            }
            // getLong returns 0 for an absent key, so the containsKey check is what leaves
            // selectedDate null when no date was passed.
            if (args.containsKey("selectedDate")) {
                selectedDate = args.getLong("selectedDate")
            }
            if (args.containsKey("is_consultant_workflow")) {
                isConsultantWorkflow = args.getBoolean("is_consultant_workflow")
            }
            if (args.containsKey("template_id")) {
                templateId = args.getInt("template_id", -1)
            }

            if (args.containsKey("day_count")) {
                dayCount = args.getInt("day_count", -1)
            }
            if (args.containsKey("is_template")) {
                isTemplate = args.getBoolean("is_template", false)
            }
        }
    }

    /**
     * Builds the parameters for one tab. The synthetic ids ("-1" for All, "" for My Exercises)
     * pass through unchanged, alongside the workflow, day, date and template values that every
     * page shares.
     */
    private fun buildExerciseListParameters(groupId: String, groupName: String): SelectExerciseListParameters {
        val parameters = SelectExerciseListParameters()
        parameters.consultantWorkflow = isConsultantWorkflow
        parameters.currentDayNumber = dayCount
        parameters.exerciseGroupId = groupId
        parameters.exerciseGroupName = groupName
        parameters.selectedDate = selectedDate
        parameters.templateId = templateId
        return parameters
    }

    /**
     * Coaches get the global-exercise label and everyone else the own-exercise label; if the
     * binding is null, nothing changes.
     */
    private fun updateAddButtonText() {
        val buttonText = if (FittrPreferences.isCoach(context)) {
            R.string.add_global_exercise
        } else {
            R.string.add_own_exercise
        }
        binding?.titleText?.text = ResourceUtils.getString(buttonText)
    }

    /**
     * Checks only the first entry, by name and without case; an empty list gives false.
     */
    private fun isAllGroupFirst(): Boolean {
        selectedExerciseList!!.let {
            if (it.size > 0 && it[0].name.equals("All", ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    /**
     * Called only from the save observer, and only in the consultant workflow.
     */
    private fun postActionDoneEvent() {
        val event = ExerciseListEvent().apply {
            bundle = Bundle().apply {
                putString("action", actionDoneClick)
                putInt("current_day", dayCount)
                putInt("template_id", templateId)
            }
        }
        EventBus.getDefault().post(event)
    }

    /**
     * Removes every tab and adds one tab per group whose custom view shows the group name in a
     * CustomButton, then styles tab 0 as selected. A missing resource is caught and printed, which
     * can leave the tabs only partly rebuilt.
     */
    private fun setupTabViews() {
        try {
            binding?.tabs?.removeAllTabs()
            selectedExerciseList!!.forEach { group ->
                val tabView = LayoutInflater.from(context)
                    .inflate(R.layout.custom_tab_group, null)
                val tabNameTextView = tabView.findViewById<CustomButton>(R.id.name)
                tabNameTextView.text = group.name
                binding?.tabs?.apply {
                    addTab(newTab().setCustomView(tabView))
                }
            }
            selectTab(0)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Observes with the fragment as lifecycle owner and ignores the emitted value. When the map
     * has entries, it clears them before posting events and toasting. The activity is finished on
     * every emission.
     */
    private fun observeSaveResult() {
        viewModel.saveResponse.observe(this, Observer { response ->
            if (updatedExerciseMap.isNotEmpty()) {
                updatedExerciseMap.clear()
                if (isConsultantWorkflow) {
                    postActionDoneEvent()
                }
                postUpdatedExercises()
                AppUtils.showLongToast(context, ResourceUtils.getString(R.string.user_exercises_added_successfully))
            }
            (context as AppCompatActivity).finish()
        })
    }

    /**
     * Every emission rebuilds all tabs and pages from the new list.
     */
    private fun observeExerciseGroups() {
        viewModel.groups.observe(this, Observer { groups ->
            try {
                selectedExerciseList = groups
                setupTabs()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        })
    }

    /**
     * Runs only when the pager exists. It rebuilds the custom tab views and then selects
     * selectedTabIndex, or 0 when that is -1; the index must be below the tab count, because a
     * null tab fails the assertion.
     */
    private fun selectCurrentTab() {
        if (binding?.pager != null) {
            setupTabViews()
            val currentTab = binding?.tabs?.getTabAt(if (selectedTabIndex == -1) 0 else selectedTabIndex)
            currentTab!!.select()
        }
    }

    /**
     * Sets up the tabs in order: "All" first, then the loaded groups, then "My Exercises" for
     * non-admins, and selectedTabIndex is found on those final indices. For example, groups
     * [Chest, Back] with chip "back" for a non-admin give [All, Chest, Back, My Exercises] and an
     * index of 2.
     */
    private fun setupTabs() {
        tabs.clear()
        addAllGroup()

        // Appended only when getIsAdmin returns 0, with id "" and isSelected 0.
        if (selectedExerciseList != null && FittrPreferences.getIsAdmin(context) == 0) {
            val fittrGroup = ExerciseGroup()
            fittrGroup.id = ""
            fittrGroup.isSelected = 0
            fittrGroup.name = "My Exercises"
            selectedExerciseList?.add(fittrGroup)

        }

        // A new adapter replaces any earlier one on each rebuild, with one page per group.
        pagerAdapter = FragmentTabsAdapter(childFragmentManager)

        // Add fragments for each tab
        selectedExerciseList!!.forEachIndexed { index, group ->
            val groupName = group.name
            tabs.add(Tab().apply { tabName = groupName })

            val parameters = buildExerciseListParameters(group.id, groupName)
            val fragment = ExerciseListFragment.factory.create(parameters)

            pagerAdapter?.addFragment(fragment, "")

            // Check if this tab should be selected
            if (groupName.equals(selectedChipName, ignoreCase = true)) {
                // When several names match, the last one wins. When none match, the value is not
                // reset here, so an index from an earlier build carries over.
                selectedTabIndex = index
            }
        }

        // Setup ViewPager and TabLayout
        binding?.pager?.adapter = pagerAdapter
        // Keeps one page on each side of the current page alive.
        binding?.pager?.offscreenPageLimit = 1
        // setupWithViewPager fills the tabs from the adapter's empty titles; selectCurrentTab
        // later swaps them for custom views.
        binding?.tabs?.setupWithViewPager(binding?.pager)
        binding?.tabs?.setTabTextColors(ContextCompat.getColorStateList(context!!, R.color.black_color))
        // Keeps the tab indicator in step while the user swipes pages.
        binding?.pager?.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                binding?.tabs
            )
        )

        // Select the appropriate tab
        selectCurrentTab()

        // Setup page change listener
        val pageChangeListener = object : ViewPager.OnPageChangeListener {
            // Records the position, reloads the new page through loadExercises(1, false) and
            // restyles the tabs. It also clears the query and the page's search when searchView is
            // set.
            override fun onPageSelected(position: Int) {
                currentPosition = position
                // The cast holds because setupTabs adds only ExerciseListFragment pages.
                currentFragment = pagerAdapter!!.getItem(position) as ExerciseListFragment
                currentFragment!!.loadExercises(1, false)
                selectTab(currentPosition)

                // Clear search when switching tabs
                searchView?.apply {
                    setQuery("", false)
                    currentFragment!!.clearSearch()
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        }

        binding?.pager?.addOnPageChangeListener(pageChangeListener)

        // Trigger initial page selection
        binding?.pager?.post {
            // ViewPager does not call onPageSelected for its first page, so this call, posted to
            // run after layout, loads the page that is showing.
            pageChangeListener.onPageSelected(binding?.pager?.currentItem!!)
        }
    }

    /**
     * "Yes" saves the shared map; "No" finishes the activity and drops the pending changes.
     */
    private fun showSaveChangesDialog() {
        AlertDialogHelper(context).apply {
            setTitle(ResourceUtils.getString(R.string.save_changes))
            setDescription(ResourceUtils.getString(R.string.do_you_want_to_save_changes))
            setPositiveButton(ResourceUtils.getString(R.string.action_yes), object : AlertDialogHelper.PositiveListener {
                override fun onAction() {
                    submitExercises(updatedExerciseMap)
                }
            })
            setNegativeButton(ResourceUtils.getString(R.string.action_no), object : AlertDialogHelper.NegativeListener {
                override fun onAction() {
                    (context as AppCompatActivity).finish()
                }
            })
            show()
        }
    }

    /**
     * Posts an UpdatedDailyScheduleItems event with action "update_exercises" after a successful
     * save.
     */
    private fun postUpdatedExercises() {
        val bundle = Bundle()
        val event = UpdatedDailyScheduleItems()
        bundle.putString("action", "update_exercises")
        event.bundle = bundle
        EventBus.getDefault().post(event)
    }

    /**
     * Saves only when at least one entry has is_selected == 1; otherwise isBackHandled finishes
     * the activity. When one is selected, every entry is sent. For example, {12: selected 1, 15:
     * selected 0} sends both exercises.
     */
    private fun submitExercises(selectedExercises: LinkedHashMap<String, UserExerciseData>) {
        val hasSelectedExercises = selectedExercises.values.any { it.is_selected == 1 }
        if (selectedExercises.isEmpty() || !hasSelectedExercises) {
            isBackHandled()
            return
        }
        val exerciseList: List<UserExerciseData> = ArrayList(selectedExercises.values)
        val data = ExerciseData().apply {
            exercises = ArrayList(exerciseList)
            message = ""
            date = selectedDate
        }

        // The data is serialized with Gson and parsed again so that keys can be added or removed.
        // The normal workflow adds the device's timezone id. The consultant workflow drops "date"
        // and adds template_id and day. Both send is_template as 1 or 0.
        val jsonData = Gson().toJson(data)
        try {
            val jsonObject = JSONObject(jsonData)
            if (!isConsultantWorkflow) {
                val timeZone = TimeZone.getDefault()
                jsonObject.put("timezone", timeZone.id)
                jsonObject.put("is_template", if (isTemplate) 1 else 0)
            } else {
                jsonObject.remove("date")
                jsonObject.put("template_id", templateId)
                jsonObject.put("day", dayCount)
                jsonObject.put("is_template", if (isTemplate) 1 else 0)

            }

            viewModel.saveExercise(jsonObject, isConsultantWorkflow)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Restyles every tab that has a custom view. The selected tab gets dark text, the enabled
     * background and tint and a medium Roboto typeface. The other tabs get the module text color,
     * the disabled tint, a normal typeface and no state animator. Nothing happens when the
     * fragment is not attached, and any exception is printed.
     */
    fun selectTab(position: Int) {
        if (context != null && isAdded) {
            try {
                binding?.tabs!!.let { tabLayout ->
                    for (i in 0 until (tabLayout.tabCount)) {
                        val tab = tabLayout.getTabAt(i) ?: throw NullPointerException()
                        val tabView = tab.customView
                        if (tabView != null) {
                            val tabNameTextView = tabView.findViewById<CustomButton>(R.id.name)
                            if (position == i) {
                                tabNameTextView.setTextColor(
                                    ContextCompat.getColor(
                                        context!!,
                                        R.color.black_color
                                    )
                                )
                                tabNameTextView.setBackgroundColor(
                                    ContextCompat.getColor(
                                        context!!,
                                        R.color.tab_enalble_background_color
                                    )
                                )
                                tabNameTextView.backgroundTintList =
                                    ContextCompat.getColorStateList(context!!, R.color.tab_selected_state)
                                val tf: Typeface = FontCache.getRobotoTypeface(
                                    getContext(),
                                    R.integer.roboto_style_medium
                                )
                                tabNameTextView.typeface = tf
                            } else {
                                tabNameTextView.setTextColor(
                                    ContextCompat.getColor(
                                        context!!,
                                        R.color.module_text_color
                                    )
                                )
                                tabNameTextView.setBackgroundColor(
                                    ContextCompat.getColor(
                                        context!!,
                                        R.color.home_quick_link_bg
                                    )
                                )
                                tabNameTextView.backgroundTintList =
                                    ContextCompat.getColorStateList(context!!, R.color.tab_disabled_state)
                                tabNameTextView.setTypeface(null, Typeface.NORMAL)
                                tabNameTextView.stateListAnimator = null
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Acts only on request id 1, the own-exercise request. It reloads the current page before
     * reading result.message, so a reply with no "result" still triggers the reload.
     */
    override fun onResponse(requestId: Int, response: JSONObject?) {
        if (requestId == 1) {
            try {
                currentFragment?.loadExercises(1, false)
                val json = response!!.getJSONObject("result")
                AppUtils.showLongToast(context, json.getString("message"))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun onError2(requestId: Int, errorResponse: JSONObject) {
        // The qualified super call picks BaseFragment's implementation of this method.
        super<BaseFragment>.onError2(requestId, errorResponse)
    }

    /**
     * Tapping done tries to save the shared map; the method returns false in both branches.
     */
    override fun onFragmentOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_done) {
            try {
                submitExercises(updatedExerciseMap)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }
        return false
    }

    /**
     * Always reports the back press as handled. It asks to save when a selected entry is pending,
     * and otherwise finishes the activity.
     */
    override fun isBackHandled(): Boolean {
        val hasSelectedExercises = updatedExerciseMap.values.any { it.is_selected == 1 }

        if (updatedExerciseMap.isNotEmpty() && hasSelectedExercises) {
            showSaveChangesDialog()
            return true
        }
        (context as AppCompatActivity).finish()
        return true
    }

    /**
     * Turns the bottom sheet's response into JSON with Gson and sends it with this fragment as the
     * listener, tagged with the id that onResponse checks. If parsing fails, jsonObject stays
     * null.
     */
    override fun onExerciseSubmitted(addOwnExerciseResp: AddOwnExerciseResp) {
        var jsonObject: JSONObject? = null
        try {
            val json = Gson().toJson(addOwnExerciseResp)
            jsonObject = JSONObject(json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        ApiClient.sendJsonRequest(
            context,
            1,
            1,
            "https://api.service.example/v8/client/trainingtool/addownexercise",
            jsonObject,
            this,
            true
        )
    }

    /**
     * Arguments are read before anything uses them. The view model is scoped to this fragment.
     * Both observers are registered before the group load, so its result is not missed. A null
     * date is sent as 0L.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        readArguments()

        viewModel = ViewModelProvider(this).get(ExerciseGroupsViewModel::class.java)
        viewModel.setContext(context)

        updateAddButtonText()

        observeExerciseGroups()
        observeSaveResult()

        viewModel.loadExerciseGroups(selectedDate ?: 0L)

        // Tapping the add row asks for permission first; the sheet opens only when it is granted,
        // and a denial does nothing.
        binding?.tabLayout?.setOnClickListener {
            PermissionDialogHelper
                .showDialog(getContext() as AppCompatActivity?, 1, object : ResultCallback {
                    override fun onGranted(requestCode: Int?) {
                        openAddExerciseDialog()
                    }

                    override fun onDenied(requestCode: Int?) {

                    }

                })
        }

    }

    /**
     * Registration here pairs with the unregister call in onDetach, so events reach this fragment
     * only while it is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        EventBus.getDefault().register(this)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without attaching it; the fragment framework adds the root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.select_exercises_fragment_v2_fragment,
            container,
            false
        )
        return binding?.root
    }

    /**
     * Clearing the shared map here stops this screen's unsaved changes from reaching the next
     * instance.
     */
    override fun onDetach() {
        super.onDetach()
        updatedExerciseMap.clear()
        EventBus.getDefault().unregister(this)

    }

    /**
     * Runs on the main thread, and a bundle with an empty or unknown action is ignored. For
     * example, two add events for exercise_id 42 leave a single entry holding the second value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(selectExerciseFragmentCallback: ExerciseListFragment.ActionEvent) {
        selectExerciseFragmentCallback.bundle?.let { bundle ->
            val action: String = bundle.getString("action", "")
            if (action.isNotEmpty()) {
                when (action) {
                    actionAddExercise -> {
                        val updatedExercise =
                            bundle.getParcelable<Parcelable>("updated_exercise") as UserExerciseData
                        updatedExerciseMap[updatedExercise.exercise_id.toString()] = updatedExercise
                    }

                    actionHideOwnExercise -> {
                        val isShow = bundle.getBoolean("is_show", true)
                        binding?.tabLayout?.visibility = if (isShow) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }


    /**
     * Menu resource that BaseFragment inflates; its action_done item leads to
     * onFragmentOptionsItemSelected.
     */
    override fun getMenuResId(): Int {
        return R.menu.menu_done
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.action_done)

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
