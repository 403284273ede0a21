/*
 * Offers three ways to get OTP help: two open OtpSupportFragment with the boolean flag set to
 * false or true, and the third dials a support number read from stored common data. Optional
 * OtpTicketPreFilledData travels in the arguments under EXTRA_PRE_FILLED_DATA and is passed on to
 * OtpSupportFragment when present. onCreateView creates the binding before onViewCreated attaches
 * the listeners, so setupClickListeners must not run before the view exists. The host must be an
 * OtpSupportActivity, because the toolbar call and every navigation cast to it.
 */
package com.melmetra.fittr.otpsupport.ticket

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.appupdate.CommonData
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.databinding.FragmentOtpTicketOptionBinding
import com.melmetra.fittr.login.otp.support.activity.OtpSupportActivity
import com.melmetra.fittr.login.otp.support.model.OtpTicketPreFilledData
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.ResourceUtils

class OtpTicketOptionFragment : BaseFragment() {

    /**
     * Created in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentOtpTicketOptionBinding
    /**
     * Assigned in onAttach and used for preferences, dialing and banners.
     */
    private lateinit var mContext: Context

    companion object {
        fun newInstance(): OtpTicketOptionFragment {
            return OtpTicketOptionFragment()
        }

        /**
         * The key must match the one that both option listeners check with containsKey.
         */
        fun newInstanceWithData(preFilledData: OtpTicketPreFilledData): OtpTicketOptionFragment {
            val fragment = OtpTicketOptionFragment()
            val args = Bundle()
            args.putParcelable("EXTRA_PRE_FILLED_DATA", preFilledData)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are not read here; the option listeners read them each time a choice is
        // tapped.
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_otp_ticket_option,container,false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (getHostActivity() as OtpSupportActivity).setToolbarElevation(false)

        setupClickListeners()
    }

    fun setupClickListeners() {
        // Opens OtpSupportFragment with false, passing the pre-filled data along when the
        // arguments carry it.
        binding.rightLayout.setOnClickListener {
            val args = arguments
            if (args != null && args.containsKey("EXTRA_PRE_FILLED_DATA")) {
                val preFilledData =
                    args.getParcelable<OtpTicketPreFilledData>("EXTRA_PRE_FILLED_DATA")!!
                showInActivity(
                    (getHostActivity() as OtpSupportActivity),
                    OtpSupportFragment.newInstance(preFilledData, false),
                    false
                )
            } else {
                showInActivity(
                    (getHostActivity() as OtpSupportActivity),
                    OtpSupportFragment.newInstance(false),
                    false
                )
            }
        }

        // Call Support
        binding.rootLayout.setOnClickListener {
            // An empty stored string does nothing at all: neither a dial attempt nor a banner.
            val commonDataString = FittrPreferences.getCommonData(mContext)
            if (commonDataString.isNotEmpty()) {
                // The lower-case-with-underscores policy maps a JSON key such as
                // otp_support_number onto the otpSupportNumber field.
                val commonData = GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                    .fromJson<CommonData>(commonDataString, CommonData::class.java)
                // A failed parse that yields null and a missing number both end in the same
                // could_not_dial_number banner.
                if (commonData != null && commonData.otpSupportNumber != null) {
                    dialNumber(commonData.otpSupportNumber)
                } else {
                    // Fallback or error handling
                    AppUtils.showBanner(
                        view,
                        mContext,
                        ResourceUtils.getString(R.string.could_not_dial_number),
                        com.shasin.notificationbanner.Banner.ERROR
                    )
                }
            }

        }

        // Same as the right layout, but it passes true to OtpSupportFragment.
        binding.leftLayout.setOnClickListener {
            val args = arguments
            if (args != null && args.containsKey("EXTRA_PRE_FILLED_DATA")) {
                val preFilledData =
                    args.getParcelable<OtpTicketPreFilledData>("EXTRA_PRE_FILLED_DATA")!!
                showInActivity(
                    (getHostActivity() as OtpSupportActivity),
                    OtpSupportFragment.newInstance(preFilledData, true),
                    false
                )
            } else {
                showInActivity(
                    (getHostActivity() as OtpSupportActivity),
                    OtpSupportFragment.newInstance(true),
                    false
                )
            }
        }
    }

    private fun dialNumber(phoneNumber: String) {
        // ACTION_DIAL opens a dialer with the number filled in but does not place the call; for
        // example "12345" becomes "tel:12345".
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phoneNumber")
            val packageManager = mContext.getPackageManager()
            // resolveActivity returns null when no installed app handles the dial intent, and the
            // banner is shown instead of starting an activity.
            if (intent.resolveActivity(packageManager) != null) {
                mContext.startActivity(intent)
            } else {
                AppUtils.showBanner(
                    view,
                    mContext,
                    ResourceUtils.getString(R.string.could_not_dial_number),
                    com.shasin.notificationbanner.Banner.ERROR
                )

            }
    }
}
