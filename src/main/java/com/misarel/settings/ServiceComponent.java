package com.misarel.settings;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.google.firebase.auth.PhoneAuthProvider;
import com.talvotra.api.ApiCalls;

/**
 * Holds the state of a phone-number verification that {@link PhoneAuthCallbacks} reports into:
 * the verification id, the resend token and the SMS code once read.
 */
public class ServiceComponent extends Fragment {

    /** Set by PhoneAuthAccessor. */
    ApiCalls sessionHandler;

    private String verificationId;
    private PhoneAuthProvider.ForceResendingToken resendToken;
    private String smsCode;

    static void setVerificationId(ServiceComponent component, String verificationId) {
        component.verificationId = verificationId;
    }

    static void setResendToken(ServiceComponent component, PhoneAuthProvider.ForceResendingToken resendToken) {
        component.resendToken = resendToken;
    }

    static void setCredential(ServiceComponent component, String smsCode) {
        component.smsCode = smsCode;
    }

    static Activity getActivity(ServiceComponent component) {
        return component.getActivity();
    }

    public String getVerificationId() {
        return verificationId;
    }

    public PhoneAuthProvider.ForceResendingToken getResendToken() {
        return resendToken;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
