/*
 * Shows a vertical list of downloadable documents and downloads a tapped one as a PDF through the
 * system DownloadManager. When the activity is created, the fragment asks DietChartViewModel to
 * fetch data, observes learnDocsResponse and passes successful results to DocumentAdapter. A tap
 * stores the URL in fileName and checks the write-storage permission. It then either requests the
 * permission or starts the download at once, and the permission-result path resumes from the same
 * stored URL. startDownload registers a completion receiver on the first download only, and
 * onDestroy unregisters it.
 */
package com.melmetra.fittr.enrolment.fragment.myplanfragment

import android.Manifest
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
import com.melmetra.fittr.chart.list.DocumentAdapter
import com.melmetra.fittr.chart.list.PlanChartAdapter
import com.melmetra.fittr.charts.viewmodel.DietChartViewModel
import com.melmetra.fittr.databinding.DashboardSectionsBinding
import com.melmetra.fittr.enrolment.model.myplanmodel.LearnDocsModel
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FileDownloader

class LearnFragment : BaseFragment() {
    /**
     * URL of the last tapped document, set before the permission check so startDownload can still
     * read it after the asynchronous permission result.
     */
    private var fileName: String? = null
    private lateinit var mContext: Context
    private lateinit var binding: DashboardSectionsBinding
    private lateinit var viewModel: DietChartViewModel
    private lateinit var learnDocsRecyclerViewAdapter: DocumentAdapter
    /**
     * Id returned by the latest enqueue, 0 until the first download; the receiver queries status
     * by this value.
     */
    private var downloadId: Long = 0
    private var downloadManager: DownloadManager? = null
    /**
     * Prevents registering downloadReceiver twice and tells onDestroy whether there is anything to
     * unregister.
     */
    private var receiverRegistered = false

    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == action) {
                val downloadIdFromIntent = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)

                val query = DownloadManager.Query()
                query.setFilterById(downloadId)
                // downloadManager is assigned in startDownload before the receiver is registered,
                // so it is non-null whenever this runs.
                val cursor = downloadManager!!.query(query)
                // If no row matches, nothing is shown, and any status other than successful is
                // also ignored; the cursor is closed in every case.
                if (cursor.moveToFirst()) {
                    val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))

                    if (DownloadManager.STATUS_SUCCESSFUL == status) {
                        // Download completed successfully
                        if (view != null && getContext() != null && activity != null && !activity!!.isFinishing) {
                            AppUtils.showBanner(view, getContext(), "File Downloaded Successfully..", com.shasin.notificationbanner.Banner.SUCCESS)
                        }
                    }
                }
                cursor.close()
            }
        }
    }

    /**
     * Only SUCCESS results reach the list; every other status leaves it unchanged.
     */
    private val docsObserver = Observer<ResponseData<LearnDocsModel>> { res ->
        when (res.status) {
            ResponseData.DataStatus.SUCCESS -> showDocs(res)
            else -> {}
        }
    }

    private fun isAnyPermissionDenied(grantResults: IntArray): Boolean {
        return grantResults.size > 0 && grantResults.any { it == PackageManager.PERMISSION_GRANTED }
    }

    /**
     * Any exception from the check or from starting the download is logged and reported with a
     * banner, but only while the view, context and activity are still usable.
     */
    private fun requestDownloadPermission() {
        try {
            val missingPermissions = getMissingStoragePermissions()
            if (missingPermissions.size > 0) {
                // Request code 1 is the only one onRequestPermissionsResult acts on.
                requestPermissions(missingPermissions.toTypedArray(), 1)
            } else {
                startDownload()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (view != null && getContext() != null && activity != null && !activity!!.isFinishing) {
                AppUtils.showBanner(view, getContext(), "Unable to download, please try again.", com.shasin.notificationbanner.Banner.ERROR)
            }
        }
    }

    /**
     * Returns a list holding WRITE_EXTERNAL_STORAGE when it is not granted, otherwise an empty
     * list.
     */
    private fun getMissingStoragePermissions(): List<String> {
        val writeStoragePermission =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val missingPermissions = mutableListOf<String>()
        if (writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        return missingPermissions
    }

    private fun showDocs(res: ResponseData<LearnDocsModel>?) {
        // A null response or null data adds nothing.
        res?.data?.let { item ->
            learnDocsRecyclerViewAdapter.addDocuments(item.urls)
        }

    }

    private fun startDownload() {
        // getContext()!! throws if the fragment is detached; when reached through
        // requestDownloadPermission, that exception is caught there.
        val mFileDownloader = FileDownloader(getContext()!!)
        // Each call overwrites downloadId, so the receiver checks whichever download was enqueued
        // last.
        downloadId = mFileDownloader.enqueueDownload(fileName, ".pdf")
        downloadManager = mFileDownloader.getDownloadManager()
        AppUtils.showLongToast(getContext(), "File Will Start Downloading Shortly! Check Status Bar")
        // Later downloads reuse the receiver that is already registered, which stays until
        // onDestroy.
        if (!receiverRegistered) {
            getContext()!!.registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
            receiverRegistered = true
        }
    }

    companion object {
        fun newInstance(): LearnFragment {
            return LearnFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_nutrition_charts, container,
            false
        )
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only rvChartList is used by this screen, so the other two views in this layout are
        // hidden.
        binding.txtNutrition.visibility = View.GONE
        binding.rvClientDietChart.visibility = View.GONE
        viewModel = ViewModelProvider(this).get(DietChartViewModel::class.java)
        // Starts the fetch whose result arrives through learnDocsResponse.
        viewModel.fetchDefaultInfo()

        // Observes with the fragment view's lifecycle.
        viewModel.learnDocsResponse.observe(viewLifecycleOwner, docsObserver)
        val layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        binding.rvChartList.layoutManager = layoutManager
        // showDocs uses this lateinit adapter, so it must be assigned before a SUCCESS value is
        // delivered to docsObserver.
        learnDocsRecyclerViewAdapter = DocumentAdapter()
        binding.rvChartList.adapter = learnDocsRecyclerViewAdapter
        learnDocsRecyclerViewAdapter.setListener(object : PlanChartAdapter.ChartDownloadListener {
            override fun onDownload(url: String) {
                // The URL is kept in a field because the download may resume later from
                // onRequestPermissionsResult.
                fileName = url
                requestDownloadPermission()
            }

        })

    }



    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept so the permission check and onDestroy have a non-null context without calling
        // getContext().
        mContext = context
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Unregisters only if startDownload registered the receiver, since unregistering an
        // unregistered receiver throws IllegalArgumentException.
        if (receiverRegistered) {
            mContext.unregisterReceiver(downloadReceiver)
            receiverRegistered = false
        }
        super.onDestroy()
    }

    /**
     * Handles only request code 1, sent by requestDownloadPermission; on the success branch the
     * download uses the URL still held in fileName.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Check if permission was granted
        if (requestCode == 1) {
            if (isAnyPermissionDenied(grantResults)) {
                // Permission was granted, proceed with download

                startDownload()
            } else {
                // Permission denied, inform the user
                AppUtils.showBanner(view, context, getString(R.string.permissions_not_granted), com.shasin.notificationbanner.Banner.ERROR)
            }
        }
    }


}
