/*
 * Collects a support ticket (name, email, country dial code and mobile number) and submits it
 * through SupportViewModel, optionally pre-filled from arguments. onViewCreated reads the
 * arguments, sets up the views and listeners, then observes the country list; the first country
 * whose id matches the pre-filled country id is applied through onCountrySelected, the same path a
 * pick in the full-screen selector dialog takes. The chosen country is kept in the countryCode
 * field. isFormValid reads it, along with the email and mobile text, and is re-run on every email
 * or mobile edit and after each country choice to enable or grey out the submit button. A submit
 * raises the ticket and observes the response, swapping in SupportTicketSuccessFragment once a
 * ticket id comes back.
 */
package com.melmetra.fittr.otpsupport.ticket

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.base.model.ResponseData
import com.melmetra.fittr.databinding.TextInputFormBinding
import com.melmetra.fittr.enrolment.model.billingaddress.CountryCode
import com.melmetra.fittr.enrolment.model.billingaddress.CountryCodeList
import com.melmetra.fittr.login.otp.support.activity.OtpSupportActivity
import com.melmetra.fittr.login.otp.support.model.OtpTicketPreFilledData
import com.melmetra.fittr.login.otp.support.model.SubmitTicketData
import com.melmetra.fittr.profile.fragment.EditProfileCountryCodeSelectorView
import com.melmetra.fittr.support.viewmodel.SupportViewModel
import com.melmetra.fittr.utils.EmailValidator
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.utils.FittrPreferences

/**
 * Acts as the selector view's listener, so both a picked country and the auto-match from the
 * loaded list go through onCountrySelected.
 */
class OtpSupportFragment : BaseFragment(), EditProfileCountryCodeSelectorView.OnCountrySelectedListener {
    private lateinit var binding : TextInputFormBinding
    /**
     * Null until the first country list arrives; while null or empty, showCountryCodeDialog does
     * nothing.
     */
    private var countryCodeList: CountryCodeList? = null
    /**
     * Set only in onCountrySelected; its id becomes the ticket's country code and its minDigit and
     * maxDigit bound the mobile length.
     */
    private var countryCode: CountryCode? = null
    private lateinit var viewModel: SupportViewModel
    /**
     * Recreated on every dialog open; dismissed when a country is chosen and again in
     * onDestroyView.
     */
    private var dialog: Dialog? = null
    private var textWatcher: TextWatcher? = null
    /**
     * Read from the arguments in onViewCreated before setupViews runs, so setupViews can copy its
     * values into the fields.
     */
    private var preFilledData: OtpTicketPreFilledData? = null
    private lateinit var mContext: Context

    companion object {
        /**
         * The argument keys written here must match the ones onViewCreated checks with
         * containsKey.
         */
        fun newInstance(preFilledData: OtpTicketPreFilledData, isManualVerification: Boolean): OtpSupportFragment {
            val fragment = OtpSupportFragment()
            val args = Bundle()
            args.putParcelable("EXTRA_PRE_FILLED_DATA", preFilledData)
            args.putBoolean("EXTRA_IS_MANUAL_VERIFICATION", isManualVerification)
            fragment.setArguments(args)
            return fragment
        }

        /**
         * Creates the fragment with only the manual verification flag
         * @param isManualVerification true if this is for manual verification process
         */
        fun newInstance(isManualVerification: Boolean): OtpSupportFragment {
            // With no pre-filled data the form starts empty, and no country is auto-selected,
            // because the match compares against an empty id.
            val fragment = OtpSupportFragment()
            val args = Bundle()
            args.putBoolean("EXTRA_IS_MANUAL_VERIFICATION", isManualVerification)
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.otp_support_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize the view model
        viewModel = ViewModelProvider(this).get(SupportViewModel::class.java)
        // The load is started before observing; the observer registered later in
        // observeCountryCodes still gets the latest value once it becomes active.
        viewModel.loadCountries()

        // Disable toolbar elevation
        (activity as OtpSupportActivity).setToolbarElevation(false)

        // Get pre-filled data from bundle if available
        val bundle = arguments
        if (bundle != null) {
            if (bundle.containsKey("EXTRA_PRE_FILLED_DATA")) {
                preFilledData = bundle.getParcelable("EXTRA_PRE_FILLED_DATA")

            }
        }

        // Get manual verification flag from bundle if available
        if (bundle != null && bundle.containsKey("EXTRA_IS_MANUAL_VERIFICATION")) {
            // The flag is stored in viewModel.loading, which setupViews reads to pick the title,
            // so it must be set before setupViews is called.
            viewModel.loading = bundle.getBoolean("EXTRA_IS_MANUAL_VERIFICATION")
        }

        // setupViews must come first, because the country observer may call onCountrySelected,
        // which uses the listeners and button state set up here.
        setupViews()
        observeCountryCodes()
    }

    private fun observeCountryCodes() {
        viewModel.getCountryCodes().observe(getViewLifecycleOwner(), 
            Observer { supportCountries: ResponseData<CountryCodeList> 
                ->
                countryCodeList = supportCountries.data
                // Runs again on every emission, so each new list re-applies the pre-filled country
                // if it is present.
                val countries = countryCodeList?.getCountries()
                if (countries != null) {
                    for (countryCode1 in countries) {
                        // Check if this country matches the pre-filled country ID
                        if (countryCode1.getId() == (preFilledData?.countryId ?: "")) {
                            onCountrySelected(countryCode1)
                            break
                        }
                    }
                }
            })

    }

    private fun observeTicketSubmission() {
        // The response LiveData outlives repeated submit taps; this guard stops each tap from
        // adding another observer and opening the success screen more than once.
        if (viewModel.getTicketResponse().hasObservers()) return
        viewModel.getTicketResponse().observe(
            getViewLifecycleOwner(),
            Observer { supportTicketItemResponse: ResponseData<SubmitTicketData> ->
                // Show the success screen once a ticket id is returned
                if (!supportTicketItemResponse.data!!.ticketId.isNullOrEmpty()) {
                    showInActivity(
                        activity as OtpSupportActivity,
                        SupportTicketSuccessFragment.newInstance(supportTicketItemResponse.data!!.ticketId!!),
                        false
                    )
                }
            })

    }

    /**
     * Reached both from the selector dialog and from the automatic match in observeCountryCodes,
     * so the dialog may not exist yet.
     */
    override fun onCountrySelected(countryCode: CountryCode?) {
        val emojiFlag = countryCode!!.flag
        if (dialog != null) {
            dialog!!.dismiss()
        }

        // Set the selected country code
        val countryDialCode = countryCode.dialCode
        // Clears any "required" error that the mobile focus listener put on this field.
        binding.etCountryCode.setText(countryDialCode)
        binding.etCountryCode.error = null

        //update session
        FittrPreferences.setCountryObject(mContext, countryCode)

        // Store the selected country
        this.countryCode = countryCode

        val countryIsoCode = countryCode.getId()

        // Moves the user on to the mobile field with the cursor placed after any existing digits.
        val phoneInput = binding.etMobileNumber
        if (phoneInput != null) {
            phoneInput.requestFocus()
            phoneInput.setSelection(phoneInput.text.toString().length)
        }
        // The text watchers only fire on email and mobile edits, so a new country, which can
        // change the allowed digit range, needs an explicit re-check.
        updateSubmitButton()

        //country flag
        Glide.with(mContext).load(countryCode.flag).into(binding.iconImage)
    }


    /**
     * Wires the picker, the submit action and validation, then fills in any pre-filled values
     * last.
     */
    fun setupViews() {
        // Setup click listeners
        binding.formLayout.setOnClickListener { view: View? ->
            this.showCountryCodeDialog()
        }
        binding.iconImage.setOnClickListener { view: View? ->
            this.showCountryCodeDialog()
        }
        binding.etCountryCode.setOnClickListener { view: View? ->
            this.showCountryCodeDialog()
        }

        // Validity is checked again on the click itself, not only through the button's enabled
        // state.
        binding.btnSubmit.setOnClickListener { v: View? -> if (isFormValid()) {
                val name = binding.etName.text.toString()
                // The selected country's id is converted to an Int for raiseTicket; observation
                // starts only after the first raise.
                val countryCode = this.countryCode!!.getId()
                val mobile = binding.etMobileNumber.text
                    .toString()
                val email =
                    binding.etEmail.text.toString()

                // Raise support ticket
                viewModel.raiseTicket(name, countryCode.toInt(), mobile, email)
                observeTicketSubmission()
            }
        }
        binding.tvTitle.setText(getString(if (viewModel.loading) R.string.manual_verification else R.string.raise_a_ticket))

        // Initially disable submit button
        binding.btnSubmit.isEnabled = false
        binding.btnSubmit.setBackgroundColor(
            ContextCompat.getColor(
                mContext,
                R.color.deselected_button_color
            )
        )
        binding.btnSubmit.setTextColor(Color.BLACK)

        // Add text watchers for validation
        addTextWatchers()

        // Add focus listeners
        setFocusListeners()

        // Set pre-filled data if available
        if (preFilledData != null) {
            if (preFilledData!!.email != null) {
                binding.etEmail
                    .setText(preFilledData!!.email.toString())
            }
            if (preFilledData!!.phoneNumber != null) {
                binding.etMobileNumber
                    .setText(preFilledData!!.phoneNumber.toString())
            }
            // The stored login name is used only when pre-filled data exists but has no name; the
            // name is never validated or watched.
            if (preFilledData!!.name != null) {
                binding.etName
                    .setText(preFilledData!!.name)
            } else {
                binding.etName
                    .setText(FittrPreferences.getLoginName(mContext) ?: "")
            }
        }
    }

    private fun addTextWatchers() {
        // One watcher instance is shared by the email and mobile fields; only onTextChanged does
        // anything, re-running validation after every keystroke.
        this.textWatcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                updateSubmitButton()
            }

            override fun afterTextChanged(editable: Editable) {
            }
        }

        binding.etEmail
            .addTextChangedListener(textWatcher)

        binding.etMobileNumber
            .addTextChangedListener(textWatcher)
    }

    /**
     * The enabled flag and both colours are switched together, so the button's look always follows
     * isFormValid.
     */
    private fun updateSubmitButton() {
        val isValid = isFormValid()
        if (isValid) {
            binding.btnSubmit.isEnabled = true
            binding.btnSubmit.setBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.onboarding_button_color
                )
            )
            binding.btnSubmit.setTextColor(Color.WHITE)
        } else {
            binding.btnSubmit.isEnabled = false
            binding.btnSubmit.setBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.deselected_button_color
                )
            )
            binding.btnSubmit.setTextColor(Color.BLACK)
        }
    }

    /**
     * These listeners only show inline errors when a field loses focus; they do not change the
     * submit button, which follows isFormValid alone.
     */
    private fun setFocusListeners() {
        binding.etEmail
            .setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (!hasFocus) {
                    // Validate email when focus is lost
                    if (TextUtils.isEmpty(
                            binding.etEmail
                                .text.toString()
                        )
                    ) {
                        binding.etEmail
                            .setError(ResourceUtils.getString(R.string.error_field_required))
                    } else if (!EmailValidator.isValidEmail(
                            binding.etEmail
                                .text.toString()
                        )
                    ) {
                        binding.etEmail
                            .setError(ResourceUtils.getString(R.string.error_invalid_email))
                    } else {
                        binding.etEmail
                            .setError(null)
                    }
                }
            }

        // With no country chosen, a non-empty mobile number puts a "required" error on the country
        // code field instead.
        binding.etMobileNumber
            .setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (!hasFocus) {
                    // Validate mobile number when focus is lost
                    if (TextUtils.isEmpty(
                            binding.etMobileNumber
                                .text.toString()
                        )
                    ) {
                        binding.etMobileNumber
                            .setError(ResourceUtils.getString(R.string.error_field_required))
                    } else {
                        // Validate mobile number based on country code
                        if (countryCode != null && countryCode!!
                                .minDigit != null && countryCode!!
                                .maxDigit != null
                        ) {
                            val mobile =
                                binding.etMobileNumber.text
                                    .toString()
                            // The bounds are inclusive: with minDigit 10 and maxDigit 12, 9 digits
                            // is an error while 10 through 12 clear it.
                            if (mobile.length < countryCode!!
                                    .minDigit!! || mobile.length > countryCode!!
                                    .maxDigit!!
                            ) {
                                binding.etMobileNumber
                                    .setError(ResourceUtils.getString(R.string.error_invalid_mobile))
                            } else {
                                binding.etMobileNumber
                                    .setError(null)
                            }
                        } else if (!TextUtils.isEmpty(
                                binding.etCountryCode
                                    .text
                            ) && countryCode != null
                        ) {
                            binding.etCountryCode
                                .setError(null)
                        } else {
                            binding.etCountryCode
                                .setError(ResourceUtils.getString(R.string.error_field_required))
                        }
                    }
                }
            }
    }


    /**
     * The country code field is made focusable only while the picker is open; the dismiss listener
     * reverts this.
     */
    private fun showCountryCodeDialog() {
        if (countryCodeList != null && !countryCodeList!!.getCountries().isEmpty()) {
            binding.etCountryCode.setFocusable(true)
            binding.etCountryCode.requestFocus()
            dialog = Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen)

            // The string resource is the default; the device's network country ISO replaces it
            // whenever a TelephonyManager is returned.
            var countryCode: String? =
                ResourceUtils.getString(R.string.india_country_code)
            val telephonyManager =
                mContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (telephonyManager != null) {
                countryCode = telephonyManager.networkCountryIso
            }
            val dialogView = EditProfileCountryCodeSelectorView(mContext, countryCodeList!!.getCountries(), countryCode)
            dialogView.setOnCountrySelectedListener(this)
            dialog!!.setContentView(dialogView)

            // Runs on any dismissal, whether from a selection or from closing the dialog, giving
            // up the focus taken when it opened.
            dialog!!.setOnDismissListener({ dialog: DialogInterface? ->
                binding.etCountryCode.setFocusable(false)
                binding.etCountryCode.clearFocus()
            })

            dialog!!.show()
        }
    }

    /**
     * Email and mobile are trimmed, but the dial code text is not; a form passes only with a valid
     * email, a selected country, and a mobile length from minDigit to maxDigit inclusive.
     */
    private fun isFormValid(): Boolean {
        val email =
            binding.etEmail.text.toString()
                .trim()
        val mobile = binding.etMobileNumber.text.toString()
            .trim()
        val countryCodeStr = binding.etCountryCode.getText()
            .toString()

        if (TextUtils.isEmpty(email) || !EmailValidator.isValidEmail(email)) {
            return false
        }
        if (TextUtils.isEmpty(countryCodeStr) || countryCode == null) {
            return false
        }
        // For example, a trimmed mobile of "98765 43210" is 11 characters, so it fails if maxDigit
        // is 10, because the inner space is counted.
        if (TextUtils.isEmpty(mobile) || mobile.length < countryCode!!
                .minDigit!! || mobile.length > countryCode!!
                .maxDigit!!
        ) {
            return false
        }

        return true
    }

    /**
     * The picker is dismissed and dropped here so it does not outlive the view whose binding its
     * callbacks touch.
     */
    override fun onDestroyView() {
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()

    }
}
