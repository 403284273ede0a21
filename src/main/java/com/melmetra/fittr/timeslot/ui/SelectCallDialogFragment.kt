/*
 * Shows a contact card for one GroupDetail, chosen by position from a list passed in the
 * arguments, with three tap targets: contact details, contact info and dialling the phone number.
 * newInstance stores the caller's context in a static field and puts the list and position into
 * the bundle. onViewCreated reads them back before binding views. Each action checks that the
 * position is inside the list and dismisses the dialog after acting.
 */
package com.melmetra.fittr.timeslot.ui

import android.content.Context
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
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.SelectCallBinding
import com.melmetra.fittr.time_slot.model.GroupDetail
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import com.shasin.notificationbanner.Banner

class SelectCallDialogFragment : DialogFragment() {

    var timeSlots: ArrayList<GroupDetail>? = null
        private set
    /**
     * Stays 0 when the arguments have no list.
     */
    var viewPagerPosition: Int = 0
        private set
    lateinit var binding: SelectCallBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.select_call,
                container,
                false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent window background lets only the layout's own shape show around the card.
        dialog?.window
                ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Must come before bindViews, which indexes timeSlots by viewPagerPosition.
        initArguments()
        bindViews()
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }


    private fun initArguments() {
        val bundle = arguments
        if (bundle == null) {
            return
        }
        // The position is read only when a list is present under the same key that newInstance
        // wrote it to.
        if (bundle.getSerializable("slot_id") != null) {
            timeSlots = bundle.getSerializable("slot_id") as ArrayList<GroupDetail>
            viewPagerPosition = bundle.getInt(viewPagerPositionKey)
        }
    }

    private fun bindViews() {
        // The name, image and close button are bound only for a valid index; with 3 entries,
        // position 3 falls outside 0..2 and the header stays unfilled.
        if (viewPagerPosition in timeSlots!!.indices) {
            binding.coachName.text = timeSlots!![viewPagerPosition].name
            // The profile drawable serves as both the loading placeholder and the error fallback.
            Glide.with(binding.firstImage).load(timeSlots!![viewPagerPosition].profile_picture)
                    .apply(
                            RequestOptions().placeholder(R.drawable.profile).centerCrop()
                                    .error(R.drawable.profile).centerCrop()
                    )
                    .into(binding.profileImage)
            binding.secondImage.setOnClickListener {

                dismissAllowingStateLoss()
            }
        }

        binding.rootLayout.setOnClickListener {
            // Each click handler repeats the range check instead of relying on the header check
            // above.
            if (viewPagerPosition !in timeSlots!!.indices) return@setOnClickListener
            AppUtils.openContactDetails(
                    requireActivity(),
                    timeSlots!![viewPagerPosition].uuid,
                    timeSlots!![viewPagerPosition].name,
                    timeSlots!![viewPagerPosition].profile_picture
            )
            // This dismissal does not throw if the activity has already saved its state after
            // starting the other screen.
            dismissAllowingStateLoss()
        }

        binding.extraLayout.setOnClickListener {
            if (viewPagerPosition !in timeSlots!!.indices) return@setOnClickListener
            AppUtils.openContactInfo(
                    requireActivity(),
                    timeSlots!![viewPagerPosition].uuid,
                    timeSlots!![viewPagerPosition].name,
                    timeSlots!![viewPagerPosition].profile_picture
            )
            dismissAllowingStateLoss()
        }

        binding.bottomLayout.setOnClickListener {
            if (viewPagerPosition !in timeSlots!!.indices) return@setOnClickListener
            // The context is static and set only by newInstance, so a dialog created another way
            // does nothing here.
            if (appContext != null) {
                val phoneNumber = timeSlots!![viewPagerPosition].phone
                // A null or empty phone number leaves the dialog open and does nothing.
                if (phoneNumber != null && !phoneNumber.equals(
                                "",
                                ignoreCase = true
                        )
                ) {
                    dialPhone(phoneNumber)
                    dismissAllowingStateLoss()

                }
            }
        }

    }


    private fun dialPhone(phoneNumber: String) {
        // ACTION_DIAL only opens the dialer with the number filled in, so it needs no call
        // permission.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phoneNumber")
        // resolveActivity returns null when no app handles the intent; an error banner is shown
        // then instead.
        if (intent.resolveActivity(appContext!!.packageManager) != null) {
            appContext!!.startActivity(intent)
        } else {
            AppUtils.showBanner(
                    view,
                    appContext,
                    ResourceUtils.getString(R.string.could_not_dial_number),
                    Banner.ERROR
            )
        }

    }

    companion object {
        val viewPagerPositionKey: String = "ViewPagerPosition"
        // Kept statically so the dial action can resolve and start its intent.
        var appContext: Context? = null
        fun newInstance(
                timeSlotId: ArrayList<GroupDetail>,
                viewPagerPosition: Int,
                context: Context
        ): SelectCallDialogFragment {
            // Each call overwrites the shared context, so every open instance uses the context
            // from the most recent call.
            appContext = context
            val fragment =
                    SelectCallDialogFragment()
            val args = Bundle()
            // The list is stored as a Serializable, so its GroupDetail elements must be
            // serializable for the bundle to be saved.
            args.putSerializable("slot_id", timeSlotId)
            args.putInt(viewPagerPositionKey, viewPagerPosition)
            fragment.arguments = args
            return fragment
        }
    }
}
