/*
 * Lets a coach view and edit professional details (areas of expertise, certificates, banking and
 * tax fields, spoken languages and work timings) in collapsible sections, loaded from and saved to
 * one professional-info endpoint. onViewCreated binds the views and fetches the data, and
 * onResponse parses it into professionalInfoResp and fills each section. Edits are written back
 * into that same object: bank fields, selected languages, certificate delete flags and newly
 * uploaded certificates. validateWorkTimingsAndSubmit then serializes the whole object and posts
 * it. Each update response triggers a fresh fetch, so the screen is rebuilt from the server's
 * copy.
 */
package com.melmetra.fittr.profile.fragment

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.adroitandroid.chipcloud.ChipCloud
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.search.adapter.AreaOfExpAdapter
import com.melmetra.fittr.search.adapter.CertificateEditAdapter
import com.melmetra.fittr.search.adapter.EndlessScrollListener
import com.melmetra.fittr.search.adapter.LanguageAdapter
import com.melmetra.fittr.search.adapter.WorkTimingAdapter
import com.melmetra.fittr.profile.adapter2.WorkTimingViewHolder
import com.melmetra.fittr.databinding.ExpandableCardsBinding
import com.melmetra.fittr.profile.model.ProfessionalInfoModule.FiltersResp
import com.melmetra.fittr.profile.model.ProfessionalInfoModule.Language
import com.melmetra.fittr.profile.model.ProfessionalInfoModule.request.ProfessionalInfoReq
import com.melmetra.fittr.profile.model.ProfessionalInfoModule.response.AreaOfExp
import com.melmetra.fittr.profile.model.ProfessionalInfoModule.response.BankDetails
import com.melmetra.fittr.profile.model.ProfessionalInfoModule.response.Certificate
import com.melmetra.fittr.profile.model.ProfessionalInfoModule.response.ProfessionalInfoResp
import com.melmetra.fittr.profile.model.ProfessionalInfoModule.response.WorkTiming
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.AlertDialogHelper
import com.melmetra.fittr.utils.EmailValidator
import com.melmetra.fittr.utils.FileCopyTask
import com.melmetra.fittr.utils.FilePathResolver
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.AppResources
import com.melmetra.fittr.utils.VideoEditCallback
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ProgressHelper
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.webview.WebViewActivity
import com.melmetra.fittr.widgets.CustomEditText
import com.melmetra.fittr.widgets.CustomFittrTextView
import com.melmetra.fittr.widgets.FittrTextInputLayout
import com.shasin.notificationbanner.Banner

import java.io.File
import java.util.UUID

import net.cachapa.expandablelayout.ExpandableLayout

import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as its own click handler for section headers, as the ApiClient response listener for all
 * three request codes, as the certificate adapter's action listener, as the language adapter's
 * selection listener, and as the callback for FileCopyTask.
 */
class ProfessionalInfoFragment : BaseFragment(), View.OnClickListener, ResponseListener,
    CertificateEditAdapter.CertificateActionListener, LanguageAdapter.OnLanguageSelectedListener,
    VideoEditCallback {
    /**
     * Set in onCreateView and read by bindViews (footer), renderWorkTimings and the timing-section
     * toggle, so those run only after the view is inflated.
     */
    private var binding: ExpandableCardsBinding? = null

    private var parentLayout: ConstraintLayout? = null
    private var certificateLayout: ConstraintLayout? = null
    private var bankingLayout: ConstraintLayout? = null
    private var languageLayout: ConstraintLayout? = null

    private var coachExpertiseExpandable: ExpandableLayout? = null
    private var certificateExpandable: ExpandableLayout? = null
    private var bankingExpandable: ExpandableLayout? = null
    private var languageExpandable: ExpandableLayout? = null

    private var areaOfExpRecycler: RecyclerView? = null
    private var certificateRecycler: RecyclerView? = null

    private var showMoreTimingIcon: ImageView? = null
    private var certificateArrow: ImageView? = null
    private var bankingArrow: ImageView? = null
    private var languageArrow: ImageView? = null

    private var chipCloud: ChipCloud? = null
    private var languageSearchView: SearchView? = null
    private lateinit var endlessRecyclerViewScrollListener: EndlessScrollListener
    private var languagePage = 1
    private var languageDialog: Dialog? = null
    private lateinit var languageAdapter: LanguageAdapter
    /**
     * Holds the user's current language choices. After a fetch it points at the same list the
     * chips show, including the "+ Add more" placeholder with id -1. Code that builds request ids
     * skips that placeholder.
     */
    private var selectedLanguages = ArrayList<Language>()
    private var uploadLayout: LinearLayout? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Name typed in the bottom sheet before picking a file. The upload-complete handler later
     * reads it as the new certificate's display name.
     */
    private var selectedFileName: String? = null

    private var nameLayout: FittrTextInputLayout? = null
    private var accountNameLayout: FittrTextInputLayout? = null
    private var bankNameLayout: FittrTextInputLayout? = null
    private var accountNoLayout: FittrTextInputLayout? = null
    private var ifscLayout: FittrTextInputLayout? = null
    private var panLayout: FittrTextInputLayout? = null
    private var gstinLayout: FittrTextInputLayout? = null
    private var hsnLayout: FittrTextInputLayout? = null

    private var nameInput: CustomEditText? = null
    private var accountNameInput: CustomEditText? = null
    private var bankNameInput: CustomEditText? = null
    private var accountNoInput: CustomEditText? = null
    private var ifscInput: CustomEditText? = null
    private var panInput: CustomEditText? = null
    private var gstinInput: CustomEditText? = null
    private var hsnInput: CustomEditText? = null
    private var serviceTaxCheckBox: CheckBox? = null
    private var confirmCheckBox: CheckBox? = null

    // Validates whichever focused field the edited text belongs to
    private val fieldTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // The edited Editable is matched to its field by hashCode. The first match returns
            // early, so each edit updates at most one layout's error.
            if (nameInput!!.text.hashCode() == s.hashCode() && nameInput!!.hasFocus()) {
                if (TextUtils.isEmpty(s)) {
                    nameLayout!!.setErrorEnabled(true)
                    nameLayout!!.error = AppResources.getString(R.string.this_field_cannot_be_empty)
                } else if (!TextUtils.isEmpty(s)
                    && !EmailValidator.isValid(nameInput!!.text.toString())
                ) {
                    nameLayout!!.setErrorEnabled(true)
                    nameLayout!!.error = AppResources.getString(R.string.please_enter_valid_name)
                } else {
                    nameLayout!!.error = null
                    nameLayout!!.setErrorEnabled(false)
                }
                return
            }
            // The remaining fields only check for emptiness: an empty text shows the empty-field
            // error, and any text clears the error and disables the error slot.
            if (accountNameInput!!.text.hashCode() == s.hashCode() && accountNameInput!!.hasFocus()) {
                if (TextUtils.isEmpty(s)) {
                    accountNameLayout!!.setErrorEnabled(true)
                    accountNameLayout!!.error = AppResources.getString(R.string.this_field_cannot_be_empty)
                } else {
                    accountNameLayout!!.error = null
                    accountNameLayout!!.setErrorEnabled(false)
                }
                return
            }
            if (bankNameInput!!.text.hashCode() == s.hashCode() && bankNameInput!!.hasFocus()) {
                if (TextUtils.isEmpty(s)) {
                    bankNameLayout!!.setErrorEnabled(true)
                    bankNameLayout!!.error = AppResources.getString(R.string.this_field_cannot_be_empty)
                } else {
                    bankNameLayout!!.error = null
                    bankNameLayout!!.setErrorEnabled(false)
                }
                return
            }
            if (accountNoInput!!.text.hashCode() == s.hashCode() && accountNoInput!!.hasFocus()) {
                if (TextUtils.isEmpty(s)) {
                    accountNoLayout!!.setErrorEnabled(true)
                    accountNoLayout!!.error = AppResources.getString(R.string.this_field_cannot_be_empty)
                } else {
                    accountNoLayout!!.error = null
                    accountNoLayout!!.setErrorEnabled(false)
                }
                return
            }
            if (ifscInput!!.text.hashCode() == s.hashCode() && ifscInput!!.hasFocus()) {
                if (TextUtils.isEmpty(s)) {
                    ifscLayout!!.setErrorEnabled(true)
                    ifscLayout!!.error = AppResources.getString(R.string.this_field_cannot_be_empty)
                } else {
                    ifscLayout!!.error = null
                    ifscLayout!!.setErrorEnabled(false)
                }
                return
            }
            if (panInput!!.text.hashCode() == s.hashCode() && panInput!!.hasFocus()) {
                if (TextUtils.isEmpty(s)) {
                    panLayout!!.setErrorEnabled(true)
                    panLayout!!.error = AppResources.getString(R.string.this_field_cannot_be_empty)
                } else {
                    panLayout!!.error = null
                    panLayout!!.setErrorEnabled(false)
                }
                return
            }
            if (gstinInput!!.text.hashCode() == s.hashCode() && gstinInput!!.hasFocus()) {
                if (TextUtils.isEmpty(s)) {
                    gstinLayout!!.setErrorEnabled(true)
                    gstinLayout!!.error = AppResources.getString(R.string.this_field_cannot_be_empty)
                } else {
                    gstinLayout!!.error = null
                    gstinLayout!!.setErrorEnabled(false)
                }
                return
            }
            if (hsnInput!!.text.hashCode() == s.hashCode() && hsnInput!!.hasFocus()) {
                if (TextUtils.isEmpty(s)) {
                    hsnLayout!!.setErrorEnabled(true)
                    hsnLayout!!.error = AppResources.getString(R.string.this_field_cannot_be_empty)
                } else {
                    hsnLayout!!.error = null
                    hsnLayout!!.setErrorEnabled(false)
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

    }

    /**
     * Created fresh for each upload in uploadSelectedFile and dismissed by the transfer listener
     * on error or completion.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Assigned in onAttach. It is lateinit, so any method that reads it (requests, dialogs,
     * adapters) must run after the fragment is attached.
     */
    private lateinit var mContext: Context

    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult. It shares the value
     * 3 with REQ_LANGUAGES, but the two travel through separate callbacks and never meet.
     */
    private val storagePermissionCode = 3

    /**
     * The last fetched profile. It is mutated in place by the bank form, the language picker,
     * certificate deletes and uploads, and it is the object serialized on submit.
     */
    private var professionalInfoResp: ProfessionalInfoResp? = null

    private var areaOfExpAdapter: AreaOfExpAdapter? = null
    private var certificateAdapter: CertificateEditAdapter? = null

    /**
     * These request codes come back to onResponse, which uses them to tell a fetch, an update and
     * a language page apart.
     */
    private val getProfessionalInfo = 1
    private val updateProfessionalInfo = 2
    private val REQ_LANGUAGES = 3

    /**
     * Looks up the section headers, expandable panels, recyclers and arrows, and routes header,
     * upload and footer taps to onClick. binding must already be set for the footer listener to
     * attach.
     */
    private fun bindViews(view: View) {


        coachExpertiseExpandable = view.findViewById(R.id.el_coach_expertise)
        certificateLayout = view.findViewById(R.id.parent_layout_certificate)

        parentLayout = view.findViewById(R.id.parent_layout)
        bankingLayout = view.findViewById(R.id.parent_layout_banking_details)
        languageLayout = view.findViewById(R.id.parent_layout_language)

        areaOfExpRecycler = view.findViewById(R.id.rv_coach_expertise)
        certificateExpandable = view.findViewById(R.id.el_coach_certificate)
        bankingExpandable = view.findViewById(R.id.el_banking_details)
        languageExpandable = view.findViewById(R.id.el_language)
        certificateRecycler = view.findViewById(R.id.rv_coach_certificate)
        uploadLayout = view.findViewById(R.id.ll_upload_certificate)

        showMoreTimingIcon = view.findViewById(R.id.iv_show_more_timing)

        certificateArrow = view.findViewById(R.id.iv_arrow_certificate)
        bankingArrow = view.findViewById(R.id.iv_arrow_banking_details)
        languageArrow = view.findViewById(R.id.iv_arrow_language)
        chipCloud = view.findViewById(R.id.chip_group)

        // The listeners are registered after all lookups, so onClick can assume the panels and
        // arrows it toggles are bound.
        uploadLayout?.setOnClickListener(this)
        parentLayout?.setOnClickListener(this)
        certificateLayout?.setOnClickListener(this)
        bankingLayout?.setOnClickListener(this)
        languageLayout?.setOnClickListener(this)
        binding?.footerLayout?.setOnClickListener(this)

    }

    /**
     * Looks up the banking and tax inputs with their layouts and checkboxes, then attaches the
     * single shared fieldTextWatcher to all eight inputs.
     */
    private fun bindBankingFields(view: View) {


        nameInput = view.findViewById(R.id.et_name)
        accountNameInput = view.findViewById(R.id.et_account_name)
        bankNameInput = view.findViewById(R.id.et_bank_name)
        accountNoInput = view.findViewById(R.id.et_account_no)
        ifscInput = view.findViewById(R.id.et_ifsc_code)
        panInput = view.findViewById(R.id.et_pan_card_no)
        gstinInput = view.findViewById(R.id.et_gstin)
        hsnInput = view.findViewById(R.id.et_hsn_code)

        nameLayout = view.findViewById(R.id.edit_name_input_layout)
        accountNameLayout = view.findViewById(R.id.edit_account_name_input_layout)
        bankNameLayout = view.findViewById(R.id.edit_bank_name_input_layout)
        accountNoLayout = view.findViewById(R.id.edit_account_no_input_layout)
        ifscLayout = view.findViewById(R.id.edit_ifsc_code_input_layout)
        panLayout = view.findViewById(R.id.edit_pan_card_no_input_layout)
        gstinLayout = view.findViewById(R.id.edit_gstin_input_layout)
        hsnLayout = view.findViewById(R.id.edit_hsn_code_input_layout)
        serviceTaxCheckBox = view.findViewById(R.id.switch_service_tax)
        confirmCheckBox = view.findViewById(R.id.switch_confirm)
        // The watcher is attached only after every input and layout is bound, because each
        // callback dereferences all of them with !! while searching for the matching field.
        nameInput!!.addTextChangedListener(fieldTextWatcher)
        accountNameInput!!.addTextChangedListener(fieldTextWatcher)
        bankNameInput!!.addTextChangedListener(fieldTextWatcher)
        accountNoInput!!.addTextChangedListener(fieldTextWatcher)
        ifscInput!!.addTextChangedListener(fieldTextWatcher)
        panInput!!.addTextChangedListener(fieldTextWatcher)
        gstinInput!!.addTextChangedListener(fieldTextWatcher)
        hsnInput!!.addTextChangedListener(fieldTextWatcher)
    }

    override fun getMenuResId(): Int {
        return R.menu.menu_done
    }

    /**
     * Pressing the done action runs validateForm. Any exception it throws is printed, not shown.
     * Returning false leaves the item unconsumed by this method.
     */
    override fun onFragmentOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_done) {
            try {
                validateForm()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * Checks fields in a fixed order, and only the first failing field gets an error and focus;
     * submitForm runs only when every check passes. The first three fields treat text of only
     * characters at or below a space as blank: "  " fails, and so does "", because all() on an
     * empty string is true. The later fields only reject an empty string, so "  " passes them.
     */
    private fun validateForm() {
        if (nameInput!!.text!!.toString().all { it <= ' ' }) {
            nameLayout!!.error = AppResources.getString(R.string.this_field_cannot_be_empty)
            nameLayout!!.requestFocus()
        } else if (accountNameInput!!.text!!.toString().all { it <= ' ' }) {
            accountNameLayout!!.error =
                AppResources.getString(R.string.please_enter_account_holder_name)
            accountNameLayout!!.requestFocus()
        } else if (bankNameInput!!.text!!.toString().all { it <= ' ' }) {
            bankNameLayout!!.error =
                AppResources.getString(R.string.please_enter_account_holder_name)
            bankNameLayout!!.requestFocus()
        } else if (accountNoInput!!.text!!.toString().isEmpty()) {
            accountNoLayout!!.error =
                AppResources.getString(R.string.please_enter_valid_account_number)
            accountNoLayout!!.requestFocus()
        } else if (ifscInput!!.text!!.toString().isEmpty()) {
            ifscLayout!!.error = AppResources.getString(R.string.please_enter_valid_ifsc_code)
            ifscLayout!!.requestFocus()
        } else if (panInput!!.text!!.toString().isEmpty()) {
            panLayout!!.error = AppResources.getString(R.string.please_enter_valid_pan_number)
            panLayout!!.requestFocus()
        } else if (hsnInput!!.text!!.toString().isEmpty()) {
            hsnLayout!!.error = AppResources.getString(R.string.please_enter_valid_gstn_number)
            hsnLayout!!.requestFocus()
        } else if (gstinInput!!.text!!.toString().isEmpty()) {
            gstinLayout!!.error = AppResources.getString(R.string.please_enter_gstn_number)
            gstinLayout!!.requestFocus()
        } else {
            submitForm()
        }
    }

    /**
     * Copies the form into professionalInfoResp.bankDetails in place so the next serialization
     * sends it. It does nothing if no profile has been fetched yet. The two checkboxes map to
     * gstinLiableTicker (confirm) and serviceTaxLiable.
     */
    private fun fillBankDetails() {
        val resp = professionalInfoResp ?: return
        val bd = resp.bankDetails
        bd.firmName = nameInput?.text.toString()
        bd.nameOfCustomer = accountNameInput?.text.toString()
        bd.bankName = bankNameInput?.text.toString()
        bd.accountNo = accountNoInput?.text.toString()
        bd.ifsc = ifscInput?.text.toString()
        bd.panNo = panInput?.text.toString()
        bd.gstin = gstinInput?.text.toString()
        bd.hsnSacCode = hsnInput?.text.toString()
        bd.gstinLiableTicker = confirmCheckBox?.isChecked
        bd.serviceTaxLiable = serviceTaxCheckBox?.isChecked
    }

    /**
     * Points the profile's languages at the same selectedLanguages list. buildRequestJson later
     * turns it into ids and drops the -1 placeholder.
     */
    private fun attachLanguages() {
        professionalInfoResp?.languages = selectedLanguages
    }

    /**
     * A day passes if it is marked closed (isClosed not 0) or its end is after its start. For
     * example, an open day from 09:00 to 08:00 fails, and so does one from 09:00 to 09:00. A
     * closed day with the same times passes.
     */
    private fun hasValidWorkTimings(workTiming: ArrayList<WorkTiming>): Boolean {
        return workTiming.all { workTime ->
            workTime.isClosed != 0
                    || !isEndNotAfterStart(workTime.startTime, workTime.endTime)
        }
    }

    /**
     * Returns true when start is at or after end. Both times go through convertToLocal, then
     * parseTimeToCalendar, and the two calendars are compared.
     */
    private fun isEndNotAfterStart(startTime: String, endTime: String): Boolean {
        // The times are stored in UTC; they are compared in local time, as the row shows them.
        val startCalendar = AppUtils.parseTimeToCalendar(WorkTimingViewHolder.convertToLocal(startTime))
        val endCalendar = AppUtils.parseTimeToCalendar(WorkTimingViewHolder.convertToLocal(endTime))
        return startCalendar > endCalendar || startCalendar.compareTo(endCalendar) == 0
    }

    /**
     * Shared submit path for the form, certificate deletion and uploads. It blocks with a toast if
     * any open day has bad hours; otherwise it wraps the built request under "data" and posts it
     * as an update. It needs workTimings to be present, so it must run after a fetch.
     */
    private fun validateWorkTimingsAndSubmit() {
        val timings = professionalInfoResp?.workTimings!!
        if (!hasValidWorkTimings(timings)) {
            AppUtils.showLongToast(
                mContext,
                AppResources.getString(R.string.please_check_coach_timing)
            )
            return
        }

        val successString = buildRequestJson(professionalInfoResp)
        try {
            val obj = JSONObject(successString)
            val jsonObject = JSONObject()
            jsonObject.put("data", obj)
            ApiClient.sendJsonRequest(
                mContext, updateProfessionalInfo, 1,
                "https://api.coaching.example/api/coach/professional_info", jsonObject,
                this@ProfessionalInfoFragment, false
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Order matters: the bank fields and languages are written into the profile before
     * validateWorkTimingsAndSubmit serializes it, or the old values would be sent.
     */
    private fun  submitForm() {
        fillBankDetails()
        attachLanguages()
        validateWorkTimingsAndSubmit()
    }

    /**
     * The response arrives in onResponse under getProfessionalInfo, which re-renders every
     * section.
     */
    private fun fetchProfessionalInfo() {
        ApiClient.sendJsonRequest(
            mContext, getProfessionalInfo, 0,
            "https://api.coaching.example/api/coach/professional_info", null, this, false
        )
    }

    /**
     * Dispatches on request code. A fetch rebuilds all sections from the snake_case JSON. An
     * update refetches and shows a success banner. A language page marks the entries already
     * chosen and hands them to the dialog's adapter.
     */
    override fun onResponse(requestCode: Int, response: JSONObject?) {
        if (requestCode == getProfessionalInfo) {
            val gson = GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()
            professionalInfoResp =
                gson.fromJson(response.toString(), ProfessionalInfoResp::class.java)
            professionalInfoResp?.let { info ->
                renderAreaOfExp(info.areaOfExp)
                renderCertificates(info.certificates)
                // The fetch path requires both checkbox flags in bankDetails to be non-null,
                // because of the !! on the next line.
                populateBankDetails(info.bankDetails)
                setCheckBoxes(info.bankDetails.gstinLiableTicker!!, info.bankDetails.serviceTaxLiable!!)
                // addAddMoreChip appends the placeholder to info.languages in place.
                // selectedLanguages is assigned to that same list afterwards, so it also holds the
                // placeholder.
                addAddMoreChip(info.languages)
                renderWorkTimings(info.workTimings)
                selectedLanguages = info.languages
            }
        } else if (requestCode == updateProfessionalInfo) {
            fetchProfessionalInfo()
            AppUtils.showBanner(
                view, mContext, AppResources.getString(R.string.professional_info_updated_successfully),
                Banner.INFO
            )
        } else if (requestCode == REQ_LANGUAGES) {
            val resp = GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                .fromJson(response.toString(), FiltersResp::class.java)
            // Each fetched language whose id is in selectedLanguages is flagged selected, so the
            // list shows existing choices as checked. For example, with selection {4, 7}, entries
            // 4 and 7 on any page come back selected.
            for (language in resp.languages) {
                for (selectedLanguage in selectedLanguages) {
                    if (language.id == selectedLanguage.id) {
                        language.isSelected = true
                        break
                    }
                }
            }
            languageAdapter.addLanguages(resp.languages, languagePage == 1)
            // A page-1 response means a new search or the first load, so the endless-scroll
            // listener is reset and paging starts over.
            if (languagePage == 1) {
                endlessRecyclerViewScrollListener.reset()
            }
        }
    }

    override fun onError2(requestCode: Int, errorResponse: JSONObject) {
    }

    override fun onArrayResponse(requestCode: Int, array: JSONArray) {}

    private fun populateBankDetails(bd: BankDetails) {
        nameInput?.setText(bd.firmName)
        accountNameInput?.setText(bd.nameOfCustomer)
        bankNameInput?.setText(bd.bankName)
        accountNoInput?.setText(bd.accountNo)
        ifscInput?.setText(bd.ifsc)
        panInput?.setText(bd.panNo)
        gstinInput?.setText(bd.gstin)
        hsnInput?.setText(bd.hsnSacCode)
    }

    /**
     * The gstin flag drives the confirm checkbox and the service-tax flag drives the service-tax
     * checkbox, mirroring fillBankDetails.
     */
    private fun setCheckBoxes(gstinLiable: Boolean, serviceTaxLiable: Boolean) {
        serviceTaxCheckBox?.isChecked = serviceTaxLiable
        confirmCheckBox?.isChecked = gstinLiable
    }

    /**
     * Each call builds a new layout manager and adapter from the given list, so calling it again
     * replaces what is shown.
     */
    private fun renderAreaOfExp(areaOfExp: ArrayList<AreaOfExp>) {
        areaOfExpRecycler?.layoutManager = LinearLayoutManager(mContext)
        areaOfExpAdapter = AreaOfExpAdapter(areaOfExp)
        areaOfExpRecycler?.adapter = areaOfExpAdapter
    }

    /**
     * Passes this fragment as the action listener, so taps reach onItemClick and onDeleteClick.
     * Called again after an upload to show the added certificate.
     */
    private fun renderCertificates(certificates: ArrayList<Certificate>) {
        certificateRecycler?.layoutManager = LinearLayoutManager(mContext)
        certificateAdapter = CertificateEditAdapter(certificates, this)
        certificateRecycler?.adapter = certificateAdapter
    }

    /**
     * Rebuilds the chip row from scratch. It stops after clearing if the fragment is detached,
     * since resources and context are needed for the chips. The "+ Add more" entry becomes a
     * checkable link-colored chip that opens the picker; every other entry gets a close icon that
     * starts deletion.
     */
    private fun renderLanguageChips(languages: ArrayList<Language>) {
        chipCloud?.removeAllViews()
        if (!isAdded) return
        try {
            // The value is in COMPLEX_UNIT_PX, so applyDimension returns it unchanged: every chip
            // is at least 200 pixels wide on any screen density.
            val minChipWidth = TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_PX, 200f, resources.displayMetrics)
                .toInt()
            val chips = languages.map { language ->
                Chip(mContext).apply {
                    text = language.value
                    if (language.value == "+ Add more") {
                        setTextColor(ContextCompat.getColorStateList(mContext, R.color.app_link_color))
                        isCloseIconVisible = false
                        isCheckable = true
                    } else {
                        isCloseIconVisible = true
                        isCheckable = false
                    }
                    chipBackgroundColor =
                        ContextCompat.getColorStateList(mContext, R.color.chip_selector_lang)
                    isCheckedIconVisible = false
                    minWidth = minChipWidth
                    textAlignment = View.TEXT_ALIGNMENT_CENTER

                    setOnCheckedChangeListener { _, _ ->
                        if (language.value == "+ Add more") showLanguageDialog(languages)
                    }

                    setOnCloseIconClickListener {
                        // Builds the ids to keep: everything except this chip's text and the -1
                        // placeholder. For example, with English(4), Hindi(7) and the
                        // placeholder(-1), closing Hindi keeps [4]. Only that list is sent once
                        // the user confirms.
                        val remainingIds = languages
                            .filter { it.value != text && it.id != -1 }
                            .map { it.id }
                            .toMutableList()
                        showDeleteLanguageDialog(remainingIds as ArrayList<Int>)
                    }
                }
            }
            chips.forEach { chipCloud?.addView(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Lists with zero or one row skip sorting. The adapter gets the list and is attached to the
     * timing section's recycler from binding.
     */
    private fun renderWorkTimings(workTimings: ArrayList<WorkTiming>) {
        val adapter = WorkTimingAdapter(fragmentManager)
        if (workTimings.size > 1) workTimings.sortWith(WorkTimingIndexComparator())
        adapter.setWorkTimings(workTimings)
        binding?.sectionView?.recyclerView?.layoutManager = LinearLayoutManager(mContext)
        binding?.sectionView?.recyclerView?.adapter = adapter
    }

    /**
     * Removes any existing -1 placeholder, then appends a fresh "+ Add more" entry at the end and
     * redraws the chips. Calling it again (for example from the picker's done button) therefore
     * still ends with one placeholder in last place. Indices come from a snapshot copy, so the
     * loop never walks a list it is changing.
     */
    private fun addAddMoreChip(languages: ArrayList<Language>) {
        val dupeList = ArrayList<Language>().apply { addAll(languages) }
        dupeList.forEachIndexed { index, item ->
            if (item.id == -1) languages.removeAt(index)
        }
        languages.add(Language("", -1, 0, "+ Add more", false))
        renderLanguageChips(languages)
    }

    /**
     * Positions outside the current certificate list are ignored; otherwise the certificate's file
     * URL opens in WebViewActivity.
     */
    override fun onItemClick(position: Int) {
        professionalInfoResp?.certificates?.let { certificates ->
            if (position < certificates.size) {
                val fileUrl = certificates[position]?.fileUrl
                val intent = WebViewActivity.createIntent(mContext, fileUrl, true)
                mContext.startActivity(intent)
            }
        }
    }

    /**
     * Only opens the confirmation dialog; nothing changes until the user confirms.
     */
    override fun onDeleteClick(position: Int) {
        showDeleteCertificateDialog(position)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * Each header tap flips its panel, then picks the arrow animation from the panel's new state.
     * An expanded panel plays rotateArrowBack and a collapsed one plays rotateArrowForward. The
     * upload row opens the file-name sheet.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            if (v.id == R.id.parent_layout) {
                coachExpertiseExpandable?.let {
                    it.setExpanded(!it.isExpanded)
                }
                if (coachExpertiseExpandable!!.isExpanded) {
                    rotateArrowBack(showMoreTimingIcon)
                } else {
                    rotateArrowForward(showMoreTimingIcon)
                }
            }
            if (v.id == R.id.parent_layout_certificate) {
                certificateExpandable?.let {
                    it.setExpanded(!it.isExpanded)
                }
                if (certificateExpandable!!.isExpanded) {
                    rotateArrowBack(certificateArrow)
                } else {
                    rotateArrowForward(certificateArrow)
                }
            }
            if (v.id == R.id.parent_layout_banking_details) {
                bankingExpandable?.let {
                    it.setExpanded(!it.isExpanded)
                }
                if (bankingExpandable!!.isExpanded) {
                    rotateArrowBack(bankingArrow)
                } else {
                    rotateArrowForward(bankingArrow)
                }
            }
            if (v.id == R.id.parent_layout_language) {
                languageExpandable?.let {
                    it.setExpanded(!it.isExpanded)
                }
                if (languageExpandable!!.isExpanded) {
                    rotateArrowBack(languageArrow)
                } else {
                    rotateArrowForward(languageArrow)
                }
            }
            // The timing section's panel and arrow come from binding (fifthPanel and iconFourth),
            // not from fields bound in bindViews.
            if (v.id == R.id.parent_layout_timing) {
                binding?.fifthPanel?.let {
                    it.setExpanded(!it.isExpanded)
                }
                if (binding?.fifthPanel?.isExpanded!!) {
                    rotateArrowBack(binding?.iconFourth)
                } else {
                    rotateArrowForward(binding?.iconFourth)
                }
            }
            if (v.id == R.id.ll_upload_certificate) {
                showFileNameSheet()
            }
        }
    }

    /**
     * Any returned intent with a data Uri is handled. If FilePathResolver gives a path, the file
     * is uploaded directly. Otherwise FileCopyTask is started with this fragment as its callback,
     * and the upload continues from onVideoReady with the path it reports.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            val uri = it.data
            uri?.let { file ->
                val realPath = FilePathResolver.getFilePath(mContext, file)
                if (realPath == null) {
                    FileCopyTask(file, context, this)
                        .execute()
                } else {
                    uploadSelectedFile(realPath)
                }
            }
        }
    }

    /**
     * On confirmation the certificate is flagged isDelete rather than removed from the list, and
     * the whole profile is resubmitted. The position is checked against the current list size
     * first.
     */
    private fun showDeleteCertificateDialog(position: Int) {
        val alertDialogHelper = AlertDialogHelper(mContext)
        alertDialogHelper.setTitle(AppResources.getString(R.string.delete_certificate))
        alertDialogHelper.setDescription(AppResources.getString(R.string.are_you_sure_you_want_to_delete_this_certificate))
        alertDialogHelper.setPositiveButton(
            AppResources.getString(R.string.action_yes),
            object : AlertDialogHelper.PositiveListener {
                override fun onAction() {
                    professionalInfoResp?.certificates?.let { certificates ->
                        if (certificates.size > position) {
                            certificates[position].isDelete = true
                            validateWorkTimingsAndSubmit()
                        }
                    }
                }
            })
        alertDialogHelper.setNegativeButton(
            AppResources.getString(R.string.action_no)
        ) { }
        alertDialogHelper.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
        }
    }

    /**
     * Inflates fragment_personal_info through DataBinding and keeps the binding so later steps can
     * reach the footer and timing views.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_personal_info,
            container,
            false
        )
        return binding?.root
    }

    /**
     * Binding runs before the fetch so that, by the time onResponse arrives, the inputs and
     * recyclers it fills are already looked up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        bindBankingFields(view)
        fetchProfessionalInfo()
    }

    /**
     * Sends a request with only the languages id list set, under "data". It reuses the update
     * request code, so the response refetches the profile and redraws the chips.
     */
    private fun submitLanguages(languages: ArrayList<Int>) {
        val data = ProfessionalInfoReq()
        data.languages = languages
        try {
            val gson = Gson()
            val json = gson.toJson(data)
            val dataJsonObject = JSONObject(json)
            val jsonObject = JSONObject()
            jsonObject.put("data", dataJsonObject)

            ApiClient.sendJsonRequest(
                mContext, updateProfessionalInfo, 1,
                "https://api.coaching.example/api/coach/professional_info", jsonObject,
                this@ProfessionalInfoFragment, false
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks for a certificate name before picking a file; an empty name shows an error and keeps
     * the sheet open. The name is saved to selectedFileName, then permissions are checked. The
     * sheet's behavior is read after show() because its parent container exists only once the
     * content is set, and it is forced to expanded.
     */
    private fun showFileNameSheet() {
        bottomSheetDialog =
            BottomSheetDialog(mContext, R.style.BottomSheetDialogTheme)
        val sheetView = activity!!.layoutInflater
            .inflate(R.layout.certificate_name_bottom_sheet, null)
        val doneButton = sheetView
            .findViewById<CustomFittrTextView>(R.id.tv_done)
        val fileName = sheetView.findViewById<EditText>(R.id.et_file_name)
        doneButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (fileName!!.text.length == 0) {
                    fileName.error = "Add file name"
                } else {
                    selectedFileName = fileName.text.toString()
                    checkStoragePermissionThenPick()
                    bottomSheetDialog!!.dismiss()
                }
            }

        })
        bottomSheetDialog!!.setContentView(sheetView)

        bottomSheetDialog!!.show()
        bottomSheetBehavior =
            BottomSheetBehavior.from(sheetView.parent as View)
        bottomSheetBehavior!!.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * If a permission is missing, picking resumes from onRequestPermissionsResult after the user
     * answers; otherwise the picker opens at once.
     */
    private fun checkStoragePermissionThenPick() {
        val missing = getMissingPermissions()
        if (missing.isNotEmpty()) {
            requestPermissions(missing.toTypedArray(), storagePermissionCode)
        } else {
            openFilePicker()
        }
    }

    /**
     * On API 33 (TIRAMISU) and above the filter drops everything, so the list is empty and no
     * permission is requested. Below that it holds READ_EXTERNAL_STORAGE only if it is not yet
     * granted.
     */
    private fun getMissingPermissions(): List<String> {
        return listOf(Manifest.permission.READ_EXTERNAL_STORAGE).filter {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                mContext,
                it
            ) != PackageManager.PERMISSION_GRANTED
        }
    }

    private fun openFilePicker() {
        // The request code is not checked in onActivityResult, which handles any returned data
        // Uri.
        startActivityForResult(createFilePickerIntent(), 12)
    }

    private fun createFilePickerIntent(): Intent {
        val mimeTypes = arrayOf("image/*", "application/pdf")
        return Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                type = "*/*"
                putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            } else {
                var filterString = ""
                for (i in 0..1) {
                    filterString += mimeTypes[i] + "|"
                }
                type = filterString.substring(0, filterString.length - 1)
            }
        }
    }

    /**
     * Records the requested page so onResponse can tell a first page from a later one. A null or
     * empty search becomes an empty search_text; other text is URL-encoded. Page 2 with "en" asks
     * for search_text=en and page_number=2.
     */
    private fun fetchLanguages(page: Int, searchKey: String?) {
        languagePage = page
        var searchKeyword = ""
        if (searchKey == null || searchKey.isEmpty()) {
            searchKeyword = ""
        } else {
            searchKeyword = AppUtils.urlEncode(searchKey)!!
        }
        val url =
            "https://api.coaching.example/api/coach/language?search_text=" + searchKeyword + "&page_number=" + page
        ApiClient.sendJsonRequest(
            mContext, REQ_LANGUAGES, 0, url, null, this, false
        )
    }

    /**
     * The id list passed in is what remains after removing the closed chip; confirming sends it as
     * the full new language set.
     */
    private fun showDeleteLanguageDialog(languages: ArrayList<Int>) {
        val alertDialogHelper = AlertDialogHelper(mContext)
        alertDialogHelper.setTitle(AppResources.getString(R.string.delete_language))
        alertDialogHelper.setDescription(AppResources.getString(R.string.are_you_sure_you_want_to_delete_this_language))
        alertDialogHelper.setPositiveButton(
            AppResources.getString(R.string.action_yes),
            object : AlertDialogHelper.PositiveListener {
                override fun onAction() {
                    submitLanguages(languages)
                }
            })
        alertDialogHelper.setNegativeButton(
            AppResources.getString(R.string.action_no)
        ) { }
        alertDialogHelper.show()
    }

    /**
     * Works on a snapshot so the index found in the copy matches the same item in
     * selectedLanguages when removing. Deselecting removes the first entry with that id. Selecting
     * adds the language only if its id is absent, so repeated taps never duplicate it.
     */
    override fun onLanguageSelected(language: Language?) {
        val copy = ArrayList<Language>()
        copy.addAll(selectedLanguages)
        val isSelected = language?.isSelected!!
        val id = language!!.id
        if (!isSelected) {
            for ((index, item) in copy.withIndex()) {
                if (item.id == id) {
                    selectedLanguages.removeAt(index)
                    break
                }
            }
        } else {
            var isAvailable = false
            copy.forEachIndexed { _, item ->
                if (item.id == id) {
                    isAvailable = true
                }
            }
            if (!isAvailable) {
                selectedLanguages.add(language)
            }
        }
        languageAdapter.notifyDataSetChanged()
    }

    /**
     * Takes the chip list itself as the working selection, so picks made here change it directly.
     * The adapter and scroll listener are created here, and onResponse and onLanguageSelected use
     * them, so this must run before any language page is handled. Typing restarts at page 1;
     * scrolling asks for the next page with the current query; done redraws the chips.
     */
    private fun showLanguageDialog(languages: ArrayList<Language>) {
        selectedLanguages = languages
        languageDialog = Dialog(
            mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen
        )
        val view = View.inflate(
            context, R.layout.language_selector_layout, null
        )
        languageSearchView = view.findViewById<View>(R.id.search_view) as SearchView
        val languageList = view
            .findViewById<RecyclerView>(R.id.recycler_country_code)
        val done = view.findViewById<TextView>(R.id.tv_done)
        val languageLayoutManager = LinearLayoutManager(context)
        languageAdapter =
            LanguageAdapter(mContext, ArrayList())
        languageAdapter.setOnLanguageSelectedListener(this@ProfessionalInfoFragment)
        languageList.adapter = languageAdapter
        languageList.layoutManager = languageLayoutManager
        endlessRecyclerViewScrollListener =
            object : EndlessScrollListener(languageLayoutManager) {
                // Requests page + 1, and fetchLanguages stores that value in languagePage, so only
                // a page-1 response replaces the list and resets this listener.
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    fetchLanguages(
                        page + 1,
                        if (languageSearchView!!.query != null) languageSearchView!!.query.toString() else ""
                    )
                }
            }
        languageList.addOnScrollListener(endlessRecyclerViewScrollListener)
        done.setOnClickListener { v: View? ->
            addAddMoreChip(selectedLanguages)
            languageDialog?.dismiss()
        }
        if (languageSearchView != null) {
            languageSearchView?.setOnQueryTextListener(object :
                SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    fetchLanguages(1, newText)
                    return false
                }

            })
        }
        languageDialog?.setContentView(view)
        languageDialog?.show()
        // The initial load is page 1 with no search, which also makes onResponse reset the scroll
        // listener.
        fetchLanguages(1, "")
    }

    /**
     * A grant opens the picker; a refusal shows an informational banner. Results for other request
     * codes are ignored here.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(
            requestCode, permissions, grantResults
        )
        if (requestCode == storagePermissionCode) {
            if (hasGrantedPermission(grantResults)) {
                openFilePicker()
            } else {
                AppUtils.showBanner(
                    view,
                    context,
                    AppResources.getString(R.string.storage_access_declined_message),
                    Banner.INFO
                )
            }
        }
    }

    /**
     * Returns true if any entry is granted. Only one permission is ever requested, so this is the
     * result for that one.
     */
    private fun hasGrantedPermission(grantResults: IntArray): Boolean {
        return grantResults.any { it == PackageManager.PERMISSION_GRANTED }
    }

    /**
     * Turns the arrow from 180 to 360 degrees around its center over 300 ms, and fillAfter keeps
     * the final angle. rotateArrowBack runs the same turn in reverse.
     */
    private fun rotateArrowForward(iconFirst: ImageView?) {
        val rotate = RotateAnimation(
            180f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotate.duration = 300
        rotate.fillAfter = true
        iconFirst?.startAnimation(rotate)
    }

    private fun rotateArrowBack(iconFirst: ImageView?) {
        val rotate = RotateAnimation(
            360f, 180f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotate.duration = 300
        rotate.fillAfter = true
        iconFirst?.startAnimation(rotate)
    }

    /**
     * Turns the profile into request JSON. It serializes the profile, drops its language objects,
     * and maps the rest onto ProfessionalInfoReq. The languages are then replaced with plain ids,
     * skipping the -1 placeholder. For example, languages with ids 4, 7 and -1 produce [4, 7]. It
     * needs a non-null profile with a languages list.
     */
    private fun buildRequestJson(resp: ProfessionalInfoResp?): String {
        val gson = Gson()
        val root = JSONObject(gson.toJson(resp))
        // remove 'languages' array; selected language ids are set below
        if (root.has("languages")) root.remove("languages")
        // convert back to ProfessionalInfoReq DTO with snake_case mapping
        val snakeGson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
        val professionalInfoReq = snakeGson.fromJson(root.toString(), ProfessionalInfoReq::class.java)
        val selectedIds = ArrayList<Int>()
        for (language in resp!!.languages) {
            if (language.id != -1) {
                selectedIds.add(language.id)
            }
        }
        professionalInfoReq.languages = selectedIds
        return gson.toJson(professionalInfoReq)
    }

    /**
     * Uploads the file to the configured bucket under certificates/ with public-read access and
     * shows a loader meanwhile. The key is the user id, "_FT_", a random UUID and the file's
     * extension, or "jpg" if there is none. User "42" and a PDF give
     * certificates/42_FT_<uuid>.pdf.
     */
    private fun uploadSelectedFile(realPath: String) {
        TransferNetworkLossHandler.getInstance(context)
        val transferUtilityBuilder = TransferUtility.builder()
        transferUtilityBuilder.s3Client(AppUtils.createS3Client(context, view))
        transferUtilityBuilder.context(context!!)
        val transferUtility = transferUtilityBuilder.build()
        progressDialog = ProgressDialog(mContext)
        AppUtils.showLoaderDialog(progressDialog!!)
        val fileExt = AppUtils.getFileExtension(realPath)
        val fileName =
            FittrPreferences.getUserId(mContext) + "_FT_" + UUID.randomUUID().toString() +
                    "." + (if (fileExt.isNullOrEmpty()) "jpg" else fileExt)

        val transferObserver = transferUtility.upload(
            AppUtils.getS3BucketName(mContext, view),
            buildCertificateKey(fileName),
            File(realPath),
            CannedAccessControlList.PublicRead
        )
        // Transfer callbacks are moved to the UI thread before touching dialogs or views. The
        // loader is dismissed only while the host activity is not finishing.
        transferObserver.setTransferListener(object : TransferListener {
            override fun onError(id: Int, ex: Exception) {
                activity!!.runOnUiThread {
                    if (!(mContext as Activity).isFinishing) AppUtils.dismissDialog(
                        progressDialog
                    )
                    if (view != null) {
                        AppUtils.showBanner(
                            view, mContext, AppResources.getString(R.string.could_not_upload_file),
                            Banner.ERROR
                        )
                    }
                }
            }

            // Only COMPLETED is acted on. The new certificate, marked isNew with the sheet's name,
            // is appended to the profile, re-rendered, and the whole profile is submitted, so the
            // server learns of the upload. Other states do nothing.
            override fun onStateChanged(id: Int, state: TransferState) {
                if (state == TransferState.COMPLETED) {
                    activity!!.runOnUiThread {
                        if (!(mContext as Activity).isFinishing) AppUtils.dismissDialog(
                            progressDialog
                        )
                        val certificate = Certificate()
                        certificate.fileName = fileName
                        certificate.displayName = selectedFileName
                        certificate.isNew = true
                        if (professionalInfoResp != null) {
                            professionalInfoResp?.certificates?.add(certificate)
                        }
                        val certificates =
                            professionalInfoResp!!.certificates
                        renderCertificates(certificates)
                        validateWorkTimingsAndSubmit()
                    }
                }
            }

            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
            }
        })
    }

    private fun buildCertificateKey(fileName: String): String {
        return "certificates/" + fileName
    }

    /**
     * Receives the outcome of FileCopyTask. A non-empty path for a supported file is uploaded like
     * a resolved path. Otherwise an error banner shows the given message, or a generic
     * unreadable-file message when none is given.
     */
    override fun onVideoReady(
        videoPath: String?,
        isError: Boolean,
        isVideoSupported: Boolean,
        errorMessage: String?
    ){
        ProgressHelper.dismissProgress(context)
        if (!videoPath.isNullOrEmpty() && isVideoSupported) {
            uploadSelectedFile(videoPath)
        } else {
            if (!errorMessage.isNullOrEmpty()) {
                AppUtils.showBanner(
                    view,
                    mContext,
                    errorMessage,
                    Banner.ERROR
                )
            } else {
                AppUtils.showBanner(
                    view,
                    mContext,
                    AppResources.getString(R.string.unable_to_read_file),
                    Banner.ERROR
                )
            }
        }
    }

    /**
     * Both this and onCancelled only dismiss the progress indicator; progress values are not
     * shown.
     */
    override fun onProgress(percent: Int) {
        ProgressHelper.dismissProgress(context)
    }

    override fun onCancelled() {
        ProgressHelper.dismissProgress(context)
    }
}
