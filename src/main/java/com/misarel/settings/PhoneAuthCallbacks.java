/*
 * Receives Firebase phone-verification events and forwards them to the ServiceComponent in
 * serviceComponent. onCodeSent stores the verification id and the resend token, and
 * onVerificationCompleted stores the SMS code when one is present. onVerificationFailed shows a
 * toast for invalid credentials or for too many requests. serviceComponent is passed into the
 * static ServiceComponent calls, so it must be assigned before Firebase calls back.
 */
package com.misarel.settings;

import android.app.Activity;

import com.misarel.R;
import com.misarel.extensions.ChatExtensionsKt;
import com.talvotra.utils.LogMessage;
import com.talvotra.views.ToastUtils;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

public final class PhoneAuthCallbacks extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {

    /**
     * Package-private, with no setter in this class, so code in the same package assigns it.
     */
    ServiceComponent serviceComponent;

    @Override
    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
        super.onCodeSent(verificationId, forceResendingToken);
        ServiceComponent.setVerificationId(serviceComponent,verificationId);
        ServiceComponent.setResendToken(serviceComponent,forceResendingToken);
    }

    @Override
    public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
        // Only a non-null SMS code is stored; a completion without one changes nothing.
        if (phoneAuthCredential.getSmsCode() != null) {
            ServiceComponent.setCredential(serviceComponent,phoneAuthCredential.getSmsCode());
            LogMessage.d(ChatExtensionsKt.getLogTag(this), phoneAuthCredential.getSmsCode());
        }
    }

    @Override
    public void onVerificationFailed(FirebaseException e) {
        // Failures of any other FirebaseException type are ignored without feedback.
        if (e instanceof FirebaseAuthInvalidCredentialsException) {
            Activity activity = ServiceComponent.getActivity(serviceComponent);
            Activity serviceActivity = ServiceComponent.getActivity(serviceComponent);
            // A null activity raises NullPointerException before the toast, through the Kotlin
            // intrinsic.
            if (serviceActivity == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            ToastUtils.showToast(activity,serviceActivity.getString(R.string.msg_enter_valid_mobile));
        } else if (e instanceof FirebaseTooManyRequestsException) {
            ToastUtils.showToast(ServiceComponent.getActivity(serviceComponent),"Too many Request,Please Try again later");
        }
    }
}
