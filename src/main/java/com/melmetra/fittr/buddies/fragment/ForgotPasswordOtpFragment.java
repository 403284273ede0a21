/*
 * Runs the code-entry step of password recovery. It shows the email from the fragment arguments,
 * lets the user type the one-time code into a PinView, and can ask for a new code or submit the
 * entered one. Both requests go through ApiClient with this fragment as the callback, and each is
 * tagged with an identifier that onResponse switches on. A VERIFY_OTP response opens
 * SetNewPasswordFragment with the email and code. The PinView's box count comes from common data
 * cached in FittrPreferences, applied when the views are built and again when a COMMON_DATA
 * response refreshes that cache.
 */
package com.melmetra.fittr.buddies.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.chaos.view.PinView;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.appupdate.CommonData;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.login.activity.LoginActivity;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.AppResources;
import com.melmetra.fittr.utils.FittrPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ForgotPasswordOtpFragment extends BaseFragment implements View.OnClickListener {

    // Request identifiers passed to the API client and echoed back in onResponse
    private static final int FORGOT_PASSWORD = 1;
    /**
     * No request made in this class uses COMMON_DATA, but onResponse still handles it by caching
     * the payload and reapplying the PIN length.
     */
    private static final int VERIFY_OTP = 2;
    private static final int COMMON_DATA = 7;

    /**
     * Stays empty until onViewCreated reads the "email" argument; initViews copies it into
     * emailText, and later requests read emailText rather than this field.
     */
    private String email = "";
    private TextView resendOtpView;
    private TextView emailText;
    private Button verifyButton;
    private LinearLayout otpLayout;
    private PinView pinView;
    private HashMap<Integer, View> viewCache;
    /**
     * Set in onAttach and used for API calls, toasts, preferences and as the activity for
     * navigation, so all of those need the fragment to be attached.
     */
    private Context fragmentContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        fragmentContext = context;
    }

    private void onOtpVerified() {
        // Skips navigation when the fragment has no host or is no longer added, for example when
        // the verify response arrives after the user has left.
        if (getHostActivity() != null && isAdded()) {
            showInActivity((AppCompatActivity) fragmentContext, SetNewPasswordFragment.Companion.newInstance(
                    emailText.getText().toString(), String.valueOf(pinView.getText())), true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_forgot_password_otp, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Any exception from here on, such as missing arguments, is caught below and skips the
            // rest of the setup, including the toolbar changes.
            email = getArguments().getString("email");
            initViews();
            // The cast expects a LoginActivity host; any other host throws ClassCastException,
            // which the catch absorbs after initViews has already run.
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

    private void initViews() {
        // The PinView must be found first because loadPinLength sizes it straight away.
        pinView = (PinView) getView().findViewById(R.id.pinview);
        loadPinLength();

        resendOtpView = (TextView) getView().findViewById(R.id.tv_resend_otp);
        resendOtpView.setOnClickListener(this);

        otpLayout = (LinearLayout) getView().findViewById(R.id.forgot_password_otp);
        otpLayout.setOnClickListener(this);

        emailText = (TextView) getView().findViewById(R.id.set_email);
        emailText.setText(email);

        verifyButton = (Button) getView().findViewById(R.id.btn_verify);
        verifyButton.setOnClickListener(verifyOtpClickListener);
    }

    private final View.OnClickListener verifyOtpClickListener = v -> verifyOtp();

    /**
     * Sends a body of the form {"email": email}; the reply returns to onResponse as
     * FORGOT_PASSWORD and only shows a toast.
     */
    private void requestOtp(String email) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        JSONObject jsonObject = new JSONObject(params);
        ApiClient.sendJsonRequest(fragmentContext, FORGOT_PASSWORD, 1,
                "https://api.workout.example/v8/client/forgotpassword", jsonObject, this, true);
    }

    /**
     * Reads the email and code from the screen at tap time and sends them as one JSON body; the
     * reply comes back as VERIFY_OTP.
     */
    private void verifyOtp() {
        String email = emailText.getText().toString();
        String otp = String.valueOf(pinView.getText());
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("otp", otp);
        params.put("verify_through", "1");
        JSONObject jsonObject = new JSONObject(params);
        ApiClient.sendJsonRequest(fragmentContext, VERIFY_OTP, 1,
                "https://api.workout.example/v8/client/verifyotp", jsonObject, this, true);
    }

    @Override
    public void onResponse(int identifier, JSONObject response) {
        if (identifier == FORGOT_PASSWORD) {
            AppUtils.showLongToast(fragmentContext, AppResources.Companion.getString(R.string.otp_sent_successfully));
        } else if (identifier == VERIFY_OTP) {
            onOtpVerified();
        } else if (identifier == COMMON_DATA) {
            // Stores the raw response text so that loadPinLength, and any later reads, can parse
            // it from preferences.
            FittrPreferences.setCommonData(fragmentContext, response.toString());
            loadPinLength();
        } else if (identifier == R.id.back_button_layout) {
            popBackStackIfAny();
        }
    }

    /**
     * With an empty cache the PinView keeps its layout's box count. Otherwise the cached JSON is
     * parsed with snake_case naming, so a key otp_length fills an otpLength field; a value of 6
     * gives six boxes. Zero, negative or unparseable values leave the count unchanged, and parse
     * errors are only printed.
     */
    private void loadPinLength() {
        String commonDataString = FittrPreferences.getCommonData(fragmentContext);
        if (!commonDataString.isEmpty()) {
            try {
                CommonData commonData = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                        .fromJson(commonDataString, CommonData.class);
                if (commonData.getOtpLength() > 0) {
                    setPinLength(pinView, commonData.getOtpLength());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setPinLength(PinView pinView, int length) {
        pinView.setItemCount(length);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.forgot_password_otp) {
            // A tap on the background layout dismisses the soft keyboard.
            AppUtils.hideKeyboardForLayout(fragmentContext, getView());
        } else if (id == R.id.tv_resend_otp) {
            // The resend request uses the email shown on screen.
            requestOtp(emailText.getText().toString());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            AppUtils.hideKeyboardForLayout(fragmentContext, getView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isBackHandled() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
