/*
 * Shows a dialog with a contact's name and picture, plus buttons to open the chat, open the
 * profile, and start audio or video calls. newInstance stores the roster in a field and its jid in
 * the arguments. onViewCreated reloads the roster from DataManager when the field is empty, then
 * binds the views and the listeners and fills them in. bindViews must run first because every
 * later step uses its lateinit views. bindRosterDetails creates the call handler that the call
 * buttons need when clicked. Each action first checks that its lateinit state exists and always
 * closes the dialog at the end.
 */
package com.misarel.settings

import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.misarel.ColorIds
import com.misarel.LayoutIds
import com.misarel.ResourceIds
import com.misarel.extensions.gone
import com.misarel.extensions.isRosterTypeGroupOrBroadCast
import com.misarel.extensions.loadUserProfileImage
import com.misarel.newchat.ChatActivity
import com.misarel.utils.CallActionHandler
import com.misarel.utils.CallStateManager
import com.talvotra.data.DataManager
import com.talvotra.model.Roster
import com.talvotra.utils.Utils

class UserProfileDialogFragment : DialogFragment() {

    lateinit var ivChat: AppCompatImageView
    lateinit var ivProfileInfo: AppCompatImageView
    lateinit var ivProfileImage: AppCompatImageView
    lateinit var ivAudioCall: AppCompatImageView
    lateinit var ivVideoCall: AppCompatImageView
    lateinit var tvUserName: TextView
    lateinit var videoCallLayout:LinearLayout
    lateinit var audioCallLayout:LinearLayout
    /**
     * This is only assigned in bindRosterDetails, and only when a roster was found, so the call
     * handlers check it before use.
     */
    lateinit var callPermissionUtils: CallActionHandler
    lateinit var roster: Roster
    lateinit var rosterImage: String

    /**
     * Setting roster image.
     */
    private fun setRosterImage() {
        if (::roster.isInitialized) {
            // A contact who blocked the user gets an empty image path, which disables the image
            // view in the next line.
            rosterImage = if (roster.blockedMe) "" else roster.vcard.image
            ivProfileImage.isEnabled = rosterImage.isNotEmpty()
        }
    }


    companion object {
        /**
         * Method to get Instance of UserProfileDialogFragment.
         */
        fun newInstance(roster: Roster) = UserProfileDialogFragment().apply {
            // The roster's jid is also kept in the arguments, so a copy recreated by the system
            // reads the roster again in onViewCreated. Later reads check isInitialized in case the
            // roster is gone from the database.
            this.roster = roster
            arguments = Bundle().apply { putString("roster_jid", roster.jid) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Tapping outside the dialog closes it. The transparent window background leaves only the
        // inflated layout visible.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(LayoutIds.user_profile_popup, container)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::roster.isInitialized) {
            // If there is no saved jid or no matching roster, the roster stays uninitialized. The
            // later steps then skip binding, and every button only closes the dialog.
            DataManager.rosterManager.getRosterByJid(arguments?.getString("roster_jid"))?.let { roster = it }
        }
        bindViews(view)
        setClickListeners()
        setRosterImage()
        bindRosterDetails()
    }

    /**
     * Dismiss Dialog Fragment.
     */
    private fun dismissDialog() {
        dialog?.dismiss()
    }

    /**
     * Bind the layout views with ids.
     */
    private fun bindViews(view: View) {
        ivChat = view.findViewById(ResourceIds.open_chat_view)
        ivProfileInfo = view.findViewById(ResourceIds.open_user_profile)
        ivProfileImage = view.findViewById(ResourceIds.user_profile_image_viewer)
        ivAudioCall = view.findViewById(ResourceIds.img_audio_call)
        ivVideoCall = view.findViewById(ResourceIds.img_video_call)
        tvUserName = view.findViewById(ResourceIds.user_name)
        videoCallLayout = view.findViewById(ResourceIds.video_call_linearlayout)
        audioCallLayout = view.findViewById(ResourceIds.audio_call_linearlayout)
    }

    /**
     * Set Click Listener to views.
     */
    private fun setClickListeners() {
        ivChat.setOnClickListener {
            openChat()
        }
        ivProfileInfo.setOnClickListener {
            openProfile()
        }
        // Because setRosterImage may disable this view, taps on a disabled image never reach this
        // listener.
        ivProfileImage.setOnClickListener{
            noOp()
        }
        ivAudioCall.setOnClickListener {
            startAudioCall()

        }
        ivVideoCall.setOnClickListener {
            startVideoCall()
        }
    }

    /**
     * Initiate Audio Call
     */
    private fun startAudioCall() {
        // Without a handler (no roster was found), the button only closes the dialog.
        if (!::callPermissionUtils.isInitialized) {
            dismissDialog()
            return
        }
        // The call type is recorded in CallStateManager before the handler is asked to start the
        // call.
        CallStateManager.setCallId("audio")
        callPermissionUtils.onCallClicked()
        dismissDialog()
    }

    /**
     * Start Video Call.
     */
    private fun startVideoCall() {
        if (!::callPermissionUtils.isInitialized) {
            dismissDialog()
            return
        }
        CallStateManager.setCallId("video")
        callPermissionUtils.onVideoCallClicked()
        dismissDialog()
    }

    /**
     * Open chat activity.
     */
    private fun openChat() {
        if (!::roster.isInitialized) {
            dismissDialog()
            return
        }
        // Group and broadcast rosters open ChatActivity with chat_type "groupchat" and the others
        // with "chat". setFlags replaces any existing flags with FLAG_ACTIVITY_CLEAR_TOP, so an
        // existing ChatActivity in the task is brought forward and the activities above it are
        // cleared.
        if (roster.isRosterTypeGroupOrBroadCast) {
            val activityIntent = Intent(context, ChatActivity::class.java)
            this.startActivity(activityIntent.putExtra("jid", roster.jid)
                    .putExtra("chat_type", "groupchat").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        } else {
            val activityIntent = Intent(context, ChatActivity::class.java)
            this.startActivity(activityIntent.putExtra("jid", roster.jid)
                    .putExtra("chat_type", "chat").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }
        dismissDialog()
    }

    /**
     * Open Profile.
     */
    private fun openProfile() {
        if (!::roster.isInitialized) {
            dismissDialog()
            return
        }
        if (roster.isRosterTypeGroupOrBroadCast) {
            var intent = Intent()
            // The target activity is named by a class-name string inside this app's package.
            // activity!! throws if the fragment is no longer attached.
            intent.setComponent(ComponentName(activity!!.application!!.packageName,"com.melmetra.fittr.chat.activity.GroupDetailActivity"));
            intent.putExtra("roster_jid", roster.jid)
            startActivity(intent)
        } else if (roster.jid.split("@").isNotEmpty()) {
            val intent = Intent("com.contus.profile")
            intent.putExtra("JID", roster.jid.split("@")[0])
            LocalBroadcastManager.getInstance(context!!).sendBroadcast(intent)
        }
        dismissDialog()
    }

    /**
     * Binding the roster details
     */
    private fun bindRosterDetails() {
        // The light gray background sits behind the picture that loadUserProfileImage places on
        // this view below.
        ivProfileImage.setBackgroundColor(ContextCompat.getColor(context!!, ColorIds.color_light_gray))

        if (::roster.isInitialized) {
            // Unknown contacts show the formatted local part of the vcard jid, and the others show
            // the vcard nickname. For example, "15550001@host" splits into ["15550001", "host"],
            // index 0 is passed to getFormattedPhoneNumber, and dropLastWhile only trims trailing
            // empty pieces.
            val name = if (roster.isActiveType == "unknown_contact") Utils.getFormattedPhoneNumber(roster.vcard.jid.split
            ("@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]) else roster.vcard.nickName
            tvUserName.text = name
            ivProfileImage.loadUserProfileImage(context!!, roster)
            // This is the only place the call handler is created. It takes the hosting activity,
            // the roster's block flag and its jid.
            callPermissionUtils = CallActionHandler(activity, roster.isBlock, roster.jid)
            // Group and broadcast rosters hide both call rows, so their call buttons cannot be
            // tapped.
            if(roster.isRosterTypeGroupOrBroadCast)
            {
                videoCallLayout.gone()
                audioCallLayout.gone()
            }
        }
    }

    /*
Do nothing on click of Profile pic
 */
    private fun noOp() = Unit

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
