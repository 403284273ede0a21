/*
 * Shows a trainer's uploaded certificates in an expandable section, lets the trainer add one from
 * a picked image or PDF, and lets them delete one. Loading starts in onViewCreated with a fetch
 * whose JSON reply is parsed into professionalInfoResp and rendered through
 * CertificateEditAdapter. Adding runs in order: name entry in a bottom sheet, a storage-permission
 * check, the system file picker, an optional URI copy, an S3 upload, and finally a save request
 * that triggers a reload. Deleting removes the item locally first and sends the delete request,
 * reloading from the server only if that request fails. All network replies come back through
 * onResponse and onError2 and are routed by the request codes held in the fields.
 */
package com.melmetra.fittr.profile.fragment

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adroitandroid.chipcloud.ChipCloud
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.misarel.utils.FilePathUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.databinding.FragmentPersonalInfoTrainerBinding
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ProgressHelper
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.profile.model.ProfessionalInfoModule.response.Certificate
import com.melmetra.fittr.profile.model.ProfessionalInfoModule.response.ProfessionalInfoTrainerResp
import com.melmetra.fittr.search.adapter.CertificateEditAdapter
import com.melmetra.fittr.utils.AlertDialogHelper
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.AppResources
import com.melmetra.fittr.utils.UriCopyTask
import com.melmetra.fittr.utils.VideoEditCallback
import com.melmetra.fittr.webview.WebViewActivity
import com.melmetra.fittr.widgets.CustomFittrTextView
import net.cachapa.expandablelayout.ExpandableLayout
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.UUID

/**
 * Acts as its own click listener, network response listener, adapter action listener and callback
 * for file copy results, so every step of the add and delete flows returns here.
 */
class TrainerPersonalInfoFragment : BaseFragment(), View.OnClickListener, ResponseListener,
    CertificateEditAdapter.CertificateActionListener, VideoEditCallback {

    companion object {
        /**
         * Passed to requestPermissions and matched again in onRequestPermissionsResult. Its
         * separation from the network codes below comes from the two callback paths, not from the
         * values.
         */
        private const val PERMISSION_REQUEST_CODE = 3
    }

    /**
     * Request codes handed to ApiClient; onResponse and onError2 compare the incoming code against
     * these three to decide how to react.
     */
    private val loadRequestCode = 1
    private val updateRequestCode = 2
    private val deleteRequestCode = 3
    private var binding: FragmentPersonalInfoTrainerBinding? = null

    private lateinit var mContext: Context
    private var showMoreTimingIcon: ImageView? = null
    private var certificateArrowIcon: ImageView? = null
    private var bankingDetailsArrowIcon: ImageView? = null
    private var languageArrowIcon: ImageView? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * Name typed in the bottom sheet. It is kept here because the upload finishes asynchronously
     * and the name is only sent in the save request afterwards.
     */
    private var displayName: String? = null
    /**
     * Generated storage file name of the latest upload, written in uploadFile and read back when
     * the transfer completes.
     */
    private var fileName: String? = null
    private var certificateId: String? = null
    private var certificateLayout: LinearLayout? = null
    /**
     * Last parsed load response. Its certificates list backs the adapter, so positions from
     * adapter callbacks index into this list.
     */
    private var professionalInfoResp: ProfessionalInfoTrainerResp? = null
    private var certificateAdapter: CertificateEditAdapter? = null

    private var certificateRecyclerView: RecyclerView? = null

    // Sections of the fragment
    private var parentLayout: ConstraintLayout? = null
    private var bankingDetailsLayout: ConstraintLayout? = null
    private var languageLayout: ConstraintLayout? = null
    private var certificateLayout2: ConstraintLayout? = null
    private var certificateExpandableLayout: ExpandableLayout? = null

    private var progressDialog: ProgressDialog? = null

    // === View binding ===
    private fun bindViews(view: View) {
        // Several views are looked up into locals that are never stored. Only the certificate
        // section, the upload row and the arrow icons are kept for later use.
        val coachExpertiseLayout = view.findViewById<ExpandableLayout>(R.id.el_coach_expertise)
        parentLayout = view.findViewById(R.id.parent_layout)
        bankingDetailsLayout = view.findViewById(R.id.parent_layout_banking_details)
        languageLayout = view.findViewById(R.id.parent_layout_language)
        certificateLayout2 = view.findViewById(R.id.parent_layout_certificate)

        val coachExpertiseRecyclerView = view.findViewById<RecyclerView>(R.id.rv_coach_expertise)
        certificateExpandableLayout = view.findViewById(R.id.el_coach_certificate)
        val bankingDetailsExpandableLayout = view.findViewById<ExpandableLayout>(R.id.el_banking_details)
        val languageExpandableLayout = view.findViewById<ExpandableLayout>(R.id.el_language)

        certificateRecyclerView = view.findViewById(R.id.rv_coach_certificate)

        certificateLayout = view.findViewById(R.id.ll_upload_certificate)

        showMoreTimingIcon = view.findViewById(R.id.iv_show_more_timing)
        certificateArrowIcon = view.findViewById(R.id.iv_arrow_certificate)
        bankingDetailsArrowIcon = view.findViewById(R.id.iv_arrow_banking_details)
        languageArrowIcon = view.findViewById(R.id.iv_arrow_language)
        val chipGroup = view.findViewById<ChipCloud>(R.id.chip_group)

        // Every registered view routes to onClick, but only the certificate header and the upload
        // row have branches there. Clicks on the other views do nothing.
        certificateLayout?.setOnClickListener(this)
        parentLayout?.setOnClickListener(this)
        certificateLayout2?.setOnClickListener(this)
        bankingDetailsLayout?.setOnClickListener(this)
        languageLayout?.setOnClickListener(this)

        // binding is set in onCreateView, which runs before onViewCreated calls this method, so
        // the footer exists here.
        binding?.footerLayout?.setOnClickListener(this)
       
    }

    // === Lifecycle Methods ===
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for dialogs, requests and toasts. Later code casts it to Activity, so the host must
        // be an Activity.
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container because the fragment framework adds the
        // returned root itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_personal_info_trainer,
            container, false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are bound before the fetch so that the recycler view exists when the load response
        // arrives and setupCertificateList runs.
        bindViews(view)
        fetchProfessionalInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // === Click Handling ===
    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.parent_layout_certificate -> {
                    // The state is read before toggling. The arrow is then chosen from the state
                    // after the toggle: newly expanded gives the 360 to 180 rotation, newly
                    // collapsed gives 180 to 360.
                    val b = certificateExpandableLayout?.isExpanded
                    certificateExpandableLayout?.setExpanded(!b!!)
                    if (certificateExpandableLayout?.isExpanded!!) {
                        collapseArrow(certificateArrowIcon)
                    } else expandArrow(certificateArrowIcon)
                }
                R.id.ll_upload_certificate -> {
                    showUploadBottomSheet()
                }
            }
        }
    }

    // === Animations ===
    private fun expandArrow(arrow: ImageView?) {
        // Rotate the ImageView by 180 degrees
        val rotateAnimation = RotateAnimation(
            180f, 360f, // Start and end angle
            Animation.RELATIVE_TO_SELF, 0.5f, // PivotX at center
            Animation.RELATIVE_TO_SELF, 0.5f  // PivotY at center
        )
        rotateAnimation.duration = 300 // Duration of the animation in milliseconds
        // Without fillAfter the arrow would snap back to its layout rotation once the 300 ms
        // animation ends.
        rotateAnimation.fillAfter = true // Keep the view in its final rotated state after the animation

        // Start the animation
        arrow?.startAnimation(rotateAnimation)
    }

    private fun collapseArrow(arrow: ImageView?) {
        // Rotate the ImageView back to its original position
        val rotateBackAnimation = RotateAnimation(
            360f, 180f, // Start and end angle
            Animation.RELATIVE_TO_SELF, 0.5f, // PivotX at center
            Animation.RELATIVE_TO_SELF, 0.5f  // PivotY at center
        )
        rotateBackAnimation.duration = 300
        rotateBackAnimation.fillAfter = true

        // Start the reverse animation
        arrow?.startAnimation(rotateBackAnimation)
    }

    /**
     * Returns true when at least one permission was granted. An empty array, which Android
     * delivers when the request is interrupted, counts as denied.
     */
    private fun anyPermissionGranted(grantResults: IntArray): Boolean {
        if (grantResults.isNotEmpty()) {
            var anyGranted = false
            for (index in grantResults.indices) {
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    anyGranted = true
                }
            }
            return anyGranted
        }
        return false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // A grant opens the picker directly, so the flow continues from the bottom sheet
            // without the user tapping again.
            PERMISSION_REQUEST_CODE -> if (anyPermissionGranted(grantResults)) {
                launchFilePicker()
            } else {
                AppUtils.showBanner(
                    view, context, AppResources.getString(R.string.storage_access_declined_message),
                    com.shasin.notificationbanner.Banner.ERROR
                )
            }
        }
    }

    /**
     * Asks for confirmation before deleting. Only the positive button acts; the negative button
     * uses a listener that does nothing, which just lets the dialog close.
     */
    private fun confirmDeleteCertificate(position: Int) {
        val dialogHelper = AlertDialogHelper(mContext)
        dialogHelper.setTitle(AppResources.getString(R.string.delete_certificate))
        dialogHelper.setDescription(
            AppResources.getString(R.string.are_you_sure_you_want_to_delete_this_certificate)
        )
        dialogHelper.setPositiveButton(AppResources.getString(R.string.action_yes), object : AlertDialogHelper.PositiveListener {
            override fun onAction() {
                // Guards against a missing response or a stale position past the end of the list,
                // for example after a reload shortened it.
                if (professionalInfoResp != null && professionalInfoResp?.certificates != null && professionalInfoResp?.certificates!!.size > position) {
                    professionalInfoResp?.certificates!![position]!!.isDelete = true
                    var url =
                        "https://api.coachhub.example/v8/pt/certificate/" + professionalInfoResp!!.certificates[position]!!.id
                    if (professionalInfoResp != null) {
                        professionalInfoResp?.certificates?.removeAt(position)
                    }
                    // The adapter is rebuilt before the server answers, so the row disappears at
                    // once. If the delete fails, onError2 reloads the list to restore what the
                    // server still holds.
                    setupCertificateList(professionalInfoResp!!.certificates)
                    ApiClient.sendJsonRequest(
                        mContext,
                        deleteRequestCode,
                        3,
                        url,
                        null,
                        this@TrainerPersonalInfoFragment,
                        false
                    )
                }
            }
        })
        dialogHelper.setNegativeButton(AppResources.getString(R.string.action_no), EmptyDismissListener)
        dialogHelper.show()
    }

    /**
     * Prefixes the object key, so a name such as 42_FT_abc.pdf is stored under
     * certificates/42_FT_abc.pdf.
     */
    private fun buildCertificateStoragePath(fileName: String): String =
        "certificates/$fileName"

    private fun createFilePickerIntent(): Intent {
        val supportedMimeTypes =
            arrayOf("image/*", "application/pdf")
        val filePickerIntent = Intent(Intent.ACTION_GET_CONTENT)
        filePickerIntent.addCategory(Intent.CATEGORY_OPENABLE)
        // From KitKat onward the wildcard type plus EXTRA_MIME_TYPES limits the picker to images
        // and PDFs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            filePickerIntent.type = "*/*"
            filePickerIntent.putExtra(Intent.EXTRA_MIME_TYPES, supportedMimeTypes)
        } else {
            var mimeTypes = ""
            for (i in supportedMimeTypes.indices) {
                mimeTypes += supportedMimeTypes[i] + "|"
            }
            mimeTypes = mimeTypes.substring(0, mimeTypes.length - 1)
            filePickerIntent.type = mimeTypes
        }
        return filePickerIntent
    }

    private fun showUploadBottomSheet() {
        // === Certificate Dialog ===
        bottomSheetDialog = BottomSheetDialog(mContext, R.style.BottomSheetDialogTheme)
        // Needs an attached BaseActivity; getBaseActivity must not return null here.
        val view = getBaseActivity()!!.layoutInflater.inflate(R.layout.certificate_name_bottom_sheet, null)

        val tvDone = view.findViewById<CustomFittrTextView>(R.id.tv_done)
        val etFileName = view.findViewById<EditText>(R.id.et_file_name)

        tvDone.setOnClickListener {
            // An empty name sets an error on the field and leaves the sheet open, so no upload
            // starts without a display name.
            if (etFileName.text.isEmpty()) {
                etFileName.error = "Add file name"
            } else {
                // The name is stored before the permission request because the rest of the flow
                // runs in later callbacks that no longer have access to the sheet.
                displayName = etFileName.text.toString()
                requestStoragePermissionAndPick()
                bottomSheetDialog!!.dismiss()
            }
        }

        bottomSheetDialog!!.setContentView(view)
        bottomSheetDialog!!.show()

        // === Make bottom sheet expanded by default ===
        val parent = view.parent as View
        bottomSheetBehavior = BottomSheetBehavior.from(parent)
        bottomSheetBehavior!!.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    private fun getMissingStoragePermissions(): List<String> {
        val readPermissionCheck: Int
        val permissionList = ArrayList<String>()
        readPermissionCheck =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
        // On Android 13 and later the list stays empty even when the check is not granted, so the
        // picker opens without any prompt.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && readPermissionCheck != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        return permissionList
    }

    /**
     * Called on view creation and after every successful save or failed delete. Its response
     * always replaces professionalInfoResp and the adapter.
     */
    private fun fetchProfessionalInfo() {
        ApiClient.sendJsonRequest(
            mContext,
            loadRequestCode,
            0,
            "https://api.coachhub.example/v8/pt/certificate",
            null,
            this@TrainerPersonalInfoFragment,
            false
        )
    }

    private fun launchFilePicker() {
        // The picked file comes back in onActivityResult under request code 12.
        startActivityForResult(createFilePickerIntent(), 12)
    }

    private fun requestStoragePermissionAndPick() {
        val permissionList = getMissingStoragePermissions()
        if (permissionList.size > 0) {
            requestPermissions(permissionList.toTypedArray(), PERMISSION_REQUEST_CODE)
        } else {
            launchFilePicker()
        }
    }

    /**
     * The call site passes the storage file name first and the typed display name second. The
     * second argument is sent as display_name and the first as file_name. If either is null or
     * empty, a toast asks for a certificate instead of sending the request.
     */
    private fun saveCertificate(getFile: String?, url: String?) {
        try {
            if (url != null && getFile != null && url.isNotEmpty() && getFile.isNotEmpty()) {
                val bodyObject = JSONObject()
                bodyObject.put("display_name", url)
                bodyObject.put("file_name", getFile)

                // A success is handled in onResponse, which shows a banner and reloads. A failure
                // goes to onError2, which shows the upload error banner.
                ApiClient.sendJsonRequest(
                    mContext,
                    updateRequestCode,
                    1,
                    "https://api.coachhub.example/v8/pt/certificate",
                    bodyObject,
                    this@TrainerPersonalInfoFragment,
                    false
                )
            } else AppUtils.showLongToast(
                mContext,
                AppResources.getString(R.string.please_upload_certificate)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A new layout manager and adapter are made on every call instead of notifying the old
     * adapter, so each call fully redraws from the given list.
     */
    private fun setupCertificateList(certificateList: ArrayList<Certificate?>) {
        certificateRecyclerView?.layoutManager = LinearLayoutManager(mContext)
        certificateAdapter = CertificateEditAdapter(certificateList, this)
        certificateRecyclerView?.adapter = certificateAdapter
    }

    private fun uploadFile(fileUrl: String) {
        // The network-loss handler is set up before the transfer utility is built from the shared
        // S3 client helper.
        TransferNetworkLossHandler.getInstance(context)
        val transferUtilityBuilder = TransferUtility.builder()
        transferUtilityBuilder.s3Client(AppUtils.createS3Client(context, view))
        transferUtilityBuilder.context(context!!)
        val transferUtility = transferUtilityBuilder.build()
        progressDialog = ProgressDialog(mContext)
        AppUtils.showLoaderDialog(progressDialog)

        val fileExtension = AppUtils.getFileExtension(fileUrl)
        // A user id of 42 with extension pdf gives 42_FT_<random UUID>.pdf. A missing or empty
        // extension falls back to jpg. The UUID keeps repeated uploads from overwriting each
        // other.
        val fileName =
            FittrPreferences.getUserId(mContext) + "_FT_" + UUID.randomUUID()
                .toString() + "." + (if (fileExtension.isNullOrEmpty()) "jpg" else fileExtension)
        val transferObserver = transferUtility.upload(
            AppUtils.getS3BucketName(mContext, view),
            buildCertificateStoragePath(fileName),
            File(fileUrl),
            CannedAccessControlList.PublicRead
        )
        // Stored after the upload starts so the completion callback can send the same name in the
        // save request.
        this@TrainerPersonalInfoFragment.fileName = fileName
        transferObserver.setTransferListener(object : TransferListener {
            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {

            }

            override fun onStateChanged(id: Int, state: TransferState) {
                if (state === TransferState.COMPLETED) {
                    // Dialog and list work is posted to the UI thread whichever thread delivers
                    // the transfer callback.
                    this@TrainerPersonalInfoFragment.getBaseActivity()!!.runOnUiThread(object : Runnable {
                        override fun run() {
                            // Dismissing a dialog on a finishing activity is skipped. The save
                            // request is still sent.
                            if (!(mContext as Activity).isFinishing) {
                                AppUtils.dismissDialog(progressDialog)
                            }
                            // This Certificate object is filled in but is not added to any list or
                            // passed on. The visible list only changes after the reload that
                            // follows the save.
                            val certificate = Certificate()
                            certificate.fileName = this@TrainerPersonalInfoFragment.fileName
                            certificate.displayName = displayName
                            certificate.id = certificateId
                            certificate.isNew = true
                            professionalInfoResp?.certificates?.let { setupCertificateList(it) }
                            saveCertificate(this@TrainerPersonalInfoFragment.fileName, displayName)
                        }
                    })
                }
            }

            // A failed transfer closes the loader and, if the fragment still has a view to host
            // the banner, reports the failure. No save request is sent in this case.
            override fun onError(id: Int, ex: Exception) {
                this@TrainerPersonalInfoFragment.getBaseActivity()!!.runOnUiThread(object : Runnable {
                    override fun run() {
                        if (!(mContext as Activity).isFinishing) {
                            AppUtils.dismissDialog(progressDialog)
                        }
                        if (view != null) {
                            AppUtils.showBanner(
                                view, mContext,
                                AppResources.getString(R.string.could_not_upload_file),
                                com.shasin.notificationbanner.Banner.ERROR
                            )
                        }
                    }
                })
            }
        })
    }

    // === Logic & Interactions ===
    override fun onResponse(requestCode: Int, response: JSONObject?) {
        if (requestCode == loadRequestCode) {
            // The naming policy maps snake_case JSON keys onto camelCase fields, for example
            // file_name onto fileName.
            val gson =
                GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create()
            val fittrResponse =
                gson.fromJson(response.toString(), ProfessionalInfoTrainerResp::class.java)
            this@TrainerPersonalInfoFragment.professionalInfoResp = fittrResponse
            // Gson returns null for a null JSON input, so the list is only rebuilt when parsing
            // produced an object.
            if (this@TrainerPersonalInfoFragment.professionalInfoResp != null) {
                setupCertificateList(professionalInfoResp!!.certificates)
            }
        } else if (requestCode == updateRequestCode) {
            AppUtils.showBanner(
                view, mContext,
                AppResources.getString(R.string.professional_info_updated_successfully),
                com.shasin.notificationbanner.Banner.SUCCESS
            )
            fetchProfessionalInfo()
        } else if (requestCode == deleteRequestCode) {
            println("===Deleted====")
        }
    }

    override fun onArrayResponse(requestCode: Int, response: JSONArray?) {
    }

    /**
     * A failed delete reloads the list, undoing the optimistic removal. A failed save only reports
     * the error, leaving the list as it was.
     */
    override fun onError2(requestCode: Int, errorResponse: JSONObject) {
        if (requestCode == deleteRequestCode) {
            fetchProfessionalInfo()
        } else if (requestCode == updateRequestCode) {
            AppUtils.showBanner(
                view, mContext,
                AppResources.getString(R.string.could_not_upload_file),
                com.shasin.notificationbanner.Banner.ERROR
            )
        }
    }

    /**
     * Receives the outcome of the UriCopyTask started in onActivityResult. A non-empty path with
     * success is uploaded. Otherwise the given reason is shown, or a generic read error if there
     * is none.
     */
    override fun onVideoReady(
        outputPath: String?,
        isProCaptionSucceed: Boolean,
        success: Boolean,
        reason: String?
    ) {
        ProgressHelper.dismissProgress(context)
        if (!outputPath.isNullOrEmpty() && success) {
            uploadFile(outputPath)
        } else if (!reason.isNullOrEmpty()) {
            AppUtils.showBanner(view, mContext, reason, com.shasin.notificationbanner.Banner.ERROR)
        } else {
            AppUtils.showBanner(
                view, mContext,
                AppResources.getString(R.string.unable_to_read_file), com.shasin.notificationbanner.Banner.ERROR
            )
        }
    }

    /**
     * Dismisses the shared progress indicator whenever a progress update arrives.
     */
    override fun onProgress(progress: Int) {
        ProgressHelper.dismissProgress(context)
    }

    override fun onCancelled() {
        ProgressHelper.dismissProgress(context)
    }

    /**
     * Opens the certificate's file URL in the in-app web view. The size check ignores positions
     * that are outside the list held here.
     */
    override fun onItemClick(position: Int) {
        val certificateList = professionalInfoResp?.certificates
        if (certificateList != null && certificateList.size > position) {

            val certificate = certificateList[position]
            val link = certificate?.fileUrl
            val intent = WebViewActivity.createIntent(mContext, link, true)
            mContext.startActivity(intent)
        }
    }

    override fun onDeleteClick(position: Int) {
        confirmDeleteCertificate(position)
    }

    /**
     * Any returned intent carrying a data URI is treated as the picked file. A URI that
     * FilePathUtils cannot turn into a path is first copied by UriCopyTask, with this fragment as
     * its callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (intent != null) {
            val uri: Uri? = intent.data
            if (uri != null) {
                val path: String? = FilePathUtils.getFilePath(mContext, uri)
                if (path == null) {
                    UriCopyTask(uri, context, this).execute()
                } else {
                    // A direct file path skips the copy and goes straight to the S3 upload.
                    uploadFile(path)
                }
            }
        }
    }

    /**
     * Used as the negative button action so that choosing No closes the dialog without touching
     * the list.
     */
    private object EmptyDismissListener : AlertDialogHelper.NegativeListener {
        override fun onAction() {
        }
    }
}
