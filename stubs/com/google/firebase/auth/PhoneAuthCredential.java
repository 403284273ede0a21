// Stand-in for Firebase Authentication (com.google.firebase.auth), a sign-in service on Google's servers that is
// not reached here: no code is ever sent, so phone verification never completes by itself.
package com.google.firebase.auth;

public class PhoneAuthCredential {
    private final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
