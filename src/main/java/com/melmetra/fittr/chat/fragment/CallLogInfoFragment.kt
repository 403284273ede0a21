/*
 * Shows the participants of one call log entry and lets the user start a new group call with a
 * chosen subset. onViewCreated turns the bracketed, comma-separated "call_log" argument into a
 * clean, distinct list without the current user. It hands that list and a matching list of false
 * flags to CallLogAdapter. The call direction code sets a status icon and label, and the time
 * string is shown as given. backButton starts an audio call and closeButton a video call with the
 * selected names, after the same call, device and permission checks; nextButton only closes the
 * activity.
 */
package com.melmetra.fittr.chat.fragment

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.misarel.extensions.isPhoneCallActive
import com.misarel.extensions.isRestrictedDevice
import com.misarel.extensions.showTitleDialog
import com.misarel.utils.CallActionHandler
import com.misarel.utils.PermissionUtils
import com.talvotra.utils.SharedPreferenceManager
import com.melmetra.fittr.R
import com.melmetra.fittr.adapters.CallLogAdapter
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.databinding.CallLogInfoBinding
import com.melmetra.fittr.utils.ResourceUtils

class CallLogInfoFragment : BaseFragment() {
    lateinit var callLogInfoBinding: CallLogInfoBinding
    private var callLogList = ArrayList<String>()
    /**
     * Holds one flag per entry of callLogList, in the same order, so the adapter can pair index i
     * of both lists.
     */
    private val checkedStates = ArrayList<Boolean>()

    companion object {
        // The bundle keys must match the ones read in onViewCreated; callState is 0 for incoming,
        // 1 for outgoing and 2 for missed, going by the labels and icons chosen below.
        fun newInstance(callLog: String?,callLogTime:String?,callState:Int,args: String?,fromUser:String?): CallLogInfoFragment {
            val fragment = CallLogInfoFragment()
            val bundle = Bundle()
            bundle.putString("call_log", callLog)
            bundle.putString("time_of_call_log", callLogTime)
            bundle.putInt("callState", callState)
            bundle.putString("call_mode", args)
            bundle.putString("call_log_from_user", fromUser)
            fragment.arguments = bundle
            return fragment
        }
    }
    private fun setCallStatusText(textView: TextView, callState: Int) {
        // Any value other than 0, 1 or 2 falls back to the outgoing label.
        textView.text = when (callState) {
            1-> ResourceUtils.getString(R.string.call_status_outgoing)
            0-> ResourceUtils.getString(R.string.incoming_audio_call)
            2-> ResourceUtils.getString(R.string.call_status_missed)
            else -> ResourceUtils.getString(R.string.call_status_outgoing)
        }
    }
    private fun setCallStatusIcon(imageView: ImageView, state: Int) {
        // Incoming and missed both use a down arrow, green and red respectively; any unknown state
        // also gets the red down arrow.
        val drawableRes =  when (state) {
            0 ->  R.drawable.ic_arrow_down_green
            1 ->  R.drawable.ic_arrow_up_green
            2 ->  R.drawable.ic_arrow_down_red
            else -> R.drawable.ic_arrow_down_red
        }

        imageView.setImageResource(drawableRes)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        callLogInfoBinding = DataBindingUtil.inflate(inflater, R.layout.call_log_info, container, false)
        return callLogInfoBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "call_log" argument must be present, since the non-null assertion throws otherwise;
        // for example "[a@x, b@x]" becomes "a@x, b@x" after the brackets are stripped.
        val callLog = requireArguments().getString("call_log")!!
        val formattedLog = callLog.replace("[", "").replace("]", "").trim()
        val callLogTime = requireArguments().getString("time_of_call_log")
        val callLogTypeState:Int = requireArguments().getInt("callState")
         val callLogMode = requireArguments().getString("call_mode")
        val userName = requireArguments().getString("call_log_from_user")

        val debugMessage = "before callLogList " + formattedLog
        callLogList.clear()
        // Splitting on comma plus space turns "a@x, b@x" into ["a@x", "b@x"]; an empty log gives a
        // single empty entry.
        callLogList = ArrayList(listOf(*formattedLog.split(", ").toTypedArray()))

// Remove the current user's own entry from callLogList
        val missedCallUsername = SharedPreferenceManager.instance.getUserJidFromPreference()
        // Only the first entry containing the user's JID as a substring is removed; the break also
        // stops the loop from indexing past the list after removeAt shrinks it.
        for (i in 0 until callLogList.size) {
            if (callLogList[i].contains(missedCallUsername)) {
                callLogList.removeAt(i)
                break
            }
        }


// Update callLogList by removing commas
        val updatedCallLogList = ArrayList<String>()
        // Strips any commas and surrounding whitespace left inside an entry, so "b@x," becomes
        // "b@x".
        for (i in 0 until callLogList.size) {
            val usernameWithoutComma = callLogList[i].replace(",", "")
            updatedCallLogList.add(usernameWithoutComma.trim())
        }

// Clear callLogList and add the distinct elements from updatedCallLogList
        callLogList.clear()
        // distinct keeps the first occurrence of each name, so list order is preserved.
        callLogList.addAll(updatedCallLogList.distinct())


        // Runs after deduplication so the flag count equals the final list size.
        for (i in 0 until callLogList.size) {
            checkedStates.add(false)
        }

        val callInfo = CallLogAdapter(callLogList, checkedStates)
        callLogInfoBinding.rvCallLogInfo.adapter = callInfo

        // Now that the adapter is created, call the functions
        setCallStatusIcon(callLogInfoBinding.imgCallStatus, callLogTypeState)
        setCallStatusText(callLogInfoBinding.txtCallStatus, callLogTypeState)
        callLogInfoBinding.timeCallLog.text = callLogTime

        // Closes the hosting activity without starting any call.
        callLogInfoBinding.nextButton.setOnClickListener {
            requireActivity().finish()
        }

        callLogInfoBinding.backButton.setOnClickListener {

            // Nothing happens when no one is selected or the fragment is no longer attached.
            if (callInfo.getSelectedUsernames().isNotEmpty() && activity != null) {
                val currentActivity = activity!!
                // Branches are tested in order and the first match wins, so the phone-call and
                // restricted-device alerts take priority over the permission check.
                when {

                    currentActivity.isPhoneCallActive() ->showTitleDialog(
                        currentActivity,
                        ResourceUtils.getString(R.string.msg_telephony_call_alert)
                    )
                    isRestrictedDevice ->showTitleDialog(
                        currentActivity,
                        ResourceUtils.getString(R.string.msg_ongoing_call_alert)
                    )
                    callInfo.getSelectedUsernames().isEmpty() -> showTitleDialog(
                        currentActivity,
                        ResourceUtils.getString(R.string.select_atlist_one_member)
                    )
                    PermissionUtils.hasPermission(activity, Manifest.permission.RECORD_AUDIO)
                        && PermissionUtils.hasPermission(activity, Manifest.permission.CAMERA)
                        && PermissionUtils.hasPermission(activity, Manifest.permission.READ_PHONE_STATE) -> {
                        // The first selected name goes to the handler's constructor, and the whole
                        // selection is passed as the participants of an audio call.
                        val callActionHandler = CallActionHandler(activity, false, callInfo.getSelectedUsernames()[0])
                        callActionHandler.startGroupCallWithParticipants("audio", callInfo.getSelectedUsernames())
                        requireActivity().finish()
                    }
                    else ->PermissionUtils.requestPermissions(
                        activity,
                        235
                    )
                }
            }
        }

        callLogInfoBinding.closeButton.setOnClickListener {
            // Unlike backButton, this handler has no outer selection check, so an empty selection
            // reaches the select-at-least-one-member dialog; the fragment must be attached for the
            // assertion to pass.
            val currentActivity = activity!!
            when {
                currentActivity.isPhoneCallActive() ->showTitleDialog(
                    currentActivity,
                    ResourceUtils.getString(R.string.msg_telephony_call_alert)
                )
                isRestrictedDevice ->showTitleDialog(
                    currentActivity,
                    ResourceUtils.getString(R.string.msg_ongoing_call_alert)
                )
                callInfo.getSelectedUsernames().isEmpty() -> showTitleDialog(
                    currentActivity,
                    ResourceUtils.getString(R.string.select_atlist_one_member)
                )
                PermissionUtils.hasPermission(activity, Manifest.permission.RECORD_AUDIO)
                        && PermissionUtils.hasPermission(activity, Manifest.permission.CAMERA)
                        && PermissionUtils.hasPermission(activity, Manifest.permission.READ_PHONE_STATE) -> {
                    val callActionHandler = CallActionHandler(activity, false, callInfo.getSelectedUsernames()[0])
                    // Same flow as the audio branch, but the group call is started in video mode.
                    callActionHandler.startGroupCallWithParticipants("video", callInfo.getSelectedUsernames())
                    requireActivity().finish()
                }
                else ->PermissionUtils.requestPermissions(
                    activity,
                    235
                )
            }
        }




    }
}
