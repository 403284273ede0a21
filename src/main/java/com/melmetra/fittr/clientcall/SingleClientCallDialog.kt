/*
 * Shows a dialog with audio, video, phone and group call options for one of four kinds of target:
 * a PT client, a group, a ByUser or a Client. A companion factory stores the target, its flag and
 * a Context in shared companion fields and returns a bare instance. bindViews then reads those
 * fields to choose which option rows to show, fill in the name and picture, and attach each row's
 * click handler. Each handler passes the chosen target's details to AppUtils or startDial and then
 * dismisses the dialog. onDismiss clears the shared fields unless the activity is changing
 * configuration, so the factory must be called just before the dialog is shown.
 */
package com.melmetra.fittr.clientcall

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talvotra.utils.Constants
import com.melmetra.fittr.R
import com.melmetra.fittr.consultant.model.Client
import com.melmetra.fittr.consultant.model.pt.PTClient
import com.melmetra.fittr.databinding.SingleClientCallBinding
import com.melmetra.fittr.notifications.model.ByUser
import com.melmetra.fittr.time_slot.model.GroupDetail
import com.melmetra.fittr.utils.AppUtils
import com.shasin.notificationbanner.Banner

class SingleClientCallDialog : DialogFragment() {
    /**
     * Set in onCreateView. Every later method, including the click handlers, reads it, so touching
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding : SingleClientCallBinding

    companion object {
        // Call target shared with the dialog instance; cleared in onDismiss unless the activity
        // is only being recreated.
        var mContext: Context? = null
        var ptClient: PTClient? = null
        var isOneToOne: Boolean = false
        var groupDetail: GroupDetail? = null
        var isGroupCall : Boolean = false
        var byUser: ByUser? = null
        var isByUserCall: Boolean = false
        var client: Client? = null
        var isClientCall: Boolean = false
        /**
         * Each factory sets only its own target and flag and leaves the other fields as they are,
         * which after an ordinary dismiss means blank. For example, newPtClientInstance(p, true,
         * ctx) leaves isGroupCall, isByUserCall and isClientCall false.
         */
        fun newPtClientInstance(paramPTClient : PTClient, paramOneToOne : Boolean, context : Context): SingleClientCallDialog {
            mContext = context
            ptClient = paramPTClient
            isOneToOne = paramOneToOne
            return SingleClientCallDialog()
        }

        fun newGroupInstance(paramGroupDetail : GroupDetail, paramIsGroupCall: Boolean, context: Context)
        : SingleClientCallDialog {
            mContext = context
            groupDetail = paramGroupDetail
            isGroupCall = paramIsGroupCall
            return SingleClientCallDialog()
        }

        fun newByUserInstance(context: Context, paramByUser: ByUser, isCall: Boolean): SingleClientCallDialog {
            mContext = context
            byUser = paramByUser
            isByUserCall = isCall
            return SingleClientCallDialog()
        }

        fun newClientInstance(context: Context, paramClient: Client, isCall: Boolean): SingleClientCallDialog {
            mContext = context
            client = paramClient
            isClientCall = isCall
            return SingleClientCallDialog()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A dialog rebuilt after a rotation acts through its new activity.
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        // attachToParent is false because the DialogFragment places the returned root in its own
        // window.
        binding = DataBindingUtil.inflate(inflater, R.layout.single_client_call, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame. The safe calls skip this when the fragment has no dialog.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bindViews()
    }


    private fun bindViews() {

        // The flags are tested in this order and the first true one wins. One-to-one, ByUser and
        // Client targets get the three single rows, and a group gets all five rows. With no flag
        // set, such as a PT client created with paramOneToOne false, only the two group rows
        // appear.
        if (isOneToOne) {
            binding.audioCallLayout.visibility = View.VISIBLE
            binding.videoCallLayout.visibility = View.VISIBLE
            binding.mobileCallLayout.visibility = View.VISIBLE
            binding.groupAudioCallLayout.visibility = View.GONE
            binding.groupVideoCallLayout.visibility = View.GONE
        } else if (isGroupCall) {
            binding.audioCallLayout.visibility = View.VISIBLE
            binding.videoCallLayout.visibility = View.VISIBLE
            binding.mobileCallLayout.visibility = View.VISIBLE
            binding.groupAudioCallLayout.visibility = View.VISIBLE
            binding.groupVideoCallLayout.visibility = View.VISIBLE
        } else if (isByUserCall) {
            binding.audioCallLayout.visibility = View.VISIBLE
            binding.videoCallLayout.visibility = View.VISIBLE
            binding.mobileCallLayout.visibility = View.VISIBLE
            binding.groupAudioCallLayout.visibility = View.GONE
            binding.groupVideoCallLayout.visibility = View.GONE
        } else if (isClientCall) {
            binding.audioCallLayout.visibility = View.VISIBLE
            binding.videoCallLayout.visibility = View.VISIBLE
            binding.mobileCallLayout.visibility = View.VISIBLE
            binding.groupAudioCallLayout.visibility = View.GONE
            binding.groupVideoCallLayout.visibility = View.GONE
        } else {
            binding.audioCallLayout.visibility = View.GONE
            binding.videoCallLayout.visibility = View.GONE
            binding.mobileCallLayout.visibility = View.GONE
            binding.groupAudioCallLayout.visibility = View.VISIBLE
            binding.groupVideoCallLayout.visibility = View.VISIBLE
        }

        // A PT client with a picture takes precedence over every other target. A PT client without
        // one shows only its name. When not one-to-one, the fixed group icon
        // replaces the photo.
        if(ptClient?.profilePicture != null) {

            binding.clientName.text = ptClient?.name
            if (isOneToOne) {
                Glide.with(binding.profileImage)
                    .load(ptClient?.profilePicture)
                    .apply(RequestOptions().placeholder(R.drawable.profile)
                        .centerCrop()
                        .error(R.drawable.profile)
                        .centerCrop())
                    .into(binding.profileImage)
            } else {
                // Loads through the stored context rather than the image view. This non-one-to-one
                // PT case shows the fixed group drawable instead of the client's photo.
                Glide.with(mContext!!)
                    .load(R.drawable.ic_pt_group)
                    .into(binding.profileImage)
            }
        } else {
            // When a PT client has no picture, its name is set here. The branches below can still
            // overwrite the name, because they test only their own target and flag.
            if (ptClient != null) {
                binding.clientName.text = ptClient?.name
            }
            if (groupDetail != null && isGroupCall) {
                // The group's name and picture are shown only when the uuid, name and picture are
                // all non-empty. Otherwise the layout's default name and image stay.
                if (!groupDetail?.uuid.isNullOrEmpty() && !groupDetail?.name.isNullOrEmpty()) {
                    if (!groupDetail?.profile_picture.isNullOrEmpty()) {
                        binding.clientName.text = groupDetail?.name
                        Glide.with(binding.profileImage)
                            .load(groupDetail?.profile_picture)
                            .apply(RequestOptions().placeholder(R.drawable.profile)
                                .centerCrop()
                                .error(R.drawable.profile)
                                .centerCrop())
                            .into(binding.profileImage)
                    }
                }
            } else if (byUser != null && isByUserCall) {
                // The name is always set for a ByUser target. The picture is loaded only when
                // non-empty, so an empty one keeps the layout's image.
                binding.clientName.text = byUser?.name
                if (!byUser?.profilePicture.isNullOrEmpty()) {
                    Glide.with(binding.profileImage)
                        .load(byUser?.profilePicture)
                        .apply(RequestOptions().placeholder(R.drawable.profile)
                            .centerCrop()
                            .error(R.drawable.profile)
                            .centerCrop())
                        .into(binding.profileImage)
                }
            } else if (client != null && isClientCall) {
                binding.clientName.text = client?.name
                if (!client?.profilePicture.isNullOrEmpty()) {
                    Glide.with(binding.profileImage)
                        .load(client?.profilePicture)
                        .apply(RequestOptions().placeholder(R.drawable.profile)
                            .centerCrop()
                            .error(R.drawable.profile)
                            .centerCrop())
                        .into(binding.profileImage)
                }
            }
        }

        // Tapping the cover only closes the dialog. dismissAllowingStateLoss lets the dismiss go
        // through even after the host has saved its state.
        binding.coverImage.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // The first matching target fills uuid, name and profilePicture. A group needs all three
        // non-empty. A PT client with a uuid is checked before ByUser and Client, and those three
        // branches also require mContext to be an Activity.
        binding.audioCallLayout.setOnClickListener {
            var uuid: String? = null
            var name: String? = null
            var profilePicture: String? = null
            if (isGroupCall && groupDetail != null) {
                if (groupDetail?.uuid.isNullOrEmpty() ||
                    groupDetail?.name.isNullOrEmpty() ||
                    groupDetail?.profile_picture.isNullOrEmpty()) {

                } else {
                    uuid = groupDetail?.uuid
                    name = groupDetail?.name
                    profilePicture = groupDetail?.profile_picture
                }
            } else if(mContext is Activity && ptClient?.uuid != null) {
                uuid = ptClient?.uuid
                name = ptClient?.name
                profilePicture = ptClient?.profilePicture
            } else if (isByUserCall && mContext is Activity && byUser != null &&
                !byUser?.UUID.isNullOrEmpty()) {
                uuid = byUser?.UUID
                name = byUser?.name
                profilePicture = byUser?.profilePicture
            } else if (isClientCall && mContext is Activity && client != null) {
                if (!client?.uuid.isNullOrEmpty()) {
                    uuid = client?.uuid
                    name = client?.name
                    profilePicture = client?.profilePicture
                }
            }

            // The contact screen opens only when all three values are non-null. For example, a PT
            // client whose profilePicture is null skips the call, but the dialog still closes.
            if (uuid != null && name != null && profilePicture != null) {
                AppUtils.openContactDetails(mContext as Activity, uuid, name, profilePicture)
            }

            dismissAllowingStateLoss()
        }

        binding.groupAudioCallLayout.setOnClickListener {
            // Builds one address per member as uuid, "@" and the domain from Constants. For a
            // group, its own uuid comes first, followed by each partner, so a group with two
            // partners yields three entries.
            val userList: ArrayList<String> = ArrayList()
            if (isGroupCall) {
                userList.add(groupDetail?.uuid + "@" + Constants.getDomain(context))
                for (partner in groupDetail?.partners!!) {
                    userList.add(partner?.uuid + "@" + Constants.getDomain(context))
                }
            } else {
                // Without the group flag, the partner list comes from the PT client. The non-null
                // assertion throws if no PT client was stored.
                for (partner in ptClient!!.partners) {
                    userList.add(partner?.uuid + "@" + Constants.getDomain(context))
                }
            }

            // Same list-building as the video row. Only the media string passed to startGroupCall
            // differs.
            AppUtils.startGroupCall(mContext as Activity, userList, "audio")
            dismissAllowingStateLoss()
        }

        binding.videoCallLayout.setOnClickListener {
            // Video offers no group branch. For a group target this handler only dismisses, and
            // the PT client, when it has a uuid, takes precedence over the ByUser and Client
            // targets.
            if(mContext is Activity && ptClient?.uuid != null) {
                AppUtils.openContactInfo(mContext as Activity, ptClient?.uuid,
                    ptClient?.name, ptClient?.profilePicture)
            } else if (isByUserCall && mContext is Activity && byUser != null &&
                !byUser?.UUID.isNullOrEmpty()) {
                AppUtils.openContactInfo(mContext as Activity, byUser?.UUID,
                    byUser?.name, byUser?.profilePicture)
            } else if (isClientCall && mContext is Activity && client != null) {
                if (!client?.uuid.isNullOrEmpty()) {
                    AppUtils.openContactInfo(mContext as Activity, client?.uuid,
                        client?.name, client?.profilePicture)
                }
            }
            dismissAllowingStateLoss()
        }

        binding.groupVideoCallLayout.setOnClickListener {
            val userList: ArrayList<String> = ArrayList()
            if (isGroupCall) {
                userList.add(groupDetail?.uuid + "@" + Constants.getDomain(context))
                for (partner in groupDetail?.partners!!) {
                    userList.add(partner?.uuid + "@" + Constants.getDomain(context))
                }
            } else {
                for (partner in ptClient!!.partners) {
                    userList.add(partner?.uuid + "@" + Constants.getDomain(context))
                }
            }

            AppUtils.startGroupCall(mContext as Activity, userList, "video")
            dismissAllowingStateLoss()
        }

        // The PT branch needs only a non-null mContext and a non-empty phone, while the ByUser and
        // Client branches also need an Activity. If every branch fails, a banner reports the
        // missing number and the dialog still closes.
        binding.mobileCallLayout.setOnClickListener {
            if (mContext != null && ptClient != null &&
                ptClient?.phone != null && ptClient?.phone != "") {
                startDial()
                dismissAllowingStateLoss()
            } else if (isByUserCall && mContext is Activity && byUser != null &&
                !byUser?.phone.isNullOrEmpty()) {
                startDial()
                dismissAllowingStateLoss()
            } else if (isClientCall && mContext is Activity && client != null &&
                !client?.phoneNumber.isNullOrEmpty()) {
                startDial()
                dismissAllowingStateLoss()
            } else {
                val message = mContext?.resources?.getString(R.string.client_number_not_updated)
                // The banner is anchored to this fragment's root view, which exists because click
                // handlers only fire after onViewCreated.
                AppUtils.showBanner(view, mContext, message, Banner.ERROR)
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
     * call permission is involved. The targets are tested in the order ByUser, Client, PT client,
     * which differs from the order used by the mobile row.
     */
    private fun startDial() {
        val callIntent = Intent(Intent.ACTION_DIAL)
        // Every caller passes only after checking mContext, so the assertion holds on those paths.
        val activity = mContext!!
        // resolveActivity returns null when no app handles dialing. In that case each branch falls
        // through to the could_not_dial_number banner.
        if (isByUserCall && callIntent.resolveActivity(
                activity.packageManager) != null) {
            // A null phone here would be concatenated into the tel: URI as text. The mobile row
            // only calls startDial after checking that the phone is non-empty.
            callIntent.data = Uri.parse("tel:" + byUser?.phone)
            activity.startActivity(callIntent)
        } else if (isClientCall && callIntent.resolveActivity(
                activity.packageManager) != null) {
            callIntent.data = Uri.parse("tel:" + client?.phoneNumber)
            activity.startActivity(callIntent)
        } else if (ptClient != null && callIntent.resolveActivity(
                activity.packageManager) != null) {
            callIntent.data = Uri.parse("tel:" + ptClient?.phone)
            activity.startActivity(callIntent)
        } else {
            val message = mContext?.resources?.getString(R.string.could_not_dial_number)
            AppUtils.showBanner(view, mContext, message, Banner.ERROR)
        }
    }


    /**
     * The targets are cleared before super.onDismiss, so the next factory call starts from a blank
     * state. mContext is cleared with them. A rotation dismisses the dialog too, but the rebuilt
     * one reads the same targets, so they stay then.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // The test is != true, so a fragment that is no longer attached to an activity (null
        // activity) also counts as not changing. Its fields are then cleared.
        if (activity?.isChangingConfigurations != true) {
            mContext = null
            ptClient = null
            isOneToOne = false
            groupDetail = null
            isGroupCall = false
            byUser = null
            isByUserCall = false
            client = null
            isClientCall = false
        }
        // Clearing happens before super, so any code run by the superclass dismiss already sees
        // blank targets.
        super.onDismiss(dialog)
    }
}
