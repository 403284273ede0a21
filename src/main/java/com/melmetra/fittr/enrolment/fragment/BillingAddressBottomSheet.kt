/*
 * Shows a bottom sheet form for adding or editing a billing address, checks the fields and hands
 * the result to BillingAddressViewModel for submission. onActivityCreated sets up the view model,
 * reads the arguments, attaches listeners and starts the country fetch. When the country list
 * arrives, verified mobiles are requested and the form is filled from billingAddress. The city
 * field opens a place autocomplete overlay, and its result is reverse geocoded on a background
 * thread to fill city, state and country. On save the fields are copied into the shared
 * billingAddress instance and submitted; a message from the view model then posts
 * BillingSavedEvent on EventBus and the sheet dismisses itself.
 */
package com.melmetra.fittr.enrolment.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import android.os.Parcelable
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.melmetra.fittr.R
import com.melmetra.fittr.charts.viewmodel.BillingAddressViewModel
import com.melmetra.fittr.databinding.ContentFormBinding
import com.melmetra.fittr.enrolment.model.billingaddress.BillingAddress
import com.melmetra.fittr.enrolment.model.billingaddress.CountryCode
import com.melmetra.fittr.enrolment.model.billingaddress.CountryCodeList
import com.melmetra.fittr.enrolment.model.billingaddress.verified_mob_no.VerifiedMob
import com.melmetra.fittr.home.model.HomeModel
import com.melmetra.fittr.profile.fragment.EditProfileCountryCodeSelectorView
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FittrPreferences
import org.greenrobot.eventbus.EventBus
import java.io.IOException
import java.util.Locale

/**
 * Implements OnTouchListener so that a touch on any registered text field makes all the form
 * fields focusable again. Implements OnCountrySelectedListener to receive the choice from the
 * country code picker dialog.
 */
class BillingAddressBottomSheet : BottomSheetDialogFragment(), View.OnTouchListener,
    EditProfileCountryCodeSelectorView.OnCountrySelectedListener {


    /**
     * Fragment Initialization
     */

    private lateinit var binding: ContentFormBinding
    /**
     * Created in onActivityCreated. Every observer and fetch below uses it, so none of the helper
     * methods may run before that point.
     */
    private lateinit var viewModel: BillingAddressViewModel


    /**
     * Set in onAttach. The pickers and the Places calls dereference it with !!, so they rely on
     * the fragment being attached.
     */
    private var context: Context? = null
    /**
     * True only when the EDIT_MODE argument is true. It keeps the loaded id on save and stops the
     * profile phone from overwriting the loaded number.
     */
    private var editMode = false


    /**
     * Dial code shown in the countryCode field. It is set from the loaded address, from the picker
     * or from the profile phone, and populateFields defaults it to "+91". isVerifiedMobile
     * prefixes it to the typed number.
     */
    private var countryCode: String? = null
    /**
     * Latest list delivered by the view model. While it is null or has no countries,
     * showCountryCodePicker returns without opening.
     */
    private var countryCodeList: CountryCodeList? = null
    private var countryDialog: Dialog? = null
    private var addressTypeDialog: SelectAddressTypeBottomSheet? = null
    /**
     * Chosen address type id. validateAndSave rejects the form while it is null or empty.
     */
    private var addressType: String? = null
    /**
     * A single instance that receives the edit argument, feeds populateFields, and is overwritten
     * field by field in fillBillingAddress before each submission.
     */
    private var billingAddress = BillingAddress()
    /**
     * Starts empty, so isVerifiedMobile returns false until the view model delivers a list.
     */
    private var verifiedMobiles: List<VerifiedMob> = ArrayList()

    
    /**
     * Filled together with countryNames, and only from countries with a non-null dial code, so
     * index i in one list matches index i in the other. Each emission appends to both without
     * clearing them first.
     */
    private val dialCodes = ArrayList<String>()
    private val countryNames = ArrayList<String>()


    /**
     * Fragment lifecycle
     */

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment, so the view model lives as long as this fragment instance does.
        viewModel = ViewModelProvider(this).get(BillingAddressViewModel::class.java)
        // The layout's click handlers call into the view model directly.
        binding.setClickHandler(viewModel)
        viewModel.setContext(context)
        // Lets the binding observe LiveData only while this fragment is active.
        binding.lifecycleOwner = this

        // Arguments must be read before the country list arrives, because the country observer
        // copies billingAddress into the form.
        readArguments()

        setupListeners()

        // Registers the country observer, then fetches countries. That observer in turn triggers
        // the verified mobile fetch and the form fill.
        loadInitialData()

        // These observers are registered after the fetch has started. LiveData delivers its latest
        // value to an observer once that observer becomes active.
        observeVerifiedMobiles()

        observeSaveResult()


        val geocoder = Geocoder(requireActivity(), Locale.getDefault())

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Applies the app's dialog style in STYLE_NORMAL mode.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // When the dialog exists, its show listener expands the sheet fully as soon as it appears.
        if (dialog != null) {
            dialog!!.setOnShowListener(BottomSheetExpandListener)
        }

        // Inflated with attachToParent false, because the dialog fragment places the root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.pt_billing_address_bottom_sheet_fragment, container, false)
        return binding.root

    }


    /**
     * Destroy View
     */

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Click Handlers
     */

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {

        // A touch on any field that has this listener makes every listed field focusable again.
        // Returning false lets the touched field handle the event as usual, so it can take focus.
        // etCity and countryCode are in this list even though neither of them has this listener.
        setEditableState(binding.etName, true)
        setEditableState(binding.etMobile, true)
        setEditableState(binding.etAddressFlatNo, true)
        setEditableState(binding.etAddressLandmark, true)
        setEditableState(binding.etCity, true)
        setEditableState(binding.etState, true)
        setEditableState(binding.etCountry, true)
        setEditableState(binding.etPincode, true)
        setEditableState(binding.countryCode, true)

        return false
    }





    private fun observeSaveResult() {

        // Any emitted message is treated as a finished save. The sheet posts BillingSavedEvent and
        // dismisses with state loss allowed, so it still closes if the state has already been
        // saved.
        viewModel.messageLiveData.observe(this, object : Observer<String> {
            override fun onChanged(s: String) {

                try {
                    s.toString()
                    EventBus.getDefault().post(BillingAddressFragment.BillingSavedEvent())
                    dismissAllowingStateLoss()
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                }
            }

        })
    }

    /**
     * Shows the message as the field's error when the text is empty and clears it otherwise. Both
     * conditions test for emptiness, so "" sets the error and "a" removes it.
     */
    private fun applyFieldError(editable: Editable, textView: TextView, message: String) {
        if (TextUtils.isEmpty(editable) && editable.length < 1) {
            textView.error = message
        } else {
            textView.error = null
        }
    }

    /**
     * Sets both focus flags together. Changing only one would leave the field reachable in one
     * input mode but not the other.
     */
    private fun setEditableState(view: View, enabled: Boolean) {
        view.isFocusable = enabled
        view.isFocusableInTouchMode = enabled
    }

    private fun readArguments() {
        // With no arguments the sheet stays in add mode with an empty BillingAddress.
        val arguments = arguments ?: return

        if (arguments.containsKey("EDIT_MODE")) {
            editMode = arguments.getBoolean("EDIT_MODE")
        }

        if (arguments.containsKey("EDIT_BILLING_ADDRESS")) {
            // The parcelable must be a BillingAddress. A missing value or a value of another type
            // throws here.
            billingAddress = arguments.getParcelable<Parcelable>("EDIT_BILLING_ADDRESS")!! as BillingAddress
        }
    }

    private fun setupListeners() {
        // The shared textWatcher checks these fields as the user types. etMobile gets no checking
        // watcher, and etCity gets one only after a place has filled it in onActivityResult.
        binding.etName.addTextChangedListener(textWatcher)
        binding.etAddressFlatNo.addTextChangedListener(textWatcher)
        binding.etAddressLandmark.addTextChangedListener(textWatcher)
        binding.etState.addTextChangedListener(textWatcher)
        binding.etCountry.addTextChangedListener(textWatcher)
        binding.etPincode.addTextChangedListener(textWatcher)


        // With their key listeners removed, these fields cannot be typed into and change only
        // through their pickers.
        binding.countryCode.keyListener = null
        binding.etAddressType.keyListener = null

        binding.etName.setOnTouchListener(this)
        binding.etMobile.setOnTouchListener(this)
        binding.etAddressFlatNo.setOnTouchListener(this)
        binding.etAddressLandmark.setOnTouchListener(this)
        binding.etState.setOnTouchListener(this)
        binding.etCountry.setOnTouchListener(this)
        binding.etPincode.setOnTouchListener(this)
        // The mobile field starts unfocusable until a touch on a registered field turns focus back
        // on through onTouch.
        binding.etMobile.isFocusable = false
        // Consumes every touch on the city field and opens the place search when the finger lifts,
        // so the city is filled only from autocomplete.
        binding.etCity.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                launchPlaceSearch()
            }
            true
        }
        binding.etAddressType.setOnClickListener { showAddressTypePicker() }
        // The title view acts as the save button.
        binding.titleView.setOnClickListener { validateAndSave() }
        binding.countryCode.setOnClickListener { showCountryCodePicker() }
        binding.etMobile.addTextChangedListener(NoOpTextWatcher())
    }

    private fun loadInitialData() {
        observeCountryCodes()
        viewModel.fetchCountries()
    }

    private fun showCountryCodePicker() {
        if (countryCodeList == null || countryCodeList?.countries.isNullOrEmpty()) {
            return
        }

        // The field holds focus while the full-screen picker is open. The dismiss listener removes
        // focusability again.
        binding.countryCode.isFocusable = true
        binding.countryCode.isFocusableInTouchMode = true
        binding.countryCode.requestFocus()

        // A new dialog is built on every open and replaces the previous reference.
        countryDialog = Dialog(context!!, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val telephonyManager = context!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The picker receives the device's network country ISO from TelephonyManager along with
        // the country list.
        val picker = EditProfileCountryCodeSelectorView(
            context,
            countryCodeList?.countries,
            telephonyManager.networkCountryIso
        )
        picker.setOnCountrySelectedListener(this)
        countryDialog!!.setContentView(picker)
        countryDialog!!.setOnDismissListener(DialogInterface.OnDismissListener {
            binding.countryCode.clearFocus()
            binding.countryCode.isFocusable = false
            binding.countryCode.isFocusableInTouchMode = false
        })
        countryDialog!!.show()
    }

    /**
     * Dismisses the picker and stores the dial code in both countryCode and billingAddress. A null
     * country sets both to null.
     */
    override fun onCountrySelected(country: CountryCode?) {
        if (countryDialog != null) {
            countryDialog!!.dismiss()
        }
        countryCode = country?.dialCode
        binding.countryCode.setText(countryCode)
        val mobileNumber = binding.etMobile.text.toString()
        billingAddress.countryCode = country?.dialCode

    }

    /**
     * Address Type
     */
    private fun showAddressTypePicker() {
        // Preselects the current type when one has already been chosen.
        addressTypeDialog = if (!addressType.isNullOrEmpty()) {
            SelectAddressTypeBottomSheet.createWithSelectedType(addressType!!)
        } else {
            SelectAddressTypeBottomSheet.createDefault()
        }

        // Requires the attached context to be a FragmentActivity. A selection writes the type id
        // into addressType and into the field.
        addressTypeDialog!!.show((context as FragmentActivity).supportFragmentManager, addressTypeDialog!!.getTag())
        addressTypeDialog!!.setListener(object : SelectAddressTypeBottomSheet.OnAddressTypeSelectedListener {
            override fun onAddressTypeSelected(typeId: String) {
                addressType = typeId
                binding.etAddressType.setText(addressType)
            }
        })
    }

    /**
     * Verified mobiles
     */
    private fun fetchVerifiedMobiles() {
        viewModel.fetchVerifiedMobiles()
    }

    private fun observeCountryCodes() {
        // Each emission replaces the stored list and appends its dial codes and names. The
        // verified mobile fetch and populateFields run from here, so the form is filled only after
        // the countries arrive.
        viewModel.countryCodesLiveData.observe(this, object : Observer<CountryCodeList?> {
            override fun onChanged(countryCodeList: CountryCodeList?) {
                this@BillingAddressBottomSheet.countryCodeList = countryCodeList
                val countryList =
                    this@BillingAddressBottomSheet.countryCodeList?.countries ?: ArrayList()

                for (countryCode in countryList) {
                    // Countries without a dial code are skipped so that the two parallel lists
                    // stay aligned.
                    if (countryCode.dialCode != null) {
                        dialCodes.add(countryCode.dialCode)
                        countryNames.add(countryCode.name)
                    }
                }
                fetchVerifiedMobiles()
                populateFields()
            }
        })
    }

    /**
     * Copies every form field into billingAddress in place. In add mode the id is set to "0"; in
     * edit mode the id that came with the argument is kept. The landmark field goes into
     * streetName.
     */
    private fun fillBillingAddress() {
        try {
            if (!editMode) {
                billingAddress.id = "0"
            }

            billingAddress.userName = binding.etName.text.toString()
            billingAddress.primaryPhone = binding.etMobile.text.toString()
            billingAddress.flatNumber = binding.etAddressFlatNo.text.toString()
            billingAddress.city = binding.etCity.text.toString()
            billingAddress.state = binding.etState.text.toString()
            billingAddress.country = binding.etCountry.text.toString()
            billingAddress.pincode = binding.etPincode.text.toString()
            billingAddress.countryCode = countryCode
            billingAddress.addressType = addressType
            billingAddress.streetName = binding.etAddressLandmark.text.toString()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun saveAddress() {
        // Filling must run first, because submitBillingAddress receives this same instance.
        fillBillingAddress()
        viewModel.submitBillingAddress(billingAddress)
    }

    /**
     * Trims the typed number, prefixes countryCode and checks for an exact match against each
     * verified phone. For example, countryCode "+44" with input " 7700 " gives "+447700", which
     * matches only a phone stored exactly as "+447700". If countryCode is null, Kotlin string
     * concatenation makes the prefix the text "null".
     */
    private fun isVerifiedMobile(): Boolean {
        val mobile = binding.etMobile.text.toString().trim { it <= ' ' }
        val mobileEntered = countryCode + mobile
        if (verifiedMobiles.size > 0) {
            for (verifiedMobile in verifiedMobiles) {
                if (mobileEntered == verifiedMobile.phone) {
                    return true
                }
            }
        }
        return false
    }


    /**
     * Reads the cached home dashboard JSON from FittrPreferences and parses it with snake_case
     * field mapping. Its googleApiKey is used to initialize Places before the autocomplete overlay
     * is launched. The method returns quietly when the model or the key is missing or empty, and
     * any exception is swallowed, so a failure leaves the city field unchanged.
     */
    private fun launchPlaceSearch() {
        try {
            val googleApiKey: String
            val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

            val homeDashboardJson = FittrPreferences.getHomeDashboard(context)
            val homeModel = gson.fromJson(homeDashboardJson, HomeModel::class.java) ?: return

            if (homeModel.cognitoKeys.googleApiKey == null) {
                return
            }
            if (homeModel.cognitoKeys.googleApiKey.equals("", ignoreCase = true)) {
                return
            }
            googleApiKey = homeModel.cognitoKeys.googleApiKey

            Places.initialize(context!!, googleApiKey)
            Places.createClient(context!!)

            // Only the id, name and coordinates are requested. City, state and country come later
            // from reverse geocoding of LAT_LNG.
            val fields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG)
            val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                .build(context!!)
            // The result comes back to onActivityResult under this request code.
            startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE)

        } catch (e: Exception) {
            e.message
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Acts only on a successful autocomplete result that carries data.
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE && resultCode == Activity.RESULT_OK && intent != null) {
            val place = Autocomplete.getPlaceFromIntent(intent)
            binding.etCountry.requestFocus()
            // Geocoder lookups block, so they run on a new thread and the views are updated back
            // on the UI thread.
            Thread {
            try {
                val geocoder = Geocoder(context, Locale.getDefault())
                // Asks for at most one address at the picked coordinates.
                val addresses = geocoder.getFromLocation(
                    place.latLng!!.latitude,
                    place.latLng!!.longitude,
                    1
                )!!
                // Any missing part of the address becomes an empty string.
                var city = if (addresses.size > 0 && addresses[0]
                        .locality != null
                ) addresses[0].locality else ""
                var state = if (addresses.size > 0 && addresses[0]
                        .adminArea != null
                ) addresses[0].adminArea else ""
                var country = if (addresses.size > 0 && addresses[0]
                        .countryName != null
                ) addresses[0].countryName else ""
                // The city falls back first to the place name and then to the not applicable
                // string. The state falls back to not applicable. The country can stay empty, and
                // an empty country then fails validation.
                if (city.equals("", ignoreCase = true)) {
                    city = if (place.name != null) place.name.toString() else ""
                }
                if (state.equals("", ignoreCase = true)) {
                    state = getString(R.string.not_applicable)
                }
                if (city.equals("", ignoreCase = true)) {
                    city = getString(R.string.not_applicable)
                }
                // If the fragment has detached, activity is null and nothing is written to the
                // views.
                activity?.runOnUiThread {
                binding.etCity.setText(city)
                binding.etState.setText(state)
                binding.etCountry.setText(country)
                // City checking starts only here, after a place has filled the field.
                binding.etCity.addTextChangedListener(textWatcher)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            }.start()
        }
    }

    /**
     * Checks the fields in a fixed order: name, mobile length, flat number, address type, city,
     * state, country, pincode. It stops at the first failure, shows an error banner and moves
     * focus to that field, except for address type, which has no field to focus. After all checks
     * pass, a verified number is saved directly; otherwise the dial code decides which length rule
     * applies.
     */
    private fun validateAndSave() {
        try {

            val name = binding.etName.text!!
            if (name.length <= 0 ) {
                AppUtils.showBanner(
                    view, context,
                    getString(R.string.please_enter_name), com.shasin.notificationbanner.Banner.ERROR
                )
                binding.etName.requestFocus()
                return
            }


            val mobileNumber = binding.etMobile.text!!
            // First length gate, inclusive at both ends: 6 to 13 characters pass.
            if (mobileNumber.length < 6 || mobileNumber.length > 13) {
                AppUtils.showBanner(view, context, getString(R.string.enter_valid_mobile_number), com.shasin.notificationbanner.Banner.ERROR)
                binding.etMobile.requestFocus()
                return
            }


            val addressText = binding.etAddressFlatNo.text!!
            if (addressText.length <= 0) {
                AppUtils.showBanner(
                    view, context,
                    getString(R.string.enter_flat_number_and_street), com.shasin.notificationbanner.Banner.ERROR
                )
                binding.etAddressFlatNo.requestFocus()
                return
            }

            if (addressType.isNullOrEmpty()) {
                AppUtils.showBanner(view, context, getString(R.string.please_select_address_type), com.shasin.notificationbanner.Banner.ERROR)
                return
            }


            val cityText = binding.etCity.text!!
            if (cityText.length <= 0) {
                AppUtils.showBanner(
                    view, context,
                    getString(R.string.enter_city), com.shasin.notificationbanner.Banner.ERROR
                )
                binding.etCity.requestFocus()
                return
            }


            val stateText = binding.etState.text!!
            if (stateText.length <= 0) {
                AppUtils.showBanner(
                    view, context,
                    getString(R.string.enter_state), com.shasin.notificationbanner.Banner.ERROR
                )
                binding.etState.requestFocus()
                return
            }


            val countryText = binding.etCountry.text!!
            if (countryText.length <= 0) {
                AppUtils.showBanner(
                    view, context,
                    getString(R.string.enter_country), com.shasin.notificationbanner.Banner.ERROR
                )
                binding.etCountry.requestFocus()
                return
            }


            val pinText = binding.etPincode.text!!
            if (pinText.length <= 0) {
                AppUtils.showBanner(
                    view, context,
                    getString(R.string.enter_valid_pin_code), com.shasin.notificationbanner.Banner.ERROR
                )
                binding.etPincode.requestFocus()
                return
            }



            // A verified number skips the dial-code-specific length rules.
            if (isVerifiedMobile()) {
                saveAddress()
            } else {
                // For any dial code other than "+91", the number must be non-empty after trimming
                // and 7 to 12 characters long. So a 6- or 13-character number that passed the
                // first gate is rejected here. For "+91" exactly 10 characters are required.
                if (!"+91".equals(countryCode, ignoreCase = true)) {
                    val mobile = mobileNumber.toString().trim { it <= ' ' }
                    if (mobile.isNotEmpty() && mobileNumber.length > 6 && mobileNumber.length < 13) {
                        saveAddress()
                    } else {
                        AppUtils.showBanner(
                            view,
                            context,
                            getString(R.string.enter_valid_mobile_number),
                            com.shasin.notificationbanner.Banner.ERROR
                        )
                    }
                } else {
                    if (mobileNumber.length == 10) {
                        saveAddress()
                    } else {
                        AppUtils.showBanner(
                            view,
                            context,
                            getString(R.string.enter_valid_mobile_number),
                            com.shasin.notificationbanner.Banner.ERROR
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Text Watcher
     */
    private class NoOpTextWatcher : TextWatcher {
        /**
         * All three callbacks are empty, so attaching this watcher to etMobile has no effect on
         * the text or on any error.
         */
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
        override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
        override fun afterTextChanged(editable: Editable) {}

    }

    /**
     * Text Watcher
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence,
            i: Int,
            i2: Int,
            i3: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence,
            i: Int,
            i2: Int,
            i3: Int
        ) {
        }

        // One watcher serves every registered field. It works out which field changed and calls
        // applyFieldError with that field's own message; the first branch that matches wins.
        override fun afterTextChanged(editable: Editable) {

            // The edited field is found by comparing hash codes of the Editables
            if (binding.etName.text.hashCode() == editable.hashCode()) {
                applyFieldError(
                    editable,
                    binding.etName,
                    getString(R.string.please_enter_name)
                )
            } else if (binding.etAddressFlatNo.text.hashCode() == editable.hashCode()) {
                applyFieldError(
                    editable,
                    binding.etAddressFlatNo,
                    getString(R.string.please_enter_flat_no_street_name)
                )
            } else if (binding.etAddressLandmark.text.hashCode() == editable.hashCode()) {
                applyFieldError(
                    editable,
                    binding.etAddressLandmark,
                    getString(R.string.enter_landmark)
                )
            } else if (binding.etCity.text.hashCode() == editable.hashCode()) {
                applyFieldError(
                    editable,
                    binding.etCity,
                    getString(R.string.enter_city)
                )
            } else if (binding.etState.text.hashCode() == editable.hashCode()) {
                applyFieldError(
                    editable,
                    binding.etState,
                    getString(R.string.enter_state)
                )
            } else if (binding.etCountry.text.hashCode() == editable.hashCode()) {
                applyFieldError(
                    editable,
                    binding.etCountry,
                    getString(R.string.enter_country)
                )
            } else if (binding.etPincode.text.hashCode() == editable.hashCode()) {
                applyFieldError(
                    editable,
                    binding.etPincode,
                    getString(R.string.enter_valid_pin_code)
                )
            }
        }
    }

    /**
     * Copies non-null billingAddress values into the form. Each setText fires the text watchers,
     * so fields filled with text clear their errors.
     */
    private fun populateFields() {
        try {
            if (billingAddress.userName != null) {
                binding.etName.setText(billingAddress.userName)
            }
            if (billingAddress.primaryPhone != null) {
                binding.etMobile.setText(billingAddress.primaryPhone)
            }
            if (billingAddress.flatNumber != null) {
                binding.etAddressFlatNo.setText(billingAddress.flatNumber)
            }
            if (billingAddress.city != null) {
                binding.etCity.setText(billingAddress.city)
            }
            if (billingAddress.state != null) {
                binding.etState.setText(billingAddress.state)
            }
            if (billingAddress.country != null) {
                binding.etCountry.setText(billingAddress.country)
            }
            if (billingAddress.pincode != null) {
                binding.etPincode.setText(billingAddress.pincode)
            }
            if (billingAddress.streetName != null) {
                // The landmark is skipped when streetName is empty or equals the text "null" in
                // any letter case.
                if (!"null".equals(billingAddress.streetName, ignoreCase = true)) {
                    if (!billingAddress.streetName.isEmpty()) {
                        binding.etAddressLandmark.setText(billingAddress.streetName)
                    }
                }
            }
           if (billingAddress.countryCode != null) {
                countryCode = billingAddress.countryCode
                binding.countryCode.setText(countryCode)
            } else {
                // An address without a dial code starts with "+91", which validateAndSave then
                // checks against the exact 10-character rule.
                countryCode = "+91"
                binding.countryCode.setText(countryCode)
            }

            if (billingAddress.addressType != null) {
                addressType = billingAddress.addressType
                binding.etAddressType.setText(addressType)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the list and, in add mode only, prefills the profile phone. In edit mode the loaded
     * number is kept.
     */
    private fun handleVerifiedMobiles(mobiles: List<VerifiedMob>) {
        try {

            verifiedMobiles = mobiles
            if (!editMode) {
                prefillProfilePhone(mobiles)
            }
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the first entry whose isProfilePhone equals 1 and stops there. Every occurrence of the
     * dial code is removed from the phone by text replacement; for example, phone "+15551234" with
     * code "+1" becomes "5551234".
     */
    private fun prefillProfilePhone(mobiles: List<VerifiedMob>) {

        if (mobiles.size > 0) {
            for (mExternal in mobiles) {
                if (mExternal.isProfilePhone != null) {
                    val isPrimary: Int? = mExternal.isProfilePhone
                    if (isPrimary != null && isPrimary == 1) {
                        if (mExternal.countryCode != null) {
                            countryCode = mExternal.countryCode
                            binding.countryCode.setText(mExternal.countryCode)
                        }
                        if (mExternal.phone != null) {
                            binding.etMobile.setText(
                                mExternal.phone.replace(
                                    mExternal.countryCode ?: "",
                                    "",
                                    ignoreCase = false
                                )
                            )
                        }
                        return
                    }
                }
            }
        }
    }

    private fun observeVerifiedMobiles() {
        viewModel.verifiedMobilesLiveData.observe(this, object : Observer<List<VerifiedMob>> {
            override fun onChanged(mobiles: List<VerifiedMob>) {
                // The list is assigned here and again inside handleVerifiedMobiles. Both
                // assignments hold the same reference.
                verifiedMobiles = mobiles
                this@BillingAddressBottomSheet.handleVerifiedMobiles(verifiedMobiles)
            }
        })
    }

    companion object {

        /**
         * Request code that links startActivityForResult in launchPlaceSearch to the check in
         * onActivityResult.
         */
        private const val AUTOCOMPLETE_REQUEST_CODE = 1000

        /**
         * Passes no arguments, so a sheet created here opens in add mode with an empty address.
         */
        fun createInstance(): BillingAddressBottomSheet {
            return BillingAddressBottomSheet()
        }

        /**
         * Expands the sheet fully when it is shown and skips the collapsed state. Because the
         * sheet is also hideable, dragging it down hides it instead of stopping at a half-height
         * state.
         */
        private object BottomSheetExpandListener : DialogInterface.OnShowListener {
            override fun onShow(dialog: DialogInterface?) {
                // Looks up the Material bottom sheet container. The cast requires the dialog to be
                // a BottomSheetDialog, and a missing container throws at the !! below.
                val view = (dialog as BottomSheetDialog).findViewById<View?>(R.id.design_bottom_sheet)
                val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(view!!)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isHideable = true
                behavior.skipCollapsed = true

            }
        }
    }
}
