/*
 * Shows a consultant's list of training templates, either the preloaded set for a client's order
 * or the consultant's own templates, and lets them search, filter, view, edit, delete and assign
 * those templates. Arguments read in onViewCreated choose the mode, then loadTemplates posts
 * listRequest for a page and handleTemplateListResponse puts the result into the adapter. Template
 * actions and picked date ranges come back through sticky EventBus subscriptions. Assigning a
 * template follows a fixed chain: the date range event calls loadOverloadingChart, its success
 * opens the name dialog, and that dialog's OK calls createTemplateFromTemplate.
 */
package com.melmetra.fittr.consultant.training_tool.fragment

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.FacebookSdk
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.clients.adapter.PreloadedTrainingChartAdapter
import com.melmetra.fittr.consultant.activity.PreloadedTrainingChartsActivity
import com.melmetra.fittr.consultant.model.Client
import com.melmetra.fittr.consultant.training_tool.activity.ConsultantTrainingToolActivity
import com.melmetra.fittr.consultant.training_tool.model.intent_pass.TrainingToolFlags
import com.melmetra.fittr.consultant.training_tool.model.request.TTCreateTemplateReq
import com.melmetra.fittr.consultant.training_tool.model.request.TrainingToolTemplateListReq
import com.melmetra.fittr.consultant.training_tool.model.response.TrainingToolTemplateListResponse
import com.melmetra.fittr.consultant.training_tool.model.response.Trainingtooltemplate
import com.melmetra.fittr.databinding.FragmentPreloadedTariningChartsBinding
import com.melmetra.fittr.diet.DateRangePickerDialog
import com.melmetra.fittr.enrolment.fragment.PreloadedTemplateFilterSheet
import com.melmetra.fittr.my_template.activity.CreateMyTemplateActivity
import com.melmetra.fittr.my_template.activity.MyTemplateActivity
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.search.adapter.EndlessScrollListener
import com.melmetra.fittr.assigntemplate.AssignTemplateBottomSheet
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.widgets.CustomButton

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PreloadedTrainingChartsFragment : BaseFragment() {
    /**
     * Display mode passed to the adapter in setupRecyclerView, and the value 1 adds is_my_template
     * to each list request. It must be set before onViewCreated runs, because the adapter reads it
     * only once.
     */
    @JvmField
    var templateType: Int = 0
    private var binding: FragmentPreloadedTariningChartsBinding? = null
    private var fragmentContext: Context? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: PreloadedTrainingChartAdapter? = null
    private var scrollListener: EndlessScrollListener? = null
    /**
     * Body of every list request. Filters from the filter sheet replace it as a whole, and
     * applySearchText overwrites its gender, type, level and search text in place.
     */
    private var listRequest: TrainingToolTemplateListReq = TrainingToolTemplateListReq()
    private var filterMenuItem: MenuItem? = null
    private val gson = Gson()
    private var templateListResponse: TrainingToolTemplateListResponse? = null
    /**
     * Page number of the most recent loadTemplates call, and -1 before the first one.
     * handleTemplateListResponse reads it to tell a first page from a later one.
     */
    private var currentPage: Int = -1
    private var orderId: String? = null
    private var client: Client? = null
    /**
     * Template chosen by the assign action. It is still needed when the date range event arrives
     * later, because that event carries only dates.
     */
    private var selectedTemplate: Trainingtooltemplate? = null
    /**
     * Stays true until a first page arrives with at least one template. In my-templates mode,
     * showEmptyView then offers a create button instead of a plain "nothing to show" message.
     */
    private var isFirstLoad = true

    private var searchView: SearchView? = null
    private var queryListener: SearchView.OnQueryTextListener? = null
    private var searchTimer: CountDownTimer? = null
    /**
     * Latest text from the search box. The debounce timer reads it when it fires, so only the text
     * present after typing pauses is searched.
     */
    private var searchText: String = ""
    /**
     * When true, the next timer finish is skipped once and the flag is reset.
     */
    private var suppressSearch = false

    private var isMyTemplate: Boolean = false

    /**
     * Raised on each page-1 load. A list response is applied only if this has not changed since
     * its request was sent, so a late reply to an older search or filter cannot overwrite a newer
     * list.
     */
    private var listGeneration = 0

    /**
     * Copies the source template's days, level, injuries, type, gender and id into a create
     * request, and sends it with the client, order and date range and is_assign set to 1. The name
     * gets an underscore and a yyyy-MM-dd HH:mm:ss timestamp appended, so "Legs" becomes "Legs_"
     * plus the current time. Requires client to be set, which happens only on the client/order
     * argument path.
     */
    private fun createTemplateFromTemplate(t: Trainingtooltemplate, name: String, from: Long, to: Long) {

        val createReq = TTCreateTemplateReq()
        createReq.name = "${name}_${getCurrentDateTime()}"
        createReq.days = t.days
        createReq.level = t.level
        createReq.isInjuries = t.isInjuries
        createReq.type = t.type
        createReq.gender = t.gender
        createReq.templateId = t.id
        val gson = Gson()
        val data = gson.toJson(createReq)
        // The Gson output is parsed back into a JSONObject so the fields that are not on
        // TTCreateTemplateReq can be added to the same body.
        try {
            val reqData = JSONObject(data)
            reqData.put("client_id", client!!.userId)
            reqData.put("order_id", orderId)
            reqData.put("is_assign", 1)
            reqData.put("from_date", from)
            reqData.put("to_date", to)
            ApiClient.sendJsonRequest(
                fragmentContext,
                3,
                1,
                "https://api.training-app.example/v8/client/trainingtool/createcoachtemplate",
                reqData,
                object : ResponseListener {
                    override fun onResponse(
                        requestCode: Int,
                        response: JSONObject
                    ) {
                        // On success, the server's result.message is shown as a long toast. A
                        // reply without those keys throws JSONException, which is only printed.
                        try {
                            val result = response.getJSONObject("result")
                            val message = result.getString("message")
                            AppUtils.showLongToast(getActivityContext(), message)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                    override fun onArrayResponse(
                        requestCode: Int,
                        response: JSONArray
                    ) {
                    }

                    override fun onError(
                        requestCode: Int,
                        response: JSONObject?
                    ) {
                    }

                },
                false
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks for confirmation before deleting a template. The position is captured when the dialog
     * opens and is removed from the adapter only after the server answers successfully.
     */
    private fun showDeleteTemplateDialog(template: Trainingtooltemplate, position: Int) {
        try {
            // Declared before the click listeners so their closures can dismiss the dialog. It is
            // assigned the real instance only after builder.create() further down.
            var dialog: AlertDialog? = null
            val builder = AlertDialog.Builder(fragmentContext!!)
            val inflater = LayoutInflater.from(fragmentContext!!)
            val dialogView = inflater.inflate(R.layout.delete_template_dialog, null)

            val btnAccept = dialogView.findViewById<TextView>(R.id.delete)
            val btnCancel = dialogView.findViewById<TextView>(R.id.cancel)
            val tvDescription = dialogView.findViewById<TextView>(R.id.tv_description)
            tvDescription.text = ResourceUtils.getString(R.string.are_you_sure_you_want_to_delete_this_template)
            // Dismisses first, then sends template_id to the delete endpoint. A JSON error while
            // building the body is printed and nothing is sent.
            btnAccept.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    dialog?.dismiss()

                    val _obj = JSONObject()
                    try {

                        _obj.put(
                            "template_id",
                            template.id
                        )
                        ApiClient.sendJsonRequest(
                            getActivityContext(), 4,
                            1,
                            "https://api.training-app.example/v8/client/trainingtool/deletetemplate",
                            _obj, object : ResponseListener {
                                override fun onResponse(
                                    requestCode: Int,
                                    response: JSONObject
                                ) {
                                    adapter?.removeItem(position)
                                }

                                override fun onArrayResponse(
                                    requestCode: Int,
                                    response: JSONArray
                                ) {
                                }

                                override fun onError(
                                    requestCode: Int,
                                    response: JSONObject?
                                ) {
                                }
                            }, true
                        )
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

            })
            btnCancel.setOnClickListener { dialog?.dismiss() }
            builder.setView(dialogView)
            builder.setTitle("")
            builder.setNegativeButton("") { dialog, which -> }

            builder.create()


            dialog = builder.create()

            // The transparent background lets the inflated layout's own shape show. Width is fixed
            // at 253dp and height wraps, and both are set on the window once it is showing.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
            dialog.window?.setLayout(
                AppUtils.dpToPx(253),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Keeps the host context, which almost every method here uses for requests, dialogs and casts
     * to the host activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentContext = context
    }

    /**
     * setupSearchMenu has to run first, because registerSearchViewListener does nothing until
     * searchView has been assigned.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.coach_menu_toolbar, menu)
        setupSearchMenu(menu)
        registerSearchViewListener()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_preloaded_tarining_charts, container, false
        )
        return binding?.root
    }

    /**
     * Sticky subscription on the main thread, so a date range posted before this fragment
     * registers is still delivered when it does. It acts only when at least two dates are present
     * and a template was picked by the assign action, using the first date as start and the second
     * as end.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DateRangePickerDialog.DateRangeSelectedEvent) {
        val dates = event.selectedDates

        if (dates.size > 1) {
            if (selectedTemplate != null) {
                loadOverloadingChart(
                    selectedTemplate!!,
                    dates[0].toLong(),
                    dates[1].toLong()
                )
            }
        }
    }


    /**
     * Routes adapter actions by the bundle's "action" string. Every action except "add" reads
     * "position" and first checks it against itemCount, so a position left over from a shorter
     * list is ignored. An unknown or empty action does nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PreloadedTrainingChartAdapter.TemplateActionEvent?) {
        if (event != null) {
            val bundle = event.bundle
            if (bundle != null) {
                val action: String = bundle.getString("action", "")
                if (!action.isNullOrEmpty()) {
                    when (action) {
                        "training_tool_template_add" -> {
                            // A template was added, so the list restarts from page 1 with the
                            // current listRequest.
                            loadTemplates(1)
                        }
                        "training_tool_template_delete" -> {
                            val position: Int = bundle.getInt("position")
                            if (adapter != null && adapter!!.itemCount > position) {
                                val `object`: Trainingtooltemplate = adapter!!.templates[position]
                                showDeleteTemplateDialog(`object`, position)
                            }
                        }
                        "training_tool_template_assign" -> {
                            val position: Int = bundle.getInt("position")
                            if (adapter != null && adapter!!.itemCount > position) {
                                val trainingToolTemplate: Trainingtooltemplate = adapter!!.templates[position]
                                selectedTemplate = trainingToolTemplate
                                // Own templates are assigned through the bottom sheet. Preloaded
                                // templates go through the date picker, whose result returns
                                // through the date range event above.
                                if (isMyTemplate) {
                                    val assignBottomSheet =
                                            AssignTemplateBottomSheet.newInstance(trainingToolTemplate)
                                    // The cast requires the host to be an AppCompatActivity.
                                    assignBottomSheet.show(
                                            (fragmentContext as AppCompatActivity).supportFragmentManager,
                                            "Assign template"
                                    )
                                } else {
                                    // Offer a date range ending three months from now
                                    val selectedDate = Calendar.getInstance()
                                    // Calendar is lenient by default, so a month past December
                                    // rolls into the next year: November (10) plus 3 gives 13,
                                    // which becomes February of the following year.
                                    selectedDate[Calendar.MONTH] = selectedDate[Calendar.MONTH] + 3
                                    DateRangePickerDialog(fragmentContext!!, selectedDate).showDialog()
                                }
                            }
                        }
                        "training_tool_activity_edit_template_info" -> {
                            val position: Int = bundle.getInt("position")
                            if (adapter != null && adapter!!.itemCount > position) {
                                val template: Trainingtooltemplate = adapter!!.templates[position]
                                // Opens the template-info editor for this template.
                                startActivity(
                                        CreateMyTemplateActivity.companion.createIntent(
                                                fragmentContext,
                                                template
                                        )
                                )
                            }
                        }
                        "training_tool_activity_open_view" -> {
                            val position: Int = bundle.getInt("position")
                            if (adapter != null && adapter!!.itemCount > position) {
                                val template: Trainingtooltemplate = adapter!!.templates[position]
                                // Read-only view. The open_edit branch below builds the same flags
                                // except that editable is true, and both pass isMyTemplate so the
                                // next screen knows which list it came from.
                                val trainingToolFlags = TrainingToolFlags()
                                trainingToolFlags.setEditable(false)
                                trainingToolFlags.setShouldShowAssignBtn(true)
                                trainingToolFlags.setConsultant(true)
                                trainingToolFlags.setMyTemplateNavDrawer(isMyTemplate)
                                startActivity(
                                        ConsultantTrainingToolActivity.newIntent(
                                                fragmentContext,
                                                template,
                                                client,
                                                orderId, trainingToolFlags
                                        )
                                )
                            }
                        }
                        "training_tool_activity_open_edit" -> {
                            val position: Int = bundle.getInt("position")
                            if (adapter != null && adapter!!.itemCount > position) {
                                val template: Trainingtooltemplate = adapter!!.templates[position]
                                val trainingToolFlags = TrainingToolFlags()
                                trainingToolFlags.setEditable(true)
                                trainingToolFlags.setShouldShowAssignBtn(true)
                                trainingToolFlags.setConsultant(true)
                                trainingToolFlags.setMyTemplateNavDrawer(isMyTemplate)
                                startActivity(
                                        ConsultantTrainingToolActivity.newIntent(
                                                fragmentContext,
                                                template,
                                                client,
                                                orderId, trainingToolFlags
                                        )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Requests the overloading chart for the client and date range, and opens the naming dialog
     * only when that request succeeds. Nothing is sent unless the stored user package data has a
     * profile. The client must be non-null because its userId goes into the query string.
     */
    private fun loadOverloadingChart(template: Trainingtooltemplate, from: Long, to: Long) {
        val userPackageData = FittrPreferences.getUserPackageData(fragmentContext)
        if (userPackageData.profile != null) {
            ApiClient.sendJsonRequest(
                fragmentContext,
                0,
                0,
                "https://api.training-app.example/v8/client/trainingtool/overloadingchart?client_id=" +
                        client!!.userId +
                        "&from_date=" + from +
                        "&to_date=" + to +
                        "&order_id=${orderId}&timezone=${AppUtils.getTimeZoneId()}",
                null,
                object : ResponseListener {
                    override fun onResponse(requestCode: Int, response: JSONObject) {
                        showAssignTemplateDialog(template, from, to)
                    }

                    override fun onArrayResponse(requestCode: Int, response: JSONArray) {
                    }

                    override fun onError(requestCode: Int, response: JSONObject?) {
                    }
                },
                true
            )
        }
    }

    /**
     * Formats the current moment with the device's default locale and time zone.
     * createTemplateFromTemplate uses it as the name suffix.
     */
    private fun getCurrentDateTime(): String {
        val currentDateTimeString = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
            Date()
        )
        return currentDateTimeString
    }


    /**
     * Builds a single-column grid with the adapter and endless scrolling. It starts with the list
     * hidden and a loading message in the empty-view container until the first response replaces
     * it.
     */
    private fun setupRecyclerView() {
        recyclerView = binding!!.itemList
        adapter = PreloadedTrainingChartAdapter(fragmentContext)
        adapter!!.setDisplayMode(templateType)
        recyclerView!!.setHasFixedSize(true)
        val recyclerPreloadedChartsLayoutManager =
            object : GridLayoutManager(FacebookSdk.getApplicationContext(), 1) {}
        recyclerView!!.layoutManager = recyclerPreloadedChartsLayoutManager
        recyclerView!!.adapter = adapter
        // The layout's binding sets its adapter variable on the list when it first binds.
        binding!!.viewModel = adapter
        scrollListener = object :
            EndlessScrollListener(recyclerPreloadedChartsLayoutManager) {
            // Asks for the page after the one the listener reports. Page-1 reloads reset the
            // listener so its count starts over.
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                val pageText: String = "" + page
                loadTemplates(page + 1)
            }
        }
        recyclerView!!.addOnScrollListener(scrollListener!!)
        recyclerView!!.visibility = View.GONE
        binding!!.emptyView.visibility = View.VISIBLE
        binding!!.emptyView.addView(
             AppUtils.showEmptyView(
                      fragmentContext, binding!!.emptyView, null,
                     ResourceUtils.getString(R.string.loading_str), null, false
             )
        )
    }

    /**
     * Parses the list response with snake_case naming, so a field such as trainingToolTemplate is
     * read from the key training_tool_template. The flag passed to addTemplates is true only when
     * currentPage is 1. Afterwards the list or the empty view is shown, depending on whether the
     * adapter holds any items.
     */
    private fun handleTemplateListResponse(response: JSONObject) {
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
        templateListResponse = gson.fromJson(
                response.toString(),
                TrainingToolTemplateListResponse::class.java
        )
        val trainingToolTemplate = if (templateListResponse != null) templateListResponse!!.trainingToolTemplate else null
        // Only a non-empty first page clears isFirstLoad. An empty first page leaves it true, so
        // the create prompt can still appear.
        if (trainingToolTemplate != null && currentPage == 1 && trainingToolTemplate.size > 0 && isFirstLoad) {
            isFirstLoad = false
        }
        adapter!!.addTemplates(trainingToolTemplate, currentPage == 1)
        adapter!!.notifyDataSetChanged()
        if (adapter!!.itemCount > 0) {
            recyclerView!!.visibility = View.VISIBLE
            binding!!.emptyView.visibility = View.GONE
        } else {
            showEmptyView()
        }
    }

    /**
     * Request with empty gender, type and level lists, used for the client/order path in
     * onViewCreated.
     */
    private fun buildDefaultTemplateListRequest(): TrainingToolTemplateListReq {
        val request = TrainingToolTemplateListReq()
        val genders = ArrayList<String>()

        val types = ArrayList<Int>()

        val levels = ArrayList<Int>()

        request.setGender(genders)
        request.setType(types)
        request.setLevel(levels)
        return request
    }

    /**
     * Replaces any filter lists in listRequest with empty ones and sets the search text, so a
     * search always runs without the filters chosen earlier in the sheet. Any exception is printed
     * and the request is left as far as it got.
     */
    private fun applySearchText(query: String) {
        try {
            val genders = ArrayList<String>()

            val types = ArrayList<Int>()

            val levels = ArrayList<Int>()

            listRequest.setGender(genders)
            listRequest.setType(types)
            listRequest.setLevel(levels)
            listRequest.setSearchText(query)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * Hides the filter menu item while the search view is attached (expanded) and shows it again
     * when the search view is detached.
     */
    private fun registerSearchViewListener() {
        if (searchView != null) {
            searchView!!.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(arg0: View) {
                    if (filterMenuItem != null) filterMenuItem!!.isVisible = false
                }

                override fun onViewDetachedFromWindow(arg0: View) {
                    if (filterMenuItem != null) filterMenuItem!!.isVisible = true
                }
            })
        }
    }

    /**
     * Receives list responses forwarded from loadTemplates. Only request code 1 is handled, and
     * other codes are ignored.
     */
    override fun onResponse(requestCode: Int, response: JSONObject) {
        when (requestCode) {
            1 -> handleTemplateListResponse(response)
        }
    }

    /**
     * Finds the search and filter items and binds the search view to the activity's searchable
     * config. It also installs the debounced query listener and the close handler. If the menu has
     * no search item, searchView stays null and none of the listeners are set.
     */
    private fun setupSearchMenu(menu: Menu) {
        val searchItem = menu.findItem(R.id.action_search)
        filterMenuItem = menu.findItem(R.id.toolbar_menu_filter)
        val searchManager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        if (searchItem != null) {
            searchView = searchItem.actionView as SearchView
        }
        if (searchView != null) {
            searchView!!.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
            searchView?.queryHint = ResourceUtils.getString(R.string.search_templates)
            queryListener = object : SearchView.OnQueryTextListener {
                // Each keystroke stores the text and restarts one shared 600 ms timer, so only the
                // text present when typing stops is used. For example, typing "abc" quickly
                // triggers a single search for "abc". Any exception is shown as a toast, and the
                // method always returns true.
                override fun onQueryTextChange(newText: String): Boolean {
                    val searchLog: String = "search text $searchText"
                    try {
                        searchText = newText
                        // Restarted on every keystroke so the search runs once typing pauses
                        if (searchTimer == null) searchTimer = object : CountDownTimer(600, 1) {
                                    override fun onTick(l: Long) {
                                        setSearchLoading(true)
                                    }

                                    override fun onFinish() {
                                        setSearchLoading(false)
                                        if (suppressSearch) {
                                            suppressSearch = false
                                            return
                                        }
                                        // The trim removes spaces and control characters.
                                        // Non-blank text is searched only when it has more than
                                        // two characters, so "ab" does nothing and "abc" searches.
                                        // Blank text resets the search and reloads the full list.
                                        if (searchText.trim { it <= ' ' }.isNotEmpty()) {
                                            if (searchText.trim { it <= ' ' }.length > 2) {
                                                // Trigger search of latest search text
                                                searchTemplates(searchText)
                                            }
                                        } else {
                                            searchText = ""
                                            searchTemplates(searchText)
                                        }
                                    }
                                }
                        if (searchTimer == null) return true
                        searchTimer!!.cancel()
                        searchTimer!!.start()
                    } catch (ex: Exception) {
                        AppUtils.showLongToast(getActivityContext(), ex.message)
                    }
                    return true
                }

                // Returns true so the submit is marked handled and the searchable intent is not
                // fired. Searching happens only through the timer.
                override fun onQueryTextSubmit(query: String): Boolean {
                    return true
                }
            }
            if (searchView != null) searchView!!.setOnCloseListener(object : SearchView.OnCloseListener {
                override fun onClose(): Boolean {
                    // Returning false lets SearchView go on with its default collapse after the
                    // list has been reset.
                    clearSearch()
                    return false
                }
            })
            if (searchView != null) searchView!!.setOnSearchClickListener { }
            if (searchView != null) searchView!!.setOnQueryTextListener(queryListener)
        }
    }

    /**
     * Lets the consultant rename the copy before it is created, with the template's name prefilled
     * and the cursor at its end. An empty name shows a toast and leaves the dialog open. A
     * non-empty name creates the copy and closes the dialog.
     */
    private fun showAssignTemplateDialog(
        template: Trainingtooltemplate,
        from: Long,
        to: Long
    ) {
        val builder = AlertDialog.Builder(fragmentContext!!)
        val inflater = LayoutInflater.from(fragmentContext!!)
        val dialogView = inflater.inflate(R.layout.assign_template_alert, null)
        val alertDialog = builder.create()
        alertDialog.setView(dialogView)
        val etTemplateName = dialogView.findViewById<EditText>(R.id.edittext_template_name)
        etTemplateName.setText(template.name)
        etTemplateName.setSelection(etTemplateName.text.length)
        dialogView.findViewById<View>(R.id.tv_ok).setOnClickListener {
            if (!TextUtils.isEmpty(etTemplateName.text.toString())) {
                createTemplateFromTemplate(template, etTemplateName.text.toString(), from, to)
                alertDialog.dismiss()
            } else {
                Toast.makeText(
                    getActivityContext(),
                    R.string.template_name_cannot_be_empty,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        dialogView.findViewById<View>(R.id.tv_cancel)
            .setOnClickListener { alertDialog.dismiss() }
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }

    /**
     * Opens the filter sheet. On apply, the list is cleared, the listener is reset, and the
     * sheet's request fully replaces listRequest, including any search text, before page 1 loads.
     */
    private fun showCoachFilter() {
        val sheet = PreloadedTemplateFilterSheet.newInstance()
        sheet.setListener(object : PreloadedTemplateFilterSheet.FilterListener {
            override fun onFilterApplied(req: TrainingToolTemplateListReq) {
                adapter?.clearTemplates()
                scrollListener?.reset()
                listRequest = req
                loadTemplates(1)
            }
        })
        sheet.show((fragmentContext as AppCompatActivity).supportFragmentManager, "coachFilter")
    }

    /**
     * Chooses the empty state. In my-templates mode, while nothing has ever loaded (isFirstLoad),
     * it shows a "no templates created yet" message with a button that opens template creation.
     * Otherwise it shows a plain "no templates to show" message. The image is then centered and
     * the view replaces whatever the container held, such as the loading message.
     */
    private fun showEmptyView() {
        val emptyView: View = if (isMyTemplate) {
            if (isFirstLoad){
                val view = AppUtils.showNewEmptyView(
                        fragmentContext,
                        binding!!.emptyView,
                        R.drawable.ic_empty_templates,
                        ResourceUtils.getString(R.string.training_templates),
                        ResourceUtils.getString(R.string.no_templates_created_yet),
                        ResourceUtils.getString(R.string.create_now),
                        true
                )
                // The button is found in the view returned for the button-enabled call, so it
                // depends on that layout containing empty_view_button.
                val button = view!!.findViewById<CustomButton>(R.id.empty_view_button)
                button.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        startActivity(
                                Intent(
                                        getActivityContext(),
                                        CreateMyTemplateActivity::class.java
                                )
                        )
                    }
                })
                view
            }else{
                AppUtils.showNewEmptyView(
                        fragmentContext,
                        binding!!.emptyView,
                        R.drawable.ic_empty_templates,
                        ResourceUtils.getString(R.string.templates),
                        ResourceUtils.getString(R.string.no_templates_to_show),
                        null,
                        false
                )
            }
        }else {
           AppUtils.showNewEmptyView(
                    fragmentContext,
                    binding!!.emptyView,
                    R.drawable.ic_empty_templates,
                    ResourceUtils.getString(R.string.templates),
                    ResourceUtils.getString(R.string.no_templates_to_show),
                    null,
                    false
            )
        }
        val emptyImage = emptyView!!.findViewById<ImageView>(R.id.empty_view_image)
        recyclerView!!.visibility = View.GONE
        binding!!.emptyView.visibility = View.VISIBLE
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER
        emptyImage.layoutParams = params
        emptyImage.requestLayout()
        binding!!.emptyView.removeAllViews()
        binding!!.emptyView.addView(emptyView)
    }

    /**
     * The filter item opens the sheet and always counts as handled, even if opening it throws. All
     * other items go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.toolbar_menu_filter) {
            try {
                showCoachFilter()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Sets the toolbar for whichever known host activity holds the fragment, then builds the list
     * before reading arguments. Without arguments it returns before loading, leaving the loading
     * message visible.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (fragmentContext is PreloadedTrainingChartsActivity) {
            (fragmentContext as PreloadedTrainingChartsActivity).setToolbarTitle(R.string.title_preloaded_templates)
            (fragmentContext as PreloadedTrainingChartsActivity).setBackButtonVisibility(true)
            (fragmentContext as PreloadedTrainingChartsActivity).setToolbarElevation(false)
        }else if (fragmentContext is MyTemplateActivity) {
            (fragmentContext as MyTemplateActivity).setToolbarTitle(R.string.title_my_templates)
            (fragmentContext as MyTemplateActivity).setBackButtonVisibility(true)
            (fragmentContext as MyTemplateActivity).setToolbarElevation(false)
        }

        setHasOptionsMenu(true)
        setupRecyclerView()
        val arguments = arguments ?: return
        // Having the key at all selects my-templates mode, even when its value is false, and in
        // that mode no client or order is read. Otherwise the client, the order and the default
        // empty-filter request are set up.
        if (arguments.containsKey("is_my_template")) {
            isMyTemplate = arguments.getBoolean("is_my_template")
        }else {
            val profileId = arguments.getString("profile_id")
            orderId = arguments.getString("order_id")
            client = arguments.getParcelable("client")
            listRequest = buildDefaultTemplateListRequest()
        }
        loadTemplates(1)
    }

    /**
     * Registering more than once is avoided. Being sticky, the subscriptions above receive the
     * most recent matching event as soon as this is called.
     */
    fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    fun getActivityContext(): Context? {
        return fragmentContext
    }

    /**
     * Sends listRequest for the given page. Page 1 also resets endless scrolling and starts a new
     * generation. currentPage is set before the request, so handleTemplateListResponse judges the
     * reply by the most recent call rather than by the page that was actually answered.
     */
    fun loadTemplates(page: Int) {
        if (scrollListener != null && page == 1) {
            scrollListener!!.reset()
        }
        currentPage = page
        if (page == 1) listGeneration++
        val generation = listGeneration
        val data = gson.toJson(listRequest)
        try {
            val json = JSONObject(data)
            // is_my_template is decided by templateType, which is separate from the isMyTemplate
            // argument.
            if (templateType == 1) {
                json.put("is_my_template", 1)
            }
            // Answered in onResponse under request code 1
            ApiClient.sendJsonRequest(
                    fragmentContext,
                    1,
                    1,
                    "https://api.training-app.example/v8/client/trainingtool/gettemplatelist/" + page,
                    json,
                    object : ResponseListener {
                        override fun onResponse(requestCode: Int, response: JSONObject) {
                            // The generation captured for this request is compared with the
                            // current one. If a newer page-1 load has started, the response and
                            // its errors are dropped. Later pages of the same generation still go
                            // through.
                            if (generation == listGeneration) {
                                this@PreloadedTrainingChartsFragment.onResponse(requestCode, response)
                            }
                        }

                        override fun onArrayResponse(requestCode: Int, response: JSONArray) {
                            this@PreloadedTrainingChartsFragment.onArrayResponse(requestCode, response)
                        }

                        override fun onError(requestCode: Int, response: JSONObject?) {
                            if (generation == listGeneration) {
                                this@PreloadedTrainingChartsFragment.onError(requestCode, response)
                            }
                        }
                    },
                    false
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun getAdapter(): PreloadedTrainingChartAdapter? {
        return adapter
    }

    /**
     * Called when the search view closes. It hides the view, empties the list, and reloads page 1
     * with no search text and empty filter lists.
     */
    fun clearSearch() {
        try {
            searchView?.isFocusable = false
            searchView?.visibility = View.GONE
            adapter?.clearTemplates()
            adapter?.notifyDataSetChanged()
            applySearchText("")
            loadTemplates(1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens template creation with no template passed in.
     */
    fun openCreateTemplate() {
        startActivity(Intent(fragmentContext, CreateMyTemplateActivity::class.java))
    }

    /**
     * Empties the list, sets the query as the search text with cleared filters, and reloads from
     * page 1.
     */
    fun searchTemplates(query: String) {
        adapter?.clearTemplates()
        adapter?.notifyDataSetChanged()
        applySearchText(query)
        loadTemplates(1)
    }

    fun setSearchLoading(show: Boolean) {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Keys must match what onViewCreated reads. This factory never sets is_my_template, so the
         * fragment takes the client/order path.
         */
        @JvmStatic
        fun newInstance(
            client: Client?,
            profileId: String?,
            orderId: String?
        ): PreloadedTrainingChartsFragment {
            val fragment =
                PreloadedTrainingChartsFragment()
            val args = Bundle()
            args.putParcelable("client", client)
            args.putString("profile_id", profileId)
            args.putString("order_id", orderId)
            fragment.arguments = args
            return fragment
        }

        /**
         * Only puts is_my_template, which selects my-templates mode in onViewCreated, even when
         * the value passed is false.
         */
        fun newForMyTemplates(isMyTemplate: Boolean): PreloadedTrainingChartsFragment {
            val fragment =
                    PreloadedTrainingChartsFragment()
            val args = Bundle()
            args.putBoolean("is_my_template", isMyTemplate)
            fragment.arguments = args
            return fragment
        }
    }


}
