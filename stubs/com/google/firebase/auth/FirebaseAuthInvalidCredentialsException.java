// Stand-in for Firebase Authentication (com.google.firebase.auth), a sign-in service on Google's servers that is
// not reached here: no code is ever sent, so phone verification never completes by itself.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    private final String errorCode;

    public FirebaseAuthInvalidCredentialsException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
