/*
 * Shows a nutrition plan in three lists: a vertical list of plan chart rows, a list of diet charts
 * fetched for the order, and a horizontal day-by-day list that loads earlier or later dates when
 * dragged to either end. The Factory builders decide whether a client is attached; each request
 * adds client_id only when one was, and isClient switches the fetches and the empty-state panels.
 * onActivityCreated reads the arguments, builds the chart rows, asks DietChartViewModel for charts
 * and calls fetchClientDietCharts, which also starts the first day-wise load into dietDates. The
 * delete dialogs send a request and then refresh the matching list. Chart downloads pass a storage
 * permission check before DownloadManager, and the completion receiver is unregistered in
 * onDestroyView.
 */
package com.melmetra.fittr.enrolment.fragment.myplanfragment

import android.Manifest
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.base.model.ResponseData
import com.melmetra.fittr.base.model.TargetPrompt
import com.melmetra.fittr.consultant.model.Client
import com.melmetra.fittr.databinding.DashboardSectionsBinding
import com.melmetra.fittr.enrolment.activity.CoachListActivity
import com.melmetra.fittr.enrolment.model.myplanmodel.DietChartInPlan
import com.melmetra.fittr.enrolment.model.myplanmodel.DietDateDayWise
import com.melmetra.fittr.enrolment.model.myplanmodel.DietDateInDayWise
import com.melmetra.fittr.enrolment.model.myplanmodel.GetClientDietChart
import com.melmetra.fittr.enrolment.model.myplanmodel.PlanChart
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackage
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackageData
import com.melmetra.fittr.adapter.DietDayAdapter
import com.melmetra.fittr.chart.list.MyChartAdapter
import com.melmetra.fittr.chart.list.PlanChartAdapter
import com.melmetra.fittr.charts.viewmodel.DietChartViewModel
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.tools.diettool.activity.DietLogActivity
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FileDownloader
import com.melmetra.fittr.utils.PromptQueue
import com.melmetra.fittr.utils.ScrollLogger
import com.melmetra.fittr.utils.FittrPreferences
import com.shasin.notificationbanner.Banner
import org.apache.commons.lang3.time.DateUtils
import org.json.JSONArray
import org.json.JSONObject
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

/**
 * Needs arguments from one of the Factory methods; onActivityCreated reads them with non-null
 * assertions inside a try block, so missing arguments are logged rather than thrown.
 */
class NutritionChartsFragment : BaseFragment() {

    /**
     * Visible-item span, recomputed in onScrolled as last minus first visible position, so it is
     * one less than the count on screen: positions 4 to 7 give 3. The backward page uses it to
     * pick its scroll target.
     */
    private var visibleItemCount = 1
    private lateinit var binding: DashboardSectionsBinding
    private lateinit var mContext: Context
    private lateinit var viewModel: DietChartViewModel
    /**
     * Rows for the vertical chart list; setupChartList appends to it and hands it to
     * PlanChartAdapter.
     */
    private val chartList = ArrayList<PlanChart>()
    private lateinit var userPackage: UserPackage
    private lateinit var userPackageData: UserPackageData
    /**
     * Read from the is_client argument; when true, charts are fetched with the client's id and no
     * default chart row is added.
     */
    private var isClient = false
    /**
     * Set only on the newClientInstance path, so several methods test isInitialized to decide
     * whether to send client_id or pass the client to an adapter.
     */
    private lateinit var client: Client
    private lateinit var myChartRecyclerViewAdapter: PlanChartAdapter
    /**
     * Chart URL from the adapter's download callback, kept here across the permission request
     * until startFileDownload enqueues it.
     */
    private var fileName: String? = null
    /**
     * Id returned by enqueueDownload; the receiver queries by this id, not by the id carried in
     * the broadcast.
     */
    private var downloadId: Long = 0
    private var downloadManager: DownloadManager? = null
    private var dayWiseChartAdapter: DietDayAdapter? = null
    /**
     * Arms paging: a drag sets it to true and sending a load-more request sets it to false, so one
     * drag sends at most one request.
     */
    private var userScrolled = true
    /**
     * Cleared when the server reports future_date_enabled as 0; nothing in this class sets it
     * back, so forward paging stays off for the life of the fragment.
     */
    private var forwardLoadEnabled = true
    /**
     * Backward counterpart of forwardLoadEnabled, cleared when the server reports
     * past_date_enabled as 0.
     */
    private var backwardLoadEnabled = true
    /**
     * Loaded days, with earlier pages in front and later pages at the end; onScrolled reads its
     * first and last dates as anchors for the next page.
     */
    private val dietDates = ArrayList<DietDateInDayWise>()
    /**
     * Lets onDestroyView unregister the receiver only after startFileDownload registered it, since
     * Android throws IllegalArgumentException when unregistering a receiver that is not
     * registered.
     */
    private var receiverRegistered = false

    /**
     * Handles each download-complete broadcast by looking up this fragment's own downloadId; it
     * shows a success banner only when that download succeeded and the fragment still has a view,
     * a context and an activity that is not finishing.
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == action) {
                intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)

                val query = DownloadManager.Query()
                query.setFilterById(downloadId)
                val c = downloadManager!!.query(query)
                // An empty cursor, such as when the download was removed, shows nothing; the
                // cursor is closed in both cases.
                if (c.moveToFirst()) {
                    val columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS)
                    if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex) &&
                        view != null &&
                        this@NutritionChartsFragment.context != null &&
                        activity != null &&
                        !activity!!.isFinishing
                    ) {
                        AppUtils.showBanner(view, this@NutritionChartsFragment.context, "File Downloaded Successfully..", Banner.INFO)
                    }
                }
                c.close()
            }
        }
    }

    /**
     * Requests day-wise charts anchored at instance. With isLoadMore false the result replaces
     * dietDates and a new adapter is built; otherwise an isFutureDate of 0 puts the page before
     * the loaded dates and any other value puts it after them. The response also closes paging in
     * either direction once the server reports it disabled.
     */
    fun loadDayWiseCharts(isLoadMore: Boolean, isFutureDate: Int, instance: Calendar)
    {
        // The date parameter is whole epoch seconds from integer division: 90,500 ms is sent as
        // 90. client_id is added only when client was set.
        val url = if (this::client.isInitialized) {
            "https://api.fitapp.example/v8/client/diettool/daywisechartdetails?order_id="+userPackage.orderId+"&client_id="+client.userId+"&timezone="+AppUtils.getTimeZoneId()+"&date="+ instance.timeInMillis/1000+"&is_future_date="+isFutureDate
        }else{
            "https://api.fitapp.example/v8/client/diettool/daywisechartdetails?order_id="+userPackage.orderId+"&timezone="+AppUtils.getTimeZoneId()+"&date="+ instance.timeInMillis/1000+"&is_future_date="+isFutureDate
        }
        // Errors only hide the nutrition heading; array responses are ignored.
        ApiClient.sendJsonRequest(mContext, 1, 0, url, JSONObject(), object : ResponseListener {
            override fun onResponse(taskCode: Int, jsonObject: JSONObject?) {
                // Gson's LOWER_CASE_WITH_UNDERSCORES policy maps camelCase field names to
                // underscore keys, while fields already named with underscores map unchanged.
                val dayWise = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(jsonObject.toString(), DietDateDayWise::class.java)
                // Each paging flag only moves from true to false here.
                if (dayWise.future_date_enabled == 0 && forwardLoadEnabled)
                    forwardLoadEnabled = false
                if (dayWise.past_date_enabled == 0 && backwardLoadEnabled)
                    backwardLoadEnabled = false
                // A fresh load discards any dates held and rebuilds the adapter around dietDates.
                if (!isLoadMore){
                    dietDates.clear()
                    dietDates.addAll(dayWise?.diet_dates as ArrayList<DietDateInDayWise>)
                    setupDayWiseAdapter(dietDates)
                }else{
                    if (isFutureDate == 0) {
                        // Copies the old dates before clearing so the new page can go in front: 7
                        // new plus 10 old gives 17, with the new 7 at indices 0 to 6.
                        val previousDates = ArrayList(dietDates.map { it.copy() })
                        dietDates.clear()
                        dietDates.addAll(dayWise?.diet_dates as ArrayList<DietDateInDayWise>)
                        dietDates.addAll(previousDates)
                        dayWiseChartAdapter?.appendDietDates(dayWise.diet_dates)
                        // The merged list and the scroll run 100 ms after appendDietDates, on the
                        // looper of the thread that delivered the response.
                        Handler().postDelayed({
                            dayWiseChartAdapter?.setUniqueDietDates(dietDates)
                            // The old first item now sits at the index equal to the number of new
                            // dates. Adding visibleItemCount targets what was the last visible
                            // item. For example, 10 old and 7 new dates with visibleItemCount 3
                            // gives 17 - 10 + 3 = 10.
                            val focusItem = (dietDates.size - previousDates.size + visibleItemCount)
                            binding.rvDayWiseChartList.smoothScrollToPosition(focusItem)
                        }, 100)
                    }
                    else {
                        // Later dates go on the end, so existing positions keep their index and no
                        // scroll correction is made.
                        dietDates.addAll(dayWise?.diet_dates as ArrayList<DietDateInDayWise>)
                        dayWiseChartAdapter?.setUniqueDietDates(dietDates)
                    }
                }

                if (!isLoadMore)
                {
                    // Scroll to the first date that is today or later
                    for (i in dayWise.diet_dates.indices){
                        val calendar = Calendar.getInstance()
                        // Dates arrive in epoch seconds, so 86,400 becomes 86,400,000 ms.
                        calendar.timeInMillis = dayWise.diet_dates[i].date * 1000
                        // If every date is in the past, no branch matches and the list keeps its
                        // default position.
                        if (DateUtils.isSameDay(calendar, Calendar.getInstance()) || calendar.after(Calendar.getInstance())) {
                            (binding.rvDayWiseChartList.layoutManager as LinearLayoutManager).scrollToPosition(i)
                            break
                        }
                    }
                }

            }

            override fun onError2(taskCode: Int, errorResponse: JSONObject)
            {
                binding.txtNutrition.visibility = View.GONE
            }

            override fun onArrayResponse(taskCode: Int, jsonArray: JSONArray?) {
            }

        }, false)
    }

    /**
     * Only SUCCESS responses are acted on; their data is asserted non-null and passed to
     * onChartsLoaded, and any other status is ignored.
     */
    private val chartsObserver = object : Observer<ResponseData<ArrayList<PlanChart>>> {
        override fun onChanged(response: ResponseData<ArrayList<PlanChart>>) {
            when (response.status) {
                ResponseData.DataStatus.SUCCESS -> {
                    userPackage.orderId
                    onChartsLoaded(response.data!!)
                }
                else -> {}
            }
        }
    }

    /**
     * Both builders store package and package_data; only newClientInstance adds client and
     * is_client, and onActivityCreated checks for the is_client key to choose how to read the
     * arguments.
     */
    companion object Factory {
        fun newInstance(userPackage: UserPackage, packageData: UserPackageData): NutritionChartsFragment {
            val fragment = NutritionChartsFragment()
            val bundle = Bundle()
            bundle.putParcelable("package", userPackage)
            bundle.putParcelable("package_data", packageData)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * The presence of the is_client key, not its value, makes onActivityCreated read client,
         * so client is set even when isClient is false.
         */
        fun newClientInstance(isClient: Boolean, client: Client, userPackage: UserPackage, packageData: UserPackageData): NutritionChartsFragment {
            val fragment = NutritionChartsFragment()
            val bundle = Bundle()
            bundle.putBoolean("is_client", isClient)
            bundle.putParcelable("client", client)
            bundle.putParcelable("package", userPackage)
            bundle.putParcelable("package_data", packageData)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Keeps the host context for the requests, preferences and dialogs used after attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Later view access goes through binding, so nothing that touches views may run before
        // onCreateView.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_nutrition_charts, container, false)
        return binding.root
    }

    /**
     * Order matters: arguments are read before setupChartList and the fetches, which use
     * userPackage and client, and the observer is attached last.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try{
            viewModel = ViewModelProvider(this).get(DietChartViewModel::class.java)
            if (arguments != null && arguments!!.containsKey("is_client")) {
                isClient = arguments!!.getBoolean("is_client")
                client = arguments!!.getParcelable("client")!!
                userPackage = arguments!!.getParcelable("package")!!
                userPackageData = arguments!!.getParcelable("package_data")!!
            } else {
                // Without arguments the assertion throws, and the catch below logs it.
                userPackage = arguments!!.getParcelable("package")!!
                userPackageData = arguments!!.getParcelable("package_data")!!
            }

            setupChartList()

            if (isClient) {
                // The stored user id goes first in both modes; client mode adds the client's id
                // and asserts orderId non-null.
                val consultantId = FittrPreferences.getUserId(mContext)
                viewModel.fetchDietCharts(consultantId, userPackage.orderId!!, client.userId)
            } else {
                val clientId = FittrPreferences.getUserId(mContext)
                viewModel.fetchDietChartsForOrder(clientId, userPackage.orderId)
            }

            // Also starts the first day-wise load and, on the first run for this view, sets up the
            // day list.
            fetchClientDietCharts()
            val liveData = viewModel.getDietChartsResponse()
            // The activity is the lifecycle owner, so the observer is tied to the activity's
            // lifecycle.
            liveData.observe(activity!!, chartsObserver)
        }catch (e : Exception){
            AppUtils.logException(e)
        }
    }

    fun onChartsLoaded(list : ArrayList<PlanChart>)
    {

    }

    /**
     * Fetches diet charts for the order and binds them to MyChartAdapter, showing an empty state
     * when there are none. After sending that request it also starts a fresh day-wise load, and on
     * its first run for this view it adds the day list's spacing and scroll listener. The
     * template-delete dialog calls it again to refresh both lists.
     */
    private fun fetchClientDietCharts() {
        val url = if (this::client.isInitialized) {
            "https://api.fitapp.example/v8/client/diettool/clientdietcharts" + "?client_id=" + client.userId + "&order_id=" + userPackage.orderId + "&timezone=" + AppUtils.getTimeZoneId()
        } else {
            "https://api.fitapp.example/v8/client/diettool/clientdietcharts?order_id=" + userPackage.orderId + "&timezone=" + AppUtils.getTimeZoneId()
        }
        ApiClient.sendJsonRequest(mContext, 1, 0, url, JSONObject(), object : ResponseListener {
            override fun onResponse(taskCode: Int, jsonObject: JSONObject?) {
                val getClientDietChart = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(jsonObject.toString(), GetClientDietChart::class.java)
                // The adapter is still built below with the empty list; only the empty-state views
                // differ by mode.
                if (getClientDietChart.diet_charts.isEmpty()) {
                    if (!isClient) {
                        binding.txtNutrition.visibility = View.GONE
                        binding.emptyView.visibility = View.VISIBLE
                        // A null orderId shows the not-enrolled panel; any other value shows the
                        // plan-not-assigned panel.
                        if (this@NutritionChartsFragment::userPackage.isInitialized && userPackage.orderId == null) {
                            binding.notEnrollCoach.visibility = View.VISIBLE
                            binding.planNotAssign.visibility = View.GONE
                        }
                        else {
                            binding.notEnrollCoach.visibility = View.GONE
                            binding.planNotAssign.visibility = View.VISIBLE
                        }
                        // The second button opens the coach list and the first opens the diet log.
                        binding.secondButton.setOnClickListener {
                            startActivity(Intent(activity!!, CoachListActivity::class.java))
                        }
                        binding.firstButton.setOnClickListener {
                            startActivity(Intent(activity!!, DietLogActivity::class.java))
                        }
                    }
                    else {
                        binding.txtNutrition.visibility = View.GONE
                        binding.emptyView.visibility = View.VISIBLE
                        binding.noChartUploaded.visibility = View.VISIBLE
                    }
                }
                var clientAdapter: MyChartAdapter
                // The client goes to the adapter only when it was set; otherwise null is passed.
                if (this@NutritionChartsFragment::client.isInitialized) {
                    clientAdapter = MyChartAdapter(getClientDietChart.diet_charts, userPackage, userPackageData, mContext, isClient, client)
                    binding.rvClientDietChart.adapter = clientAdapter
                } else {
                    clientAdapter = MyChartAdapter(getClientDietChart.diet_charts, userPackage, userPackageData, mContext, isClient, null)
                    binding.rvClientDietChart.adapter = clientAdapter
                }
                // A chart's delete action goes through the confirmation dialog, which refetches
                // this list on success.
                clientAdapter.setListener(object : MyChartAdapter.ChartSelectionListener {
                    override fun onChartDelete(dietChart: DietChartInPlan) {
                        showDeleteTemplateChartDialog(dietChart)
                    }
                })
            }

            override fun onError2(taskCode: Int, errorResponse: JSONObject) {
            }

            override fun onArrayResponse(taskCode: Int, jsonArray: JSONArray?) {
            }

        }, false)
        // No decorations means this is the first run on this view. A refresh after a delete skips
        // the decoration and the listener, so spacing is not doubled and one scroll does not fire
        // two listeners.
        val firstSetup = binding.rvDayWiseChartList.itemDecorationCount == 0
        if (firstSetup) binding.rvDayWiseChartList.addItemDecoration(SpacingItemDecoration(10))
        loadDayWiseCharts(isLoadMore = false, isFutureDate = 1, instance = Calendar.getInstance())
        // The layout manager is set after the request is sent; the response handler casts
        // layoutManager to LinearLayoutManager, so it depends on this line having run first.
        if (firstSetup) setupDayWiseChartList()
    }

    /**
     * Unregisters through mContext and resets the flag, so a new view can register again.
     */
    override fun onDestroyView() {
        if (receiverRegistered) {
            mContext.unregisterReceiver(downloadReceiver)
            receiverRegistered = false
        }
        super.onDestroyView()
    }

    /**
     * Only write storage is checked; an empty list means it is already granted.
     */
    private fun getMissingPermissions(): List<String> {
        val write = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val permissions: MutableList<String> = ArrayList()
        if (write != PackageManager.PERMISSION_GRANTED) permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return permissions
    }

    /**
     * Uses request code 1, which onRequestPermissionsResult matches. With nothing missing the
     * download starts at once; any exception shows an error banner if the fragment is still
     * attached.
     */
    private fun requestStoragePermission() {
        try {
            val missingPermissions = getMissingPermissions()
            if (missingPermissions.isNotEmpty()) {
                requestPermissions(missingPermissions.toTypedArray(), 1)
            } else {
                startFileDownload()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (view != null && context != null && activity != null && !activity!!.isFinishing) AppUtils.showBanner(view, context, "Unable to download, please try again.", Banner.ERROR)
        }
    }

    /**
     * Any granted entry starts the download; otherwise the not-granted banner is shown.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            if (anyPermissionGranted(grantResults)) {
                startFileDownload()
            } else {
                AppUtils.showBanner(view, context, mContext.getString(R.string.permissions_not_granted), Banner.INFO)
            }
        }
    }

    /**
     * True when at least one entry is PERMISSION_GRANTED: [DENIED, GRANTED] gives true, and an
     * empty array gives false.
     */
    private fun anyPermissionGranted(grantResults: IntArray): Boolean {
        var granted = false
        if (grantResults.isNotEmpty())
        {
            for (result in grantResults)
            {
                if (result == PackageManager.PERMISSION_GRANTED)
                    granted = true
            }
        }
        return granted
    }

    /**
     * Builds the vertical list: a Statistics row first, then, in the user's own mode, a default
     * chart row chosen by the stored plan-ready value. YES adds the free nutrition plan row, NO
     * adds the incomplete-profile row marked as not created, and any other value adds no second
     * row. Comparisons ignore case.
     */
    private fun setupChartList() {
        val statisticsChart = PlanChart()
        statisticsChart.name = "Statistics"
        statisticsChart.setStatistics(true)
        statisticsChart.setDefaultChart(false)
        chartList.add(statisticsChart)
        if (!isClient) {
            if (FittrPreferences.getPlanReady(mContext).equals("YES", ignoreCase = true)) {
                val masterChart = PlanChart()
                masterChart.name = getString(R.string.free_nutrition_plan)
                masterChart.setIsFittrChart(1)
                masterChart.setDefaultChart(true)
                chartList.add(masterChart)
            } else if (FittrPreferences.getPlanReady(mContext).equals("NO", ignoreCase = true)) {
                val masterChart = PlanChart()
                masterChart.name = getString(R.string.incomplete_profile_cell_title)
                masterChart.setIsFittrChart(1)
                masterChart.setDefaultChart(true)
                masterChart.setDefaultChartNotCreated(true)
                chartList.add(masterChart)
            }
        }
        val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        binding.rvChartList.layoutManager = layoutManager
        myChartRecyclerViewAdapter = PlanChartAdapter(chartList, userPackage, userPackageData, mContext)
        myChartRecyclerViewAdapter.setNotesEnabled(true)
        // Stable ids let RecyclerView match row views by id across updates, which needs the
        // adapter to return a distinct getItemId for each row.
        myChartRecyclerViewAdapter.setHasStableIds(true)
        binding.rvChartList.adapter = myChartRecyclerViewAdapter
        // A download tap stores the URL and runs the permission check, which starts the download
        // once write storage is granted.
        myChartRecyclerViewAdapter.setDownloadListener(object : PlanChartAdapter.ChartDownloadListener {
            override fun onDownload(fileUrl: String) {
                fileName = fileUrl
                requestStoragePermission()
            }
        })
        // client is always set when isClient is true, since both are read on the same arguments
        // path.
        if (isClient) {
            myChartRecyclerViewAdapter.setConsultant(isClient, client)
        }
        if (myChartRecyclerViewAdapter.itemCount <= 0) {
            binding.rvChartList.visibility = View.GONE
            if (isAdded)
            {
            }
        }
        // The incomplete-profile prompt is scheduled 500 ms later and targets the
        // incomplete_profile_cell view.
        if (FittrPreferences.getPlanReady(mContext).equals("NO", ignoreCase = true)) {
            Handler().postDelayed({ showIncompleteProfileTutorial() }, 500)
        }
    }

    /**
     * Enqueues fileName with a .pdf extension, keeps the id and DownloadManager for the receiver's
     * query, then registers the receiver for completion broadcasts.
     */
    private fun startFileDownload() {
        val fileDownloader = FileDownloader(context!!)
        downloadId = fileDownloader.enqueueDownload(fileName, ".pdf")
        downloadManager = fileDownloader.downloadManager

        AppUtils.showLongToast(context, "File Will Start Downloading Shortly! Check Status Bar")
        context!!.registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        receiverRegistered = true
    }

    /**
     * Installs the horizontal layout manager and the paging scroll listener; fetchClientDietCharts
     * calls it only on the first run for a view.
     */
    private fun setupDayWiseChartList() {
        val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        // Loads earlier or later dates when the user drags to either end of the list
        val scrollListener = object : ScrollLogger()
        {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)
            {
                super.onScrollStateChanged(recyclerView, newState)
                // A new drag re-arms paging after a load-more request cleared userScrolled.
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING)
                {
                    userScrolled = true

                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
            {
                super.onScrolled(recyclerView, dx, dy)


                val layoutManager = binding.rvDayWiseChartList.layoutManager as LinearLayoutManager
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                val totalItemCount = layoutManager.itemCount
                visibleItemCount = lastVisibleItem - firstVisibleItem

                if (userScrolled)
                {
                    // A negative dx moves toward the start of the horizontal list, where the
                    // earlier dates sit.
                    if (dx < 0)
                    {
                        if (firstVisibleItem == 0 && backwardLoadEnabled) {
                            val calendar = Calendar.getInstance()
                            // The oldest loaded date anchors the backward page, requested with
                            // isFutureDate 0.
                            calendar.timeInMillis = dietDates[0].date * 1000
                            loadDayWiseCharts(true, 0, calendar)
                            userScrolled = false

                        }
                        else if (firstVisibleItem == 0) {

                        }
                    }
                    else if (dx > 0)
                    {
                        // The last item is on screen when lastVisibleItem is the final index: with
                        // 17 items, position 16.
                        if ((lastVisibleItem == totalItemCount - 1) && forwardLoadEnabled) {
                            val calendar = Calendar.getInstance()
                            // The newest loaded date anchors the forward page, requested with
                            // isFutureDate 1.
                            calendar.timeInMillis = dietDates[dietDates.size - 1].date * 1000
                            loadDayWiseCharts(true, 1, calendar)
                            userScrolled = false
                        }
                        else if (lastVisibleItem == totalItemCount - 1) {

                        }
                    }
                }
            }
        }
        binding.rvDayWiseChartList.layoutManager = layoutManager
        binding.rvDayWiseChartList.addOnScrollListener(scrollListener)
    }

    /**
     * Builds a new DietDayAdapter and attaches it, so each rebuild starts the adapter with fresh
     * state; the delete listener is attached to each new adapter.
     */
    private fun setupDayWiseAdapter(list: ArrayList<DietDateInDayWise>) {
        // The adapter copies the dietDates list; later loads reach it through appendDietDates and
        // setUniqueDietDates, and a delete builds a new adapter.
        if (this::client.isInitialized) dayWiseChartAdapter = DietDayAdapter(list, client, isClient, userPackage, userPackageData, activity) else dayWiseChartAdapter = DietDayAdapter(list, null, isClient, userPackage, userPackageData, activity)
        binding.rvDayWiseChartList.adapter = dayWiseChartAdapter
        dayWiseChartAdapter!!.setListener(object : DietDayAdapter.DietDayDeleteListener {
            override fun onDeleteClick(dietChart: DietDateInDayWise)
            {
                showDeleteDayWiseChartDialog(dietChart)
            }
        })
    }

    /**
     * Queues the tutorial prompt only while its flag is unset, then shows queued prompts in either
     * case. The cast requires the host context to be an AppCompatActivity.
     */
    private fun showIncompleteProfileTutorial() {
        if (!FittrPreferences.isTutorialFlagSet(mContext, "tutorial_my_plan_incomplete_profile")) {
            val promptBuilder = TargetPrompt(mContext as AppCompatActivity)
            promptBuilder.setPrimaryText(mContext.getString(R.string.tutorial_my_plan_incomplete_profile_title))
            promptBuilder.setTargetID(R.id.incomplete_profile_cell)
            promptBuilder.setPromptKey("tutorial_my_plan_incomplete_profile")
            promptBuilder.setPromptFocal(RectanglePromptFocal())
            PromptQueue.addPrompt(promptBuilder)
        }
        PromptQueue.showQueuedPrompts()
    }

    /**
     * Sends the delete wrapped as a params object holding user_id and template_id; on success it
     * shows the server's result message and refetches through fetchClientDietCharts, which also
     * reloads the day list. Parse errors are only printed.
     */
    private fun showDeleteTemplateChartDialog(dietChart: DietChartInPlan) {
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(R.string.delete_chart_popup)
        // Not cancelable, so only the buttons close it.
        builder.setCancelable(false)

        builder.setPositiveButton(R.string.delete_chart_btn) { dialog, _ ->
            dialog.dismiss()
            val params: MutableMap<String, Any> = HashMap()
            params["user_id"] = userPackage.trainerId
            params["template_id"] = dietChart.template_id
            val requestMap: MutableMap<String, Any> = HashMap()
            requestMap["params"] = JSONObject(params)
            val requestJson = JSONObject(requestMap)
            ApiClient.sendJsonRequest(
                activity, 1, 1,
                "https://diet.fitapp.example/v5/deletetemplatechart/",
                requestJson, object : ResponseListener {
                    override fun onResponse(
                        taskCode: Int,
                        response: JSONObject
                    ) {
                        try {
                            val result = response.getJSONObject("result")
                            val message = result.getString("message")
                            AppUtils.showLongToast(activity, message)
                            fetchClientDietCharts()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError2(
                        taskCode: Int,
                        errorResponse: JSONObject
                    ) {
                    }

                    override fun onArrayResponse(
                        taskCode: Int,
                        response: JSONArray
                    ) {
                    }
                }, false
            )
        }

        builder.setNegativeButton(R.string.delete_account_dialog_cancel_btn, DismissTemplateDialogListener)

        val alertDialog = builder.create()
        alertDialog.show()
        // getButton returns the button only after show, so the colour is set here.
        val btn1 = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        btn1.setTextColor(ContextCompat.getColor(activity!!, R.color.color_red))

    }

    /**
     * Deletes one day's chart with a flat JSON body of client_id, template_id, timezone and date.
     * The date passes through Calendar and back unchanged: 86,400 s becomes 86,400,000 ms and is
     * sent as "86400". On success the day is removed from dietDates and the adapter rebuilt.
     */
    private fun showDeleteDayWiseChartDialog(chart: DietDateInDayWise) {
        val builder = AlertDialog.Builder(mContext)
        builder.setMessage(R.string.delete_chart_popup)
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.delete_chart_btn) { dialog, _ ->
            dialog.dismiss()
            val params: MutableMap<String, Any?> = HashMap()
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = chart.date * 1000
            // Reads client directly, so this dialog depends on client having been set.
            params["client_id"] = client.userId.toString()
            params["template_id"] = chart.template_id
            params["timezone"] = AppUtils.getTimeZoneId().toString()
            params["date"] = (calendar.timeInMillis / 1000).toString()
            val payload = JSONObject(params)
            ApiClient.sendJsonRequest(
                mContext, 1, 1,
                "https://api.fitapp.example/v8/client/diettool/deletedaywisechart",
                payload, object : ResponseListener {
                    override fun onResponse(
                        taskCode: Int,
                        response: JSONObject
                    ) {
                        try {
                            val message = response.getString("message")
                            AppUtils.showLongToast(mContext, message)
                            // remove matches by equality and drops the first matching day; the
                            // scroll listener stays because it belongs to the RecyclerView, not
                            // the adapter.
                            dietDates.remove(chart)
                            setupDayWiseAdapter(dietDates)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError2(
                        taskCode: Int,
                        errorResponse: JSONObject
                    ) {
                    }

                    override fun onArrayResponse(
                        taskCode: Int,
                        response: JSONArray
                    ) {
                    }
                }, false
            )
        }

        builder.setNegativeButton(R.string.delete_account_dialog_cancel_btn, DismissChartDialogListener)

        val alertDialog = builder.create()
        alertDialog.show()

        val button = (alertDialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
        button.setTextColor(ContextCompat.getColor(mContext, R.color.color_red))
    }

    /**
     * Adds the same pixel offset on all four sides, so neighbouring items end up two spacings
     * apart: 10 gives a 20 px gap, plus 10 px at each outer edge.
     */
    class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State)
        {
            outRect.top = spacing
            outRect.right = spacing
            outRect.left = spacing
            outRect.bottom = spacing
        }
    }


}
