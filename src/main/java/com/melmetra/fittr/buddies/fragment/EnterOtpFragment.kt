/*
 * Runs the OTP entry screen for two flows picked by the "type" argument: 1 verifies a phone
 * number, and any other value verifies an email signup. onViewCreated reads the arguments,
 * requests common settings and starts the SMS Retriever. The cached OTP length sizes the PinView,
 * and a matching SMS is auto-filled and submitted through the verify button. Every network reply
 * comes back to onResponse or onError2 keyed by request code: 1 verify, 2 resend, 4 phone update,
 * 5 ticket and 7 settings. EventBus delivers mobile-change and SMS events only between onAttach
 * and onDetach.
 */
package com.melmetra.fittr.buddies.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity

import com.chaos.view.PinView
import com.facebook.FacebookSdk
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.melmetra.fittr.R
import com.melmetra.fittr.activity.SplashActivity
import com.melmetra.fittr.appupdate.CommonData
import com.melmetra.fittr.base.BaseActivity
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.databinding.FragmentEnterOtpBinding
import com.melmetra.fittr.getstarted.activity.GetStartedActivity
import com.melmetra.fittr.home.activity.HomeActivity
import com.melmetra.fittr.login.activity.LoginActivity
import com.melmetra.fittr.login.model.Login
import com.melmetra.fittr.login.otp.support.model.SubmitOtpTicket
import com.melmetra.fittr.login.otp.support.model.SubmitTicketData
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.notifications.model.NotificationGroup
import com.melmetra.fittr.utils.AnalyticsTracker
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.AppResources
import com.melmetra.fittr.utils.SmsReceiver
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.widgets.CustomFittrTextView

import java.util.HashMap
import java.util.regex.Pattern

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as the ApiClient response listener for its own requests and as the LetMeInDialog callback,
 * so all request codes share the onResponse and onError2 dispatch below.
 */
class EnterOtpFragment : BaseFragment(), View.OnClickListener, LetMeInDialog.OnDialogActionListener {
    private var mobileText: TextView? = null
    private var changeMobileText: CustomFittrTextView? = null
    private var mobileVerificationLayout: LinearLayout? = null
    private var resendOtpText: TextView? = null
    private var verifyButton: Button? = null
    private var pinView: PinView? = null
    /**
     * Set in onAttach and used for every request, preference and resource lookup; the many
     * context!! calls depend on the fragment being attached.
     */
    private var context: Context? = null
    /**
     * Filled asynchronously by fetchFirebaseToken; it stays null until that task succeeds, and
     * verifyEmailOtp then sends null under device_token.
     */
    private var deviceToken: String? = null
    private var email: String? = null
    private var phone: String? = null
    private var referralCode: String? = null
    /**
     * Holds the last sheet shown; its result comes back as a ChangeNumberEvent, not through this
     * field.
     */
    private var changeMobileDialog: ChangeMobileNumberSheet? = null
    /**
     * Read from arguments with default -1; only the value 1 selects the phone flow, and every
     * other value, -1 included, takes the email branches.
     */
    private var type = 0
    private var messageText: TextView? = null
    private var spamMessageText: TextView? = null
    /**
     * A non-null value marks an SMS Retriever session as started; startSmsListener does nothing
     * while it is set, so resend clears it first.
     */
    private var signInClient: SmsRetrieverClient? = null
    private var countryCode: String? = null
    private var binding: FragmentEnterOtpBinding? = null
    private var name: String? = null
    private var countryId: String? = null
    /**
     * Digit count used to build the SMS regex; it stays 0 until setupPinView runs with a positive
     * length from the cached settings.
     */
    private var otpLength = 0
    /**
     * Counts down 21 seconds in 1-second ticks while an SMS retrieval is pending. It is started by
     * startSmsListener on success and restarted when the mobile number changes.
     */
    val countDownTimer: CountDownTimer =
        object : CountDownTimer(21000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Long division truncates, so 14,600 ms remaining shows "14 seconds".
                val seconds = millisUntilFinished / 1000

                binding?.titleText?.text = "$seconds seconds"
                binding?.titleText?.visibility = View.VISIBLE


            }

            // Reverses what the SMS listener success handler did: hides the countdown and
            // re-enables the hint text with the link colour.
            override fun onFinish() {

                binding?.titleText?.visibility = View.INVISIBLE
                binding?.hintText?.isEnabled = true
                binding?.hintText?.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.blue_color_link
                    )
                )
            }
        }

    /**
     * Dispatches on the request code given when each request was sent; the code, not the URL,
     * decides which branch handles a reply.
     */
    override fun onResponse(
        rCode: Int,
        response: JSONObject
    ) {
        // Verify succeeded: the failed-attempt counter is reset and the mobile is marked verified
        // before the flow-specific navigation runs.
        if (rCode == 1) {
            AnalyticsTracker.events.trackEvent(context!!, "Signup", "M_Verify_Success")
            FittrPreferences.saveInt(context!!, "key_otp_attempt", 0)
            FittrPreferences.setMobileVerified(context!!, true)
            // The phone flow only returns to the previous screen, while the email flow routes
            // onward and subscribes to notification group topics.
            if (type == 1) {
                onPhoneVerified(response)
            } else {
                navigateAfterLogin(response)
                fetchGroupsList()
            }
            AnalyticsTracker.events.trackEvent(context!!, "Signup", "T_OTP_Verification_Success")
        } else if (rCode == 2) {
            val activity = activity
            if (activity != null && isAdded && context != null) {
                if (!activity.isFinishing) {
                    AppUtils.showLongToast(context, AppResources.getString4(R.string.otp_sent_successfully))
                    showSupportDialog()
                }
            }
        } else if (rCode == RAISE_TICKET_REQUEST) {
            val gson = GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()
            val responseObj =
                gson.fromJson(response.toString(), SubmitTicketData::class.java)
            if (AppUtils.canUpdateUi(context, activity, this@EnterOtpFragment)) {
                goToHome()
            }
        } else if (rCode != 3) {
            if (rCode == 4) {
                AppUtils.showLongToast(context, AppResources.getString4(R.string.otp_sent_successfully))
            } else if (rCode == 7) {
                // Settings reply: caching it first lets applyOtpLength read the fresh lengths.
                // This resizes the PinView when settings arrive after setupViews has already used
                // the older cached copy.
                FittrPreferences.setCommonData(context, response.toString())
                applyOtpLength()
            }
        }
    }

    /**
     * Only verify (1) and resend (2) failures are handled; all other codes are ignored.
     */
    override fun onError2(
        rCode: Int,
        errorResponse: JSONObject
    ) {
        if (rCode == 1) {
            AnalyticsTracker.events.trackEvent(context!!, "Signup", "M_Verify_Failure")
            // Attempt_Count is logged from the value read before the increment, so the third
            // failure stores 3 but reports 2.
            val otpAttempts = FittrPreferences.getInt(context!!, "key_otp_attempt", 0)
            FittrPreferences.saveInt(context!!, "key_otp_attempt", otpAttempts + 1)
            // Clears the pin so the next attempt starts from empty boxes, which also turns the
            // verify button back to its disabled colour through the watcher.
            pinView?.setText("")
            val properties = HashMap<String, Any>()
            properties["Attempt_Count"] = otpAttempts
            AnalyticsTracker.events.trackEventWithParams(context!!, "Signup", "T_OTP_Attempt", properties)
            val failureProperties = HashMap<String, Any>()
            failureProperties["Reason"] = errorResponse
            AnalyticsTracker.events.trackEventWithParams(
                context!!,
                "Signup",
                "T_OTP_Verification_Failed",
                failureProperties
            )
        } else if (rCode == 2) {
            val failureProperties = HashMap<String, Any>()
            failureProperties["Reason"] = errorResponse
            AnalyticsTracker.events.trackEvent(context!!, "Signup", "T_OTP_Resend_Failed")
        }
    }

    /**
     * Called by LetMeInDialog, opened from errorText in setupViews; it files a support ticket with
     * the fields gathered from the arguments and change events.
     */
    override fun onDialogAction() {
        raiseTicket(name, countryId, phone, email)
    }

    /**
     * Hides the keyboard and returns false, leaving the back press to the caller.
     */
    override fun isBackHandled(): Boolean {
        AppUtils.hideKeyboard(context as AppCompatActivity?)
        if (type != -1) {
        }
        return false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        AppUtils.hideKeyboardForView(context, view)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        EventBus.getDefault().register(this)
    }

    /**
     * Dispatches on view ids set up in setupViews; both the resend and verify paths branch on type
     * in the same way.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_change_mobile_number -> showChangeMobileDialog(
                email.toString(),
                countryCode.toString(),
                phone.toString(),
                countryId.toString()
            )
            // The phone flow resends by re-posting the phone update (code 4). The email flow drops
            // the old retriever client so startSmsListener opens a new session and restarts the
            // timer before the resend request.
            R.id.tv_resend_otp -> {
                if (type == 1) {
                    updatePhoneNumber()
                } else {
                    signInClient = null
                    startSmsListener()
                    resendOtp()
                }
                AnalyticsTracker.events.trackEvent(context!!, "Signup", "M_Resend_Click")
                AnalyticsTracker.events.trackEvent(context!!, "Signup", "T_OTP_Resend_Requested")
            }
            R.id.btn_verify -> {
                if (type == 1) {
                    verifyPhoneOtp()
                } else {
                    verifyEmailOtp()
                }
                AnalyticsTracker.events.trackEvent(context!!, "Signup", "M_Verify_Click")
            }
            R.id.mobile_verification_layout ->
                AppUtils.hideKeyboardForView(context, this.view)
        }
    }

    /**
     * Starts the token fetch as early as possible, because verifyEmailOtp reads deviceToken only
     * when the user submits.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fetchFirebaseToken()
    }

    /**
     * titleText, hintText and errorText are reached through this binding, while the other views
     * are found by id in setupViews.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_enter_otp, container, false)
        return binding!!.root
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Posted after the change-number sheet finishes; the sheet itself is opened by
     * showChangeMobileDialog.
     */
    @Subscribe(sticky = false)
    fun onMobileChangedEvent(changeNumberEvent: ChangeMobileNumberSheet.ChangeNumberEvent) {
        // Only a real change clears the pin and restarts the countdown. Cancel comes before start
        // so the timer runs the full 21 seconds again.
        if (phone != changeNumberEvent.mobile) {
            pinView!!.setText("")
            countDownTimer.cancel()
            countDownTimer.start()
        }
        // Fields are updated even when the number is unchanged, so a new country code or id still
        // takes effect. The displayed text joins code and number with no space.
        phone = changeNumberEvent.mobile
        countryCode = changeNumberEvent.countryCode
        countryId = changeNumberEvent.getCountryId()
        mobileText?.text = changeNumberEvent.countryCode + changeNumberEvent.mobile
    }

    /**
     * Posted by SmsReceiver after a retriever session started in startSmsListener.
     */
    @Subscribe(sticky = false)
    fun onSMSReceived(
        smsRetrievedEvent: SmsReceiver.SmsRetrievedEvent
    ) {
        val message = smsRetrievedEvent.message
        if (smsRetrievedEvent.success) {
            // The pattern needs exactly otpLength consecutive digits. With otpLength 4, the
            // message digits "123456" yield "1234", since find takes the first run of four.
            val pattern =
                Pattern.compile("(\\d{$otpLength})")
            val matcher = pattern.matcher(message)
            var otp = ""
            // Extract the OTP digits from the retrieved SMS
            val matched: String = if (matcher.find()) {
                // With otpLength 0 the pattern matches an empty string, so otp stays empty and
                // nothing is filled.
                matcher.group(1)
            } else {
                ""
            }
            // Splitting on an empty regex and joining the pieces back gives the matched string
            // unchanged.
            val array = matched.split("".toRegex()).toTypedArray()
            for (i in array.indices) {
                otp += array[i]
            }
            if (!otp.isEmpty()) {
                pinView?.setText(otp)
                // Clicking the button runs onClick, which picks phone or email verification by
                // type just as a manual tap would.
                verifyButton?.performClick()
            }
        } else {
            // A failed retrieval shows a banner asking for manual entry; the pin is not touched.
            AppUtils.showBanner(
                view,
                context!!,
                AppResources.getString4(R.string.otp_read_timeout_please_enter_manually),
                com.shasin.notificationbanner.Banner.TOP
            )
        }
    }

    /**
     * The order is fixed: settings are requested first and arrive later, and the arguments must be
     * read before setupViews and applyOtpLength branch on type and phone.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        fetchSettings()
        type = requireArguments().getInt("type", -1)
        // The condition equals type != 1. The email flow also takes the optional referral "code",
        // and the phone flow reads only phone, country code and country id.
        if (type == -1 || type != 1) {
            email = requireArguments().getString("email", "")
            countryCode = requireArguments().getString("country_code", "")
            phone = requireArguments().getString("phone", "")
            countryId = requireArguments().getString("country_id", "")
            if (requireArguments().containsKey("code")) {
                referralCode = requireArguments().getString("code")
            }
        } else {
            phone = requireArguments().getString("phone", "")
            countryCode = requireArguments().getString("country_code", "")
            countryId = requireArguments().getString("country_id", "")
        }
        // name is optional in both flows; raiseTicket skips the ticket request when it is missing.
        val args = arguments
        if (args != null) {
            if (args.containsKey("name")) {
                name = args.getString("name")
            }
        }
        setupViews()
        // Toolbar changes apply only when the host is a LoginActivity; other hosts are left
        // untouched.
        if (type != 1) {
            val activity: BaseActivity? = context as? LoginActivity
            if (activity != null) {
                activity.setBackButtonVisibility(true)
                activity.setToolbarVisibility(true)
                activity.setToolbarElevation(false)
            }
        }
        AnalyticsTracker.events.trackEvent(context!!, "Signup", "M_Otp_Verify_View")
        // Started last so the countdown and hint text it changes on success already have their
        // views bound.
        startSmsListener()
    }

    /**
     * Returns early when no view exists, since each lookup below uses requireView, which throws
     * without one.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun setupViews() {
        if (view == null) {
            return
        }
        mobileText = requireView().findViewById(R.id.et_edit_mobile)
        changeMobileText = requireView().findViewById(R.id.tv_change_mobile_number)
        changeMobileText?.setOnClickListener(this)
        mobileVerificationLayout = requireView().findViewById(R.id.mobile_verification_layout)
        mobileVerificationLayout?.setOnClickListener(this)
        // The error text opens LetMeInDialog with this fragment as listener, leading to
        // onDialogAction and raiseTicket.
        binding?.errorText?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val letMeInDialog = LetMeInDialog.FACTORY.newInstance()
                letMeInDialog.setListener(this@EnterOtpFragment)
                letMeInDialog.show(
                    (context as AppCompatActivity).supportFragmentManager,
                    "LetMeInDialog"
                )
            }
        })
        resendOtpText = requireView().findViewById(R.id.tv_resend_otp)
        verifyButton = requireView().findViewById(R.id.btn_verify)
        pinView = requireView().findViewById(R.id.pinview)
        // Sizes the PinView from the previously cached settings so the box count is set before the
        // fresh settings reply arrives.
        applyOtpLength()


        messageText = requireView().findViewById(R.id.tv_mobile_verification_message)
        spamMessageText = requireView().findViewById(R.id.tv_mobile_verification_spam_message)
        verifyButton?.setOnClickListener(this)
        resendOtpText?.setOnClickListener(this)
        pinView?.requestFocus() //this will set the focus  of cursor on pinview automatically
        // When the phone already contains the country code it is shown as is. Otherwise code "+91"
        // and phone "9876543210" become "+91  9876543210", with two spaces here and one in the
        // phone branch.
        if (type == -1 || type != 1) {
            if (!phone.isNullOrEmpty()) {
                val mobile = phone ?: ""
                val cCode = countryCode ?: ""
                mobile.let {
                    val contains = it.contains(cCode)
                    mobileText?.text =
                        if (contains) it else "$cCode" + "  " + "$mobile"
                }

            }
            messageText?.text = AppResources.getString4(R.string.otp_sent_or_not)
            // The spam hint is shown only in the email flow and hidden in the phone flow.
            spamMessageText?.visibility = View.VISIBLE
        } else {
            if (!phone.isNullOrEmpty()) {
                val mobile = phone ?: ""
                val cCode = countryCode ?: ""
                mobile.let {
                    val contains = it.contains(cCode)
                    mobileText?.text =
                        if (contains) it else cCode + " " + mobile
                }
            }
            messageText?.text = AppResources.getString4(R.string.otp_sent_or_not)
            spamMessageText?.visibility = View.GONE
        }
    }

    /**
     * All four values come from onClick via toString, so a null field reaches the sheet as the
     * text "null". The chosen number returns through onMobileChangedEvent.
     */
    private fun showChangeMobileDialog(
        email: String, countryCode: String, phone: String,
        countryId: String
    ) {
        changeMobileDialog = ChangeMobileNumberSheet.newInstance(
            email,
            countryCode,
            phone,
            countryId, false
        )
        changeMobileDialog?.show((context as FragmentActivity).supportFragmentManager, changeMobileDialog?.tag)
        AnalyticsTracker.events.trackEvent(context!!, "Signup", "M_Change_Mobile_Click")
    }

    /**
     * The null guard stops a second retriever session while one is pending; resend clears
     * signInClient to get past it.
     */
    private fun startSmsListener() {
        if (signInClient == null) {
            val client = SmsRetriever.getClient(context!!)
            signInClient = client
            val task = client.startSmsRetriever()
            task.addOnSuccessListener(object : OnSuccessListener<Void> {
                override fun onSuccess(aVoid: Void?) {
                    // Countdown and the disabled, greyed hint last until the timer's onFinish
                    // restores them.
                    countDownTimer.start()
                    binding?.hintText?.isEnabled = false
                    binding?.hintText?.setTextColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.new_empty_text_color
                        )
                    )
                }
            })
            task.addOnFailureListener(object : OnFailureListener {
                override fun onFailure(e: Exception) {
                    // The banner is shown only if the fragment is still added with a view, because
                    // this callback can fire after the screen has gone.
                    val activity = activity
                    if (activity != null && context != null && isAdded && view != null) {
                        AppUtils.showBanner(
                            view, context!!,
                            AppResources.getString4(R.string.enter_otp_manually), com.shasin.notificationbanner.Banner.TOP
                        )
                    }
                }
            })
        }
    }

    // API Calls //

    private fun resendOtp() {
        // Request code 2 routes the reply to the resend branches. user_event is added only when
        // the stored value is non-empty.
        val resendOtpRequest2 = HashMap<String, Any?>()
        resendOtpRequest2["user_id"] = FittrPreferences.getUserId(
            context
        )
        resendOtpRequest2["type"] = "phone"
        val userEvent = FittrPreferences.getUserEvent(context)
        if (!userEvent.isNullOrEmpty()) {
            resendOtpRequest2["user_event"] = userEvent
        }
        val resendOtpRequest = JSONObject(resendOtpRequest2)
        ApiClient.sendJsonRequest(
            context, 2, 1,
            "https://api.backend.example/v8/client/resendotp ", resendOtpRequest, this, true
        )
    }

    /**
     * Request code 4 lets onResponse show the sent toast. country_id is put only inside the
     * countryCode null check, and both update flags are sent as false.
     */
    private fun updatePhoneNumber() {
        val updatePhoneRequest2 = HashMap<String, Any?>()
        val updatePhoneRequest = JSONObject(updatePhoneRequest2)
        if (countryCode != null) {
            updatePhoneRequest.put(
                "country_id",
                countryId
            )
        }
        updatePhoneRequest.put("country_code", countryCode)
        updatePhoneRequest.put("phone", phone)
        updatePhoneRequest.put("should_update_phone", false)
        updatePhoneRequest.put(
            "is_verify_from_profile",
            false
        )
        ApiClient.sendJsonRequest(
            context,
            4,
            1,
            "https://api.backend.example/v8/client/updatephonenumber",
            updatePhoneRequest,
            this,
            true
        )
    }

    /**
     * Stores the count into otpLength, which onSMSReceived uses for its regex, and sets the number
     * of boxes.
     */
    private fun setupPinView(
        pinView: PinView,
        count: Int
    ) {
        otpLength = count
        pinView.itemCount = count
        this.pinView!!.setTextIsSelectable(true)
        this.pinView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, changed: Int) {

                // Here count is setupPinView's parameter, because the callback names its own
                // fourth argument changed. The button gets the active colour only when the text
                // fills every box.
                if (s != null && count == s.length) {
                    verifyButton?.setBackgroundColor(
                        AppResources.getColor4(
                            R.color.muted_btn_color
                        )
                    )
                } else {
                    verifyButton?.setBackgroundColor(
                        AppResources.getColor4(
                            R.color.muted_btn_disabled_color
                        )
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Does nothing when no settings are cached. A length of 0 or less leaves the layout's box
     * count and otpLength unchanged; with emailOtpLength 4 the email flow gets four boxes and a
     * \d{4} pattern.
     */
    private fun applyOtpLength() {
        val res = FittrPreferences.getCommonData(context)
        if (!res.isNullOrEmpty()) {
            val commonData = GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()
                .fromJson(res, CommonData::class.java)
            if (type == -1 || type != 1) {
                if (commonData.emailOtpLength > 0) {
                    setupPinView(pinView!!, commonData.emailOtpLength)
                }
            } else {
                if (commonData.phoneOtpLength > 0) {
                    setupPinView(pinView!!, commonData.phoneOtpLength)
                }
            }
        }
    }

    /**
     * If any of the four fields is null, no ticket is sent and the user goes straight to home.
     */
    private fun raiseTicket(
        name: String?,
        countryId: String?,
        mobile: String?,
        email: String?
    ) {
        if (name == null || countryId == null || mobile == null || email == null) {
            if (AppUtils.canUpdateUi(context, activity, this@EnterOtpFragment)) {
                goToHome()
            }
        } else {
            val data = SubmitOtpTicket()
            data.email = email
            // toInt throws NumberFormatException for a non-numeric id, including an empty one.
            data.countryId = countryId.toInt()
            data.mobile = mobile
            data.name = name
            val postData = JSONObject(Gson().toJson(data))
            // The reply returns as RAISE_TICKET_REQUEST, whose branch in onResponse also opens
            // home.
            ApiClient.sendJsonRequest(
                context,
                RAISE_TICKET_REQUEST,
                1,
                "https://tickets.backend.example/api/common/raise_ticket",
                postData,
                this@EnterOtpFragment,
                false
            )
        }
    }

    /**
     * Shows a new EnterOtpFragment through showInActivity; it is called from the resend reply
     * branch.
     */
    private fun showSupportDialog() {
        showInActivity(context as AppCompatActivity?, EnterOtpFragment(), false)
    }

    // API Calls //

    // Verification //

    private fun verifyEmailOtp() {
        // Submits only when the entered text fills every box and an email is present; otherwise a
        // toast asks for a valid OTP.
        val verifyRequest2 = HashMap<String, Any?>()
        val otp = pinView!!.text.toString()
        val deviceToken = deviceToken
        val androidId = Settings.Secure.getString(
            FacebookSdk.getApplicationContext().contentResolver,
            Settings.Secure.ANDROID_ID
        )
        if (otp.isNotEmpty() && otp.length == pinView!!.itemCount && !email.isNullOrEmpty()) {
            verifyRequest2["otp"] = otp
            verifyRequest2["email"] = email
            verifyRequest2["verify_through"] = "2"
            verifyRequest2["device_token"] = deviceToken
            verifyRequest2["device_type"] = "android"
            verifyRequest2["device_udid"] = androidId
            verifyRequest2["package_name"] =
                AppUtils.getAppPackageName(context)
            verifyRequest2["app_version"] = AppUtils.getAppCode()
            verifyRequest2["app_certificate_value"] =
                AppUtils.getSignatureHash(context).toString()
            // A referral code held by SplashActivity takes precedence over the one passed in the
            // arguments.
            val referrerCode = SplashActivity.referralCode
            if (referrerCode != null) {
                verifyRequest2["referral_code"] = referrerCode
            } else if (!TextUtils.isEmpty(referralCode)) {
                verifyRequest2["referral_code"] = referralCode
            }
            val verifyRequest = JSONObject(verifyRequest2)
            // Request code 1 shares its reply branch with phone verification, which then diverges
            // on type.
            ApiClient.sendJsonRequest(
                context, 1, 1,
                "https://api.backend.example/v8/client/verifyotp", verifyRequest, this@EnterOtpFragment, true
            )
        } else {
            Toast.makeText(
                context,
                AppResources.getString4(R.string.enter_valid_otp),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun verifyPhoneOtp() {
        // Unlike the email path, this only checks that the OTP is non-empty, not that it fills all
        // boxes.
        val verifyRequest2 = HashMap<String, Any?>()
        val otp = pinView!!.text.toString()
        if (otp.isNotEmpty()) {
            verifyRequest2["otp"] = otp
            verifyRequest2["verify_through"] = "2"
            verifyRequest2["phone"] = phone
            verifyRequest2["country_code"] = countryCode
            verifyRequest2["country_id"] = countryId
            val verifyRequest = JSONObject(verifyRequest2)
            ApiClient.sendJsonRequest(
                context, 1, 1,
                "https://api.backend.example/v8/client/verifyphoneotp", verifyRequest, this@EnterOtpFragment, true
            )
        } else {
            Toast.makeText(
                context,
                AppResources.getString4(R.string.enter_valid_otp),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Skipped entirely when offline, so applyOtpLength then relies only on the cached settings.
     * The reply comes back as code 7.
     */
    private fun fetchSettings() {
        if (AppUtils.isNetworkAvailable(context)) {
            ApiClient.sendJsonRequestWithFlags(
                context,
                7,
                0,
                "https://api.backend.example/v8/client/settings/common",
                null,
                this,
                false,
                false
            )
        }
    }

    // Verification //

    // Post Login //

    private fun fetchFirebaseToken() {
        // On failure deviceToken stays null; on success it is set in the callback, possibly after
        // the screen is shown.
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                task.exception
                return@addOnCompleteListener
            }
            val token = task.result.token
            deviceToken = token
        }
    }

    private fun fetchGroupsList() {
        // Uses GroupsResponseHandler instead of this fragment, so its code 1 reply does not
        // re-enter the verify branch of onResponse.
        ApiClient.sendJsonRequest(
            context,
            1,
            0,
            "https://api.backend.example/v8/client/getgroupslist",
            null,
            GroupsResponseHandler(),
            false
        )
    }

    private fun goToHome() {
        // CLEAR_TASK with NEW_TASK starts Home as the only activity, so back does not return to
        // this screen.
        val intent = Intent(context, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * A parsed prevLogin of "1" opens Home, and anything else opens GetStarted. Both paths require
     * an attached fragment and a host that is not finishing.
     */
    private fun navigateAfterLogin(responseObj: JSONObject) {
        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
        val responseJsonObj =
            gson.fromJson(responseObj.toString(), Login::class.java)
        val activity = activity
        if (responseJsonObj != null && "1" == responseJsonObj.prevLogin && activity != null && isAdded
            && context != null && !activity.isFinishing
        ) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } else if (context != null && activity != null && isAdded && !activity.isFinishing) {
            val intent = Intent(context, GetStartedActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
        // The host activity is finished even when neither branch started a new screen.
        activity?.finish()
    }

    /**
     * The phone flow ends by popping the back stack; the verify response is not read.
     */
    private fun onPhoneVerified(responseObj: JSONObject) {
        popBackStackIfAny()
    }

    /**
     * A nested class with no reference to the fragment, so the groups reply can be handled after
     * the screen closes. Only array replies are used.
     */
    class GroupsResponseHandler :
        ResponseListener {
        /**
         * The subclass captures the generic list type that Gson needs to rebuild ArrayList of
         * NotificationGroup.
         */
        private class NotificationGroupListToken :
            TypeToken<ArrayList<NotificationGroup?>?>()

        override fun onResponse(rCode: Int, response: JSONObject) {}
        override fun onError2(rCode: Int, errorResponse: JSONObject) {}
        /**
         * Any parse or subscription exception is caught and printed, leaving topic subscription
         * skipped for that reply.
         */
        override fun onArrayResponse(rCode: Int, response: JSONArray) {
            try {
                val gson = GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create()
                val groups: ArrayList<NotificationGroup>? =
                    gson.fromJson(response.toString(), NotificationGroupListToken().type)
                AppUtils.subscribeGroupTopics(groups)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Kept apart from codes 1, 2, 4 and 7 so ticket replies reach their own branch in
         * onResponse.
         */
        private const val RAISE_TICKET_REQUEST = 5
    }
}
