/*
 * Shows the chat settings page, where each row either flips a stored setting or opens another
 * settings screen through the hosting SettingsActivity. A toggle reads the current value from
 * SharedPreferenceManager (or SettingsUtil), stores the opposite, then calls the matching update
 * method so the tick and any dependent row are redrawn from the stored value. Clearing
 * conversations is a two-step flow: onClick records a PendingAction and shows a ConfirmDialog,
 * then onDialogConfirmed reads it and launches a coroutine that runs DeleteApiUtils, whose result
 * arrives in isRevokeSuccessful. All coroutines run on the main dispatcher under one Job that
 * onAttach creates and onDetach cancels.
 */
package com.misarel.settings

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.misarel.R
import com.misarel.activities.SettingsActivity
import com.misarel.extensions.logTag
import com.misarel.extensions.showToast
import com.misarel.views.ConfirmDialog
import com.misarel.views.CustomTextView
import com.talvotra.api.ApiCalls
import com.talvotra.data.DataManager
import com.talvotra.MessageSender.isNetworkAvailable
import com.talvotra.service.ChatService
import com.talvotra.utils.ChatOperationRequestHandler
import com.talvotra.utils.Constants
import com.talvotra.utils.DeleteApiUtils
import com.talvotra.utils.SettingsUtil
import com.talvotra.utils.SharedPreferenceManager
import com.talvotra.views.ToastUtils
import dagger.android.support.AndroidSupportInjection
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * This class renders the user interface of the chat settings page.
 */
@SuppressLint("SetTextI18n")
class ChatsFragment : Fragment(), CoroutineScope, View.OnClickListener,
    ConfirmDialog.DialogListener, DeleteApiUtils.OnRevoke {

    /**
     * Cached instance of the Settings requested action
     */
    private enum class PendingAction {
        /**
         * Set by onClick just before the dialog opens and read back in onDialogConfirmed, because
         * both dialogs use DIALOG_DUAL and the callback cannot tell them apart by type.
         */
        CLEAR_CONVERSATION, DELETE_CONVERSATION
    }

    /**
     * Scope for coroutine Jobs
     */
    private var job: Job = Job()

    /**
     * Every launch in this fragment runs on the main thread as a child of the current job, so
     * cancelling job stops all of them together.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Custom exception handler for Coroutine Jobs
     */
    private class CoroutineErrorHandler(private val fragment: ChatsFragment) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        /**
         * Only logs the stack trace and a line tagged with the fragment's logTag; the user gets no
         * message when a coroutine passed this handler fails.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val tag = fragment.logTag
            exception.printStackTrace()
            println("Coroutine Exception $tag:  $exception")
        }
    }

    /** UI component of Last seen tick mark */
    private lateinit var lastSeenTick: ImageView

    /** UI component of Busy status tick mark */
    private lateinit var busyStatusTick: ImageView

    /** UI component of Auto-download tick mark */
    private lateinit var autoDownloadTick: ImageView

    /** UI component of Translate language tick mark */
    private lateinit var translationTick: ImageView

    /** The hint label of Busy status */
    private lateinit var busyStatusHint: CustomTextView

    /** Layout to set the Busy status */
    private lateinit var busyStatusLayout: RelativeLayout

    /**   view to show translate language selection */
    private lateinit var translateLanguageLayout: RelativeLayout

    /**   textview to handle selected translation language */
    private lateinit var selectedLanguageText: CustomTextView

    /** UI component of Save to Gallery tick mark */
    private lateinit var saveToGalleryTick: ImageView

    /** DELETE API implementation*/
    @Inject
    lateinit var apiCalls: ApiCalls

    /** The reference of settings activity. */
    private var activity: SettingsActivity? = null

    /** The option chosen by the user */
    private var pendingAction: PendingAction? = null

    /**
     * The exception handler for Coroutine Jobs
     */
    private val exceptionHandler: CoroutineExceptionHandler = CoroutineErrorHandler(this)

    /** The alert dialog for the confirmation message. */
    private lateinit var alertDialog: ConfirmDialog

    /** Settings util class */
    private lateinit var settingsUtil: SettingsUtil

    companion object {
        /**
         * Gets the instance of this fragment.
         *
         * @return the new instance of this class.
         */
        fun newInstance(): ChatsFragment {
            return ChatsFragment()
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before anything else so apiCalls is set before revokeMediaAccess can use
        // it. A fresh Job is needed because onDetach cancels the old one, and a cancelled Job
        // cannot run new children if the fragment is attached again.
        AndroidSupportInjection.inject(this)
        job = Job()
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast gives null when there is no host activity, and the !! on the next line
        // then throws; a host of another type makes the cast itself throw ClassCastException.
        activity = getActivity() as SettingsActivity?
        activity!!.setTitleText(resources.getString(R.string.chats))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_chats, container, false)
    }

    override fun onDetach() {
        // Cancelling here stops a revoke request that is still running, so it cannot call back
        // into a fragment that is no longer attached.
        coroutineContext.cancel(CancellationException("${logTag} Destroyed"))
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registering this fragment as the listener is what routes the Yes/No answer into
        // onDialogConfirmed.
        alertDialog = ConfirmDialog(getActivity())
        alertDialog.setDialogListener(this)
        settingsUtil = SettingsUtil()
        saveToGalleryTick = view.findViewById(R.id.image_save_to_gallery)
        view.findViewById<View>(R.id.layout_save_to_gallery).setOnClickListener(this)

        view.findViewById<View>(R.id.layout_last_seen).setOnClickListener(this)
        busyStatusLayout = view.findViewById(R.id.layout_set_busy_status)
        lastSeenTick = view.findViewById(R.id.image_last_seen)

        view.findViewById<View>(R.id.layout_user_busy_status).setOnClickListener(this)

        busyStatusTick = view.findViewById(R.id.image_user_busy_status)


        view.findViewById<View>(R.id.layout_auto_download).setOnClickListener(this)

        autoDownloadTick = view.findViewById(R.id.image_auto_download)

        busyStatusHint = view.findViewById(R.id.busy_status_hint)

        translationTick = view.findViewById(R.id.image_translation)

        view.findViewById<View>(R.id.layout_data_usage_settings).setOnClickListener(this)

        view.findViewById<View>(R.id.text_clear_conversation).setOnClickListener(this)

        view.findViewById<View>(R.id.text_delete_conversation).setOnClickListener(this)

        view.findViewById<View>(R.id.layout_translation).setOnClickListener(this)

        translateLanguageLayout = view.findViewById(R.id.layout_translate_language)

        selectedLanguageText = view.findViewById(R.id.tv_selected_Language)

        // These calls must come after every lateinit view above is assigned, or they throw
        // UninitializedPropertyAccessException; each one draws its row from the stored value, not
        // from saved view state.
        updateLastSeenTick()
        updateBusyStatusRow()
        updateAutoDownloadTick()
        updateLanguageRow()
        updateSaveToGalleryTick()

    }

    /**
     * Updates the Auto-download setting row.
     */
    private fun updateAutoDownloadTick() {
        // The tick is selected exactly when the stored MEDIA_AUTO_DOWNLOAD flag is true.
        if (SharedPreferenceManager.instance.getBooleanFromPreference(Constants.MEDIA_AUTO_DOWNLOAD)) {
            autoDownloadTick.setImageResource(R.drawable.ic_selected_tick)
        } else {
            autoDownloadTick.setImageResource(R.drawable.ic_unselected_tick)
        }
    }

    /**
     * Updates the Last seen setting row.
     */
    private fun updateLastSeenTick() {
        // A selected tick means HIDE_LAST_SEEN is true, so the last seen time is hidden.
        if (SharedPreferenceManager.instance.getBooleanFromPreference(Constants.HIDE_LAST_SEEN)) {
            lastSeenTick.setImageResource(R.drawable.ic_selected_tick)
        } else {
            lastSeenTick.setImageResource(R.drawable.ic_unselected_tick)
        }
    }

    /**
     * Updates the language setting name
     */
    private fun updateLanguageRow() {
        // The name is trimmed before the check, so a missing, empty or all-blank value counts as
        // unset. For example "  " takes the else branch, which stores "English" with code "en" and
        // shows "English".
        if (SharedPreferenceManager.instance.getStringFromPreference("LanguageName").trim { it <= ' ' }.isNotEmpty()) {
            selectedLanguageText.text = SharedPreferenceManager.instance.getStringFromPreference("LanguageName")
        } else {
            SharedPreferenceManager.instance.storeStringInPreference("LanguageName", "English")
            selectedLanguageText.text = "English"
            SharedPreferenceManager.instance.storeStringInPreference("LanguageCode", "en")
            SharedPreferenceManager.instance.storeBooleanInPreference("TranslatedLanguageCheckedInFirstTime", true)
        }

        // The language chooser row is shown, and gets its click listener, only while translation
        // is on; onViewCreated never attaches that listener, so it is set only here.
        if (SharedPreferenceManager.instance.getBooleanFromPreference("TranslateLanguageChecked")) {
            translationTick.setImageResource(R.drawable.ic_selected_tick)
            translateLanguageLayout.visibility = View.VISIBLE
            translateLanguageLayout.setOnClickListener(this)
        } else {
            translationTick.setImageResource(R.drawable.ic_unselected_tick)
            translateLanguageLayout.visibility = View.GONE
        }

    }

    /**
     * Updates the Busy status setting row.
     */
    private fun updateBusyStatusRow() {
        val sharedPreferenceManager = SharedPreferenceManager.instance
        // When busy status is on, the editable busy-status row is shown and made clickable;
        // otherwise it is hidden.
        if (sharedPreferenceManager.getBooleanFromPreference(Constants.BUSY_STATUS)) {
            val status = R.string.default_busy_status.toString()
            busyStatusHint.text = status
            busyStatusTick.setImageResource(R.drawable.ic_selected_tick)
            busyStatusLayout.visibility = View.VISIBLE

            // The hint ends up showing the stored user_busy_status text, replacing the value set a
            // few lines above.
            busyStatusHint.text = sharedPreferenceManager.getStringFromPreference("user_busy_status")
            busyStatusLayout.setOnClickListener(this)
        } else {
            busyStatusTick.setImageResource(R.drawable.ic_unselected_tick)
            busyStatusLayout.visibility = View.GONE
        }
    }

    /**
     * Toggles the last seen preference of the user.
     */
    private fun toggleLastSeen() {
        // The change is made only while a network is available, because ChatService is asked to
        // push it right away; offline, the stored value stays unchanged and a toast is shown.
        if (isNetworkAvailable(activity!!.applicationContext)) {
            val sharedPreferenceManager = SharedPreferenceManager.instance
            sharedPreferenceManager.storeBooleanInPreference(
                Constants.HIDE_LAST_SEEN,
                !sharedPreferenceManager.getBooleanFromPreference(Constants.HIDE_LAST_SEEN)
            )
            // The tick is redrawn from the value just stored, before the service request is sent.
            updateLastSeenTick()
            val serviceIntent = Intent(activity!!.applicationContext, ChatService::class.java)
            serviceIntent.action = "com.contus.lastseen"
            ChatOperationRequestHandler.sendChatServiceRequest(activity!!.applicationContext, serviceIntent)
        } else {
            ToastUtils.showToast(
                activity!!.applicationContext,
                "Please check your network connection and try again later"
            )
        }
    }

    /**
     * Implementation of DELETE API
     */
    private fun revokeMediaAccess() {
        // Runs on the main dispatcher with the logging handler. The listener is set before
        // revokeAccess so the result can reach isRevokeSuccessful, and DELETE_ALL_CONVERSATION
        // selects the request type.
        launch(exceptionHandler) {
            val deleteApi = DeleteApiUtils()
            deleteApi.setDeleteType(DeleteApiUtils.DeleteType.DELETE_ALL_CONVERSATION)
            deleteApi.setRevokeListener(this@ChatsFragment)
            deleteApi.revokeAccess(apiCalls)
        }

    }

    /**
     * Modifies the Save to Gallery tick status UI.
     */
    private fun updateSaveToGalleryTick() {
        // The Save to Gallery value lives in SettingsUtil rather than being read here from
        // SharedPreferenceManager.
        if (settingsUtil.shouldSaveToGallery()) {
            saveToGalleryTick.setImageResource(R.drawable.ic_selected_tick)
        } else {
            saveToGalleryTick.setImageResource(R.drawable.ic_unselected_tick)
        }
    }


    /**
     * Does nothing unless the user confirmed. The clear branch checks the network again at
     * confirmation time, because the connection may have dropped while the dialog was open.
     * pendingAction is not reset afterwards, so it keeps the last chosen action.
     */
    override fun onDialogConfirmed(dialogType: ConfirmDialog.DialogType, isConfirmed: Boolean) {
        if (isConfirmed) {
            when (pendingAction) {
                PendingAction.CLEAR_CONVERSATION -> {
                    if (isNetworkAvailable(getActivity())) {
                        revokeMediaAccess()
                    } else {
                        requireActivity().showToast(getString(R.string.msg_no_internet))
                    }
                }

                PendingAction.DELETE_CONVERSATION -> {

                }

                null -> {
                }
            }
        }
    }

    override fun onOptionSelected(count: Int) {

    }

    /**
     * On success, local user data and contacts are cleared first, then a toast is shown, then
     * ChatService is asked to clear all messages, with chat_type set to "chat". On failure nothing
     * is cleared and only an error toast appears.
     */
    override fun isRevokeSuccessful(isSuccessful: Boolean) {
        if (isSuccessful) {
            DataManager.getInstance().clearUserData()
            DataManager.contactManager.clearAll()
            ToastUtils.showToast(activity!!.applicationContext,
                    resources.getString(R.string.clear_conversation_message))
            val serviceIntent = Intent(getActivity(), ChatService::class.java)
            serviceIntent.putExtra("chat_type", "chat")
            serviceIntent.action = "com.contus.clear.all.messages"
            ChatOperationRequestHandler.sendChatServiceRequest(getActivity(), serviceIntent)
        } else {
            ToastUtils.showToast(activity!!.applicationContext, "Server error, kindly try again later")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Dispatches by view id. Each toggle reads the stored value, stores its negation and redraws.
     * For example BUSY_STATUS false becomes true, and updateBusyStatusRow then shows the
     * busy-status row.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.layout_last_seen -> toggleLastSeen()
            R.id.layout_user_busy_status -> {
                val sharedPreferenceManager = SharedPreferenceManager.instance
                sharedPreferenceManager.storeBooleanInPreference(
                    Constants.BUSY_STATUS,
                    !sharedPreferenceManager.getBooleanFromPreference(Constants.BUSY_STATUS)
                )
                updateBusyStatusRow()
            }
            R.id.layout_auto_download -> {
                val sharedPreferenceManager = SharedPreferenceManager.instance
                sharedPreferenceManager.storeBooleanInPreference(
                    Constants.MEDIA_AUTO_DOWNLOAD,
                    !sharedPreferenceManager.getBooleanFromPreference(Constants.MEDIA_AUTO_DOWNLOAD)
                )
                updateAutoDownloadTick()
            }
            // Navigation rows hand a new fragment to SettingsActivity.replaceFragment, which
            // handles the swap.
            R.id.layout_data_usage_settings -> activity!!.replaceFragment(DataUsageSettingsFragment.newInstance())
            R.id.layout_save_to_gallery -> {
                settingsUtil.setSaveToGallery(!settingsUtil.shouldSaveToGallery())
                updateSaveToGalleryTick()
            }
            // pendingAction must be set before showDialog, since the confirm callback depends on
            // it to pick the action.
            R.id.text_clear_conversation -> {
                pendingAction = PendingAction.CLEAR_CONVERSATION
                alertDialog.showDialog(
                    resources.getString(R.string.clear_conversation_alert), getString(R.string.action_yes),
                    getString(R.string.action_no), ConfirmDialog.DialogType.DIALOG_DUAL, false
                )
            }
            R.id.layout_set_busy_status -> activity!!.replaceFragment(BusyStatusFragment.newInstance())
            // Records the delete choice the same way, so the dialog answer is matched to this row.
            R.id.text_delete_conversation -> {
                pendingAction = PendingAction.DELETE_CONVERSATION
                alertDialog.showDialog(
                    getString(R.string.delete_conversation_alert), getString(R.string.action_yes),
                    getString(R.string.action_no), ConfirmDialog.DialogType.DIALOG_DUAL, false
                )
            }

            // Flipping this flag and calling updateLanguageRow also shows or hides the language
            // chooser row, so the two rows stay in step.
            R.id.layout_translation -> {
                SharedPreferenceManager.instance.storeBooleanInPreference(
                    "TranslateLanguageChecked",
                    !SharedPreferenceManager.instance.getBooleanFromPreference("TranslateLanguageChecked")
                )
                updateLanguageRow()
            }

            R.id.layout_translate_language -> {
                activity!!.replaceFragment(LanguageListFragment.newInstance())
            }

            else -> {
            }
        }
    }
}
