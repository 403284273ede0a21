/*
 * Shows a dialog saying a slot can't be booked, with the slot's time set in bold black inside the
 * message. It offers two tappable texts: one only closes the dialog, the other closes it and
 * reports the slot to the listener. The slot comes through the arguments bundle built by
 * newInstance. It is read in onViewCreated before the click handlers and the message text use it.
 */
package com.melmetra.fittr.ptselectslot

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.NoSlotsAvailablePopupBinding
import com.melmetra.fittr.ptselectslot.model.TimeSlot
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.utils.AppUtils

class NoSlotsAvailableFragment : DialogFragment() {
    var timeSlot: TimeSlot? = null
        private set
    /**
     * Set by the caller after creating the dialog; when it is null, tapping the notify text only
     * closes the dialog.
     */
    var listener: OnNotifyMeListener? = null
    lateinit var binding: NoSlotsAvailablePopupBinding

    companion object {
        /**
         * Leaves arguments null, so timeSlot stays null and the message is built without a time.
         */
        fun newEmptyInstance(): NoSlotsAvailableFragment {
            return NoSlotsAvailableFragment()
        }

        fun newInstance(timeSlot: TimeSlot): NoSlotsAvailableFragment {
            val fragment = NoSlotsAvailableFragment()
            val arguments = Bundle()
            arguments.putParcelable("time_slot", timeSlot)
            fragment.arguments = arguments
            return fragment
        }
    }

    interface OnNotifyMeListener {
        fun onNotifyMeClicked(timeSlot: TimeSlot?)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.no_slots_available_popup, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Must run before bindNotifyText, which reads timeSlot to build the message.
        readArguments()
        bindClickListeners()
        bindNotifyText()
    }

    private fun readArguments() {
        if (arguments != null) {
            // Kept in a field so the notify click handler can read it later, after the dialog is
            // dismissed.
            timeSlot = arguments?.getParcelable<TimeSlot>("time_slot") as TimeSlot
        }
    }

    private fun bindClickListeners() {
        binding.valueText.setOnClickListener { dismissAllowingStateLoss() }
        binding.labelText.setOnClickListener {
            dismissAllowingStateLoss()
            // Called after dismissal; the listener receives whatever timeSlot holds, which is null
            // for an empty instance.
            listener?.onNotifyMeClicked(timeSlot)
        }
    }

    private fun bindNotifyText() {
        val slotTimeStr = if (timeSlot?.slotTime != null) {
            AppUtils.convertTime24To12(timeSlot?.slotTime!!)
        } else {
            ""
        }
        val clickOnNotifyStr = ResourceUtils.getString(R.string.click_on_notify_me_to_get_a_notification)
        // A leading space is put before the slot-is-available text only when a time is present.
        val slotIsAvailableStr = if (slotTimeStr.isEmpty()) {
            ResourceUtils.getString(R.string.slot_is_available)
        } else {
            " " + ResourceUtils.getString(R.string.slot_is_available)
        }
        val spannableString = SpannableString("$clickOnNotifyStr $slotTimeStr $slotIsAvailableStr")
        // Both spans cover exactly the time text, starting one past the separating space. With a
        // 10-character prefix and a 7-character time the span runs from 11 to 18; with no time the
        // span is empty.
        spannableString.setSpan(StyleSpan(Typeface.BOLD), clickOnNotifyStr.length + 1, clickOnNotifyStr.length + 1 + slotTimeStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.BLACK), clickOnNotifyStr.length + 1, clickOnNotifyStr.length + 1 + slotTimeStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvNotifyMeText.text = spannableString
    }
}
