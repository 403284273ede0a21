// Stand-in for Firebase Authentication (com.google.firebase.auth), a sign-in service on Google's servers that is
// not reached here: no code is ever sent, so phone verification never completes by itself.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }
}
