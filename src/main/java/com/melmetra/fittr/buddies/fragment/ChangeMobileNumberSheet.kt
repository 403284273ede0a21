/*
 * A bottom sheet that lets the user pick a dialing country and type a new mobile number, checks
 * the number's length against that country's digit limits, and sends the change to the server.
 * When the activity is created it reads its arguments, requests the country list (request code 2)
 * and pre-fills the fields. The country-list reply is parsed with Gson and shows the saved
 * country's flag. Submitting sends request code 1. If the sheet is resumed when that reply comes
 * back, the sheet is dismissed and an EventBus event is posted: a ChangeNumberEvent followed by an
 * OTP screen, or a SignInChangeNumberEvent in the sign-in flow.
 */
package com.melmetra.fittr.buddies.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.ChangeMobileNumberBottomSheetBinding
import com.melmetra.fittr.enrolment.model.billingaddress.CountryCode
import com.melmetra.fittr.enrolment.model.billingaddress.CountryCodeList
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.profile.fragment.EditProfileCountryCodeSelectorView
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.AppResources
import com.melmetra.fittr.utils.FittrPreferences
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

/**
 * ApiClient calls back onResponse with the request code it was given, and the country picker view
 * calls onCountrySelected. Both callbacks update the shared countryCode, countryId and
 * selectedCountry fields.
 */
class ChangeMobileNumberSheet : BottomSheetDialogFragment(), ResponseListener,
    EditProfileCountryCodeSelectorView.OnCountrySelectedListener {
    private var binding: ChangeMobileNumberBottomSheetBinding? = null
    private var phone: String? = null

    /**
     * Posted only outside the sign-in flow, after a successful change reply. Its values are set
     * once through the constructor and can only be read afterwards.
     */
    class ChangeNumberEvent(coutryCode: String, mobile: String, countryId: String) {
        var mobile: String? = null
            private set
        var countryCode: String? = null
            private set
        private var countryId: String? = null
        fun getCountryId(): String? {
            return countryId
        }

        init {
            countryCode = coutryCode
            this.mobile = mobile
            this.countryId = countryId
        }
    }

    /**
     * Posted instead of ChangeNumberEvent when the sheet was opened with IS_FROM_SIGNIN set to
     * true. It carries the dial code, the trimmed number and the country id.
     */
    class SignInChangeNumberEvent(
        email: String,
        countryCode: String,
        mobile: String,
        countryId: String
    ) {
        var mobile: String? = null
            private set
        var countryCode: String? = null
            private set
        private var countryId: String? = null
        fun getCountryId(): String? {
            return countryId
        }

        init {
            this.countryCode = countryCode
            this.mobile = mobile
            this.countryId = countryId
        }
    }

    private var email: String? = null
    private var fromSignIn = false
    private var context: Context? = null
    private var countryCode: String? = null
    private var countryCodeList: CountryCodeList? = null
    private var selectedCountry: CountryCode? = null
    private var countryDialog: Dialog? = null
    /**
     * Assigned only in postChangeNumber. postChangeEvent reads it, so a request-code-1 reply that
     * arrives before any submit would throw UninitializedPropertyAccessException.
     */
    private lateinit var mobileNumber: String
    private var countryId: String? = null
    /**
     * Set by onResume and cleared by onPause. A change-number reply that arrives while the sheet
     * is paused is ignored: the sheet is not dismissed and no event is posted.
     */
    private var resumed: Boolean? = false
    /**
     * Called only from validateAndSubmit. Here countryCode is the text of the code field. If the
     * view binding is gone, the method returns before any request is sent.
     */
    private fun postChangeNumber(countryId: String, countryCode: String?, phoneNumber: String) {
        if (context == null) return
        val hashMap: HashMap<String, Any> = HashMap()
        val jsonObject = JSONObject(hashMap)
        if (countryCode != null) {
            jsonObject.put("country_code", countryCode)
        }
        jsonObject.put("email", email)
        jsonObject.put("country_id", countryId)
        if (fromSignIn) {
            jsonObject.put("email", email)
        }
        // Stored user events are attached only when there is at least one.
        val array = FittrPreferences.getUserEvent(requireActivity())
        if (array != null && array.length != 0) {
            jsonObject.put("user_event", array)
        }
        mobileNumber = binding?.etMobileNumber?.text?.toString()?.trim { it <= ' ' } ?: return
        // The server gets the dial code and the number joined, e.g. "+91" and "9876543210" become
        // "+919876543210".
        jsonObject.put("phone", countryCode + mobileNumber)
        // The second argument, 1, is the request code, which sends the reply to the
        // dismiss-and-post branch of onResponse.
        ApiClient.sendJsonRequest(
            context,
            1,
            1,
            "https://fittr-api.squats.in/v8/client/changemobilenumber",
            jsonObject,
            this,
            true
        )
    }

    override fun onError2(requestCode: Int, errorResponse: JSONObject) {}
    override fun onArrayResponse(requestCode: Int, array: JSONArray?) {}
    /**
     * Request code 1 is the number change and request code 2 is the country list. Other codes are
     * ignored.
     */
    override fun onResponse(requestCode: Int, response: JSONObject?) {
        if (requestCode == 1 && resumed == true) {
            dismissAllowingStateLoss()
            postChangeEvent(response)
        }
        if (requestCode == 2) {
            parseCountryList(response!!)
        }
    }

    /**
     * The lower-case-with-underscores policy maps snake_case JSON keys onto camelCase fields such
     * as dialCode, minDigit and maxDigit. The flag is loaded only when a country matches countryId
     * and the context is still alive.
     */
    private fun parseCountryList(response: JSONObject) {
        countryCodeList = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
            .fromJson(response.toString(), CountryCodeList::class.java)
        val flag = countryCodeList?.countries
            ?.find { countryCode -> countryCode.id == countryId }?.flag
        if (flag != null && AppUtils.isContextAlive(context)) {
            Glide.with(context!!).load(flag).into(binding!!.icon)
        }
    }

    private fun postChangeEvent(response: JSONObject?) {
        if (!fromSignIn) {
            val mCode = countryCode ?: ""
            // countryId must be non-null here. validateAndSubmit already required it, either from
            // the arguments or from a picker selection.
            val changeNumberEvent = ChangeNumberEvent(mCode, mobileNumber, countryId!!)
            EventBus.getDefault().post(changeNumberEvent)
            val enterOtpFragment = EnterOtpFragment()
            val bundle = Bundle()
            bundle.putInt("type", 1)
            // The OTP screen gets the number and the code as separate values, read again from the
            // fields, not the joined phone string.
            bundle.putString(
                "phone",
                binding?.etMobileNumber?.text.toString().trim { it <= ' ' })
            bundle.putString(
                "country_code",
                binding?.etCountryCode?.text.toString().trim { it <= ' ' })
            bundle.putString("country_id", countryId)
            enterOtpFragment.arguments = bundle
            // The host context must be an AppCompatActivity for this cast to succeed.
            enterOtpFragment.showInActivity(context as AppCompatActivity?, enterOtpFragment, true)
        } else {
            val mEmail = email ?: ""
            val mCode = countryCode ?: ""
            val event = SignInChangeNumberEvent(mEmail, mCode, mobileNumber, countryId!!)
            EventBus.getDefault().post(event)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, for the custom
        // bottom-sheet theme to apply.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.change_mobile_number_bottom_sheet, container, false)
        return binding!!.root
    }

    /**
     * Each argument is read only if present. A sheet made by newSignInInstance therefore leaves
     * countryCode, phone and countryId null.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (arguments != null) {
            if (requireArguments().containsKey("COUNTRY_CODE")) {
                countryCode = requireArguments().getString("COUNTRY_CODE")
            }
            if (requireArguments().containsKey("PHONE")) {
                phone = requireArguments().getString("PHONE")
            }
            if (requireArguments().containsKey("EMAIL")) {
                email = requireArguments().getString("EMAIL")
            }
            if (requireArguments().containsKey("IS_FROM_SIGNIN")) {
                fromSignIn = requireArguments().getBoolean("IS_FROM_SIGNIN")
            }
            if (requireArguments().containsKey("COUNTRY_ID")) {
                countryId = requireArguments().getString("COUNTRY_ID")
            }
        }
        // The country list arrives asynchronously, so the picker and the length check cannot work
        // until that reply has been parsed.
        fetchCountries()
        initViews()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    /**
     * Uses request code 2 with an empty JSON body.
     */
    fun fetchCountries() {
        ApiClient.sendJsonRequest(
            context,
            2,
            0,
            "https://fittr-api.squats.in/v8/client/getcountries",
            JSONObject(HashMap<Any, Any?>()),
            this,
            false
        )
    }

    private fun initViews() {
        if (!TextUtils.isEmpty(countryCode)) {
            binding!!.etCountryCode.setText(countryCode)
        }
        if (!TextUtils.isEmpty(phone)) {
            // Removes the dial code from the stored phone, e.g. "+919876543210" with "+91" becomes
            // "9876543210". If countryCode is null, its toString is "null", so the phone is
            // normally left unchanged.
            binding!!.etMobileNumber.setText(phone.toString().removePrefix(countryCode.toString()))
        }
        binding!!.etCountryCode.setOnClickListener { showCountryPicker() }
        binding!!.container.setOnClickListener { showCountryPicker() }
        binding!!.submitButton.setOnClickListener { validateAndSubmit() }
    }

    /**
     * Does nothing until a non-empty country list has been parsed. The code field is focusable
     * only while the dialog is open, and the dismiss listener resets it.
     */
    private fun showCountryPicker() {
        if (countryCodeList != null && countryCodeList!!.countries.isNotEmpty()) {
            binding!!.etCountryCode.isFocusable = true
            binding!!.etCountryCode.requestFocus()
            countryDialog = Dialog(
                context!!,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen
            )
            // The default region is the india_country_code string. It is replaced by the network
            // country ISO when the telephony service reports one, then passed to the selector
            // view.
            var countryCode: String? = AppResources.getString4(R.string.india_country_code)
            val telephonyManager =
                context!!.getSystemService(AppCompatActivity.TELEPHONY_SERVICE) as TelephonyManager
            if (!TextUtils.isEmpty(telephonyManager.networkCountryIso)) {
                countryCode = telephonyManager.networkCountryIso
            }
            val view = EditProfileCountryCodeSelectorView(
                context,
                countryCodeList!!.countries,
                countryCode
            )
            view.setOnCountrySelectedListener(this)
            countryDialog!!.setContentView(view)
            countryDialog!!.setOnDismissListener {
                binding!!.etCountryCode.isFocusable = false
                binding!!.etCountryCode.clearFocus()
            }
            countryDialog!!.show()
        }
    }

    /**
     * Checks run in order, and the first failure sets an error on its field, focuses it and stops:
     * missing code or country, then an empty number, then the length. The length bounds are
     * inclusive, e.g. with minDigit 10 and maxDigit 10, "98765" (5 digits) gets the invalid-mobile
     * error.
     */
    private fun validateAndSubmit() {
        var mCountryCode = binding!!.etCountryCode.text?.toString() ?: ""
        val mPhone = binding!!.etMobileNumber.text?.toString()?.trim { it <= ' ' } ?: ""
        // If nothing was picked in this session, the country is looked up by countryId in the
        // fetched list. Before the list arrives the lookup gives null, and the code field shows
        // the required error.
        if (mCountryCode.isNotEmpty() && selectedCountry == null) {
            selectedCountry = countryCodeList?.countries?.find { it.id == countryId }
        }
        if (TextUtils.isEmpty(mCountryCode) || selectedCountry == null) {
            binding!!.etCountryCode.error = AppResources.getString4(R.string.error_field_required)
            binding!!.etCountryCode.requestFocus()
            return
        } else {
            binding!!.etCountryCode.error = null
            if (TextUtils.isEmpty(mPhone)) {
                binding!!.etMobileNumber.error = AppResources.getString4(R.string.error_field_required)
                binding!!.etMobileNumber.requestFocus()
                return
            } else if (mPhone.length >= selectedCountry!!.minDigit
                && mPhone.length <= selectedCountry!!.maxDigit
            ) {
                binding!!.etMobileNumber.error = null
                postChangeNumber(countryId!!, mCountryCode, mPhone)
            } else {
                binding!!.etMobileNumber.error = AppResources.getString4(R.string.error_invalid_mobile)
                binding!!.etMobileNumber.requestFocus()
                return
            }
        }
    }

    /**
     * A null country throws here. The current text of the number field is kept in phone, and the
     * country's dial code, id and flag replace the earlier values.
     */
    override fun onCountrySelected(countryCode: CountryCode?) {
        countryDialog?.dismiss()
        this.countryCode = countryCode!!.dialCode
        binding!!.etCountryCode.setText(this.countryCode)
        binding!!.etCountryCode.error = null
        phone = binding!!.etMobileNumber.text.toString()
        selectedCountry = countryCode
        countryId = countryCode.id
        Glide.with(context!!).load(countryCode.flag).into(binding!!.icon)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The bundle keys match those read in onActivityCreated. This is the only factory that
         * supplies a country code, a phone and a country id.
         */
        fun newInstance(
            emailAddress: String,
            countryCode: String,
            phoneNumber: String,
            countryId: String,
            fromSignIn: Boolean
        ): ChangeMobileNumberSheet {
            val changeMobileNumberSheet = ChangeMobileNumberSheet()
            val bundle = Bundle()
            bundle.putString("EMAIL", emailAddress)
            bundle.putString("COUNTRY_CODE", countryCode)
            bundle.putString("PHONE", phoneNumber)
            bundle.putString("COUNTRY_ID", countryId)
            bundle.putBoolean("IS_FROM_SIGNIN", fromSignIn)
            changeMobileNumberSheet.arguments = bundle
            return changeMobileNumberSheet
        }

        /*  SignIn  */
        fun newSignInInstance(email: String?, fromSignIn: Boolean): ChangeMobileNumberSheet {
            // Only EMAIL and IS_FROM_SIGNIN are set, and EMAIL only when it is non-null. The
            // country must then come from the picker before validateAndSubmit will accept a
            // submit.
            val changeMobileNumberSheet = ChangeMobileNumberSheet()
            val bundle = Bundle()
            email?.let {
                bundle.putString("EMAIL", it)
            }
            bundle.putBoolean("IS_FROM_SIGNIN", fromSignIn)
            changeMobileNumberSheet.arguments = bundle
            return changeMobileNumberSheet
        }
    }
}
