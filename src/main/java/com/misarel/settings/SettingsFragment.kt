/*
 * Runs the settings screen: each settings row is wired to one click handler that either swaps in a
 * sub-screen through the host SettingsActivity or opens a confirm dialog. One ConfirmDialog serves
 * both logout and log export, and the exportPending flag set before it opens decides which branch
 * onDialogConfirmed takes. Logout runs onDialogConfirmed, then confirmDelete, then deleteAccount,
 * which calls the logout API on a background coroutine and returns to the main thread to dismiss
 * progress and clear the session on status "200". The connection switch mirrors the "label"
 * preference, read in onStart and written on every toggle. onCreateView must run before
 * onViewCreated because it sets mActivity, which the dialogs are built with.
 */
package com.misarel.settings

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.misarel.BuildConfig
import com.misarel.BuildInfo
import com.misarel.R
import com.misarel.activities.SettingsActivity
import com.misarel.extensions.logTag
import com.misarel.utils.AppLaunchUtils
import com.misarel.utils.LogFileExporter
import com.misarel.utils.PermissionUtils
import com.misarel.views.ConfirmDialog
import com.misarel.views.CustomTextView
import com.talvotra.MessageSender
import com.talvotra.api.ApiCalls
import com.talvotra.chat.ChatManager
import com.talvotra.chat.util.AppLog
import com.talvotra.data.DataManager
import com.talvotra.utils.SharedPreferenceManager
import com.talvotra.views.ToastUtils
import com.google.android.gms.common.api.GoogleApiClient
import dagger.android.support.AndroidSupportInjection
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

//Set Privacy and Settings
class SettingsFragment : Fragment(), CoroutineScope, View.OnClickListener,
    ConfirmDialog.DialogListener,
    GoogleApiClient.OnConnectionFailedListener {
    /**
     * Suspension is ignored, and nothing in the fragment reads the cause value.
     */
    fun onConnectionSuspended(cause: Int) {
        //Do nothing
    }

    /**
     * Connection failures are ignored as well, so the screen behaves the same whether or not the
     * Google API client connects.
     */
    override fun onConnectionFailed(connectionResult: com.google.android.gms.common.ConnectionResult) {
        //Do nothing
    }

    /**
     * Gets API calls from API Call class
     */
    lateinit var apiCalls: ApiCalls

    /**
     * Assigned in onViewCreated. It is read in onStart, which the fragment lifecycle runs after
     * the view exists.
     */
    private lateinit var button: SwitchCompat
    /**
     * Set in onCreateView by casting the host activity. A host of any other activity type makes
     * that cast throw.
     */
    private var mSettingsActivity: SettingsActivity? = null
    private var confirmDialog: ConfirmDialog? = null
    /**
     * Chooses the branch in confirmDelete: true clears local chat data only, false logs out
     * through the server. The logout row sets it to false before showing the dialog.
     */
    private var mClearChatOnly = false
    private var progressDialog: ProgressDialog? = null
    /**
     * Set to true by exportLogs just before the shared dialog opens and reset on every answer, so
     * the next dialog is treated as logout unless exportLogs runs again.
     */
    private var exportPending: Boolean = false
    /**
     * Holds activity instance
     */
    private var mActivity: Activity? = null

    /**
     * Injection runs before super.onAttach, so injected members are ready before the view
     * callbacks that use them.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Initializes views
     */
    @SuppressLint("PrivateResource")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every row shares this fragment as its listener, and onClick tells them apart by view id.
        view.findViewById<View>(R.id.layout_my_profile).setOnClickListener(this)
        view.findViewById<View>(R.id.layout_chats).setOnClickListener(this)
        view.findViewById<View>(R.id.layout_starred_messages).setOnClickListener(this)
        view.findViewById<View>(R.id.layout_notifications).setOnClickListener(this)
        view.findViewById<View>(R.id.layout_blocked_contacts).setOnClickListener(this)
        view.findViewById<View>(R.id.layout_logout_account).setOnClickListener(this)
        view.findViewById<View>(R.id.layout_about_help).setOnClickListener(this)
        view.findViewById<View>(R.id.layout_feedback).setOnClickListener(this)
        view.findViewById<View>(R.id.layout_report_log).setOnClickListener(this)
        view.findViewById<View>(R.id.layout_app_lock).setOnClickListener(this)
        view.findViewById<View>(R.id.write_log_layout).setOnClickListener(this)
        button = view.findViewById(R.id.btn_switch_connection)
        button.setOnCheckedChangeListener(connectionListener())
        // mActivity was set in onCreateView, so both dialogs are bound to the host activity's
        // context.
        confirmDialog = ConfirmDialog(mActivity)
        confirmDialog!!.setDialogListener(this)
        progressDialog = ProgressDialog(mActivity)
        // A null anywhere in the package info chain makes version fall back to the default value
        // instead of throwing.
        val pInfo = mActivity?.packageManager?.getPackageInfo(mActivity?.packageName, 0)
        val version = pInfo?.versionName ?: ""
        val customTextView =
            view.findViewById<CustomTextView>(R.id.text_version_name)
        // Full month name, two-digit day and four-digit year, formatted in the device locale.
        val df = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())
        val strBuilder = StringBuilder()
        strBuilder.append("Released On: ")

        strBuilder.append(df.format(BuildInfo.BUILD_DATE))
        strBuilder.append(System.getProperty("line.separator"))
        val str = String.format(
            getString(R.string.version_name),
            version
        )
        strBuilder.append(str)
        val spanString = SpannableString(strBuilder)
        // Span bounds come from searching the finished text for the formatted date and the
        // version, instead of tracking offsets while appending. indexOf returns the first match
        // only.
        val firstStartIndex = strBuilder.indexOf(df.format(BuildInfo.BUILD_DATE))
        val SecondStartIndex = strBuilder.indexOf(version)
        // The date gets bold and black spans over the same range, and the version gets the same
        // pair below.
        spanString.setSpan(
            StyleSpan(Typeface.BOLD), firstStartIndex, firstStartIndex + df.format(
                BuildInfo.BUILD_DATE
            ).length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spanString.setSpan(
            ForegroundColorSpan(Color.BLACK), firstStartIndex, firstStartIndex + df.format(
                BuildInfo.BUILD_DATE
            ).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanString.setSpan(
            StyleSpan(Typeface.BOLD), SecondStartIndex, SecondStartIndex + version.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanString.setSpan(
            ForegroundColorSpan(Color.BLACK), SecondStartIndex, SecondStartIndex + version.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // SPANNABLE keeps the bold and color spans attached to the displayed text.
        customTextView.setText(spanString, TextView.BufferType.SPANNABLE)
    }


    /**
     * Any RESULT_OK triggers confirmDelete, whatever the requestCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK)
            confirmDelete()
    }

    /**
     * Expects confirmDelete to have shown the progress dialog already. Every exit path, including
     * the offline branch below, dismisses it.
     */
    private fun deleteAccount() {
        if (MessageSender.isNetworkAvailable(mActivity))
            // Runs on the fragment's Default dispatcher. An exception from the request or from the
            // non-null assertions below reaches handler, which dismisses the progress dialog.
            launch(handler) {
                val deleteApi = apiCalls.logout()
                val logoutResponse = deleteApi.await()
                // UI work needs the main thread. The immediate dispatcher skips re-dispatching
                // when the code is already on it.
                withContext(Dispatchers.Main.immediate)
                {
                    if (logoutResponse.isSuccessful) {
                        // Body, status and message are force-unwrapped, so a missing field throws
                        // into handler rather than showing a toast.
                        val postResponse = logoutResponse.body()!!
                        val status = postResponse.status!!.toString()
                        val message: String = postResponse.message!!
                        progressDialog!!.dismiss()
                        // The status is compared as text after toString, so a numeric 200 matches
                        // "200".
                        if ("200" == status) {
                            clearSession()
                        } else if ("401" == status) {
                            AppLog.logVerbose(
                                "SettingsFragment",
                                "Token refresh error"
                            )
                        } else {
                            if (message.equals("Uploaded Successfully", ignoreCase = true))
                                ToastUtils.showToast(mActivity, "Log Uploaded Successfully")
                            else
                                ToastUtils.showToast(mActivity, message)

                        }
                    } else {
                        progressDialog!!.dismiss()
                        ToastUtils.showToast(activity, "Server error, kindly try again later")
                        Log.e("SettingsFragment", "Error in log out")
                    }
                }
            }
        else {
            progressDialog!!.dismiss()
            ToastUtils.showToast(
                mActivity,
                "Please check your network connection and try again later"
            )
        }
    }

    /**
     * Confirmed action: clear local chat data and toast, or show progress and start the server
     * logout.
     */
    private fun confirmDelete() {
        if (mClearChatOnly) {
            DataManager.getInstance().clearUserData()
            ToastUtils.showToast(
                mActivity, resources
                    .getString(R.string.msg_chat_msg_deleted)
            )
        } else {
            progressDialog!!.show()
            deleteAccount()
        }
    }

    /**
     * Progress is shown and dismissed around a call made on the calling thread, so it stays up
     * only while exportLogs blocks.
     */
    private fun clearAppCache() {
        progressDialog!!.show()
        LogFileExporter.instance.exportLogs(mActivity!!)
        progressDialog!!.dismiss()
    }

    override fun onDialogConfirmed(dialogType: ConfirmDialog.DialogType, confirmed: Boolean) {
        // A negative answer clears exportPending so a later logout dialog is not read as an
        // export.
        if (!confirmed) {
            exportPending = false
            return
        }
        if (exportPending) {
            clearAppCache()
            exportPending = false
        } else {
            // The PIN and biometric settings are reset before the logout request is sent, so they
            // stay cleared even if that request later fails.
            SharedPreferenceManager.instance.storeBooleanInPreference("show_pin", false)
            SharedPreferenceManager.instance.storeBooleanInPreference("Biometric", false)
            SharedPreferenceManager.instance.storeStringInPreference("ChangePinNext", "")
            SharedPreferenceManager.instance.storeStringInPreference("my_pin", "")
            confirmDelete()
        }
    }

    /**
     * Called only after a "200" logout response. It flips the login flags that other screens read.
     */
    private fun clearSession() {
        val sharedPreference = SharedPreferenceManager.instance
        sharedPreference.storeBooleanInPreference("is_logged_in", false)
        sharedPreference.storeBooleanInPreference("is_logout", true)
        sharedPreference.storeBooleanInPreference("is_profile_logged", false)
        sharedPreference.storeBooleanInPreference("is_configured_chat", false)
        // The home screen is scheduled first, then the XMPP connection is closed.
        AppLaunchUtils.openHomeDelayed(mActivity)
        ChatManager.closeXMPPConnection()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.layout_my_profile -> mSettingsActivity!!.replaceFragment(MyProfileFragment.newInstance())
            R.id.layout_chats -> mSettingsActivity!!.replaceFragment(ChatsFragment.newInstance())
            R.id.layout_starred_messages -> mSettingsActivity!!.replaceFragment(StarredMessagesFragment.newInstance())
            R.id.layout_notifications -> mSettingsActivity!!.replaceFragment(
                NotificationSettingsFragment.newInstance()
            )
            R.id.layout_blocked_contacts -> mSettingsActivity!!.replaceFragment(
                BlockedContactsFragment.newInstance()
            )
            R.id.layout_logout_account -> {
                mClearChatOnly = false
                confirmDialog!!.showDialog(getString(R.string.logout_dialog_msg),
                    getString(R.string.action_yes), getString(R.string.action_no),
                    ConfirmDialog.DialogType.DIALOG_DUAL, false)
            }
            R.id.layout_about_help -> mSettingsActivity!!.replaceFragment(AboutHelpFragment.newInstance())
            R.id.layout_report_log -> {
                // The call debug screen opens only in qa, dev and uat builds. In any other build
                // this click does nothing.
                if (BuildConfig.BUILD_TYPE == "qa" || BuildConfig.BUILD_TYPE == "dev" || BuildConfig.BUILD_TYPE == "uat")
                    mSettingsActivity!!.replaceFragment(CallDebugFragment.newInstance())
            }

            R.id.write_log_layout -> {
                // Both read and write storage permissions are needed. If either is missing, a
                // request with code 3197 is made and the method returns, and the export is not
                // resumed here.
                if (!PermissionUtils.hasPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                    !PermissionUtils.hasPermission(
                        mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    PermissionUtils.requestStoragePermission(mActivity, 3197)
                    return
                }
                exportLogs()
            }
        }
    }

    /**
     * Public entry to the export flow. It marks the pending export so the shared dialog's
     * confirmation runs clearAppCache instead of logout.
     */
    fun exportLogs() {
        exportPending = true
        confirmDialog!!.showDialog("Do want to export the logs to External Storage?",
            getString(R.string.action_yes), getString(R.string.action_no),
            ConfirmDialog.DialogType.DIALOG_DUAL, false)
    }

    /**
     * Each toggle stores the new checked state under "label", which onStart reads back.
     */
    private fun connectionListener(): CompoundButton.OnCheckedChangeListener {
        return CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            when (buttonView.id) {
                R.id.btn_switch_connection ->
                    SharedPreferenceManager.instance.storeBooleanInPreference("label", isChecked)
            }
        }
    }

    @SuppressLint("PrivateResource")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // mActivity and mSettingsActivity refer to the same host object from here on.
        mSettingsActivity = activity as SettingsActivity?
        mActivity = mSettingsActivity
        // The host title is reset each time the view is created.
        mSettingsActivity!!.setTitleText(resources.getString(R.string.settings))
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    /**
     * Setting isChecked here fires connectionListener, which writes the same value back to
     * preferences.
     */
    override fun onStart() {
        super.onStart()
        // Update status switch state from local value
        button.isChecked = SharedPreferenceManager.instance
            .getBooleanFromPreference("label")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        // Cancelling the fragment's Job stops any pending logout request, so its main-thread block
        // does not run against a detached fragment.
        coroutineContext.cancel(CancellationException("${logTag} onDetach"))
        super.onDetach()
    }

    /**
     * The Default dispatcher keeps network calls off the main thread, and the single Job is the
     * parent of every launch.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Default + Job()

    /**
     * Catches uncaught coroutine failures, prints them, and dismisses any progress dialog on the
     * UI thread.
     */
    private val handler = CoroutineExceptionHandler { coroutineContext, throwable ->
        throwable.printStackTrace()
        mActivity?.runOnUiThread { progressDialog?.dismiss() }
        println("Coroutine Exception ${logTag}:  $throwable")
    }

    companion object {
        /**
         * Factory the host uses instead of the constructor.
         */
        @JvmStatic
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }
}
