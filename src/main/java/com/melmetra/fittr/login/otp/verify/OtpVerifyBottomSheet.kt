/*
 * Shows a sheet for entering a one-time code sent to a phone number, and reports the outcome to an
 * optional ResultCallback. newInstance packs the dial code, number and country id into the
 * arguments, and onViewCreated copies them into the view model that the bound layout reads. Button
 * taps all go through onClick: verify and resend pass the number to the view model, while contact
 * support closes the sheet and opens a support screen. The view model calls back through
 * NumberChangeListener, and a verify response marks the mobile as verified before calling
 * onGranted.
 */
package com.melmetra.fittr.login.otp.verify

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.chaos.view.PinView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.appupdate.CommonData
import com.melmetra.fittr.databinding.PinEntryBinding
import com.melmetra.fittr.login.otp.support.activity.OtpSupportActivity
import com.melmetra.fittr.login.otp.support.model.OtpTicketPreFilledData
import com.melmetra.fittr.phone.callback.NumberChangeListener
import com.melmetra.fittr.permission.ResultCallback
import com.melmetra.fittr.phone.verify.OtpVerifyViewModel
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.utils.FittrPreferences

/**
 * Open so it can be subclassed. It handles taps on its own buttons and also receives the view
 * model's request to change the number.
 */
open class OtpVerifyBottomSheet : BottomSheetDialogFragment(), NumberChangeListener,
    View.OnClickListener {

    lateinit var viewModel: OtpVerifyViewModel
    lateinit var binding: PinEntryBinding
    /**
     * Neither value is set here; the caller assigns both after newInstance. resultCode goes back
     * unchanged to onGranted or onDenied, so the caller can tell which request finished.
     */
    var listener: ResultCallback? = null
    var resultCode: Int? = null

    companion object Factory {
        /**
         * These argument keys must match the ones read in onViewCreated, or the view model gets
         * empty strings.
         */
        fun newInstance(dialCode: String, mobileNumber: String, countryId: String) =
            OtpVerifyBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("mobile_number", mobileNumber)
                    putString("dial_code", dialCode)
                    putString("country_id", countryId)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog or its window may be null here. A failure only loses keyboard resizing and
        // the show listener, not the view.
        try {
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            dialog?.setOnShowListener(BottomSheetExpander)
        } catch (_: Exception) {
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_otp, container, false)
        // Scoped to this fragment, so it is not shared with the host activity.
        viewModel = ViewModelProvider(this)[OtpVerifyViewModel::class.java]
        // Lets the view model trigger onChangeNumberClicked.
        viewModel.listener = this
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        return binding.root
    }

    // Configures the sheet's behaviour once the dialog is shown.
    private object BottomSheetExpander : DialogInterface.OnShowListener {

        /**
         * An object with no state, so one instance serves every dialog. With skipCollapsed set,
         * dragging down hides the sheet instead of stopping at a peek height.
         */
        override fun onShow(dialog: DialogInterface?) {
            (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)?.let {
                BottomSheetBehavior.from(it).apply {
                    state = 3
                    skipCollapsed = true
                    isHideable = true
                }

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        viewModel.apply {
            // A missing argument falls back to "", so these values are non-null after this block.
            dialCodeInput.value = arguments?.getString("dial_code", "") ?: ""
            mobileNumber.value = arguments?.getString("mobile_number", "") ?: ""
            countryId.value = arguments?.getString("country_id", "") ?: ""
        }
        // Makes links inside the subtitle text respond to taps.
        binding.subtitleText.movementMethod = LinkMovementMethod.getInstance()
        binding.verifyOtp.setOnClickListener(this)
        binding.contactSupport.setOnClickListener(this)
        binding.resendOtp.setOnClickListener(this)
        binding.pinView.requestFocus()
        observeViewModel()
        applyCommonData()
    }

    private fun launchContactSupport() {
        val activity = activity ?: return
        val prefilled = OtpTicketPreFilledData()
        // Stored only when non-empty, so a blank number never overwrites the saved phone.
        if (!viewModel.mobileNumber.value.isNullOrEmpty()) {
            FittrPreferences.setPhone(activity, viewModel.mobileNumber.value)
        }
        prefilled.email = FittrPreferences.getEmail(activity)
        prefilled.phoneNumber = viewModel.mobileNumber.value
        prefilled.countryCode = viewModel.dialCodeInput.value
        prefilled.countryId = viewModel.countryId.value
        val intent = Intent(activity, OtpSupportActivity::class.java)
        intent.putExtra("EXTRA_PRE_FILLED_DATA", prefilled)
        startActivity(intent)
    }

    private fun observeViewModel() {
        viewModel.verifyUpdateResponse.observe(viewLifecycleOwner) {
            it?.let {
                // Expects {"result":{"message":...}}; getJSONObject or getString throws if either
                // key is missing.
                val messageObj = it.getJSONObject("result")
                val message = messageObj.getString("message")
                AppUtils.showLongToast(context, message)
            }
        }
        // Any emitted value counts as success; it is not inspected. onGranted receives resultCode
        // even if it is null.
        viewModel.verifyOtpResponse.observe(viewLifecycleOwner) {
            this.dismiss()
            FittrPreferences.setMobileVerified(context, true)
            listener?.onGranted(resultCode)
        }
    }

    private fun updatePinView(pinView: PinView, otpLength: Int) {
        pinView.itemCount = otpLength
        pinView.setTextIsSelectable(true)
        // Registered only through applyCommonData. If that never runs, the verify button keeps the
        // enabled state and background from the layout.
        viewModel.otpLengthValid.observe(viewLifecycleOwner) {
            if (it) {
                binding.verifyOtp.isEnabled = true
                binding.verifyOtp.background =
                    ResourceUtils.getDrawable(R.drawable.loud_btn_background)
            } else {
                binding.verifyOtp.isEnabled = false
                binding.verifyOtp.background =
                    ResourceUtils.getDrawable(R.drawable.loud_btn_disabled_background)
            }
        }
    }

    private fun applyCommonData() {
        // Example: stored JSON {"otp_length":6} maps to otpLength through the underscore naming
        // policy, so the pin view gets 6 boxes. An empty preference or an otpLength of 0 leaves
        // the layout's box count unchanged.
        FittrPreferences.getCommonData(context)
            .takeIf { it.isNotEmpty() }
            ?.let { commonDataJson ->
                GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create()
                    .fromJson(commonDataJson, CommonData::class.java)
                    .takeIf { it.otpLength > 0 }
                    ?.let {
                        viewModel.resendCountdown.value = it.otpLength
                        updatePinView(binding.pinView, it.otpLength)
                    }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // onCancel runs on back press or an outside tap, not on dismiss(). onDenied fires only if
        // the caller set resultCode.
        resultCode?.let {
            listener?.onDenied(it)
        }
    }

    override fun onChangeNumberClicked() {
        val activity = activity ?: return
        val fragmentManager = activity.supportFragmentManager ?: return
        // Opens the number entry sheet first, then closes this one.
        MobileNumberBottomSheet().apply {
            show(fragmentManager, this.tag)
        }
        dismiss()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.verify_otp -> {
                // Sends the stored number with whatever text the pin view holds.
                viewModel.verifyOtp(viewModel.mobileNumber.value!!, binding.pinView.text.toString())
            }

            R.id.contact_support -> {
                // The sheet closes first; launchContactSupport then returns without doing anything
                // if the fragment has no activity.
                dismiss()
                launchContactSupport()
            }

            R.id.resend_otp -> {
                // Clears the old code before asking for a new one. The country id comes from
                // preferences, while the dial code and number come from the view model.
                binding.pinView.setText("")
                val countryCode = FittrPreferences.getCountryCode(context)
                viewModel.updatePhoneNumber(
                    viewModel.dialCodeInput.value,
                    countryCode.id,
                    viewModel.mobileNumber.value!!
                )
            }
        }
    }
}
