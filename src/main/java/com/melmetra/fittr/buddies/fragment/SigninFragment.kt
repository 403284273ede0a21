/*
 * Runs the sign-in screen, which offers email/password, Google and Facebook login. Each path ends
 * in a JSON login request whose response is parsed into a Login, saved to FittrPreferences and
 * followed by a move to HomeActivity or to a mobile-number/OTP sheet. setupViews, called from
 * onViewCreated, wires the click listeners, the Google client and the Facebook callback.
 * onActivityResult sends request 107 to the Google handler and every other result to the Facebook
 * CallbackManager. Social logins send code 2 through loginWithSocial, email logins send code 3
 * through callLoginApi, and onResponse branches on that code.
 */
package com.melmetra.fittr.buddies.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.talvotra.utils.SharedPreferenceManager
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.melmetra.fittr.R
import com.melmetra.fittr.activity.SplashActivity
import com.melmetra.fittr.base.BaseActivity
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.home.activity.HomeActivity
import com.melmetra.fittr.login.activity.LoginActivity
import com.melmetra.fittr.login.model.Login
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.notifications.model.NotificationGroup
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.AnalyticsTracker
import com.melmetra.fittr.utils.ChatConfigHelper
import com.melmetra.fittr.utils.ChatLogoutHelper
import com.melmetra.fittr.utils.EmailValidator
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.utils.ShortcutHelper
import com.melmetra.fittr.widgets.CustomEditText
import com.melmetra.fittr.widgets.CustomFittrTextView

import java.util.Arrays
import java.util.HashMap

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONObject

/**
 * Receives its own login responses through onResponse and onError2, because it passes itself as
 * the listener to ApiClient. It is also the CoroutineScope that onResponse launches chat setup in.
 */
class SigninFragment : BaseFragment(), View.OnClickListener, GoogleApiClient.OnConnectionFailedListener, CoroutineScope {

    /**
     * Created in setupViews; onActivityResult force-unwraps it for every non-Google result, so
     * setupViews must have run before any activity result arrives.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Built in setupViews with the ID-token and email options; the Google click handler takes its
     * sign-in intent from it.
     */
    private var googleSignInClient: GoogleSignInClient? = null

    /**
     * Set in onAttach; it shadows Fragment.context, so every bare `context` in this class reads
     * this field, while navigateAfterLogin and onResume call getContext() directly.
     */
    private var context: Context? = null

    private var googleSignInLayout: LinearLayout? = null
    private var facebookSignInLayout: LinearLayout? = null
    private var signUpTextView: CustomFittrTextView? = null
    /**
     * Holds the most recent parsed login response and is overwritten on each onResponse call.
     */
    private var login: Login? = null
    /**
     * Firebase push token; it stays null until registerForPushToken's task succeeds, and login
     * requests send whatever value it holds at that moment.
     */
    private var deviceToken: String? = null
    private var mLoginWay: String? = null

    // Whether the fragment is in resumed state
    private var isVisible: Boolean? = false

    /**
     * Written only by loginWithSocial (callLoginApi uses a local of the same name), then read by
     * showOtpDialog and by the bundle built in onMobileUpdatedEvent.
     */
    private var email: String?=null
    private var enterOtpDialog: ChangeMobileNumberSheet?=null
    private var signInButton: Button?=null
    private var forgotPasswordTextView: CustomFittrTextView?=null
    private var signInLayout: ScrollView?=null
    /**
     * Bound to R.id.tv_password; tapping it puts the minimum-eight-characters message on this same
     * view as its error.
     */
    private var emailErrorTextView: CustomFittrTextView?=null
    private var loginAndEmailET: CustomEditText?=null
    /**
     * Despite the name this is the password input (R.id.login_password); callLoginApi sends its
     * text, validateAndLogin checks its length, and togglePasswordVisibility masks or unmasks it.
     */
    private var passwordErrorTextView: CustomEditText?=null

    // Handler for exceptions thrown in launched coroutines
    private val coroutineExceptionHandler = CoroutineErrorHandler(CoroutineExceptionHandler.Key)
    /**
     * Handles exceptions thrown by coroutines launched with coroutineExceptionHandler by printing
     * them and not rethrowing, so a failure in configureChat does not crash the app. It is keyed
     * on CoroutineExceptionHandler.Key, so coroutine lookups find it as the exception handler.
     */
    class CoroutineErrorHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            println("Coroutine Exception :  ${exception.toString()}")
        }
    }
    /**
     * Follows a social login whose prevLogin is not "0". HomeActivity starts only when
     * AppUtils.canUpdateUi allows it, but the groups fetch and finishing the host activity happen
     * either way.
     */
    private fun navigateToHome() {
        if (AppUtils.canUpdateUi(context, activity, this)) {
            val homeIntent = Intent(context, HomeActivity::class.java)
            startActivity(homeIntent)
        }
        fetchGroupsList()
        if (activity != null) {
            activity!!.finish()
        }
    }

    /**
     * To setup the views and the listeners
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun setupViews() {
        // view!! requires the inflated view, which holds because this is only called from
        // onViewCreated.
        googleSignInLayout = view!!.findViewById(R.id.ll_google)
        facebookSignInLayout = view!!.findViewById(R.id.ll_facebook)
        signUpTextView = view!!.findViewById(R.id.tv_signup)

        signUpTextView!!.setOnClickListener(this)

        // Configure Google sign-in with the web client id
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build()

        googleSignInClient = GoogleSignIn.getClient(activity!!, gso)

        val account = GoogleSignIn.getLastSignedInAccount(activity)

        // Ends any existing chat session, then launches Google sign-in under request code 107,
        // which onActivityResult matches. signOut right after the launch clears the client's
        // cached account for the next attempt.
        googleSignInLayout!!.setOnClickListener {
            if (SharedPreferenceManager.instance.getBooleanFromPreference("is_logged_in"))
            {
                ChatLogoutHelper().logout()
            }
                val signInIntent = googleSignInClient!!.signInIntent
                startActivityForResult(signInIntent, 107)
                googleSignInClient!!.signOut()

                // Analytics tracking
                val analyticsParams: HashMap<String, Any?> = HashMap()
                analyticsParams["Type"] = "Google"
                AnalyticsTracker.logEventWithParams(activity!!, "Login", "M_Login_Click", analyticsParams)
        }

        // Asks for email and public_profile; the result returns through onActivityResult, then
        // callbackManager, then the callback registered below.
        facebookSignInLayout!!.setOnClickListener {
            if (SharedPreferenceManager.instance.getBooleanFromPreference("is_logged_in"))
            {
                ChatLogoutHelper().logout()
            }
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"))


            // Analytics tracking
            val analyticsParams: HashMap<String, Any?> = HashMap()
            analyticsParams["Type"] = "Facebook"
            AnalyticsTracker.logEventWithParams(activity!!, "Login", "M_Login_Click", analyticsParams)
        }
        AccessToken.getCurrentAccessToken()
        callbackManager = CallbackManager.Factory.create()
        if (LoginManager.getInstance() != null) {
            // Clears any Facebook session left over before the callback is registered.
            LoginManager.getInstance().logOut()
        }
        // On error the session is cleared and a toast shown; a cancel does nothing. On success the
        // session is cleared, and the Graph request then uses the token carried in loginResult
        // rather than the current session.
        LoginManager.getInstance().registerCallback(callbackManager, object: FacebookCallback<LoginResult>{
            override fun onError(exception: FacebookException) {
                if (LoginManager.getInstance() != null) {
                    LoginManager.getInstance().logOut()
                }
                Toast.makeText(FacebookSdk.getApplicationContext(), ResourceUtils.getString(R.string.private_facebook_account_error_message), Toast.LENGTH_SHORT).show()
            }

            override fun onCancel() {

            }

            override fun onSuccess(loginResult: LoginResult) {
                if (LoginManager.getInstance() != null) {
                    LoginManager.getInstance().logOut()
                }
                requestFacebookProfile(loginResult)
            }
        })

        // These lookups must run while the view exists; each is force-unwrapped immediately or
        // later by onClick and validateAndLogin.
        loginAndEmailET = view!!.findViewById(R.id.login_email)
        passwordErrorTextView = view!!.findViewById(R.id.login_password)
        emailErrorTextView = view!!.findViewById(R.id.tv_password)
        emailErrorTextView!!.setOnClickListener(this)
        signInLayout = view!!.findViewById(R.id.signin_layout)
        signInLayout!!.setOnClickListener(this)
        forgotPasswordTextView = view!!.findViewById(R.id.tv_forgot_password)
        forgotPasswordTextView!!.setOnClickListener(this)
        signInButton = view!!.findViewById(R.id.login_btn)
        signInButton!!.setOnClickListener(this)
        imageViewEye = view!!.findViewById(R.id.iv_eye)
        imageViewEye!!.setOnClickListener(this)
    }

    /**
     * To create api params to login and callback api
     */
    private fun callLoginApi() {
        // Returns without any message when detached, because the device id, package name and
        // signature below all need a context.
        if (context == null) {
            return
        }

        if (SharedPreferenceManager.instance.getBooleanFromPreference("is_logged_in"))
        {
            ChatLogoutHelper().logout()
        }
        // Fields are sent as typed; validateAndLogin trimmed them only for its checks.
        val email=loginAndEmailET!!.text.toString()
        val password=passwordErrorTextView!!.text.toString()
        // The Android ID is sent as device_udid; the social path reads the same value through the
        // Facebook SDK's application context.
        val android_id = Settings.Secure.getString(context!!.applicationContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        val devtoken = deviceToken

        val params = HashMap<String, Any?>()

        params["email"] = email
        params["password"] = password
        params["provider"] = "DEFAULT"
        params["device_token"] = devtoken
        params["device_type"] = "android"
        params["device_udid"] = android_id
        params["package_name"] = AppUtils.getAppPackageName(context)
        params["app_version"] = AppUtils.getAppCode()
        params["app_certificate_value"] = AppUtils.getSignatureHash(context).toString()

        // The referral code captured by SplashActivity is added only when present, so requests
        // without one carry no referral_code key.
        if (SplashActivity.referralCode != null) {
            params["referral_code"] = SplashActivity.referralCode
        }

        val requestJson = JSONObject(params as Map<String, Any?>)

        // Request code 3 is the value onResponse and onError2 treat as the email/password login.
        ApiClient.sendJsonRequest(activity, 3, 1, "https://api.workout-app.example/v8/client/login", requestJson, this, true)

    }

    /**
     * Google API connection failures show the invalid-credentials toast through the Facebook SDK's
     * application context, so no attached view is needed.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        Toast.makeText(FacebookSdk.getApplicationContext(), ResourceUtils.getString(R.string.invalid_credentials), Toast.LENGTH_SHORT).show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with a null parent, so the layout root's layout_ attributes are not resolved
        // against the container.
        return inflater.inflate(R.layout.layout_signin_first, null)
    }

    /**
     * Request 107 is the Google sign-in launched in setupViews; every other code goes to the
     * Facebook CallbackManager, which fires the registered FacebookCallback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 107) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleGoogleResult(task)
        } else {
            callbackManager!!.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Registration here pairs with unregister in onDetach; since onMobileUpdatedEvent is sticky,
     * an event posted before registration is delivered as soon as this runs.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        EventBus.getDefault().register(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_eye->{
                togglePasswordVisibility(view)
            }
            R.id.tv_signup -> {
                // Analytics logging force-unwraps activity, so this branch expects an attached
                // fragment.
                showInActivity(context as AppCompatActivity?, SignUpFragment(), true)
                // Analytics tracking
                AnalyticsTracker.logEvent(activity!!, "Login", "M_Signup_Click")
            }
            R.id.login_btn -> validateAndLogin()
            R.id.signin_layout ->
            { AppUtils.hideKeyboardForView(context, this.view); }
            R.id.tv_forgot_password -> showInActivity(context as AppCompatActivity?, ForgotPasswordFragment(), true)
            R.id.tv_password -> emailErrorTextView!!.error = ResourceUtils.getString(R.string.password_minimun_eight_characters)
        }
    }

    private var imageViewEye: ImageView? = null

    /**
     * The presence of a transformation method is the state: non-null means masked, so it is
     * removed and the open-eye icon shown; null means plain, so masking is restored. The cursor
     * position is read first and set back afterwards, so it stays where it was across the swap.
     */
    private fun togglePasswordVisibility(view: View?) {
        if (view!!.id== R.id.iv_eye){
            val selectionStart=passwordErrorTextView!!.selectionEnd
            if (passwordErrorTextView?.transformationMethod!=null){
                (view as ImageView).setImageResource( R.drawable.ic_visibility_black_24dp)
                passwordErrorTextView?.transformationMethod=null
            }else{
                (view as ImageView).setImageResource( R.drawable.ic_visibility_off_black_24dp)
                passwordErrorTextView?.transformationMethod= PasswordTransformationMethod()
            }
            passwordErrorTextView!!.setSelection(selectionStart, selectionStart)
        }
    }

    /**
     * To login with social id
     */
    private fun loginWithSocial(loginName: String?, password: String, mLoginWay: String, social_token: String?) {
        // The email is stored before the request, so the previous-email check in onResponse's
        // code-2 branch compares the server's email with this one.
        FittrPreferences.setEmail(activity, loginName);
        val params = HashMap<String, Any?>()
        // Kept as the login method of the last social sign-in.
        this.mLoginWay = mLoginWay
        val devtoken = deviceToken

        // This local application context shadows the field for the device-id lookup only; the
        // package name and signature use this.context.
        val context = FacebookSdk.getApplicationContext()
        val android_id = Settings.Secure.getString(context.contentResolver,
                Settings.Secure.ANDROID_ID);

        params["email"] = loginName
        // token is the Google ID token or the Facebook access token, with an empty password, and
        // provider tells the server which one it is.
        params["token"] = social_token
        params["password"] = password
        params["provider"] = mLoginWay
        params["device_token"] = devtoken
        params["device_type"] = "android"
        params["device_udid"] = android_id
        params["package_name"] = AppUtils.getAppPackageName(this.context)
        params["app_version"] = AppUtils.getAppCode()
        params["app_certificate_value"] = AppUtils.getSignatureHash(this.context).toString()
        // Kept so the OTP sheet and EnterOtpFragment can prefill the address that was used.
        this.email = loginName
        if (SplashActivity.referralCode != null) {
            params["referral_code"] = SplashActivity.referralCode
        }
        val requestJson = JSONObject(params as Map<String, Any?>)

        // Request code 2 sends the response to onResponse's social-login branch.
        ApiClient.sendJsonRequest(this.context, 2, 1, "https://api.workout-app.example/v8/client/login", requestJson, this, true)

    }

    @Suppress("JAVA_CLASS_ON_COMPANION")
    companion object {
        private val TAG: String = SigninFragment::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started in onCreate so the asynchronous token fetch has a head start before the user
        // submits a login.
        registerForPushToken()
    }

    /**
     * Method to validate the Sign In fields
     */
    private fun validateAndLogin() {
        //Validating Email field
        if (loginAndEmailET!!.text.toString().trim { it <= ' ' }.isNotEmpty()) {
            // Checks run in order and only the first failure is shown: a blank email, then an
            // email EmailValidator rejects (checked on the untrimmed text), then a password
            // shorter than 6 after trimming. For example, "abcde " trims to 5 characters and
            // fails, while "  abcdef" trims to 6 and passes.
            if (EmailValidator.isValidEmail(loginAndEmailET!!.text.toString())) {
                //Validating password field
                if (passwordErrorTextView!!.text.toString().trim { it <= ' ' }.length >= 6) {
                    callLoginApi()
                } else
                {
                    passwordErrorTextView!!.error = ResourceUtils.getString(R.string.error_invalid_password)
                }

            } else loginAndEmailET!!.error = ResourceUtils.getString(R.string.error_invalid_email)
        } else {
            loginAndEmailET!!.error = ResourceUtils.getString(R.string.please_enter_email)
        }
    }

    /**
     * Method to get the group list data
     */
    private fun fetchGroupsList() {
        // The response goes to a new GroupsListCallback rather than this fragment, so it never
        // reaches onResponse; the context field must be set when this runs.
        ApiClient.sendJsonRequest(context, 1, 0, "https://api.workout-app.example/v8/client/getgroupslist", null, GroupsListCallback(), false)
    }

    /**
     * Only the email field of the /me result is used. If obj is null nothing is shown; a missing
     * or empty email shows the unable-to-get-email message instead of logging in.
     */
    private fun requestFacebookProfile(loginResult: LoginResult) {
        val accessToken = loginResult.accessToken
        val loginToken = accessToken.token
        val fitterRequest = GraphRequest.newMeRequest(loginResult.accessToken, object : GraphRequest.GraphJSONObjectCallback {
            override fun onCompleted(obj: JSONObject?, response: GraphResponse?) {
                if (obj != null) {
                    if (obj.has("email")) {
                        val loginId = obj.getString("email")
                        if (!loginId.isNullOrEmpty()) {
                            loginWithSocial(obj.getString("email"), "",
                                    "FACEBOOK", loginToken)
                        } else {
                            // A banner is shown when the fragment's view and activity are usable;
                            // otherwise a toast on the application context reports the message.
                            if (view != null && context != null && activity != null && !activity!!.isFinishing) {
                                AppUtils.showBanner(view, context, ResourceUtils.getString(R.string.unable_to_get_email_id), com.shasin.notificationbanner.Banner.ERROR)
                            } else {
                                Toast.makeText(FacebookSdk.getApplicationContext(), ResourceUtils.getString(R.string.unable_to_get_email_id), Toast.LENGTH_SHORT).show()
                            }
                        }
                    } else {
                        if (view != null && context != null && activity != null && !activity!!.isFinishing) {
                            AppUtils.showBanner(view, context, ResourceUtils.getString(R.string.unable_to_get_email_id), com.shasin.notificationbanner.Banner.ERROR)
                        } else {
                            Toast.makeText(FacebookSdk.getApplicationContext(), ResourceUtils.getString(R.string.unable_to_get_email_id), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }

        })
        val parameters = Bundle()
        parameters.putString("fields", "id,name,email,picture.width(120).height(120)")
        fitterRequest.setParameters(parameters)
        fitterRequest.executeAsync()
    }

    /**
     * The getter builds a new Job on every access, so each launch gets its own parent job running
     * on Dispatchers.Default.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + Job(null)
    /**
     * getResult throws ApiException when Google sign-in failed or was cancelled. On success the
     * email and the ID token requested in setupViews go to loginWithSocial as provider "GOOGLE".
     */
    private fun handleGoogleResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)
            loginWithSocial(account.email, "", "GOOGLE", account.idToken)
        } catch (e: ApiException) {
            e.printStackTrace()
            if (view != null && context != null && activity != null && !activity!!.isFinishing) {
                AppUtils.showBanner(view, context, ResourceUtils.getString(R.string.unable_to_login), com.shasin.notificationbanner.Banner.ERROR)
            } else {
                Toast.makeText(FacebookSdk.getApplicationContext(), ResourceUtils.getString(R.string.unable_to_login), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * To fetch the device token for push notifications
     */
    private fun registerForPushToken() {
        // The listener runs later on completion; a failed task leaves deviceToken unchanged, which
        // is null if no earlier fetch succeeded.
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                return@addOnCompleteListener
            }

            // Get new Instance ID token
            val token = task.result!!.token
            deviceToken = token
        }
    }

    /**
     * Snake_case keys map to camelCase fields, for example is_coach to isCoach. The coach,
     * verified and personal-trainer flags are stored for both codes; verification counts only when
     * the value is the string "1".
     */
    override fun onResponse(code: Int, response: JSONObject) {
        val gsonChat = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

        login  = gsonChat.fromJson(response.toString(), Login::class.java)
        val isCoach = login!!.isCoach
        // For code 2, chat is configured in a background coroutine whose errors go to
        // coroutineExceptionHandler; the code-3 branch configures chat synchronously instead.
        if (code != 3) login?.chatConfig?.let { chatConfig ->
            launch(coroutineExceptionHandler) {
                ChatConfigHelper().configureChat(chatConfig)
            }
        }

        FittrPreferences.setCoach(activity, (isCoach == 1))
        FittrPreferences.setMobileVerified(activity, login?.isVerified == "1")
        FittrPreferences.setPersonalTrainer(context, (login!!.isPersonalTrainer == 1))

        // Social login: the session fields are stored before navigation, because the next screen
        // depends on prevLogin.
        if (code == 2) {
                AnalyticsTracker.logEvent(context!!, "Login", "M_Login_Success")
                FittrPreferences.setAuthToken(activity, login!!.token)
                FittrPreferences.setUserId(activity, login!!.userId)
                FittrPreferences.setUserIdName(activity, login!!.userName)
                FittrPreferences.setPhone(activity, login!!.phone)
                FittrPreferences.setCountryCode(activity, login!!.countryCode)
                FittrPreferences.setCountryObject(activity, login!!.countryCodeObj)
                FittrPreferences.setUserEvent(activity, if(login?.userEvent!=null) login?.userEvent else null)
                FittrPreferences.setLoginName(activity, login!!.name)
                // For social logins this reads the email that loginWithSocial just stored, so it
                // differs only when the server returns a different email.
                val previousEmail = FittrPreferences.getEmail(activity)
                if (!previousEmail.isNullOrEmpty()) {
                    if ((previousEmail != login?.email)) {
                        val analyticsParams: HashMap<String, Any?> = HashMap()
                        analyticsParams["OLD_EMAIL"] = previousEmail
                        analyticsParams["NEW_EMAIL"] = login?.email ?: ""

                    }
                }
                FittrPreferences.setEmail(activity, login!!.email)

                if (login != null && context != null) {
                    AnalyticsTracker.events.setLoginUserProperties(context!!, login!!)
                    AnalyticsTracker.events.trackLogin(context!!, login!!.userId, login!!.isCoach == 1)
                }
                // A prevLogin of "0" marks a first login: tutorial prefs are cleared and the
                // mobile/OTP sheet opens. Any other value, including null, goes straight to home.
                if ("0" == login?.prevLogin) {
                    // First time login
                    FittrPreferences.clearTutorialPrefs(context)
                    showOtpDialog(email,login!!)
                } else {
                    navigateToHome()
                }
        } else if (code == 3) {

            // Email/password login re-parses the response and stores the same session fields; this
            // branch always calls navigateAfterLogin and never opens the OTP sheet.
            val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
            login = gson.fromJson(response.toString(), Login::class.java)
            val isCoach = login!!.isCoach
            FittrPreferences.setCoach(activity, (isCoach == 1))
            FittrPreferences.setPersonalTrainer(activity, (login!!.isPersonalTrainer== 1))
            FittrPreferences.setMobileVerified(activity, login?.isVerified == "1")

            val email = login?.email
            if (login != null && context != null) {
                AnalyticsTracker.events.setLoginUserProperties(context!!, login!!)
                AnalyticsTracker.events.trackLogin(context!!, login!!.userId.toString(), login!!.isCoach == 1)

            }
            AnalyticsTracker.logEvent(context!!, "Login", "M_Login_Success")
                FittrPreferences.setAuthToken(activity, login!!.token)
                FittrPreferences.setUserId(activity, login!!.userId)
                FittrPreferences.setUserIdName(activity, login!!.userName)
                FittrPreferences.setEmail(activity, login!!.email)
                FittrPreferences.setUserEvent(activity, if(login?.userEvent!=null) login?.userEvent else null)
                FittrPreferences.setPhone(activity, login!!.phone)
                FittrPreferences.setCountryCode(activity, login!!.countryCode)
                FittrPreferences.setCountryObject(activity, login!!.countryCodeObj)
                FittrPreferences.setLoginName(activity, login!!.name)
                val email1 = login?.email
                if (login != null) {
                    // Chat is configured on the calling thread before navigateAfterLogin starts
                    // the home screen.
                    val chatCfg = login!!.chatConfig
                    if (chatCfg != null) ChatConfigHelper().configureChatWithoutCoroutine(chatCfg)
                }
                navigateAfterLogin()

        }
    }

    /**
     * Tracks login failures
     */
    override fun onError2(code: Int, errorObject: JSONObject?) {
            // Both login codes only log a failure event here; no message is shown to the user from
            // this method.
            if (code == 2) {
                AnalyticsTracker.logEvent(context!!, "Login", "M_Login_Failure")
            } else if (code == 3) {
                AnalyticsTracker.logEvent(context!!, "Login", "M_Login_Failure")
            }

    }

    /**
     * Handles the groups list response
     */
    class GroupsListCallback : ResponseListener {
        /**
         * The TypeToken keeps the generic ArrayList<NotificationGroup> type for Gson, and the
         * parsed groups are passed on for topic subscription.
         */
        override fun onArrayResponse(code: Int, response: JSONArray) {
            val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
            val listType = object : TypeToken<ArrayList<NotificationGroup>>() {

            }.type
            val groupsList = gson.fromJson<ArrayList<NotificationGroup>>(response.toString(), listType)
            AppUtils.subscribeGroupTopics(groupsList)
        }

        override fun onResponse(code: Int, response: JSONObject) {}

        override fun onError2(code: Int, errorResponse: JSONObject) {
        }
    }

    /**
     * To show the otp dialog fragment
     * @param email
     */
    private fun showOtpDialog(email: String?, login: Login?) {
        // The sheet opens only while the fragment is resumed with a live view and activity;
        // otherwise neither the sheet nor the home screen is shown.
        if (view != null && context != null && activity != null && !activity!!.isFinishing && isVisible == true) {

            // With no phone or country object, the sheet opens to collect a number. Otherwise the
            // dial code is stripped from the stored phone, so "+919876543210" with "+91" becomes
            // "9876543210"; a phone that does not start with the dial code is kept unchanged.
            if (login == null || login.phone.isNullOrEmpty() || login.countryCodeObj == null) {
                enterOtpDialog = ChangeMobileNumberSheet.newSignInInstance(email, true)
            } else {
                var phone:String = login.phone!!.removePrefix(login.countryCodeObj?.dialCode?:"")
                enterOtpDialog = ChangeMobileNumberSheet.newInstance(email
                        ?: "", login.countryCodeObj?.dialCode.toString(), phone, login.countryCodeObj?.id.toString(), true)
            }
            // show throws IllegalStateException when the transaction cannot be committed; that
            // case is printed and no sheet appears.
            try {
                enterOtpDialog?.let {
                    it.show((context as FragmentActivity).supportFragmentManager, enterOtpDialog?.tag)
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Navigate to required page after login
     */
    private fun navigateAfterLogin() {
        // Unlike navigateToHome, starting home, fetching groups and finishing the activity all
        // require isAdded; shortcuts update whenever a context is available.
        if (isAdded) {
            val homeIntent: Intent = Intent(context, HomeActivity::class.java)
            startActivity(homeIntent)
            fetchGroupsList()
            if (activity != null) {
                activity!!.finish()
            }
        }
        getContext()?.let {
            ShortcutHelper.instance.updateShortcuts(it)
        }
    }

    /**
     * Posted by ChangeMobileNumberSheet once a number is chosen; it opens EnterOtpFragment with
     * the email from the last social login plus the new phone and country details.
     */
    @Subscribe(sticky = true)  fun onMobileUpdatedEvent(event: ChangeMobileNumberSheet.SignInChangeNumberEvent) {
        val enterOtpFragment = EnterOtpFragment()
        val bundle = Bundle()
        bundle.putString("email", email)
        bundle.putString("phone", event.mobile)
        bundle.putString("country_code", event.countryCode)
        bundle.putString("country_id", event.getCountryId())
        enterOtpFragment.setArguments(bundle)
        showInActivity(context as AppCompatActivity?, enterOtpFragment, false)
    }

    override fun onPause() {
        super.onPause()
        // Cleared here so showOtpDialog does nothing while the fragment is paused.
        isVisible = false
    }

    override fun onResume() {
        isVisible = true
        // The safe cast yields null for any host other than LoginActivity, in which case the
        // toolbar settings are skipped.
        val baseActivity: BaseActivity? = getContext() as? LoginActivity
        baseActivity?.also {
            it.setBackButtonVisibility(false)
            it.setToolbarVisibility(false)
            it.setToolbarTitleText("")
            it.setToolbarElevation(false)
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because setupViews reads the inflated view through view!!.
        setupViews()
        AnalyticsTracker.logEvent(context!!, "Login", "M_Page_View")
    }

    override fun onDetach() {
        super.onDetach()
        // Stops event delivery once detached, matching the registration in onAttach.
        EventBus.getDefault().unregister(this)
    }

}
