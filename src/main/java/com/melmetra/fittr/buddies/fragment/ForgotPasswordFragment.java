/*
 * Collects an email, checks that it is present and well formed, and sends it to the
 * forgot-password endpoint. Any successful response opens ForgotPasswordOtpFragment with the email
 * in its arguments. onViewCreated looks up the views and sets up the host LoginActivity's toolbar
 * with a back button and no title. Tapping the blank area of the layout hides the keyboard.
 */
package com.melmetra.fittr.buddies.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.login.activity.LoginActivity;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.EmailValidator;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomEditText;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ForgotPasswordFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Emptied in onDestroyView through _$_clearFindViewByIdCache.
     */
    private HashMap _$_findViewCache;
    private Context context;
    private CustomEditText emailEdit;
    private LinearLayout forgotPasswordLayout;
    private CustomButton resetButton;

    /**
     * The body is {"email": email}. The reply goes to this fragment's onResponse or onError.
     */
    private final void requestPasswordReset(String email) {
        Map params = new HashMap();
        params.put("email", email);
        ApiClient.sendJsonRequest(this.context, 1, 1, "https://api.fitness-service.example/v8/client/forgotpassword", new JSONObject(params), this, true);
    }

    /**
     * The email is read from the field again when the response arrives. If the user has edited the
     * field in the meantime, the next screen gets the edited text rather than the text that was
     * sent.
     */
    private final void openConfirmation() {
        ForgotPasswordOtpFragment fragment = new ForgotPasswordOtpFragment();
        Bundle args = new Bundle();
        AppCompatEditText appCompatEditText = this.emailEdit;
        args.putString("email", String.valueOf(appCompatEditText.getText()));
        fragment.setArguments(args);
        showInActivity((AppCompatActivity) this.context, fragment, true);
    }

    /**
     * getView must already be set, which is why this is called from onViewCreated.
     */
    private final void initViews() {
        this.emailEdit = (CustomEditText) getView().findViewById(R.id.et_email);
        this.forgotPasswordLayout = (LinearLayout) getView().findViewById(R.id.forgot_password_layout);
        CustomButton customButton = (CustomButton) getView().findViewById(R.id.reset_pswd_btn);
        this.resetButton = customButton;
        customButton.setOnClickListener(this);
        LinearLayout linearLayout = this.forgotPasswordLayout;
        // Routes taps on the blank layout to onClick, which hides the keyboard.
        linearLayout.setOnClickListener(this);
    }

    /**
     * An empty field shows please_enter_email. Text such as "abc" that fails EmailValidator shows
     * please_enter_valid_email. Only a valid address sends the request.
     */
    private final void validateEmail(String email) {
        AppCompatEditText appCompatEditText = this.emailEdit;
        Editable text = appCompatEditText.getText();
        if (text.length() <= 0) {
            this.emailEdit.setError(ResourceUtils.Companion.getString(R.string.please_enter_email));
            return;
        }
        if (!EmailValidator.isValidEmail(email)) {
            this.emailEdit.setError(ResourceUtils.Companion.getString(R.string.please_enter_valid_email));
        } else {
            requestPasswordReset(email);
        }
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            AppUtils.hideKeyboardForView(this.context, getView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Each handled id does one action. Any other view is ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button_layout:
                popBackStackIfAny();
                return;
            case R.id.forgot_password_layout:
                AppUtils.hideKeyboardForView(this.context, getView());
                return;
            case R.id.reset_pswd_btn:
                AppCompatEditText appCompatEditText = this.emailEdit;
                validateEmail(String.valueOf(appCompatEditText.getText()));
                return;
            default:
                return;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so no parent layout params are applied to the root view.
        return inflater.inflate(R.layout.fragment_forgot_password, null);
    }

    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * Every success reply moves to the confirmation screen, whatever its request code or content.
     */
    public void onResponse(int requestCode, JSONObject response) {
        openConfirmation();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            initViews();
            // The cast assumes LoginActivity hosts this fragment. Any other host throws
            // ClassCastException, which is caught and printed below after the views have already
            // been set up.
            BaseActivity activity = (LoginActivity) getContext();
            if (activity != null) {
                activity.setBackButtonVisibility(true);
                activity.setToolbarVisibility(true);
                activity.setToolbarTitleText("");
                activity.setToolbarElevation(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
