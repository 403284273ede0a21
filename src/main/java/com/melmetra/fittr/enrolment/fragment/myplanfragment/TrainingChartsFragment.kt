/*
 * Shows a vertical list of plan charts for a user package and lets the user download a chart as a
 * PDF. One of two factories stores the package, its data and optionally a client in the arguments.
 * onActivityCreated reads them, seeds the list with local entries, requests charts from the view
 * model and observes planCharts, so successful results are appended through showCharts. A download
 * tapped in the adapter goes through checkPermissionAndDownload to startDownload, which enqueues
 * the file and registers a completion receiver that onDestroyView unregisters.
 */
package com.melmetra.fittr.enrolment.fragment.myplanfragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.base.model.ResponseData
import com.melmetra.fittr.charts.viewmodel.PlanChartViewModel
import com.melmetra.fittr.chart.list.PlanChartAdapter
import com.melmetra.fittr.consultant.model.Client
import com.melmetra.fittr.databinding.FragmentTrainingChartsBinding
import com.melmetra.fittr.enrolment.model.myplanmodel.PlanChart
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackage
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackageData
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FileDownloader
import com.melmetra.fittr.utils.FittrPreferences
import com.shasin.notificationbanner.Banner

class TrainingChartsFragment : BaseFragment() {

    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult; results with any
     * other code go only to super.
     */
    private val writePermissionRequestCode = 1
    /**
     * Assigned in onAttach, which runs before onActivityCreated, so preference reads and adapter
     * creation can use it.
     */
    private lateinit var mContext: Context
    private lateinit var viewModel: PlanChartViewModel
    private lateinit var binding: FragmentTrainingChartsBinding
    private lateinit var userPackage: UserPackage
    private lateinit var userPackageData: UserPackageData
    /**
     * Becomes true only when the arguments hold "is_client" set to true; it selects the fetch call
     * and whether the adapter receives the client.
     */
    private var isClient = false
    /**
     * Assigned only on the branch that finds "is_client", which is also the only branch that can
     * set isClient to true, and it is read only when isClient is true.
     */
    private lateinit var client: Client
    private lateinit var myChartRecyclerViewAdapter: PlanChartAdapter
    /**
     * Backing list handed to the adapter; setUpChartList clears and refills it with local entries
     * before any fetched charts arrive.
     */
    private val chartList = ArrayList<PlanChart>()
    private val chartsObserver: Observer<ResponseData<ArrayList<PlanChart>>> =
        object : Observer<ResponseData<ArrayList<PlanChart>>> {
            override fun onChanged(it: ResponseData<ArrayList<PlanChart>>?) {
                // A null emission fails the non-null assertion; every status other than SUCCESS is
                // ignored.
                when (it!!.status) {
                    ResponseData.DataStatus.SUCCESS -> {
                        // The when on orderId has only an else branch, so on SUCCESS the data,
                        // asserted non-null, always reaches showCharts.
                        when (userPackage.orderId) {
                            else -> {
                                val charts: ArrayList<PlanChart> = it.data!!
                                showCharts(charts)
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }

    companion object {
        /**
         * Factory for the user's own view; without the "is_client" key, onActivityCreated takes
         * the branch that reads only the package and its data.
         */
        fun newInstance(
                userPackage: UserPackage,
                packageData: UserPackageData
        ) =
                TrainingChartsFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable(
                                "package",
                                userPackage
                        )
                        putParcelable(
                                "package_data",
                                packageData
                        )
                    }
                }

        /**
         * Writes the "is_client" key, so all four values are read back; passing isClient as false
         * still stores the client, but charts are then fetched for the logged-in user instead.
         */
        fun newInstanceForClient(isClient: Boolean,
                                 client: Client,
                                 userPackage: UserPackage,
                                 packageData: UserPackageData) =
                TrainingChartsFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean(
                                "is_client",
                                isClient
                        )
                        putParcelable(
                                "client",
                                client
                        )
                        putParcelable(
                                "package",
                                userPackage
                        )
                        putParcelable(
                                "package_data",
                                packageData
                        )
                    }
                }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root; the
        // binding's rvTrainingCharts and emptyView are used by later steps.
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_training_charts,
                container,
                false
        )
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            viewModel = ViewModelProvider(
                    this
            ).get(PlanChartViewModel::class.java)
            when {
                // A missing arguments bundle makes this assertion throw, and the catch below only
                // logs it, so the list is never set up.
                arguments?.containsKey("is_client")!! -> {
                    isClient = arguments!!.getBoolean("is_client")
                    client = arguments!!.getParcelable("client")!!
                    userPackage = arguments!!.getParcelable("package")!!
                    userPackageData = arguments!!.getParcelable("package_data")!!
                }
                else -> {
                    userPackage = arguments!!.getParcelable("package")!!
                    userPackageData = arguments!!.getParcelable(
                            "package_data"
                    )!!
                }
            }

            // Must run after the arguments are read, because it needs isClient, client and
            // userPackage, and before observing, because showCharts uses the adapter created here.
            setUpChartList()
            if (isClient) {
                val orderId = userPackage.orderId
                // The client path requires a non-null orderId; a null throws and is logged by the
                // catch.
                viewModel.fetchExerciseCharts(client.userId.toString(), orderId!!)
            } else {
                // The non-client path takes the user id from preferences and passes orderId
                // unchanged.
                val userId = FittrPreferences.getUserId(mContext)
                viewModel?.fetchExerciseChartsByOrder(
                        userId,
                        userPackage.orderId
                )
            }
            // Registered after the fetch is started; because LiveData hands its current value to a
            // newly active observer, a result that is already set still reaches chartsObserver.
            viewModel.planCharts.observe(
                    this,
                    chartsObserver
            )
        } catch (e: Exception) {
            // Any exception is logged and swallowed, so the remaining steps after the one that
            // failed are skipped.
            AppUtils.logException(e)
        }
    }

    /**
     * Holds the id returned by enqueueDownload; each new download overwrites it, and the receiver
     * queries only this id.
     */
    private var downloadId: Long = 0
    private var downloadManager: DownloadManager? = null
    /**
     * Set to the chart URL from the adapter's download listener just before the permission check.
     */
    private var fileName: String? = null
    /**
     * Keeps onDestroyView from unregistering a receiver that was never registered, which would
     * throw IllegalArgumentException.
     */
    private var isReceiverRegistered = false

    private val downloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Silences lint's Range check on getColumnIndex, which can return -1.
        @SuppressLint("Range")
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == action) {
                intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)
                val query = DownloadManager.Query()
                // Filtering by the stored downloadId means the banner reports the most recently
                // started download.
                query.setFilterById(downloadId)
                val c = downloadManager!!.query(query)
                // When no row matches, nothing is shown; the cursor is closed either way.
                if (c.moveToFirst()) {
                    val columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS)
                    if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                        // The broadcast can arrive after the view is gone or the activity is
                        // finishing, so the banner is shown only while all of them are present.
                        if (view != null && this@TrainingChartsFragment.context != null && activity != null) {
                            if (!activity!!.isFinishing) {
                                AppUtils.showBanner(view, this@TrainingChartsFragment.context, "File Downloaded Successfully..", Banner.INFO)
                            }
                        }
                    }
                }
                c.close()
            }
        }
    }

    /**
     * Requires an attached context; enqueues fileName as a PDF and keeps both the id and the
     * manager that the receiver queries.
     */
    private fun startDownload() {
        val downloader = FileDownloader(context!!)
        downloadId = downloader.enqueueDownload(fileName, ".pdf")
        downloadManager = downloader.getDownloadManager()
        AppUtils.showLongToast(context, "File Will Start Downloading Shortly! Check Status Bar")
        // Registers on every call, and the flag then tells onDestroyView to unregister it.
        context!!.registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        isReceiverRegistered = true
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // On the matching code, downloads when allPermissionsGranted is true; otherwise shows a
        // banner saying the file cannot be stored.
        if (requestCode == writePermissionRequestCode) {
            val permissionCheckResult = allPermissionsGranted(grantResults)
            if (permissionCheckResult) {
                startDownload()
            } else {
                AppUtils.showBanner(view, context, "Permission not granted to store the file", Banner.INFO)
            }
        }
    }

    /**
     * Returns true when at least one entry is PERMISSION_GRANTED: [GRANTED, DENIED] gives true,
     * [DENIED] gives false, and an empty array gives false.
     */
    private fun allPermissionsGranted(grantResults: IntArray): Boolean {
        var result = false

        if (grantResults.isNotEmpty()) {
            for (statCode in grantResults) {
                if (statCode == PackageManager.PERMISSION_GRANTED) {
                    result = true
                }
            }
        }
        return result
    }

    /**
     * Checks only WRITE_EXTERNAL_STORAGE and returns an empty list when it is already granted.
     */
    private fun getMissingPermissions(): List<String> {
        val writePermissionCode: Int = androidx.core.content.ContextCompat.checkSelfPermission(
                mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val missingPermissions: MutableList<String> = ArrayList()
        if (writePermissionCode != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        return missingPermissions
    }

    /**
     * With a missing permission, the download waits for onRequestPermissionsResult; otherwise it
     * starts at once.
     */
    private fun checkPermissionAndDownload() {
        try {
            val missingPermissions = getMissingPermissions()
            if (missingPermissions.isNotEmpty()) {
                requestPermissions(
                        missingPermissions.toTypedArray(),
                        writePermissionRequestCode
                )
            } else {
                startDownload()
            }
        } catch (e: Exception) {
            // Failures are shown as an error banner only while view, context and activity exist
            // and the activity is not finishing.
            e.printStackTrace()
            val v = view
            val c = context
            val a = activity
            if (v != null && c != null && a != null) {
                if (!a.isFinishing) {
                    AppUtils.showBanner(v, c, "Unable to download, please try again.", Banner.ERROR)
                }
            }
        }
    }


    /**
     * Rebuilds the list from scratch. A "Statistics" entry always comes first; for a client
     * nothing else is added, and for the user a second default entry depends on the plan-ready
     * preference.
     */
    private fun setUpChartList() {
        chartList.clear()
        val chart = PlanChart()
        chart.name = "Statistics"
        chart.isStatistics = true
        chart.isDefaultChart = false
        chartList.add(chart)
        when {
            isClient -> {

            }
            // Compared ignoring case, so "yes" or "Yes" adds the default chart: for example, a
            // non-client with "YES" gets [Statistics, Default chart].
            FittrPreferences.getPlanReady(mContext).equals("YES", ignoreCase = true) -> {
                val chart1 = PlanChart()
                chart1.name = "Default chart"
                chart1.isFittrChart = 1
                chart1.isDefaultChart = true
                chartList.add(chart1)
            }
            // "NO" adds a default entry flagged as not yet created, titled from a string resource;
            // any other value leaves only Statistics.
            FittrPreferences.getPlanReady(mContext).equals("NO", ignoreCase = true) -> {
                val chart1 = PlanChart()
                chart1.name = getString(R.string.incomplete_profile_cell_title)
                chart1.isFittrChart = 1
                chart1.isDefaultChart = true
                chart1.isDefaultChartNotCreated = true
                chartList.add(chart1)
            }
        }
        binding.rvTrainingCharts.layoutManager = LinearLayoutManager(
                mContext,
                RecyclerView.VERTICAL,
                false
        )
        // The adapter holds chartList together with the package and its data; stable ids and
        // training mode are set before the adapter is attached.
        myChartRecyclerViewAdapter = PlanChartAdapter(
                chartList, userPackage, userPackageData, mContext)
        myChartRecyclerViewAdapter.setHasStableIds(true)
        myChartRecyclerViewAdapter.setTrainingMode(true)
        binding.rvTrainingCharts.adapter = myChartRecyclerViewAdapter
        // Each chart download from a row stores the URL and starts the permission check.
        myChartRecyclerViewAdapter.setDownloadListener(object : PlanChartAdapter.ChartDownloadListener {
            override fun onDownload(chartUrl: String) {
                fileName = chartUrl
                checkPermissionAndDownload()
            }
        })
        // Only the client path passes the client to the adapter.
        if (isClient) {
            myChartRecyclerViewAdapter.setConsultant(isClient, client)
        }
        // Relies on the adapter's own count; when it is zero, the list is hidden and the empty
        // view is shown, but only while the fragment is added.
        if (myChartRecyclerViewAdapter.itemCount <= 0) {
            binding.rvTrainingCharts.visibility = View.GONE
            if (isAdded) {
                binding.emptyView.addView(
                        AppUtils.showEmptyView(
                                (mContext)!!,
                                binding.emptyView,
                                ContextCompat.getDrawable(
                                        mContext,
                                        R.drawable.ic_no_chart
                                ),
                                "No nutrition charts uploaded yet", null, false
                        )
                )
                binding.emptyView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Appends fetched charts through the adapter and then toggles between the list and the empty
     * view based on the new count.
     */
    fun showCharts(list: ArrayList<PlanChart>) {
        myChartRecyclerViewAdapter.addCharts(list)
        if (myChartRecyclerViewAdapter.itemCount <= 0) {
            binding.rvTrainingCharts.visibility = View.GONE
            if (isAdded) {
                binding.emptyView.addView(
                        AppUtils.showEmptyView(
                                (mContext)!!,
                                binding.emptyView,
                                ContextCompat.getDrawable(
                                        (mContext)!!,
                                        R.drawable.ic_no_chart
                                ),
                                "No nutrition charts uploaded yet", null, false
                        )
                )
                binding.emptyView.visibility = View.VISIBLE
            }
        } else {
            // In this branch an empty view is still added to emptyView, but the container is then
            // set to GONE, so only the list is visible.
            binding.rvTrainingCharts.visibility = View.VISIBLE
            if (isAdded) {
                binding.emptyView.addView(
                        AppUtils.showEmptyView(
                                (mContext)!!,
                                binding.emptyView,
                                ContextCompat.getDrawable(
                                        (mContext)!!,
                                        R.drawable.ic_no_chart
                                ),
                                "No nutrition charts uploaded yet", null, false
                        )
                )
                binding.emptyView.visibility = View.GONE
            }
        }
    }

    /**
     * Unregisters through mContext before calling super, and clears the flag so a second call does
     * nothing.
     */
    override fun onDestroyView() {
        if (isReceiverRegistered) {
            mContext.unregisterReceiver(downloadReceiver)
            isReceiverRegistered = false
        }
        super.onDestroyView()
    }


}
