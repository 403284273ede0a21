/*
 * Shows the confirmation after a support ticket is created, with the ticket id from newInstance,
 * and closes the host activity when Done is tapped.
 */
package com.melmetra.fittr.otpsupport.ticket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.databinding.FragmentOtpSupportTicketSuccessBinding
import com.melmetra.fittr.login.otp.support.activity.OtpSupportActivity
import com.melmetra.fittr.utils.ResourceUtils

class SupportTicketSuccessFragment : BaseFragment() {
    /**
     * Read from the "ticket_id" argument in onCreate; the key must match the one newInstance
     * writes.
     */
    private var ticketId: String? = null
    private lateinit var binding: FragmentOtpSupportTicketSuccessBinding

    companion object {
        fun newInstance(ticketId: String): SupportTicketSuccessFragment {
            val fragment = SupportTicketSuccessFragment()
            val args = Bundle()
            args.putString("ticket_id", ticketId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            ticketId = it.getString("ticket_id")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_otp_support_ticket_success, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (getHostActivity() as OtpSupportActivity).setToolbarElevation(false)
        (getHostActivity() as OtpSupportActivity).setToolbarVisibility(false)
        // Runs after the toolbar is hidden; the host must be an OtpSupportActivity, or the casts
        // above throw.
        setupViews()
    }

    fun setupViews() {
        binding.btnDone.setOnClickListener {
            (getHostActivity() as OtpSupportActivity).finish() // Close the entire flow
        }

        // For a null or empty id the layout's own text is left as is; an id such as "T1" is shown
        // as the ticket_id string followed by ": T1".
        if (!ticketId.isNullOrEmpty()) {
            binding.tvTicketId.text = ResourceUtils.getString(R.string.ticket_id) + ": $ticketId"
        }
    }
}
