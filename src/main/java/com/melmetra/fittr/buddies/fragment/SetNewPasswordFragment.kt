/*
 * Collects a new password twice, checks it on the device and sends it to a change-password
 * endpoint together with the email and OTP handed in as arguments. newInstance stores email and
 * otp in the Bundle, and onCreate reads them back. onViewCreated wires the fields and eye icons,
 * and the reset button's listener calls requestPasswordChange only when the password is long
 * enough and both entries match. mContext comes from onAttach; it is the context given to
 * ApiClient and is later cast for navigation. onResponse shows a success toast and opens
 * SigninFragment.
 */
package com.melmetra.fittr.buddies.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.facebook.FacebookSdk
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.login.activity.LoginActivity
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.widgets.CustomEditText
import org.json.JSONObject

/**
 * Implements both listener interfaces so one instance can be registered on the two text fields and
 * the two eye icons.
 */
class SetNewPasswordFragment : BaseFragment(), View.OnTouchListener,
    View.OnClickListener {

    /**
     * Filled from arguments in onCreate and sent unchanged in the request body; either stays null
     * if the caller passed null.
     */
    private var email: String? = null
    private var otp: String? = null
    private var resetButton: Button? = null
    private var newPasswordField: CustomEditText? = null
    private var verifyPasswordField: CustomEditText? = null
    private var passwordIcon: ImageView? = null
    private var confirmPasswordIcon: ImageView? = null
    /**
     * Assigned in onAttach, used as the ApiClient context and cast to AppCompatActivity in
     * navigateToNextScreen.
     */
    private var mContext: Context? = null
    /**
     * Set to the submitted password just before requestPasswordChange runs.
     */
    private var newPassword: String? = null

    companion object {
        /**
         * The keys "email" and "otp" must match the ones onCreate reads, or both values arrive as
         * null.
         */
        fun newInstance(email: String?, otp: String?): SetNewPasswordFragment {
            val fragment = SetNewPasswordFragment()
            val args = Bundle()
            args.putString("email", email)
            args.putString("otp", otp)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            email = it.getString("email")
            otp = it.getString("otp")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_set_new_password, container, false)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        newPasswordField = view.findViewById(R.id.new_password)
        verifyPasswordField = view.findViewById(R.id.verify_password)

        passwordIcon = view.findViewById(R.id.image_password)
        // Each !! assumes the id exists in fragment_set_new_password; a missing view throws here.
        passwordIcon!!.setOnClickListener(this)
        confirmPasswordIcon = view.findViewById(R.id.image_confirm_password)
        confirmPasswordIcon!!.setOnClickListener(this)
        newPasswordField!!.setOnTouchListener(this)
        verifyPasswordField!!.setOnTouchListener(this)
        resetButton = view.findViewById(R.id.reset_pswd_btn)
        resetButton!!.setOnClickListener {
            val password = newPasswordField!!.text.toString()
            val confirmPassword = verifyPasswordField!!.text.toString()
            // More than five means at least six characters: "abc12" fails and sets
            // error_invalid_password on the first field, while "abc123" goes on to the match
            // check. Only a long enough, matching pair reaches the network.
            if (password.length>5) {
                if (password != confirmPassword) {
                    verifyPasswordField!!.requestFocus()
                    verifyPasswordField!!.error = ResourceUtils.getString(R.string.password_not_matched)
                }
                else{
                    newPassword = password
                    requestPasswordChange(email, otp, password)
                }
            }
            else{
                newPasswordField!!.requestFocus()
                newPasswordField!!.error = ResourceUtils.getString(R.string.error_invalid_password)
            }
        }

        // A null context skips the toolbar setup, but a non-null context that is not a
        // LoginActivity makes this cast throw.
        val loginActivity = context as LoginActivity?
        loginActivity?.let {
            loginActivity.setBackButtonVisibility(true)
            loginActivity.setToolbarVisibility(true)
            loginActivity.setToolbarTitleText("")
            loginActivity.setToolbarElevation(false)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * Builds the JSON body from the keys email, otp and new_password, then hands it to
     * ApiClient.sendJsonRequest with mContext and this fragment.
     */
    fun requestPasswordChange(email:String?, otp: String?, newPassword:String?){
        val data: MutableMap<String, String?> = HashMap()
        data["email"] = email
        data["otp"] = otp
        data["new_password"] = newPassword
        val jsonObject = JSONObject(data)


       ApiClient.sendJsonRequest(mContext,1, 1, "https://api.service.example/v8/client/changepassword",jsonObject,this@SetNewPasswordFragment,true)
    }


    /**
     * Returning false leaves each touch unconsumed, so the field still takes focus and input as
     * usual.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        return false
    }

    /**
     * Dispatches on view id: both eye icons go to togglePasswordVisibility, and back_button_layout
     * pops the back stack.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.image_password, R.id.image_confirm_password -> togglePasswordVisibility(v)
            R.id.back_button_layout -> popBackStackIfAny()
        }
    }

    private fun togglePasswordVisibility(view: View) {
        if (view.id == R.id.image_password) {
            // The cursor position is saved first and restored after the input type changes, so the
            // caret stays where the user left it.
            val pos = newPasswordField!!.selectionEnd
            // Only exactly 129 counts as hidden. Any other type, including whatever the layout
            // sets at first, counts as visible, so the first tap on a field that does not start at
            // 129 sets 129 and shows the off icon.
            if (newPasswordField!!.inputType == 129) {
                (view as ImageView).setImageResource(R.drawable.ic_visibility_black_24dp)
                newPasswordField!!.inputType = 1
            } else {
                (view as ImageView).setImageResource(R.drawable.ic_visibility_off_black_24dp)
                newPasswordField!!.inputType = 129 // InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            newPasswordField!!.setSelection(pos, pos)
        } else if (view.id == R.id.image_confirm_password) {
            val pos = verifyPasswordField!!.selectionEnd
            if (verifyPasswordField!!.inputType == 129) {
                (view as ImageView).setImageResource(R.drawable.ic_visibility_black_24dp)
                verifyPasswordField!!.inputType = 1
            } else {
                (view as ImageView).setImageResource(R.drawable.ic_visibility_off_black_24dp)
                verifyPasswordField!!.inputType = 129 // InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            verifyPasswordField!!.setSelection(pos, pos)
        }
    }

    private fun navigateToNextScreen() {
        // The true flag is passed through to showInActivity unchanged; mContext must be an
        // AppCompatActivity here.
        showInActivity(mContext as AppCompatActivity?, SigninFragment(), true)
    }

    /**
     * Neither responseCode nor the response body is checked: every call shows the success toast
     * and moves to SigninFragment.
     */
    override fun onResponse(responseCode: Int, response: JSONObject) {
        val message = "Response $response"
        Toast.makeText(FacebookSdk.getApplicationContext(),ResourceUtils.getString(R.string.password_changed_successfuly), Toast.LENGTH_SHORT).show()
        navigateToNextScreen()
    }
}
